/*
 * Lets the user pick a city from grouped lists and returns the choice to the caller. Each list is
 * built off the UI thread by one of three AsyncTasks: the default list at start-up or when the
 * search box is emptied, one letter's cities for a single-letter query, or a keyword match for
 * anything else. The build methods only store their result in loadedSections; setupCityList later
 * copies it into sections and rebuilds the adapter, so sections always describes what is on
 * screen. Picking a child sends it back in the "Address" extra, saves it through CityPrefs and
 * finishes.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.CategoryListAdapter2;
import com.zenvinor.beauty.database.ProvinceStore;
import com.zenvinor.beauty.home.DefaultFocus;
import com.zenvinor.beauty.model.SortFilter;
import com.zenvinor.beauty.nav.CityPrefs;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {
	
	/**
	 * The groups currently bound to listView; onClick and onChildClick index into it, so it must
	 * match the adapter that setupCityList built.
	 */
	private List<SortFilter> sections;
	/** The list that the last load built; setupCityList shows it, on the UI thread. */
	private List<SortFilter> loadedSections;
	ExpandableListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		
		initViews();
		
		loadDefaultCities();
	}

	private void loadDefaultCities() {
		// Runs on the serial executor, so the tasks started while typing run one at a time in
		// order, and the last one started sets the list.
		new AddressLoadTask2(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	private void initViews() {
		bindSearchWatcher();
		
		initCommonViews();
	}

	private void bindSearchWatcher() {
		EditText editText = (EditText) findViewById(R.id.searchEdit);
		editText.addTextChangedListener(this);
	}

	/**
	 * Must run after a build method has set loadedSections. Every group is expanded, and
	 * onGroupClick returning true keeps them from being collapsed.
	 */
	final void setupCityList() {
		listView = (ExpandableListView) findViewById(R.id.cityList);

		sections = loadedSections;
		CategoryListAdapter2 adapter = new CategoryListAdapter2(this, sections);
		listView.setAdapter(adapter);

		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}

		listView.setOnGroupClickListener(this);
		listView.setGroupIndicator(null);
		
		listView.setOnChildClickListener(this);
	}

	final void bindLetterViews() {
		ViewGroup letterList = (ViewGroup) findViewById(R.id.letterList);
		for (int i = 0; i < letterList.getChildCount(); i++) {
			letterList.getChildAt(i).setOnClickListener(this);
		}
	}
	
	/**
	 * Builds up to 35 groups: an optional located-city group, a fixed group of eight hot cities,
	 * then one group per letter A to Z. With a located city, group "A" sits at index 2; without
	 * one, at index 1. Each letter group is added even when the store's lookup for it comes back
	 * empty.
	 */
	final void buildCitySections() {
		List<SortFilter> sections = new ArrayList<SortFilter>();
		
		// GPS定位当前城市
		if (DefaultFocus.cityName != null) {
			// Only added when a location has already been resolved into DefaultFocus.cityName;
			// otherwise the hot-city group becomes index 0.
			SortFilter section = new SortFilter();
			List<String> addresses = new ArrayList<String>();
			section.setSort("GPS定位城市");
			addresses.add(DefaultFocus.cityName);
			section.setList(addresses);
			sections.add(section);
		}
		
		// 热门城市
		SortFilter section = new SortFilter();
		List<String> addresses = new ArrayList<String>();
		section.setSort("热门");
		addresses.add("北京");
		addresses.add("上海");
		addresses.add("广州");
		addresses.add("深圳");
		addresses.add("南京");
		addresses.add("杭州");
		addresses.add("成都");
		addresses.add("重庆");
		section.setList(addresses);
		sections.add(section);
		
		// 其他
		ProvinceStore provinceStore = ProvinceStore.getInstance(this);
		for (char ch = 'A'; ch <= 'Z'; ch++) {
			section = new SortFilter();
			section.setSort(String.valueOf(ch));
			// The group title uses the upper-case letter while the store is queried with the
			// lower-case one, e.g. 'B' becomes the lookup key 'b'.
			section.setList(provinceStore.getCityByAplha(Character.toLowerCase(ch)));
			sections.add(section);
		}
		loadedSections = sections;
	}
	
	/**
	 * Replaces the whole list with one group titled with the upper-case letter, e.g. typing "h"
	 * gives a single group "H" holding the store's cities for 'h'.
	 */
	void filterByLetter(char alpha) {
		List<SortFilter> sections = new ArrayList<SortFilter>();
		
		SortFilter section = new SortFilter();
		section.setSort(String.valueOf(Character.toUpperCase(alpha)));
		
		ProvinceStore provinceStore = ProvinceStore.getInstance(this);
		section.setList(provinceStore.getCityByAplha(Character.toLowerCase(alpha)));
		
		sections.add(section);
		loadedSections = sections;
	}
	
	/**
	 * Produces one group whose title is the query text itself and whose children are the store's
	 * matches for it.
	 */
	void filterByKeyword(String keyword) {
		List<SortFilter> sections = new ArrayList<SortFilter>();
		
		SortFilter section = new SortFilter();
		section.setSort(keyword);
		
		ProvinceStore provinceStore = ProvinceStore.getInstance(this);
		section.setList(provinceStore.getCityByLike(keyword));
		
		sections.add(section);
		loadedSections = sections;
	}

	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}

	/**
	 * Any click other than the back button is treated as a letter view: its text is compared with
	 * each group title and the first match is scrolled to; if the current list has no such group,
	 * nothing moves.
	 */
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.toolbar_button) {
			finish();
			return;
		}
		
		for (int i = 0; i < sections.size(); i++) {
			if (sections.get(i).getSort().equals(((TextView) v).getText().toString())) {
				listView.setSelectedGroup(i);
				break;
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	/**
	 * True only for one character that lower-cases into a to z, so "b" and "B" pass while "bj" or
	 * a single Chinese character do not.
	 */
	private boolean isLetter(String str) {
		return str.length() == 1 && Character.toLowerCase(str.charAt(0)) >= 'a' && Character.toLowerCase(str.charAt(0)) <= 'z';
	}

	/**
	 * Picks the task by the query: empty text reloads the default groups, one letter runs the
	 * letter lookup, anything else runs the keyword lookup. All three use the serial executor, so
	 * when typing fast the results are applied in the order they were started.
	 */
	public void afterTextChanged(Editable s) {
		findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		findViewById(R.id.cityList).setVisibility(View.INVISIBLE);
		
		if (s.toString().length() == 0) {
			new AddressLoadTask2(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
			return;
		}
		
		if (isLetter(s.toString())) {
			char alpha = s.toString().charAt(0);
			new AddressLoadTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, alpha);
			return;
		}
		
		// Single quotes are removed before the keyword is passed on, e.g. "o'k" is searched as
		// "ok".
		new AddressLoadTask3(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, stripQuotes(s.toString()));
	}
	
	private String stripQuotes(String from) {
		return from.replaceAll("'", "");
	}

	/**
	 * groupPosition and childPosition index into sections, which is the list the adapter currently
	 * shows.
	 */
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		String address = (String) sections.get(groupPosition).getList().get(childPosition);
		
		Intent data = new Intent();
		data.putExtra("Address", address);
		// The result code is RESULT_CANCELED with data attached; CenterDetailActivity accepts the
		// city only for RESULT_CANCELED with non-null data, which a plain back press (no data)
		// does not give.
		setResult(RESULT_CANCELED, data);

		// The picked city is also stored through CityPrefs as the location city, besides being
		// returned in the intent.
		CityPrefs cp = new CityPrefs(this);
		cp.setLocationCity(address);

		finish();
		return true;
	}
}
