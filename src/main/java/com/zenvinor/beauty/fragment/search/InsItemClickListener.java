/*
 * Opens the detail screen for a tapped organization, passing its user id as "id" and its name as
 * "name", then plays the open transition.
 */
package com.zenvinor.beauty.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiInsDetailActivity;
import com.zenvinor.beauty.R;

class InsItemClickListener implements AdapterView.OnItemClickListener {
	final OrganizationFragment fragment;

	InsItemClickListener(OrganizationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.activity,
				MiInsDetailActivity.class);
		// The click position is one ahead of the instances index, so position 1 reads
		// instances.get(0).
		intent.putExtra("id", fragment.instances.get(position - 1).getUserid());
		intent.putExtra("name", fragment.instances.get(position - 1).getName());
		fragment.activity.startActivity(intent);
		fragment.activity.overridePendingTransition(R.anim.act_open_enter,
				R.anim.act_open_exit);
	}
}
