/*
 * Binds ShareNote entries to item_daily rows for a list view. Each row gets an image and an avatar
 * loaded through FinalBitmap, plus the user name, day count and comment total. Each row also gets
 * a DailyItemClickListener2 for its position. The activity and items fields are package-visible so
 * that listener can read them.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.ShareNote;

import java.util.List;

public class DailyListAdapter2 extends BaseAdapter {

	Activity activity;
	List<ShareNote> items;
	private ImageView imageView;
	private TextView textView;
	private View convertView;

	public DailyListAdapter2(Activity activity, List<ShareNote> items) {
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
		// A recycled row is reused as it is, and every field is rebound below, so content left
		// over from another position is overwritten.
		if (convertView != null) {
			this.convertView = convertView;
		} else {
			this.convertView = activity.getLayoutInflater().inflate(R.layout.item_daily, null);
		}

		imageView = (ImageView) this.convertView.findViewById(R.id.split_image);
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView, items.get(position).getImgurl());
		textView = (TextView) this.convertView.findViewById(R.id.username);
		textView.setText(items.get(position).getUsername());
		textView = (TextView) this.convertView.findViewById(R.id.daily_days);
		// getCday() is concatenated into fixed text, so a null day count shows as the string null
		// rather than throwing.
		textView.setText("第" + items.get(position).getCday() + "天");
		imageView = (ImageView) this.convertView.findViewById(R.id.album_avatar);
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView, items.get(position).getThumb());
		textView = (TextView) this.convertView.findViewById(R.id.album_comments);
		textView.setText(items.get(position).getTotal_comments());

		// A new listener is attached on every bind, replacing the one left from the row's previous
		// position.
		this.convertView.setOnClickListener(new DailyItemClickListener2(DailyListAdapter2.this, position));

		return this.convertView;
	}

}
