/*
 * Item-click handler for one section's grid. The stored position picks the section, and the
 * clicked index picks the child whose name is sent to MiTopicActivity. Only the name is passed; no
 * id extra is set.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiTopicActivity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	final ExpandableCategoryAdapter adapter;

	TopicItemClickListener(ExpandableCategoryAdapter this$0, int position) {
		adapter = this$0;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent intent = new Intent(adapter.activity, MiTopicActivity.class);
		intent.putExtra("name", adapter.sections.get(position).getChild().get(index).getName());
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(2130968583, 2130968591);
	}
}
