/*
 * Shows the category list page. The load task is created together with the fragment, and
 * onCreateView inflates the layout and starts that task, which fills items and builds the list.
 */
package com.zenvinor.beauty.fragment.search;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目搜索Fragment
 * 
 */
public class ProjectFragment  {

	Activity activity;
	View rootView;

	List<TreeNode> items = new ArrayList<TreeNode>();

	public ProjectFragment(Activity activity){
		this.activity = activity;
	}
	
	/**
	 * Created during field initialization, before the constructor body sets activity; the task
	 * only reads the fragment when it runs. Because an AsyncTask can be executed only once,
	 * onCreateView may be called at most once per instance.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new ItemsLoadTask(this);

	public View onCreateView() {
		this.rootView = activity.getLayoutInflater().inflate(R.layout.fragment_demo,
				null);

		loadTask.executeOnExecutor(ItemsLoadTask.THREAD_POOL_EXECUTOR);

		return rootView;
	}
}
