/*
 * Lists diary days for PointActivity. Each row shows a day label and a nested ListView of that
 * day's photos, bound by a new PointListAdapter. The day index is passed to that nested adapter
 * along with the ShareHelper and the key. This lets clicks inside the nested list report both the
 * day and the photo position.
 */
package com.zenvinor.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.PointActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.DayPhotoGroup;
import com.zenvinor.beauty.share.ShareHelper;

import java.util.List;

public class DayListAdapter extends BaseAdapter {

	private List<DayPhotoGroup> days;
	private PointActivity activity;
	private LayoutInflater inflater;
	private ShareHelper callback;
	private String key;
	private ListView listView;
	private TextView dayText;
	private View itemView;

	public DayListAdapter(PointActivity context, ShareHelper callback, List<DayPhotoGroup> days, String key) {
		this.activity = context;
		this.callback = callback;
		inflater = context.getLayoutInflater();
		this.days = days;
		this.key = key;
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = inflater.inflate(2130903151, null);
		}

		listView = (ListView) itemView.findViewById(R.id.lv_days);
		// A new nested adapter is built on every bind, so a recycled row always shows the photos
		// of the day at this position. The day index becomes PointListAdapter's position field.
		listView.setAdapter(new PointListAdapter(activity, callback, days.get(position).getListPic(), position, key));
		dayText = (TextView) itemView.findViewById(R.id.tv_diaryday);
		dayText.setText(days.get(position).getDay());

		return itemView;
	}

}
