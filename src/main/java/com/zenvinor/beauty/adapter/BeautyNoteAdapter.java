/*
 * Feeds a list with one fixed create-new row followed by one row per TopicItem title. Row 0 shows
 * the label 新建美人记 with the icon visible, and each later row shows the title of the item one place
 * earlier in the list with the icon gone.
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
import com.zenvinor.beauty.model.TopicItem;

import java.util.List;

public class BeautyNoteAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private TextView titleView;
	private ImageView iconView;
	private View convertView;
	private List<TopicItem> items;

	public BeautyNoteAdapter(Activity activity, List<TopicItem> items) {
		inflater = activity.getLayoutInflater();
		this.items = items;
	}

	@Override
	public int getCount() {
		// The extra row is the create-new entry, so two items give three rows.
		return items.size() + 1;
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
		if (convertView != null)
			this.convertView = convertView;
		else
			this.convertView = inflater.inflate(R.layout.beauty_note_item, null);

		titleView = (TextView) this.convertView.findViewById(R.id.detail_tag_text);
		iconView = (ImageView) this.convertView.findViewById(R.id.item_icon);
		if (position == 0) {
			titleView.setText("新建美人记");
			iconView.setVisibility(View.VISIBLE);
		} else {
			// Row positions are shifted by one against the list, so position 1 reads item 0.
			titleView.setText(items.get(position - 1).getTitle());
			iconView.setVisibility(View.GONE);
		}
		return this.convertView;
	}

}
