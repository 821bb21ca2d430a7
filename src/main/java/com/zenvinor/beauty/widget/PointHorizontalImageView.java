/*
 * Draws one PointItemInfo over a square image: a pulsing marker at a given spot, or an items and
 * price card anchored at the point's percentage coordinates, plus a doctor/yiyuan card along the
 * bottom edge. setPoint inflates the cards. onDraw measures and paints them by hand and records
 * where each text block landed. onTouch tests touches against those rectangles to pick a block,
 * hold off the parent scroller, drag the point or report a tap to the PointTouchCallback.
 * Rectangles are filled only by onDraw, so touches before the first draw hit nothing.
 */
package com.zenvinor.beauty.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.util.DensityUtil;

public class PointHorizontalImageView extends SquareImageView implements
		View.OnTouchListener {
	private PointTouchCallback otherAreaListener;
	/**
	 * points_x and points_y are percent strings of the view's width and height; onDraw reads them
	 * and dragging rewrites them.
	 */
	private PointItemInfo point;

	private LinearLayout infoLayout;
	private LinearLayout doctorLayout;
	/**
	 * Last touch position during a drag; each MOVE applies only the delta since the previous
	 * event.
	 */
	private float dragStartX;
	private float dragStartY;
	/**
	 * Hit rectangles in view coordinates, written by onDraw and read by onTouch; emptied while
	 * pointsVisible is false.
	 */
	private RectF doctorRect;
	private RectF yiyuanRect;
	private RectF itemsRect;
	private RectF priceRect;
	private Drawable indicatorDrawable;
	private boolean pointShown;
	/**
	 * Marker position in pixels; -1 in both means no marker.
	 */
	private float pointX;
	private float pointY;
	/**
	 * Pulse progress: the animator moves scale from 0 to 1 and alpha from 1 to 0 together.
	 */
	float pulseScale = 0;
	private float pulseRadius = 0;
	float pulseAlpha = 1f;
	private ValueAnimator pulseAnimator;
	private static float maxAlpha = 255f;
	private Paint paint = new Paint();
	private boolean pointsVisible = true;

	/**
	 * When true, a tap outside the blocks toggles pointsVisible, and onTouch consumes every event.
	 */
	private boolean clickForHidePoint = false;
	private ScrollView parentScrollView;
	private ListView parentListView;
	private boolean itemsTouched;
	private boolean priceTouched;
	/**
	 * Set by a DOWN on a block while a parent is set; cleared on UP or by a move while dragging is
	 * disabled.
	 */
	private boolean dragging = false;
	private boolean dragEnabled;
	private boolean yiyuanTouched;
	private boolean doctorTouched;
	/**
	 * DOWN position, the origin that hasMoved measures from.
	 */
	private float downX;
	private float downY;

	public PointHorizontalImageView(Context context) {
		super(context);
		init();
	}

	public PointHorizontalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PointHorizontalImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

		// The drawing cache lets getInstantImage return the rendered view, cards included.
		setDrawingCacheEnabled(true);
		doctorRect = new RectF();
		yiyuanRect = new RectF();
		itemsRect = new RectF();
		priceRect = new RectF();
		indicatorDrawable = getContext().getResources().getDrawable(
				R.drawable.poi_point_mask_icon);
		setOnTouchListener(this);
		// The pulse circle reaches 15dp at full scale.
		pulseRadius=DensityUtil.dip2px(getContext(), 15);
	}
	
	public Bitmap getInstantImage(){
		return getDrawingCache();
	}

	public void setOnOtherAreaTouchListener(PointTouchCallback otherAreaListener) {
		this.otherAreaListener = otherAreaListener;
	}

	/**
	 * A null point clears both cards, so onDraw can draw only the marker. Passing layout false
	 * skips requestLayout but still redraws.
	 */
	public void setPoint(PointItemInfo point, boolean layout) {
		this.point = point;
		if (point == null) {
			this.infoLayout = null;
			this.doctorLayout = null;
		} else {
			createInfoLayout();
			createDoctorLayout();
		}
		if (layout) {
			requestLayout();
		}
		invalidate();
	}

	public void setPoint(PointItemInfo point) {
		setPoint(point, true);
	}

	/**
	 * Picks one of three layouts by which of doctor and yiyuan are non-empty, or none. The card is
	 * inflated without a parent and is never attached; onDraw measures, lays out and draws it
	 * itself.
	 */
	private void createDoctorLayout() {
		boolean hasDoctor = hasDoctor();
		boolean hasYiyuan = hasYiyuan();
		if (hasDoctor && hasYiyuan) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			doctorLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.poi_dr_ins, null);
			TextView doctor = (TextView) doctorLayout.findViewById(R.id.dr);
			doctor.setText(point.getDoctor());
			TextView yiyuan = (TextView) doctorLayout.findViewById(R.id.ins);
			yiyuan.setText(point.getYiyuan());
		} else if (hasDoctor) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			doctorLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.poi_dr, null);
			TextView doctor = (TextView) doctorLayout.findViewById(R.id.dr);
			doctor.setText(point.getDoctor());
		} else if (hasYiyuan) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			doctorLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.poi_ins, null);
			TextView yiyuan = (TextView) doctorLayout.findViewById(R.id.ins);
			yiyuan.setText(point.getYiyuan());
		} else {
			doctorLayout = null;
		}
	}

	/**
	 * These checks dereference point, so callers must already know it is non-null.
	 */
	private boolean hasItems() {
		return point.getItems() != null && !"".equals(point.getItems());
	}

	private boolean hasPrice() {
		return point.getPrice() != null && !"".equals(point.getPrice());
	}

	private boolean hasDoctor() {
		return point.getDoctor() != null && !"".equals(point.getDoctor());
	}

	private boolean hasYiyuan() {
		return point.getYiyuan() != null && !"".equals(point.getYiyuan());
	}

	/**
	 * Same scheme as createDoctorLayout, applied to items and price; the price text gets a 元
	 * suffix.
	 */
	private void createInfoLayout() {
		boolean hasItems = hasItems();
		boolean hasPrice = hasPrice();
		if (hasItems && hasPrice) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			infoLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.point_item_info_view, null);
			TextView name = (TextView) infoLayout.findViewById(R.id.name);
			name.setText(point.getItems());
			TextView price = (TextView) infoLayout.findViewById(R.id.price);
			price.setText(point.getPrice() + "元");
		} else if (hasItems) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			infoLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.point_item_info_view_single_name, null);
			TextView name = (TextView) infoLayout.findViewById(R.id.name);
			name.setText(point.getItems());
		} else if (hasPrice) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			infoLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.point_item_info_view_single_price, null);
			TextView price = (TextView) infoLayout.findViewById(R.id.price);
			price.setText(point.getPrice() + "元");
		} else {
			infoLayout = null;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs an endless 1000 ms cycle. At a value of 0.25 the pulse has radius 0.25 × 15dp and
		// alpha 255 × 0.75 ≈ 191. It redraws only while a marker or info card exists. The animator
		// is created only on XML inflation; a view built in code has none, and its pulse keeps
		// scale 0.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.setDuration(1000);
		valueAnimator.setRepeatMode(ValueAnimator.RESTART);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float el = (Float) animation.getAnimatedValue();
						pulseAlpha = 1f - el;
						pulseScale = el;
						if (pointShown || infoLayout != null) {
							invalidate();
						}
					}
				});
		pulseAnimator = valueAnimator;
		valueAnimator.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the pulse after onDetachedFromWindow cancelled it.
		if (pulseAnimator != null && !pulseAnimator.isStarted()) {
			pulseAnimator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Null or empty reads as 0. Other text goes to Float.valueOf, which throws
	 * NumberFormatException on non-numeric text.
	 */
	private float toFloat(String val) {
		if (val == null || "".equals(val)) {
			return 0f;
		} else {
			return Float.valueOf(val);
		}
	}

	public void showPoint(float x, float y) {
		pointShown = true;
		pointX = x;
		pointY = y;
		invalidate();
	}

	public void hidePoint() {
		pointShown = false;
		// -1 is the no-marker value that onDraw tests.
		pointX = -1;
		pointY = -1;
		invalidate();
	}
	private void drawPulse(Canvas canvas,float x,float y){
		// The shared paint keeps its default colour; only alpha changes.
		paint.setAlpha((int)(maxAlpha*pulseAlpha));
		canvas.drawCircle(x, y, pulseRadius*pulseScale, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// AT_MOST with Integer.MAX_VALUE >> 2 lets the cards take their natural size while keeping
		// the size inside the bits MeasureSpec reserves for it.
		int measuredWidthSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		int measuredHeightSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		// The plain marker shows only when there is no info card. The indicator drawable is
		// centred on the point, over its pulse.
		if (pointShown && pointX != -1 && pointY != -1 && infoLayout == null) {
			float left = pointX;
			float top = pointY;
			drawPulse(canvas,left ,top );
			indicatorDrawable.setBounds(
					(int) (left - indicatorDrawable.getIntrinsicWidth() / 2),
					(int) (top - indicatorDrawable.getIntrinsicHeight() / 2),
					(int) (left + indicatorDrawable.getIntrinsicWidth() / 2),
					(int) (top + indicatorDrawable.getIntrinsicHeight() / 2));

			indicatorDrawable.draw(canvas);
		}

		if (infoLayout != null && pointsVisible) {
			infoLayout.measure(measuredWidthSpec, measuredHeightSpec);
			infoLayout.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
			canvas.save();

			// Percent becomes pixels, then shifts left by half the indicator width and up by 13dp.
			// Example: points_x "50" on a 600 px view with a 40 px indicator gives left = 300 - 20
			// = 280. The pulse itself is drawn at the unshifted point.
			float left = toFloat(point.getPoints_x()) / 100 * getWidth()
					- indicatorDrawable.getIntrinsicWidth() / 2;
			float top = toFloat(point.getPoints_y()) / 100 * getHeight()
					- DensityUtil.dip2px(getContext(), 13);
			drawPulse(canvas, toFloat(point.getPoints_x()) / 100 * getWidth(), toFloat(point.getPoints_y()) / 100 * getHeight());
			canvas.translate(left, top);

			// With both texts, the top half is items and the bottom half is price; otherwise the
			// one present gets the whole card.
			if (hasItems() && hasPrice()) {
				itemsRect.set(left, top, left + infoLayout.getMeasuredWidth(),
						top + infoLayout.getMeasuredHeight() / 2);
				priceRect.set(left,
						top + infoLayout.getMeasuredHeight() / 2,
						left + infoLayout.getMeasuredWidth(),
						top + infoLayout.getMeasuredHeight());
			} else if (hasItems()) {
				
				itemsRect.set(left, top, left + infoLayout.getMeasuredWidth(),
						top + infoLayout.getMeasuredHeight());
			} else if (hasPrice()) {

				priceRect.set(left, top, left + infoLayout.getMeasuredWidth(),
						top + infoLayout.getMeasuredHeight());
			}

			infoLayout.draw(canvas);
			canvas.restore();
		} else if (infoLayout != null && !pointsVisible) {
			itemsRect.setEmpty();
			priceRect.setEmpty();
		}

		if (doctorLayout != null && pointsVisible) {
			doctorLayout.measure(measuredWidthSpec, measuredHeightSpec);
			doctorLayout.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
			canvas.save();

			// The doctor card is pinned to the bottom-left corner and split the same way as the
			// info card.
			float left = 0;
			float top = getHeight() - doctorLayout.getMeasuredHeight();

			canvas.translate(left, top);

			if (hasDoctor() && hasYiyuan()) {
				doctorRect.set(left, top, left + doctorLayout.getMeasuredWidth(),
						top + doctorLayout.getMeasuredHeight() / 2);
				yiyuanRect.set(left, top
						+ doctorLayout.getMeasuredHeight() / 2,
						left + doctorLayout.getMeasuredWidth(),
						top + doctorLayout.getMeasuredHeight());
			} else if (hasDoctor()) {
				doctorRect.set(left, top, left + doctorLayout.getMeasuredWidth(),
						top + doctorLayout.getMeasuredHeight());
			} else if (hasYiyuan()) {
				yiyuanRect.set(left, top, left + doctorLayout.getMeasuredWidth(),
						top + doctorLayout.getMeasuredHeight());
			}
			doctorLayout.draw(canvas);
			canvas.restore();
		} else if (doctorLayout != null && !pointsVisible) {
			doctorRect.setEmpty();
			yiyuanRect.setEmpty();
		}

	}

	/**
	 * Both setters share dragEnabled. If both parents are set, the scroll view is the one blocked
	 * and released.
	 */
	public void setParentScrollView(ScrollView parent, boolean dragEnabled) {
		this.parentScrollView = parent;
		this.dragEnabled = dragEnabled;
	}

	public void setParentListView(ListView parent, boolean dragEnabled) {
		this.parentListView = parent;
		this.dragEnabled = dragEnabled;
	}

	public void setClickForHidePoint(boolean clickforhide) {
		this.clickForHidePoint = clickforhide;
	}

	/**
	 * Toggles card visibility; this is also the click-to-hide action.
	 */
	public void exPointsVisible() {
		pointsVisible = !pointsVisible;
		invalidate();
	}

	public void setPointsVisible(boolean visible) {
		pointsVisible = visible;
		invalidate();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// DOWN tests blocks in order: doctor, items, yiyuan, price. Doctor and yiyuan touches
		// return true even with no parent. Items and price touches claim the stream only when a
		// parent exists to block.
		if (event.getAction() == MotionEvent.ACTION_DOWN && point != null) {
			itemsTouched = false;
			priceTouched = false;
			doctorTouched = false;
			yiyuanTouched = false;
			downX = event.getX();
			downY = event.getY();
			if (hasDoctor() && doctorRect.contains(event.getX(), event.getY())) {
				doctorTouched = true;
				// Blocking the parent keeps the following MOVE events coming to this view.
				if (parentScrollView != null || parentListView != null) {
					dragStartX = event.getX();
					dragStartY = event.getY();
					dragging = true;
					if (parentScrollView != null) {
						parentScrollView.requestDisallowInterceptTouchEvent(true);
					} else {
						parentListView.requestDisallowInterceptTouchEvent(true);
					}
				}

				return true;
			} else if (hasItems() && itemsRect.contains(event.getX(), event.getY())) {
				itemsTouched = true;
				if (parentScrollView != null || parentListView != null) {
					dragStartX = event.getX();
					dragStartY = event.getY();
					dragging = true;
					if (parentScrollView != null) {
						parentScrollView.requestDisallowInterceptTouchEvent(true);
					} else {
						parentListView.requestDisallowInterceptTouchEvent(true);
					}
					return true;
				}
			}
			// without a parent to block, item and price touches fall through to the remaining checks
			if (hasYiyuan() && yiyuanRect.contains(event.getX(), event.getY())) {
				yiyuanTouched = true;
				if (parentScrollView != null || parentListView != null) {
					dragStartX = event.getX();
					dragStartY = event.getY();
					dragging = true;
					if (parentScrollView != null) {
						parentScrollView.requestDisallowInterceptTouchEvent(true);
					} else {
						parentListView.requestDisallowInterceptTouchEvent(true);
					}
				}

				return true;
			} else if (hasPrice() && priceRect.contains(event.getX(), event.getY())) {
				priceTouched = true;
				if (parentScrollView != null || parentListView != null) {
					dragStartX = event.getX();
					dragStartY = event.getY();
					dragging = true;
					if (parentScrollView != null) {
						parentScrollView.requestDisallowInterceptTouchEvent(true);
					} else {
						parentListView.requestDisallowInterceptTouchEvent(true);
					}
					return true;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && dragging
				&& (itemsTouched || priceTouched) && dragEnabled) {
			// Only items or price touches drag, and only with dragEnabled. The pixel delta becomes
			// percent: a 30 px move on a 600 px wide view adds 5 to points_x. The result is
			// written back into point as a string, so the caller's object changes.
			float oldPointX = toFloat(point.getPoints_x());
			float oldPointY = toFloat(point.getPoints_y());

			float newPointX = oldPointX + (event.getX() - dragStartX)
					/ getMeasuredWidth() * 100;
			float newPointY = oldPointY + (event.getY() - dragStartY)
					/ getMeasuredHeight() * 100;

			point.setPoints_x(String.valueOf(newPointX));
			point.setPoints_y(String.valueOf(newPointY));
			invalidate();

			// Resetting the start makes the next MOVE add only its own delta.
			dragStartX = event.getX();
			dragStartY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragEnabled) {
			// Without drag, a move of 10 px or more hands scrolling back to the parent.
			if (hasMoved(event)) {
				if (parentScrollView != null || parentListView != null) {
					dragging = false;
					if (parentScrollView != null) {
						parentScrollView
								.requestDisallowInterceptTouchEvent(false);
					} else {
						parentListView.requestDisallowInterceptTouchEvent(false);
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// UP always releases the parent.
			if (parentScrollView != null || parentListView != null) {
				dragging = false;
				if (parentScrollView != null) {
					parentScrollView.requestDisallowInterceptTouchEvent(false);
				} else {
					parentListView.requestDisallowInterceptTouchEvent(false);
				}
			}
			// A tap within 10 px reports the touched block, checked in order items, price, doctor,
			// yiyuan. A tap on no block toggles visibility when clickForHidePoint is set.
			if (otherAreaListener != null && !hasMoved(event) && itemsTouched) {
				otherAreaListener.onItemTouch();
				return true;
			} else if (otherAreaListener != null && !hasMoved(event) && priceTouched) {
				otherAreaListener.onPriceTouch();
				return true;
			} else if (otherAreaListener != null && !hasMoved(event) && doctorTouched) {
				otherAreaListener.onDoctorTouch();
				return true;
			} else if (otherAreaListener != null && !hasMoved(event) && yiyuanTouched) {
				otherAreaListener.onInsTouch();
				return true;
			} else if (clickForHidePoint && !hasMoved(event)) {
				exPointsVisible();
			}
		}
		// Events not returned above go to onAreaTouch, or to super.onTouchEvent if there is no
		// callback. With clickForHidePoint set, they are all consumed.
		if (!clickForHidePoint) {
			if (otherAreaListener != null) {
				return otherAreaListener.onAreaTouch(event);
			} else {
				return super.onTouchEvent(event);
			}
		}

		return true;
	}

	private boolean hasMoved(MotionEvent event) {
		// Moved means 10 px or more on either axis: dx 9 with dy 12 counts as moved.
		return !(Math.abs((event.getX() - downX)) < 10
				&& Math.abs((event.getY() - downY)) < 10);
	}
}
