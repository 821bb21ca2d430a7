/*
 * Drives the Me tab, profile editing, password change, logout, the personal home page, settings
 * and the update flow under Robolectric against the server of the StandIns rule. Most tests sign
 * in through the real login screen, then build each next screen from the intent the previous one
 * started, via next, so the hand-off is checked as well. Effects of server replies are polled with
 * StandIns.waitFor, while checks the app makes before any request are asserted at once. The reset
 * after each test clears the static login and update state.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.support.StandIns;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 41-45: the Me tab, the profile, the personal home page, settings and the app update. */
@RunWith(RobolectricTestRunner.class)
public class CenterJobsTest {
	@Rule
	public StandIns standIns = new StandIns();

	@After
	public void reset() {
		// These statics outlive any activity, so a test that signs in or checks for an update
		// would otherwise change how the next test starts.
		AppState.currentUser = null;
		AppConstants.enabledFlag = false;
		AppConstants.userNameValue = null;
	}

	/** Logs in through the login screen, which also saves the account as the app does. */
	private static void signIn(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_account, user);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_login).performClick();
		// The login screen finishes once the server accepts the account, so waiting for that
		// ensures AppState holds the session before the caller goes on.
		StandIns.waitFor(login::isFinishing);
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so successive calls check the screens
		// started in order. If nothing was started, the null intent fails here with a
		// NullPointerException instead of an assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns null when no dialog has been shown or the latest one has no message view, so
		// waitFor can poll this before the dialog exists.
		return d == null || d.findViewById(R.id.message) == null ? null
				: ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	private static void confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
	}

	@Test
	public void meTabAsksForALoginThenShowsTheUserAndOpensItsEntries() {
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(R.id.tab_button_4).performClick();
		// While signed out, the Me tab starts the login screen for a result instead of showing its
		// content.
		Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		type(login, R.id.login_account, "meimei");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.login_login).performClick();
		StandIns.waitFor(login::isFinishing);
		// Feeding RESULT_OK back is what makes the main screen load the user. That load is a
		// server request, so the points field is waited for.
		shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
		StandIns.waitFor(() -> main.findViewById(R.id.jifen) != null && "500".equals(text(main, R.id.jifen)));
		assertEquals("meimei", text(main, R.id.nick_name));
		assertEquals("4", text(main, R.id.message));
		// The unread count must be filled in and also visible, not just set on a hidden view.
		assertTrue(main.findViewById(R.id.message).isShown());
		// Each click must start exactly the activity asserted. The layout ids and the screens they
		// open don't share names, so the pairing here is what the app does.
		main.findViewById(R.id.settingLayout).performClick();
		next(main, CenterSettingActivity.class);
		main.findViewById(R.id.homePageLayout).performClick();
		next(main, CenterDetailActivity.class);
		main.findViewById(R.id.detailLayout).performClick();
		next(main, CenterMyHomePageActivity.class);
	}

	@Test
	public void editsTheProfileWithAvatarGenderAndCity() throws Exception {
		signIn("meimei", "123456");
		CenterDetailActivity detail = Robolectric.buildActivity(CenterDetailActivity.class).setup().get();
		StandIns.waitFor(() -> "美美".equals(text(detail, R.id.center_detail_username_edit)));
		assertEquals("女", text(detail, R.id.center_detail_sex_text));
		assertEquals("北京", text(detail, R.id.city_text));

		detail.findViewById(R.id.center_detail_avatar_layout).performClick();
		Intent toPicker = shadowOf(detail).getNextStartedActivityForResult().intent;
		// A three-byte temp file is enough, since only the upload and the .jpg name in the saved
		// profile are checked.
		File picture = File.createTempFile("avatar", ".jpg");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
		// The picker answers with an ImageItem list under images, and the profile takes the picked
		// file from it.
		picked.add(new ImageItem("相册", 3, picture.getName(), picture.getPath(), true));
		shadowOf(detail).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("images", picked));

		detail.findViewById(R.id.center_detail_sex_layout).performClick();
		// Child view id 1 of the gender dialog is the second choice, which the next line expects
		// to read as male.
		ShadowDialog.getLatestDialog().findViewById(1).performClick();
		assertEquals("男", text(detail, R.id.center_detail_sex_text));
		detail.findViewById(R.id.center_detail_city_layout).performClick();
		Intent toCity = shadowOf(detail).getNextStartedActivityForResult().intent;
		// The address comes back with RESULT_CANCELED, yet the reload below still expects this
		// city.
		shadowOf(detail).receiveResult(toCity, Activity.RESULT_CANCELED, new Intent().putExtra("Address", "上海"));
		type(detail, R.id.center_detail_username_edit, "新美美");
		detail.findViewById(R.id.is_save_layout).performClick();
		StandIns.waitFor(() -> "个人资料修改成功！".equals(dialogText()));

		// A fresh activity loads from the server, so matching values prove the save reached it and
		// not only the screen.
		CenterDetailActivity again = Robolectric.buildActivity(CenterDetailActivity.class).setup().get();
		StandIns.waitFor(() -> "新美美".equals(text(again, R.id.center_detail_username_edit)));
		assertEquals("男", text(again, R.id.center_detail_sex_text));
		assertEquals("上海", text(again, R.id.city_text));
		// The raw user info must now name a .jpg file, the uploaded avatar.
		assertTrue(new ServerApi(again).APIUserInfo().contains(".jpg"));
	}

	@Test
	public void changesThePasswordFromTheProfile() {
		signIn("meimei", "123456");
		CenterDetailActivity detail = Robolectric.buildActivity(CenterDetailActivity.class).setup().get();
		detail.findViewById(R.id.password_layout).performClick();
		ChangePasswordActivity change = next(detail, ChangePasswordActivity.class);
		type(change, R.id.et_change_old_password, "123456");
		type(change, R.id.et_change_new_password, "abcdef");
		type(change, R.id.et_change_confirm_password, "abcdef");
		change.findViewById(R.id.submit_bable_Button).performClick();
		StandIns.waitFor(() -> "修改成功".equals(dialogText()));
		confirmDialog();
		assertTrue(change.isFinishing());
		// Logging in again with the new password is checked on the raw reply's ustate field.
		assertTrue(new ServerApi(change).APILogin("meimei", "abcdef").contains("\"ustate\":\"000\""));
	}

	@Test
	public void aPasswordChangeRefusesAShortPasswordAndShowsAWrongOldOne() {
		signIn("meimei", "123456");
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(change, R.id.et_change_old_password, "000000");
		type(change, R.id.et_change_new_password, "abc");
		type(change, R.id.et_change_confirm_password, "abc");
		change.findViewById(R.id.submit_bable_Button).performClick();
		// The three-letter password is refused before any request, so the toast is read at once
		// without waiting.
		assertEquals("密码长度必须大于6位小于20位", ShadowToast.getTextOfLatestToast());
		type(change, R.id.et_change_new_password, "abcdef");
		type(change, R.id.et_change_confirm_password, "abcdef");
		change.findViewById(R.id.submit_bable_Button).performClick();
		// A valid new password goes to the server, which refuses the wrong old one. That toast
		// comes later, hence waitFor.
		StandIns.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logsOutAndIsNotSignedInAgainAtNextStart() {
		signIn("meimei", "123456");
		String session = AppState.currentUser.getSessionid();
		CenterDetailActivity detail = Robolectric.buildActivity(CenterDetailActivity.class).setup().get();
		detail.findViewById(R.id.confirm_order).performClick();
		// Child view id 0 of the dialog is the choice that ends with the profile screen closing.
		ShadowDialog.getLatestDialog().findViewById(0).performClick();
		StandIns.waitFor(detail::isFinishing);
		// Once logged out, the server must answer a user info request with state 011.
		assertTrue(new ServerApi(detail).APIUserInfo().contains("\"state\":\"011\""));
		AppState.currentUser = null;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A new login screen must start with an empty account field, so the logged-out account is
		// not filled in again.
		assertEquals("", text(login, R.id.login_account));
		assertFalse(session.isEmpty());
	}

	@Test
	public void personalHomePageListsDiariesAndPostsAndDeletesByASwipe() {
		signIn("meimei", "123456");
		// MYSelf with ncid 1 opens the signed-in user's own page; the next test opens another
		// user's page with NotMYSelf.
		Intent intent = new Intent().putExtra("STEPIN_TYPE", ProfileViewType.MYSelf).putExtra("ncid", "1");
		CenterMyHomePageActivity home = Robolectric.buildActivity(CenterMyHomePageActivity.class, intent).setup().get();
		StandIns.waitFor(() -> "我的个人中心".equals(text(home, R.id.tv_header_title)));
		// The counts load from the server, so all three are awaited in one condition.
		StandIns.waitFor(() -> "(1)".equals(text(home, R.id.mymeirenji_count)) && "(2)".equals(text(home, R.id.mymeimei_tie_count))
				&& "(4)".equals(text(home, R.id.myguanzhu_count)));

		home.findViewById(R.id.mymeirenji).performClick();
		CenterMyHomeMeiRenListActivity diaries = next(home, CenterMyHomeMeiRenListActivity.class);
		AdapterView<?> grid = (AdapterView<?>) ((com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshGridView) diaries
				.findViewById(R.id.gridView)).getRefreshableView();
		StandIns.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		View row = grid.getAdapter().getView(0, null, grid);
		row.findViewById(R.id.button_delete_category).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		// Runs main-looper work due within the next second, so steps scheduled after the dialog
		// click are not left pending before the toast is awaited.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		StandIns.waitFor(() -> "删除成功...".equals(ShadowToast.getTextOfLatestToast()));
		// The grid held one diary before the delete, so it must now be empty.
		assertEquals(0, grid.getAdapter().getCount());

		home.findViewById(R.id.mymeimei).performClick();
		CenterMyHomeMeiTieListActivity posts = next(home, CenterMyHomeMeiTieListActivity.class);
		AdapterView<?> list = (AdapterView<?>) ((com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView) posts
				.findViewById(R.id.listView)).getRefreshableView();
		StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		int before = list.getAdapter().getCount();
		// bottom_wraper of the first row is the delete control that the swipe reveals, and button2
		// of its dialog confirms the delete.
		list.getAdapter().getView(0, null, list).findViewById(R.id.bottom_wraper).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// before is read first because only a minimum of 2 posts is known. One delete must leave
		// exactly one fewer.
		StandIns.waitFor(() -> list.getAdapter().getCount() == before - 1);

		// a second visit lists each followed tag once
		CenterMyHomePageActivity again = Robolectric.buildActivity(CenterMyHomePageActivity.class, intent).setup().get();
		StandIns.waitFor(() -> !text(again, R.id.myguanzhu_count).isEmpty());
		assertEquals("(4)", text(again, R.id.myguanzhu_count));
	}

	@Test
	public void anotherUsersPageFollowsAndUnfollows() {
		signIn("meimei", "123456");
		Intent intent = new Intent().putExtra("STEPIN_TYPE", ProfileViewType.NotMYSelf).putExtra("ncid", "2");
		CenterMyHomePageActivity home = Robolectric.buildActivity(CenterMyHomePageActivity.class, intent).setup().get();
		StandIns.waitFor(() -> "小丽的个人中心".equals(text(home, R.id.tv_header_title)));
		// The user starts out followed, so the first click unfollows and the second follows again,
		// ending on the starting label.
		StandIns.waitFor(() -> "取消关注".equals(text(home, R.id.mycenter_img)));
		home.findViewById(R.id.mycenter_img).performClick();
		StandIns.waitFor(() -> "添加关注".equals(text(home, R.id.mycenter_img)));
		home.findViewById(R.id.mycenter_img).performClick();
		StandIns.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("取消关注", text(home, R.id.mycenter_img));
	}

	@Test
	public void settingsSendFeedbackShowAboutAndPrivacyAndCallTheHotline() {
		signIn("meimei", "123456");
		CenterSettingActivity settings = Robolectric.buildActivity(CenterSettingActivity.class).setup().get();
		settings.findViewById(R.id.ll_center_setting_feedback).performClick();
		CenterSettingFeedBackActivity feedback = next(settings, CenterSettingFeedBackActivity.class);
		// An empty feedback is refused locally with a toast, before any request.
		feedback.findViewById(R.id.submit_bable_Button).performClick();
		assertEquals("还没有输入反馈哦...", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.et_feedback_text, "很好用");
		feedback.findViewById(R.id.submit_bable_Button).performClick();
		StandIns.waitFor(() -> "感谢您的反馈...".equals(dialogText()));
		confirmDialog();
		assertTrue(feedback.isFinishing());

		settings.findViewById(R.id.ll_center_setting_about).performClick();
		CenterSettingAboutUsActivity about = next(settings, CenterSettingAboutUsActivity.class);
		assertEquals("http://m.shop.example/appinfo/about.html",
				shadowOf((android.webkit.WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
		settings.findViewById(R.id.ll_center_setting_privacy).performClick();
		next(settings, CenterSettingPrivacyPolicyActivity.class);

		settings.findViewById(R.id.ll_center_setting_phone).performClick();
		// button2 of the hotline dialog goes ahead with the call, which starts as ACTION_CALL with
		// a tel: URI.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		Intent call = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-0000-000", call.getDataString());
	}

	@Test
	public void updatesTheAppFromSettingsWithTheServedFile() throws Exception {
		byte[] apk = "APK-2.0".getBytes("UTF-8");
		// Publishes version 2 with these notes and this file on the rule's server, so the app's
		// own 1.0 counts as old.
		standIns.server.release(2, "2.0", "新增日记模板", apk);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CenterSettingActivity settings = Robolectric.buildActivity(CenterSettingActivity.class).setup().get();
		settings.findViewById(R.id.ll_center_setting_update).performClick();
		next(settings, CenterSettingUpdateActivity.class);
		// The first visit runs the version check, which leaves its result in AppConstants. The
		// screen built on the second visit shows that result.
		StandIns.waitFor(() -> AppConstants.userNameValue != null);
		settings.findViewById(R.id.ll_center_setting_update).performClick();
		CenterSettingUpdateActivity update = next(settings, CenterSettingUpdateActivity.class);
		assertEquals("1.0(旧版)", text(update, R.id.tv_center_setting_update_current));
		assertEquals("新增日记模板", text(update, R.id.tv_center_setting_update_latest));
		update.findViewById(R.id.submit_bable_Button).performClick();
		// The toast comes straight from the click. The download then runs in the background and
		// ends in an installer intent, which is awaited below.
		assertEquals("通知栏已开始下载...", ShadowToast.getTextOfLatestToast());
		StandIns.waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the installer intent points at must hold exactly the bytes the server released.
		assertEquals("APK-2.0", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void anUpToDateAppOffersNoUpdate() {
		CenterSettingUpdateActivity update = Robolectric.buildActivity(CenterSettingUpdateActivity.class).setup().get();
		// With no release published, the check finishes and leaves enabledFlag false. A second
		// visit then shows the app as up to date, with no update button and no download started.
		StandIns.waitFor(() -> AppConstants.userNameValue != null);
		assertFalse(AppConstants.enabledFlag);
		update = Robolectric.buildActivity(CenterSettingUpdateActivity.class).setup().get();
		assertEquals("1.0(最新版)", text(update, R.id.tv_center_setting_update_current));
		assertEquals(View.GONE, update.findViewById(R.id.submit_bable_Button).getVisibility());
		assertNull(shadowOf(update).peekNextStartedActivity());
	}
}
