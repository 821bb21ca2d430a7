/*
 * Turns vertical drags on a list into refresh and load-more requests by intercepting moves once a
 * pull can start and then resizing a zero-height header under the finger. The flags refreshing and
 * loading keep one request of each kind running until the caller reports completion. pullingDown
 * and pullingUp hold the gesture state from the first qualifying move until the finger lifts or
 * the gesture is cancelled. The footer's text and visibility always come from loading and
 * hasMoreData through showFooter. Subclasses supply the list through createRefreshableView, which
 * runs inside the constructor.
 */
package com.zenvinor.beauty.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header, a list and a footer, top to bottom. Pulling the list down from its top past the
 * header height calls onPullDownToRefresh; pulling it up at its end (pull loading) or scrolling to
 * its end (scroll loading) calls onPullUpToRefresh. The caller ends each with the matching
 * on...RefreshComplete().
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout implements
		AbsListView.OnScrollListener, Runnable {

	private T refreshableView;
	private TextView headerView;
	private TextView footerView;
	private OnRefreshListener<T> refreshListener;
	private int refreshHeight;
	private int touchSlop;
	private float downY;
	private boolean pullingDown;
	private boolean pullingUp;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoadEnabled = true;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData = true;
	private CharSequence lastUpdatedLabel = "";

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The 50dp threshold in pixels; at density 2 it is 100 px, so the footer gets 25 px of
		// padding above and below.
		refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = createLabel(context);
		// The header starts at height 0 and only shows while setHeaderHeight gives it room.
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		refreshableView = createRefreshableView(context);
		// Scroll-state changes drive scroll loading in onScrollStateChanged.
		refreshableView.setOnScrollListener(this);
		// Height 0 with weight 1 gives the list all the height the header and footer leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		footerView = createLabel(context);
		footerView.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
		footerView.setVisibility(GONE);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context);

	private TextView createLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(0xFF888888);
		label.setTextSize(12);
		return label;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		// The footer changes at once, e.g. to the no-more-data text when false and nothing is
		// loading.
		showFooter();
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		showFooter();
	}

	/**
	 * Refreshes as if the user had pulled, after the delay. The header shows at once, smoothly
	 * or not.
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		// The refresh starts in run() on the UI thread; smoothScroll is not read.
		postDelayed(this, delayMillis);
	}

	@Override
	public void run() {
		// A refresh already running, from a pull or an earlier post, makes a posted request do
		// nothing.
		if (!refreshing) {
			startRefresh();
		}
	}

	private void startRefresh() {
		refreshing = true;
		// The header stays open at the threshold height until onPullDownRefreshComplete closes it.
		setHeaderHeight(refreshHeight);
		setHeaderText("正在刷新...");
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		loading = true;
		showFooter();
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private void showFooter() {
		// A load in progress outranks the no-more-data text; otherwise the footer is hidden.
		if (loading) {
			footerView.setText("正在加载...");
			footerView.setVisibility(VISIBLE);
		} else if (!hasMoreData) {
			footerView.setText("没有更多数据了");
			footerView.setVisibility(VISIBLE);
		} else {
			footerView.setVisibility(GONE);
		}
	}

	private void setHeaderHeight(int height) {
		// The header was added with LinearLayout params in the constructor, so this cast holds.
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.height = height;
		headerView.setLayoutParams(params);
	}

	private void setHeaderText(String state) {
		// With no label set, only the state text shows; otherwise the label goes on a second line.
		headerView.setText(lastUpdatedLabel.length() == 0 ? state : state + "\n最后更新: "
				+ lastUpdatedLabel);
	}

	private boolean isReadyForPullDown() {
		// An empty list counts as scrolled to the top, so it can still be pulled down to refresh.
		if (refreshableView.getCount() == 0) {
			return true;
		}
		View first = refreshableView.getChildAt(0);
		// The first row must be fully shown: at position 0 and not scrolled above the top padding.
		return refreshableView.getFirstVisiblePosition() == 0 && first != null
				&& first.getTop() >= refreshableView.getPaddingTop();
	}

	private boolean isReadyForPullUp() {
		int count = refreshableView.getCount();
		View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
		// An empty list is never ready, and the last row must end within the bottom padding.
		return count > 0 && refreshableView.getLastVisiblePosition() == count - 1 && last != null
				&& last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
	}

	/**
	 * Decides from the distance moved since the finger went down whether a pull starts.
	 */
	private boolean startPull(float distance) {
		// A positive distance means the finger moved down. Pull-down is tested first, and once a
		// flag is set it stays until the finger lifts, a cancel, or the next down.
		if (!refreshing && distance > touchSlop && isReadyForPullDown()) {
			pullingDown = true;
		} else if (pullLoadEnabled && hasMoreData && !loading && distance < -touchSlop
				&& isReadyForPullUp()) {
			pullingUp = true;
		}
		return pullingDown || pullingUp;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down is not intercepted, so the list still gets it and can scroll or click as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pullingDown = false;
			pullingUp = false;
			return false;
		}
		// Once a move starts a pull, this returns true; the list gets a cancel, and the rest of
		// the gesture goes to onTouchEvent.
		return ev.getAction() == MotionEvent.ACTION_MOVE && startPull(ev.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The header follows half the finger's way.
		float distance = (ev.getY() - downY) / 2;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!pullingDown && !pullingUp) {
				// The pull may not have been flagged yet if this view got the gesture without
				// intercepting it.
				startPull(ev.getY() - downY);
			}
			if (pullingDown) {
				// Moving back above the starting point clamps the header at 0 rather than a
				// negative height.
				setHeaderHeight((int) Math.max(0, distance));
				setHeaderText(distance >= refreshHeight ? "松开刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Released past the threshold the header stays open and refreshes; short of it the
			// header closes.
			if (pullingDown && distance >= refreshHeight) {
				startRefresh();
			} else if (pullingDown) {
				setHeaderHeight(0);
			} else if (pullingUp && -distance >= refreshHeight) {
				startLoading();
			}
			pullingDown = false;
			pullingUp = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (pullingDown) {
				setHeaderHeight(0);
			}
			pullingDown = false;
			pullingUp = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll loading fires when the list comes to rest with its last row fully shown, and
		// never while a refresh or load is running.
		if (scrollLoadEnabled && hasMoreData && !loading && !refreshing
				&& scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
