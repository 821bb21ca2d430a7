/*
 * Tracks scrolling of the first wheel on the doctor sort screen through the activity's leftOpen
 * flag. When a scroll starts it slides photoView out if the activity reports a partial scroll, and
 * when scrolling finishes and the activity is idle it starts a DocSortLoadTask for the selected
 * city.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.widget.ScrollListener;
import com.zenvinor.beauty.widget.Wheel;

class DocSortFirstWheelListener implements ScrollListener {
	final MiDocSortActivity activity;
	
	DocSortFirstWheelListener(MiDocSortActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onScrollingStarted(Wheel wheel) {
		activity.leftOpen=true;
		if(activity.isPartialScroll())
			activity.photoView.startAnimation(activity.createSlideOutAnim());
	}
	@Override
	public void onScrollingFinished(Wheel wheel) {
		activity.leftOpen=false;
		// The city wheel's current adapter item becomes the task's argument, which DocSortLoadTask
		// passes to fetchDoctors.
		if(activity.isIdle()){
			//Refresh      
			new DocSortLoadTask(activity,activity.cityWheel.getAdapter().getItem(activity.cityWheel.getCurrentItem()))
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
	}

}
