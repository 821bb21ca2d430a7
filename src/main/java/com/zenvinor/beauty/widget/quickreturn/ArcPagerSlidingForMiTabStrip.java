/*
 * Draws a horizontally scrolling tab strip bound to a LazyViewPager, with one equal-width text tab
 * for every page except the last. setViewPager registers a page listener and calls
 * notifyDataSetChanged, which rebuilds and restyles the tabs. Each draw paints the background
 * drawable into an offscreen bitmap and lays the cover color over the selected tab's span in
 * SRC_IN mode, so the cover shows only where the background is opaque. That bitmap is copied to
 * the screen, and the tabs and dividers are drawn over it. selectedPosition and positionOffset are
 * package-private, so classes in this package can move the cover.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;
import com.zenvinor.beauty.widget.myviewpager.PageChangeListener;

/**
 * 选项卡条：选中区域以覆盖色绘制在背景图上，最后一页不生成选项卡。
 */
public class ArcPagerSlidingForMiTabStrip extends HorizontalScrollView {

	private final ForMiPageListener pageListener = new ForMiPageListener(this);
	public PageChangeListener pageChangeListener;
	private LinearLayout.LayoutParams tabLayoutParams;
	private Paint indicatorPaint;
	private Paint dividerPaint;

	private int tabCount;
	/**
	 * Index of the tab under the cover, or -1 for none; this is also the value saved to and
	 * restored from SavedState.
	 */
	int selectedPosition=-1;
	/**
	 * Fraction of the way toward the next tab; onDraw blends the cover between the selected and
	 * next tab by it, and exactly 0 resets every tab's divider state.
	 */
	float positionOffset = 0;
	/**
	 * Pixels subtracted from the scroll target in scrollToTab so the target tab does not sit flush
	 * against the left edge.
	 */
	private int scrollOffset = 52;
	private int textSize = 14;
	private int coverColor;
	private int uncoverColor;
	private int backgroundResId;
	private int lineWidth;
	private int lastScrollX;
	LinearLayout tabsContainer;
	LazyViewPager viewPager;

	/**
	 * Offscreen layer created once by ensureBitmap at the view's size at that moment, then cleared
	 * on every later draw.
	 */
	private Bitmap bitmap;

	/**
	 * SRC_IN keeps the source only where the destination already has alpha, so the cover takes the
	 * background's shape.
	 */
	private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	private Paint bitmapPaint = new Paint();

	/**
	 * Wraps bitmap; inside onDraw it is reached as this.canvas, while the parameter named canvas
	 * is the view's own.
	 */
	private Canvas canvas;

	private TabTextView nextTab;
	private TabTextView selectedTab;
	private TabTextView drawTab;

	/**
	 * Index 0 (textSize) is read in the constructor as a pixel size, and 14 is kept when the
	 * attributes give none.
	 */
	private static final int[] TEXT_ATTRS = new int[] {
			 android.R.attr.textSize, android.R.attr.textColor };

	public ArcPagerSlidingForMiTabStrip(Context context) {
		this(context, null);
	}

	public ArcPagerSlidingForMiTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcPagerSlidingForMiTabStrip(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport stretches the tab container to at least the strip's width; willNotDraw
		// false is needed because a ViewGroup otherwise skips onDraw.
		setFillViewport(true);
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
		textSize = a
				.getDimensionPixelSize(0, textSize);
		a.recycle();

		indicatorPaint = new Paint();
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStyle(Paint.Style.FILL);

		// One instance shared by every tab: width 0 with weight 1 splits the container's width
		// equally.
		tabLayoutParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1);
	}

	/**
	 * Must run before notifyDataSetChanged, which dereferences viewPager; throws
	 * IllegalStateException when the pager has no adapter, after the field is already assigned.
	 */
	public void setViewPager(LazyViewPager viewPager) {
		this.viewPager = viewPager;

		if (viewPager.getAdapter() == null) {
			throw new IllegalStateException(
					"LazyViewPager does not have adapter instance.");
		}

		viewPager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(
			PageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// For example, an adapter with 5 pages yields tabs 0 to 3.
		this.tabCount = viewPager.getAdapter().getCount() - 1;// 最后一页不生成选项卡

		for (int i = 0; i < tabCount; i++) {
			// Each page title must be non-null, since toString is called on it.
			addTextTab(i, viewPager.getAdapter().getPageTitle(i)
					.toString());
		}

		updateTabStyles();

		getViewTreeObserver().addOnGlobalLayoutListener(
				new ForMiLayoutListener(this));

	}

	private void addTextTab(final int position, String title) {
		TabTextView tab = new TabTextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		tab.setSingleLine();
		addTabView(position, tab);
	}

	private void addTabView(final int position, View tabView) {
		tabView.setFocusable(true);
		tabView.setOnClickListener(new ForMiTabClickListener(this,position));

		// Inserting at position keeps child index equal to page index, which scrollToTab and
		// onDraw rely on when calling getChildAt.
		tabsContainer.addView(tabView, position, tabLayoutParams);
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			View v = tabsContainer.getChildAt(i);

			if (v instanceof TabTextView) {
				TabTextView tab = (TabTextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				tab.setColor(coverColor, uncoverColor);
			}
		}
	}

	/**
	 * Targets the tab's left edge plus positionOffset pixels, less scrollOffset: tab 3 at left 300
	 * with offset 0 and scrollOffset 52 gives 248, while tab 0 with offset 0 gives 0 with nothing
	 * subtracted.
	 */
	void scrollToTab(int tabPosition, int positionOffset) {

		if (tabCount == 0) {
			return;
		}

		int newScrollX = tabsContainer.getChildAt(tabPosition).getLeft()
				+ positionOffset;
		if (tabPosition > 0 || positionOffset > 0) {
			newScrollX -= scrollOffset;
		}

		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}

	}

	/**
	 * The view must have nonzero width and height on the first call, as Bitmap.createBitmap
	 * rejects zero sizes.
	 */
	private void ensureBitmap() {
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
		} else {
			bitmap.eraseColor(Color.TRANSPARENT);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isInEditMode() || tabCount == 0) {
			return;
		}

		ensureBitmap();

		final int height = getHeight();

		indicatorPaint.setColor(coverColor);
		indicatorPaint.setXfermode(null);
		// FILL_AND_STROKE with stroke width lineWidth widens the cover rectangle by half the line
		// width on each side.
		indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		indicatorPaint.setStrokeWidth(lineWidth);

		// background and cover are drawn into the offscreen bitmap
		Drawable background = this.getResources().getDrawable(backgroundResId);
		// backgroundResId starts at 0 and must be set through setBackground to a valid drawable
		// before the first draw.
		background.setBounds(0, 0, this.getMeasuredWidth(),
				this.getMeasuredHeight());
		background.draw(this.canvas);

		// 未选中（-1）时不绘制覆盖区域
		if(selectedPosition>=0){
			indicatorPaint.setColor(coverColor);
			indicatorPaint.setAntiAlias(true);
			indicatorPaint.setFilterBitmap(true);
			indicatorPaint.setXfermode(xfermode);

			selectedTab = (TabTextView) tabsContainer.getChildAt(selectedPosition);
			float viewLeft=selectedTab.getLeft();
			float viewRight=selectedTab.getRight();
			
			// if mid offset move the cover towards the next tab
			if (positionOffset > 0f && selectedPosition < tabCount - 1) {

				nextTab = (TabTextView) tabsContainer
						.getChildAt(selectedPosition + 1);

				final float nextTabLeft = nextTab.getLeft();
				final float nextTabRight = nextTab.getRight();

				// Linear blend: with positionOffset 0.25, the selected tab spanning 0 to 100 and
				// the next spanning 100 to 200, the cover spans 25 to 125.
				viewLeft = (positionOffset * nextTabLeft)
						+ ((1f - positionOffset) * viewLeft);
				viewRight = (positionOffset * nextTabRight)
						+ ((1f - positionOffset) * viewRight);

				// Selected tab 1 at 100 to 200 (width 100), next at 200 to 300, offset 0.25:
				// viewLeft is 125, so 25 goes to both tabs, true for the selected one and false
				// for the next.
				selectedTab.setDividerLeft(viewLeft - selectedPosition
						* selectedTab.getMeasuredWidth(), true);
				nextTab.setDividerLeft(viewLeft - selectedPosition
						* nextTab.getMeasuredWidth(), false);
			}
			// Drawn into the offscreen canvas, so SRC_IN clips it to the background's opaque
			// pixels.
			this.canvas.drawRect(viewLeft, 0, viewRight, height, indicatorPaint);
		}

		

		// Copies the combined background and cover to the view first, so the tab text lands above
		// them.
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// draw tabs
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			canvas.save();
			drawTab = (TabTextView) tabsContainer.getChildAt(i);

			// Only at rest are divider positions reset to 0, with true solely for the selected
			// tab; during a swipe the values set above stay.
			if (positionOffset == 0f) {
				if (i == selectedPosition) {
					drawTab.setDividerLeft(0, true);
				} else {
					drawTab.setDividerLeft(0, false);
				}
			}

			// Each tab draws in its own coordinates, shifted by its left edge; save and restore
			// undo the shift for each tab.
			canvas.translate(drawTab.getLeft(), 0);
			drawTab.draw(canvas);
			canvas.restore();
		}

		dividerPaint.setColor(coverColor);
		dividerPaint.setStrokeWidth(lineWidth);
		// A line at the right edge of every tab but the last, so 4 tabs get 3 dividers.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), 0, tab.getRight(), height,
					dividerPaint);
		}
	}

	public void setScrollOffset(int scrollOffset) {
		this.scrollOffset = scrollOffset;
		invalidate();
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	/**
	 * An overload of View.setBackground(Drawable) taking a resource id, which onDraw loads on
	 * every draw.
	 */
	public void setBackground(int resid) {
		this.backgroundResId = resid;
		invalidate();
	}

	public void setLineWidth(int witdh) {
		this.lineWidth = witdh;
		invalidate();
	}

	/**
	 * Pushes both colors to the existing tabs; coverColor also paints the cover and the dividers
	 * in onDraw.
	 */
	public void setColor(int coverColor, int unCoverColor) {
		this.coverColor = coverColor;
		this.uncoverColor = unCoverColor;
		updateTabStyles();
	}

	public int getCoverColor() {
		return coverColor;
	}

	public int getUncoverColor() {
		return uncoverColor;
	}

	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		updateTabStyles();
	}

	public int getTextSize() {
		return textSize;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast expects the state built by onSaveInstanceState.
		SavedState s = (SavedState) state;
		super.onRestoreInstanceState(s.getSuperState());
		selectedPosition = s.position;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState state = new SavedState(superState);
		state.position =selectedPosition;
		return state;
	}

	/**
	 * The parcel holds the superclass state followed by one int; the Parcel constructor reads them
	 * back in that order.
	 */
	static class SavedState extends BaseSavedState {
		int position;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(position);
		}

		/**
		 * Android rebuilds saved state through this public static CREATOR field.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new ForMiSavedStateCreator();
	}
}
