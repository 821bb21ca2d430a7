/*
 * Applies the result of tag selection to the new-topic screen: it stores the chosen tag in
 * activity.tagName and updates the label and the tag layout to match.
 */
package com.zenvinor.beauty;

import android.widget.TextView;

import com.zenvinor.beauty.adapter.TagAdapter;
import com.zenvinor.beauty.diary.zan.TagSelectCallback;
import com.zenvinor.beauty.widget.AutoLineViewGroup;

class NewTopicTagListener implements TagSelectCallback {
	final NewTopicActivity activity;
	
	NewTopicTagListener(NewTopicActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onComplete(String resultCode, String tagType, String tag) {
		TextView tagDescription=(TextView) activity.findViewById(R.id.new_topic_tag_title_view);
		
		// A null or empty resultCode means no tag, so the tag name is reset and the label prompts
		// to add one.
		if ("".equals(resultCode) || resultCode==null) {
			activity.tagName=null;
			tagDescription.setText("添加标签：");
		} else {
			activity.tagName=resultCode;
			tagDescription.setText("标签：");
		}
		
		AutoLineViewGroup tagLayout = (AutoLineViewGroup) activity.findViewById(R.id.nt_taglayout);
		// The adapter is rebuilt with the current tagName, null included, so the layout always
		// matches the stored choice.
		TagAdapter tagAdapter=new TagAdapter(activity,activity.tagName);
		tagLayout.setAdapter(tagAdapter);
	}

}
