/*
 * Shrinks two views of the doctor sort screen in 20 steps about 16 ms apart. The background loop
 * publishes progress 20 times, and each progress callback on the main thread takes one step off
 * leftView's width and rightView's height.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.util.DimensionHelper;

class ShrinkViewsTask extends AsyncTask{
	final MiDocSortActivity activity;
	ShrinkViewsTask(MiDocSortActivity activity){
		this.activity=activity;
	}
	private DimensionHelper health;
	private View leftView;
	private View rightView;
	private float widthStep;
	private float heightStep;
	@Override
	protected Object doInBackground(Object... params) {
		return animateShrink((Void[])params);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		shrinkViews((Void[])values);
	}
	
	protected Void animateShrink(Void ... inputs){
		health=new DimensionHelper(activity);
		leftView=activity.findViewById(R.id.ms_full_bitmap);
		rightView=activity.findViewById(R.id.ms_clinic_cover);
		// Each step is a twentieth of the starting size in integer division, so a width of 410
		// gives steps of 20 and ends 10 wide after 20 updates.
		widthStep=leftView.getLayoutParams().width/20;
		heightStep=rightView.getLayoutParams().height/20;
		int steps=0;
		do{
			publishProgress(new Void[0]);
			try{Thread.sleep(16);}catch(InterruptedException e){
				e.printStackTrace();
			}
		}while(++steps<20);
		return null;
		
	}
	
	protected void shrinkViews(Void... input){		
		ViewGroup.LayoutParams params=leftView.getLayoutParams();
		// The compound assignment turns the float step back into an int each time.
		params.width-=widthStep;
		leftView.setLayoutParams(params);
		
		params=rightView.getLayoutParams();
		params.height-=heightStep;
		rightView.setLayoutParams(params);
	}
}
