/*
 * Drives the booking form and the appointment list under Robolectric against the server of the
 * StandIns rule. Each test starts signed in through a real sign-in request, whose session goes
 * into the static AppState.currentUser, and ends signed out. The booking tests fill the form on
 * page 0 of the pager and check whether it moves on to the confirmation page. The list test
 * cancels the one appointment the server starts with, and the appointments helper checks outcomes
 * on the server itself.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.myviewpager.CustomViewPager;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 28 and 29: booking an appointment with a doctor, and the list of one's appointments. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
	@Rule
	public StandIns standIns = new StandIns();

	@Before
	public void signIn() {
		Map<String, String> p = new HashMap<String, String>();
		p.put("username", "meimei");
		p.put("password", "123456");
		// Activities read the session from this static field, so it must be set before any of them
		// is built.
		AppState.currentUser = JSON.parseObject(new HttpClient2().new_post("user/signin", p), LoginSession.class);
	}

	@After
	public void signOut() {
		// Without this the static session would carry into the next test.
		AppState.currentUser = null;
	}

	private static View page(YuyueActivity a, int position) {
		// FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>. The
		// page must already have been created, or getView is called on null.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	/** The number of the user's appointments that the server lists. */
	private static int appointments() {
		Map<String, String> p = new HashMap<String, String>();
		p.put("sessionid", AppState.currentUser.getSessionid());
		// Counts the entries of the reply's data array for the signed-in session.
		return JSON.parseObject(new HttpClient2().new_get("customer/yuyueList", p)).getJSONArray("data").size();
	}

	/** The booking form as the doctor page opens it, filled in, the time picked and 下一步 pressed. */
	private YuyueActivity fillBooking(String phone) {
		Intent intent = new Intent().putExtra("grade", "50").putExtra("id", "3").putExtra("name", "王医生")
				.putExtra("thumb", standIns.server.url() + "static/sky.png");
		YuyueActivity a = Robolectric.buildActivity(YuyueActivity.class, intent).setup().get();
		((TextView) a.findViewById(R.id.user_name)).setText("美美");
		((TextView) a.findViewById(R.id.age)).setText("25");
		((TextView) a.findViewById(R.id.register_phone)).setText(phone);
		a.findViewById(R.id.txt_yuyue_time).performClick();
		a.findViewById(R.id.tvOK).performClick();
		// Confirming page 0 is what checks the form; callers then look at whether the pager moved
		// on.
		page(a, 0).findViewById(R.id.btn_yuyue_confirm).performClick();
		StandIns.waitFor(() -> true);
		return a;
	}

	@Test
	public void bookAnAppointment() {
		YuyueActivity a = fillBooking("13800000001");
		CustomViewPager pager = (CustomViewPager) a.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("美美", ((TextView) a.findViewById(R.id.tvName)).getText().toString());
		assertEquals(a.appointmentDate + " 9:00-11:00", ((TextView) a.findViewById(R.id.time)).getText().toString());

		page(a, 1).findViewById(R.id.btn_yuyue_confirm).performClick();
		StandIns.waitFor(() -> a.isFinishing());
		assertEquals(YuyueOKActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The server starts this user with one appointment, which the cancel test below removes to
		// reach 0, so one new booking makes 2.
		assertEquals(2, appointments());
	}

	@Test
	public void bookingWithAnEmptyPhoneIsRefused() {
		YuyueActivity a = fillBooking("");
		assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((CustomViewPager) a.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void myAppointmentsWithCancel() {
		CenterMyInviteListActivity a = Robolectric.buildActivity(CenterMyInviteListActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
		// Header rows come first in the adapter, so a count above the header count means at least
		// one appointment row has loaded. getView at that index is the first appointment.
		StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("王医生", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
		assertEquals("审核中", ((TextView) row.findViewById(R.id.item_extra_text)).getText().toString());

		row.findViewById(R.id.item_action_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button2 of the confirmation dialog goes ahead with the cancel. The toast shows only
		// after the server replies, hence the wait.
		dialog.findViewById(R.id.button2).performClick();
		StandIns.waitFor(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, appointments());
	}
}
