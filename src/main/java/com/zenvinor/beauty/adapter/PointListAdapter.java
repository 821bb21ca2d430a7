/*
 * Binds one day's PhotoItem entries inside DayListAdapter's nested list. Each row shows the photo
 * with marker data in a PointHorizontalImageView, the text, the comment total, a like control and
 * a like icon whose animation follows PointActivity's isLoaded flag. Marker taps go to
 * PointTouchListener, content taps to PointItemClickListener and share taps to
 * DailyShareClickListener. The day index kept in position lets each of them address the exact
 * photo.
 */
package com.zenvinor.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.PointActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.diary.zan.LikeHelper;
import com.zenvinor.beauty.model.PhotoItem;
import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.share.ShareHelper;
import com.zenvinor.beauty.widget.PointHorizontalImageView;

import java.util.List;

public class PointListAdapter extends BaseAdapter {

	List<PhotoItem> points;
	PointActivity fragment;
	private View itemView;
	private LayoutInflater inflater;
	private String key;
	private TextView text;
	private LinearLayout commentContainer;
	private LikeHelper likeHelper;
	/**
	 * Index of this adapter's day in DayListAdapter. getView's parameter of the same name shadows
	 * it, and the listeners read it as adapter.position.
	 */
	int position = 0;
	ShareHelper callback;
	ImageView likeIcon;
	private Animation animation;

	public PointListAdapter(PointActivity context, ShareHelper shareHelper, List<PhotoItem> points, int position,
			String key) {
		this.position = position;
		inflater = context.getLayoutInflater();
		this.points = points;
		this.fragment = context;
		this.callback = shareHelper;
		this.key = key;
	}

	@Override
	public int getCount() {
		return points.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A LikeHelper is created on every bind, before the row view is resolved; the field keeps
		// only the latest one.
		likeHelper = new LikeHelper(fragment, 2130837872, 2130837852);
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = inflater.inflate(2130903153, null);
		}
		final PointHorizontalImageView view = (PointHorizontalImageView) itemView.findViewById(R.id.iv_photo);
		// Marker data is copied into a new PointItemInfo on each bind. The same object goes to
		// both the image view and PointTouchListener, which reads the hospital and doctor from it.
		PointItemInfo pointInfo = new PointItemInfo();
		pointInfo.setPoints_x(points.get(position).getPointX());
		pointInfo.setPoints_y(points.get(position).getPointY());
		pointInfo.setItems(points.get(position).getItem_name());
		pointInfo.setPrice(points.get(position).getItem_price());
		pointInfo.setDoctor(points.get(position).getDoctor());
		pointInfo.setYiyuan(points.get(position).getHospital());
		net.tsz.afinal.FinalBitmap.create(fragment).display(view,
				points.get(position).getImgurl());
		view.setPoint(pointInfo);
		view.setParentListView((ListView) fragment.findViewById(R.id.listview_main), false);
		view.setClickForHidePoint(true);
		view.setOnOtherAreaTouchListener(new PointTouchListener(this, position, pointInfo));
		text = (TextView) itemView.findViewById(2131427369);
		text.setText(points.get(position).getContent());
		text = (TextView) itemView.findViewById(R.id.tv_num);
		text.setText(points.get(position).getTotal_comments());
		likeIcon = (ImageView) itemView.findViewById(R.id.iv_animate);

		// in edit mode the icon blinks; otherwise a visible icon fades out
		if (fragment.isLoaded) {
			likeIcon.setVisibility(View.VISIBLE);
			animation = new AlphaAnimation(0, 1);
			animation.setDuration(500);
			// Two repeats in REVERSE mode play 0→1, 1→0 and 0→1, so the icon blinks over 1.5
			// seconds and ends visible.
			animation.setRepeatCount(2);
			animation.setRepeatMode(Animation.REVERSE);
			likeIcon.startAnimation(animation);
		} else {
			if (likeIcon.getVisibility() == View.VISIBLE) {
				// A final local copy lets the end callback hide this icon even after the likeIcon
				// field has moved on to another row.
				final ImageView fadingIcon = likeIcon;
				// Starts from the view's own alpha, so an icon that is already partly transparent
				// does not jump to full opacity.
				animation = new AlphaAnimation(likeIcon.getAlpha(), 0);
				animation.setDuration(500);
				animation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Once the icon is hidden, the next non-edit bind of this row skips the
						// fade, because that branch checks visibility.
						fadingIcon.setVisibility(View.GONE);
					}
				});
				likeIcon.startAnimation(animation);
			}
		}
		text = (TextView) itemView.findViewById(R.id.tv_like);
		commentContainer = (LinearLayout) itemView.findViewById(R.id.ll_like);
		likeHelper.init(commentContainer, points.get(position), new PointSuccessCallback(this));
		itemView.findViewById(R.id.ll_content).setOnClickListener(new PointItemClickListener(this, position));
		itemView.findViewById(R.id.fl_share).setOnClickListener(new DailyShareClickListener(this, position, view));
		return itemView;
	}
}
