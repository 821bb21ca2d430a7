/*
 * Handles a project picked in the search panel. A blank name is ignored, a new name past the limit
 * is refused with a toast, and anything else goes to tagSelector, which updates the selection.
 * Price and company are not used.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.diary.zan.TagSelectCallback;
import com.zenvinor.beauty.util.ToastUtils;

/**
 * A project picked in the search panel joins the selection, up to maxItems names.
 */
class ProjectAddCallback implements TagSelectCallback {

	final ProjectAddActivity activity;

	ProjectAddCallback(ProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result, String price, String company) {
		if (result == null || "".equals(result.trim())) {
			return;
		}
		// A name already selected skips the limit check, so picking it again at the limit still
		// reaches refreshListSelected.
		if (!activity.tagSelector.hasSame(result)
				&& activity.selectedItems.size() >= activity.maxItems) {
			ToastUtils.showCustomeToast(activity, "最多" + activity.maxItems + "个项目");
			return;
		}
		activity.tagSelector.refreshListSelected(result);
	}
}
