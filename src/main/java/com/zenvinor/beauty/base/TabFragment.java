/*
 * Base fragment that shows a strip of tabs above a LazyViewPager. A subclass supplies the tab list
 * through setYourTabName. initPager builds an OrderPagerAdapter on the child fragment manager,
 * binds the strip to the pager and styles the tabs. The selected tab is drawn larger, in the
 * highlight color, and is animated. TabPageListener repeats that styling on every page change,
 * reading the tabStrip and tabContainer fields that configureTabs fills.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.IdNameSerial;
import com.zenvinor.beauty.util.DensityUtil;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;
import com.zenvinor.beauty.widget.myviewpager.PageChangeListener;
import com.zenvinor.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public abstract class TabFragment extends Fragment {
    private ArrayList<IdNameSerial> tabNames;
    private LazyViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;
    public Context context;
    /**
     * Package-private so that TabPageListener can reset the strip's translation.
     */
    LazyViewPagerPagerSlidingTabStrip tabStrip;
    /**
     * The row of tab TextViews, filled in configureTabs and walked by TabPageListener on each page
     * selection.
     */
    LinearLayout tabContainer;
    private View rootView;
    public ServerApi adapterHelper;
    /**
     * Created by the field initializer, before onCreateView, so it already exists when
     * configureTabs attaches it.
     */
    private PageChangeListener pageListener = new TabPageListener(this);

    /**
     * 设置每个标签页对应的文本值
     */
    public abstract ArrayList<IdNameSerial> setYourTabName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forum, null);
        context = getActivity();
        adapterHelper = new ServerApi(context);

        // initViews must run first, because initPager uses the viewPager and tabStrip that it
        // looks up.
        initViews();
        initPager();
        return rootView;
    }

    private void initViews() {
        tabStrip = (LazyViewPagerPagerSlidingTabStrip) rootView
                .findViewById(R.id.tabs);
        viewPager = (LazyViewPager) rootView.findViewById(R.id.pager);

    }

    private void initPager() {
        tabNames = setYourTabName();
        // Pages are held by this fragment's child manager, not by the activity's fragment manager.
        pagerAdapter = new OrderPagerAdapter(this,
                getChildFragmentManager(), tabNames);

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // configureTabs reads the strip's first child as the tab row, so it runs after
        // setViewPager has bound the strip.
        configureTabs();
    }

    private void configureTabs() {
        tabStrip.setAllCaps(false);// 去除所有字大写
        tabStrip.setShouldExpand(true);
        // The strip's size is given in pixels converted from 13dp. The per-tab sizes set below go
        // through TextView.setTextSize, which takes sp.
        tabStrip.setTextSize(DensityUtil.dip2px(context, 13));
        tabStrip.setUnderlineHeight(DensityUtil.dip2px(context, 1));
        tabStrip.setUnderlineColorResource(R.color.grey_color);
        tabStrip.setDividerColor(getResources().getColor(
                android.R.color.transparent));
        tabStrip.setIndicatorColorResource(R.color.recommend_title_color);// 设置选择项的底线颜色
        tabStrip.setIndicatorHeight(DensityUtil.dip2px(context, 4));
        tabStrip.setDividerPadding(DensityUtil.dip2px(context, 4));
        tabStrip.setSmoothScrollingEnabled(true);
        tabStrip.setUnderLineWidth(80);
        tabStrip.setOnPageChangeListener(pageListener);

        // The strip's first child is taken to be a LinearLayout holding one TextView per tab. The
        // casts here and below depend on that layout.
        tabContainer = (LinearLayout) tabStrip.getChildAt(0);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tabTextView = (TextView) tabContainer.getChildAt(i);
            // Only the first tab starts highlighted and animated; every other tab gets the smaller
            // size and the plain color.
            if (i == 0) {
                tabTextView.setTextSize(16);
                tabTextView.setTextColor(getResources().getColor(
                        R.color.recommend_title_color));
                animateTab(tabTextView);
            } else {
                tabTextView.setTextSize(13);
                tabTextView.setTextColor(getResources().getColor(
                        R.color.tab_title_color));
            }
        }
    }

    /**
     * Plays a 300 ms deceleration animation that fades the tab to fully transparent and shrinks it
     * to half size on both axes. The three animators are joined with with, so they start together.
     * AnimationEndListener receives the fragment and the tab when the set ends.
     */
    void animateTab(TextView tab) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tab, "alpha", 1f, 0f);
        animatorSet.play(alpha)
                .with(ObjectAnimator.ofFloat(tab, "scaleX", 1f, 0.5f))
                .with(ObjectAnimator.ofFloat(tab, "scaleY", 1f, 0.5f));
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimationEndListener(this, tab));
        animatorSet.start();
    }
}
