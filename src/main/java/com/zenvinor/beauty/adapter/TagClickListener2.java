/*
 * Opens one tag by passing the activity, the item's tag, its other value and false to
 * ActivityLauncher.go.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.beauty.nav.ActivityLauncher;

class TagClickListener2 implements OnClickListener {

	TagClickListener2(TagAdapter2 adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	private final int position;
	final TagAdapter2 adapter;

	@Override
	public void onClick(View v) {
		ActivityLauncher.go(adapter.activity, adapter.items.get(position).getTag(), adapter.items.get(position).getOther(), false);
	}

}
