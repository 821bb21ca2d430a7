/*
 * Routes a tap in the followed-topics list: the slot one past the last loaded item opens the
 * add-focus screen, and any other position opens the topic screen for that item.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.model.ImageItem;

import java.util.HashMap;

class GuanZhuItemClickListener implements AdapterView.OnItemClickListener {

	final CenterMyHomePageActivity activity;

	GuanZhuItemClickListener(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The last position is the "add focus" entry after the list items
		if (position == this.activity.guanZhuList.size()) {
			ActivityNavigator.ActivityGoToRightOther(this.activity.context,
					FocusAddActivity.class);
		} else {
			// With three loaded items, positions 0 to 2 reach here and pass the item's name under
			// the key name; position 3 took the branch above.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("name", ((ImageItem) this.activity.guanZhuList.get(position))
					.getName());
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(this.activity.context,
					MiTopicActivity.class, params);
		}
	}

}
