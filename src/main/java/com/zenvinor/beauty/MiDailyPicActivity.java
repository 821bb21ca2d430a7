package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.adapter.ImageListAdapter2;
import com.zenvinor.beauty.model.LoadableImage;
import com.zenvinor.beauty.widget.DownToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the pictures of one item, identified by the "ncid" extra; tapping a picture
 * starts a CoverBackgroundTask for it.
 */
public class MiDailyPicActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Shared list: the adapter renders it and BackgroundPicLoader fills it, so both must keep working on
	 * this same instance.
	 */
	List<LoadableImage> picList = new ArrayList<LoadableImage>();
	int page = 1;
	String ncId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_daily_pic_layout);
		ncId = getIntent().getStringExtra("ncid");
		// The grid and its adapter must exist before loadPics runs, because the task looks up the
		// grid view to refresh it.
		setUp();
		loadPics();
	}

	private void setUp() {
		initCommonViews();
		initCommonViews();
		setupGrid();
	}

	private void loadPics() {
		new BackgroundPicLoader(this, this, picList, (DownToRefreshGridView) this
				.findViewById(R.id.pic_list), 0)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setupGrid() {
		DownToRefreshGridView picGrid = (DownToRefreshGridView) this
				.findViewById(R.id.pic_list);
		picGrid.setAdapter(new ImageListAdapter2(this, picList));
		picGrid.setOnDownToRefreshListener(new PicDownRefreshListener(this));
		picGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes picList directly, so the grid must add no header rows that would shift
		// the positions.
		new CoverBackgroundTask(this, picList.get(position).getNid(), picList.get(
				position).getImgurl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
