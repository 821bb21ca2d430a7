/*
 * Opens the detail screen for a tapped topic, passing its weibo_id as an extra and sliding the new
 * screen in. The row is looked up by position in the page's items list, so positions must follow
 * that list's order.
 */
package com.zenvinor.beauty.fragment.topic2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;

class WeiboItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListPage page;
	
	WeiboItemClickListener(
		ListPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(page.activity, MiDetailActivity.class);
		intent.putExtra("weibo_id", page.items.get(position).getWeibo_id());
		page.activity.startActivity(intent);
		page.activity.overridePendingTransition(R.anim.push_left_in_2, R.anim.push_left_out_2);
		
	}
}
