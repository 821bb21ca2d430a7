/*
 * Loads one page through the subclass's loadPage on a background thread. On the main thread a
 * non-null result is appended to the shared items list, the grid's adapter is notified and the
 * grid's loading state ends. The list is never cleared, whatever loadType is.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.widget.DownToRefreshGridView;

import java.util.List;

public abstract class GridLoadTask<T> extends AsyncTask<String, Integer, List<T>> {
	
	private Context context;
	private List<T> items;
	private DownToRefreshGridView gridView;
	private int loadType;
	

	public GridLoadTask(Context context, List<T> items, DownToRefreshGridView gridView, int type) {
		this.context = context;
		this.items = items;
		this.gridView = gridView;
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
		if(items != null) {
			this.items.addAll(items);
			// An empty page shows a toast saying there is no more data, but the grid is still
			// refreshed and finished.
			if (items.size() == 0) {
				ToastUtils.showCustomeToast(context, "已经没有更多数据了");
			}
			((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
			gridView.onLoadingComplete();
			onDataLoadedWithType(items, loadType);
		}
		// For type 0, onDataLoaded runs even on a null result, and in that case onLoadingComplete
		// is never reached.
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
