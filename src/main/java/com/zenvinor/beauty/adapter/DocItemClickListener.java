/*
 * Opens the doctor detail screen for a tapped row of the consult list, passing that doctor's user
 * id and name.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiDocDetailActivity;
import com.zenvinor.beauty.R;

class DocItemClickListener implements AdapterView.OnItemClickListener {

	final ConsultTab2 owner;
	
	DocItemClickListener(final ConsultTab2 owner){
		
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
		Intent intent = new Intent(owner.owner.activity, MiDocDetailActivity.class);
		// pos is used directly as an index into the activity's albums list, the same list
		// HospitalAdapter displays, because the adapter's getItem returns no item.
		intent.putExtra("uid", owner.owner.activity.albums.get(pos).getUser_id());
		intent.putExtra("name", owner.owner.activity.albums.get(pos).getUsername());
		owner.owner.activity.startActivity(intent);
		// Must follow startActivity so the animation pair applies to that transition.
		owner.owner.activity.overridePendingTransition(R.anim.activity_show_present_right, R.anim.hold_main);
	}
}
