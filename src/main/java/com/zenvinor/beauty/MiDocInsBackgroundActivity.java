package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;

import com.zenvinor.beauty.adapter.ImageResourceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of background images given as resource ids; an item click is handled by
 * InsBackgroundItemClickListener.
 */
public class MiDocInsBackgroundActivity extends BaseActivity {

	/**
	 * The adapter reads this list, so InsBackgroundLoadTask must fill this same instance.
	 */
	List<Integer> images = new ArrayList<Integer>();
	/**
	 * One-shot task: loadImages must run only once per activity.
	 */
	private AsyncTask<Void, Void, List<Integer>> loadTask = new InsBackgroundLoadTask(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_bacground_activity_layout);
		setUp();
		loadImages();
	}

	private void setUp() {
		initGrid();
		initCommonViews();
	}

	private void initGrid() {
		GridView backgroundGrid = (GridView) findViewById(R.id.pic_list);
		backgroundGrid.setAdapter(new ImageResourceAdapter(this, images));
		backgroundGrid.setOnItemClickListener(new InsBackgroundItemClickListener(this));
	}

	private void loadImages() {
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
