/*
 * Covers the message centre and its comments and likes inboxes under Robolectric. Each test signs
 * a user in through ServerApi into the static AppState.currentUser, builds a screen and waits for
 * its counters or lists to fill. The centre test starts SettingInfoService by hand from the intent
 * the screen queued, and then waits for the unread counts. The inbox tests switch views through
 * the title popup with pickMenu, tap the first data row and check which detail screen opens with
 * which id. Because list positions count header views, the first data row always sits at
 * headers(list).
 */
package com.zenvinor.beauty.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvinor.beauty.CenterMessageMainActivity;
import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.fragment.chat.ChatListActivity;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.FeedItem;
import com.zenvinor.beauty.service.SettingInfoService;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 51-53: the message centre with its counts, the comments inbox and the likes inbox. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobsTest {

	@Rule
	public StandIns standIns = new StandIns();

	final Application app = RuntimeEnvironment.getApplication();

	void signIn(String name, String password) {
		ServerApi api = new ServerApi(app);
		// Each test passes its own user, since the inboxes differ from one user to another.
		AppState.currentUser = api.ParserLogin(api.APILogin(name, password));
	}

	@After
	public void signOut() {
		AppState.currentUser = null;
	}

	@Test
	public void messageCentreShowsThePolledUnreadCountsAndOpensItsEntries() {
		signIn("meimei", "123456");
		Activity activity = Robolectric.buildActivity(CenterMessageMainActivity.class).setup().get();
		Intent service = shadowOf(app).getNextStartedService();
		// Robolectric does not run started services, so SettingInfoService is built from the
		// screen's queued intent and started here before the counts are awaited.
		Robolectric.buildService(SettingInfoService.class, service).create().startCommand(0, 1);
		TextView zan = activity.findViewById(R.id.center_message_main_activity_zan_count);
		TextView comments = activity.findViewById(R.id.center_message_main_activity_pinglun_count);
		// The like count turning visible marks the poll result as applied, so both texts are read
		// after this single wait.
		StandIns.waitFor(() -> zan.getVisibility() == View.VISIBLE);
		assertEquals("1条未读信息", zan.getText().toString());
		assertEquals("2条未读信息", comments.getText().toString());

		activity.findViewById(R.id.center_message_main_activity_lianxikefu).performClick();
		assertEquals(ChatListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void commentsInboxSwitchesViewsAndOpensTheCommentedDiary() {
		signIn("meimei", "123456");
		Activity activity = Robolectric.buildActivity(CenterMessageCommentActivity.class).setup().get();
		ListView list = listOf(activity, R.id.MiMessageCommentList);
		// Waits for at least one data row beyond the headers.
		StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > headers(list));
		// Position 2 of the title popup switches the inbox to the view whose title is checked
		// next.
		pickMenu(activity, R.id.middle_menu_item, 2);
		assertEquals("评论我的美人记", ((TextView) activity.findViewById(R.id.AppActionBarTitle)).getText().toString());
		// Waiting for this field keeps the tap below from acting before that view's data is in.
		StandIns.waitFor(() -> ((CenterMessageCommentActivity) activity).commentBeautyItems != null);
		// Position headers(list) is the first data row, which here opens diary 301.
		shadowOf(list).performItemClick(headers(list));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MiDailyDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("301", next.getStringExtra("nid"));

		// Position 0 switches back to the posts view, whose first row opens topic 501.
		pickMenu(activity, R.id.middle_menu_item, 0);
		StandIns.waitFor(() -> ((CenterMessageCommentActivity) activity).commentUiptrItems != null);
		shadowOf(list).performItemClick(headers(list));
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("501", next.getStringExtra("weibo_id"));
	}

	@Test
	public void likesInboxShowsLikesOfMyPostsThenMine() {
		signIn("xiaoli", "654321");
		CenterMessageZanActivity activity = Robolectric.buildActivity(CenterMessageZanActivity.class).setup().get();
		ListView list = listOf(activity, R.id.MiMessageZanList);
		StandIns.waitFor(() -> list.getAdapter() != null);
		// This user's posts have no likes, so the first view holds only headers.
		assertEquals(0, list.getAdapter().getCount() - headers(list));
		// Position 1 switches to the likes this user gave.
		pickMenu(activity, R.id.zan_menu_item, 1);
		assertEquals("我赞的", ((TextView) activity.findViewById(R.id.AppActionBarTitle)).getText().toString());
		StandIns.waitFor(() -> list.getAdapter().getCount() > headers(list));
		assertEquals("美美", first(list).getMyname());
	}

	@Test
	public void anEmptyInboxShowsItsEmptyState() {
		signIn("kefu", "kefu123");
		Activity activity = Robolectric.buildActivity(CenterMessageCommentActivity.class).setup().get();
		ListView list = listOf(activity, R.id.MiMessageCommentList);
		StandIns.waitFor(() -> ((CenterMessageCommentActivity) activity).commentUiptrItems != null);
		// The empty state hides the list with INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, list.getVisibility());
	}

	static ListView listOf(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	static FeedItem first(ListView list) {
		// Skips the header views to return the first data item.
		return (FeedItem) list.getAdapter().getItem(headers(list));
	}

	static int headers(ListView list) {
		return list.getHeaderViewsCount();
	}

	/** Opens the screen's title menu and taps its entry at the position. */
	static void pickMenu(Activity activity, int menuId, int position) {
		activity.findViewById(menuId).performClick();
		// The popup is the application's latest; asserting isShowing fails early if the tap opened
		// nothing, and its content view's children are the entries in order, so the position
		// indexes them directly.
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((ViewGroup) popup.getContentView()).getChildAt(position).performClick();
	}
}
