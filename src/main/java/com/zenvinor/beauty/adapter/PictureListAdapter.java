/*
 * Shows a list of TehuiBrief pictures. Each row reuses convertView or inflates fragment_mu_detail.
 * FinalBitmap then loads the brief's picture URL into the iv_mi_cover image view. The inflater is
 * taken from the activity once, in the constructor.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.TehuiBrief;

import java.util.List;

public class PictureListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Scratch fields rewritten on every getView call; they describe only the last row bound.
	 */
	private View itemView;
	private ImageView imageView;
	private List<TehuiBrief> pictures;
	private Activity activity;

	public PictureListAdapter(Activity activity, List<TehuiBrief> pictures) {
		this.pictures = pictures;
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	public int getCount() {
		return pictures.size();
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
			this.itemView = convertView;
		} else {
			this.itemView = inflater.inflate(R.layout.fragment_mu_detail, null);
		}

		imageView = (ImageView) this.itemView.findViewById(R.id.iv_mi_cover);
		// The image is reloaded on each bind, replacing whatever a recycled row showed.
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView,
				pictures.get(position).getPicture());

		return this.itemView;
	}
}
