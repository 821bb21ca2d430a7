/*
 * Shows the users who liked one item, named by the "nid" intent extra, in a refresh list with a
 * footer and a back-to-top control. onCreate builds the list around the shared zanList and then
 * starts DailyZanLoadTask on the thread pool to fill it. Pull-down, item clicks and broadcasts
 * each go to their own listener objects, which are given this activity.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Bundle;

import com.zenvinor.beauty.adapter.FollowListAdapter;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.model.FollowUser;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiDailyZanActivity extends BaseActivity {
	/**
	 * Same list instance is handed to the adapter and to DailyZanLoadTask; replacing it would detach
	 * the adapter from new data.
	 */
	List<FollowUser> zanList = new ArrayList<FollowUser>();
	String nid;
	private BroadcastSender broadcastHelper;
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_daily_zan_layout);
		nid = getIntent().getStringExtra("nid");
		setUp();
		loadZans();
	}

	private void setUp() {
		initCommonViews();
		setupList();
		// onDestroy calls unregisterBroadcast on this field, so setUp must have run before the
		// activity is destroyed.
		broadcastHelper = new BroadcastSender(this);
		broadcastHelper.registerBroadcast(new DailyZanRefreshReceiver(this));
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed before super.onDestroy so that it does not stay registered after
		// the activity is gone.
		broadcastHelper.unregisterBroadcast();
		super.onDestroy();
	}

	private void loadZans() {
		new DailyZanLoadTask(this, this, zanList, (RefreshListView) findViewById(R.id.comment_list), 0)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setupList() {
		RefreshListView zanGrid = (RefreshListView) findViewById(R.id.comment_list);
		zanGrid.setFooter(getLayoutInflater().inflate(R.layout.list_footer_layout, null),
				new FooterFactory());
		zanGrid.setAdapter(new FollowListAdapter(this, zanList));
		zanGrid.setOnDownRefreshListener(new DailyZanPullListener(this));
		zanGrid.setOnItemClickListener(new DailyZanItemClickListener(
				this));
		BackTopHelper.initBackTop(this, zanGrid, null);
	}
}
