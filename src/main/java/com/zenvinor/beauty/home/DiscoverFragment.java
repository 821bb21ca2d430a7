/*
 * Discover page with three tab buttons, a search button and a tab strip over a lazy pager.
 * initLayout computes the static tabHeight, wires each button to a small listener class, styles
 * the strip and binds it to a HomePagerAdapter. The tab buttons do not switch this fragment's own
 * pager. Instead they call selectTab, which records the index in the static selectedTab and
 * scrolls the activity's main pager to page 2.
 */
package com.zenvinor.beauty.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.HomePagerAdapter;
import com.zenvinor.beauty.util.DensityUtil;
import com.zenvinor.beauty.widget.myviewpager.CustomViewPager;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;
import com.zenvinor.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

public class DiscoverFragment extends Fragment {
    private View rootView;
    /**
     * Static so that another fragment can read it after selectTab runs; it starts at 0.
     */
    public static int selectedTab = 0;
    private HomePagerAdapter pagerAdapter;
    LazyViewPagerPagerSlidingTabStrip tabStrip;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_discover, null);
        initLayout();
        return rootView;
    }

    private void initLayout() {
        // Computed before anything else: 95 dp in pixels for the screen density, kept in the
        // static tabHeight for other classes to read.
        tabHeight = DensityUtil.dip2px(getActivity(), 95f);
        setupTabOneClick();
        setupTabTwoClick();
        setupTabThreeClick();
        setupSearchClick();
        setupTabStrip();
        setupPager();
    }

    private void setupTabOneClick() {
        rootView.findViewById(R.id.btn_discover_tab_one)
                .setOnClickListener(new TabOneClickListener(this));
    }

    private void setupTabTwoClick() {
        rootView.findViewById(R.id.btn_discover_tab_two)
                .setOnClickListener(new TabTwoClickListener(this));
    }

    private void setupTabThreeClick() {
        rootView.findViewById(R.id.btn_discover_tab_three).setOnClickListener(new TabThreeClickListener(this));
    }
    /**
     * Stores index in the static selectedTab, then smooth-scrolls the main pager to page 2, whose
     * ShopFragment opens that tab.
     */
    void selectTab(int index) {
        // Looked up in the activity rather than in rootView, because this pager belongs to the
        // hosting activity's layout.
        CustomViewPager contentPager = (CustomViewPager) getActivity().findViewById(R.id.my_viewpager);
        DiscoverFragment.selectedTab = index;
        contentPager.setCurrentItem(2, true);
    }
    private void setupSearchClick() {
        rootView.findViewById(R.id.btn_search_in_tag).setOnClickListener(new SearchClickListener(this));
    }

    private void setupTabStrip() {
        tabStrip = (LazyViewPagerPagerSlidingTabStrip) rootView.findViewById(R.id.discover_tab_strip);
        tabStrip.setTabTypefaceStyle(Typeface.NORMAL);
        tabStrip.setAllCaps(false);

        tabStrip.setShouldExpand(true);
        tabStrip.setTextColor(Color.parseColor("#ff616161"));
        // The strip receives a pixel size converted from 14 dp.
        tabStrip.setTextSize(DensityUtil.dip2px(getActivity(), 14f));
        // divider
        tabStrip.setUnderlineHeight(DensityUtil.dip2px(getActivity(), 0.5f));
        tabStrip.setUnderlineColorResource(R.color.tab_underline_color);
        // Transparent dividers hide the lines between tabs while the divider padding still
        // applies.
        tabStrip.setDividerColor(getActivity().getResources().getColor(
                android.R.color.transparent));

        // indicator
        tabStrip.setIndicatorColorResource(R.color.tab_indicator_color);
        tabStrip.setIndicatorHeight(DensityUtil.dip2px(getActivity(), 4f));

        tabStrip.setDividerPadding(DensityUtil.dip2px(getActivity(), 4f));
        tabStrip.setSmoothScrollingEnabled(true);
        // TabPageChangeListener receives page changes through the strip rather than from the pager
        // directly.
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void setupPager() {
        LazyViewPager contentPager = (LazyViewPager) rootView
                .findViewById(R.id.discover_content_pager);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate them.
        contentPager.setOffscreenPageLimit(2);
        pagerAdapter = new HomePagerAdapter(getActivity());
        contentPager.setAdapter(pagerAdapter);

        // The strip is bound only after the pager has its adapter. The first tab view then exists
        // for the recolouring below.
        tabStrip.setViewPager(contentPager);
        // Reaches into the strip's first child container and colours the first tab's text pink by
        // hand, so the initially selected tab stands out from the grey ones.
        TextView tv = (TextView) ((ViewGroup) tabStrip.getChildAt(0)).getChildAt(0);
        tv.setTextColor(Color.parseColor("#fffc85b6"));
    }

    /**
     * Set in initLayout, so it is 0 until a DiscoverFragment has created its view.
     */
    static public int tabHeight;
}
