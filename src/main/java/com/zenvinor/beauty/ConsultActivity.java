/*
 * The screen for posting a consultation, optionally to the doctor named in the "doc_name" extra.
 * The PhotoHelper handles picking one image, and the TagSearchPanel takes part in back presses and
 * activity results. The tag list is requested from QuestionCache through a ConsultItemsCallback,
 * and setTags keeps exactly one tag highlighted. Submit requires a logged-in user and a selected
 * tag before a ConsultSendTask starts.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.diary.zan.TagSearchPanel;
import com.zenvinor.beauty.diary.zan.PhotoCallback;
import com.zenvinor.beauty.diary.zan.PhotoHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.nav.QuestionCache;
import com.zenvinor.beauty.util.ToastUtils;

public class ConsultActivity extends BasePostActivity implements
        PhotoCallback, View.OnClickListener {

    PhotoHelper photoPicker;
    public TagSearchPanel pageHelper;
    
    /**
     * The extras must be read before init(), because showTitle inside it reads docName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_page);
        tagName = getIntent().getStringExtra("tag_name");
        docUid = getIntent().getStringExtra("doc_uid");
        docName = getIntent().getStringExtra("doc_name");
        init();
        loadTags();
    }

    private void init() {
    	
    	//photoPicker
    	photoPicker = new PhotoHelper();
        photoPicker.init(this, this);

        //pageHelper
    	pageHelper = new TagSearchPanel();
        pageHelper.init(this);
        
        showTitle();
        setupPhotoClick();
        initCommonViews();
        setupSubmitClick();
        setupTagToggle();
    }
    
    private void showTitle(){
    	if(docName != null){
    		((TextView)this.findViewById(R.id.tv_top_title)).setText("咨询"+docName);
    	}
    }
    
    private void setupTagToggle(){
    	findViewById(R.id.consult_page_choose_tag_layout).setOnClickListener(this);
    }
    
    private void setupPhotoClick(){
    	findViewById(R.id.iv_product).setOnClickListener(this);
    }
    
    String tagName;
    TextView selectedTagView;
    
    private void loadTags(){
    	QuestionCache.getListItems(new ConsultItemsCallback(this));
    }

    private void setupSubmitClick(){
        findViewById(R.id.submit_bable_Button).setOnClickListener(this);
    }
    
    String docUid;

	

    @Override
	public void onClick(View view) {
		// Every click goes to the photo helper first, whatever view it came from, and then to the
		// branches below.
		photoPicker.onClick(view);
		if(view.getId() == R.id.iv_product){
			photoPicker.showPhoto(true); 
			KeyboardUtils.hideMethod(this);
		}else if(view.getId() == R.id.submit_bable_Button){
			// With no current user, submit opens the login screen instead of sending.
			if(AppState.currentUser==null){ 
	        	ActivityNavigator.ActivityGoToRightOther(this, LoginActivity.class);
	        }else{
				if(this.selectedTagView == null){
					ToastUtils.showCustomeToast(this, "请填写标签");
				}else{
					new ConsultSendTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
	        }
		}else if(view.getId() == R.id.consult_page_choose_tag_layout){
			LinearLayout layout = (LinearLayout) findViewById(R.id.consult_page_choose_tag_scroll_layout);
			// tagExpanded starts true, so the first tap switches the background to
			// selecttab_bg_pic. Each later tap alternates between the two backgrounds.
			if(tagExpanded){
				layout.setBackgroundResource(R.drawable.selecttab_bg_pic);
			} else {
				layout.setBackgroundResource(R.drawable.selecttab_bg_top);
			}
			
			tagExpanded = !tagExpanded;
		}
	}
	
	boolean tagExpanded = true;

	@Override
	public void doAfterClickTvDel() {
		((ImageView)findViewById(R.id.iv_product)).setImageResource(R.drawable.btn_add_product_image_source);
	}

	/**
	 * Shows the picked file by decoding a drawable straight from its path.
	 */
	@Override
	public void onResultPhoto() {
		((ImageView)findViewById(R.id.iv_product)).setImageDrawable(Drawable.createFromPath(photoPicker.getFilePhoto().getPath()));
	}
	
	@Override
	protected void onDestroy() {
		photoPicker.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes whatever the tag panel or the photo picker reports it handled, in that
		// order. Only when neither handles it does the screen close.
		if(pageHelper.onBackPressed()){
			return;
		}
		if(photoPicker.onBackPressed()){
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both helpers see every result and match their own request codes. The base class is
		// called last.
		photoPicker.onActivityResult(requestCode, resultCode, data);
		pageHelper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	private String docName;
	
	/**
	 * Resets the previously selected tag to the normal colour and background before highlighting
	 * the new one, so at most one tag looks selected.
	 */
	public void setTags(TextView tagView){
		if(this.selectedTagView != null){
			this.selectedTagView.setTextColor(Color.parseColor("#ff676767"));
			this.selectedTagView.setBackgroundResource(R.drawable.tab_normal_bg);
		}
		
		tagView.setTextColor(Color.parseColor("#ffffffff"));  
		tagView.setBackgroundResource(R.drawable.tab_down_bg);
		
		this.selectedTagView = tagView;
	}

}
