/*
 * Shows the user's coupons in a paged pull-to-refresh list. For each page, loadData sends
 * sessionid, page and the subclass's state to tehui/getUserCoupons and parses the reply into
 * OrderItem objects. showData then either replaces the list with a new adapter on pull-down or
 * appends to it for a later page. Tapping an item opens the order detail screen with delivery set
 * to "coupon".
 */
package com.zenvinor.beauty.fragment.list;

import android.view.LayoutInflater;
import android.view.View;

import com.zenvinor.beauty.CenterOrderDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.OrderListAdapter;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.PullListFragment;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.OrderItem;
import com.zenvinor.beauty.nav.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 
 * 优惠券的列表
 * 
 */
public abstract class CouponListFragment extends PullListFragment {
	private ArrayList<OrderItem> items;
	private OrderListAdapter adapter7;
	/**
	 * Set from attachHeaderView on each loadData, and read by showData and onItemClicked.
	 */
	private String state;

	@Override
	protected View createHeaderView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected void initArguments() {
		showDivider = false;
		rootView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
	}

	@Override
	protected Object loadData(int page) {
		state = attachHeaderView();
		// Needs AppState.currentUser to be set. The shared requestParams map is overwritten key by
		// key on each page.
		requestParams.put("sessionid", AppState.currentUser.getSessionid());
		requestParams.put("page", page + "");
		requestParams.put("state", state);
		String data = adapter.APIArrayList(requestParams,
				"tehui/getUserCoupons", HttpMethod.GET);
		return adapter.ParserArrayList(data, OrderItem.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void showData(Object result) {
		if (isPullDown) {
			items = (ArrayList<OrderItem>) result;
			int itemsize = items.size();
			if (itemsize == 0) {
				listViewHelper.showNodata();
			}
			if (itemsize > 0) {
				listViewHelper.showView();
			}
			// A first page with fewer than 10 items, say 7, clears isRefreshing before UiHelper
			// sets up the list.
			if (itemsize < 10) {
				isRefreshing = false;
			}
			adapter7 = new OrderListAdapter(context, items, state);
			UiHelper.initAdapter(isRefreshing, context, adapter7, listView,
					pullListView);

		} else {
			ArrayList<OrderItem> list = (ArrayList<OrderItem>) result;
			// Appends to the list the adapter already holds, so a pull-down result must have
			// arrived first.
			items.addAll(list);
			if (list.size() == 0 || list == null || "".equals(list)) {
				isRefreshing = false;
			}
			UiHelper.notifyDataChange(isRefreshing, adapter7, pullListView);
		}
	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void onItemClicked(int position) {
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("id", items.get(position).getId());
		hm.put("status", state);
		hm.put("delivery", "coupon");
		ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
				CenterOrderDetailActivity.class, hm);
	}

	protected abstract String attachHeaderView();

}
