/*
 * Opens the region selection screen with the filter's current selection. Request code 2 is the one
 * OrganizationFragment.onActivityResult checks for before applying the returned region and
 * reloading.
 */
package com.zenvinor.beauty.fragment.search;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.MiDocSelectActivity;
import com.zenvinor.beauty.R;

// 机构的地区搜索
class InsSelectClickListener implements View.OnClickListener {
	final OrganizationFragment fragment;
	InsSelectClickListener(OrganizationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Intent in = new Intent(fragment.activity,
				MiDocSelectActivity.class);
		in.putExtra("selection", fragment.filter.getSelection());
		fragment.activity.startActivityForResult(in, 2);
		fragment.activity.overridePendingTransition(R.anim.act_open_enter,
				R.anim.act_open_exit);
	}
}
