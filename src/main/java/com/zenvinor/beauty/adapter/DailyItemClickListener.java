/*
 * Handles a tap on a photo inside a day's grid. When PointActivity.isLoaded is false, it opens
 * MiDailyDetailActivity for a result with the photo's nid, both positions and bFromDaily set to
 * true. When isLoaded is true, it hands both positions and the PhotoItem to activity.goEditDaily
 * instead.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.R;

class DailyItemClickListener implements AdapterView.OnItemClickListener {

    final DailyDayAdapter adapter;
    private final int groupPosition;

    DailyItemClickListener(DailyDayAdapter adapter, int groupPosition) 
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int childPosition,
			long arg3) {
		// The same tap does one of two things, depending on the activity's isLoaded flag at tap
		// time.
		if(!adapter.activity.isLoaded)
		{
			Intent intent=new Intent();
		    intent.setClass(adapter.activity, MiDailyDetailActivity.class);
		    intent.putExtra("nid", adapter.groups.get(groupPosition).getListPic().get(childPosition).getNid());
		    // groupPosition comes from the outer row's bind and childPosition from the grid. For
		    // example, the third photo of the first day sends position_1=0 and position_2=2.
		    intent.putExtra("position_1", groupPosition);
		    intent.putExtra("position_2", childPosition);
		    intent.putExtra("bFromDaily", true);
		    // Request code 4 is what PointActivity receives in onActivityResult when the detail
		    // screen finishes.
		    adapter.activity.startActivityForResult(intent, 4);
		    adapter.activity.overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_from_right);
		}
		else
		{
			adapter.activity.goEditDaily(groupPosition, childPosition, adapter.groups.get(groupPosition).getListPic().get(childPosition));
		}
	}

}
