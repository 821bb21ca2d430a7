/*
 * Binds PostDetail entries to item_post rows. The first image's save path is loaded with
 * FinalBitmap, the tag strip is filled through a TagAdapter2 or hidden, and the content text is
 * set. Every view is rebound on each call, so a recycled row carries nothing over from the post it
 * showed before.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.AlbumPhotoPath;
import com.zenvinor.beauty.model.PostDetail;
import com.zenvinor.beauty.widget.OneLineViewGroup;

import java.util.List;

public class PostListAdapter2 extends BaseAdapter {

	private Activity activity;
	private List<PostDetail> items;
	private ImageView imageView;
	private OneLineViewGroup tagGroup;
	private TextView textView;
	private View convertView;

	public PostListAdapter2(Activity activity, List<PostDetail> items) {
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
		if (convertView != null) {
			this.convertView = convertView;
		} else {
			this.convertView = activity.getLayoutInflater().inflate(R.layout.item_post, null);
		}

		imageView = (ImageView) this.convertView.findViewById(R.id.split_image);
		// Only the first AlbumPhotoPath is shown. With a null or empty image list the drawable is
		// cleared, so a recycled row does not keep the previous post's picture.
		if (items.get(position).getImages() != null && items.get(position).getImages().size() != 0) {
			net.tsz.afinal.FinalBitmap.create(activity).display(imageView, ((AlbumPhotoPath) items.get(position).getImages().get(0)).getSavepath());
		} else {
			imageView.setImageDrawable(null);
		}
		// Tags bind only when present. Each bind gets a fresh TagAdapter2 over this post's tags.
		tagGroup = (OneLineViewGroup) this.convertView.findViewById(R.id.item_tag_match_parent);
		if (items.get(position).getTagss() != null && items.get(position).getTagss().size() != 0) {
			tagGroup.setVisibility(View.VISIBLE);
			tagGroup.setAdapter(new TagAdapter2(activity, items.get(position).getTagss()));
		} else {
			// GONE takes the strip out of the layout, so posts without tags leave no empty space
			// for it.
			tagGroup.setVisibility(View.GONE);
		}
		textView = (TextView) this.convertView.findViewById(R.id.content);
		textView.setText(items.get(position).getContent());

		return this.convertView;
	}
	
}
