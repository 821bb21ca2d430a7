/*
 * Loads one page through the subclass's loadPage on a background thread, then on the main thread
 * merges it into the shared items list and ends the RefreshListView's current load state. loadType
 * selects the behaviour: types 0 and 2 replace the list, type 1 appends to it, type 2 ends a
 * pull-to-refresh, type 1 ends a page load, and type 0 also calls onDataLoaded.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvinor.beauty.widget.RefreshListView;

import java.util.List;

public abstract class BaseListLoader<T> extends AsyncTask<String, Integer, List<T>> {
	
	private Context context;
	private List<T> items;
	protected RefreshListView listView;
	protected int loadType;
	

	public BaseListLoader(Context context, List<T> items, RefreshListView listView, int type) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.loadType = type;
	}

	@Override
	protected List<T> doInBackground(String... params) {
		return loadItems(params);
	}

	@Override
	protected void onPostExecute(List<T> result) {
		handleResult(result);
	}

	protected List<T> loadItems(String... params) {
		return loadPage(loadType, params);
	}
	
	@Override
	protected void onPreExecute() {
	}

	protected void handleResult(List<T> items) {
		// For types 0 and 2, a non-null result first empties both the list and the view's data, so
		// the new page replaces the old rows instead of adding to them.
		if((loadType == 2 || loadType == 0) && items != null) {
			this.items.clear();
			listView.resetData();
		}
		// A null result leaves the items untouched but still ends a pull-to-refresh or a page load.
		if(items != null) {
			this.items.addAll(items);
			// An empty page marks the view as having no data, and it is still refreshed and
			// completed below.
			if (items.size() == 0) {
				listView.setNoData();
			}
			listView.refresh();
			if(loadType == 2) {
				listView.onRefreshComplete();
			} else if(loadType == 1) {
				listView.onDownComplete();
			}
			onDataLoadedWithType(items, loadType);
		} else if(loadType == 2) {
			listView.onRefreshComplete();
		} else if(loadType == 1) {
			listView.onDownComplete();
		}
		// onDataLoaded runs for type 0 even when the result is null, so implementations must
		// accept null.
		if(loadType == 0) {
			onDataLoaded(items);
		}
	}
	
	protected abstract void onDataLoadedWithType(List<T> items, int loadType);

	/**
	 * 加载数据成功,更新到视图之后
	 */
	protected abstract void onDataLoaded(List<T> items);
	

	protected abstract List<T> loadPage(int type, String... params);

}
