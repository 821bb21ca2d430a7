/*
 * Item-click handler for a section's grid that opens MiTopicActivity with a name and an id. Both
 * the section and the child are looked up with the clicked grid index. That index must therefore
 * be valid both in the sections list and in that section's children.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiTopicActivity;

class TopicClickListener2 implements AdapterView.OnItemClickListener {
	final ExpandableCategoryAdapter adapter;

	TopicClickListener2(ExpandableCategoryAdapter this$0) {
		adapter = this$0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(adapter.activity, MiTopicActivity.class);
		intent.putExtra("name", adapter.sections.get(position).getChild().get(position).getName());
		intent.putExtra("id", adapter.sections.get(position).getChild().get(position).getId());
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(2130968583, 2130968591);
	}
}
