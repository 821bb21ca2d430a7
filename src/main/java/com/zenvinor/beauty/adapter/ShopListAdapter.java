/*
 * Binds HospitalSummary entries to item_shops rows. Each row shows a thumbnail through
 * FinalBitmap, the name and address, and five stars derived from the grade. getView stores the row
 * in the convertView field that setStars reads, so setStars depends on being called from getView
 * for the current row.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.HospitalSummary;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {

	private Activity activity;
	private List<HospitalSummary> items;
	private ImageView imageView;
	private TextView textView;
	private View convertView;

	public ShopListAdapter(Activity activity, List<HospitalSummary> items) {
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
			this.convertView = activity.getLayoutInflater().inflate(R.layout.item_shops, null);
		}

		imageView = (ImageView) this.convertView.findViewById(R.id.split_image);
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView, items.get(position).getThumb());
		textView = (TextView) this.convertView.findViewById(R.id.username);
		textView.setText(items.get(position).getName());
		textView = (TextView) this.convertView.findViewById(R.id.address);
		textView.setText(items.get(position).getAddress());
		// A null or non-numeric grade makes Integer.valueOf throw NumberFormatException.
		int grade = Integer.valueOf(items.get(position).getGrade());
		// Thresholds step by ten. A grade of 20 sets bigstar_ns on stars 1 and 2 and bigstar_s on
		// stars 3 to 5, and a grade of 50 or more sets all five to bigstar_ns.
		setStars(grade, 50, R.id.item_star5);
		setStars(grade, 40, R.id.item_star4);
		setStars(grade, 30, R.id.item_star3);
		setStars(grade, 20, R.id.item_star2);
		setStars(grade, 10, R.id.item_star1);

		return this.convertView;
	}

	private void setStars(int grade, int score, int starResId) {
		imageView = (ImageView) convertView.findViewById(starResId);
		if (grade >= score) {
			imageView.setImageResource(R.drawable.bigstar_ns);
		} else {
			imageView.setImageResource(R.drawable.bigstar_s);
		}
	}

}
