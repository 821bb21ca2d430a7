package com.zenvinor.beauty.widget.quickreturn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;
import com.zenvinor.beauty.widget.myviewpager.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tab strips show the pager's titles, switch page on a tap and follow the selected page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabStripTest {

	private final List<Integer> selected = new ArrayList<Integer>();

	private LazyViewPager pagerIn(Activity activity, View strip) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		LazyViewPager pager = new LazyViewPager(activity);
		pager.setId(View.generateViewId());
		pager.setAdapter(new TitledAdapter());
		root.addView(strip, new LinearLayout.LayoutParams(480, 60));
		root.addView(pager, new LinearLayout.LayoutParams(480, 600));
		activity.setContentView(root);
		return pager;
	}

	@Test
	public void slidingStripShowsTitlesSwitchesOnTapAndPassesEventsOn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LazyViewPagerPagerSlidingTabStrip strip = new LazyViewPagerPagerSlidingTabStrip(activity);
		LazyViewPager pager = pagerIn(activity, strip);
		strip.setViewPager(pager);
		strip.setOnPageChangeListener(new Recorder());
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals("菜单", ((TextView) tabs.getChildAt(1)).getText().toString());

		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Integer.valueOf(2), selected.get(selected.size() - 1));
	}

	@Test
	public void arcStripSwitchesOnTapAndFollowsThePager() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArcPagerSlidingTabStrip strip = new ArcPagerSlidingTabStrip(activity);
		LazyViewPager pager = pagerIn(activity, strip);
		strip.setViewPager(pager);
		strip.setOnPageChangeListener(new Recorder());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("订单", ((TextView) strip.tabsContainer.getChildAt(2)).getText().toString());
		strip.tabsContainer.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Integer.valueOf(1), selected.get(selected.size() - 1));

		// a jump without animation scrolls at once; the cover moves to the page's tab
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, strip.selectedPosition);
	}

	private class Recorder implements PageChangeListener {
		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			selected.add(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	private static class TitledAdapter extends PagerAdapter {
		private final String[] titles = { "首页", "菜单", "订单" };

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TextView page = new TextView(container.getContext());
			page.setText(titles[position]);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
