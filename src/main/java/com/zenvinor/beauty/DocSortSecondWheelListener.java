package com.zenvinor.beauty;

import com.zenvinor.beauty.widget.ScrollListener;
import com.zenvinor.beauty.widget.Wheel;

/**
 * Drives the second wheel: it hides the photo while scrolling and slides it back afterwards, with
 * no reload.
 */
class DocSortSecondWheelListener implements ScrollListener {
	final MiDocSortActivity activity;
	
	DocSortSecondWheelListener(MiDocSortActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onScrollingStarted(Wheel wheel) {
		// Set before isPartialScroll is checked, so the check already sees this wheel as moving.
		activity.rightOpen=true;
		if(activity.isPartialScroll())
			activity.photoView.startAnimation(activity.createSlideOutAnim());
	}
	@Override
	public void onScrollingFinished(Wheel wheel) {
		// Cleared before isIdle is checked, so only the first wheel's state can still block the
		// slide-in.
		activity.rightOpen=false;
		if(activity.isIdle())
		//If one scroll is finished and no other scroll has started then animate photo into view
		activity.photoView.startAnimation(activity.createSlideInAnim());
	}

}
