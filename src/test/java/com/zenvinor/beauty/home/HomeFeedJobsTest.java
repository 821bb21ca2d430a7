/*
 * Robolectric tests of the home feed on the main screen. signedInHome saves an account with
 * UiHelper.setSP before building the activity, then waits for the banner gallery and titles as the
 * sign that the feed has loaded. It also lays out the window so list rows exist as children. The
 * tests check banners, posts, the located city, voting, following, opening a post, the banner
 * targets, the card stream and a server that does not answer. The reset after each test clears the
 * static AppState user and the LocationClient city so nothing carries over between tests.
 */
package com.zenvinor.beauty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.zenvinor.beauty.BannerActivity;
import com.zenvinor.beauty.HuiProdcutDetailActivity;
import com.zenvinor.beauty.MainHolderActivity;
import com.zenvinor.beauty.ZhiActivity;
import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.nav.CityPrefs;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.support.StandIns;

import java.util.HashMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobsTest {

	@Rule
	public StandIns standIns = new StandIns().endingTheSplash();

	@After
	public void reset() {
		AppState.currentUser = null;
		LocationClient.setCity(null);
	}

	/** The main screen after the saved account has signed in and the home feed has loaded. */
	private MainHolderActivity signedInHome() {
		// The credentials must be saved before the activity is built, because it reads them at
		// startup to sign in.
		HashMap<String, String> account = new HashMap<String, String>();
		account.put("sp_username", "meimei");
		account.put("password", "123456");
		UiHelper.setSP(RuntimeEnvironment.getApplication(), account);
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		// The titles becoming visible and the gallery holding at least one banner together mark a
		// finished load; a failed load leaves the titles GONE.
		StandIns.waitFor(() -> main.findViewById(R.id.home_reality_titles).getVisibility() == View.VISIBLE
				&& ((Gallery) main.findViewById(R.id.home_banner_gallery)).getAdapter().getCount() > 0);
		layout(main);
		return main;
	}

	private static void layout(MainHolderActivity main) {
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 2400);
	}

	@Test
	public void theFeedShowsBannersAndPostsAndTheLocatedCity() {
		// Set before the activity is built so the located city is there when the feed starts. The
		// given "上海市" must end up as "上海" in both DefaultFocus.cityName and CityPrefs, with the
		// trailing character removed.
		LocationClient.setCity("上海市");
		MainHolderActivity main = signedInHome();
		assertEquals(2, ((Gallery) main.findViewById(R.id.home_banner_gallery)).getAdapter().getCount());
		ListView list = (ListView) main.findViewById(R.id.default_detail_list);
		assertTrue(list.getAdapter().getCount() > 1);
		assertEquals(2, ((ListView) main.findViewById(R.id.piazza_tag_list)).getChildCount());
		assertEquals("上海", DefaultFocus.cityName);
		assertEquals("上海", new CityPrefs(main).getLocationCity());
	}

	@Test
	public void aPostIsLikedFollowedAndOpened() {
		MainHolderActivity main = signedInHome();
		ListView list = (ListView) main.findViewById(R.id.default_detail_list);
		// Child 1 of the laid-out list is used as the post row.
		View row = list.getChildAt(1);
		TextView zan = (TextView) row.findViewById(R.id.diary_zan_tv_count);
		// The vote count is read before the click so the wait can expect exactly one more, for
		// example 7 becoming "8".
		int before = Integer.parseInt(zan.getText().toString());
		row.findViewById(R.id.rl_vote).performClick();
		StandIns.waitFor(() -> zan.getText().toString().equals(String.valueOf(before + 1)));

		row.findViewById(R.id.rl_right_layout).performClick();
		TextView follow = (TextView) row.findViewById(R.id.tv_follow);
		// The follow control's label must change to "已关注" once the follow completes.
		StandIns.waitFor(() -> "已关注".equals(follow.getText().toString()));

		row.findViewById(R.id.iv_avatar).performClick();
		// The avatar starts MiDailyDetailActivity for a result with request code 5, so a returning
		// detail screen can be told apart by that code.
		ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MiDailyDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
		assertEquals(5, detail.requestCode);
	}

	@Test
	public void bannersOpenTheirDealOrTheirPageLoadedById() {
		MainHolderActivity main = signedInHome();
		Gallery banners = (Gallery) main.findViewById(R.id.home_banner_gallery);
		// The same child view is passed for both clicks; only the position differs, so the
		// listener must choose the target by position. Position 0 is a deal whose "hui" extra is
		// "601", and position 1 is a page opened in BannerActivity.
		banners.performItemClick(banners.getChildAt(0), 0, 0);
		Intent deal = shadowOf(main).getNextStartedActivity();
		assertEquals(HuiProdcutDetailActivity.class.getName(), deal.getComponent().getClassName());
		assertEquals("601", deal.getStringExtra("hui"));
		banners.performItemClick(banners.getChildAt(0), 1, 1);
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(BannerActivity.class.getName(), page.getComponent().getClassName());

		// BannerActivity receives only the recorded intent, loads its page by id, and fills the
		// WebView through loadDataWithBaseURL, so the HTML is read from the shadow.
		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, page).setup().get();
		assertEquals("美丽日记大赛", ((TextView) banner.findViewById(R.id.toolbar_text)).getText().toString());
		WebView web = (WebView) banner.findViewById(R.id.webView);
		StandIns.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("写美人记，赢取积分"));
	}

	@Test
	public void theCardStreamFromTheHomeEntryShowsThePostsOpensOneAndOffersSharing() {
		// No account is saved here, so the card stream must work without signing in.
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(R.id.zhi_entrance).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ZhiActivity.class.getName(), open.getComponent().getClassName());

		ZhiActivity zhi = Robolectric.buildActivity(ZhiActivity.class, open).setup().get();
		ViewPager cards = (ViewPager) zhi.findViewById(R.id.id_stickynavlayout_viewpager);
		// Pages are added to the pager after its adapter is set; both must be present before child
		// 0 is read.
		StandIns.waitFor(() -> cards.getAdapter() != null && cards.getChildCount() > 0);
		assertTrue(cards.getAdapter().getCount() > 1);
		TextView content = (TextView) cards.getChildAt(0).findViewById(R.id.dailyContent);
		assertEquals("打完瘦脸针，一个月后脸小了一圈", content.getText().toString());
		content.performClick();
		Intent detail = shadowOf(zhi).getNextStartedActivity();
		assertEquals(MiDailyDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The share icon inside a card makes the screen's share_root visible.
		cards.getChildAt(0).findViewById(R.id.MiDailyItemShareImage).performClick();
		assertEquals(View.VISIBLE, zhi.findViewById(R.id.share_root).getVisibility());
	}

	@Test
	public void withNoServerReplyTheFeedStaysEmptyWithoutACrash() {
		// Points HttpClient2 at a server that never answers, so every feed request fails.
		HttpClient2.setServerUrl("http://localhost:1/");
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		// Both adapters are still set, empty, after the failures; waiting for them shows the
		// failure path finished without a crash.
		StandIns.waitFor(() -> ((Gallery) main.findViewById(R.id.home_banner_gallery)).getAdapter() != null
				&& ((ListView) main.findViewById(R.id.piazza_tag_list)).getAdapter() != null);
		assertEquals(0, ((Gallery) main.findViewById(R.id.home_banner_gallery)).getAdapter().getCount());
		assertEquals(View.GONE, main.findViewById(R.id.home_reality_titles).getVisibility());
		ListView list = (ListView) main.findViewById(R.id.default_detail_list);
		// A count equal to the header count means the post list holds no data rows.
		assertEquals(list.getHeaderViewsCount(), list.getCount());
	}
}
