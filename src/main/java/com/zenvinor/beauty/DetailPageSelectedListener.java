/*
 * Loads the comment page the pager selects, passing the position as the page string; -1 is
 * ignored, and CommentPageLoadTask replaces the list.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.share.PageSelectListener;

class DetailPageSelectedListener implements PageSelectListener {
	
	final MiDetailActivity activity;
	
	DetailPageSelectedListener(MiDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		if (position != -1) {
			CommentPageLoadTask task = new CommentPageLoadTask(activity);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					String.valueOf(position));
		}
	}

}
