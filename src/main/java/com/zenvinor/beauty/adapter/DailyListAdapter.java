/*
 * Binds a list of BeautyDiary entries to list rows. Each row shows the diary photo, the day, the
 * author's avatar and alias, and the comment total. Rows are reused from convertView and every
 * view is rebound. Each bind installs a DailyClickListener that opens the diary at that position;
 * the items list and the activity are package-visible because that listener reads them.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.BeautyDiary;

import java.util.List;

public class DailyListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private View itemView;
	private ImageView image;
	private TextView text;
	List<BeautyDiary> items;
	Activity activity;

	public DailyListAdapter(Activity context, List<BeautyDiary> items) {
		this.activity = context;
		this.items = items;
		inflater = context.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = inflater.inflate(2130903152, null);
		}
		image = (ImageView) itemView.findViewById(R.id.iv_photo);
		net.tsz.afinal.FinalBitmap.create(activity).display(image, items.get(position).getImgurl());
		text = (TextView) itemView.findViewById(R.id.tv_actiontime);
		text.setText(items.get(position).getDay());
		image = (ImageView) itemView.findViewById(R.id.iv_userphoto);
		net.tsz.afinal.FinalBitmap.create(activity).display(image, items.get(position).getThumb());
		text = (TextView) itemView.findViewById(R.id.tv_name);
		text.setText(items.get(position).getAlias());
		text = (TextView) itemView.findViewById(R.id.tv_num);
		text.setText(items.get(position).getTotal_comments());
		// The listener is replaced on every bind, so a recycled row opens the diary it now shows,
		// not the one it held before.
		itemView.setOnClickListener(new DailyClickListener(this, position));
		return itemView;
	}

}
