/*
 * Coupon list that requests state "1" from the coupon endpoint.
 */
package com.zenvinor.beauty.fragment.list;

/*****
 * 
 * 未使用的优惠券
 * 
 * 
 * */
public class UnusedCouponListFragment extends CouponListFragment {

	@Override
	protected String attachHeaderView() {
		return "1";
	}

}
