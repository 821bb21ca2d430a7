/*
 * Drives the wallet screens end to end under Robolectric with a signed-in user. Each test builds
 * an activity, polls with StandIns.waitFor until background loads reach the views, and then taps
 * onward. The first test goes from the wallet to the cash-back list and on to a new claim. It
 * feeds a receipt back as if it came from the picker, submits, and reads the server's cash-back
 * list to find the claim stored. The second test submits an empty form and then a form without a
 * receipt, and checks that both are refused. signIn and signOut set AppState.currentUser, a static
 * that every screen reads, only for the length of one test.
 */
package com.zenvinor.beauty;

import static com.zenvinor.beauty.DealJobsTest.dialogMessage;
import static com.zenvinor.beauty.DealJobsTest.next;
import static com.zenvinor.beauty.DealJobsTest.text;
import static com.zenvinor.beauty.DealJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

/** Job 40: the wallet's balance and cash-back, the cash-back list and a new claim with its receipt. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
	@Rule public StandIns standIns = new StandIns();
	/**
	 * Kept as a field so fanli() queries with the same client that signed in.
	 */
	private ServerApi api;

	@Before
	public void signIn() {
		api = new ServerApi(RuntimeEnvironment.getApplication());
		// ParserLogin turns the raw login reply into the user object, and it is stored before any
		// activity is built.
		AppState.currentUser = api.ParserLogin(api.APILogin("meimei", "123456"));
	}

	@After
	public void signOut() {
		// The field is static, so clearing it keeps the next test, possibly in another class, from
		// starting signed in.
		AppState.currentUser = null;
	}

	@Test
	public void theWalletShowsCashBackAndAClaimWithAReceiptIsSent() throws Exception {
		// setup() takes the activity through create, start and resume to a visible state.
		CenterMyWalletActivity wallet = Robolectric.buildActivity(CenterMyWalletActivity.class).setup().get();
		// Both figures fill in asynchronously, so the test polls until the balance reads 500 and
		// the cash-back reads 200.00 rather than asserting at once.
		StandIns.waitFor(() -> "500".equals(text(wallet, R.id.text_money)) && "200.00".equals(text(wallet, R.id.text_fan)));
		wallet.findViewById(R.id.relativeLayout_without_bottomline).performClick();
		// The list activity is built from the Intent that next() returns for the wallet, so it
		// receives whatever extras the row click put in.
		CenterMyWalletFanXianList list = Robolectric.buildActivity(CenterMyWalletFanXianList.class,
				next(wallet, CenterMyWalletFanXianList.class)).setup().get();
		// getRefreshableView gives the inner ListView whose adapter holds the records.
		ListView records = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
		StandIns.waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2);
		// The 200.00 cash-back figure from the wallet must also appear on this screen.
		assertEquals("200.00", text(list, R.id.textView_eye));

		list.findViewById(R.id.linear_button_modify).performClick();
		// claim() builds the form from the intent the button started and fills its four text
		// fields.
		CenterMyWalletCashNewActivity claim = claim(list);
		claim.findViewById(R.id.imageView_add_money).performClick();
		// The picker's launch intent is kept so the result delivered below answers that exact
		// request.
		Intent pick = next(claim, PicSelectActivity.class);
		File receipt = File.createTempFile("receipt", ".jpg");
		// Five bytes make the receipt file non-empty; the picked item below points at its path.
		Files.write(receipt.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 });
		ArrayList<ImageItem> images = new ArrayList<ImageItem>();
		// The second argument is the file size, here the five bytes just written, as the chat test
		// passes picture.length() in the same place.
		images.add(new ImageItem("Camera", 5, receipt.getName(), receipt.getPath(), true));
		// Delivers RESULT_OK with the list under "images" to the claim screen, as the picker
		// would.
		shadowOf(claim).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
		claim.findViewById(R.id.submit_button).performClick();
		// Submission ends in a dialog, so the test waits for one whose message starts with the
		// expected success text.
		StandIns.waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("您的新消费凭证提交成功"));
		String stored = fanli();
		// The raw server reply doubles as the assertion message, so a failure shows what was
		// stored; the claim must carry amount 3000 and the pending status.
		assertTrue(stored, stored.contains("\"amount\":\"3000\"") && stored.contains("审核中"));
	}

	@Test
	public void aClaimWithNoNameOrNoReceiptIsRefused() throws Exception {
		// Built with no intent extras, so every field starts empty.
		CenterMyWalletCashNewActivity claim = Robolectric.buildActivity(CenterMyWalletCashNewActivity.class).setup().get();
		claim.findViewById(R.id.submit_button).performClick();
		// The empty form is stopped before any request, with a toast that asks for the name first.
		assertEquals("请输入姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		fill(claim);
		claim.findViewById(R.id.submit_button).performClick();
		// With all fields filled but no receipt, the submit ends in the failure dialog instead.
		StandIns.waitFor(() -> "发送失败".equals(dialogMessage()));
		// No pending claim may have reached the server's list.
		assertTrue(!fanli().contains("审核中"));
	}

	private CenterMyWalletCashNewActivity claim(Activity from) {
		CenterMyWalletCashNewActivity claim = Robolectric.buildActivity(CenterMyWalletCashNewActivity.class,
				next(from, CenterMyWalletCashNewActivity.class)).setup().get();
		fill(claim);
		return claim;
	}

	private static void fill(Activity claim) {
		type(claim, R.id.editText_name, "美美");
		type(claim, R.id.editText_phone, "13800000001");
		type(claim, R.id.editText_consume_date, "2024-05-01");
		// The 3000 amount is the value the first test later looks for in the server's list.
		type(claim, R.id.editText_consume_money, "3000");
	}

	private String fanli() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sessionid", AppState.currentUser.getSessionid());
		params.put("page", "1");
		// Asks for page 1 of the signed-in user's cash-back list using the session id and returns
		// the raw reply text, which the tests search as a string.
		return api.APIArrayList(params, "fanli/get_fanli_list", HttpMethod.POST);
	}
}
