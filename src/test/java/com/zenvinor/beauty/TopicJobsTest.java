/*
 * Exercises the topic, post, comment and project-picker screens under Robolectric, with a
 * signed-in user set directly on AppState. Tests build a screen, wait for its asynchronous loads
 * with StandIns.waitFor, click its views, and follow the intents it starts. A screen that one
 * leads to is either built from that intent or answered at once with receiveResult, which is how
 * photos, captions, tags and comments travel back. Some checks go around the UI to the server
 * through HttpClient2, to see that a follow or a comment was really stored. logout clears the user
 * and FocusManager's statics after each test.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.support.StandIns;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {
	@Rule public StandIns standIns = new StandIns();

	@After
	public void logout() {
		AppState.currentUser = null;
		// Both FocusManager statics are cleared along with the user, so no test starts with state
		// another one left.
		FocusManager.focusOn = FocusManager.focus = null;
	}

	private static void signIn(String name, String password) {
		// Logs in through ServerApi rather than the login screen; currentUser gets whatever
		// ParserLogin makes of the answer.
		ServerApi api = new ServerApi(RuntimeEnvironment.getApplication());
		AppState.currentUser = api.ParserLogin(api.APILogin(name, password));
	}

	/** The rows the list shows from its data, headers and footers aside. */
	static int rows(Activity a, int id) {
		AbsListView list = a.findViewById(id);
		// Returns 0 while the list or its adapter is missing, so waitFor conditions can test rows
		// before loading has finished.
		if (list == null || list.getAdapter() == null) return 0;
		Adapter adapter = list.getAdapter();
		if (adapter instanceof WrapperListAdapter) adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
		return adapter.getCount();
	}

	private static String myFollows() {
		// Asks the server directly for the user's follows; callers search the raw answer for the
		// topic name.
		return new HttpClient2().new_get("items/getMyFollow", Map.of("sessionid", AppState.currentUser.getSessionid()));
	}

	/** Picks a picture in the gallery; the app scales it and the system's crop screen crops it. */
	private static void pickPhoto(Activity a) throws Exception {
		a.findViewById(R.id.photo_via_gallery).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// Writes a real 40x30 PNG to a temp file, so the app has an image it can decode and scale.
		File picked = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The gallery answers with the file's URI.
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The crop intent is started only after scaling ends; peeking waits for it without taking
		// it off the queue.
		StandIns.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent crop = shadowOf(a).getNextStartedActivity();
		// Acts as the crop screen: it copies the input image to the EXTRA_OUTPUT location the app
		// asked for, then reports success.
		Files.copy(new File(crop.getData().getPath()).toPath(),
				new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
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
		// All three must hold together: the header, the posts list and the diary grid have each
		// filled.
		StandIns.waitFor(() -> text(a, R.id.titlebar_text).equals("双眼皮") && rows(a, R.id.list_view) > 0
				&& rows(a, R.id.grid_list) > 0);
		assertEquals("让眼睛更有神", text(a, R.id.des_text));
		assertEquals("关注", text(a, R.id.button_topic_add));
		// focus_button toggles: the first click follows the topic and the second unfollows it, and
		// the server's follow list is checked after each.
		a.findViewById(R.id.focus_button).performClick();
		StandIns.waitFor(() -> text(a, R.id.button_topic_add).equals("已关注"));
		assertTrue(myFollows().contains("双眼皮"));
		a.findViewById(R.id.focus_button).performClick();
		StandIns.waitFor(() -> text(a, R.id.button_topic_add).equals("关注"));
		assertFalse(myFollows().contains("双眼皮"));
		a.findViewById(R.id.consult_button).performClick();
		// Consult passes the topic name on as tag_name.
		assertEquals("双眼皮", shadowOf(a).getNextStartedActivity().getStringExtra("tag_name"));
		shadowOf(posts).performItemClick(0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("501", next.getStringExtra("weibo_id"));
		// tab_one_button opens the project page for the same name.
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
		// items is read directly and holds the two child items once loaded.
		StandIns.waitFor(() -> a.items.size() == 2);
		assertEquals("眼部整形项目", ((TextView) a.headerView.findViewById(R.id.textView_desc)).getText().toString());
		ListView list = a.findViewById(R.id.listView1);
		// Builds the row view for adapter position 1; its left half holds the child item clicked
		// below.
		View row = list.getAdapter().getView(1, null, list);
		TextView left = row.findViewById(R.id.left_project_item).findViewById(R.id.split_text);
		assertEquals("双眼皮", left.getText().toString());
		row.findViewById(R.id.left_project_item).performClick();
		// Clicking the item loads its details into this same screen.
		StandIns.waitFor(() -> text(a, R.id.procedure_info_description_text).equals("让眼睛更有神"));
		assertEquals("手术", text(a, R.id.procedure_info_treatment_text));
	}

	@Test
	public void topicWithoutTypeShowsPostsThenDiaries() {
		NoneNameTopicActivity a = Robolectric.buildActivity(NoneNameTopicActivity.class,
				new Intent().putExtra("name", "双眼皮")).setup().get();
		assertEquals("双眼皮", text(a, R.id.titlebar_text));
		StandIns.waitFor(() -> rows(a, R.id.jq_list) > 0);
		// imageView_refresh moves the pager to page 1, whose diary grid then loads.
		a.findViewById(R.id.imageView_refresh).performClick();
		StandIns.waitFor(() -> rows(a, R.id.feifei_gridview) > 0);
		assertEquals(1, a.pager.getCurrentItem());
		ListView posts = a.findViewById(R.id.jq_list);
		shadowOf(posts).performItemClick(0);
		assertEquals("501", shadowOf(a).getNextStartedActivity().getStringExtra("weibo_id"));
	}

	@Test
	public void writePostWithCaptionedPhotoAndTagShowsInItsTopic() throws Exception {
		signIn("meimei", "123456");
		ActivityController<NewTopicActivity> c = Robolectric.buildActivity(NewTopicActivity.class).setup();
		NewTopicActivity a = c.get();
		a.findViewById(R.id.footer_plus).performClick();
		pickPhoto(a);
		// the caption editor opens on the new photo
		Intent edit = shadowOf(a).getNextStartedActivity();
		// The edit screen is built from the exact intent the composer started, and its result is
		// fed back to the composer by hand.
		NewTopicEditActivity e = Robolectric.buildActivity(NewTopicEditActivity.class, edit).setup().get();
		((EditText) e.findViewById(R.id.search_txt)).setText("术后第三天\n消肿很快");
		e.findViewById(R.id.btn_confirm).performClick();
		shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		// photoList keeps the caption as typed, line break included.
		assertEquals("术后第三天\n消肿很快", a.photoList.get(0).getContent());
		// no tag yet: refused before anything is sent
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals("请填写标签", ShadowToast.getTextOfLatestToast());
		// the tag, searched in the project picker
		a.findViewById(R.id.origin_image).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		ProjectAddActivity p = Robolectric.buildActivity(ProjectAddActivity.class, pick).setup().get();
		p.findViewById(R.id.custom_search).performClick();
		((EditText) p.findViewById(R.id.search_input)).setText("双眼");
		// Typing 双眼 matches two items, and position 1 is the one taken as the tag.
		StandIns.waitFor(() -> rows(p, R.id.search_result) == 2);
		shadowOf((ListView) p.findViewById(R.id.search_result)).performItemClick(1);
		p.findViewById(R.id.custom_add).performClick();
		shadowOf(a).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		assertEquals("双眼皮", a.tagName);
		a.findViewById(R.id.btn_submit).performClick();
		// Finishing after submit means the server accepted the post.
		StandIns.waitFor(() -> a.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// the post leads its topic's list
		MiTopicActivity t = Robolectric.buildActivity(MiTopicActivity.class,
				new Intent().putExtra("name", "双眼皮")).setup().get();
		StandIns.waitFor(() -> t.topicList.size() > 0);
		assertEquals("术后第三天\n消肿很快", t.topicList.get(0).getContent());
	}

	@Test
	public void commentWithFaceAndPhotoIsStoredUnderThePost() throws Exception {
		signIn("meimei", "123456");
		MiDetailActivity d = Robolectric.buildActivity(MiDetailActivity.class,
				new Intent().putExtra("weibo_id", "502")).setup().get();
		// Waits for the post itself before commenting on it.
		StandIns.waitFor(() -> d.topic != null);
		d.findViewById(R.id.hd_comment).performClick();
		Intent input = shadowOf(d).getNextStartedActivity();
		InputActivity a = Robolectric.buildActivity(InputActivity.class, input).setup().get();
		((EditText) a.findViewById(R.id.edt_input)).setText("效果真好");
		// the face set is fetched after the user agrees to the update
		a.findViewById(R.id.btn_face).performClick();
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// Taking button2 is what starts the face download in this flow; the grid then shows three
		// faces.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		StandIns.waitFor(() -> a.findViewById(R.id.face_container).getVisibility() == View.VISIBLE);
		GridView faces = a.findViewById(R.id.gridview);
		assertEquals(3, faces.getAdapter().getCount());
		// Picking face 0 appends its code to the typed text, which is why the result starts with
		// the text followed by [.
		shadowOf(faces).performItemClick(0);
		a.findViewById(R.id.btn_photo).performClick();
		pickPhoto(a);
		a.findViewById(R.id.btn_submit).performClick();
		// Submit finishes at once, with no wait on the server, and hands the text and photo back
		// in its result.
		assertTrue(a.isFinishing());
		Intent result = shadowOf(a).getResultIntent();
		assertTrue(result.getStringExtra("text"), result.getStringExtra("text").startsWith("效果真好["));
		shadowOf(d).receiveResult(input, shadowOf(a).getResultCode(), result);
		StandIns.waitFor(() -> d.comments.size() == 1);
		assertEquals(result.getStringExtra("text"), d.comments.get(0).getComment());
		// The stored picture is a server path containing static/, so the photo reached the server.
		assertTrue(d.comments.get(0).getPicture().contains("static/"));
	}

	@Test
	public void commentsComeInPagesOfTenAndThePadJumpsToAPage() {
		signIn("meimei", "123456");
		// Eleven comments, 第1楼 to 第11楼, go straight to the server for post 503: one full page of
		// ten plus one more.
		for (int i = 1; i <= 11; i++) {
			new HttpClient2().new_upload("comments/sendcomment", Map.of("sessionid", AppState.currentUser.getSessionid(),
					"contentid", "503", "commentTo", "0", "comment", "第" + i + "楼"));
		}
		MiDetailActivity a = Robolectric.buildActivity(MiDetailActivity.class,
				new Intent().putExtra("weibo_id", "503")).setup().get();
		// Eleven comments at ten per page round up to two pages, and the first page holds ten.
		StandIns.waitFor(() -> a.comments.size() == 10 && text(a, R.id.tv_max_page).equals("共2页"));
		a.findViewById(R.id.detail_share).performClick();
		a.findViewById(R.id.share_daily_page).performClick();
		// Choosing page 2 and confirming loads that page alone, which holds just the eleventh
		// comment.
		a.findViewById(R.id.page_btn_2).performClick();
		a.findViewById(R.id.page_btn_confirm).performClick();
		StandIns.waitFor(() -> a.comments.size() == 1);
		assertEquals("第11楼", a.comments.get(0).getComment());
	}

	@Test
	public void postWithoutTextIsRefusedAndTheComposerStays() throws Exception {
		signIn("meimei", "123456");
		NewTopicActivity a = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
		a.findViewById(R.id.footer_plus).performClick();
		pickPhoto(a);
		Intent edit = shadowOf(a).getNextStartedActivity();
		assertEquals(NewTopicEditActivity.class.getName(), edit.getComponent().getClassName());
		a.findViewById(R.id.origin_image).performClick();
		// The picker's answer is given directly as a result extra, so the tag check passes and
		// only the missing text remains.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("result", "瘦脸"));
		a.findViewById(R.id.btn_submit).performClick();
		// The refusal arrives as a toast after the request, so this waits for it; the composer
		// stays open.
		StandIns.waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	@Test
	public void projectPickerKeepsAtMostThreeTags() {
		ProjectAddActivity p = Robolectric.buildActivity(ProjectAddActivity.class, new Intent()
				.putExtra("params", new String[] {"双眼皮,开眼角,隆鼻"})).setup().get();
		p.findViewById(R.id.custom_search).performClick();
		((EditText) p.findViewById(R.id.search_input)).setText("瘦脸");
		StandIns.waitFor(() -> rows(p, R.id.search_result) == 2);
		shadowOf((ListView) p.findViewById(R.id.search_result)).performItemClick(1);
		// A fourth tag is refused with a toast, and the returned selection is unchanged.
		assertEquals("最多3个项目", ShadowToast.getTextOfLatestToast());
		p.findViewById(R.id.custom_add).performClick();
		assertEquals("双眼皮,开眼角,隆鼻", shadowOf(p).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void faceSetIsDownloadedOnceThenReused() {
		// Each of the two passes opens a fresh InputActivity; only the first must offer the face
		// download.
		for (int open = 0; open < 2; open++) {
			// Resetting the dialog record means that, after the second pass, getLatestDialog is
			// null unless another offer was shown.
			ShadowDialog.reset();
			InputActivity a = Robolectric.buildActivity(InputActivity.class).setup().get();
			a.findViewById(R.id.btn_face).performClick();
			if (open == 0) {
				StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null);
				ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
			}
			StandIns.waitFor(() -> a.findViewById(R.id.face_container).getVisibility() == View.VISIBLE);
			assertEquals(3, ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount());
		}
		assertNull("no second update offer", ShadowDialog.getLatestDialog());
	}

	@Test
	public void readPostLikeShareCommentAndFollowLinks() {
		signIn("meimei", "123456");
		ActivityController<MiDetailActivity> c = Robolectric.buildActivity(MiDetailActivity.class,
				new Intent().putExtra("weibo_id", "501")).setup();
		MiDetailActivity a = c.get();
		// progress_zan being gone means the like count has loaded, so its 0 can be checked.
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
		Object earlier = WXAPIFactory.lastShare(); // the stand-in keeps the last share of any test
		a.findViewById(R.id.detail_share).performClick();
		a.findViewById(R.id.share_to_weixin).performClick();
		StandIns.waitFor(() -> WXAPIFactory.lastShare() != earlier);
		assertEquals("双眼皮术后怎么护理？", WXAPIFactory.lastShare().message.title);
		// WeChat's answer comes back as a new intent for this screen, which then toasts OK.
		c.newIntent(shadowOf(a).getNextStartedActivity());
		assertEquals("OK", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.detail_share).performClick();
		a.findViewById(R.id.share_to_qq).performClick();
		StandIns.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// The QQ share carries a link containing topic/501.
		assertTrue(Tencent.lastShare().toString().contains("topic/501"));
		// comment through the input screen
		a.findViewById(R.id.hd_comment).performClick();
		Intent input = shadowOf(a).getNextStartedActivity();
		assertEquals(InputActivity.class.getName(), input.getComponent().getClassName());
		// RESULT_OK with a text extra is what InputActivity returns; the detail screen posts it as
		// a comment and appends it third.
		shadowOf(a).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("text", "谢谢医生"));
		StandIns.waitFor(() -> a.comments.size() == 3);
		assertEquals("谢谢医生", a.comments.get(2).getComment());
		assertEquals("回复发送成功", ShadowToast.getTextOfLatestToast());
		// links: doctor, deal, author
		ListView doctors = a.findViewById(R.id.doctor_list);
		shadowOf(doctors).performItemClick(0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MiDocDetailActivity.class.getName(), next.getComponent().getClassName());
		// A doctor row opens the doctor's detail with uid 3.
		assertEquals("3", next.getStringExtra("uid"));
		ListView deals = a.findViewById(R.id.product_list);
		shadowOf(deals).performItemClick(0);
		// A deal row passes its id as hui.
		assertEquals("601", shadowOf(a).getNextStartedActivity().getStringExtra("hui"));
		a.findViewById(R.id.head).performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(CenterMyHomePageActivity.class.getName(), next.getComponent().getClassName());
		// Tapping the author's head opens their home page with ncid 2.
		assertEquals("2", next.getStringExtra("ncid"));
	}

	@Test
	public void aTopicCommentAfterAClosedReplyIsNotPostedAsAReply() {
		signIn("meimei", "123456");
		MiDetailActivity a = Robolectric.buildActivity(MiDetailActivity.class,
				new Intent().putExtra("weibo_id", "501")).setup().get();
		StandIns.waitFor(() -> a.topic != null && a.comments.size() == 2);
		ListView list = a.findViewById(R.id.comment_list);
		// The list wraps its adapter, so row views come from the adapter inside.
		Adapter adapter = ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
		// reply to the first comment, then close the input screen without sending
		adapter.getView(0, null, list).findViewById(R.id.iv_add_comment).performClick();
		// RESULT_CANCELED closes the input without any text, and the pending reply must not carry
		// over to the next comment.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// comment on the topic itself
		a.findViewById(R.id.hd_comment).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("text", "请问多久消肿"));
		StandIns.waitFor(() -> a.comments.size() == 3);
		assertEquals("请问多久消肿", a.comments.get(2).getComment());
		// is_reply is not "1", so the comment was stored on the topic rather than as a reply to
		// the first comment.
		assertNotEquals("1", a.comments.get(2).getIs_reply());
	}
}
