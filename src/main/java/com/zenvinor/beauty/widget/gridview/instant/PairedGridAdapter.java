/*
 * Presents a wrapped BaseAdapter as rows that each hold two of its items, so row n shows items 2n
 * and 2n+1. The constructor forwards the inner adapter's change and invalidation events, so the
 * list refreshes whenever the inner data does. getView either inflates a fresh row and fills its
 * two child containers, or reuses a recycled row and hands each container's current child back to
 * the inner adapter through bindSlot. currentRow, rowContainer and itemIndex are scratch fields
 * that are overwritten on every getView call.
 */
package com.zenvinor.beauty.widget.gridview.instant;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps an adapter so that each row shows two of its items side by side.
 */
public class PairedGridAdapter extends BaseAdapter {

	private Context context;

	private BaseAdapter adapter;

	private ViewGroup rowContainer;

	private View currentRow;

	private int itemIndex;

	public PairedGridAdapter(Context context, BaseAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				PairedGridAdapter.this.notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				PairedGridAdapter.this.notifyDataSetInvalidated();
			}
		});
	}

	@Override
	public int getCount() {
		// Half the inner count, rounded up: 5 items give 5/2+1 = 3 rows, 4 give 2 and 0 give 0.
		return adapter.getCount() % 2 == 0 ? adapter.getCount() / 2 : adapter.getCount() / 2 + 1;
	}

	@Override
	public Object getItem(int position) {
		// A row stands for two items, so this returns null for every row, and getItemId returns 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			currentRow = convertView;
			itemIndex = position * 2;
			// Each child container's item view goes to the wrapped adapter as convertView; the
			// view it returns replaces it when different.
			bindSlot((ViewGroup) ((ViewGroup) convertView).getChildAt(0), itemIndex, parent);

			itemIndex = position * 2 + 1;
			// With an odd count the last row has no second item: for 5 items, row 2 gets index 5,
			// which is not below 5. Clearing the container then stops a recycled row from showing
			// a stale item.
			if (itemIndex < adapter.getCount()) {
				bindSlot((ViewGroup) ((ViewGroup) convertView).getChildAt(1), itemIndex, parent);
			} else {
				((ViewGroup) ((ViewGroup) convertView).getChildAt(1)).removeAllViews();
			}
		} else {
			currentRow = inflateRow();
			itemIndex = position * 2;
			rowContainer = (ViewGroup) ((ViewGroup) currentRow).getChildAt(0);
			// The first slot always exists for a valid row, and a fresh row has nothing to
			// recycle, so the inner adapter gets a null convertView.
			rowContainer.addView(adapter.getView(itemIndex, null, parent));

			itemIndex = position * 2 + 1;
			if (itemIndex < adapter.getCount()) {
				rowContainer = (ViewGroup) ((ViewGroup) currentRow).getChildAt(1);
				rowContainer.addView(adapter.getView(itemIndex, null, parent));
			}
		}
		return currentRow;
	}

	private void bindSlot(ViewGroup container, int index, ViewGroup parent) {
		// The container's first child becomes the convertView, or null if the slot was emptied
		// while it served as a short last row.
		View old = container.getChildCount() > 0 ? container.getChildAt(0) : null;
		View view = adapter.getView(index, old, parent);
		// The views are swapped only when the inner adapter returned a different view; a reused
		// view is already attached.
		if (view != old) {
			container.removeAllViews();
			container.addView(view);
		}
	}

	// Row layout holding two item containers
	private View inflateRow() {
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return vi.inflate(2130903297, null);
	}

}
