/*
 * Pages are laid out one below another, page n starting at n times the view's height, and the view
 * moves between them with scrollTo. The scroll offset alone therefore says which page shows. The
 * state goes from idle to dragging on a move past the slop, then to settling after release while
 * the Scroller animates. While idle, onLayout pins the offset to currentItem; while dragging or
 * settling, the touch code and computeScroll own it. populate keeps the adapter's pages within one
 * of currentItem and brackets the changes with startUpdate and finishUpdate.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pager that pages up and down: each page of its adapter fills the view, a drag moves the pages,
 * and on release the pager settles on the nearest page, or on the next one after a flick. Only the
 * current page and its two neighbours are kept; ScrollSettleTask makes the state idle and
 * populates them once a settle ends.
 */
public class VerticalViewPager extends ViewGroup {

	/**
	 * Only IDLE lets onLayout reset the scroll offset.
	 */
	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_DRAGGING = 1;
	private static final int SCROLL_STATE_SETTLING = 2;

	private PagerAdapter adapter;
	/**
	 * The page the pager is on or settling towards; it is set at release, before the animation
	 * ends.
	 */
	private int currentItem;
	/** Adapter objects of the pages shown, by position. */
	private final SparseArray<Object> items = new SparseArray<Object>();
	private final Scroller scroller;
	/**
	 * Posted when a settle finishes, or at once when no scroll is needed.
	 */
	private final Runnable endScrollRunnable = new ScrollSettleTask(this);
	private int scrollState = SCROLL_STATE_IDLE;
	private VelocityTracker velocityTracker;
	/**
	 * Y of the last handled event; each move scrolls by the difference from it.
	 */
	private float lastMotionY;
	private final int touchSlop;
	private final int minimumVelocity;

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(PagerAdapter adapter) {
		// The old pages are destroyed through the old adapter in one update batch before it is
		// replaced.
		if (this.adapter != null) {
			this.adapter.startUpdate(this);
			for (int i = 0; i < items.size(); i++) {
				this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
			}
			this.adapter.finishUpdate(this);
			items.clear();
		}
		this.adapter = adapter;
		currentItem = 0;
		// Stops a settle in progress so computeScroll does not move the new pages.
		scroller.forceFinished(true);
		scrollTo(0, 0);
		// IDLE lets the next layout place the offset at page 0.
		setScrollState(SCROLL_STATE_IDLE);
		populate();
	}

	void setScrollState(int state) {
		scrollState = state;
	}

	/**
	 * Destroys the pages more than one away from the current one and makes the missing ones
	 * around it.
	 */
	void populate() {
		if (adapter == null) {
			return;
		}
		adapter.startUpdate(this);
		// Walks backwards because removeAt shifts the later entries down.
		for (int i = items.size() - 1; i >= 0; i--) {
			int position = items.keyAt(i);
			// E.g. with currentItem 5, pages 4, 5 and 6 stay and the rest are destroyed.
			if (Math.abs(position - currentItem) > 1) {
				adapter.destroyItem(this, position, items.valueAt(i));
				items.removeAt(i);
			}
		}
		for (int position = currentItem - 1; position <= currentItem + 1; position++) {
			// Skips positions before 0 or past the last page, and pages that already exist.
			if (position >= 0 && position < adapter.getCount() && items.get(position) == null) {
				items.put(position, adapter.instantiateItem(this, position));
			}
		}
		adapter.setPrimaryItem(this, currentItem, items.get(currentItem));
		adapter.finishUpdate(this);
		// New pages have to be measured and placed at their offsets.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child gets exactly the pager's size, one full page each.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			for (int k = 0; k < items.size(); k++) {
				// Children are matched to pages through the adapter, since instantiateItem may
				// return an object other than the view.
				if (adapter.isViewFromObject(child, items.valueAt(k))) {
					// Page 2 of an 800 px tall pager spans 1600 to 2400.
					int top = items.keyAt(k) * height;
					child.layout(0, top, r - l, top + height);
				}
			}
		}
		if (scrollState == SCROLL_STATE_IDLE) {
			// Keeps the current page in view after a size change; skipped mid-drag and mid-settle
			// so the gesture is not disturbed.
			scrollTo(0, currentItem * height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastMotionY = event.getY();
			// a touch during a settle catches the pages
			if (scrollState == SCROLL_STATE_SETTLING) {
				// After this the Scroller is finished and computeScroll stops moving the view, so
				// the finger picks the pages up where they were.
				scroller.abortAnimation();
				setScrollState(SCROLL_STATE_DRAGGING);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getY() - lastMotionY) > touchSlop) {
			// Restarting from here keeps the first drag step from jumping by the slop.
			lastMotionY = event.getY();
			setScrollState(SCROLL_STATE_DRAGGING);
		}
		// Takes the gesture from the children only while dragging.
		return scrollState == SCROLL_STATE_DRAGGING;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no pages the touch is not handled at all.
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			// The tracker is obtained per gesture and recycled on release.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			setScrollState(SCROLL_STATE_DRAGGING);
			// E.g. with 4 pages of 800 px the offset is clamped to 0 through 2400.
			int maxScroll = (adapter.getCount() - 1) * getHeight();
			// A finger moving up (Y falling) raises the offset and brings later pages into view.
			int y = getScrollY() + (int) (lastMotionY - event.getY());
			scrollTo(0, Math.max(0, Math.min(y, maxScroll)));
			lastMotionY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			// Without a flick the nearest page wins: offset 1300 at 800 px is 1.625, which rounds
			// to page 2.
			int target = Math.round(getScrollY() / (float) getHeight());
			// Above the minimum fling velocity, an upward flick (negative velocity) rounds up and
			// a downward one rounds down, so offset 900 at 800 px gives page 2 or page 1.
			if (Math.abs(velocity) > minimumVelocity) {
				// a flick goes on to the page it moves towards
				target = velocity < 0 ? (int) Math.ceil(getScrollY() / (float) getHeight())
						: getScrollY() / getHeight();
			}
			// Clamped to a page that exists.
			settleTo(Math.max(0, Math.min(target, adapter.getCount() - 1)));
			break;
		}
		return true;
	}

	private void settleTo(int item) {
		// Changes now, before the animation, so anything reading it during the settle sees the
		// target page.
		currentItem = item;
		int dy = item * getHeight() - getScrollY();
		// Already on the page: there is no animation, but the end-of-settle work still runs
		// through the same posted task.
		if (dy == 0) {
			post(endScrollRunnable);
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		// Uses the Scroller's default duration; computeScroll applies the offsets.
		scroller.startScroll(0, getScrollY(), 0, dy);
		// The redraw triggers computeScroll for the first step.
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Does nothing when no settle is running, e.g. while dragging.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			if (scroller.isFinished()) {
				// Posted rather than run, since computeScroll runs while drawing and ending the
				// settle changes the children.
				post(endScrollRunnable);
			} else {
				// Asks for the next frame so the animation keeps stepping.
				invalidate();
			}
		}
	}
}
