/*
 * Robolectric tests of the followed-tags screens. The account's top tags are seeded into the data
 * preferences as three comma-separated lists of names, images and colours, matched by position,
 * before FocusActivity is built. Views are measured and laid out by hand so that grid and list
 * rows exist as children, and the grid tile is tapped with raw touch events. The signed-in user
 * and the static FocusManager lists are cleared before and after each test.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.support.StandIns;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FocusJobsTest {

	@Rule
	public StandIns standIns = new StandIns();

	// the followed tags live in static lists that other screens' tests fill
	@Before
	@After
	public void reset() {
		AppState.currentUser = null;
		FocusManager.focusOn = null;
		FocusManager.focus = null;
	}

	/**
	 * Without a layout pass the grid and list have no child views. A fixed 480 by 1600 layout
	 * gives getChildAt something to return.
	 */
	private static void layout(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
	}

	/**
	 * Sends a down and then an up at the same point, 10 ms apart, straight to the view.
	 */
	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Signs meimei in, with three saved top tags whose images are the given list; gives the form sent. */
	private static HashMap<String, String> signInWithTopTags(String images) {
		HashMap<String, String> signin = new HashMap<String, String>();
		signin.put("username", "meimei");
		signin.put("password", "123456");
		AppState.currentUser = JSON.parseObject(new HttpClient2().new_post("user/signin", signin), LoginSession.class);
		// commit, not apply, so the values are written before the activity reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit()
				.putString("focus_on", "隆鼻,双眼皮,瘦脸").putString("focus_on_images", images)
				.putString("focus_on_color", "#1,#2,#3").commit();
		// Returned so the test can sign in again with the same form and read the follows list the
		// server now holds.
		return signin;
	}

	@Test
	public void followedTagsShowAddingOneFollowsItAndRemovingATopOneKeepsThree() {
		HashMap<String, String> signin = signInWithTopTags("a,b,c");

		FocusActivity focus = Robolectric.buildActivity(FocusActivity.class).setup().get();
		assertEquals("隆鼻", ((TextView) focus.findViewById(R.id.topic_1)).getText().toString());
		GridView grid = (GridView) focus.findViewById(R.id.gridView1);
		// One grid cell before any tag is added; tapping it must open FocusAddActivity for a
		// result.
		assertEquals(1, grid.getAdapter().getCount());
		layout(focus.getWindow().getDecorView());
		tap(grid.getChildAt(0).findViewById(R.id.recommend_root));
		ShadowActivity.IntentForResult add = shadowOf(focus).getNextStartedActivityForResult();
		assertEquals(FocusAddActivity.class.getName(), add.intent.getComponent().getClassName());

		FocusAddActivity adding = Robolectric.buildActivity(FocusAddActivity.class, add.intent).setup().get();
		StandIns.waitFor(() -> adding.listView != null);
		ExpandableListView list = adding.listView;
		layout(adding.getWindow().getDecorView());
		// Converts group 0, child 1 to the flat list position the click needs.
		int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
		list.performItemClick(list.getChildAt(child), child, 0);
		// The followed tag is written to the focus preference, and the server's sign-in reply must
		// then list it among the follows.
		StandIns.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("data", 0)
				.getString("focus", "").length() > 0);
		String tag = RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).getString("focus", "");
		assertTrue(JSON.parseObject(new HttpClient2().new_post("user/signin", signin)).getString("follows").contains(tag));
		// removing the top interest 双眼皮: the followed 隆鼻 takes its place
		child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		list.performItemClick(list.getChildAt(child), child, 0);
		StandIns.waitFor(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("data", 0)
				.getString("focus_on", "").contains("双眼皮"));
		adding.findViewById(R.id.btn_add).performClick();
		assertTrue(adding.isFinishing());

		// Hands the add screen's result back with code 0 and no data, as the finished screen
		// would.
		shadowOf(focus).receiveResult(add.intent, 0, null);
		assertEquals("隆鼻", ((TextView) focus.findViewById(R.id.topic_1)).getText().toString());
		assertEquals("美白", ((TextView) focus.findViewById(R.id.topic_3)).getText().toString());
		// The grid now has two cells, and the second must show the followed tag.
		assertEquals(2, grid.getAdapter().getCount());
		layout(focus.getWindow().getDecorView());
		assertEquals(tag, ((TextView) grid.getChildAt(1).findViewById(R.id.detail_tag_text)).getText().toString());
	}

	@Test
	public void aSavedTagWithNoImageKeepsItsPlace() {
		// The middle image is empty, but it still counts as a slot, so the third name stays third.
		signInWithTopTags("a,,c");

		FocusActivity focus = Robolectric.buildActivity(FocusActivity.class).setup().get();
		assertEquals("瘦脸", ((TextView) focus.findViewById(R.id.topic_3)).getText().toString());
	}
}
