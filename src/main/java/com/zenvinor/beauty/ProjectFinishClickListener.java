/*
 * Done-button handler that checks the selection before the project picker closes.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.util.ToastUtils;

/**
 * The done button: asks for the price first when the caller wants one, else returns the chosen
 * projects.
 */
class ProjectFinishClickListener implements View.OnClickListener {

	final ProjectAddActivity activity;

	ProjectFinishClickListener(ProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty selection only shows a toast and keeps the screen open.
		if (activity.selectedItems.isEmpty()) {
			ToastUtils.showCustomeToast(activity, "请选择项目");
		} else if (activity.needPrice) {
			activity.showInputPanel();
		} else {
			ProjectConfirmClickListener.returnResult(activity, null);
		}
	}
}
