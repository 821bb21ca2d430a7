/*
 * Click handler for one ProjectListAdapter cell. It reads the item name at its stored index and
 * runs an ItemInfoTask with that name on AsyncTask's thread pool, so repeated clicks can run tasks
 * in parallel.
 */
package com.zenvinor.beauty.adapter;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.model.ProcedureInfo;

class ItemDetailController implements View.OnClickListener {
	final ProjectListAdapter adapter;
	private int position;
	ProcedureInfo tagItem ;

	public ItemDetailController(ProjectListAdapter groupListAdapter, int index) {
		this.adapter = groupListAdapter;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		new ItemInfoTask(this,adapter.items.get(position).getName()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}


}
