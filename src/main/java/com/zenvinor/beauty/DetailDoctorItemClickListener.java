/*
 * Opens MiDocDetailActivity for the tapped doctor of the loaded topic, with the row position
 * indexing topic.getDoctor().
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.model.DoctorInfo;

class DetailDoctorItemClickListener implements AdapterView.OnItemClickListener {

	final MiDetailActivity activity;

	DetailDoctorItemClickListener(MiDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent toDoctor = new Intent(activity,
				MiDocDetailActivity.class);
		// Both uid and name are sent; on the doctor page DoctorInfoLoadTask looks up by docUid
		// when it is set and by docName otherwise.
		toDoctor.putExtra(
				"uid",
				((DoctorInfo) activity.topic.getDoctor()
						.get(position)).getUid());
		toDoctor.putExtra(
				"name",
				((DoctorInfo) activity.topic.getDoctor()
						.get(position)).getUname());
		activity.startActivity(toDoctor);
		activity.overridePendingTransition(R.anim.animation_open,
				R.anim.animation_close);
	}

}
