/*
 * Asks for confirmation before deleting a topic image; only the delete button gets a listener,
 * which removes the row at the stored position.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.nav.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
	final TopicImageAdapter adapter;
	int position;

	public DeleteClickListener(TopicImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog confirmDialog = new ConfirmDialog(adapter.activity);
		confirmDialog.show("提示", "是否刪除该数据?", "删除",
				new ConfirmDeleteListener(this), "取消", null);
	}

}
