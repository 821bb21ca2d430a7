/*
 * Lists follow categories in an expandable list and lets the user follow or unfollow an entry.
 * onCreate starts FocusAddLoadTask to fill groups; setupList then binds the adapter, expands every
 * group and blocks collapsing. A child tap calls FocusManager with the entry's id, name, surl and
 * colors and a FocusAddFollowCallback built for that entry. The add button gets a FeedAdapter as
 * its click listener.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zenvinor.beauty.adapter.ExpandableGroupAdapter;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.model.CategoryItem;
import com.zenvinor.beauty.model.FollowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择喜好
 *
 */
public class FocusAddActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {

	ExpandableListView listView;

	/**
	 * Shared with the adapter created in setupList.
	 */
	List<CategoryItem> groups = new ArrayList<CategoryItem>();
	/**
	 * Created with the activity and started once in startLoad.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new FocusAddLoadTask(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_focus_add);
		initViews();
		
		startLoad();
	}

	private void initViews() {
		initCommonViews();
		bindAddButton();
	}

	private void bindAddButton() {
		findViewById(R.id.btn_add).setOnClickListener(new FeedAdapter(this));
	}


	private void startLoad() {
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}


	final void setupList() {
		listView = (ExpandableListView) findViewById(R.id.elv_focus);
		ExpandableGroupAdapter adapter = new ExpandableGroupAdapter(
				this, groups);
		listView.setAdapter(adapter);
		// Expands each group present at call time. Example: with 3 groups, indices 0, 1 and 2 are
		// expanded.
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}
		listView.setOnGroupClickListener(this);
		listView.setOnChildClickListener(this);
		// Null removes the default expand indicator.
		listView.setGroupIndicator(null);
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the click, so groups never collapse.
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		final FollowItem followItem = (FollowItem) groups.get(groupPosition).getChild()
				.get(childPosition);
		FocusAddFollowCallback callback = new FocusAddFollowCallback(this, followItem);
		// "1" cancels the follow and "0" adds one; any other value, null included, does nothing.
		// The click is reported unhandled either way.
		if ("1".equals(followItem.getFollow())) {
			new FocusManager(this).cancelFocus(followItem.getId(), followItem.getName(), followItem.getSurl(), followItem.getColors(), callback);
		} else if ("0".equals(followItem.getFollow())) {
			new FocusManager(this).doFocus(followItem.getId(), followItem.getName(), followItem.getSurl(), followItem.getColors(), callback);
		}
		return false;
	}
}
