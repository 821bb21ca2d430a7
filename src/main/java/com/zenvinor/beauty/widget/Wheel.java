/*
 * Keeps its position as currentItem plus a pixel offset; each item is drawn at its distance from
 * currentItem times the item height, shifted by offset. A move adds the finger's travel to offset,
 * and each time it passes half an item, currentItem shifts by one and offset by an item height.
 * Release drops offset to 0 without animation. Listeners hear onScrollingStarted on a gesture's
 * first move and onScrollingFinished on its release, and only if it moved.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the adapter's items in a column with the current one in the middle. Dragging
 * moves the column an item at a time; on release the wheel settles on the item in the middle and
 * tells its scrolling listeners.
 */
public class Wheel extends View {
	/**
	 * The number of rows the measured height is made to fit.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	/**
	 * Pixels the column is shifted from rest; positive moves the items downward.
	 */
	private float offset = 0;
	private float lastY;
	/**
	 * True from a gesture's first move until its release.
	 */
	private boolean scrolling = false;
	private int itemPadding;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<ScrollListener> scrollingListeners = new ArrayList<ScrollListener>();

	public Wheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		setTextSizeFromSp(16);
		setPaddingFromDp(10);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter starts at its first item.
		currentItem = 0;
		offset = 0;
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(ScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void setTextSizeFromSp(int sp) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				getResources().getDisplayMetrics()));
		// Text size sets the item height, so both measuring and drawing change.
		requestLayout();
		invalidate();
	}

	/**
	 * Space above and below each item's text.
	 */
	public void setPaddingFromDp(int dp) {
		itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
		requestLayout();
		invalidate();
	}

	/**
	 * Keeps the current item inside the adapter after its items changed.
	 */
	void clampCurrentItem() {
		int count = itemsCount();
		// With 10 items and currentItem 12 this gives 9; with no items count-1 is -1, and max
		// makes it 0.
		currentItem = Math.max(0, Math.min(currentItem, count - 1));
		offset = 0;
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int itemHeight() {
		// E.g. 32 px text with 20 px padding gives 72 px rows.
		return (int) paint.getTextSize() + 2 * itemPadding;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height asks for five rows, e.g. 360 px for 72 px rows, within the parent's limits.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = itemHeight();
		float center = getHeight() / 2f;
		paint.setColor(0xFFDDDDDD);
		// The two lines frame the middle row, one item height apart.
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
		int count = itemsCount();
		// Draws three items on each side of the current one, one more than fit, so items sliding
		// in with the offset are already there.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			// At offset 0 the item before the current one sits one item height above the centre.
			float y = center + (i - currentItem) * itemHeight + offset;
			paint.setColor(i == currentItem ? 0xFF333333 : 0xFF888888);
			String text = adapter.getItem(i);
			// Shifting the baseline by half of ascent plus descent centres the text vertically on
			// y.
			canvas.drawText(text == null ? "" : text, getWidth() / 2f,
					y - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int itemHeight = itemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps scrolling parents from taking the drag away.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (ScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			offset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down brings earlier items to the middle.
			while (offset > itemHeight / 2f && currentItem > 0) {
				// Loops rather than steps once, so a fast move across several rows moves several
				// items.
				currentItem--;
				offset -= itemHeight;
			}
			// E.g. with an item height of 72, offset -50 passes -36, so currentItem rises by one
			// and offset becomes 22; at the first or last item the loops stop and offset can grow
			// past half.
			while (offset < -itemHeight / 2f && currentItem < itemsCount() - 1) {
				currentItem++;
				offset += itemHeight;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snaps to the middle item by dropping the leftover offset, with no settle animation.
			offset = 0;
			invalidate();
			// A plain tap, down then up, sends neither callback.
			if (scrolling) {
				scrolling = false;
				for (ScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
