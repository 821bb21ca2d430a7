/*
 * Binds CaseShowPost entries to project_project_item_layout rows, filling images, tags, thumbnail,
 * poster name, time, comment count and content. On each bind, case photos go to a fresh
 * PostImageAdapter and tags to a fresh TagAdapter2, and either container is set to GONE when the
 * post has no entries. Because convertView rows are reused, every bind resets visibility as well
 * as text, so no earlier post's state shows through.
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
import com.zenvinor.beauty.model.CaseShowPost;
import com.zenvinor.beauty.widget.AutoLineViewGroup;
import com.zenvinor.beauty.widget.OneLineViewGroup;

import java.util.List;

public class ProjectPostAdapter extends BaseAdapter {

	private List<CaseShowPost> posts;
	private LayoutInflater inflater;
	private View itemView;
	/**
	 * Single field reused for the name, time, comment count and content views; after getView it
	 * refers to the content view.
	 */
	private TextView textView;
	private ImageView thumbView;
	private OneLineViewGroup tagLayout;
	private AutoLineViewGroup imageLayout;
	private Activity activity;

	public ProjectPostAdapter(Activity _activity, List<CaseShowPost> posts) {
		this.posts = posts;
		this.activity = _activity;
		inflater = activity.getLayoutInflater();

	}

	@Override
	public int getCount() {
		return posts.size();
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
			itemView = inflater.inflate(R.layout.project_project_item_layout,
					null);
		}

		// imageview
		imageLayout = (AutoLineViewGroup) itemView.findViewById(R.id.item_images_layout);
		// A missing list and an empty one both collapse the image grid. Otherwise the grid is made
		// visible again, which matters when a recycled row had it hidden.
		if (posts.get(pos).getImages() == null
				|| posts.get(pos).getImages().size() == 0) {
			imageLayout.setVisibility(View.GONE);
		} else {
			imageLayout.setVisibility(View.VISIBLE);
			imageLayout.setAdapter(new PostImageAdapter(activity, posts.get(pos)
					.getImages()));
		}

		// tagview
		tagLayout = (OneLineViewGroup) itemView
				.findViewById(R.id.item_tag_layout);
		// The tag row is likewise hidden for null or empty tags, and otherwise shown with a new
		// TagAdapter2.
		if (posts.get(pos).getTagss() == null) {
			tagLayout.setVisibility(View.GONE);

		} else if (posts.get(pos).getTagss().size() == 0) {
			tagLayout.setVisibility(View.GONE);

		} else {

			tagLayout.setVisibility(View.VISIBLE);
			tagLayout.setAdapter(new TagAdapter2(activity, posts.get(pos)
					.getTagss()));
		}

		// the thumb image path
		thumbView = (ImageView) itemView.findViewById(R.id.user_thumb);
		// The thumbnail value goes to FinalBitmap exactly as getThumb returns it.
		net.tsz.afinal.FinalBitmap.create(activity).display(thumbView,
				posts.get(pos).getThumb());

		// the user name
		textView = (TextView) itemView.findViewById(R.id.project_username);
		textView.setText(posts.get(pos).getShowname());

		textView = (TextView) itemView.findViewById(R.id.project_time);
		textView.setText(posts.get(pos).getCtime());
		// comment count
		textView = (TextView) itemView
				.findViewById(R.id.msg_comment_show_count);
		textView.setText(posts.get(pos).getComments());
		// the post content
		textView = (TextView) itemView.findViewById(R.id.project_content);
		textView.setText(posts.get(pos).getContent());

		return itemView;
	}

}
