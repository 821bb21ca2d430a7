/*
 * Opens a topic screen chosen by the parsed topic type. It passes the topic name as the "name"
 * extra and then applies the slide-left transition.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.content.Intent;

import com.zenvinor.beauty.MiTopicActivity;
import com.zenvinor.beauty.NoneNameTopicActivity;
import com.zenvinor.beauty.R;

/**
 * 用来启动Activity和传递参数
 *
 */
public class ActivityLauncher {
		public static void go(Activity activity, String topicName, String topicType, boolean topicFirstIndex) {
			int type;
			try {
				type = Integer.valueOf(topicType);
			} catch (Exception e) {
				// A type that does not parse, null included, becomes Integer.MAX_VALUE and so
				// takes the default branch; only a type that parses to 2 opens MiTopicActivity.
				type = Integer.MAX_VALUE;
			}
			Intent i;
			switch (type) {
			case 2:
				i = new Intent(activity, MiTopicActivity.class);
				i.putExtra("name", topicName);
				activity.startActivity(i);
				break;
			default:
				i = new Intent(activity, NoneNameTopicActivity.class);
				i.putExtra("name", topicName);
				// The "index" extra of 1 is added only when topicFirstIndex is true; otherwise no
				// index extra is sent.
				if (topicFirstIndex) {
					i.putExtra("index", 1);
				}
				activity.startActivity(i);
				break;
			}
			activity.overridePendingTransition(R.anim.enter_slide_left,
					R.anim.exit_slide_left);
		}
	
}
