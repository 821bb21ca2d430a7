/*
 * Turns a ListView into a list with pull-to-refresh at the top and load-more at the bottom.
 * Callers add a header and footer through setHeader and setFooter; touch events then move the
 * header's top padding while the finger drags down from the first row, and releasing far enough
 * starts UpRefreshTask. When scrolling stops, onScrollStateChanged asks the RefreshListener
 * whether to load more; if so it shows the footer and calls downRefresh, or onDownComplete when
 * setNoData was called. One refreshing flag is shared by both directions, so neither can start
 * while the other runs. onRefreshComplete clears that flag.
 */
package com.zenvinor.beauty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenvinor.beauty.widget.refresh.DownRefreshAnimListener;
import com.zenvinor.beauty.widget.refresh.RefreshListener;
import com.zenvinor.beauty.widget.refresh.UpRefreshAnimListener;
import com.zenvinor.beauty.widget.refresh.UpRefreshListener;

public class RefreshListView extends ListView implements OnScrollListener {
	
	UpRefreshAnimListener upRefreshAnim;
	DownRefreshAnimListener downRefreshAnim;
	
	View headView = null;
	/**
	 * Taken once in setHeader from an off-screen measure; hideHeader and the pull math both use
	 * its negative as the hidden top padding.
	 */
	int headHeight = 0;
	int headPaddingTop = 0;
	View footView = null;
	int footHeight = 0;
	private int footPaddingBottom = 0;
	
	
	/**
	 * 0 means idle and 1 means the header is being pulled. Only updatePullState sets it to 1, and
	 * only when a header exists, so the ACTION_UP branch can use headView without a null check.
	 */
	private int pullState = 0;
	boolean noMoreData = false;
	private float lastTouchY = 0;
	
	
	UpRefreshListener upRefreshListener = null;
	private RefreshListener downRefreshListener = null;
	
