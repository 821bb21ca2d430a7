/*
 * Turns each edit of the search field into a tag lookup for the owning panel.
 */
package com.zenvinor.beauty.diary.zan;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

/**
 * Searches the panel's type for the typed keyword on every change; an empty field clears the
 * results.
 */
class SearchTextWatcher implements TextWatcher {
	final TagSearchPanel owner;

	SearchTextWatcher(TagSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed first, so a field holding only spaces counts as empty and clears the
		// list.
		String keyword = s.toString().trim();
		if (keyword.length() == 0) {
			// Clearing the shared list alone would leave stale rows on screen, so the adapter is
			// told the data changed.
			owner.tagItems.clear();
			((BaseAdapter) owner.resultList.getAdapter()).notifyDataSetChanged();
		} else {
			// Every edit starts its own task. The thread-pool executor lets these tasks run in
			// parallel instead of waiting in the default serial queue.
			new TagSearchTask(owner, keyword).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
