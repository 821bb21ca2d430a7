// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), own code: a row whose last
// child (the surface) slides left on a horizontal swipe to show its first child (the bottom view,
// placed at the right edge), and slides back; listeners hear when it opens and closes. A tap on a
// closed row clicks the list item, a tap on an open one closes it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
	/**
	 * The library's listener also has onStartOpen, onStartClose, onUpdate and onHandRelease; only
	 * open and close are reported here.
	 */
	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
	private final int touchSlop;
	private boolean swipeEnabled = true;
	private boolean open;
	private boolean dragging;
	private float downX;
	private float downY;
	private float downOffset;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * The surface jumps at once, unlike the library's open, which slides it smoothly by default.
	 */
	public void open() {
		slideTo(-reach());
		if (!open) {
			open = true;
			for (SwipeListener listener : new ArrayList<SwipeListener>(listeners)) {
				listener.onOpen(this);
			}
		}
	}

	public void close() {
		slideTo(0);
		if (open) {
			open = false;
			for (SwipeListener listener : new ArrayList<SwipeListener>(listeners)) {
				listener.onClose(this);
			}
		}
	}

	private boolean swipeable() {
		return swipeEnabled && getChildCount() > 1;
	}

	private int reach() {
		return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
	}

	/** Moves the surface; the bottom view takes touches only while it shows. */
	private void slideTo(float offset) {
		if (getChildCount() > 1) {
			getChildAt(getChildCount() - 1).setTranslationX(offset);
			getChildAt(0).setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		slideTo(0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (getChildCount() > 1) {
			View under = getChildAt(0);
			int end = right - left - getPaddingRight();
			under.layout(end - under.getMeasuredWidth(), under.getTop(), end, under.getBottom());
			if (open) {
				slideTo(-reach());
			}
		}
	}

	private void startTouch(MotionEvent event) {
		downX = event.getX();
		downY = event.getY();
		downOffset = getChildAt(getChildCount() - 1).getTranslationX();
		dragging = false;
	}

	/** True once the finger has moved further sideways than down since the touch began. */
	private boolean startsDrag(MotionEvent event) {
		float dx = Math.abs(event.getX() - downX);
		if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
			dragging = true;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!swipeable()) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startTouch(event);
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			startsDrag(event);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!swipeable()) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (startsDrag(event)) {
				float offset = downOffset + event.getX() - downX;
				// Only a leftward drag that shows the bottom view at the right is supported; the
				// library also has other drag edges and show modes.
				slideTo(Math.max(-reach(), Math.min(0, offset)));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				settle();
			} else if (open) {
				close();
			} else {
				clickItem();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				settle();
			}
			break;
		}
		return true;
	}

	/** Opens when the surface was let go past half the bottom view's width, else closes. */
	private void settle() {
		dragging = false;
		if (getChildAt(getChildCount() - 1).getTranslationX() < -reach() / 2f) {
			open();
		} else {
			close();
		}
	}

	private void clickItem() {
		if (getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) getParent();
			int position = list.getPositionForView(this);
			if (position != AdapterView.INVALID_POSITION) {
				list.performItemClick(this, position, list.getItemIdAtPosition(position));
			}
		}
	}
}
