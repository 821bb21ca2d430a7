/*
 * Lays out SelectableColor items two per row in row_project views. Row n shows item 2n in the left
 * cell and item 2n+1 in the right cell. Each filled cell gets an ItemDetailController holding its
 * item index. The items and activity fields are package-visible so that controller can read them.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.SelectableColor;

import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

	List<SelectableColor> items;
	Activity activity;

	private View rowView;
	private LinearLayout cellLayout;

	private TextView nameView;

	private LayoutInflater inflater;

	public ProjectListAdapter(Activity activity, List<SelectableColor> items) {
		this.items = items;
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	/**
	 * Row count rounds up: 5 items give 5/2+1 = 3 rows, and 4 items give 2.
	 */
	@Override
	public int getCount() {
		// 每行显示两个项目
		return items.size() % 2 == 0 ? items.size() / 2 : (items.size() / 2 + 1);
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		if (view != null) {
			rowView = view;
		} else {
			rowView = inflater.inflate(R.layout.row_project, null);
		}

		cellLayout = (LinearLayout) rowView
				.findViewById(R.id.left_project_item);
		// For any row below getCount, index*2+1 is at most the list size, so the left cell is
		// always filled. For example, with 5 items row 2 checks 5 <= 5.
		if (index * 2 + 1 <= items.size()) {
			nameView = (TextView) cellLayout.findViewById(R.id.split_text);
			nameView.setText(items.get(index * 2).getName());
			cellLayout.setVisibility(View.VISIBLE);
			cellLayout.setOnClickListener(new ItemDetailController(this,
					index * 2));
		}

		cellLayout = (LinearLayout) rowView
				.findViewById(R.id.right_project_item);
		// The right cell is empty only on the last row of an odd count. With 5 items, row 2 checks
		// 6 <= 5, which fails. The cell is then blanked, kept visible and given no listener, so a
		// recycled row cannot open its old item.
		if (index * 2 + 2 <= items.size()) {
			nameView = (TextView) cellLayout.findViewById(R.id.split_text);
			nameView.setText(items.get(index * 2 + 1).getName());
			cellLayout.setVisibility(View.VISIBLE);
			cellLayout.setOnClickListener(new ItemDetailController(this,
					index * 2 +1));
		}else{
			nameView = (TextView) cellLayout.findViewById(R.id.split_text);
			nameView.setText("");
			cellLayout.setVisibility(View.VISIBLE);
			cellLayout.setOnClickListener(null);
		}
		
		return rowView;
	}

}
