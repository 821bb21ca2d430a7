package com.zenvinor.beauty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.support.StandIns;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {
	@Rule public StandIns standIns = new StandIns();

	@After
	public void logout() {
		AppState.currentUser = null;
		FocusManager.focusOn = FocusManager.focus = null;
	}

	private static void signIn(String name, String password) {
		ServerApi api = new ServerApi(RuntimeEnvironment.getApplication());
		AppState.currentUser = api.ParserLogin(api.APILogin(name, password));
	}

	/** The rows the list shows from its data, headers and footers aside. */
	static int rows(Activity a, int id) {
		AbsListView list = a.findViewById(id);
		if (list == null || list.getAdapter() == null) return 0;
		Adapter adapter = list.getAdapter();
		if (adapter instanceof WrapperListAdapter) adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
		return adapter.getCount();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void topicPageShowsHeaderPostsDiariesAndFollows() {
		signIn("xiaoli", "654321");
		MiTopicActivity a = Robolectric.buildActivity(MiTopicActivity.class,
				new Intent().putExtra("name", "双眼皮")).setup().get();
		ListView posts = a.findViewById(R.id.list_view);
		StandIns.waitFor(() -> text(a, R.id.titlebar_text).equals("双眼皮") && rows(a, R.id.list_view) > 0
				&& rows(a, R.id.grid_list) > 0);
		assertEquals("让眼睛更有神", text(a, R.id.des_text));
		assertEquals("关注", text(a, R.id.button_topic_add));
		a.findViewById(R.id.focus_button).performClick();
		StandIns.waitFor(() -> text(a, R.id.button_topic_add).equals("已关注"));
		a.findViewById(R.id.focus_button).performClick();
		StandIns.waitFor(() -> text(a, R.id.button_topic_add).equals("关注"));
		shadowOf(posts).performItemClick(0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("501", next.getStringExtra("weibo_id"));
		a.findViewById(R.id.tab_one_button).performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(MiProjectActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("双眼皮", next.getStringExtra("name"));
	}

	@Test
	public void projectDetailListsChildItemsAndOpensOne() {
		MiProjectActivity a = Robolectric.buildActivity(MiProjectActivity.class,
				new Intent().putExtra("name", "眼部")).setup().get();
		assertEquals("眼部", text(a, R.id.textView_title));
		StandIns.waitFor(() -> a.items.size() == 2);
		assertEquals("眼部整形项目", ((TextView) a.headerView.findViewById(R.id.textView_desc)).getText().toString());
		ListView list = a.findViewById(R.id.listView1);
		View row = list.getAdapter().getView(1, null, list);
		TextView left = row.findViewById(R.id.left_project_item).findViewById(R.id.split_text);
		assertEquals("双眼皮", left.getText().toString());
		row.findViewById(R.id.left_project_item).performClick();
		StandIns.waitFor(() -> text(a, R.id.procedure_info_description_text).equals("让眼睛更有神"));
		assertEquals("手术", text(a, R.id.procedure_info_treatment_text));
	}

	@Test
	public void topicWithoutTypeShowsPostsThenDiaries() {
		NoneNameTopicActivity a = Robolectric.buildActivity(NoneNameTopicActivity.class,
				new Intent().putExtra("name", "双眼皮")).setup().get();
		assertEquals("双眼皮", text(a, R.id.titlebar_text));
		StandIns.waitFor(() -> rows(a, R.id.jq_list) > 0);
		a.findViewById(R.id.imageView_refresh).performClick();
		StandIns.waitFor(() -> rows(a, R.id.feifei_gridview) > 0);
		assertEquals(1, a.pager.getCurrentItem());
		ListView posts = a.findViewById(R.id.jq_list);
		shadowOf(posts).performItemClick(0);
		assertEquals("501", shadowOf(a).getNextStartedActivity().getStringExtra("weibo_id"));
	}

	@Test
	public void readPostLikeShareCommentAndFollowLinks() {
		signIn("meimei", "123456");
		ActivityController<MiDetailActivity> c = Robolectric.buildActivity(MiDetailActivity.class,
				new Intent().putExtra("weibo_id", "501")).setup();
		MiDetailActivity a = c.get();
		StandIns.waitFor(() -> a.topic != null && a.comments.size() == 2
				&& a.findViewById(R.id.progress_zan).getVisibility() == View.GONE);
		assertEquals("双眼皮术后怎么护理？", text(a, R.id.hd_topic_title));
		assertEquals("小丽", text(a, R.id.name));
		assertEquals("冷敷很重要", a.comments.get(0).getComment());
		// like
		assertEquals("0", text(a, R.id.text_zan_count));
		a.findViewById(R.id.detail_info).performClick();
		StandIns.waitFor(() -> text(a, R.id.text_zan_count).equals("1"));
		// share to WeChat; the answer comes back to this screen
		a.findViewById(R.id.detail_share).performClick();
		a.findViewById(R.id.share_to_weixin).performClick();
		StandIns.waitFor(() -> WXAPIFactory.lastShare() != null);
		assertEquals("双眼皮术后怎么护理？", WXAPIFactory.lastShare().message.title);
		c.newIntent(shadowOf(a).getNextStartedActivity());
		assertEquals("OK", ShadowToast.getTextOfLatestToast());
		// comment through the input screen
		a.findViewById(R.id.hd_comment).performClick();
		Intent input = shadowOf(a).getNextStartedActivity();
		assertEquals(InputActivity.class.getName(), input.getComponent().getClassName());
		shadowOf(a).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("text", "谢谢医生"));
		StandIns.waitFor(() -> a.comments.size() == 3);
		assertEquals("谢谢医生", a.comments.get(2).getComment());
		assertEquals("回复发送成功", ShadowToast.getTextOfLatestToast());
		// links: doctor, deal, author
		ListView doctors = a.findViewById(R.id.doctor_list);
		shadowOf(doctors).performItemClick(0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MiDocDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("uid"));
		ListView deals = a.findViewById(R.id.product_list);
		shadowOf(deals).performItemClick(0);
		assertEquals("601", shadowOf(a).getNextStartedActivity().getStringExtra("hui"));
		a.findViewById(R.id.head).performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(CenterMyHomePageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("ncid"));
	}
}
