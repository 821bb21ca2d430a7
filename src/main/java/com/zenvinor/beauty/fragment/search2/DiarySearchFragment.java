/*
 * Builds the diary search results page: it inflates a grid, binds it to the shared diaries list,
 * then starts a page-1 search with the keyword typed into the host activity. DiarySearchLoadTask
 * fetches pages into diaries and advances page. DiarySearchRefreshListener asks for the next page
 * when the grid scrolls near its end.
 */
package com.zenvinor.beauty.fragment.search2;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.DailyListAdapter2;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.ShareNote;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.gridview.instant.RefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class DiarySearchFragment {

	/**
	 * Set by startSearch; the load task sends it as the "p" parameter.
	 */
	String keyword;
	int page = 1;
	Activity activity;
	/**
	 * The adapter and every load task share this list, so entries loaded into it appear in the
	 * grid.
	 */
	List<ShareNote> diaries = new ArrayList();
	View view;

	public DiarySearchFragment(Activity activity) {
		this.activity = activity;
	}

	public View onCreateView(boolean isSearchPaused) {
		view = activity.getLayoutInflater().inflate(R.layout.com_search_diary, null);
		// When the search is paused, only the progress panel is hidden; no grid wiring or request
		// happens.
		if (isSearchPaused) {
			view.findViewById(R.id.ll_progress).setVisibility(View.GONE);
		} else {
			RefreshGridView gv = (RefreshGridView) view.findViewById(R.id.rgv_notes);
			gv.setFooter(activity.getLayoutInflater().inflate(R.layout.com_ms_footer, null), new FooterFactory());
			gv.setAdapter(new DailyListAdapter2(activity, diaries));
			gv.setOnDownRefreshListener(new DiarySearchRefreshListener(this, gv));
			BackTopHelper.initBackTop(activity, view, gv, null);
			startSearch();
		}
		return view;
	}
	
	public void startSearch() {
		// Read from the activity rather than view, so the host activity must contain et_keyword;
		// page resets to 1 so a new keyword starts from the first page.
		keyword = ((EditText) activity.findViewById(R.id.et_keyword)).getText().toString();
		page = 1;
		new DiarySearchLoadTask(this, activity, diaries,
				(RefreshGridView) view.findViewById(R.id.rgv_notes), 0).executeOnExecutor(DiarySearchLoadTask.THREAD_POOL_EXECUTOR);
	}
	
}
