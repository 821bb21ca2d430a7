/*
 * Gives the consult detail list its load-more behaviour: needUpdate asks for more when nearly all
 * rows are visible, and downRefresh starts a type 1 ConsultDetailListLoader that fetches the
 * current page without rebuilding items.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class ConsultDetailRefreshListener implements RefreshListener {
	final MiDoctorConsultDetailActivity activity;
	
	ConsultDetailRefreshListener(MiDoctorConsultDetailActivity initActivity) {
		activity=initActivity;
	}
	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when at most four rows are off screen, for example 10 visible of 14 in total.
		return visibleItemCount >= totalItemCount - 4;
	}

	@Override
	public void downRefresh() {
		new ConsultDetailListLoader(
				activity, 
				activity, 
				activity.items, 
				(RefreshListView) activity.findViewById(R.id.listView1), 1)
        .executeOnExecutor(ConsultDetailListLoader.THREAD_POOL_EXECUTOR, new String[0]);
	}

}
