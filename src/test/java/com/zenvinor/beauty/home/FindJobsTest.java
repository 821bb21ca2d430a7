/*
 * Robolectric tests of the find page (ShopFragment), reached from the discover tab. openFind
 * builds the main screen and fills the main field, which shop() and every later lookup read, so it
 * must run first in each test. One test opens a doctor, a clinic and a project tag. Another chains
 * the doctor filter screen, the city picker and the result hand-back by hand, because started
 * activities are only recorded and never launched. The last test searches the city list by
 * initial.
 */
package com.zenvinor.beauty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.zenvinor.beauty.AddressActivity;
import com.zenvinor.beauty.MainHolderActivity;
import com.zenvinor.beauty.MiDocDetailActivity;
import com.zenvinor.beauty.MiDocSelectActivity;
import com.zenvinor.beauty.MiInsDetailActivity;
import com.zenvinor.beauty.MiTopicActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.ClinicAdapter;
import com.zenvinor.beauty.adapter.DoctorAdapter;
import com.zenvinor.beauty.nav.CityPrefs;
import com.zenvinor.beauty.support.StandIns;

/** Jobs 22-23: find a project, expert or clinic on the find page, and filter by city and project. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

	@Rule
	public StandIns standIns = new StandIns();

	/**
	 * Set by openFind and replaced on each call, so a second openFind in one test moves later
	 * lookups to the new screen.
	 */
	private MainHolderActivity main;

	@After
	public void reset() {
		// selectedTab is static, so resetting it after each test stops a tab chosen in one test
		// from leaking into the next.
		DiscoverFragment.selectedTab = 0;
	}

	/** Opens the find page the way the user does: the discover tab, then one of its three entries. */
	private View openFind(int entry) {
		main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(R.id.tab_button_1).performClick();
		// The discover entries appear only after the tab switch settles, so the entry click waits
		// for them to exist.
		StandIns.waitFor(() -> main.findViewById(R.id.btn_discover_tab_one) != null);
		main.findViewById(entry).performClick();
		StandIns.waitFor(() -> shop() != null);
		return shop().getView();
	}

	/**
	 * Only a ShopFragment whose view has been created counts; returning null otherwise is what the
	 * wait in openFind polls on.
	 */
	private ShopFragment shop() {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof ShopFragment && f.getView() != null) return (ShopFragment) f;
		}
		return null;
	}

	/** The list of the find page's tab whose list uses the given adapter class. */
	private ListView list(View root, Class<?> adapter) {
		// Only pages the pager has already created are children here. A tab whose page is not
		// built yet ends in the AssertionError.
		ViewGroup pages = (ViewGroup) root.findViewById(R.id.viewpager);
		for (int i = 0; i < pages.getChildCount(); i++) {
			ListView l = (ListView) pages.getChildAt(i).findViewById(R.id.list);
			if (l != null && l.getAdapter() != null && adapter.isInstance(unwrap(l))) return l;
		}
		throw new AssertionError("no list with " + adapter);
	}

	/**
	 * A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, so the
	 * inner adapter is returned for the instance checks and casts to the app's adapters.
	 */
	private static Object unwrap(ListView l) {
		return l.getAdapter() instanceof android.widget.HeaderViewListAdapter
				? ((android.widget.HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter() : l.getAdapter();
	}

	/**
	 * Builds a fresh row from the adapter with no convertView, so the name can be read without a
	 * layout pass or visible children.
	 */
	private static String doctorName(ListView list, int row) {
		View v = ((DoctorAdapter) unwrap(list)).getView(row, null, list);
		return ((TextView) v.findViewById(R.id.textview_doctor_card_username)).getText().toString();
	}

	/**
	 * These lists are never laid out, so there is no row view to pass; the position is also passed
	 * as the id.
	 */
	private static void click(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
	}

	@Test
	public void findsAProjectAnExpertAndAClinic() {
		View root = openFind(R.id.btn_discover_tab_two);
		// The doctor entry opens the find page on pager page 1 rather than the first page.
		assertEquals(1, ((android.support.v4.view.ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
		ListView doctors = list(root, DoctorAdapter.class);
		StandIns.waitFor(() -> unwrap(doctors) != null && ((DoctorAdapter) unwrap(doctors)).getCount() == 2);
		click(doctors, 1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MiDocDetailActivity.class.getName(), next.getComponent().getClassName());
		// The doctor at click position 1 must carry uid "3" into MiDocDetailActivity.
		assertEquals("3", next.getStringExtra("uid"));

		ListView clinics = list(root, ClinicAdapter.class);
		StandIns.waitFor(() -> ((ClinicAdapter) unwrap(clinics)).getCount() == 2);
		// The clinic at click position 2 must pass its name into MiInsDetailActivity as the "name"
		// extra.
		click(clinics, 2);
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(MiInsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("上海悦颜诊所", next.getStringExtra("name"));

		ListView projects = (ListView) root.findViewById(R.id.items_list);
		StandIns.waitFor(() -> projects.getAdapter() != null && projects.getAdapter().getCount() == 3);
		// The first project row is built directly from the adapter and passed to the click. The
		// visibility checks then read that same view object, so the listener must change the view
		// it is given.
		View eyes = projects.getAdapter().getView(0, null, projects);
		projects.performItemClick(eyes, 0, 0);
		AdapterView<?> tags = (AdapterView<?>) eyes.findViewById(R.id.gv_tag);
		assertEquals(View.VISIBLE, tags.getVisibility());
		assertEquals(View.VISIBLE, eyes.findViewById(R.id.fl_tag).getVisibility());
		// The first tag opens MiTopicActivity and passes the tag text as "name".
		tags.performItemClick(null, 0, 0);
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(MiTopicActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("双眼皮", next.getStringExtra("name"));
	}

	@Test
	public void filtersExpertsByCityAndProjectAndKeepsTheCity() {
		View root = openFind(R.id.btn_discover_tab_two);
		ListView doctors = list(root, DoctorAdapter.class);
		StandIns.waitFor(() -> ((DoctorAdapter) unwrap(doctors)).getCount() == 2);
		// Climbs from the doctor list up through its parents until an ancestor contains
		// R.id.content, the control that opens the filter screen.
		View page = (View) doctors.getParent();
		while (page.findViewById(R.id.content) == null) page = (View) page.getParent();
		page.findViewById(R.id.content).performClick();
		Intent toSelect = shadowOf(main).getNextStartedActivity();
		// The recorded intent is used to build MiDocSelectActivity, so the screen gets the same
		// extras main sent.
		ActivityController<MiDocSelectActivity> select = Robolectric.buildActivity(MiDocSelectActivity.class, toSelect).setup();
		select.get().findViewById(R.id.select_city_btn).performClick();
		Intent toAddress = shadowOf(select.get()).getNextStartedActivity();
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, toAddress).setup().get();
		ExpandableListView cities = (ExpandableListView) address.findViewById(R.id.cityList);
		StandIns.waitFor(() -> cities.getExpandableListAdapter() != null);
		// 上海, second of the hot cities
		long packed = ExpandableListView.getPackedPositionForChild(0, 1);
		cities.performItemClick(null, cities.getFlatListPosition(packed), 0);
		assertTrue(address.isFinishing());
		// Picking a city both finishes the picker and saves the city in CityPrefs; the later
		// reopen of the find page relies on the saved value.
		assertEquals("上海", new CityPrefs(address).getLocationCity());
		Intent picked = shadowOf(address).getResultIntent();
		// Passing the original toAddress intent lets the select screen match the result to its
		// request; the city button then shows the picked city.
		shadowOf(select.get()).receiveResult(toAddress, shadowOf(address).getResultCode(), picked);
		assertEquals("上海", ((TextView) select.get().findViewById(R.id.city_button_id)).getText().toString());

		// the project: 面部 on the left, then the kind 肉毒素 of 瘦脸 on the right
		ListView left = (ListView) select.get().findViewById(R.id.lv_left);
		ListView right = (ListView) select.get().findViewById(R.id.lv_right);
		StandIns.waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 3);
		// Position 2 of the three left-hand categories; the right list then fills with two rows,
		// and the first row's R.id.right group holds the kinds.
		left.performItemClick(null, 2, 2);
		StandIns.waitFor(() -> right.getChildCount() == 2);
		ViewGroup kinds = (ViewGroup) right.getChildAt(0).findViewById(R.id.right);
		assertEquals("肉毒素", ((TextView) kinds.getChildAt(0).findViewById(R.id.nameView)).getText().toString());
		kinds.getChildAt(0).findViewById(R.id.nameView).performClick();
		select.get().findViewById(R.id.cofirm_btn).performClick();
		assertTrue(select.get().isFinishing());
		// The select screen's result goes back to main with the request's intent; the doctor list
		// must then narrow from two entries to one.
		shadowOf(main).receiveResult(toSelect, shadowOf(select.get()).getResultCode(), shadowOf(select.get()).getResultIntent());
		StandIns.waitFor(() -> ((DoctorAdapter) unwrap(doctors)).getCount() == 1);
		assertEquals("李医生", doctorName(doctors, 0));

		// the next start of the find page keeps the city
		ListView again = list(openFind(R.id.btn_discover_tab_two), DoctorAdapter.class);
		StandIns.waitFor(() -> ((DoctorAdapter) unwrap(again)).getCount() == 1);
		assertEquals("李医生", doctorName(again, 0));
	}

	@Test
	public void aCapitalInitialListsTheCitiesOfThatInitial() {
		// Built without an intent, the picker still loads its full city list.
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
		ExpandableListView cities = (ExpandableListView) address.findViewById(R.id.cityList);
		StandIns.waitFor(() -> cities.getExpandableListAdapter() != null);
		ExpandableListAdapter all = cities.getExpandableListAdapter();
		((TextView) address.findViewById(R.id.searchEdit)).setText("N");
		// Typing swaps in a new adapter object rather than filtering the old one, so the wait
		// compares against the original reference.
		StandIns.waitFor(() -> cities.getExpandableListAdapter() != all);
		ExpandableListAdapter found = cities.getExpandableListAdapter();
		// Group 0 of the search result holds the two cities for the initial, and "南京" comes first.
		assertEquals(2, found.getChildrenCount(0));
		View first = found.getChildView(0, 0, false, null, cities);
		assertEquals("南京", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
	}
}
