/*
 * Runs a search when the keyboard's search action fires: it moves the view pager to its first
 * page, gives it a new SearchPagerAdapter and hides the keyboard. Other editor actions return
 * false so default handling continues.
 */
package com.zenvinor.beauty;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.SearchPagerAdapter;
import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;

class MainSearchEditorListener implements TextView.OnEditorActionListener {
	final MiMainSearchActivity activity;
	
	MainSearchEditorListener(MiMainSearchActivity activity) {
		this.activity=activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        	LazyViewPager searchPager=(LazyViewPager) activity.findViewById(R.id.viewpager);
        	searchPager.setCurrentItem(0);
        	// A fresh adapter each time makes the pager rebuild its pages.
        	searchPager.setAdapter(new SearchPagerAdapter(activity, false));
        	KeyboardUtils.hideMethod(activity);
        	return true;
        }
		return false;
	}

}
