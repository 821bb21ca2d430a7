/*
 * Lays out consultation tag cells from NamedItem names and routes taps back to the
 * ConsultActivity. Every cell but the last passes itself as a tag, while the last cell opens the
 * origin picker; once a tag text is known, that cell shows the text instead of its item name.
 */
package com.zenvinor.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.ConsultActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.NamedItem;

import java.util.List;

public class ConsultAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<NamedItem> items;
	private View convertView;
	/**
	 * These fields are package-visible so the click listeners and OriginCompleteCallback can reach
	 * them; nameView holds the cell bound most recently.
	 */
	TextView nameView;
	ConsultActivity consultActivity;
	String tagText;

	public ConsultAdapter(ConsultActivity activity, List<NamedItem> items,
			String tagText) {
		this.items = items;
		consultActivity = activity;
		inflater = activity.getLayoutInflater();
		this.tagText = tagText;
	}

	@Override
	public int getCount() {
		return items.size();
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
		// Always inflates a new cell, so convertView is not reused.
		this.convertView = inflater.inflate(R.layout.detail_content_tags_item, null);
		nameView = (TextView) this.convertView.findViewById(R.id.detail_tag_text);
		nameView.setText(items.get(position).getName());

		if (position == items.size() - 1) {
			nameView.setOnClickListener(new ConsultOriginClickListener(this));

			if (tagText != null) {
				nameView.setText(tagText);
				consultActivity.setTags(nameView);
			}
		} else {
			nameView.setOnClickListener(new TagClickListener(this, nameView));
		}
		return this.convertView;
	}
}
