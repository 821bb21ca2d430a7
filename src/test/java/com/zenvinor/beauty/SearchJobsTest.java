/*
 * Drives the global search screen. query types a keyword and fires the keyboard's search action.
 * tab turns the LazyViewPager to a page and waits until one of its children holds the list with
 * the expected adapter. The tests then wait for row counts or empty tips. Lists may sit inside a
 * HeaderViewListAdapter, so unwrap reaches the adapter beneath before type checks and counts. The
 * second test hands one row view back to getView to check that a recycled diary row shows and
 * opens its own entries.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.zenvinor.beauty.adapter.ExpertListAdapter;
import com.zenvinor.beauty.adapter.PostListAdapter2;
import com.zenvinor.beauty.adapter.ShopListAdapter;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.gridview.instant.PairedGridAdapter;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 26: the global search and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	@Rule
	public StandIns standIns = new StandIns();

	/**
	 * Holds the screen under test; each test sets it before any helper uses it.
	 */
	private MiMainSearchActivity search;

	private void query(String text) {
		EditText box = (EditText) search.findViewById(R.id.et_keyword);
		box.setText(text);
		// Sends the search action as the keyboard would, which starts a query with the text just
		// set.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** The list of the search tab at the given position, shown with the given adapter. */
	private AdapterView<?> tab(int position, int listId, Class<?> adapter) {
		LazyViewPager pager = (LazyViewPager) search.findViewById(R.id.viewpager);
		pager.setCurrentItem(position);
		// The list can appear only after its page is selected, so this waits for it.
		StandIns.waitFor(() -> list(pager, listId, adapter) != null);
		return list(pager, listId, adapter);
	}

	private static AdapterView<?> list(LazyViewPager pager, int listId, Class<?> adapter) {
		// Scans every page the pager currently holds. Two tabs share the list id lv_topics, so the
		// adapter class is what tells them apart.
		for (int i = 0; i < pager.getChildCount(); i++) {
			AdapterView<?> list = (AdapterView<?>) pager.getChildAt(i).findViewById(listId);
			if (list != null && list.getAdapter() != null && adapter.isInstance(unwrap(list))) return list;
		}
		return null;
	}

	private static Object unwrap(AdapterView<?> list) {
		Object a = list.getAdapter();
		// Header or footer views wrap the adapter, while counts and type checks concern the data
		// adapter inside.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static int count(AdapterView<?> list) {
		return ((ListAdapter) unwrap(list)).getCount();
	}

	private static View emptyTip(AdapterView<?> list, int id) {
		// The empty tip is a sibling of the list, so it is found through the list's parent.
		return ((View) list.getParent()).findViewById(id);
	}

	@Test
	public void eachTabShowsItsResultsForTheQueryAndOpensThem() {
		search = Robolectric.buildActivity(MiMainSearchActivity.class).setup().get();
		query("双眼皮");
		AdapterView<?> topics = tab(0, R.id.xlist, PostListAdapter2.class);
		StandIns.waitFor(() -> count(topics) == 1);
		AdapterView<?> diaries = tab(1, R.id.rgv_notes, PairedGridAdapter.class);
		// two entries: one row of the paired grid
		StandIns.waitFor(() -> count(diaries) == 1);
		// no clinic and no doctor has that name: their tabs show the empty footer
		AdapterView<?> clinics = tab(2, R.id.lv_topics, ShopListAdapter.class);
		StandIns.waitFor(() -> emptyTip(clinics, R.id.et_progress).getVisibility() == View.VISIBLE);
		// Besides the tip showing, the data adapter holds no rows.
		assertEquals(0, count(clinics));
		AdapterView<?> doctors = tab(3, R.id.lv_topics, ExpertListAdapter.class);
		StandIns.waitFor(() -> emptyTip(doctors, R.id.et_progress).getVisibility() == View.VISIBLE);
		assertEquals(0, count(doctors));

		query("北京");
		AdapterView<?> noTopics = tab(0, R.id.xlist, PostListAdapter2.class);
		StandIns.waitFor(() -> emptyTip(noTopics, R.id.search_empty_true).getVisibility() == View.VISIBLE);
		AdapterView<?> clinicsAgain = tab(2, R.id.lv_topics, ShopListAdapter.class);
		StandIns.waitFor(() -> count(clinicsAgain) == 1);
		// Position 0 is the only clinic found, and tapping it opens its detail screen with its
		// name.
		clinicsAgain.performItemClick(null, 0, 0);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(MiInsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("北京美丽医院", next.getStringExtra("name"));

		// straight from the first tab to the last
		query("王医生");
		AdapterView<?> doctorsAgain = tab(3, R.id.lv_topics, ExpertListAdapter.class);
		StandIns.waitFor(() -> count(doctorsAgain) == 1);
		doctorsAgain.performItemClick(null, 0, 0);
		next = shadowOf(search).getNextStartedActivity();
		assertEquals(MiDocDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("uid"));
	}

	@Test
	public void aRecycledDiaryRowShowsAndOpensItsOwnDiaries() {
		search = Robolectric.buildActivity(MiMainSearchActivity.class).setup().get();
		query("医生");
		AdapterView<?> diaries = tab(1, R.id.rgv_notes, PairedGridAdapter.class);
		// three entries, newest first: two rows of the paired grid, the second with one entry
		StandIns.waitFor(() -> count(diaries) == 2);
		ListAdapter rows = (ListAdapter) unwrap(diaries);
		// A fresh view for row 0, handed back below as the convertView.
		ViewGroup row = (ViewGroup) rows.getView(0, null, diaries);

		// the first row's view scrolled down and reused for the last row
		row = (ViewGroup) rows.getView(1, row, diaries);
		// The last row has one entry, so its second slot must be emptied of the views row 0 left
		// there.
		assertEquals(0, slot(row, 1).getChildCount());
		// With newest first, row 0 holds 303 and 302, so 301 lands alone in row 1.
		assertEquals("301", open(slot(row, 0)));

		// and reused again for the first row
		row = (ViewGroup) rows.getView(0, row, diaries);
		assertEquals("303", open(slot(row, 0)));
		assertEquals("302", open(slot(row, 1)));
	}

	private static ViewGroup slot(ViewGroup row, int i) {
		return (ViewGroup) row.getChildAt(i);
	}

	/** Taps the diary shown in a slot and returns the nid the detail screen is opened with. */
	private String open(ViewGroup slot) {
		// The first child of a slot is the view that opens the diary.
		slot.getChildAt(0).performClick();
		// get reads nid whatever type it was stored as, and valueOf turns it into a string the
		// tests can compare.
		return String.valueOf(shadowOf(search).getNextStartedActivity().getExtras().get("nid"));
	}
}
