/*
 * Shows one diary photo entry: its point image, thumbnails of users who gave it a zan, and a
 * comment list that refreshes both ways. onCreate reads the "nid", "page" and "bFromDaily" extras,
 * wires the header and listeners, then starts four background loads at once. detailModel stays
 * null until loading fills it, and the click and back handlers check it first. Comments go through
 * InputActivity with request code 1, and CommentPostTask posts them. On back, a PhotoItem rebuilt
 * from the loaded entry goes to the caller.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.adapter.CommentAdapter;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.share.ShareHelper;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.diary.zan.LikeHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.FollowUser;
import com.zenvinor.beauty.model.MessageItem;
import com.zenvinor.beauty.model.PhotoItem;
import com.zenvinor.beauty.model.PhotoPost;
import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.util.HeaderFactory;
import com.zenvinor.beauty.widget.PointHorizontalImageView;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiDailyDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Inflated in setupList. Every later header lookup goes through it, so setupList must run
	 * before bindZanButton and bindPointImage.
	 */
	View headerView;
	PhotoPost detailModel;
	String nid;
	int page = 1;
	/**
	 * The same list object goes to CommentAdapter and CommentListLoader, so loaded comments show
	 * through the adapter.
	 */
	List<MessageItem> commentList = new ArrayList<MessageItem>();
	/**
	 * Users who gave a zan; only the first five are shown as thumbnails.
	 */
	List<FollowUser> imageList = new ArrayList<FollowUser>();
	LikeHelper zanHelper;
	ShareHelper dataLoader;
	private BroadcastSender broadcastHelper;
	// -1 is used to indicate comment to main content
	int commentPosition = -1;
	
	/**
	 * An AsyncTask can run only once, so startLoading must not be called twice on one activity.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new DiaryDetailLoadTask(this);
	private AsyncTask<Void, Void, Void> refreshTask = new ZanUsersLoadTask(this);
	// true when this activity was started from DailyActivity
	private boolean fromDaily;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_daily_detail);
        nid = getIntent().getStringExtra("nid");
        page = getIntent().getIntExtra("page", 1);
        fromDaily = getIntent().getBooleanExtra("bFromDaily", false);
        initFields();
        startLoading();
        
    }
	
	private void initFields() {
    	// setup share module
    	dataLoader = new ShareHelper(this);
    	dataLoader.init(new CommentTabListener(this));
    	// setupList must come before the bind calls below, since they look up views inside
    	// headerView.
    	setupList();
		broadcastHelper = new BroadcastSender(this);
		broadcastHelper.registerBroadcast(new ZanBroadcastReceiver(this));
		bindEvents();
		bindZanButton();
		bindCommentButton();
		bindPointImage();
	}
	
	private void startLoading() {
		// On the thread pool these tasks run side by side, so the detail, zan users, comments and
		// page size can finish in any order.
		refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		CommentListLoader loader = new CommentListLoader(this, this, commentList, (RefreshListView)findViewById(R.id.act_daily_detail_comment_lv), 0);
		loader.executeOnExecutor(CommentListLoader.THREAD_POOL_EXECUTOR);
		CommentPageSizeTask pageSizeTask = new CommentPageSizeTask(this);
		pageSizeTask.executeOnExecutor(CommentPageSizeTask.THREAD_POOL_EXECUTOR);
	}
	
    private void bindCommentButton() {
    	findViewById(R.id.act_daily_detail_btn_comment).setOnClickListener(this);
    }

    final void bindShareButton() {
    	findViewById(R.id.share).setOnClickListener(this);
    }
    
	private void bindPointImage() {
        PointHorizontalImageView mImageView = (PointHorizontalImageView)headerView.findViewById(R.id.act_daily_detail_big_image);
        findViewById(2131427594).setOnClickListener(new ShareClickListener2(this, mImageView));
	}

    final void bindInputTouch() {
    	findViewById(R.id.act_daily_detail_comment_et).setOnTouchListener(new TouchHideListener(this));
    }
    
	/**
	 * A user who is not logged in is sent to login with no result expected, so the input screen
	 * does not open after login. A logged-in user gets InputActivity with request code 1.
	 */
	final void openInput() {
    	if (AppState.currentUser == null) {
			ActivityNavigator.ActivityGoToRightOther(this, LoginActivity.class);
    	} else {
    		startActivityForResult(new Intent(this, InputActivity.class), 1);
    		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    	}
	}
	
	@Override
	protected void bindEvents() {
        findViewById(R.id.act_header_toolbar_btn_return).setOnClickListener(new ReturnClickListener(this));
	}
	
	/**
	 * The praise flag shows only when the zan count parses as a nonzero integer. Otherwise it is
	 * hidden.
	 */
	final void updateZanVisibility() {
		// hide zan button if it is not set
		if (isNonZero(detailModel.getZanNum())) {
			headerView.findViewById(R.id.act_daily_detail_img_flag_praise).setVisibility(View.VISIBLE);
		} else {
			headerView.findViewById(R.id.act_daily_detail_img_flag_praise).setVisibility(View.GONE);
		}
	}
	
	/**
	 * This only ever makes the comment flag visible; a zero or unreadable count leaves it as it
	 * was.
	 */
	final void updateCommentVisibility() {
		// show comment flag if there are comments
		if (isNonZero(detailModel.getTotal_comments())) {
			headerView.findViewById(R.id.act_daily_detail_img_flag_comment).setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Null, blank or non-numeric text throws inside the try and yields false. For example "12"
     * gives true, while "0" and "abc" give false.
     */
    private boolean isNonZero(String num) {
    	boolean res = false;
    	try {
    		if (Integer.valueOf(num).intValue() != 0) {
    			res = true;
    		}
    	} catch (Exception e) {
    		// ignore these exception
    	}
    	return res;
    }
    
    final void updateZanCount() {
		TextView zanView = (TextView)headerView.findViewById(R.id.act_daily_detail_txt_praise);
		zanView.setText(detailModel.getZanNum());
    }
    
    private void bindZanButton() {
		headerView.findViewById(R.id.act_daily_detail_btn_praise).setOnClickListener(this);
    }
	
    final void updateCommentCount() {
		TextView commentView = (TextView)headerView.findViewById(R.id.act_daily_detail_txt_comment);
		commentView.setText(detailModel.getTotal_comments());
		}

	/**
	 * Fills five fixed thumbnail slots, positions 0 to 4.
	 */
	final void loadThumbnails() {
		loadThumbnail(0, R.id.act_daily_detail_img_praise_0);
		loadThumbnail(1, R.id.act_daily_detail_img_praise_1);
		loadThumbnail(2, R.id.act_daily_detail_img_praise_2);
		loadThumbnail(3, R.id.act_daily_detail_img_praise_3);
		loadThumbnail(4, R.id.act_daily_detail_img_praise_4);
	}
	
	// used to load thumbnails of zan users
	private void loadThumbnail(int position, int resId) {
		ImageView imageView = (ImageView)headerView.findViewById(resId);
		// With 3 users, slots 0 to 2 load images and get click listeners. Slots 3 and 4 are
		// cleared and lose their listeners, so stale taps do nothing.
		if (imageList.size() > position) {
			net.tsz.afinal.FinalBitmap.create(this).display(imageView, 
				imageList.get(position).getThumb());
			imageView.setOnClickListener(new UserClickListener2(this, position));
		} else {
			imageView.setImageBitmap(null);
			imageView.setOnClickListener(null);
		}
	}
	
	private void setupList() {
        RefreshListView mListView = (RefreshListView)findViewById(R.id.act_daily_detail_comment_lv);
        headerView = getLayoutInflater().inflate(R.layout.layout_daily_detail_content, null);
        View headerLoading = getLayoutInflater().inflate(R.layout.layout_refresh_head_horizontal, null);
        mListView.setHeader(
        		headerLoading,
        		new HeaderFactory());
        // The header is added as not selectable, so tapping it does not count as a list item
        // click.
        mListView.addHeaderView(headerView,null,false);
        View footer = getLayoutInflater().inflate(R.layout.loading_footer,null);
        mListView.setFooter(
        		footer,
        		new FooterFactory());
        mListView.setAdapter(new CommentAdapter(this, commentList));
		mListView.setOnDownRefreshListener(new CommentRefreshListener(this));
		mListView.setOnUpRefreshListener(new CommentUpRefreshListener(this));
        BackTopHelper.initBackTop(this, mListView, null);
    }
    
    // called when comment button below the comment item is pressed
    public void commentTo(int position) {
    	// A negative position is ignored, and commentPosition keeps its old value.
    	if (position >= 0) {
    		commentPosition = position;
    		openInput();
    	}
    }
    
    final void updateContent() {
		TextView contentView = (TextView)headerView.findViewById(R.id.act_daily_detail_txt_talk);
		// Shown only when the content is non-null and not blank after trimming. Otherwise the
		// view's visibility is left as it is.
		if (detailModel.getContent() != null && !"".equals(detailModel.getContent().trim())) {
			contentView.setText(detailModel.getContent());
			contentView.setVisibility(View.VISIBLE);
		}
    }
    
    final void updatePointImage() {
		PointHorizontalImageView mImageView = (PointHorizontalImageView)headerView.findViewById(R.id.act_daily_detail_big_image);
		net.tsz.afinal.FinalBitmap.create(this).display(mImageView,
				detailModel.getImgurl());
		// Copies the point coordinates and the doctor, item, price and hospital labels from
		// detailModel into the data the point image draws.
		PointItemInfo pointInfo = new PointItemInfo();
		pointInfo.setPoints_x(detailModel.getPointX());
		pointInfo.setPoints_y(detailModel.getPointY());
		pointInfo.setDoctor(detailModel.getDoctor());
		pointInfo.setItems(detailModel.getItem_name());
		pointInfo.setPrice(detailModel.getItem_price());
		pointInfo.setYiyuan(detailModel.getHospital());
		mImageView.setPoint(pointInfo);
		mImageView.setParentScrollView((ScrollView)findViewById(R.id.act_daily_detail_rootview), false);
	    mImageView.setClickForHidePoint(true);
	    mImageView.setOnOtherAreaTouchListener(new DetailTouchListener(this, pointInfo));
    }
    
	private boolean animationPrimed = false;
    final void animateViews() {
		// animation part, skipped on the first call
		if (!animationPrimed) {
			animationPrimed = true;
			return;
		}
		View titleView = findViewById(R.id.act_daily_detail_header_toolbar);
		titleView.startAnimation(new FadeOutAnim().getAnim(titleView));
		View contentView = findViewById(R.id.act_daily_detail_comment_lv);
		contentView.startAnimation(new FadeInAnim().getAnim(contentView));
    }
    
    final void clearInput() {
    	((EditText)findViewById(R.id.act_daily_detail_comment_et)).setText("");
    }
    
    @Override
    public void onBackPressed() {
    	// A result is set only after the detail has loaded. It is returned as RESULT_CANCELED with
    	// data, and the two positions echo the caller's extras, or -1 when they are absent.
    	if (detailModel != null) {
    		// 回传信息
	    	Intent intent = new Intent();
	    	intent.putExtra("return", buildDailyContent());
	    	intent.putExtra("position_1", getIntent().getIntExtra("position_1", -1));
	    	intent.putExtra("position_2", getIntent().getIntExtra("position_2", -1));
	    	setResult(RESULT_CANCELED, intent);
    	}
    	super.onBackPressed();
    }
    
    /**
     * Copies the fields of the loaded detail into a new PhotoItem for the caller.
     */
    final PhotoItem buildDailyContent() {
    	PhotoItem item = new PhotoItem();
    	item.setContent(detailModel.getContent());
    	item.setDoctor(detailModel.getDoctor());
    	item.setHospital(detailModel.getHospital());
    	item.setImgurl(detailModel.getImgurl());
    	item.setIsZan(detailModel.getIsZan());
    	item.setItem_name(detailModel.getItem_name());
    	item.setItem_price(detailModel.getItem_price());
    	item.setNcid(detailModel.getNcid());
    	item.setNid(detailModel.getNid());
    	item.setOther(detailModel.getOther());
    	item.setPointX(detailModel.getPointX());
    	item.setPointY(detailModel.getPointY());
    	item.setsImgUrl(detailModel.getsImgUrl());
    	item.setTotal_comments(detailModel.getTotal_comments());
    	item.setUid(detailModel.getUid());
    	item.setZanNum(detailModel.getZanNum());
    	
    	return item;
    }

    @Override
    protected void onDestroy() {
    	// Unregisters the receiver registered in initFields.
    	broadcastHelper.unregisterBroadcast();
    	super.onDestroy();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from openInput. With no data, nothing is posted.
		if (requestCode == 1 && data != null) {
                String content = data.getStringExtra("text");
                String imgUrl = data.getStringExtra("image");
                CommentPostTask postTask = new CommentPostTask(this,
                		content, imgUrl);
                postTask.executeOnExecutor(CommentPostTask.THREAD_POOL_EXECUTOR);
            }
	}
	@Override
	public void onClick(View view) {
		// The praise screen needs the loaded nid, so the tap is ignored until detailModel is set.
		if (view.getId() == R.id.act_daily_detail_btn_praise && detailModel != null) {
				Intent intent = new Intent(this, MiDailyZanActivity.class);
				intent.putExtra("nid", detailModel.getNid());
				startActivity(intent);
	            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		} else if (view.getId() == R.id.share) {
			if (AppState.currentUser == null) {
				ActivityNavigator.ActivityGoToRightOther(this, LoginActivity.class);
			} else {
				ActivityNavigator.ActivityGoToRightOther(this, DailyActivity.class);
			}

			} else if (view.getId() == R.id.act_daily_detail_btn_comment && (fromDaily || detailModel != null)) {
				if (fromDaily) {
					finish();
				} else {
				 Intent intent;
				 if (AppState.currentUser != null && AppState.currentUser.getUid().equals(detailModel.getUid())) {
					intent = new Intent(this, MiDailyForCenterActivity.class);	
				 } else {
					intent = new Intent(this, MiDailyActivity.class);
					}
				 intent.putExtra("uid", detailModel.getUid());
				 intent.putExtra("ncid", detailModel.getNcid());
				 startActivity(intent);
				 overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				 // Finishes so this detail screen does not stay on the stack under the opened
				 // list.
				 finish();
				}
			} 
        }
    
}