	/**
	 * While this is true, touches do not start or move a pull and scroll stops do not ask for more
	 * data.
	 */
	boolean refreshing = false;
	private int pullOffset = 0;
	boolean touching = false;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new RefreshHandler(this);
	
	
	public RefreshListView(Context context) {
		super(context);
		this.setOnScrollListener(this);
	}
	
	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnScrollListener(this);
	}
	
	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnScrollListener(this);
	}
	
	public void resetData()
	{
		// Clearing noMoreData lets the next scroll-stop request call downRefresh again rather than
		// going straight to onDownComplete.
		this.noMoreData = false;
		this.hideFooter();
	}
	
	public void setHeader(View mView,UpRefreshAnimListener mPref)
	{
		this.addHeaderView(mView);
		this.upRefreshAnim = mPref;
		this.headView = mView;
		// The view is not laid out yet, so it must be measured here before its height can be read.
		measureView(mView);
		this.headHeight = mView.getMeasuredHeight();
		this.headPaddingTop = mView.getPaddingTop();
	}
	
	public void setFooter(View view,DownRefreshAnimListener mPref)
	{
		addFooterView(view);
		this.downRefreshAnim = mPref;
		this.footView = view;
		measureView(view);
		this.footHeight = view.getMeasuredHeight();
		this.footPaddingBottom = view.getPaddingBottom();
	}
	
	public void setOnUpRefreshListener(UpRefreshListener mUpRefreshListener)
	{
		this.upRefreshListener = mUpRefreshListener;
	}
	
	public void setOnDownRefreshListener(RefreshListener mRefreshListener)
	{
		this.downRefreshListener = mRefreshListener;
	}
	
	public void setOnUpRefreshAnim(UpRefreshAnimListener mPref)
	{
		this.upRefreshAnim = mPref;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(this.getAdapter()!=null)
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!this.refreshing)
					{
						touching = true;
						// The drag distance is measured from this point, and updatePullState moves
						// it again when the pull actually starts.
						this.lastTouchY = ev.getY();
					}
					break;
				case MotionEvent.ACTION_UP:
					touching = false;
					if (pullState == 1 && !this.refreshing) {
						// The release counts only if the header is pulled past its own padding.
						// With headHeight 100 and headPaddingTop 0, a drag of 400 px gives 20 and
						// starts a refresh, while a drag of 300 px gives -10 and the header is
						// hidden again.
						if (this.headView.getPaddingTop()>headPaddingTop&&!this.refreshing) {
							this.refreshing=true;
							new UpRefreshTask(this)
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							hideHeader();
							// Row 0 is the header, so selecting row 1 puts the first data row back
							// at the top.
							setSelection(1);
							pullState = 0;
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(!this.refreshing){
						float y = ev.getY();
						updatePullState(y, this.getFirstVisiblePosition(),
								this.getAdapter().getCount());
						if (pullState == 1) {
							// the header follows the finger at 30% of the drag distance
							pullOffset=(int)((ev.getY()-this.lastTouchY)*0.3-this.headHeight);
								headView.setPadding(headView
									.getPaddingLeft(),pullOffset,headView.getPaddingRight() , headView.getPaddingBottom());
						}
					}
					break;
			}
		// The base ListView still gets every event, so normal scrolling goes on during a pull.
		return super.onTouchEvent(ev);
	}

	public void onRefreshComplete() {
		resetData();
		// The task is started before the flags are reset, so refreshing is already false by the
		// time the task finishes.
		new RefreshCompleteTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		pullState = 0;
		refreshing = false;
	}

	@Override
	public void setAdapter(android.widget.ListAdapter adapter) {
		super.setAdapter(adapter);
		if(headView!=null)
		{
			// Applied on every new adapter so the header starts collapsed and scrolled off the
			// top.
			hideHeader();
			setSelection(1);
		}
		if(footView!=null)
		{
			hideFooter();
		}
	};
	
	public void setNoData()
	{
		this.noMoreData = true;
	}
	
	private void hideHeader() {
		// A negative top padding equal to the measured height collapses the row, and GONE hides
		// its content as well.
		this.headView.setPadding(headView.getPaddingLeft(),
				-1 * headHeight, headView.getPaddingRight() , headView.getPaddingBottom());
		this.headView.setVisibility(View.GONE);
		this.setHeaderDividersEnabled(false);
	}
	
	private void showHeader(){
		
		// The padding stays at -headHeight here, so the header only grows as ACTION_MOVE sets
		// pullOffset.
		this.headView.setVisibility(View.VISIBLE);
		if(this.upRefreshAnim!=null)
			this.upRefreshAnim.beforeUpRefreshAnim(this.headView);
	}
	

	final void hideFooter() {
			if (footView != null) {
				// Only the bottom padding is made negative and the view stays VISIBLE. showFooter
				// undoes this by restoring footPaddingBottom.
				footView.setPadding(footView.getPaddingLeft(),
						footView.getPaddingTop(),footView.getPaddingRight(),
						-1 * footHeight);
				this.setFooterDividersEnabled(false);
			}
	}
	
	private void showFooter() {
		if (footView != null) {
			footView.setPadding(footView.getPaddingLeft(),
					footView.getPaddingTop(),footView.getPaddingRight(),
					footPaddingBottom);
			footView.setVisibility(View.VISIBLE);
		}
		if(this.downRefreshAnim!=null)
			this.downRefreshAnim.onDownRefreshAnim(this.footView);
	}
	
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			// Views inflated without a parent have no layout params, so full width and
			// wrap-content height are assumed.
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 means UNSPECIFIED mode, so the width comes from the view's content or
		// from a fixed p.width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a fixed pixel height is enforced. MATCH_PARENT and WRAP_CONTENT are negative
		// constants, so they fall through to UNSPECIFIED, which gives the content's natural
		// height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	/**
	 * The second check already covers the first, so any downward move at the top of the list
	 * enters the pulling state.
	 */
	private void updatePullState(float ty, int firstVisibleItme, int itemCount) {
		if (firstVisibleItme == 0 && getLastVisiblePosition() == itemCount - 1) {
			if (pullState == 0&&this.headView!=null&&this.lastTouchY<ty) {
				showHeader();
				// Resetting the anchor to where the pull starts keeps pullOffset from jumping by
				// the slop already dragged.
				this.lastTouchY = ty;
				pullState = 1;
			}
		}
		if (firstVisibleItme == 0&&this.headView!=null&&this.lastTouchY<ty) {
			if (pullState == 0) {
				showHeader();
				this.lastTouchY = ty;
				pullState = 1;
			}
		}
	}
	
	public boolean hasHeadView()
	{
		return this.headView!=null;
	}

	public boolean hasFootView() {
		return footView!=null;
	}

	public void refresh() {
		ListAdapter adapter = this.getAdapter();
		if (adapter != null) {
			// ListView wraps its adapter in a HeaderViewListAdapter once headers or footers exist,
			// so the caller's adapter is unwrapped first. Either way it must be a BaseAdapter, or
			// the cast throws.
			if (adapter instanceof HeaderViewListAdapter)
				((BaseAdapter) (((HeaderViewListAdapter) adapter)
						.getWrappedAdapter())).notifyDataSetChanged();
			else
				((BaseAdapter) adapter).notifyDataSetChanged();
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The listener is only asked after scrolling stops, and
		// refreshing blocks a second request until completion.
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE){
			if(downRefreshListener!=null&&!refreshing){
				// The listener decides from the first and last visible positions and the total
				// count, which includes header and footer rows.
				if(downRefreshListener.needUpdate(this, getFirstVisiblePosition(), getLastVisiblePosition(), getCount())){
					refreshing=true;
					showFooter();
					// With no more data the footer still shows briefly, and onDownComplete is
					// called at once without asking the listener to load.
					if(!noMoreData)
					{
						downRefreshListener.downRefresh();
					}else
					{
						this.onDownComplete();
					}
				}
			} 
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	public void onDownComplete()
	{
		// Message 0 goes to RefreshHandler, so completion is handled on the thread that owns the
		// handler rather than on the caller's thread.
		handler.sendEmptyMessage(0);
	}
	
	

}
