/*
 * Builds the doctor search page and holds the state its helper classes share: the doctors list
 * bound to the adapter, the next page number and the SearchFilter. onCreateView inflates the
 * layout, wires up the region button, the refresh listeners, header, footer, adapter and empty
 * view, and then starts a silent first load of type 0. The region button opens a selection screen
 * with request code 1, and onActivityResult applies the choice, empties the list and reloads with
 * the loading view shown. onCreateView must run before onActivityResult, which reads rootView.
 */
package com.zenvinor.beauty.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.DoctorAdapter;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.DoctorCard;
import com.zenvinor.beauty.model.RegionInfo;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.util.HeaderFactory;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ExpertFragment {

	Activity activity;
	View rootView;

	/**
	 * Shared with DoctorAdapter, the search tasks and the item click listener, so list positions
	 * and adapter rows refer to the same objects.
	 */
	public List<DoctorCard> doctors = new ArrayList<DoctorCard>();
	/**
	 * Holds the page that the next type 1 load requests; the search task updates it after each
	 * load.
	 */
	public int pageNo = 1;

	SearchFilter filter;

	public ExpertFragment(Activity activity) {
		this.activity = activity;

		this.filter = new SearchFilter(activity);
	}

	public View onCreateView() {
		this.rootView = activity.getLayoutInflater().inflate(R.layout.fragment_doctor, null);

		// prepare select button
		rootView.findViewById(R.id.content).setOnClickListener(
				new DoctorSelectClickListener(this));

		// prepare listview
		initList();

		// prepare emptyview
		addEmptyView();

		new DoctorSearchTask(this, activity, doctors, (RefreshListView) rootView.findViewById(R.id.list), 0, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		return rootView;

	}

	private void addEmptyView() {
		LinearLayout layout = (LinearLayout) rootView
				.findViewById(R.id.emptyview);
		View v = activity.getLayoutInflater().inflate(R.layout.empty_doctor, null);
		layout.addView(v);
	}

	private void initList() {
		RefreshListView listview = (RefreshListView) rootView
				.findViewById(R.id.list);


		listview.setOnUpRefreshListener(new DoctorUpRefreshListener(this, listview));
		listview.setOnDownRefreshListener(new DoctorDownRefreshListener(this, listview));
		listview.setFooter(activity.getLayoutInflater().inflate(
				R.layout.footerview, null), new FooterFactory());
		listview.setHeader(activity.getLayoutInflater().inflate(
				R.layout.headerview, null), new HeaderFactory());
		listview.setOnUpRefreshAnim(new HeaderFactory());
		listview.setAdapter(new DoctorAdapter(activity, doctors));

		listview.setOnItemClickListener(new DoctorItemClickListener(this));
		
		BackTopHelper.initBackTop(activity, rootView, listview, null);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 城市选择返回
		if (requestCode == 1 && data != null) {
			RefreshListView listview = (RefreshListView) rootView
					.findViewById(R.id.list);

			RegionInfo selection = (RegionInfo) data
					.getSerializableExtra("selection");
			filter.setSelection(selection);
			// Empties the shared list before the first page for the new region is requested.
			doctors.clear();
			listview.resetData();
			// Runs without silent, so the loading view shows and the footer hides until the page
			// arrives.
			new DoctorSearchTask(this, activity, doctors, listview, 0, false)
					.executeOnExecutor(DoctorSearchTask.THREAD_POOL_EXECUTOR);
		}
	}

}
