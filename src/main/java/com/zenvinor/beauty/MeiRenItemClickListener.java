/*
 * Routes taps in the home page's diary grid to the right screen, depending on whether the page
 * shows the user's own diaries or someone else's.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.UserDiaryStats;
import com.zenvinor.beauty.nav.ActivityNavigator;

import java.util.HashMap;

class MeiRenItemClickListener implements AdapterView.OnItemClickListener {
	private final CenterMyHomePageActivity activity;

	MeiRenItemClickListener(CenterMyHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> viewGroup, View view, int position,
			long invalid) {
		// On the user's own page, position 0 is the create-diary cell, so each diary sits one slot
		// later in the grid than in meiRenList.
		if (activity.pageType == ProfileViewType.MYSelf) {
			//创建日记
			if(position == 0){
				// 查看或写日记
				if (AppState.currentUser != null) {
					ActivityNavigator.ActivityGoToRightOther(activity.context,DailyActivity.class);
				}
			}else{
				HashMap<String,String> paraMap = new HashMap<String,String>();
				//在美人个人中心的界面直接加载日记详情页
				paraMap.put("ncid", ((UserDiaryStats) activity.meiRenList.get(position-1)).getNcid());
				ActivityNavigator.ActivityGoToRightOtherWithIntentKey(activity.context, MiDailyForCenterActivity.class, paraMap);
			}
		} else {
			HashMap<String,String> paraMap = new HashMap<String,String>();
			//美人查看其他人也为日记详情页
			paraMap.put("ncid", ((UserDiaryStats) activity.meiRenList.get(position)).getNcid());
			paraMap.put("uid", activity.ncid);
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(activity.context, MiDailyActivity.class, paraMap);
		}
	}
	
}
