/*
 * The first step of posting a daily entry: the user picks a photo through PhotoHelper, which is
 * opened at once in onCreate. The top submit button closes this screen and starts
 * DailyEditActivity with the photo path. A fixed tag from the "solid_tag" extras is forwarded
 * along with the path.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvinor.beauty.diary.zan.PhotoHelper;

public class DailyActivity extends BasePostActivity implements View.OnClickListener {
	
	PhotoHelper photoPicker;
	
	

	String solidTag = null;
	String solidTagId = null;
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_daily_page);
        solidTag = getIntent().getStringExtra("solid_tag");
        solidTagId = getIntent().getStringExtra("solid_tag_id");
        initViews();
    }

    

	private void initViews() {
    	//photoPicker
    	photoPicker = new PhotoHelper();
        // The third argument and showPhoto(false, true) select the helper's alternate mode, and
        // the picker is shown as soon as the views are set up.
        photoPicker.init(this, new DailyPhotoListener(this), true);
        photoPicker.showPhoto(false,true);
        
        
        initCommonViews();
        
        setupSubmitClick();
    }
	
	

	
    private void setupSubmitClick(){
        findViewById(R.id.iv_top_submit).setOnClickListener(this);
    }
    

    @Override
	public void onClick(View view) {
		photoPicker.onClick(view);
		// The photo helper has already seen this click. Submit closes this screen before starting
		// the editor, so pressing back from the editor does not return here.
		if(view.getId() == R.id.iv_top_submit){
			this.finish();
			Intent intent = new Intent(this, DailyEditActivity.class);
			intent.putExtra("path", photoPicker.getFilePhoto().getPath());
			// Both tag extras are forwarded only when solidTag is non-null; solidTagId is not
			// checked on its own.
			if(solidTag != null){
				intent.putExtra("solid_tag", solidTag);
				intent.putExtra("solid_tag_id", solidTagId);
			}
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Lets the photo picker consume back first, for example to close itself, before the
		// activity closes.
		if(photoPicker.onBackPressed()){
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		photoPicker.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

}
