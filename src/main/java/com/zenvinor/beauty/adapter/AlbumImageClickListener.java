/*
 * Opens the full-screen image viewer on one picture of the detail page's album, picked by the
 * index fixed when the listener is attached to a thumbnail.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.nav.ImageViewer;

class AlbumImageClickListener implements View.OnClickListener {

	final MainViewBuilder owner;
	
	private final int index;
	
	AlbumImageClickListener(final MainViewBuilder owner, final int index){
		
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View view) {
		
		// The album entry is looked up at click time and cast to String, so the list must still
		// hold a String at this index.
		ImageViewer.show(owner.owner.activity, (String)owner.owner.activity.detail.getAblum().get(index));
	}
}
