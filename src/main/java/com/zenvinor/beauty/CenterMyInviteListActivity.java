/*
 * Lists the signed-in user's appointments page by page on BaseListActivity. fetchPage sends the
 * session id and page number to customer/yuyueList over GET and parses the reply into Appointment
 * objects. showPage builds a new adapter on refresh or appends on load-more, and tapping an
 * appointment does nothing.
 */
package com.zenvinor.beauty;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.InviteListAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.BaseListActivity;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.Appointment;

import java.util.ArrayList;

public class CenterMyInviteListActivity extends BaseListActivity {
	private ArrayList<Appointment> inviteList;
	private InviteListAdapter adapter4;
	
	@Override
	protected void initOther() {
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText("我的预约");
		View view = findViewById(R.id.myselfinfo_view);
		view.setBackgroundColor(Color.parseColor("#ffECECEC"));
		
	}
	
	@Override
	protected Object fetchPage(int pageNo) {
		
		// Needs a signed-in user, since AppState.currentUser is dereferenced for the session id;
		// no limit is sent, while showPage still treats fewer than 10 items as the last page.
		params.put("sessionid", AppState.currentUser.getSessionid());
		params.put("page", pageNo + "");
		
		String json = adapter.APIArrayList(params, "customer/yuyueList",
				HttpMethod.GET);
		
		return (adapter.ParserArrayList(json,
				Appointment.class));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void showPage(Object pageObj) {
		if (refreshing) {
			inviteList = (ArrayList<Appointment>) pageObj;
			
			int len = inviteList.size();
			
			if (len == 0) {
				loadingView.showNodata();
				// An empty first page shows the no-data state with the appointment blank-page
				// image.
				loadingView.setEmptyView(R.drawable.blankpage_appintment);
				
			}
			
			if (len > 0) {
				loadingView.showView();
			}
			
			// Example: 3 appointments on the first page turn load-more off.
			if (len < 10) {
				hasMoreData = false;
			}
			
			adapter4 = new InviteListAdapter(context, inviteList);
			UiHelper.initAdapter(hasMoreData, context, adapter4, listView, refreshListView);
			
		} else {
			ArrayList<Appointment> resList = (ArrayList<Appointment>) pageObj;
			// Later pages are appended to the list adapter4 already holds, then the adapter is
			// notified.
			inviteList.addAll(resList);
			if (resList.size() == 0 || resList == null || "".equals(resList)) {
				hasMoreData = false;
			}
			UiHelper.notifyDataChange(hasMoreData, adapter4, refreshListView);
		}

	}

	@Override
	protected void initEvents() {
		
	}

	@Override
	protected void initExtras() {
		
	}

	@Override
	protected void onItemSelected(int position) {
		
	}

}
