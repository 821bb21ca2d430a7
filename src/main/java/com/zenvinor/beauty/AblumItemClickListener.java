/*
 * Handles a tap on an album grid cell by hiding the grid and smoothly scrolling the album pager to
 * the page at the tapped position.
 */
package com.zenvinor.beauty;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

class AblumItemClickListener implements AdapterView.OnItemClickListener {

	final AblumActivity activity;

	AblumItemClickListener(AblumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.hideGridView();
		ViewPager defaultViewpager = ((ViewPager) this.activity
				.findViewById(R.id.ablumPager));
		// The grid position is used directly as the page index.
		defaultViewpager.setCurrentItem(position, true);
	}

}
