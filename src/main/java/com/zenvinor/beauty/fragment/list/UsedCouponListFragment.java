/*
 * Coupon list that requests state "2" from the coupon endpoint.
 */
package com.zenvinor.beauty.fragment.list;

/*****
 * 
 * 已使用的优惠券
 * 
 * 
 * */
public class UsedCouponListFragment extends CouponListFragment {

	@Override
	protected String attachHeaderView() {
		return "2";
	}
	

}
