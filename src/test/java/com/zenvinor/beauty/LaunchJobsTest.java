/*
 * Covers the start-up path: the welcome pager on a first run, the interest picker, the main tab
 * shell, and automatic sign-in from a saved account. The rule is built with endingTheSplash for
 * every test here. Started activities, results and broadcasts are read from Robolectric shadows,
 * saved data comes from the "data" preferences, and AppState.currentUser is cleared after each
 * test.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.HashMap;

import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.openbutton.ComposerLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

	@Rule
	public StandIns standIns = new StandIns().endingTheSplash();

	@After
	public void logOut() {
		AppState.currentUser = null;
	}

	@Test
	public void firstRunShowsThreeWelcomePagesWhoseLoginLeadsToInterestsAndALaterRunGoesToMain() {
		NewShowLRActivity launcher = Robolectric.buildActivity(NewShowLRActivity.class).setup().get();
		ViewPager pager = (ViewPager) launcher.findViewById(R.id.view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// A first run starts nothing on its own; the user has to reach the login button.
		assertNull(shadowOf(launcher).getNextStartedActivity());
		// The jump is made without animation, but the page view may not exist yet, hence the wait.
		pager.setCurrentItem(2, false);
		StandIns.waitFor(() -> lastPage(pager) != null);
		lastPage(pager).findViewById(R.id.welcome_login).performClick();
		ShadowActivity.IntentForResult login = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// An OK result from login must move on to the interest picker and finish the launcher.
		shadowOf(launcher).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertEquals(FirstActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		// A second launch in the same test, with whatever the first run left behind, must go
		// straight to MainHolderActivity.
		NewShowLRActivity later = Robolectric.buildActivity(NewShowLRActivity.class).setup().get();
		assertEquals(MainHolderActivity.class.getName(),
				shadowOf(later).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns the created page whose welcome_buttons are visible, or null before the pager has
	 * created it. A page without welcome_buttons would throw here.
	 */
	private static View lastPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).findViewById(R.id.welcome_buttons).getVisibility() == View.VISIBLE) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void interestsLoadFromTheServerAreTickedAndSavedOnLeaving() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		StandIns.waitFor(() -> ((GridView) first.findViewById(R.id.gridView1)).getAdapter() != null);
		GridView grid = (GridView) first.findViewById(R.id.gridView1);
		assertEquals(3, grid.getAdapter().getCount());
		// A measure spec of 0 is UNSPECIFIED. The fixed 480x800 layout then makes the grid create
		// its child views so item 1 can be clicked.
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 800);
		// Ticking position 1 and then leaving with back must save 隆鼻 first in the comma list
		// focus_on and open MainHolderActivity.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		first.findViewById(R.id.btn_back).performClick();
		assertEquals("隆鼻", first.getSharedPreferences("data", 0).getString("focus_on", "").split(",")[0]);
		assertEquals(MainHolderActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainShellSwitchesTabsGatesLoginOpensTheComposerAndBacksOutStepByStep() {
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.my_viewpager);
		main.findViewById(R.id.tab_button_1).performClick();
		assertEquals(1, pager.getCurrentItem());
		main.findViewById(R.id.tab_button_3).performClick();
		assertEquals(3, pager.getCurrentItem());
		// Tab 4 needs a session. Signed out, it starts LoginActivity for result code 9999 and the
		// pager stays on page 3.
		main.findViewById(R.id.tab_button_4).performClick();
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(9999, login.requestCode);
		assertEquals(3, pager.getCurrentItem());

		ComposerLayout composer = (ComposerLayout) main.findViewById(R.id.id_cl_open);
		// The composer's last child is its toggle, and ids 100 and 103 are its item buttons. Item
		// 100 starts for result code 9998 and collapses the menu, while item 103 opens
		// ZXingActivity.
		composer.getChildAt(composer.getChildCount() - 1).performClick();
		assertTrue(composer.isExpanded());
		composer.findViewById(100).performClick();
		assertEquals(9998, shadowOf(main).getNextStartedActivityForResult().requestCode);
		assertFalse(composer.isExpanded());
		composer.getChildAt(composer.getChildCount() - 1).performClick();
		composer.findViewById(103).performClick();
		assertEquals(ZXingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		composer.getChildAt(composer.getChildCount() - 1).performClick();
		// Back unwinds one step at a time: first it collapses the composer, then it returns the
		// pager to page 0, and only from page 0 does it finish the activity.
		main.onBackPressed();
		assertFalse(composer.isExpanded());
		assertEquals(3, pager.getCurrentItem());
		main.onBackPressed();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/**
	 * The account is saved through UiHelper.setSP under sp_username and password, where the main
	 * shell's start-up sign-in looks for it.
	 */
	private static void saveAccount(String username, String password) {
		HashMap<String, String> account = new HashMap<String, String>();
		account.put("sp_username", username);
		account.put("password", password);
		UiHelper.setSP(RuntimeEnvironment.getApplication(), account);
	}

	/**
	 * Scans every broadcast the application has sent for the LOGIN_ACTION action.
	 */
	private static boolean loginBroadcast() {
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("LOGIN_ACTION".equals(sent.getAction())) return true;
		}
		return false;
	}

	@Test
	public void aSavedAccountSignsInAtStartBroadcastsAndUploadsTheLocalInterests() {
		saveAccount("xiaoli", "654321");
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit()
				.putString("focus_on", "隆鼻,双眼皮,瘦脸").putString("focus_on_images", "a,b,c")
				.putString("focus_on_color", "#1,#2,#3").commit();
		// No activity reference is kept; the test watches only the shared session and the
		// broadcasts.
		Robolectric.buildActivity(MainHolderActivity.class).setup();
		StandIns.waitFor(() -> AppState.currentUser != null && loginBroadcast());
		assertEquals("xiaoli", AppState.currentUser.getUsername());
		HashMap<String, String> signin = new HashMap<String, String>();
		signin.put("username", "xiaoli");
		signin.put("password", "654321");
		// The upload is confirmed on the server, by polling fresh signins until the response
		// includes the seeded 隆鼻.
		StandIns.waitFor(() -> new HttpClient2().new_post("user/signin", signin).contains("隆鼻"));
	}

	@Test
	public void aWrongSavedPasswordLeavesTheUserLoggedOutAndTheFeedStillLoads() {
		saveAccount("xiaoli", "wrong");
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		// A visible home_reality_titles shows that the feed has loaded, so the failed sign-in has
		// had time to finish before the session and broadcasts are checked.
		StandIns.waitFor(() -> main.findViewById(R.id.home_reality_titles).getVisibility() == View.VISIBLE);
		assertNull(AppState.currentUser);
		assertFalse(loginBroadcast());
	}
}
