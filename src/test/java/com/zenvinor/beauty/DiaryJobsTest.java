/*
 * Runs the diary screens: browsing a diary in both layouts, an entry's likes and comments, posting
 * a photo through the gallery and crop, creating and retitling diaries, the user's own diaries, an
 * album with full-screen save, comment paging and sign-in gates. texts lays a view tree out at
 * 480×800 and joins its visible texts; several tests call it only for that layout, so lists and
 * grids create their rows before items are clicked. first finds a view of a given type, started
 * and crop answer the system screens the app starts, and confirm and returnResult play the user's
 * part on dialogs and returning screens. The signed-in user lives in AppState.currentUser, set by
 * signIn and cleared by signOut.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.graphics.Bitmap;

import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.PhotoItem;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.adapter.DayListAdapter;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.RefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {

	@Rule
	public StandIns standIns = new StandIns();

	/** All texts shown under a view, laid out at phone size. */
	static String texts(View root) {
		// Without a measure and layout pass, list and grid views would create no child rows, and
		// there would be nothing to read or click.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		StringBuilder b = new StringBuilder();
		collect(root, b);
		return b.toString();
	}

	/**
	 * Depth-first and in child order: returns v itself if it matches, otherwise the first match
	 * found in its children, or null if there is none.
	 */
	static <T extends View> T first(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = first(((ViewGroup) v).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	private static void collect(View v, StringBuilder b) {
		// An INVISIBLE or GONE view is skipped along with everything under it, even visible
		// children.
		if (v.getVisibility() != View.VISIBLE) return;
		// Each text is followed by '|': a layout holding the texts "A" and "B" gives "A|B|", so a
		// check like contains("第8天|") matches where a text ends.
		if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
	}

	static void signIn(String name, String password) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("username", name);
		p.put("password", password);
		// Replaces any earlier session; the response is parsed into the session by
		// ServerApi.ParserLogin.
		AppState.currentUser = new ServerApi(RuntimeEnvironment.getApplication()).ParserLogin(new HttpClient2().new_post("user/signin", p, true));
	}

	static File picture() {
		try {
			File file = File.createTempFile("photo", ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// A real 60×80 PNG, so screens that decode or upload it get a valid image.
				Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			return file;
		} catch (IOException e) {
			// Turns the checked IOException into a test failure, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	@After
	public void signOut() {
		AppState.currentUser = null;
	}

	@Test
	public void browseADiaryToggleItsLayoutAndReloadOnLogin() {
		Intent intent = new Intent().putExtra("uid", "1").putExtra("ncid", "201");
		MiDailyActivity activity = Robolectric.buildActivity(MiDailyActivity.class, intent).setup().get();
		// The diary is ready once its category is set and both days are in the list.
		StandIns.waitFor(() -> activity.category != null && activity.diaryList.size() == 2);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		String shown = texts(activity.getWindow().getDecorView());
		// The collected text is the assertion message, so a failure shows what was on screen.
		assertTrue(shown, shown.contains("我的双眼皮日记|") && shown.contains("记录双眼皮恢复|") && shown.contains("第8天|"));

		activity.findViewById(R.id.toggleListMode).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ListView list = activity.findViewById(R.id.listview_main);
		// The ListView wraps the adapter for its headers, so the day layout is checked through
		// getWrappedAdapter.
		assertTrue(((android.widget.WrapperListAdapter) list.getAdapter()).getWrappedAdapter() instanceof DayListAdapter);
		shown = texts(activity.getWindow().getDecorView());
		assertTrue(shown, shown.contains("小图|") && shown.contains("第八天，消肿了很多"));

		// another device adds an entry; the login broadcast reloads the list
		signIn("meimei", "123456");
		Map<String, Object> entry = new HashMap<String, Object>();
		entry.put("sessionid", AppState.currentUser.getSessionid());
		entry.put("ncid", "201");
		// The picture goes in as a File value, which new_upload sends with the rest of the fields.
		entry.put("diaryPic", picture());
		new HttpClient2().new_upload("diary/saveUserDiary", entry);
		BroadcastSender.sendBroadcast(activity);
		// The broadcast makes the page reload, and the list grows from two days to three.
		StandIns.waitFor(() -> activity.diaryList.size() == 3);
	}

	@Test
	public void readAnEntryLikeItCommentSeeWhoLikedAndHandTheCountsBack() {
		signIn("meimei", "123456");
		MiDailyActivity diary = Robolectric.buildActivity(MiDailyActivity.class,
				new Intent().putExtra("uid", "2").putExtra("ncid", "202")).setup().get();
		StandIns.waitFor(() -> diary.diaryList.size() == 1);
		// Called for its layout pass, so the first GridView has rows to click.
		texts(diary.getWindow().getDecorView());
		first(diary.findViewById(R.id.listview_main), GridView.class).performItemClick(null, 0, 0);
		// The detail opens for a result; this Intent is kept for returnResult at the end.
		Intent intent = shadowOf(diary).getNextStartedActivityForResult().intent;
		MiDailyDetailActivity activity = Robolectric.buildActivity(MiDailyDetailActivity.class, intent).setup().get();
		StandIns.waitFor(() -> activity.detailModel != null && activity.zanHelper != null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		String shown = texts(activity.getWindow().getDecorView());
		assertTrue(shown, shown.contains("小丽|") && shown.contains("打完瘦脸针，一个月后脸小了一圈|"));

		TextView zanCount = activity.findViewById(R.id.diary_zan_tv_count);
		activity.findViewById(R.id.llZan).performClick();
		// The like count goes from 0 to 1 once the server has answered.
		StandIns.waitFor(() -> "1".equals(zanCount.getText().toString()));

		// the comment field opens the input screen; its text comes back and is posted
		activity.findViewById(R.id.act_daily_detail_comment_et).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent toInput = shadowOf(activity).getNextStartedActivityForResult().intent;
		InputActivity input = Robolectric.buildActivity(InputActivity.class, toInput).setup().get();
		((EditText) input.findViewById(R.id.edt_input)).setText("效果真好");
		input.findViewById(R.id.btn_submit).performClick();
		// The typed text comes back in the result, and the detail screen posts it.
		shadowOf(activity).receiveResult(toInput, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		StandIns.waitFor(() -> activity.commentList.size() == 1);
		assertEquals("效果真好", activity.commentList.get(0).getContent());
		// The comment count shown goes up to 1.
		assertEquals("1", ((TextView) activity.findViewById(R.id.act_daily_detail_txt_comment)).getText().toString());

		activity.findViewById(R.id.act_daily_detail_btn_praise).performClick();
		Intent toLikers = shadowOf(activity).getNextStartedActivity();
		MiDailyZanActivity likers = Robolectric.buildActivity(MiDailyZanActivity.class, toLikers).setup().get();
		StandIns.waitFor(() -> texts(likers.getWindow().getDecorView()).contains("美美"));

		// back hands the new counts to the diary page
		activity.onBackPressed();
		returnResult(activity, diary, intent);
		PhotoItem item = diary.diaryList.get(0).getListPic().get(0);
		// Likes, comments and the liked flag are joined: 1 like, 1 comment, liked = 1.
		assertEquals("1/1/1", item.getZanNum() + "/" + item.getTotal_comments() + "/" + item.getIsZan());
	}

	/** The next screen started that matches, passing over others (the home page's own prompts). */
	static Intent started(Activity activity, Predicate<Intent> match) {
		// A one-slot array lets the lambda store the match it finds.
		Intent[] found = new Intent[1];
		StandIns.waitFor(() -> {
			// Empties the queue as it goes: Intents that do not match are dropped for good, but
			// once a match is found the rest stay queued. Returning false keeps the wait going
			// until a match turns up.
			for (ShadowActivity.IntentForResult i; (i = shadowOf(activity).getNextStartedActivityForResult()) != null;) {
				if (match.test(i.intent)) found[0] = i.intent;
				if (found[0] != null) return true;
			}
			return false;
		});
		return found[0];
	}

	/** Answers the system crop screen that the photo helper starts: writes the cropped picture where it asks. */
	static void crop(Activity activity) throws IOException {
		// Finds the crop request among the screens started, skipping any others.
		Intent crop = started(activity, i -> "com.android.camera.action.CROP".equals(i.getAction()));
		// The app expects the cropped picture at the EXTRA_OUTPUT path, so a fresh PNG is copied
		// there, replacing any file already at that path.
		Files.copy(picture().toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// The result carries no data, so the app has to read the file it named.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
	}

	@Test
	public void postADiaryPhotoWithItsTagsAndSeeItInTheDiary() throws IOException {
		// the composer's 美人记 button asks a signed-out user to sign in first
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(100).performClick();
		// Signed out, so the button first starts the login screen for a result.
		ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
		signIn("meimei", "123456");
		// The test signs in directly and then reports success, after which the home screen starts
		// the diary composer.
		shadowOf(main).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
		Intent toDaily = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(DailyActivity.class.getName(), toDaily.getComponent().getClassName());
		DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, toDaily).setup().get();
		daily.findViewById(R.id.photo_via_gallery).performClick();
		Intent gallery = shadowOf(daily).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// The gallery result is a file Uri to a fresh picture; the app then starts the crop.
		shadowOf(daily).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		crop(daily);
		// Once the crop is answered the composer starts the editor and finishes itself.
		Intent toEdit = started(daily, i -> i.getComponent() != null
				&& DailyEditActivity.class.getName().equals(i.getComponent().getClassName()));
		assertTrue(daily.isFinishing());

		DailyEditActivity edit = Robolectric.buildActivity(DailyEditActivity.class, toEdit).setup().get();
		// Row 0 of itemList is the entry for creating a diary; the user's diaries follow it.
		StandIns.waitFor(() -> edit.itemList.size() == 1);
		// the diary: row 0 of the list creates one, the user's diaries follow
		edit.findViewById(R.id.ll_tag).performClick();
		ListView diaries = edit.findViewById(R.id.lv_item);
		// Position 1 picks meimei's existing diary.
		diaries.performItemClick(null, 1, 0);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("我的双眼皮日记", ((TextView) edit.findViewById(R.id.tv_tag)).getText().toString());
		// the treatment comes from the project picker, the doctor from the search panel
		edit.findViewById(R.id.btn_tag_2).performClick();
		Intent toProject = shadowOf(edit).getNextStartedActivityForResult().intent;
		// The project picker's result carries the treatment name under "result" and its price
		// under "price".
		shadowOf(edit).receiveResult(toProject, Activity.RESULT_OK, new Intent().putExtra("result", "双眼皮").putExtra("price", "6800"));
		edit.findViewById(R.id.btn_size).performClick();
		((EditText) edit.findViewById(R.id.search_input)).setText("王");
		ListView found = edit.findViewById(R.id.search_result);
		// The search is answered asynchronously; the first result is the doctor chosen.
		StandIns.waitFor(() -> found.getAdapter().getCount() > 0);
		found.performItemClick(null, 0, 0);
		((EditText) edit.findViewById(R.id.et_content)).setText("拆线了");
		edit.findViewById(R.id.btn_option_three).performClick();
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// button2 confirms the post, and the editor finishes at once.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertTrue(edit.isFinishing());

		Intent intent = new Intent().putExtra("uid", "1").putExtra("ncid", "201");
		MiDailyActivity diary = Robolectric.buildActivity(MiDailyActivity.class, intent).setup().get();
		// The posted photo adds a third day, read back at index 0 of the list.
		StandIns.waitFor(() -> diary.diaryList.size() == 3);
		PhotoItem posted = diary.diaryList.get(0).getListPic().get(0);
		// The post keeps the text, treatment, price, doctor and the doctor's hospital.
		assertEquals("拆线了/双眼皮/6800/王医生/北京美丽医院", posted.getContent() + "/" + posted.getItem_name() + "/"
				+ posted.getItem_price() + "/" + posted.getDoctor() + "/" + posted.getHospital());
	}

	/** Taps the one button of the app's confirm dialog once it shows. */
	static void confirm() {
		// Waits for a dialog that is actually showing, not one already dismissed.
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		// Resetting makes the next confirm wait for a new dialog instead of finding this one
		// again.
		ShadowDialog.reset();
	}

	/** Hands a finished screen's result to the screen that started it. */
	static void returnResult(Activity from, Activity to, Intent started) {
		// A result is only read from a screen that has finished.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void createADiaryThenEditItsTitleAndCover() {
		signIn("meimei", "123456");
		// The path extra sends the editor straight to a picture, bypassing the gallery and crop.
		Intent toEdit = new Intent().putExtra("path", picture().getPath());
		DailyEditActivity edit = Robolectric.buildActivity(DailyEditActivity.class, toEdit).setup().get();
		StandIns.waitFor(() -> edit.itemList.size() == 1);
		edit.findViewById(R.id.ll_tag).performClick();
		((ListView) edit.findViewById(R.id.lv_item)).performItemClick(null, 0, 0);
		Intent toNew = shadowOf(edit).getNextStartedActivityForResult().intent;
		DailyNewActivity created = Robolectric.buildActivity(DailyNewActivity.class, toNew).setup().get();
		((EditText) created.findViewById(R.id.topic_title)).setText("隆鼻日记");
		((EditText) created.findViewById(R.id.topic_desc)).setText("第一次");
		created.findViewById(R.id.btn_option_three).performClick();
		confirm();
		// The new diary is returned, shown as the chosen tag, and placed at itemList index 1.
		returnResult(created, edit, toNew);
		assertEquals("隆鼻日记", ((TextView) edit.findViewById(R.id.tv_tag)).getText().toString());
		assertEquals("隆鼻日记", edit.itemList.get(1).getTitle());

		// the owner's diary page: settings edit the title, the picture picks the cover
		Intent intent = new Intent().putExtra("ncid", "201");
		MiDailyForCenterActivity diary = Robolectric.buildActivity(MiDailyForCenterActivity.class, intent).setup().get();
		StandIns.waitFor(() -> diary.category != null);
		// The settings image opens the update screen for a result.
		diary.findViewById(R.id.drawRightImage).performClick();
		Intent toUpdate = shadowOf(diary).getNextStartedActivityForResult().intent;
		DailyUpdateActivity update = Robolectric.buildActivity(DailyUpdateActivity.class, toUpdate).setup().get();
		assertEquals("我的双眼皮日记", ((TextView) update.findViewById(R.id.et_title)).getText().toString());
		update.findViewById(R.id.iv_image).performClick();
		Intent toPic = shadowOf(update).getNextStartedActivityForResult().intent;
		MiDailyPicActivity pic = Robolectric.buildActivity(MiDailyPicActivity.class, toPic).setup().get();
		// The cover picker lists this diary's two pictures.
		StandIns.waitFor(() -> pic.picList.size() == 2);
		((GridView) pic.findViewById(R.id.pic_list)).performItemClick(null, 1, 0);
		confirm();
		returnResult(pic, update, toPic);
		((EditText) update.findViewById(R.id.et_title)).setText("双眼皮恢复记");
		update.findViewById(R.id.btn_option_three).performClick();
		confirm();
		returnResult(update, diary, toUpdate);
		assertEquals("双眼皮恢复记", ((TextView) diary.findViewById(R.id.Title)).getText().toString());
		// The cover now points at rose.png on the server.
		assertTrue(diary.category.getImgurl().endsWith("/static/rose.png"));
		// the server keeps both
		MiDailyActivity again = Robolectric.buildActivity(MiDailyActivity.class, intent).setup().get();
		StandIns.waitFor(() -> again.category != null);
		assertTrue(again.category.getTitle().equals("双眼皮恢复记") && again.category.getImgurl().endsWith("/static/rose.png"));
	}

	@Test
	public void myDiariesGridOpensMyOwnDiary() {
		signIn("meimei", "123456");
		CenterMyBeautyDiaryActivity mine = Robolectric.buildActivity(CenterMyBeautyDiaryActivity.class).setup().get();
		// Waits for both the grid data and the nickname, which load separately.
		StandIns.waitFor(() -> mine.diaryList != null && mine.diaryList.size() == 1
				&& "美美".equals(((TextView) mine.findViewById(R.id.center_my_beauty_diary_nickname)).getText().toString()));
		String shown = texts(mine.getWindow().getDecorView());
		assertTrue(shown, shown.contains("我的双眼皮日记"));
		mine.gridView.performItemClick(null, 0, 0);
		Intent toDiary = shadowOf(mine).getNextStartedActivity();
		MiDailyForCenterActivity diary = Robolectric.buildActivity(MiDailyForCenterActivity.class, toDiary).setup().get();
		StandIns.waitFor(() -> diary.diaryList.size() == 2);
		// the owner's edit switch marks the photos for editing; a tap then opens the photo editor
		diary.findViewById(R.id.rightTextView).performClick();
		// Called for its layout pass, so the day grid has rows.
		texts(diary.getWindow().getDecorView());
		GridView day = first(diary.findViewById(R.id.listview_main), GridView.class);
		day.performItemClick(null, 0, 0);
		Intent toEdit = shadowOf(diary).getNextStartedActivityForResult().intent;
		DailyEditActivity edit = Robolectric.buildActivity(DailyEditActivity.class, toEdit).setup().get();
		assertEquals("第八天，消肿了很多", ((TextView) edit.findViewById(R.id.et_content)).getText().toString());
		((EditText) edit.findViewById(R.id.et_content)).setText("第八天，基本消肿");
		edit.findViewById(R.id.btn_option_three).performClick();
		confirm();
		returnResult(edit, diary, toEdit);
		// The edited text comes back into the first day's first photo.
		assertEquals("第八天，基本消肿", diary.diaryList.get(0).getListPic().get(0).getContent());
	}

	@Test
	public void browseAnAlbumAndSaveAPictureFullScreen() {
		String base = standIns.server.url() + "static/";
		ArrayList<String> album = new ArrayList<String>(Arrays.asList(base + "rose.png", base + "peach.png", base + "mint.png"));
		AblumActivity ablum = Robolectric.buildActivity(AblumActivity.class, new Intent().putExtra("ablums", album)).setup().get();
		// The toolbar button switches to the grid, and its label then reads 大图.
		ablum.findViewById(R.id.toolbar_right_button).performClick();
		GridView grid = ablum.findViewById(R.id.gridView1);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals("大图", ((TextView) ablum.findViewById(R.id.toolbar_right_text)).getText().toString());
		// Position 2 opens the pager at item 2, mint.png, and hides the grid.
		grid.performItemClick(null, 2, 0);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ViewPager pager = ablum.findViewById(R.id.ablumPager);
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(2, pager.getCurrentItem());

		// Laid out so the pager has created its page views.
		texts(ablum.getWindow().getDecorView());
		// The last child the pager holds is taken as the page for item 2, and the image's parent
		// receives the tap.
		View page = first(pager.getChildAt(pager.getChildCount() - 1), ImageView.class);
		((View) page.getParent()).performClick();
		Intent toPreview = shadowOf(ablum).getNextStartedActivity();
		// The preview gets the URL of album entry 2.
		assertEquals(base + "mint.png", toPreview.getStringExtra("url"));
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, toPreview).setup().get();
		ImageView shown = preview.findViewById(R.id.pic_preview);
		StandIns.waitFor(() -> shown.getDrawable() != null);
		preview.findViewById(R.id.btn_download).performClick();
		StandIns.waitFor(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
		File[] saved = new File(Environment.getExternalStorageDirectory() + "/meilishenqi/download").listFiles();
		// Exactly one non-empty file is saved in the download folder.
		assertTrue(saved.length == 1 && saved[0].length() > 0);
	}

	@Test
	public void commentsComeInPagesAndAnEmptyCommentIsRefused() {
		signIn("xiaoli", "654321");
		// Eleven comments are posted on entry 302 as xiaoli, one more than the first page shows.
		for (int i = 1; i <= 11; i++) {
			Map<String, String> comment = new HashMap<String, String>();
			comment.put("nid", "302");
			comment.put("content", "评论" + i);
			comment.put("sessionid", AppState.currentUser.getSessionid());
			new HttpClient2().new_post("diary/saveComment", comment);
		}
		signIn("meimei", "123456");
		MiDailyDetailActivity activity = Robolectric.buildActivity(MiDailyDetailActivity.class,
				new Intent().putExtra("nid", "302")).setup().get();
		// The first page holds ten comments, while the header shows the total of eleven.
		StandIns.waitFor(() -> activity.detailModel != null && activity.commentList.size() == 10);
		assertEquals("11", ((TextView) activity.findViewById(R.id.act_daily_detail_txt_comment)).getText().toString());
		// scrolling to the end of the list loads the next page
		RefreshListView list = activity.findViewById(R.id.act_daily_detail_comment_lv);
		texts(activity.getWindow().getDecorView());
		// Selecting the last row and laying out again puts the list's end on screen before the
		// scroll is reported as idle.
		list.setSelection(list.getCount() - 1);
		texts(activity.getWindow().getDecorView());
		// Reporting an idle scroll at the end of the list loads the next page.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StandIns.waitFor(() -> activity.commentList.size() == 11);
		// The second page adds the eleventh comment at the end.
		assertEquals("评论11", activity.commentList.get(10).getContent());

		activity.findViewById(R.id.act_daily_detail_comment_et).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent toInput = shadowOf(activity).getNextStartedActivityForResult().intent;
		InputActivity input = Robolectric.buildActivity(InputActivity.class, toInput).setup().get();
		// Submitted with no text typed.
		input.findViewById(R.id.btn_submit).performClick();
		returnResult(input, activity, toInput);
		// An empty comment is refused with a failure toast and the count stays at 11.
		StandIns.waitFor(() -> "回复发送失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("11", ((TextView) activity.findViewById(R.id.act_daily_detail_txt_comment)).getText().toString());
	}

	@Test
	public void signedOutLikesAndCommentsOpenTheLogin() {
		// No user is signed in during this test.
		MiDailyDetailActivity activity = Robolectric.buildActivity(MiDailyDetailActivity.class,
				new Intent().putExtra("nid", "301")).setup().get();
		StandIns.waitFor(() -> activity.zanHelper != null);
		activity.findViewById(R.id.llZan).performClick();
		// With no session, the like starts the login screen instead of liking.
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.act_daily_detail_comment_et).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aDiaryPhotoNeedsADiaryAndATreatmentAndAFailedUploadTellsTheUser() {
		signIn("meimei", "123456");
		DailyEditActivity edit = Robolectric.buildActivity(DailyEditActivity.class,
				new Intent().putExtra("path", picture().getPath())).setup().get();
		StandIns.waitFor(() -> edit.itemList.size() == 1);
		// With no diary chosen the post is refused, and the diary list is shown.
		edit.findViewById(R.id.btn_option_three).performClick();
		assertEquals("请先添加一个美人记标题", ShadowToast.getTextOfLatestToast());
		ListView diaries = edit.findViewById(R.id.lv_item);
		assertEquals(View.VISIBLE, diaries.getVisibility());
		// Position 1 picks meimei's existing diary, so the next refusal is about the missing
		// treatment.
		diaries.performItemClick(null, 1, 0);
		edit.findViewById(R.id.btn_option_three).performClick();
		assertEquals("点击图 片,添加个项目", ShadowToast.getTextOfLatestToast());

		edit.findViewById(R.id.btn_tag_2).performClick();
		Intent toProject = shadowOf(edit).getNextStartedActivityForResult().intent;
		// The project result has only a name; no price is given.
		shadowOf(edit).receiveResult(toProject, Activity.RESULT_OK, new Intent().putExtra("result", "双眼皮"));
		// With the server stopped, the upload cannot reach it.
		standIns.server.stop();
		edit.findViewById(R.id.btn_option_three).performClick();
		StandIns.waitFor(() -> "上传失败,稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the editor stays open, so nothing typed is lost.
		assertTrue(!edit.isFinishing());
	}
}
