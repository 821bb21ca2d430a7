/*
 * Robolectric tests of the deal screens: voucher redemption, a deal's detail page with its links,
 * sharing and guide panel, the phone and address steps of an order, and the confirm step with
 * points and a cancelled payment. Each test signs in through ServerApi into AppState.currentUser,
 * and signOut clears it. Screens open each other with intents. A test pops each intent with next,
 * which checks its target class, and builds that screen from it. It then feeds a finished screen's
 * result back with receiveResult, since nothing here keeps an activity stack. Server state is read
 * back afterwards through the same ServerApi.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.support.StandIns;

/** Jobs 34-37: voucher and promo screens, a deal's detail, placing an order and paying for it. */
@RunWith(RobolectricTestRunner.class)
public class DealJobsTest {
	@Rule public StandIns standIns = new StandIns();
	private ServerApi api;

	@Before
	public void signIn() {
		// Built first because the signIn helper called next uses it.
		api = new ServerApi(RuntimeEnvironment.getApplication());
		signIn("meimei", "123456");
	}

	@After
	public void signOut() {
		AppState.currentUser = null;
	}

	@Test
	public void aVoucherCodeIsRedeemedAndTheOnePlasticListShows() {
		HuiDiscountActivity discount = Robolectric.buildActivity(HuiDiscountActivity.class).setup().get();
		// A code the server rejects must raise the invalid-voucher toast and leave the screen
		// open.
		type(discount, R.id.et_discount_code, "NOPE");
		discount.findViewById(R.id.btn_save).performClick();
		StandIns.waitFor(() -> "代金券无效".equals(ShadowToast.getTextOfLatestToast()));
		// The surrounding spaces are typed on purpose. The code is still accepted, and the result
		// intent carries card id 801 and value 50.
		type(discount, R.id.et_discount_code, " MEI50 ");
		discount.findViewById(R.id.btn_save).performClick();
		StandIns.waitFor(discount::isFinishing);
		assertEquals("801", shadowOf(discount).getResultIntent().getStringExtra("card_id"));
		assertEquals("50", shadowOf(discount).getResultIntent().getStringExtra("discount"));

		HuiOnePlasticActivity promo = Robolectric.buildActivity(HuiOnePlasticActivity.class).setup().get();
		// Read straight after setup with no wait, so the test expects all 100 rows at once.
		assertEquals(100, ((ListView) promo.findViewById(R.id.activity_one_plastic_lv)).getAdapter().getCount());
	}

