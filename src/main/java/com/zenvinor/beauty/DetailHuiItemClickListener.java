/*
 * Opens HuiProdcutDetailActivity for the tapped product and sends its id as the "hui" extra.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.model.ProductInfo;

class DetailHuiItemClickListener implements AdapterView.OnItemClickListener {

	final MiDetailActivity activity;

	DetailHuiItemClickListener(MiDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent toProduct = new Intent(activity,
				HuiProdcutDetailActivity.class);
		// activity.replies holds the tehui entries followed by the extras entries, as
		// TopicDetailLoadTask appends them, so position indexes that combined order.
		toProduct.putExtra(
				"hui",
				((ProductInfo) activity.replies
						.get(position)).getId());
		activity.startActivity(toProduct);
		activity.overridePendingTransition(R.anim.animation_open,
				R.anim.animation_close);
	}

}
