/*
 * Fragment pager with two fixed tabs: position 0 creates a ReservationPage and position 1 a
 * ReservationConfirmFragment.
 */
package com.zenvinor.beauty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.zenvinor.beauty.fragment.reservation.ReservationConfirmFragment;
import com.zenvinor.beauty.fragment.reservation.ReservationPage;

public class TabFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        switch (position){
            case 0:
                fragment=new ReservationPage();
                break;
            case 1:
                fragment=new ReservationConfirmFragment();
                break;
            // Not reached while getCount returns 2; any other position would return null.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * The empty body never calls the superclass, so its handling of pages that leave the pager
     * does not run.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
