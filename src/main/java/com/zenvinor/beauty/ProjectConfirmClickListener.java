/*
 * Ends the project picker. onClick reads the trimmed price field, then returnResult packs the
 * selected names and that price into the result intent and closes the screen.
 * ProjectFinishClickListener also calls returnResult, with no price.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.model.TreeNode;

/**
 * The price panel's confirm button: returns the chosen projects with the entered price.
 */
class ProjectConfirmClickListener implements View.OnClickListener {

	final ProjectAddActivity activity;

	ProjectConfirmClickListener(ProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String price = ((TextView) activity.findViewById(R.id.tv_revise_money))
				.getText().toString().trim();
		returnResult(activity, price);
	}

	/**
	 * "result" holds the names joined by commas, the form the screen's "params" extra takes;
	 * "price" may be null. TagSearchPanel.onActivityResult reads both.
	 */
	static void returnResult(ProjectAddActivity activity, String price) {
		StringBuilder names = new StringBuilder();
		for (TreeNode node : activity.selectedItems) {
			// A comma goes before every name but the first. Two names A and B give "A,B", and an
			// empty selection gives an empty string.
			if (names.length() > 0) {
				names.append(',');
			}
			names.append(node.getName());
		}
		Intent data = new Intent();
		data.putExtra("result", names.toString());
		data.putExtra("price", price);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
