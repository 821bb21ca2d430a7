/*
 * Shows a grid of SelectableColor cells with image and name, marking selected ones with an overlay
 * layout and a check image. The selection state is read from each item on every bind, so a changed
 * isbSelected flag shows once the cell is bound again.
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
import com.zenvinor.beauty.model.SelectableColor;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

public class SelectableImageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SelectableColor> items;
	private View convertView;
	private ImageView imageView;
	private TextView nameView;
	private Activity activity;

	public SelectableImageAdapter(Activity activity, List<SelectableColor> items) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycles convertView when given; the fields only hold the views of the cell being bound.
		if (convertView != null)
			this.convertView = convertView;
		else
			this.convertView = inflater.inflate(R.layout.square_color_item, null);

		imageView = (ImageView) this.convertView.findViewById(R.id.item_icon);
		FinalBitmap.create(activity).display(imageView, items.get(position).getSurl());

		nameView = (TextView) this.convertView.findViewById(R.id.detail_tag_text);
		nameView.setText(items.get(position).getName());

		// Both branches set both views, so a recycled cell never keeps the previous item's
		// selection mark.
		if (items.get(position).isbSelected()) {
			this.convertView.findViewById(R.id.square_select_layout).setVisibility(View.VISIBLE);
			this.convertView.findViewById(R.id.square_select_img).setVisibility(View.VISIBLE);
		} else {
			this.convertView.findViewById(R.id.square_select_layout).setVisibility(View.GONE);
			this.convertView.findViewById(R.id.square_select_img).setVisibility(View.GONE);
		}
		return this.convertView;
	}

}
