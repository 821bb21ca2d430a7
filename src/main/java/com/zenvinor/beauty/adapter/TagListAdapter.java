/*
 * Binds ShareInfo entries to list rows that show a photo, a single-line group of tags and the
 * content text. A new TagAdapter2 fills the tag group for each row that has tags. Rows come from
 * convertView when one is available, so each bind resets every view it touches.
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
import com.zenvinor.beauty.model.ShareInfo;
import com.zenvinor.beauty.widget.OneLineViewGroup;

import java.util.List;

public class TagListAdapter extends BaseAdapter {

	private List<ShareInfo> items;
	private Activity activity;
	private LayoutInflater inflater;
	private ImageView photo;
	private TextView contentText;
	private OneLineViewGroup tagGroup;
	private View itemView;

	public TagListAdapter(Activity context, List<ShareInfo> items) {
		this.items = items;
		this.activity = context;
		inflater = context.getLayoutInflater();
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
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = inflater.inflate(2130903142, null);
		}
		// The photo is rebound on every call, so a recycled row shows this item's URL.
		photo = (ImageView) itemView.findViewById(R.id.iv_photo);
		net.tsz.afinal.FinalBitmap.create(activity).display(photo, items.get(position).getUrl());
		// The tag group is set only when tags exist and hidden otherwise, so a recycled row
		// does not keep the previous item's tags.
		tagGroup = (OneLineViewGroup) itemView.findViewById(R.id.ll_tags);
		// Both a null and an empty tag list fall through to the hidden branch. The null check
		// comes first, so size is never called on null.
		if (items.get(position).getTagss() != null && items.get(position).getTagss().size() != 0) {
			tagGroup.setVisibility(View.VISIBLE);
			tagGroup.setAdapter(new TagAdapter2(activity, items.get(position).getTagss()));
		} else {
			tagGroup.setVisibility(View.GONE);
		}
		contentText = (TextView) itemView.findViewById(R.id.tv_content);
		contentText.setText(items.get(position).getContent());
		return itemView;
	}

}
