/*
 * List adapter that writes one line of text per CompanyInfo into item_company rows, adding the
 * company in full-width parentheses when it is not null.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.CompanyInfo;

import java.util.List;

public class CompanyItemAdapter extends BaseAdapter {
	/**
	 * Taken from the activity once, in the constructor, and reused for every inflation.
	 */
	private LayoutInflater inflater;
	private List<CompanyInfo> items;
	private View currentView;
	private TextView nameView;
	private String text;

	public CompanyItemAdapter(Activity activity, List<CompanyInfo> items) {
		inflater = activity.getLayoutInflater();
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			currentView = convertView;
		} else {
			currentView = inflater.inflate(R.layout.item_company, null);
		}
		nameView = (TextView) currentView.findViewById(R.id.nameView);
		// Only a null company drops the parentheses. For name A and company B the text is A（B）,
		// while an empty company string still gives A（）.
		if (items.get(position).getCompany() != null) {
			text = items.get(position).getName() + "（" + items.get(position).getCompany() + "）";
		} else {
			text = items.get(position).getName();
		}
		nameView.setText(text);

		return currentView;
	}

}
