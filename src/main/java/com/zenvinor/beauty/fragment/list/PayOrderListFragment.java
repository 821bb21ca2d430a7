/*
 * Fixes the shared order list to state "pay" for its server requests.
 */
package com.zenvinor.beauty.fragment.list;

/*****
 * 
 * 已下单的列表
 * 
 * 
 * */
public class PayOrderListFragment extends OrderListFragment {

	@Override
	protected String attachHeaderView() {
		return "pay";
	}

}
