/*
 * Drives the doctor profile screen and the doctor sort screen under Robolectric, signing in
 * through HttpClient2 where a test needs a session and clearing that session after every test. The
 * profile test walks one screen end to end. It waits for the loaded fields, follows the doctor and
 * confirms the follow with a separate server query, and checks the extras handed to the consult,
 * booking and background screens. It then feeds the background picker's result back and folds the
 * header. The other tests cover an unknown uid, dragging the place wheel with raw touch events,
 * and the photo tap that shrinks two panels.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.Wheel;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 24 and 27: the doctor profile and sorting doctors with the wheels. */
@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest {

	@Rule
	public StandIns standIns = new StandIns();

	@After
	public void signOut() {
		// AppState.currentUser is static, so a session left by signIn would carry into the next
		// test run in the same JVM.
		AppState.currentUser = null;
	}

	/**
	 * Posts fixed credentials to user/signin and parses the response body into a LoginSession with
	 * fastjson. Call it before any step that reads getSessionid, which would otherwise dereference
	 * null.
	 */
	static void signIn() {
		Map<String, String> p = new HashMap<String, String>();
		p.put("username", "meimei");
		p.put("password", "123456");
		AppState.currentUser = JSON.parseObject(new HttpClient2().new_post("user/signin", p), LoginSession.class);
	}

	/**
	 * The cast makes an id that is missing or not a TextView fail with an exception instead of
	 * returning an empty string.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts the user sees inside a view, joined with "|". */
	static String shown(View v) {
		// A view that is not VISIBLE contributes nothing, and neither do its children, because the
		// recursion stops here.
		if (v.getVisibility() != View.VISIBLE) return "";
		// The walk is depth-first: the view's own text comes first, then each child in index
		// order. For example, a visible layout holding TextViews "第8天" and "第1天" yields
		// "第8天|第1天|".
		StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	/**
	 * Pops the next started intent from the shadow and compares its target class by name. If
	 * nothing was started, next is null and getComponent throws.
	 */
	static Intent next(android.app.Activity a, Class<?> expected) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void doctorProfileShowsInfoDiariesFollowConsultBookAndBackground() {
		signIn();
		// as the expert list starts it
		Intent intent = new Intent().putExtra("uid", "3").putExtra("name", "王医生");
		MiDocDetailActivity doc = Robolectric.buildActivity(MiDocDetailActivity.class, intent).setup().get();
		View root = doc.getWindow().getDecorView();
		// Waiting for both the name and the unfollowed label means the profile data has arrived
		// and been bound before any other field is read.
		StandIns.waitFor(() -> "王医生".equals(text(root, R.id.name)) && "+ 关注".equals(text(root, R.id.owner_info_follow_tv)));
		assertEquals("主任医师", text(root, R.id.doctor_duty));
		// 王医生's two diary entries, in pairs on the grid
		View diaries = doc.findViewById(R.id.daily_list);
		// The entries are matched by their visible text, so their order on the grid does not
		// matter.
		StandIns.waitFor(() -> shown(diaries).contains("第8天") && shown(diaries).contains("第1天"));

		doc.findViewById(R.id.owner_info_follow).performClick();
		StandIns.waitFor(() -> "已关注".equals(text(root, R.id.owner_info_follow_tv)));
		// Checks the follow on the server rather than trusting the label. The followuser value 3
		// is the same uid passed in the intent, and the reply must contain "follow":"1".
		Map<String, String> p = new HashMap<String, String>();
		p.put("sessionid", AppState.currentUser.getSessionid());
		p.put("type", "8");
		p.put("followuser", "3");
		assertTrue(new HttpClient2().new_get("sns/getstate", p).contains("\"follow\":\"1\""));

		doc.findViewById(R.id.verify_btn).performClick();
		// Consult receives the doctor's uid under doc_uid, while booking receives it under id
		// together with the name.
		assertEquals("3", next(doc, ConsultActivity.class).getStringExtra("doc_uid"));
		doc.findViewById(R.id.reserve).performClick();
		Intent book = next(doc, YuyueActivity.class);
		assertEquals("3", book.getStringExtra("id"));
		assertEquals("王医生", book.getStringExtra("name"));

		doc.findViewById(R.id.ask_btn).performClick();
		Intent toBackground = next(doc, MiDocInsBackgroundActivity.class);
		// The picker is built from the exact intent the profile started, so it sees the extras the
		// profile sent.
		MiDocInsBackgroundActivity picker = Robolectric.buildActivity(MiDocInsBackgroundActivity.class, toBackground).setup().get();
		GridView pictures = (GridView) picker.findViewById(R.id.pic_list);
		StandIns.waitFor(() -> pictures.getAdapter().getCount() == 10);
		// Position 2 is the third picture. Picking it finishes the picker at once, and the profile
		// is expected to show doc_ins_background2 afterwards.
		pictures.performItemClick(null, 2, 2);
		assertTrue(picker.isFinishing());
		// Robolectric does not deliver the picker's result on its own, so it is handed back by
		// hand. The result code is 0 and there is no data, so the profile cannot rely on returned
		// data to choose the background.
		shadowOf(doc).receiveResult(toBackground, 0, null);
		// Drawables are compared by the resource id they were created from, because two loads of
		// the same resource give different instances.
		assertEquals(shadowOf(doc.getResources().getDrawable(R.drawable.doc_ins_background2)).getCreatedFromResId(),
				shadowOf(doc.findViewById(R.id.doctor_top).getBackground()).getCreatedFromResId());

		// the header folds away and comes back
		doc.findViewById(R.id.show_or_hide).performClick();
		// Idling the main looper for a second lets the fold's posted work finish before the
		// visibility is checked.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.GONE, doc.findViewById(R.id.title_linear_layout).getVisibility());
		assertEquals(View.VISIBLE, doc.findViewById(R.id.scroll_up_indicator).getVisibility());
		doc.findViewById(R.id.open_hide).performClick();
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, doc.findViewById(R.id.title_linear_layout).getVisibility());
	}

	@Test
	public void anUnknownDoctorIsToldAndTheProfileCloses() {
		// uid 99 has no profile. This test does not sign in, so the screen runs signed out.
		Intent intent = new Intent().putExtra("uid", "99").putExtra("name", "无名");
		MiDocDetailActivity doc = Robolectric.buildActivity(MiDocDetailActivity.class, intent).setup().get();
		// The dialog appears only after the load fails, so the test waits until one exists before
		// reading it.
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("暂无专家信息", text(dialog.getWindow().getDecorView(), R.id.message));
		// Clicking button2 in the dialog must also finish the profile, not just close the dialog.
		dialog.findViewById(R.id.button2).performClick();
		assertTrue(doc.isFinishing());
	}

	@Test
	public void sortWheelLoadsTheDoctorsOfTheChosenPlace() {
		MiDocSortActivity sort = Robolectric.buildActivity(MiDocSortActivity.class).setup().get();
		Wheel places = (Wheel) sort.findViewById(R.id.city);
		// Searches for 北京. On duplicates the last match wins, and the index stays -1 if it is
		// absent. Requiring more than 0 also excludes the first item, so the drag must move the
		// wheel at least one step.
		int target = -1;
		for (int i = 0; i < places.getAdapter().getItemsCount(); i++) {
			if ("北京".equals(places.getAdapter().getItem(i))) target = i;
		}
		assertTrue(target > 0);
		// drag the wheel up until 北京 is in the middle, then let go
		float y = 400;
		places.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
		while (places.getCurrentItem() < target) {
			y -= 4;
			places.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		// Lifting the finger at the last position releases the wheel on 北京, after which that
		// place's doctors are loaded.
		places.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, y, 0));
		ListView list = (ListView) sort.headerView.findViewById(R.id.listView1);
		StandIns.waitFor(() -> sort.doctors.size() == 1);
		// A ListView wraps its adapter in HeaderViewListAdapter when it has headers or footers.
		// Unwrapping makes index 0 the first doctor rather than a header row.
		ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		// The row is built straight from the adapter, so no layout pass is needed to read it.
		View row = adapter.getView(0, null, list);
		assertEquals("王医生", text(row, R.id.textview_doctor_card_username));
		assertEquals(View.VISIBLE, sort.photoView.getVisibility());
	}

	@Test
	public void tappingThePhotoShrinksThePanelsNotBelowZeroAndATapAgainDoesNotCrash() throws Exception {
		MiDocSortActivity sort = Robolectric.buildActivity(MiDocSortActivity.class).setup().get();
		View left = sort.findViewById(R.id.ms_full_bitmap);
		View right = sort.findViewById(R.id.ms_clinic_cover);
		int width = left.getLayoutParams().width;
		int height = right.getLayoutParams().height;
		sort.photoView.performClick();
		// The expected end is the remainder after whole steps of 20, never below zero. For
		// example, a width of 250 stops at 10.
		StandIns.waitFor(() -> left.getLayoutParams().width <= width % 20);
		// The real sleep gives work off the main thread time to post its updates, and idling the
		// looper then runs them before the asserts.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(width % 20, left.getLayoutParams().width);
		assertEquals(height % 20, right.getLayoutParams().height);
		// A second tap, with the panels already at their remainder, must leave them unchanged and
		// must not throw.
		sort.photoView.performClick();
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(width % 20, left.getLayoutParams().width);
	}
}
