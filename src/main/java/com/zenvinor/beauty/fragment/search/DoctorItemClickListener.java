/*
 * Opens the detail screen for a tapped doctor, passing its user id as "uid" and its name as
 * "name", then plays the open transition.
 */
package com.zenvinor.beauty.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiDocDetailActivity;
import com.zenvinor.beauty.R;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	final ExpertFragment fragment;
	DoctorItemClickListener(ExpertFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.activity, MiDocDetailActivity.class);
		// The click position is one ahead of the doctors index, so position 1 reads
		// doctors.get(0).
		intent.putExtra("uid", fragment.doctors.get(position - 1).getUser_id());
		intent.putExtra("name", fragment.doctors.get(position - 1).getUsername());
		fragment.activity.startActivity(intent);
		fragment.activity.overridePendingTransition(R.anim.act_open_enter,
				R.anim.act_open_exit);
	}
}
