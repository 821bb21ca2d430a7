/*
 * Checks the order and coupon screens against orders placed straight through ServerApi. signIn
 * logs the test account in before each test, and signOut clears it along with AliPay's next
 * answer. The first test builds CenterMyOrderActivity, takes its tab activities from the
 * LocalActivityManager and their list fragments from the pager, waits for the lists to fill, and
 * repays an unpaid order through HuiConfirmOrderActivity. Reloading the lists then shows the order
 * moved from unpaid to paid. The second test opens CenterOrderDetailActivity for a coupon and for
 * an express order.
 */
package com.zenvinor.beauty;

import static com.zenvinor.beauty.DealJobsTest.dialogMessage;
import static com.zenvinor.beauty.DealJobsTest.next;
import static com.zenvinor.beauty.DealJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.alipay.android.app.sdk.AliPay;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.zenvinor.beauty.base.PullListFragment;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

/** Jobs 38-39: my orders and coupons, paying an unpaid order again, an order's or a coupon's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
	@Rule public StandIns standIns = new StandIns();
	private ServerApi api;

	@Before
	public void signIn() {
		// currentUser must hold a session before order() runs, because order() reads its session
		// id.
		api = new ServerApi(RuntimeEnvironment.getApplication());
		AppState.currentUser = api.ParserLogin(api.APILogin("meimei", "123456"));
	}

	@After
	public void signOut() {
		AppState.currentUser = null;
		AliPay.setNextAnswer(null);
	}

	@Test
	public void myOrdersListOrdersAndCouponsAndAnUnpaidOrderIsPaidAgain() throws Exception {
		// Deal 601, quantity 2, with no express and no address: this is the one unpaid order the
		// lists should show.
		String payId = order("601", "2", "", "");
		// the host lacks the SDK-sandbox service that launching an ActivityGroup's child asks with this flag on
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// The flag object is swapped into the static FEATURE_FLAGS field by reflection before the
		// activity is built, so the launch reads it.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		CenterMyOrderActivity orders = Robolectric.buildActivity(CenterMyOrderActivity.class).setup().get();
		// Each tab of the orders screen is a child activity, looked up by the id it was started
		// under, which is its class name.
		FragmentActivity all = (FragmentActivity) orders.getLocalActivityManager()
				.getActivity(CenterAllOrderFragmentActivity.class.getName());
		// Page 0 of the all-orders tabs holds unpaid orders and page 1 paid ones; the coupons tab
		// has a single page, 0.
		ListView unpaid = list(all, 0);
		ListView paid = list(all, 1);
		ListView coupons = list((FragmentActivity) orders.getLocalActivityManager()
				.getActivity(CenterBeautyCouponFragmentActivity.class.getName()), 0);
		// count is -1 until an adapter is set, so this waits for all three lists to load, not
		// merely to exist.
		StandIns.waitFor(() -> count(unpaid) == 1 && count(paid) == 1 && count(coupons) == 1);
		assertEquals("双眼皮特惠", row(unpaid, 0, R.id.title));
		assertEquals("总价 ：9600.0", row(unpaid, 0, R.id.price)); // the total, as the order's detail shows it
		assertEquals("已消费", row(paid, 0, R.id.action));
		assertEquals("瘦脸针体验", row(coupons, 0, R.id.title));

		unpaid.performItemClick(null, 0, 0);
		// next is DealJobsTest's helper; here it yields the intent the tab activity started.
		Intent repay = next(all, HuiConfirmOrderActivity.class);
		assertEquals(payId, repay.getStringExtra("pay_id"));
		HuiConfirmOrderActivity confirm = Robolectric.buildActivity(HuiConfirmOrderActivity.class, repay).setup().get();
		StandIns.waitFor(() -> "双眼皮特惠".equals(text(confirm, R.id.tv_title)));
		assertEquals("9600.00", text(confirm, R.id.tv_pay_amount));
		// The next AliPay payment returns this preset string, which the confirm screen takes as a
		// completed payment.
		AliPay.setNextAnswer("resultStatus={9000};memo={};result={success=\"true\"}");
		confirm.findViewById(R.id.btn_address_update).performClick();
		StandIns.waitFor(() -> "支付成功！".equals(dialogMessage()));
		assertTrue(standIns.server.paid(payId));
		// a pull-down reloads the lists: the order has left the unpaid ones and its coupon is listed
		fragment(all, 0).onPullDownToRefresh(null);
		StandIns.waitFor(() -> count(unpaid) == 0);
		fragment(all, 1).onPullDownToRefresh(null);
		// paid held one row before, so two means the repaid order has joined it.
		StandIns.waitFor(() -> count(paid) == 2);

		// back on a tab page closes the whole orders screen through its broadcast
		all.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StandIns.waitFor(orders::isFinishing);
	}

	@Test
	public void aCouponAndAnExpressOrderShowTheirDetail() throws Exception {
		// Asks for the detail of coupon 950, shown as paid.
		Intent coupon = new Intent().putExtra("id", "950").putExtra("status", "pay").putExtra("delivery", "coupon");
		CenterOrderDetailActivity detail = Robolectric.buildActivity(CenterOrderDetailActivity.class, coupon).setup().get();
		StandIns.waitFor(() -> "瘦脸针体验".equals(text(detail, R.id.tv_center_order_detail_title)));
		assertEquals("8800112233", text(detail, R.id.tv_center_order_detail_code));
		assertEquals("未使用", text(detail, R.id.tv_center_order_detail_state));
		detail.findViewById(R.id.rl_center_order_detail_product).performClick();
		// Tapping the product row opens the deal, passing 602 in its hui extra.
		assertEquals("602", next(detail, HuiProdcutDetailActivity.class).getStringExtra("hui"));

		// A second order, placed with express id 1 and address 901 so that it is an express order.
		String id = order("603", "1", "1", "901");
		standIns.server.paid(id);
		Intent order = new Intent().putExtra("id", id).putExtra("status", "pay").putExtra("delivery", "express");
		CenterOrderDetailActivity express = Robolectric.buildActivity(CenterOrderDetailActivity.class, order).setup().get();
		StandIns.waitFor(() -> "美白面膜套装".equals(text(express, R.id.tv_center_order_detail_title)));
		assertEquals("总价：199.0", text(express, R.id.tv_center_order_detail_total_price));
		// A paid order labels its time row with the payment-time label.
		assertEquals("付款时间", text(express, R.id.tv_center_order_detail_time_label));
	}

	/** An unpaid order, placed as the confirm screen places it; its pay_id. */
	private String order(String deal, String quantity, String express, String address) throws Exception {
		// Fills the same keys the confirm screen sends. getString throws when the answer has no
		// pay_id, so a refused order fails the test here.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sessionid", AppState.currentUser.getSessionid());
		params.put("id", deal);
		params.put("quantity", quantity);
		params.put("express_id", express);
		params.put("address-list", address);
		params.put("jifen", "0");
		params.put("mobile", "13800000001");
		return new JSONObject(api.APIZhiFuBaoPostToService(params)).getString("pay_id");
	}

	private static PullListFragment fragment(FragmentActivity tabs, int page) {
		// Builds the tag a FragmentPagerAdapter gives the page at this position; the result is
		// null until the pager has created that page.
		return (PullListFragment) tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
	}

	private static ListView list(FragmentActivity tabs, int page) {
		// The page's fragment may not exist yet, so this waits for it before reaching into its
		// view.
		StandIns.waitFor(() -> fragment(tabs, page) != null);
		return ((PullToRefreshListView) fragment(tabs, page).getView().findViewById(R.id.pull_listview)).getRefreshableView();
	}

	private static int count(ListView list) {
		// -1 marks a list without an adapter, so a wait for 0 is not met before the list loads.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	private static String row(ListView list, int i, int id) {
		// Builds the row view fresh from the adapter, so this works whether or not the row is on
		// screen.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}
}
