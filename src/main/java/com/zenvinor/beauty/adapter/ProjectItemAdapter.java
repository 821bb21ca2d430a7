/*
 * Binds TopicPost entries to project_default_project_item_layout rows: an image grid, a tag row,
 * the poster's thumbnail, name, time, comment count and content. On every bind the image grid gets
 * a fresh PreviewImageAdapter and the tag row a fresh TagAdapter2, and each is removed from layout
 * when the post has none. Rows are recycled from convertView, so each bind sets visibility as well
 * as every text.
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
import com.zenvinor.beauty.model.TopicPost;
import com.zenvinor.beauty.widget.AutoLineViewGroup;
import com.zenvinor.beauty.widget.OneLineViewGroup;

import java.util.List;

public class ProjectItemAdapter extends BaseAdapter {

	private List<TopicPost> items;
	private LayoutInflater inflater;
	private View itemView;
	/**
	 * One field reused for four text views in turn; after getView it points at the content view.
	 */
	private TextView textView;
	private ImageView thumbView;
	private OneLineViewGroup tagLayout;
	private AutoLineViewGroup imageLayout;
	private Activity activity;

	public ProjectItemAdapter(Activity _activity, List<TopicPost> items) {
		this.items = items;
		this.activity = _activity;
		inflater = activity.getLayoutInflater();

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
	public View getView(int pos, View convertView, ViewGroup arg2) {
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = inflater.inflate(
					R.layout.project_default_project_item_layout, null);
		}

		// imageview
		imageLayout = (AutoLineViewGroup) itemView.findViewById(R.id.item_images_layout);
		// Null and empty image lists both hide the grid with GONE, so it takes no space. Otherwise
		// visibility is restored, which matters for a recycled row that was hidden.
		if (items.get(pos).getImages() == null
				|| items.get(pos).getImages().size() == 0) {
			imageLayout.setVisibility(View.GONE);
		} else {
			imageLayout.setVisibility(View.VISIBLE);
			imageLayout.setAdapter(new PreviewImageAdapter(activity, items
					.get(pos).getImages()));
		}

		// tagview
		tagLayout = (OneLineViewGroup) itemView
				.findViewById(R.id.item_tag_layout);
		// Tags follow the same rule as images: null or empty hides the row, otherwise a new
		// TagAdapter2 fills it.
		if (items.get(pos).getTagss() == null) {
			tagLayout.setVisibility(View.GONE);

		} else if (items.get(pos).getTagss().size() == 0) {
			tagLayout.setVisibility(View.GONE);

		} else {

			tagLayout.setVisibility(View.VISIBLE);
			tagLayout.setAdapter(new TagAdapter2(activity, items.get(pos)
					.getTagss()));
		}

		// the thumb image path
		thumbView = (ImageView) itemView.findViewById(R.id.user_thumb);
		// The value returned by getThumb is handed to FinalBitmap without the null or empty checks
		// used for images and tags.
		net.tsz.afinal.FinalBitmap.create(activity).display(thumbView,
				items.get(pos).getThumb());

		// the user name
		textView = (TextView) itemView.findViewById(R.id.project_username);
		textView.setText(items.get(pos).getShowname());

		textView = (TextView) itemView.findViewById(R.id.project_time);
		textView.setText(items.get(pos).getCtime());
		// comment count
		textView = (TextView) itemView
				.findViewById(R.id.msg_comment_show_count);
		textView.setText(items.get(pos).getComments());

		// the post content
		textView = (TextView) itemView.findViewById(R.id.project_content);
		textView.setText(items.get(pos).getContent());

		return itemView;
	}

}
