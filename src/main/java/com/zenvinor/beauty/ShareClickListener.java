/*
 * Shares the category's title, image and description with a page address ending in categoryId.
 * This relies on category having been filled by the detail load.
 */
package com.zenvinor.beauty;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final PointActivity activity;

	ShareClickListener(PointActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		activity.shareManager
				.share(activity.category.getTitle(),
						activity.category.getImgurl(),
						activity.category.getDesc(),
						"http://m.diaryshare.example/usershow/bigpic/"
								+ activity.categoryId, false);
	}

}
