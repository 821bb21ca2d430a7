/*
 * Binds ArticleBlock entries to item_split rows, loading each block's picture with FinalBitmap and
 * setting its content text. WeiboListAdapter uses it to fill the nested list of split blocks for
 * one row.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.ArticleBlock;

import java.util.List;

public class SplitListAdapter extends BaseAdapter {

	private Activity activity;
	private List<ArticleBlock> items;
	private ImageView imageView;
	private TextView textView;
	private View rowView;

	public SplitListAdapter(Activity activity, List<ArticleBlock> items) {
		this.activity = activity;
		this.items = items;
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
		return 0l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are rebound fully, so the image and text always match the current
		// position.
		if (convertView != null) {
			this.rowView = convertView;
		} else {
			this.rowView = activity.getLayoutInflater().inflate(R.layout.item_split, null);
		}

		imageView = (ImageView) this.rowView.findViewById(R.id.split_image);
		// A FinalBitmap is created from the activity on every bind and given the block's picture
		// URL for this row's image view.
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView, items.get(position).getPic());

		textView = (TextView) this.rowView.findViewById(R.id.split_text);
		textView.setText(items.get(position).getContent());

		return this.rowView;
	}
}
