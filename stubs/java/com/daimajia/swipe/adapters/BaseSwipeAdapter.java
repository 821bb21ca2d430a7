// Stand-in for AndroidSwipeLayout's BaseSwipeAdapter (com.daimajia.swipe.adapters), own code: builds
// each row once with generateView, fills it with fillValues, and keeps the row's SwipeLayout in
// itemManager, which closes rows by position; a recycled row closes when it moves to another one.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseSwipeAdapter extends BaseAdapter {
	/**
	 * Unlike the library's manager, there is no Single or Multiple mode: opening a row closes no
	 * other, and rows close only through bind, closeAllExcept and closeItem.
	 */
	public static class ItemManager {
		private final Map<SwipeLayout, Integer> rows = new WeakHashMap<SwipeLayout, Integer>();

		void bind(SwipeLayout row, int position) {
			Integer before = rows.put(row, position);
			if (before != null && before != position) {
				row.close();
			}
		}

		public void closeAllExcept(SwipeLayout keep) {
			for (SwipeLayout row : rows.keySet()) {
				if (row != keep) {
					row.close();
				}
			}
		}

		public void closeItem(int position) {
			for (Map.Entry<SwipeLayout, Integer> row : rows.entrySet()) {
				if (row.getValue() == position) {
					row.getKey().close();
				}
			}
		}
	}

	public final ItemManager itemManager = new ItemManager();

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	public abstract int getSwipeLayoutResourceId(int position);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : generateView(position, parent);
		SwipeLayout row = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
		if (row != null) {
			itemManager.bind(row, position);
		}
		fillValues(position, view);
		return view;
	}
}