	@Test
	public void aDealShowsItsDetailLinksShareAndGuide() {
		HuiProdcutDetailActivity detail = detail("601");
		assertEquals("北京美丽医院", text(detail, R.id.mechanism_name));
		assertEquals("4800", text(detail, R.id.sale_price));
		assertEquals("王医生", text(detail, R.id.doctor1_name));
		assertEquals("瘦脸针体验", text(detail, R.id.related_title1));

		// the guide overlay opens the panel for the first three views of a deal page
		assertEquals(1, detail.getSharedPreferences("data", 0).getInt(AppConstants.huiCountPrefKey, 0));
		// Polls the main looper up to ten times at 100 ms, so the panel must open within about one
		// second.
		for (int i = 0; i < 10 && !detail.panelLayout.isPanelExpanded(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(detail.panelLayout.isPanelExpanded());
		// A further 1.1 s of looper time must close the panel again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertFalse(detail.panelLayout.isPanelExpanded());

		detail.findViewById(R.id.product_detail_layout).performClick();
		// Each link is checked by building its screen from the popped intent, so the extras it
		// carries must be enough for that screen to show the price or title.
		Intent web = next(detail, HuiProductWebViewDetail.class);
		Activity webDetail = Robolectric.buildActivity(HuiProductWebViewDetail.class, web).setup().get();
		assertEquals("4800", text(webDetail, R.id.reservePrice_only));
		detail.findViewById(R.id.hui_detail_product_look_buy_info).performClick();
		Activity buyInfo = Robolectric.buildActivity(HuiProdcutDetailBuyInfoActivity.class,
				next(detail, HuiProdcutDetailBuyInfoActivity.class)).setup().get();
		assertEquals("服务流程", text(buyInfo, R.id.tv_activity_title));
		detail.findViewById(R.id.doctor1_layout).performClick();
		// The doctor row passes the doctor's uid, 3, to the doctor page.
		assertEquals("3", next(detail, MiDocDetailActivity.class).getStringExtra("uid"));

		Object earlier = WXAPIFactory.lastShare(); // the stand-in keeps the last share of any test
		detail.findViewById(R.id.hui_detail_social_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
		// Compared by identity because the last share can survive from an earlier test.
		StandIns.waitFor(() -> WXAPIFactory.lastShare() != earlier);
		assertEquals("双眼皮特惠", WXAPIFactory.lastShare().message.title);
		// The shared link ends with the deal id 601.
		assertEquals("http://m.shop.example/store/view/601", WXAPIFactory.lastShare().message.mediaObject.webpageUrl);
	}

	@Test
	public void theSendCodeButtonComesBackWhenItsMinuteIsUp() throws InterruptedException {
		HuiBindPhoneActivity bind = Robolectric.buildActivity(HuiBindPhoneActivity.class).setup().get();
		type(bind, R.id.et_newphone, "13900000009");
		TextView send = (TextView) bind.findViewById(R.id.send_code);
		send.performClick();
		// Waits for the countdown text before the real-time loop starts.
		StandIns.waitFor(() -> send.getText().toString().endsWith("秒后重新发送"));
		// the countdown sleeps for real, a second a tick
		for (int i = 0; i < 70 && !send.isEnabled(); i++) {
			// The countdown runs on real time, so each pass sleeps a second and then idles the
			// main looper to run what became due. Seventy passes leave ten seconds over the
			// minute.
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("发送验证码", send.getText().toString());
		assertTrue(send.isEnabled());
	}

	@Test
	public void anOrderGetsANewPhoneAndANewAddressBeforeConfirming() {
		HuiProdcutDetailActivity detail = detail("603");
		// The deposit buy button must open the order form for deal 603.
		detail.findViewById(R.id.hui_detail_deposite_buy_button).performClick();
		HuiSubmitOrderActivity submit = Robolectric.buildActivity(HuiSubmitOrderActivity.class,
				next(detail, HuiSubmitOrderActivity.class)).setup().get();
		StandIns.waitFor(() -> "美白面膜套装".equals(text(submit, R.id.product_name)));
		// The bound phone is shown masked, with its first three and last four digits kept.
		assertEquals("138****0001", text(submit, R.id.bind_phone));
		assertEquals("12", text(submit, R.id.yunfei_price));

		submit.findViewById(R.id.bind_phone_layout).performClick();
		Intent phoneIntent = next(submit, HuiBindPhoneActivity.class);
		HuiBindPhoneActivity bind = Robolectric.buildActivity(HuiBindPhoneActivity.class, phoneIntent).setup().get();
		type(bind, R.id.et_newphone, "13900000009");
		bind.findViewById(R.id.send_code).performClick();
		// The code the server generated for the new number is read back from it and typed in, as a
		// user would copy it from the SMS.
		StandIns.waitFor(() -> standIns.server.smsCode("13900000009") != null);
		type(bind, R.id.et_postcode, standIns.server.smsCode("13900000009"));
		bind.findViewById(R.id.btn_address_update).performClick();
		StandIns.waitFor(() -> "绑定成功".equals(dialogMessage()));
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		StandIns.waitFor(bind::isFinishing);
		// The bind screen's result code and intent are passed back to the order form by hand,
		// after which the masked number must show the new phone.
		shadowOf(submit).receiveResult(phoneIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
		assertEquals("139****0009", text(submit, R.id.bind_phone));

		submit.findViewById(R.id.address_pick_layout).performClick();
		Intent listIntent = next(submit, HuiBindAddressList.class);
		HuiBindAddressList list = Robolectric.buildActivity(HuiBindAddressList.class, listIntent).setup().get();
		ListView addresses = (ListView) list.findViewById(R.id.list_address);
		// The account starts with one saved address.
		StandIns.waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 1);
		list.findViewById(R.id.layout_add).performClick();
		Intent addIntent = next(list, HuiAddAddressActivity.class);
		HuiAddAddressActivity add = Robolectric.buildActivity(HuiAddAddressActivity.class, addIntent).setup().get();
		type(add, R.id.et_name, "美美");
		type(add, R.id.et_phone, "13900000009");
		type(add, R.id.et_detail_address, "南京路2号");
		type(add, R.id.et_postcode, "200000");
		// Each region picker is opened and confirmed with its default choice; each of the three
		// pickers has its own confirm button id.
		add.findViewById(R.id.ll_province).performClick();
		add.findViewById(R.id.wheel_comfirm_ok).performClick();
		add.findViewById(R.id.ll_city).performClick();
		add.findViewById(R.id.wheel_btn_confirmation_panel).performClick();
		add.findViewById(R.id.ll_district).performClick();
		add.findViewById(R.id.tv_picker_btn_confirm).performClick();
		add.findViewById(R.id.btn_save).performClick();
		StandIns.waitFor(add::isFinishing);
		shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals(2, addresses.getAdapter().getCount());
		// Position 1 is the address just added, next to the existing one at 0.
		addresses.performItemClick(null, 1, 1);
		shadowOf(submit).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(text(submit, R.id.product_adress), text(submit, R.id.product_adress).endsWith("南京路2号"));

		// Raises the quantity to 2, which the confirm intent below must carry as num.
		submit.findViewById(R.id.plus).performClick();
		assertEquals("410.00", text(submit, R.id.totalPrice));
		submit.findViewById(R.id.submit).performClick();
		Intent confirm = next(submit, HuiConfirmOrderActivity.class);
		assertEquals("2", confirm.getStringExtra("num"));
		assertEquals("13900000009", confirm.getStringExtra("tel"));
		// The new address must be stored on the server too, not only in the list screen.
		assertTrue(api.APIArrayList(session("page", "1"), "tehui/getAddress", HttpMethod.GET).contains("南京路2号"));
	}

	@Test
	public void anOrderWithNoPhoneOrNoAddressIsRefusedBeforeSending() {
		// Signs in a second account in place of the one from signIn; the toast below shows it has
		// no delivery address.
		signIn("xiaoli", "654321");
		HuiSubmitOrderActivity submit = submit("603");
		submit.findViewById(R.id.submit).performClick();
		assertEquals("送货地址不能为空", ShadowToast.getTextOfLatestToast());
		// The order is refused on the device: no confirm screen was started.
		assertEquals(null, shadowOf(submit).getNextStartedActivity());
	}

	@Test
	public void aSecondSmsCodeWithinTwoMinutesIsRefused() {
		HuiBindPhoneActivity bind = Robolectric.buildActivity(HuiBindPhoneActivity.class).setup().get();
		type(bind, R.id.et_newphone, "13900000009");
		bind.findViewById(R.id.send_code).performClick();
		StandIns.waitFor(() -> "短信码已发送，请注意接收".equals(dialogMessage()));
		// The first code is kept to show that the refused second request does not replace it.
		String code = standIns.server.smsCode("13900000009");
		bind.findViewById(R.id.send_code).performClick();
		// A second tap within the two-minute gap only gets the toast.
		StandIns.waitFor(() -> "发送短信需间隔2分钟".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(code, standIns.server.smsCode("13900000009"));
	}

	@Test
	public void confirmingStoresTheOrderWithPointsOffAndACancelledPaymentLeavesItUnpaid() {
		HuiSubmitOrderActivity submit = submit("602");
		submit.findViewById(R.id.submit).performClick();
		HuiConfirmOrderActivity confirm = Robolectric.buildActivity(HuiConfirmOrderActivity.class,
				next(submit, HuiConfirmOrderActivity.class)).setup().get();
		// The order total before points is 980.00.
		assertEquals("980.00", text(confirm, R.id.tv_pay_amount));
		type(confirm, R.id.et_jifen, "300");
		// 300 points take 3.00 off, since 980.00 − 3.00 = 977.00, so 100 points count as 1.00.
		assertEquals("977.00", text(confirm, R.id.tv_pay_amount));
		// Starts payment. The test expects the cancelled toast, and then the order listed as
		// unpaid under the confirm screen's payId.
		confirm.findViewById(R.id.btn_address_update).performClick();
		StandIns.waitFor(() -> "支付取消！".equals(ShadowToast.getTextOfLatestToast()));
		String unpaid = api.APIArrayList(session("state", "unpay"), "tehui/getUserOrderList", HttpMethod.GET);
		assertTrue(unpaid, unpaid.contains("\"id\":\"" + confirm.payId + "\""));
	}

	@Test
	public void pointsTooLargeForANumberAreCappedAtThePointsHeld() {
		HuiSubmitOrderActivity submit = submit("602");
		submit.findViewById(R.id.submit).performClick();
		HuiConfirmOrderActivity confirm = Robolectric.buildActivity(HuiConfirmOrderActivity.class,
				next(submit, HuiConfirmOrderActivity.class)).setup().get();
		// 99999999999 is beyond the largest int, 2147483647, yet the field must end up showing the
		// 500 points the account holds.
		type(confirm, R.id.et_jifen, "99999999999");
		assertEquals("500", text(confirm, R.id.et_jifen));
		// 500 points take 5.00 off, since 980.00 − 5.00 = 975.00, the same 100 points per 1.00 as
		// in the previous test.
		assertEquals("975.00", text(confirm, R.id.tv_pay_amount));
	}

	private void signIn(String name, String password) {
		// Stores the parsed login in AppState.currentUser, which session() and the screens' server
		// calls read.
		AppState.currentUser = api.ParserLogin(api.APILogin(name, password));
	}

	private HuiProdcutDetailActivity detail(String id) {
		HuiProdcutDetailActivity detail = Robolectric.buildActivity(HuiProdcutDetailActivity.class,
				new Intent().putExtra("hui", id)).setup().get();
		// The title is filled only once the deal has loaded, so while it is empty the reply is
		// still pending.
		StandIns.waitFor(() -> !text(detail, R.id.title_text).isEmpty());
		return detail;
	}

	private HuiSubmitOrderActivity submit(String id) {
		HuiSubmitOrderActivity submit = Robolectric.buildActivity(HuiSubmitOrderActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		// The product name fills only after the order form's data has loaded.
		StandIns.waitFor(() -> !text(submit, R.id.product_name).isEmpty());
		return submit;
	}

	/**
	 * Each request built here carries the signed-in session id, so currentUser must be set first.
	 */
	private static HashMap<String, String> session(String key, String value) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sessionid", AppState.currentUser.getSessionid());
		params.put(key, value);
		return params;
	}

	static Intent next(Activity from, Class<?> screen) {
		// Pops the intent, so each started screen can be taken once. If none was started, this
		// throws NullPointerException rather than failing the assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null when there is no dialog or it has no message view, so polls can call this
		// before any dialog shows.
		View message = dialog == null ? null : dialog.findViewById(R.id.message);
		return message == null ? null : ((TextView) message).getText().toString();
	}
}
