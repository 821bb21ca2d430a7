/*
 * Shared base for the order lists; subclasses only choose the state string. loadData sends
 * sessionid, page and that state to tehui/getUserOrderList and parses OrderItem objects. showData
 * rebuilds the adapter on pull-down, showing the noorder image when the result is empty, or
 * appends a later page to the same list. Taps on unpaid orders go to the confirm-order screen, and
 * all others go to the order detail screen.
 */
package com.zenvinor.beauty.fragment.list;

import android.view.LayoutInflater;
import android.view.View;

import com.zenvinor.beauty.CenterOrderDetailActivity;
import com.zenvinor.beauty.HuiConfirmOrderActivity;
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

/********
 * 
 * 订单列表页，所以共用的订单列表。子类分别有：已下单，已完成，未支付列表。
 * 
 * */
public abstract class OrderListFragment extends PullListFragment {
	private ArrayList<OrderItem> orders;
	private OrderListAdapter adapter8;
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
		// AppState.currentUser must be non-null here. requestParams keeps its keys between pages,
		// and each put replaces the old value.
		requestParams.put("sessionid", AppState.currentUser.getSessionid());
		requestParams.put("page", page + "");
		requestParams.put("state", state);
		String data = adapter.APIArrayList(requestParams,
				"tehui/getUserOrderList", HttpMethod.GET);
		// Writes the raw server reply to standard output on every page.
		System.out.println("order-list" + data);
		return adapter.ParserArrayList(data, OrderItem.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void showData(Object result) {
		if (isPullDown) {
			orders = (ArrayList<OrderItem>) result;
			int itemsize = orders.size();
			if (itemsize == 0) {
				listViewHelper.showNodata();
				listViewHelper.setEmptyView(R.drawable.noorder);
			}
			if (itemsize > 0) {
				listViewHelper.showView();
			}
			// Fewer than 10 items on the first page, such as 4, clears isRefreshing, which
			// UiHelper receives with the new adapter.
			if (itemsize < 10) {
				isRefreshing = false;
			}
			adapter8 = new OrderListAdapter(context, orders, state);
			UiHelper.initAdapter(isRefreshing, context, adapter8, listView,
					pullListView);

		} else {
			ArrayList<OrderItem> list = (ArrayList<OrderItem>) result;
			// Relies on orders from an earlier pull-down. The adapter shares this list, so
			// notifyDataChange shows the new rows.
			orders.addAll(list);
			if (list.size() == 0 || list == null || "".equals(list)) {
				isRefreshing = false;
			}
			UiHelper.notifyDataChange(isRefreshing, adapter8, pullListView);
		}
	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void onItemClicked(int position) {
		// Only state unpay sends pay_id to the confirm screen. Other states send id, status and
		// the item's own delivery value.
		if ("unpay".equals(state)) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("pay_id", orders.get(position).getId());
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
					HuiConfirmOrderActivity.class, hm);
		} else {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("id", orders.get(position).getId());
			hm.put("status", state);
			hm.put("delivery", orders.get(position).getDelivery());
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
					CenterOrderDetailActivity.class, hm);
		}
	}

	protected abstract String attachHeaderView();

}
