/*
 * Tests the deals tab of the main screen. Tapping the third tab shows the pager page under the tag
 * "android:switcher:<pager id>:3", the name that FragmentPagerAdapter gives its fragments. The
 * CartFragment found there owns the list and three header filters: city, project and sort. pick()
 * opens a filter's popup and taps the row whose title matches. title() renders a row through the
 * adapter to read its heading. Every filter step waits for the list to change, because the reload
 * is asynchronous.
 */
package com.zenvinor.beauty.fragment.tehui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenvinor.beauty.HuiProdcutDetailActivity;
import com.zenvinor.beauty.MainHolderActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

/** Job 34: the deals tab (main page 3) lists the server's deals and narrows them by its filters. */
@RunWith(RobolectricTestRunner.class)
public class DealsTabJobsTest {
	@Rule public StandIns standIns = new StandIns();

	@Test
	public void theDealsTabListsDealsNarrowsThemByCityAndOpensOne() {
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(R.id.tab_button_3).performClick();
		CartFragment deals = (CartFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.my_viewpager + ":3");
		ListView list = ((PullToRefreshListView) deals.getView().findViewById(R.id.pull_listview)).getRefreshableView();
		// Unfiltered, the server gives three deals.
		StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("双眼皮特惠", title(list, 0));

		// The filter is tapped only once it is clickable, so the popup has rows to choose from.
		StandIns.waitFor(() -> deals.cityLayout.isClickable());
		pick(deals.cityLayout, "上海");
		StandIns.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("瘦脸针体验", title(list, 0));
		// Picking 上海 leaves one deal, and the header shows the chosen city.
		assertEquals("上海", ((TextView) deals.getView().findViewById(R.id.newhui_head_select_area_text)).getText().toString());

		// Row 0 is clicked with its rendered view; the detail screen receives the deal id under
		// "hui", here 602.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HuiProdcutDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("602", next.getStringExtra("hui"));
	}

	@Test
	public void theProjectAndSortMenusNarrowAndOrderTheDeals() {
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(R.id.tab_button_3).performClick();
		CartFragment deals = (CartFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.my_viewpager + ":3");
		ListView list = ((PullToRefreshListView) deals.getView().findViewById(R.id.pull_listview)).getRefreshableView();
		// Waits for the list and the project filter together before the first pick.
		StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && deals.projectLayout.isClickable());

		pick(deals.projectLayout, "面部");
		StandIns.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("瘦脸针体验", title(list, 0));
		// The project filter leaves two deals, in the server's order.
		assertEquals("美白面膜套装", title(list, 1));

		pick(deals.sortLayout, "价格最低");
		StandIns.waitFor(() -> title(list, 0).equals("美白面膜套装"));
		assertEquals(2, list.getAdapter().getCount());
		// The sort swaps the two deals while the count stays at two, so it only reorders: the mask
		// set comes first and the injection second.
		assertEquals("瘦脸针体验", title(list, 1));
	}

	/** Opens a header filter's menu and taps its row that reads name, as laid out in the popup. */
	private static void pick(View filter, String name) {
		filter.performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_items);
		// The popup's rows exist only after layout, so the search waits for at least one child.
		StandIns.waitFor(() -> menu.getChildCount() > 0);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View row = menu.getChildAt(i);
			if (((TextView) row.findViewById(R.id.txt_title)).getText().toString().equals(name)) {
				// Only laid-out children are searched, and the first row whose title matches is
				// clicked.
				row.performClick();
				return;
			}
		}
		// Reached when no row matches, naming the missing entry.
		throw new AssertionError(name + " is not in the menu");
	}

	private static String title(ListView list, int i) {
		// Renders row i without a recycled view and reads its title text.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.group_buy_title)).getText().toString();
	}
}
