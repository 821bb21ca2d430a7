/*
 * On click, passes the name and item level of the category at the stored position to
 * ActivityLauncher.go, with the flag set to false.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.nav.ActivityLauncher;

class CategoryClickListener implements View.OnClickListener {

	final CategoryListAdapter adapter;

	private final int position;

	CategoryClickListener(CategoryListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.go(adapter.activity,
				adapter.items.get(position).getName(),
				adapter.items.get(position).getItemlevel(), false);
	}
}
