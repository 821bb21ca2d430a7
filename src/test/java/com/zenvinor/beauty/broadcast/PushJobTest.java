/*
 * Checks the receiver that turns push broadcasts into notifications, entirely inside Robolectric.
 * push() sends a payload to PushReceiver, runs the main looper so the receiver finishes, and
 * returns every notification posted so far. tap() fires a notification's content intent and
 * returns the activity that it started. A payload is colon-separated text whose first field
 * chooses the screen, and the tests check the target class and its extras. Notifications
 * accumulate within a test, so the nth push in a test is read at index n of the returned list.
 */
package com.zenvinor.beauty.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.BannerActivity;
import com.zenvinor.beauty.CenterMyZiXunChatActivity;
import com.zenvinor.beauty.HuiProdcutDetailActivity;
import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.TestActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 57: a push payload becomes a notification whose tap opens the screen of its type. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

	/**
	 * All broadcasts, the notification service and the started-activity queue go through this
	 * application.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/** Delivers a payload to the manifest's receiver, as the push service does, and returns the notifications. */
	List<Notification> push(String payload) {
		// An explicit intent to PushReceiver with action 10001 carries the payload as bytes;
		// getBytes() uses the platform's default charset.
		app.sendBroadcast(new Intent(app, PushReceiver.class).putExtra("action", 10001)
				.putExtra("payload", payload.getBytes()));
		// Broadcasts are dispatched on the main looper, so idling it runs the receiver before the
		// notifications are read.
		ShadowLooper.idleMainLooper();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	Intent tap(Notification notification) throws Exception {
		// send() fires the PendingIntent, and Robolectric records the resulting start on the
		// application's shadow, which getNextStartedActivity then removes and returns.
		notification.contentIntent.send();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void aDiaryPushOpensTheDiaryAtItsPage() throws Exception {
		// Fields here are type, item id, page and the text shown in the notification.
		Notification n = push("diary:301:2:小丽评论了你的日记").get(0);
		assertEquals("小丽评论了你的日记", shadowOf(n).getContentText().toString());
		Intent opened = tap(n);
		assertEquals(MiDailyDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("301", opened.getStringExtra("nid"));
		assertEquals(2, opened.getIntExtra("page", 0));
	}

	@Test
	public void anOlderNotificationStillOpensItsOwnItem() throws Exception {
		push("diary:301:2:小丽评论了你的日记");
		Notification older = push("diary:302:1:小美评论了你的日记").get(0);
		// The older notification must keep its own extras: tapping index 0 opens item 301, not the
		// 302 of the later push.
		assertEquals("301", tap(older).getStringExtra("nid"));
	}

	@Test
	public void eachPayloadTypeOpensItsScreen() throws Exception {
		Intent opened = tap(push("topic:501:3:新回复").get(0));
		assertEquals(MiDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(3, opened.getIntExtra("page", 0));
		// Index 1 because this is the test's second push; topic_content carries an id and text,
		// and the id arrives as "weibo_id".
		opened = tap(push("topic_content:502:新帖").get(1));
		assertEquals("502", opened.getStringExtra("weibo_id"));
		opened = tap(push("tehui:7:限时特惠").get(2));
		assertEquals(HuiProdcutDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("7", opened.getStringExtra("hui"));
		// The third field, 3, becomes "fromuid"; the second field is not checked.
		opened = tap(push("zixun:11:3:医生回复了你").get(3));
		assertEquals(CenterMyZiXunChatActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("3", opened.getStringExtra("fromuid"));
		opened = tap(push("other:http//example/a:活动").get(4));
		assertEquals(BannerActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void anyOtherTypeOpensTheNamedAppScreenWithItsExtrasAndNothingOutsideTheApp() throws Exception {
		// An unknown type names an activity class and then "key,value": "test,a,b" splits at its
		// first comma into the extra "test" with the value "a,b".
		Intent opened = tap(push("你好:" + TestActivity.class.getName() + ":test,a,b").get(0));
		assertEquals(TestActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("a,b", opened.getStringExtra("test"));
		Notification outside = push("你好:java.lang.Thread").get(1);
		assertEquals("你好", shadowOf(outside).getContentText().toString());
		// A class outside the app still gets a notification, whose text is the first field, but no
		// content intent, so tapping it opens nothing.
		assertNull(outside.contentIntent);
	}

	@Test
	public void registrationStoresTheClientId() {
		// Action 10002 carries a client id, which the receiver stores under "cid" in the "data"
		// preferences (mode 0 is private).
		app.sendBroadcast(new Intent(app, PushReceiver.class).putExtra("action", 10002).putExtra("clientid", "c-42"));
		ShadowLooper.idleMainLooper();
		assertEquals("c-42", app.getSharedPreferences("data", 0).getString("cid", null));
	}
}
