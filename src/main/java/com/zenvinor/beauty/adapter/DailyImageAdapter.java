/*
 * Binds PhotoItem images for one day's grid and drives the edit badge from PointActivity.isLoaded.
 * When isLoaded is true, the badge is made visible and pulses with an alpha animation. When it is
 * false, a visible badge fades out and is set invisible. The flag is read only inside getView, so
 * a change of mode shows only when cells are bound again.
 */
package com.zenvinor.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvinor.beauty.PointActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.PhotoItem;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class DailyImageAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    private View rootView;
    private List<PhotoItem> items;
    /**
     * imageView is scratch: it first holds the photo view and is then reassigned to the edit badge
     * of the same cell.
     */
    ImageView imageView;
    private PointActivity activity;
    /**
     * Holds only the most recently built animation. Each bind that animates replaces it.
     */
    private Animation animation;
    
    public  DailyImageAdapter(PointActivity activity, List<PhotoItem> items){
        inflater = activity.getLayoutInflater();
        this.items = items;
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
        
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView != null){
            rootView = convertView;
        } else {
            rootView = inflater.inflate(R.layout.daily_day_item,null);
        }
        imageView = (ImageView)rootView.findViewById(R.id.iv_image);
        FinalBitmap.create(activity).display(imageView, items.get(position).getImgurl());
        imageView = (ImageView)rootView.findViewById(R.id.iv_edit);
        // isLoaded is read straight from the activity's field at bind time.
        if(activity.isLoaded)
        {
        	imageView.setVisibility(View.VISIBLE);
        	// Alpha runs 0→1 over 500 ms and repeats twice more in reverse: 0→1, then 1→0, then
        	// 0→1. That takes 1.5 s and ends fully shown.
        	animation = new AlphaAnimation(0, 1);
    	    animation.setDuration(500);
    	    animation.setRepeatCount(2);
    	    animation.setRepeatMode(Animation.REVERSE);
    	    imageView.startAnimation(animation);
        }
        else
        {
        	// When not loaded, a badge that is still visible fades from its current alpha to 0
        	// over 500 ms and is then hidden.
        	if(imageView.getVisibility() == View.VISIBLE)
        	{
        		// The fade starts from the view's current alpha property rather than a fixed 1.
        		animation = new AlphaAnimation(imageView.getAlpha(), 0);
        	    animation.setDuration(500);
        	    animation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {
						
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
						
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
					}
				});
        	    imageView.startAnimation(animation);
        	    // The parent keeps drawing a child while its animation runs, so the fade plays
        	    // even though visibility changes right away. An already invisible badge skips this
        	    // branch on later binds.
        	    imageView.setVisibility(View.INVISIBLE);
        	}
        	
        }
        return rootView;
    }

}
