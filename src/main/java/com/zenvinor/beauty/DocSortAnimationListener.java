/*
 * Makes the activity's photoView visible as soon as the animation this listener is attached to
 * starts, so the view shows for the whole animation; end and repeat events do nothing.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.view.animation.Animation;

class DocSortAnimationListener implements Animation.AnimationListener {
	final MiDocSortActivity activity;
	
	DocSortAnimationListener(MiDocSortActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onAnimationStart(Animation ani) {
		activity.photoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
