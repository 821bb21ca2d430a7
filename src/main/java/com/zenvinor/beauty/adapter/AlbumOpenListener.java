/*
 * Opens the album screen when the detail page's "more" control is tapped, handing it the whole
 * album list and a slide-in animation.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.AblumActivity;
import com.zenvinor.beauty.R;

import java.io.Serializable;

class AlbumOpenListener implements View.OnClickListener {

	final MainViewBuilder owner;
	
	AlbumOpenListener(final MainViewBuilder owner){
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(owner.owner.activity, AblumActivity.class);
		// The list goes into the intent under the key "ablums" and must be serializable for the
		// cast to succeed.
		intent.putExtra("ablums", (Serializable)owner.owner.activity.detail.getAblum());
		owner.owner.activity.startActivity(intent);
		// Called after startActivity so the animation pair applies to the activity transition just
		// started.
		owner.owner.activity.overridePendingTransition(R.anim.activity_show_present_right, R.anim.hold_main);
	}
}
