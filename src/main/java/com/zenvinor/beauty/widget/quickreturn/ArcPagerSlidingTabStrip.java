/*
 * Draws a horizontally scrolling tab strip bound to a LazyViewPager, with one equal-width text tab
 * per adapter page. setViewPager hooks a page listener into the pager and builds the tabs through
 * notifyDataSetChanged. On each draw the background drawable goes into an offscreen bitmap, and
 * the cover color is laid over the selected tab's span in SRC_IN mode, so it appears only where
 * the background is opaque. The bitmap is then copied to the view, and the tabs and dividers are
 * painted above it. The package-private selectedPosition and positionOffset fields drive where the
 * cover sits.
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
 * 选项卡条：选中区域以覆盖色绘制在背景图上。
 */
public class ArcPagerSlidingTabStrip extends HorizontalScrollView {

	private final PageListener pageListener = new PageListener(this);
	public PageChangeListener pageChangeListener;
	private LinearLayout.LayoutParams tabLayoutParams;
	private Paint indicatorPaint;
	private Paint dividerPaint;

	private int tabCount;
	/**
	 * Tab under the cover; it starts at 0, so the first tab is covered from the first draw, and it
	 * is saved to and restored from SavedState.
	 */
	int selectedPosition=0;
	/**
	 * Progress from the selected tab toward the next; onDraw interpolates the cover by it, and
	 * exactly 0 resets every tab's divider state.
	 */
	float positionOffset = 0;
	/**
	 * Gap in pixels kept left of the target tab by scrollToTab.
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
	 * Offscreen layer sized once by ensureBitmap and cleared to transparent on every later draw.
	 */
	private Bitmap bitmap;

	/**
	 * SRC_IN keeps the source only where the destination already has alpha, so the cover follows
	 * the background's shape.
	 */
	private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	private Paint bitmapPaint = new Paint();

	/**
	 * Canvas over bitmap; within onDraw it is this.canvas, while the parameter canvas is the
	 * view's own.
	 */
	private Canvas canvas;

	private TabTextView nextTab;
	private TabTextView selectedTab;
	private TabTextView drawTab;

	/**
	 * The constructor reads index 0 (textSize) as a pixel size and keeps 14 when the attributes
	 * give none.
	 */
	private static final int[] TEXT_ATTRS = new int[] {
			 android.R.attr.textSize, android.R.attr.textColor };

	public ArcPagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public ArcPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcPagerSlidingTabStrip(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport stretches the container to at least the strip's width; willNotDraw false
		// makes this ViewGroup run onDraw.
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

		// One shared instance: width 0 with weight 1 gives every tab an equal share of the width.
		tabLayoutParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1);
	}

	/**
	 * Call before notifyDataSetChanged, which dereferences viewPager; an adapterless pager raises
	 * IllegalStateException after the field is already set.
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
		// Every adapter page gets a tab, so 5 pages yield tabs 0 to 4.
		this.tabCount = viewPager.getAdapter().getCount();

		for (int i = 0; i < tabCount; i++) {
			// toString is called on each title, so none may be null.
			addTextTab(i, viewPager.getAdapter().getPageTitle(i)
					.toString());
		}

		updateTabStyles();

		getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutListener(this));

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
		tabView.setOnClickListener(new TabClickListener(this,position));

		// Adding at position keeps child index equal to page index for the getChildAt calls in
		// scrollToTab and onDraw.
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
	 * Scroll target is the tab's left plus positionOffset pixels, minus scrollOffset unless both
	 * are 0: left 300, offset 0 and scrollOffset 52 give 248; tab 0 at offset 0 gives 0.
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

		// Skips scrollTo when the target matches the previous one.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}

	}

	/**
	 * The first call needs a nonzero width and height, since Bitmap.createBitmap rejects zero
	 * sizes.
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
		// The stroke of width lineWidth widens the cover by half that width on each side.
		indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		indicatorPaint.setStrokeWidth(lineWidth);

		// background and cover are drawn into the offscreen bitmap
		Drawable background = this.getResources().getDrawable(backgroundResId);
		// backgroundResId is 0 until setBackground supplies a valid drawable id, which must happen
		// before the first draw.
		background.setBounds(0, 0, this.getMeasuredWidth(),
				this.getMeasuredHeight());
		background.draw(this.canvas);

		indicatorPaint.setColor(coverColor);
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setFilterBitmap(true);
		indicatorPaint.setXfermode(xfermode);

		// selectedPosition must be a valid child index here, because it is used unchecked.
		selectedTab = (TabTextView) tabsContainer.getChildAt(selectedPosition);
		float viewLeft=selectedTab.getLeft();
		float viewRight=selectedTab.getRight();
		
		// if mid offset move the cover towards the next tab
		if (positionOffset > 0f && selectedPosition < tabCount - 1) {

			nextTab = (TabTextView) tabsContainer
					.getChildAt(selectedPosition + 1);

			final float nextTabLeft = nextTab.getLeft();
			final float nextTabRight = nextTab.getRight();

			// With positionOffset 0.5, the selected tab at 0 to 100 and the next at 100 to 200,
			// the cover spans 50 to 150.
			viewLeft = (positionOffset * nextTabLeft)
					+ ((1f - positionOffset) * viewLeft);
			viewRight = (positionOffset * nextTabRight)
					+ ((1f - positionOffset) * viewRight);

			// Tabs of equal width, selected tab 1 at 100 to 200, offset 0.5: viewLeft is 150, so
			// 50 is passed to both tabs, true for the selected one and false for the next.
			selectedTab.setDividerLeft(viewLeft - selectedPosition
					* selectedTab.getMeasuredWidth(), true);
			nextTab.setDividerLeft(viewLeft - selectedPosition
					* nextTab.getMeasuredWidth(), false);
		}

		// Drawn into the offscreen canvas, where SRC_IN clips it to the opaque background pixels.
		this.canvas.drawRect(viewLeft, 0, viewRight, height, indicatorPaint);

		// The background and cover land on the view before any tab, leaving the text on top.
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// draw tabs
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			canvas.save();
			drawTab = (TabTextView) tabsContainer.getChildAt(i);

			// At rest, every divider position returns to 0, with true only for the selected tab.
			if (positionOffset == 0f) {
				if (i == selectedPosition) {
					drawTab.setDividerLeft(0, true);
				} else {
					drawTab.setDividerLeft(0, false);
				}
			}

			// Shifts to the tab's left edge so it draws in its own coordinates; restore undoes the
			// shift.
			canvas.translate(drawTab.getLeft(), 0);
			drawTab.draw(canvas);
			canvas.restore();
		}

		dividerPaint.setColor(coverColor);
		dividerPaint.setStrokeWidth(lineWidth);
		// Dividers sit at the right edge of all tabs but the last: 5 tabs get 4 lines.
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
	 * Overloads View.setBackground(Drawable) with a resource id that onDraw reloads on every draw.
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
	 * Applies both colors to the existing tabs; coverColor also paints the cover and the dividers.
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
		// Expects the SavedState produced by onSaveInstanceState.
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
	 * The superclass state is written first and position after it; the Parcel constructor reads
	 * them back in that order.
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
		 * Android recreates saved state through this public static CREATOR field.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
