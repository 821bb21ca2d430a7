/*
 * Robolectric tests that drive the consultation screens and check both what the screens show and
 * what the server behind the StandIns rule stored afterwards. Before each test a test account
 * signs in through the app's own HTTP client and is put in AppState.currentUser. After each test
 * that user is cleared, and the static QuestionCache is emptied only if the test loaded the
 * question tags. Screens are built, clicked and then polled with StandIns.waitFor until the reply
 * has been handled. Server state is then read back through post and myQuestions.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.nav.QuestionCache;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30 to 33: asking a doctor, the prompt after login, one's consultations and their threads. */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {
	@Rule
	public StandIns standIns = new StandIns();

	/**
	 * myQuestions and the other server calls here read the session id from AppState.currentUser,
	 * so it must be set before any test body runs.
	 */
	@Before
	public void signIn() {
		AppState.currentUser = JSON.parseObject(post("user/signin", "username", "meimei", "password", "123456"),
				LoginSession.class);
	}

	/**
	 * Set once a test has made the app fetch the question tags, so reset clears the static
	 * QuestionCache only then and later tests start with no cached tags.
	 */
	private boolean tagsLoaded;

	@After
	public void reset() {
		AppState.currentUser = null;
		if (tagsLoaded) QuestionCache.clear();
	}

	/**
	 * Builds the form from alternating key and value arguments, so ("qid", "970", "fromuid", "3")
	 * becomes {qid=970, fromuid=3}. An odd count throws ArrayIndexOutOfBoundsException on the last
	 * key, and a repeated key keeps its later value.
	 */
	private static String post(String path, String... pairs) {
		Map<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) p.put(pairs[i], pairs[i + 1]);
		return new HttpClient2().new_post(path, p);
	}

	/** The signed-in user's questions as the server lists them. */
	private static JSONArray myQuestions() {
		// Reads what a submit actually saved rather than what a screen shows; the tests expect the
		// newest question at index 0.
		return JSON.parseObject(post("userV2/myQuestion", "sessionid", AppState.currentUser.getSessionid()))
				.getJSONArray("data");
	}

	private static String startedClass(Activity a) {
		// Pops the next started activity from the shadow, so a second call sees the one after it;
		// it throws NullPointerException when none was started.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** The consultation form as a doctor's page opens it, with its tags loaded and the text typed. */
	private ConsultActivity openConsult() {
		// The doctor's uid and name come in as extras; askADoctor checks that the name appears in
		// the screen title.
		Intent intent = new Intent().putExtra("doc_uid", "3").putExtra("doc_name", "王医生");
		ConsultActivity a = Robolectric.buildActivity(ConsultActivity.class, intent).setup().get();
		ViewGroup tags = (ViewGroup) a.findViewById(R.id.consult_items_layout);
		// The tags arrive over the network. More than one child means at least two tags are there,
		// which askADoctor needs for its two clicks.
		StandIns.waitFor(() -> tags.getChildCount() > 1);
		tagsLoaded = true;
		((TextView) a.findViewById(R.id.comment_edit)).setText("隆鼻后多久能恢复？");
		return a;
	}

	@Test
	public void askADoctor() {
		ConsultActivity a = openConsult();
		assertEquals("咨询王医生", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
		ViewGroup tags = (ViewGroup) a.findViewById(R.id.consult_items_layout);
		TextView first = (TextView) tags.getChildAt(0).findViewById(R.id.detail_tag_text);
		TextView second = (TextView) tags.getChildAt(1).findViewById(R.id.detail_tag_text);
		// Picks two tags in turn; the stored question below must carry the second tag's text
		// alone.
		first.performClick();
		second.performClick();
		a.findViewById(R.id.submit_bable_Button).performClick();
		// The dialog appears only once the submit reply has been handled, so the server read after
		// it already sees the new question.
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null);

		JSONObject asked = myQuestions().getJSONObject(0);
		assertEquals("隆鼻后多久能恢复？", asked.getString("title"));
		assertEquals(second.getText().toString(), asked.getString("tags"));
	}

	@Test
	public void twoAsksForTheQuestionTagsBeforeTheyArriveCacheEachTagOnce() {
		// Both requests go out before the first reply. Each callback must fire once (delivered
		// reaches 2), yet the cache must still hold each tag only once.
		int[] delivered = new int[1];
		QuestionCache.getListItems((items, hot) -> delivered[0]++);
		QuestionCache.getListItems((items, hot) -> delivered[0]++);
		tagsLoaded = true;
		StandIns.waitFor(() -> delivered[0] == 2);
		int[] cached = new int[1];
		// cached[0] is read straight after this third call, so the test expects it to answer at
		// once from the cache. Its size must equal the server's own tag count, not double it.
		QuestionCache.getListItems((items, hot) -> cached[0] = items.size());
		Map<String, String> none = new HashMap<String, String>();
		assertEquals(JSON.parseObject(new HttpClient2().new_get("items/getQuestionItems", none)).getJSONArray("data").size(),
				cached[0]);
	}

	@Test
	public void askingWithNoTagIsRefused() {
		ConsultActivity a = openConsult();
		// The text is typed but no tag is chosen. The toast refuses the submit, and the server
		// list still holds only the account's one earlier question.
		a.findViewById(R.id.submit_bable_Button).performClick();
		StandIns.waitFor(() -> true);
		assertEquals("请填写标签", ShadowToast.getTextOfLatestToast());
		assertEquals(1, myQuestions().size());
	}

	@Test
	public void askAnExpertAfterLoginAndTurnThePromptOff() {
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		// the splash pauses, then zooms out; the prompt follows it
		StandIns.waitFor(() -> {
			// Each poll advances the main looper by 100 ms so the splash timers run. startedClass
			// pops whatever activity came next, so a screen other than LoginConsultActivity is
			// dropped and the poll moves on to the one after it.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			return shadowOf(main).peekNextStartedActivity() != null
					&& LoginConsultActivity.class.getName().equals(startedClass(main));
		});
		LoginConsultActivity a = Robolectric.buildActivity(LoginConsultActivity.class).setup().get();
		// The question field's hint must be the zixun text from the sign-in reply.
		assertEquals(AppState.currentUser.getZixun(), ((TextView) a.findViewById(R.id.question_edit)).getHint().toString());
		((TextView) a.findViewById(R.id.question_edit)).setText("瘦脸针能维持多久？");
		a.findViewById(R.id.submit_button).performClick();
		StandIns.waitFor(() -> a.isFinishing());
		assertEquals("咨询发送成功", ShadowToast.getTextOfLatestToast());
		// No tag can be chosen on this screen, so the stored question carries the tag 全部.
		assertEquals("全部", myQuestions().getJSONObject(0).getString("tags"));

		LoginConsultActivity again = Robolectric.buildActivity(LoginConsultActivity.class).setup().get();
		// Kept so the wait below can tell the new confirm dialog from any dialog left over.
		Dialog before = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.header_right).performClick();
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != before);
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		StandIns.waitFor(() -> again.isFinishing());
		// A fresh sign-in returns an empty zixun, so the prompt was turned off on the server and
		// not only on this screen.
		assertEquals("", JSON.parseObject(post("user/signin", "username", "meimei", "password", "123456")).getString("zixun"));
	}

	@Test
	public void myConsultationsOpenTheThreadOfAnAnswer() {
		CenterMyZiXunListActivity a = Robolectric.buildActivity(CenterMyZiXunListActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
		// The adapter count includes the pull-to-refresh header views, so data rows start at
		// getHeaderViewsCount(). Waiting for more than that means at least one consultation has
		// loaded.
		StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("双眼皮多久能消肿？", ((TextView) row.findViewById(R.id.q_title)).getText().toString());
		assertEquals("一般一到两周基本消肿，注意冷敷。", ((TextView) row.findViewById(R.id.q1_answer_content)).getText().toString());
		// Tapping the answer must open the thread with question id 970 and the answering doctor's
		// uid 3, the same extras consultationChatWithFollowUpAndRating starts from.
		row.findViewById(R.id.q1_answer_layout).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(CenterMyZiXunChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("970", chat.getStringExtra("qid"));
		assertEquals("3", chat.getStringExtra("fromuid"));
	}

	@Test
	public void consultationChatWithFollowUpAndRating() throws Exception {
		Intent intent = new Intent().putExtra("qid", "970").putExtra("fromuid", "3");
		CenterMyZiXunChatActivity a = Robolectric.buildActivity(CenterMyZiXunChatActivity.class, intent).setup().get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.refreshList)).getRefreshableView();
		// Two rows past the headers must be loaded before typing, so the follow-up joins a loaded
		// thread.
		StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= list.getHeaderViewsCount() + 2);
		((TextView) a.findViewById(R.id.editText_chat)).setText("冷敷几天？");
		a.findViewById(R.id.textView_send).performClick();
		// Polls the server's own talk list. Three talks means the follow-up was stored after the
		// two already there.
		StandIns.waitFor(() -> JSON.parseObject(post("doctorV2/getAns", "qid", "970", "fromuid", "3"))
				.getJSONArray("talks").size() == 3);
		a.findViewById(R.id.button_take_photo).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		// Four bytes only, matching the size 4 given to the ImageItem below; the test checks the
		// upload, not the picture.
		File photo = File.createTempFile("photo", ".png");
		Files.write(photo.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		ArrayList<ImageItem> images = new ArrayList<ImageItem>();
		images.add(new ImageItem("Camera", 4, photo.getName(), photo.getPath(), true));
		// Hands back the picker result with the chosen ImageItem list under the images extra.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
		StandIns.waitFor(() -> JSON.parseObject(post("doctorV2/getAns", "qid", "970", "fromuid", "3"))
				.getJSONArray("talks").size() == 4);
		// The fourth talk's picture link must start with the test server's URL, so the photo was
		// uploaded before the message was stored.
		assertTrue(JSON.parseObject(post("doctorV2/getAns", "qid", "970", "fromuid", "3")).getJSONArray("talks")
				.getJSONObject(3).getString("pic").startsWith(standIns.server.url()));

		a.findViewById(R.id.submit_button).performClick();
		StandIns.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent rate = shadowOf(a).getNextStartedActivity();
		assertEquals(CenterMyZiXunAppraiseActivity.class.getName(), rate.getComponent().getClassName());
		CenterMyZiXunAppraiseActivity r = Robolectric.buildActivity(CenterMyZiXunAppraiseActivity.class, rate).setup().get();
		assertEquals("评价\"王医生\"", ((TextView) r.findViewById(R.id.toptitle_center)).getText().toString());
		r.findViewById(R.id.imageView_4).performClick();
		((TextView) r.findViewById(R.id.editText_appraise)).setText("很耐心");
		r.findViewById(R.id.submit_button).performClick();
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("1", JSON.parseObject(post("user/isReview", "qid", "970")).getString("review"));

		// a doctor is rated once: the footer now only says so
		Dialog rated = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.submit_button).performClick();
		// Compared by identity with the rating dialog, so the wait ends only on a newly shown
		// dialog.
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != rated);
		assertEquals("已评价过该专家", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void aFollowUpAfterTheThreadFailedToLoadDoesNotCrash() {
		// Question 999 is unknown to the server, so loading the thread fails with a toast.
		Intent intent = new Intent().putExtra("qid", "999").putExtra("fromuid", "3");
		CenterMyZiXunChatActivity a = Robolectric.buildActivity(CenterMyZiXunChatActivity.class, intent).setup().get();
		StandIns.waitFor(() -> "咨询不存在".equals(ShadowToast.getTextOfLatestToast()));
		// Clears the first toast so the wait below can only be met by a toast raised by the send.
		ShadowToast.reset();
		((TextView) a.findViewById(R.id.editText_chat)).setText("冷敷几天？");
		a.findViewById(R.id.textView_send).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		StandIns.waitFor(() -> "咨询不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The typed text is cleared even though the send failed.
		assertEquals("", ((TextView) a.findViewById(R.id.editText_chat)).getText().toString());
	}

	@Test
	public void consultDetailShowsTheThread() {
		Intent intent = new Intent().putExtra("qid", "970").putExtra("doc_uid", "3").putExtra("doc_name", "王医生");
		MiDoctorConsultDetailActivity a = Robolectric.buildActivity(MiDoctorConsultDetailActivity.class, intent).setup().get();
		RefreshListView list = (RefreshListView) a.findViewById(R.id.listView1);
		// items is the activity's own list; it must hold two entries, the first with the question
		// text.
		StandIns.waitFor(() -> a.items.size() == 2);
		assertEquals("双眼皮多久能消肿？", a.items.get(0).getContent());
		assertTrue(list.getAdapter().getCount() >= 2);
	}
}
