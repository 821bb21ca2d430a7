/*
 * Builds the organization search page and holds the state its helper classes share: the instances
 * list bound to ClinicAdapter, the next page number and the SearchFilter. onCreateView inflates
 * the layout, wires up the region button, header, footer, adapter, refresh listeners and empty
 * view, and then starts a silent first load of type 0. The region button uses request code 2, and
 * onActivityResult applies the chosen region, clears the list and reloads with the loading view
 * shown. rootView must exist, through onCreateView, before a result arrives.
 */
package com.zenvinor.beauty.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.ClinicAdapter;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.DoctorProfile2;
import com.zenvinor.beauty.model.RegionInfo;
import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.util.HeaderFactory;

import java.util.ArrayList;
import java.util.List;

public class OrganizationFragment {
	Activity activity;
	View rootView;

	/**
	 * Shared with ClinicAdapter, the search tasks and the item click listener, so list positions
	 * and adapter rows refer to the same objects.
	 */
	public List<DoctorProfile2> instances = new ArrayList<DoctorProfile2>();
	/**
	 * Holds the page that the next type 1 load requests; InsSearchTask updates it after each load.
	 */
	public int pageNo = 1;

	SearchFilter filter;

	public OrganizationFragment(Activity activity) {
		this.activity = activity;
		this.filter = new SearchFilter(activity);
	}

	public View onCreateView() {
		this.rootView = activity.getLayoutInflater().inflate(
				R.layout.fragment_doctor, null);

		// prepare select button
		rootView.findViewById(R.id.content).setOnClickListener(
				new InsSelectClickListener(this));

		// prepare listview
		initList();

		// prepare emptyview
		addEmptyView();

		new InsSearchTask(this, activity, instances, (RefreshListView) rootView
				.findViewById(R.id.list), 0, true)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		return rootView;
	}

	private void addEmptyView() {
		LinearLayout layout = (LinearLayout) rootView
				.findViewById(R.id.emptyview);
		// Uses the organization empty layout, while the doctor page uses its own.
		View v = activity.getLayoutInflater().inflate(R.layout.empty_mic, null);
		layout.addView(v);
	}

	private void initList() {
		RefreshListView listview = (RefreshListView) rootView
				.findViewById(R.id.list);
		listview.setHeader(activity.getLayoutInflater().inflate(
				R.layout.headerview, null), new HeaderFactory());
		listview.setFooter(activity.getLayoutInflater().inflate(
				R.layout.footerview, null), new FooterFactory());
		listview.setAdapter(new ClinicAdapter(activity, instances));

		listview.setOnUpRefreshListener(new InsUpRefreshListener(this,
				listview));
		listview.setOnDownRefreshListener(new InsDownRefreshListener(this,
				listview));
		listview.setOnItemClickListener(new InsItemClickListener(this));

		BackTopHelper.initBackTop(activity, rootView, listview, null);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 城市选择返回
		if (requestCode == 2 && data != null) {
			RefreshListView listview = (RefreshListView) rootView
					.findViewById(R.id.list);

			RegionInfo selection = (RegionInfo) data
					.getSerializableExtra("selection");
			filter.setSelection(selection);
			// Empties the shared list before the first page for the new region is requested.
			instances.clear();
			listview.resetData();
			// Runs without silent, so the loading view shows and the footer hides while the first
			// page loads.
			new InsSearchTask(this, activity, instances, listview, 0, false)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

}
