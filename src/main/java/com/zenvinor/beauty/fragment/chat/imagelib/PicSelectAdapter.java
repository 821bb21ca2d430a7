/*
 * Binds each ImageItem of the current album to a grid cell. Each cell holds a placeholder, a check
 * box and a thumbnail decoded at the measured cell size. The list shown is the album's own list,
 * so a check written into an item is what the activity later counts.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.zenvinor.beauty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the pictures of one album, each with a check box.
 */
class PicSelectAdapter extends BaseAdapter {

	Context context;
	GridView gridView;
	ImageSelectionCounter selectionCounter;
	CheckedNotifier2 checkedListener;
	/** The last measured cell size; thumbnails are decoded to it. */
	Point thumbSize = new Point(0, 0);
	private List<ImageItem> items = new ArrayList<ImageItem>();
	private final LayoutInflater inflater;

	PicSelectAdapter(Context context, GridView gridView, ImageSelectionCounter selectionCounter,
			CheckedNotifier2 checkedListener) {
		this.context = context;
		this.gridView = gridView;
		this.selectionCounter = selectionCounter;
		this.checkedListener = checkedListener;
		this.inflater = LayoutInflater.from(context);
	}

	/** Shows the pictures of album. */
	void taggle(AlbumBean album) {
		// No copy is made, so the adapter and the album share one list.
		this.items = album.sets;
		notifyDataSetChanged();
	}

	/** A box that has just been checked pops up. */
	void onItemChecked(CheckBox checkBox) {
		// Grows from 60% to full size about the centre, over 200 ms.
		ScaleAnimation pop = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pop.setDuration(200);
		checkBox.startAnimation(pop);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PreviewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.the_picture_selection_item, null);
			holder = new PreviewHolder();
			holder.image = (ChatImageView) convertView.findViewById(R.id.child_image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
			// The measure listener is set once per new cell, so recycled cells keep reporting
			// their size.
			holder.image.setOnMeasureListener(new ItemMeasureListener(this));
			convertView.setTag(holder);
		} else {
			holder = (PreviewHolder) convertView.getTag();
		}
		ImageItem item = items.get(position);
		// The tag records which picture the recycled cell now shows, so a late result can be
		// matched to it.
		holder.image.setTag(item.path);
		// Detached first, because setChecked below would otherwise fire the previous item's
		// listener and change the wrong picture.
		holder.checkBox.setOnCheckedChangeListener(null);
		// Reset on every bind so a recycled cell does not show its previous picture while the new
		// one loads.
		holder.image.setImageResource(R.drawable.ic_empty_photo);
		// The blank head entry has no picture and cannot be picked.
		if (item.path == null) {
			holder.checkBox.setVisibility(View.GONE);
			return convertView;
		}
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.checkBox.setChecked(item.selected);
		holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, holder, item));
		// A returned bitmap is shown at once. When null comes back, the cell keeps the placeholder
		// and the picture arrives through ItemImageLoadListener.
		Bitmap bitmap = ImageLoader.getInstance().loadNativeImage(item.path, thumbSize,
				new ItemImageLoadListener(this, item));
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		}
		return convertView;
	}
}
