/*
 * Supplies the five pages of the main screen: DefaultFocus, DiscoverFragment, ShopFragment, the
 * cart fragment and AppState, at positions 0 to 4. Creating page 0 also stores it as the
 * activity's resultDelegate. Creating page 2 keeps it in the public shopFragment field for outside
 * access. Any position outside 0 to 4 yields null.
 */
package com.zenvinor.beauty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.zenvinor.beauty.MainHolderActivity;
import com.zenvinor.beauty.fragment.tehui.CartFragment;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.home.DefaultFocus;
import com.zenvinor.beauty.home.DiscoverFragment;
import com.zenvinor.beauty.home.ShopFragment;

public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	
	private MainHolderActivity activity;
	
	public ShopFragment shopFragment;
	
	public MainPagerAdapter(MainHolderActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when it has no fragment for that position, so
		// the stored references point to the instances it created.
		switch (position) {
		case 0:
			activity.resultDelegate = new DefaultFocus();
			return activity.resultDelegate;
		case 1:
			return new DiscoverFragment();
		case 2:
			shopFragment = new ShopFragment();
			return shopFragment;
		case 3:
			return CartFragment.newInstance();
		case 4:
			return new AppState();
		default:
			return null;
		}
	}

	@Override
	public int getCount() {
		return 5;
	}
	
	/**
	 * The empty body skips the superclass behaviour, so pages are never detached when they leave
	 * the pager's range.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		;
	}

}
