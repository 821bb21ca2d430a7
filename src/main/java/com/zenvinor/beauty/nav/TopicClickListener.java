/*
 * Opens MiTopicActivity for one topic name when its view is clicked, passing the name as the
 * "name" extra and using the zoom transition. Each bound slot gets its own instance holding its
 * name.
 */
package com.zenvinor.beauty.nav;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.MiTopicActivity;
import com.zenvinor.beauty.R;

class TopicClickListener
	implements View.OnClickListener
{
	final FocusManager owner;
	private String name;
	public TopicClickListener(FocusManager owner, String name)
	{
		this.owner = owner;
		this.name = name;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.owner.activity, MiTopicActivity.class);
		intent.putExtra("name", name);
		this.owner.activity.startActivity(intent);
		this.owner.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
}
