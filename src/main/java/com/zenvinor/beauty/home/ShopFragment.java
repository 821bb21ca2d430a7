/*
 * Hosts the shop tabs. onCreateView inflates the layout and wires a LazyViewPager with
 * MainPagerAdapter2 and a styled ArcPagerSlidingTabStrip. It also binds the search icon to
 * SearchClickListener2 and the search bar layout to TabSwitchClickListener. Activity results are
 * forwarded to the adapter's expert and organization fragments when they exist.
 */
package com.zenvinor.beauty.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.MainPagerAdapter2;
import com.zenvinor.beauty.util.DensityUtil;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;
import com.zenvinor.beauty.widget.quickreturn.ArcPagerSlidingTabStrip;

public class ShopFragment extends Fragment {
    private View rootView;
    private MainPagerAdapter2 pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from XML are not applied
        // against the container.
        rootView = inflater.inflate(R.layout.tab_tab, null);

        initViews();

        return rootView;
    }

    /**
     * Needs onCreateView to have run, since rootView is set there. It smooth-scrolls to the tab
     * index kept in DiscoverFragment.selectedTab.
     */
    public void resetViewPagerPosition() {
        LazyViewPager viewPager = (LazyViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(DiscoverFragment.selectedTab, true);
    }


    private void initViews() {
        initPager();
        bindTabClick();
        bindSearchClick();
    }

    private void bindSearchClick() {
        View view = rootView.findViewById(R.id.tab_market_bnt_search_layout);
        // The search bar gets TabSwitchClickListener, which switches the activity's my_viewpager
        // to page 1.
        view.setOnClickListener(new TabSwitchClickListener(this));
    }

    private void initPager() {
        LazyViewPager viewPager = (LazyViewPager) rootView.findViewById(R.id.viewpager);
        pagerAdapter = new MainPagerAdapter2(getActivity());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        ArcPagerSlidingTabStrip tabStrip = (ArcPagerSlidingTabStrip) rootView.findViewById(R.id.tab_market_bnt_tab_layout);
        tabStrip.setViewPager(viewPager);
        // 14 dp converted to pixels so text size matches across screen densities.
        tabStrip.setTextSize(DensityUtil.dip2px(getActivity(),14));
        tabStrip.setBackground(R.drawable.tab_bar_bg_pink);
        tabStrip.setColor(Color.parseColor("#ffff6a98"), Color.parseColor("#fff7f5f6"));
        tabStrip.setLineWidth(DensityUtil.dip2px(getActivity(), 1));
    }

    private void bindTabClick() {
        View shopEntrance = rootView.findViewById(R.id.tab_market_bnt_search_ic);
        // The search icon opens the search screen through SearchClickListener2.
        shopEntrance.setOnClickListener(new SearchClickListener2(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child fragment is forwarded the result only when the adapter holds a non-null
        // reference to it.
        if (pagerAdapter.expertFragment!=null) {
            pagerAdapter.expertFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (pagerAdapter.organizationFragment!=null) {
            pagerAdapter.organizationFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
