/*
 * Serves fragments and tab titles to a ViewPager from lists handed in through setters, and reports
 * zero pages until setFragmentContentList is called.
 */
package com.zenvinor.beauty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.zenvinor.beauty.model.TextItem;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<TextItem> titles;

    private ArrayList<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitleList(List<TextItem> newTitles) {
        titles = newTitles;
    }

    public void setFragmentContentList(ArrayList<Fragment> newFragments) {
        fragments = newFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the superclass title when no list is set; a set list needs an entry for
        // every fragment.
        return titles != null ? titles.get(position).toString() : super.getPageTitle(position);
    }

    /**
     * The empty body does not call the superclass, so fragments leaving the window are not removed
     * or saved by it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
