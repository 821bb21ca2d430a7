/*
 * Opens the detail screen for a tapped post, passing the weibo_id of the entry in
 * activity.meiTieList at the tapped position.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.model.PostDetail2;

import java.util.HashMap;

class MeiTieItemClickListener implements AdapterView.OnItemClickListener {

	final CenterMyHomePageActivity activity;

	MeiTieItemClickListener(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The list is filled by LoadMeiTieTask, so grid positions must match its order, and each
		// element must be a PostDetail2 or the cast fails.
		params.put("weibo_id", ((PostDetail2) this.activity.meiTieList.get(position))
				.getWeibo_id());
		ActivityNavigator.ActivityGoToRightOtherWithIntentKey(this.activity.context,
				MiDetailActivity.class, params);
	}

}
