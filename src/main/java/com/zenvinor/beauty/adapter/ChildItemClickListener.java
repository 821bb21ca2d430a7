/*
 * Toggles the selection of one child chip. A selected name is removed through the callback. An
 * unselected node is appended to the shared selectedItems list unless maxCount is already reached.
 * The tapped view's styling is changed in place, and then refreshAlvg is called on the callback.
 */
package com.zenvinor.beauty.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.util.ToastUtils;

class ChildItemClickListener implements OnClickListener {

	ChildItemClickListener(ChildItemAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	private final int position;
	final ChildItemAdapter adapter;

	@Override
	public void onClick(View v) {
		TextView nText=(TextView) v.findViewById(R.id.nameView);
		if (adapter.callback.hasSame(adapter.items.get(position).getName())) {
			adapter.callback.removeSame(adapter.items.get(position).getName());
			nText.setBackgroundResource(R.drawable.change_video_selector_rounded_stroke_bg_style);
			nText.setTextColor(Color.parseColor("#ff666666"));
		} else {
			// With maxCount 3 and three items already selected, the toast is shown and the method
			// returns before refreshAlvg, so nothing changes.
			if (adapter.selectedItems.size() >= adapter.maxCount) {
				ToastUtils.showCustomeToast(adapter.activity, "最多" + adapter.maxCount + "个项目");
				return;
			}
			adapter.selectedItems.add(adapter.items.get(position));
			nText.setBackgroundResource(R.drawable.change_video_selector_rounded_titlebar_bg_style);
			nText.setTextColor(Color.WHITE);
		}
		adapter.callback.refreshAlvg();
	}

}
