package com.zenvinor.beauty.widget.myviewpager;

import android.support.v4.view.ViewPager;

/**
 * Page events of a LazyViewPager or CustomViewPager: onPageScrolled, onPageSelected and
 * onPageScrollStateChanged, as the support ViewPager sends them.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
