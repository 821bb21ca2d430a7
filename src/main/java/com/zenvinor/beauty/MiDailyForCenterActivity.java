/*
 * The owner's version of the diary list: the user id comes from AppState.currentUser, so a user
 * must be logged in before it starts. It shows the back button, the right image and the right
 * text, and hides the share icon. Its clicks toggle isLoaded, open DailyActivity, change the
 * category picture (request 2), or edit the category (request 5). Results update one picture's
 * caption, the header image, or the whole category.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.ArticleInfo;
import com.zenvinor.beauty.model.PhotoItem;

public class MiDailyForCenterActivity extends PointActivity {

	@Override
	protected void initData() {
		categoryId = getIntent().getStringExtra("ncid");
		userId = AppState.currentUser.getUid();
	}
	
	/**
	 * The buttons are shown and their listeners bound before the superclass setup. initListView
	 * runs after it.
	 */
	@Override
	protected void initComponents() {
		bindShareButton();
		bindRightTextClick();
		loadData();
		bindRightImageClick();
		super.initComponents();
		initListView();
	}
	
	/**
	 * Shows the back button, the right image and the right text, and hides the share icon.
	 */
	private void bindShareButton() {
		findViewById(R.id.backButton).setVisibility(View.VISIBLE);
		findViewById(R.id.drawRightImage).setVisibility(View.VISIBLE);
		findViewById(R.id.shareImg).setVisibility(View.GONE);
		findViewById(R.id.rightTextView).setVisibility(View.VISIBLE);
	}
	
	private void bindRightImageClick() {
		findViewById(R.id.drawRightImage).setOnClickListener(this);
	}
	
	private void bindRightTextClick() {
		findViewById(R.id.rightTextView).setOnClickListener(this);
	}
	
	private void loadData() {
		findViewById(R.id.backButton).setOnClickListener(this);
	}
	
	private void initListView() {
		headerView.findViewById(R.id.imageView).setOnClickListener(this);
	}
	
    @Override
    public void onClick(View v) {
        // The superclass handles every click first. The branches below only add to it.
        super.onClick(v);
        if (v.getId() == R.id.rightTextView) {
        	// Flips isLoaded and redraws the list. The wrapped adapter is reached through the
        	// header/footer wrapper.
        	isLoaded = !isLoaded;
        	((BaseAdapter)((WrapperListAdapter)listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        } else if (v.getId() == R.id.backButton) {
        	// Opens DailyActivity filtered by this category's title and id.
        	Intent intent = new Intent(this, DailyActivity.class);
        	intent.putExtra("solid_tag", category.getTitle());
        	intent.putExtra("solid_tag_id", categoryId);
        	startActivity(intent);
        	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        } else if (v.getId() == R.id.imageView) {
        	Intent intent = new Intent(this, MiDailyPicActivity.class);
        	intent.putExtra("ncid", categoryId);
        	startActivityForResult(intent, 2);
        	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        } else if (v.getId() == R.id.drawRightImage) {
        	Intent intent = new Intent(this, DailyUpdateActivity.class);
        	intent.putExtra("detail", category);
        	intent.putExtra("ncid", categoryId);
        	startActivityForResult(intent, 5);
        	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Puts the new caption on one picture, found by parent position in diaryList and child
    	// position in its picture list, then redraws the list.
    	if (requestCode == 1 && data != null) {
    		// 更新单张图片的内容
    		int parent_pos = data.getIntExtra("parent_pos", -1);
    		int child_pos = data.getIntExtra("child_pos", -1);
    		String content = data.getStringExtra("content");
    		((PhotoItem)diaryList.get(parent_pos).getListPic().get(child_pos)).setContent(content);
    		((BaseAdapter)((WrapperListAdapter)((ListView)findViewById(R.id.listview_main)).getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
    	} else if (requestCode == 2 && data != null) {
    		// 修改分类图标
    		String url = data.getStringExtra("imgurl");
    		// The new image URL is stored on the category and shown in the header image.
    		category.setImgurl(url);
    		ImageView picView = (ImageView) headerView.findViewById(R.id.imageView);
    		net.tsz.afinal.FinalBitmap.create(this).display(picView, url);
    	} else if (requestCode == 5 && data != null) {
    		// Replaces the category with the edited one, then redraws its description, title and
    		// image.
    		category = (ArticleInfo) data.getSerializableExtra("detail");
    		
    		showDesc();
        	showTitle();
        	showImage();
    	}
    }
    
}
