/*
 * Opens the region selection screen with the filter's current selection. Request code 1 is the one
 * ExpertFragment.onActivityResult checks for before applying the returned region and reloading.
 */
package com.zenvinor.beauty.fragment.search;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.MiDocSelectActivity;
import com.zenvinor.beauty.R;

// 医生的区域搜索
class DoctorSelectClickListener implements View.OnClickListener {
	final ExpertFragment fragment;
	DoctorSelectClickListener(ExpertFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(fragment.activity,
				MiDocSelectActivity.class);
		in.putExtra("selection", fragment.filter.getSelection());
		fragment.activity.startActivityForResult(in, 1);
		fragment.activity.overridePendingTransition(R.anim.act_open_enter,
				R.anim.act_open_exit);
	}
}
