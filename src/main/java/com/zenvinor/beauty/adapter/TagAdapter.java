/*
 * Turns one comma-separated string into tag rows, each showing one token in tag_item_layout.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TagAdapter extends BaseAdapter {
	private List<String> tags;
	/**
	 * Last bound row and its text view; both are overwritten on every getView call.
	 */
	private View itemView;
	private TextView textView;
	private Activity activity;

	public TagAdapter(Activity _activity, String tagString) {

		this.activity = _activity;
		tags = new ArrayList<String>();
		// A null string gives zero tags. StringTokenizer skips empty tokens, so "a,,b" yields two
		// tags, "a" and "b", and spaces around commas stay in the text.
		if (tagString != null) {
			StringTokenizer tokenizer = new StringTokenizer(tagString, ",");
			while (tokenizer.hasMoreTokens()) {
				tags.add(tokenizer.nextToken());
			}
		}
	}

	@Override
	public int getCount() {
		return tags.size();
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
	public View getView(int pos, View convertView, ViewGroup arg2) {

		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = activity.getLayoutInflater().inflate(
					R.layout.tag_item_layout, null);
		}
		textView = (TextView) itemView.findViewById(R.id.listContent);
		textView.setText(tags.get(pos));
		return itemView;
	}

}
