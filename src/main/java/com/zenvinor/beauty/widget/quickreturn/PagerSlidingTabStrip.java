/*
 * setViewPager builds one tab per adapter page and installs PagerListener on the pager. That
 * listener stores the page position and fraction, scrolls the strip, redraws and forwards events
 * to the delegate. onDraw paints the indicator, the full-width underline and the dividers from
 * that stored position. Style setters either restyle the existing tabs at once or only redraw, so
 * they work before or after setViewPager.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tabs for a ViewPager: one TextView per page title in a LinearLayout (the
 * strip's child 0), a tap shows that page, and an indicator line under the tabs follows the
 * pager while it scrolls. Page events go on to the listener of setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements View.OnClickListener {

	/**
	 * The strip's only child; tab order in it is page order, which onClick relies on.
	 */
	private final LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private final PagerListener pagerListener = new PagerListener();

	/**
	 * Page index and scroll fraction from the last onPageScrolled; onDraw interpolates the
	 * indicator from these.
	 */
	private int currentPosition;
	private float currentPositionOffset;
	/**
	 * Remembers the last scroll target so repeated scroll callbacks to the same x skip scrollTo.
	 */
	private int lastScrollX;

	private final Paint rectPaint = new Paint();
	private final Paint dividerPaint = new Paint();

	private int indicatorColor = 0xFFE8507A;
	private int underlineColor = 0xFFDDDDDD;
	private int dividerColor = 0xFFDDDDDD;
	private int tabTextColor = 0xFF333333;
	private boolean shouldExpand;
	private boolean textAllCaps = true;
	private int tabTypefaceStyle = Typeface.BOLD;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	private int scrollOffset;
	private int textSize;
	/** Width of the indicator line centred under its tab; 0 spans the whole tab. */
	private int underLineWidth;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// fillViewport stretches the tab row to the strip's width when the tabs are narrower. A
		// ViewGroup skips onDraw unless setWillNotDraw(false) is set.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Sizes are stored in pixels; at density 2 these are 6, 2, 24, 32 and 104 px.
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
		tabPadding = dp(16);
		scrollOffset = dp(52);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());

		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dp(1));
	}

	private int dp(float value) {
		// Truncates, so dp(1) at density 1.5 is 1 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * The pager must have its adapter: one tab is made for each of its pages.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener already on the pager; other code gets page events via
		// setOnPageChangeListener.
		pager.setOnPageChangeListener(pagerListener);

		// Calling this again rebuilds the tabs from the adapter's current page count and titles.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(this);
			tabsContainer.addView(tab);
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0;
		// The styles are applied after the tabs are created, since updateTabStyles only touches
		// existing children.
		updateTabStyles();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	@Override
	public void onClick(View tab) {
		// The page is the tab's index among the container's children.
		pager.setCurrentItem(tabsContainer.indexOfChild(tab));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			if (shouldExpand) {
				// Zero width with weight 1 gives every tab an equal share of the row.
				tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
				tab.setPadding(0, 0, 0, 0);
			} else {
				tab.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));
				tab.setPadding(tabPadding, 0, tabPadding, 0);
			}
			// PX, because textSize already holds pixels from the constructor or setTextSize.
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTypeface(null, tabTypefaceStyle);
			tab.setTextColor(tabTextColor);
			tab.setAllCaps(textAllCaps);
		}
	}

	private void scrollToChild(int position, int offset) {
		// A page without a tab does not scroll the strip.
		if (position >= tabsContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The first tab at rest keeps scroll 0. Any other position leaves scrollOffset of room on
		// the left. With a tab left of 300 and scrollOffset 104, the target is 196.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = tabsContainer.getChildCount();
		// With no tabs, or a page beyond them, nothing is drawn at all, not even the underline.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
			return;
		}
		final int height = getHeight();

		// indicator under the current tab, moving towards the next one while the pager scrolls
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend toward the next tab. With current 0..100, next 100..250 and offset 0.4,
			// the indicator spans 40..160.
			left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
		}
		// A fixed width keeps the blended centre. With a centre of 100 and width 40, it spans
		// 80..120.
		if (underLineWidth > 0) {
			float centre = (left + right) / 2;
			left = centre - underLineWidth / 2f;
			right = centre + underLineWidth / 2f;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);

		// underline across the whole strip
		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// dividers between the tabs
		dividerPaint.setColor(dividerColor);
		// One divider at the right edge of each tab except the last.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding,
					dividerPaint);
		}
	}

	public void setAllCaps(boolean textAllCaps) {
		this.textAllCaps = textAllCaps;
		updateTabStyles();
	}

	public void setTabTypefaceStyle(int style) {
		this.tabTypefaceStyle = style;
		updateTabStyles();
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		updateTabStyles();
	}

	public void setTextColor(int textColor) {
		this.tabTextColor = textColor;
		updateTabStyles();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setUnderlineColorResource(int resId) {
		// The resource id is resolved to a colour value here, so later resource changes are not
		// seen.
		this.underlineColor = getResources().getColor(resId);
		invalidate();
	}

	public void setUnderLineWidth(int underLineWidthPx) {
		this.underLineWidth = underLineWidthPx;
		invalidate();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setDividerPadding(int dividerPaddingPx) {
		this.dividerPadding = dividerPaddingPx;
		invalidate();
	}

	public void setIndicatorColorResource(int resId) {
		this.indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		this.indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	private class PagerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The position is stored even past the last tab; onDraw then skips drawing.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (position < tabsContainer.getChildCount()) {
				scrollToChild(position, (int) (positionOffset
						* tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// Once the pager settles, the scroll snaps to the start of the current tab.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
