/*
 * Drives the sign-in screens under Robolectric. Each test opens LoginActivity or a screen it leads
 * to, types into the fields and clicks, then waits through StandIns.waitFor for the asynchronous
 * answer before checking the toast, dialog, result code or AppState.currentUser. A third-party
 * sign-in is steered by the account set on Tencent, SsoHandler or WXAPIFactory before the click; a
 * test that sets none sees a cancelled sign-in. Every screen built goes into the shared opened
 * list, and reset() tears them down and clears the user and those accounts, so no test inherits
 * another's login.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 46-50: log in, third-party sign-in, register, reset the password, bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	@Rule
	public StandIns standIns = new StandIns();

	// screens built here; destroyed after each test so that their countdown threads, which outlive
	// the test, no longer reach a window
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/**
	 * Builds a screen, resumes it and registers its controller in opened, so reset() destroys it
	 * whatever the test's outcome.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/**
	 * Runs after every test, pass or fail. It pauses, stops and destroys each screen in the order
	 * they were opened, then empties the list and clears the static login state the next test
	 * would otherwise start with.
	 */
	@After
	public void reset() {
		for (ActivityController<?> controller : opened) {
			controller.pause().stop().destroy();
		}
		opened.clear();
		AppState.currentUser = null;
		Tencent.setAccount(null, null, null);
		SsoHandler.setAccount(null, null, null);
		WXAPIFactory.setAccount(null);
	}

	/**
	 * Holds the controller of the last login screen opened; the WeChat test needs it to hand that
	 * screen a new intent.
	 */
	private static ActivityController<LoginActivity> login;

	/**
	 * Works like open but also stores the controller in login; a second call replaces it, so login
	 * always refers to the newest login screen.
	 */
	private static LoginActivity openLogin() {
		login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
		opened.add(login);
		return login.get();
	}

	/** Starts the screen that the given one started last, with the intent it used. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, so each started screen can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void waitForToast(String text) {
		StandIns.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Returns null while no dialog has been shown, so waitFor conditions built on it keep checking
	 * instead of failing.
	 */
	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? null : ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void logsInWithAccountAndPasswordAndIsRememberedAtNextStart() {
		LoginActivity screen = openLogin();
		type(screen, R.id.login_account, "meimei");
		type(screen, R.id.login_password, "123456");
		screen.findViewById(R.id.login_login).performClick();
		// The answer arrives asynchronously, and the screen finishing is the sign that it came
		// back.
		StandIns.waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("meimei", AppState.currentUser.getUsername());

		// With the in-memory user cleared, only what the screen stored for itself can log in
		// again.
		AppState.currentUser = null;
		LoginActivity again = openLogin();
		assertEquals("meimei", ((EditText) again.findViewById(R.id.login_account)).getText().toString());
		// The second screen fills in the account and finishes on its own, which shows the stored
		// login was replayed at start.
		StandIns.waitFor(again::isFinishing);
		assertEquals("meimei", AppState.currentUser.getUsername());
	}

	@Test
	public void aWrongPasswordShowsTheServersNoticeAndAnEmptyOneIsNotSent() {
		LoginActivity screen = openLogin();
		type(screen, R.id.login_account, "meimei");
		screen.findViewById(R.id.login_login).performClick();
		// There is no wait here because the empty password is refused at once, before any request
		// is made.
		assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.login_password, "000000");
		screen.findViewById(R.id.login_login).performClick();
		waitForToast("用户名或密码错误");
		assertNull(AppState.currentUser);
		// The login buttons are still shown, so the screen stayed open for another try.
		assertTrue(screen.findViewById(R.id.ll_login_button).isShown());
	}

	@Test
	public void logsInWithQqAndBindsAPhone() {
		// QQ sign-in returns this account, and its nickname becomes the username.
		Tencent.setAccount("QQ0001", "qqtoken", "小Q");
		LoginActivity screen = openLogin();
		screen.findViewById(R.id.login_with_qq).performClick();
		StandIns.waitFor(screen::isFinishing);
		assertEquals("小Q", AppState.currentUser.getUsername());
		// After a third-party login the screen also starts the phone-binding screen, which is
		// followed here.
		LoginBindPhoneActivity bind = next(screen, LoginBindPhoneActivity.class);
		type(bind, R.id.bind_phone_number, "13900000007");
		bind.findViewById(R.id.bind_send_verify_code).performClick();
		StandIns.waitFor(() -> "短信码已发送，请注意接收".equals(dialogText()));
		// The code is read from the rule's server, as a user would read it from the SMS.
		type(bind, R.id.bind_read_verify_code, standIns.server.smsCode("13900000007"));
		bind.findViewById(R.id.submit_button).performClick();
		StandIns.waitFor(() -> "绑定成功".equals(dialogText()));
		// Confirming the success dialog is what closes the binding screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertTrue(bind.isFinishing());
	}

	@Test
	public void logsInWithWeibo() {
		SsoHandler.setAccount("1234567", "wbtoken", "微博君");
		LoginActivity screen = openLogin();
		screen.findViewById(R.id.login_with_weibo).performClick();
		StandIns.waitFor(screen::isFinishing);
		assertEquals("微博君", AppState.currentUser.getUsername());
	}

	@Test
	public void logsInWithWechatThroughItsAnswerScreen() {
		WXAPIFactory.setAccount("wxcode01");
		LoginActivity screen = openLogin();
		screen.findViewById(R.id.login_with_wexin).performClick();
		// WeChat answers through WXEntryActivity, which finishes at once and forwards the result
		// as an intent for the login screen.
		WXEntryActivity answer = next(screen, WXEntryActivity.class);
		assertTrue(answer.isFinishing());
		// newIntent delivers that forwarded intent to the running login screen, as the system
		// would.
		login.newIntent(shadowOf(answer).getNextStartedActivity());
		StandIns.waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertNotNull(AppState.currentUser.getSessionid());
	}

	@Test
	public void aCancelledQqSignInLogsNobodyIn() {
		LoginActivity screen = openLogin();
		// No account was set on Tencent, so the sign-in comes back cancelled and no request
		// follows.
		screen.findViewById(R.id.login_with_qq).performClick();
		assertEquals("取消QQ授权", ShadowToast.getTextOfLatestToast());
		assertNull(AppState.currentUser);
	}

	@Test
	public void registersWithAnSmsCodeAndClosesLogin() {
		LoginActivity screen = openLogin();
		screen.findViewById(R.id.login_register_account).performClick();
		RegisterActivity register = next(screen, RegisterActivity.class);
		type(register, R.id.register_phoneEdit, "13900000009");
		register.findViewById(R.id.codeButton).performClick();
		waitForToast("短信码已发送，请注意接收");
		type(register, R.id.register_codeEdit, standIns.server.smsCode("13900000009"));
		type(register, R.id.register_passwordEdit, "secret1");
		register.findViewById(R.id.registerNextStepBtn).performClick();
		StandIns.waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000009", AppState.currentUser.getUsername());
		// Login started registration for a result; feeding it RESULT_OK makes the login screen
		// finish as well.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, null);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void registrationRefusesAShortPasswordAWrongCodeAndARegisteredPhone() {
		// Opened directly, because the form's checks need no login screen behind it.
		RegisterActivity register = open(RegisterActivity.class, new Intent());
		type(register, R.id.register_phoneEdit, "13800000001");
		register.findViewById(R.id.codeButton).performClick();
		// An already registered phone gets no code, and the button stays enabled so another number
		// can be tried.
		waitForToast("手机号已注册");
		assertTrue(register.findViewById(R.id.codeButton).isEnabled());

		type(register, R.id.register_phoneEdit, "13900000008");
		type(register, R.id.register_codeEdit, "111111");
		type(register, R.id.register_passwordEdit, "12345");
		register.findViewById(R.id.registerNextStepBtn).performClick();
		// A five-character password is refused locally with no request; six characters pass that
		// check and reach the server, which rejects 111111 because no code was sent to this phone.
		assertEquals("请输入6-20位的密码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_passwordEdit, "123456");
		register.findViewById(R.id.registerNextStepBtn).performClick();
		waitForToast("验证码错误");
		assertNull(AppState.currentUser);
	}

	@Test
	public void resetsAForgottenPasswordWithAnSmsCode() {
		LoginActivity screen = openLogin();
		screen.findViewById(R.id.login_forget_password).performClick();
		ForgetPasswordActivity forget = next(screen, ForgetPasswordActivity.class);
		type(forget, R.id.et_phone, "13800000001");
		forget.findViewById(R.id.btn_send_code).performClick();
		waitForToast("短信码已发送，请注意接收");
		type(forget, R.id.et_code, standIns.server.smsCode("13800000001"));
		type(forget, R.id.et_password, "abcdef");
		forget.findViewById(R.id.btn_code).performClick();
		StandIns.waitFor(() -> "找回成功".equals(dialogText()));
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertTrue(forget.isFinishing());
		// Logs in directly through ServerApi with the new password, so the check passes only if
		// the server stored it.
		assertTrue(new ServerApi(forget).APILogin("meimei", "abcdef").contains("\"ustate\":\"000\""));
	}
}
