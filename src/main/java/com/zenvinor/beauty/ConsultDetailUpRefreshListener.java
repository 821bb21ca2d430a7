/*
 * Restarts the consult detail talk list when it is pulled upward by running a type 2
 * ConsultDetailListLoader, which requests page 1 and rebuilds items from moreItems and the freshly
 * fetched talks.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.UpRefreshListener;

class ConsultDetailUpRefreshListener implements UpRefreshListener {
	final MiDoctorConsultDetailActivity activity;
	
	ConsultDetailUpRefreshListener(MiDoctorConsultDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void upRefresh() {
		//Refresh type 2 will refresh the whole list
		new ConsultDetailListLoader(
				activity, 
				activity, 
				activity.items, 
				(RefreshListView) activity.findViewById(R.id.listView1), 2)
        .executeOnExecutor(ConsultDetailListLoader.THREAD_POOL_EXECUTOR, new String[0]);

	}

}
