/*
 * Receives the consult item list and appends a final entry for choosing other items. It binds the
 * list to the auto-wrapping layout through ConsultAdapter, using the activity's tagName. The item
 * layout then fades in while the loading-state view fades out.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.adapter.ConsultAdapter;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.model.NamedItem;
import com.zenvinor.beauty.model.TreeNode;
import com.zenvinor.beauty.nav.ItemGetListener;
import com.zenvinor.beauty.widget.AutoLineViewGroup;

import java.util.List;

 class ConsultItemsCallback implements ItemGetListener {
	 @Override
	public void onItemGetter(List<TreeNode> resultDataList, List<NamedItem> itemList) {
		NamedItem otherItems=new NamedItem();
		otherItems.setName("选择其他项目");
       	// The extra entry is added to the caller's own list, so it always ends up last and the
       	// caller sees the change.
       	itemList.add(otherItems);

      AutoLineViewGroup itemsLayout=(AutoLineViewGroup)activity.findViewById(R.id.consult_items_layout);
      itemsLayout.setAdapter(new ConsultAdapter(activity, itemList,activity.tagName));
      itemsLayout.startAnimation(new FadeInAnim().getAnim(itemsLayout));
      View refreshLayout=activity.findViewById(R.id.hang_state_view);
      refreshLayout.startAnimation(new FadeOutAnim().getAnim(refreshLayout));
	}

	final ConsultActivity activity;

	 ConsultItemsCallback(ConsultActivity activity) {
		super();
		this.activity = activity;
	}
 }
