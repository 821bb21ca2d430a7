/*
 * Shows a named project, taken from the "name" extra, with a header view above a list of
 * SelectableColor items. onCreate sets both titles and builds the list, then runs ProjectLoadTask
 * once on the thread pool. The back button always starts the hide animation on the detail layout.
 * The system back key does the same while that layout is visible, and leaves the screen otherwise.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.ProjectListAdapter;
import com.zenvinor.beauty.anim.AnimHelper;
import com.zenvinor.beauty.model.SelectableColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情
 */
public class MiProjectActivity extends BaseActivity implements OnClickListener {
	View headerView;
	String name;

	/**
	 * The parent item's description, filled by ProjectLoadTask.
	 */
	String subtitle;
	List<SelectableColor> items = new ArrayList<SelectableColor>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// When the extra is missing this is null, and both title views then show empty text.
		name = getIntent().getStringExtra("name");
		initViews();
		loadData();
	}

	private void initViews() {
		bindBackButton();
		initListView();

		showHeaderTitle();
		initCommonViews();
		showTitle();
	}

	private void showTitle() {
		TextView view = (TextView) findViewById(R.id.textView_name);
		view.setText(name);
	}

	private void loadData() {
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void showHeaderTitle() {
		TextView view = (TextView) findViewById(R.id.textView_title);
		view.setText(name);
	}

	final void showHeaderName() {
		// headerView exists only after initListView, so this must not run before initViews.
		TextView view = (TextView) headerView.findViewById(R.id.textView_desc);
		view.setText(subtitle);
	}

	private void initListView() {
		headerView = getLayoutInflater().inflate(
				R.layout.activity_project_detail_list_header, null);
		ListView list = (ListView) findViewById(R.id.listView1);
		// The header is added before setAdapter, which older ListView versions require.
		list.addHeaderView(headerView);
		// The adapter is built on the shared items list, which starts empty.
		ProjectListAdapter adapter = new ProjectListAdapter(this, items);
		list.setAdapter(adapter);
	}

	private void bindBackButton() {
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	/**
	 * Fetches the child items and the description, then shows them on the UI thread.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new ProjectLoadTask(this);

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			// The button only animates the detail layout away; it does not finish the activity.
			final View who = findViewById(R.id.doctor_detail_itemdetail_layout);
			Animation anim = new AnimHelper().getHideAnim(who);
			who.startAnimation(anim);
		}
	}

	@Override
	public void onBackPressed() {
		View who = findViewById(R.id.doctor_detail_itemdetail_layout);
		// While the detail layout is visible the back key hides it; only otherwise does the
		// default behaviour close the screen.
		if (who.getVisibility() == View.VISIBLE) {
			Animation anim = new AnimHelper().getHideAnim(who);
			who.startAnimation(anim);
		} else {
			super.onBackPressed();
		}
	}
}
