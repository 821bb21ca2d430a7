/*
 * Binds StaffInfo entries to item_experts rows. Each row shows a photo through FinalBitmap, the
 * name, position and department text, and a five-star strip derived from the grade. getView
 * inflates or reuses the row and stores it in the convertView field, which setStars reads.
 * setStars therefore must run only after getView has set that field for the current row.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.StaffInfo;

import java.util.List;

public class ExpertListAdapter extends BaseAdapter {

	private Activity activity;
	private List<StaffInfo> items;
	private ImageView imageView;
	private TextView textView;
	private View convertView;

	public ExpertListAdapter(Activity activity, List<StaffInfo> items) {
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
			this.convertView = activity.getLayoutInflater().inflate(R.layout.item_experts, null);
		}

		imageView = (ImageView) this.convertView.findViewById(R.id.split_image);
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView, items.get(position).getThumbUrl());
		textView = (TextView) this.convertView.findViewById(R.id.username);
		textView.setText(items.get(position).getUsername());
		textView = (TextView) this.convertView.findViewById(R.id.position);
		textView.setText(items.get(position).getPosition());
		textView = (TextView) this.convertView.findViewById(R.id.department);
		textView.setText(items.get(position).getDepartment());
		// Integer.valueOf throws NumberFormatException when the grade is null or not an integer
		// string, which aborts the whole row bind.
		int grade = Integer.valueOf(items.get(position).getGrade());
		// Each star lights at a multiple of ten. A grade of 35 gives bigstar_ns to stars 1 to 3
		// and bigstar_s to stars 4 and 5.
		setStars(grade, 50, R.id.item_star5);
		setStars(grade, 40, R.id.item_star4);
		setStars(grade, 30, R.id.item_star3);
		setStars(grade, 20, R.id.item_star2);
		setStars(grade, 10, R.id.item_star1);

		return this.convertView;
	}

	/**
	 * Compares the grade with one star's threshold and sets that star's image. Both branches set
	 * an image, so a recycled row never keeps a star from its previous expert.
	 */
	private void setStars(int grade, int score, int starResId) {
		imageView = (ImageView) convertView.findViewById(starResId);
		if (grade >= score) {
			imageView.setImageResource(R.drawable.bigstar_ns);
		} else {
			imageView.setImageResource(R.drawable.bigstar_s);
		}
	}

}
