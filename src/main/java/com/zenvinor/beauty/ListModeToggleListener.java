/*
 * Completes a list-mode toggle after the list has faded out. It swaps the adapter, keeps the
 * scroll position, flips isListMode and fades the list back in over 200 ms.
 */
package com.zenvinor.beauty;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.DailyDayAdapter;
import com.zenvinor.beauty.adapter.DayListAdapter;

class ListModeToggleListener implements Animation.AnimationListener {
	final PointActivity activity;

	ListModeToggleListener(PointActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		TextView mod = (TextView) activity
				.findViewById(R.id.listModeText);

		// The first visible position is saved before the adapter swap and restored after it, so
		// the user stays at the same entry.
		activity.scrollPosition = activity.listView.getFirstVisiblePosition();
		// isListMode still holds the old mode here: true switches to DailyDayAdapter, false
		// switches to DayListAdapter, which also takes the share helper.
		if (activity.isListMode) {
			activity.listView.setAdapter(new DailyDayAdapter(
					activity, activity.diaryList, activity.categoryId));
			mod.setText("大图");
		} else {
			activity.listView.setAdapter(new DayListAdapter(
					activity, activity.shareManager,
					activity.diaryList, activity.categoryId));
			mod.setText("小图");
		}

		activity.listView.setSelection(activity.scrollPosition);
		activity.isListMode = !activity.isListMode;

		AlphaAnimation anim2 = new AlphaAnimation(0.0f, 1.0f);
		anim2.setDuration(200);
		// fadeInListener clears activity.animating when this fade-in ends, so toggle clicks stay
		// ignored until then.
		anim2.setAnimationListener(activity.fadeInListener);
		activity.listView.startAnimation(anim2);
	}

}
