/*
 * Fixes the shared order list to state "compay" for its server requests.
 */
package com.zenvinor.beauty.fragment.list;

/*****
 * 
 * 已完成的订单列表
 * 
 * 
 * */
public class CompletedOrderListFragment extends OrderListFragment {
	@Override
	protected String attachHeaderView() {
		return "compay";
	}

}
