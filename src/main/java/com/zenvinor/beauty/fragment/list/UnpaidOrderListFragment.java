/*
 * Order list with state "unpay", whose taps open the confirm-order screen.
 */
package com.zenvinor.beauty.fragment.list;

/*****
 * 
 * 未支付的订单列表
 * 
 * 
 * */
public class UnpaidOrderListFragment extends OrderListFragment {
	@Override
	protected String attachHeaderView() {
		return "unpay";
	}

}
