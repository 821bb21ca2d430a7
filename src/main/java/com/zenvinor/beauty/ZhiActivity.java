/*
 * Shows a paged set of community posts with a dot indicator and a back button. onCreate sets up
 * the ShareHelper and starts loadTask, a HomeLoadTask bound to this activity. setupPager builds
 * the adapter over the shared items list and viewHelper, and setupPoints links the indicator to
 * the pager with the same id.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Bundle;

import com.zenvinor.beauty.adapter.DetailPagerAdapter2;
import com.zenvinor.beauty.share.ShareHelper;
import com.zenvinor.beauty.model.CommunityPost;
import com.zenvinor.beauty.widget.LazyViewPagerPoints;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ZhiActivity extends BaseActivity {

	List<CommunityPost> items = new ArrayList<CommunityPost>();

	private ShareHelper viewHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhi_activity);
		initHelper();
		startLoad();
	}

	private void initHelper() {
		this.viewHelper = new ShareHelper(this);
		this.viewHelper.init();
		findViewById(R.id.back).setOnClickListener(
				new ZhiCloseClickListener(this));
	}

	/**
	 * The task instance is created with the activity object, and an AsyncTask can run only once,
	 * so this must be called a single time per activity.
	 */
	private void startLoad() {
		this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[0]);
	}

	final void setupPager() {
		LazyViewPager defaultViewpager = (LazyViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		DetailPagerAdapter2 adapter2 = new DetailPagerAdapter2(this,
				this.viewHelper, this.items);
		defaultViewpager.setAdapter(adapter2);
		defaultViewpager.setOffscreenPageLimit(5);
	}

	final void setupPoints() {
		LazyViewPagerPoints points = (LazyViewPagerPoints) findViewById(R.id.points);
		LazyViewPager vp = (LazyViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		points.setViewPager(
				vp,
				getResources().getDrawable(
						R.drawable.detail_notification_selected_yuandian),
				getResources().getDrawable(
						R.drawable.detail_notification_unselected_yuandian));
	}

	/**
	 * Field initializers run at construction, so this is ready before onCreate even though it is
	 * declared last.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new HomeLoadTask(this);

}
