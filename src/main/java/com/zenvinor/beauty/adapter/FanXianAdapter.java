/*
 * Shows FanRecord rows in a ListView. getView reuses a recycled row and takes its
 * RebateRecordHolder from the view's tag. Otherwise it inflates search_list_item11, looks up the
 * five text views once and stores the holder as the tag. Every row then shows the record's consume
 * time, a status label, amount, fanli and fan score.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.FanRecord;

import java.util.ArrayList;

public class FanXianAdapter extends BaseAdapter {
	private ArrayList<FanRecord> records;
	private Context context;

	public FanXianAdapter(Context context, ArrayList<FanRecord> records) {
		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RebateRecordHolder holder;
		View view;
		// A recycled view is reused only if it is a RelativeLayout, because its tag is cast to
		// RebateRecordHolder; any other convertView is replaced by a fresh inflation.
		if (convertView != null && convertView instanceof RelativeLayout) {
			view = convertView;
			holder = (RebateRecordHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.search_list_item11, null);
			holder = new RebateRecordHolder();
			holder.dateText = (TextView) view.findViewById(R.id.tv_time);
			holder.statusText = (TextView) view.findViewById(R.id.tv_status);
			holder.amountText = (TextView) view.findViewById(R.id.tv_consum);
			holder.rebateText = (TextView) view.findViewById(R.id.tv_fan_li);
			holder.scoreText = (TextView) view.findViewById(R.id.tv_fan_score);
			view.setTag(holder);
		}
		FanRecord record = records.get(position);

		holder.dateText.setText(record.getConsum_time());

		String fan_status = record.getFan_status();
		// Status "0", "1" and "2" map to three fixed labels. For any other value statusText is not
		// set, so a recycled row keeps the label of the record it showed before.
		if ("0".equals(fan_status)) {
			holder.statusText.setText("审核中");
		} else if ("1".equals(fan_status)) {
			holder.statusText.setText("已返现");
		} else if ("2".equals(fan_status)) {
			holder.statusText.setText("已拒绝");
		}

		holder.amountText.setText(record.getAmount());
		holder.rebateText.setText(record.getFanli());
		holder.scoreText.setText(record.getFan_score());
		return view;
	}
}
