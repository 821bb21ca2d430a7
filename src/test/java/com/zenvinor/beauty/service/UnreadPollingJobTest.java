/*
 * Robolectric test that the unread-count polling reaches the main screen's badges. The user is
 * signed in through ServerApi and stored in AppState before the main screen is built, so the
 * screen starts SettingInfoService. Started services are only recorded, so the test builds that
 * service from the recorded intent and runs one start command. It then waits for the tab badge and
 * the home badge, which must show "4".
 */
package com.zenvinor.beauty.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.MainHolderActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.support.StandIns;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 58: the unread-count service polls the server and the main screen's badges follow. */
@RunWith(RobolectricTestRunner.class)
public class UnreadPollingJobTest {

	@Rule
	public StandIns standIns = new StandIns();

	final Application app = RuntimeEnvironment.getApplication();

	@After
	public void signOut() {
		AppState.currentUser = null;
	}

	@Test
	public void theMainScreenBadgesShowTheUnreadCountTheServicePolls() {
		ServerApi api = new ServerApi(app);
		// AppState.currentUser must be set before the activity is built; the service start checked
		// below comes from the activity's startup.
		AppState.currentUser = api.ParserLogin(api.APILogin("meimei", "123456"));
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(SettingInfoService.class.getName(), service.getComponent().getClassName());
		// Flags 0 and start id 1 stand for a first plain start of the service.
		Robolectric.buildService(SettingInfoService.class, service).create().startCommand(0, 1);
		View tabBadge = main.findViewById(R.id.tab_unread_4);
		// The tab badge must become visible, then the home badge, whose text gives the polled
		// unread count.
		StandIns.waitFor(() -> tabBadge.getVisibility() == View.VISIBLE);
		TextView homeBadge = main.findViewById(R.id.setting_message_count_icon);
		StandIns.waitFor(() -> homeBadge.getVisibility() == View.VISIBLE);
		assertEquals("4", homeBadge.getText().toString());
	}
}
