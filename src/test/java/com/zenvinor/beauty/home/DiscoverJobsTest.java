/*
 * Robolectric tests of the discover tab on the main screen. The first test opens the tab and waits
 * until the discover pager holds two list pages with more than two rows each. It then lays out the
 * window and clicks a post on each page, checking that MiDetailActivity is started with the
 * expected "weibo_id". The second test checks that the search button starts MiMainSearchActivity,
 * and that a shortcut moves the main pager to page 2 and the ShopFragment's own pager to page 1.
 */
package com.zenvinor.beauty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvinor.beauty.MainHolderActivity;
import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.MiMainSearchActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.support.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

	@Rule
	public StandIns standIns = new StandIns().endingTheSplash();

	/**
	 * A ListView only creates row children during a layout pass, so getChildAt returns null until
	 * this runs. The fixed 480 by 2400 size is tall enough to lay out the header and at least two
	 * post rows.
	 */
	private static void layout(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 2400);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks only the newest
	 * start since the last check.
	 */
	private static String openedPost(MainHolderActivity main) {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("weibo_id");
	}

	@Test
	public void recommendedAndTopicTabsListPostsThatOpenTheirDetail() {
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(R.id.tab_button_1).performClick();
		ViewPager content = (ViewPager) main.findViewById(R.id.discover_content_pager);
		// Both pages fill their adapters after the tab opens, so the layout and the row lookups
		// below must wait for this.
		StandIns.waitFor(() -> content.getChildCount() == 2
				&& ((ListView) content.getChildAt(0).findViewById(R.id.lv_topics)).getCount() > 2
				&& ((ListView) content.getChildAt(1).findViewById(R.id.lv_topics)).getCount() > 2);
		layout(main.getWindow().getDecorView());

		ListView recommended = (ListView) content.getChildAt(0).findViewById(R.id.lv_topics);
		// Child indexes include header rows, so offsetting by the header count gives the first
		// post row; the row after it holds a split layout with two children.
		View first = recommended.getChildAt(recommended.getHeaderViewsCount());
		assertEquals(2, ((ListView) recommended.getChildAt(recommended.getHeaderViewsCount() + 1)
				.findViewById(R.id.weibo_list_split)).getChildCount());
		first.findViewById(R.id.weibo_one_split_layout).performClick();
		assertEquals("504", openedPost(main));

		ListView topics = (ListView) content.getChildAt(1).findViewById(R.id.lv_topics);
		// The click position also counts headers, so the same offset used for the child index
		// picks the second post.
		int row = topics.getHeaderViewsCount() + 1;
		topics.performItemClick(topics.getChildAt(row), row, 0);
		assertEquals("503", openedPost(main));
	}

	@Test
	public void searchOpensTheSearchScreenAndAShortcutOpensItsTabOnTheDoctorsPage() {
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(R.id.tab_button_1).performClick();
		main.findViewById(R.id.btn_search_in_tag).performClick();
		assertEquals(MiMainSearchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Page 2 of the main pager must hold the ShopFragment; page 1 of that fragment's pager is
		// the tab this shortcut selects.
		main.findViewById(R.id.btn_discover_tab_two).performClick();
		StandIns.waitFor(() -> ((ViewPager) main.findViewById(R.id.my_viewpager)).getCurrentItem() == 2);
		// findFirst().get() throws if no ShopFragment is attached yet, so this lookup runs only
		// after the main pager has switched pages.
		ViewGroup shop = (ViewGroup) main.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof ShopFragment).findFirst().get().getView();
		StandIns.waitFor(() -> ((ViewPager) shop.findViewById(R.id.viewpager)).getCurrentItem() == 1);
	}
}
