/*
 * Lets the user place a tagged point on a photo and attach it to a diary title before uploading.
 * onCreate reads every extra first, then builds pointData and the gesture detector, and only then
 * wires the views, because setupImage writes into pointData. When the caller passes no fixed
 * title, a background loader fills itemList for the drop-down title list, and the title row
 * toggles that list open and shut. A title picked in another screen comes back through
 * onActivityResult and is appended to the same list. The three tag buttons open tagPicker in
 * different modes, each with its own callback, and submit starts DiaryUploadTask only after
 * validateInput passes.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.zenvinor.beauty.adapter.BeautyNoteAdapter;
import com.zenvinor.beauty.anim.TagAnimFactory;
import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.model.TopicItem;
import com.zenvinor.beauty.diary.zan.HintHelper;
import com.zenvinor.beauty.diary.zan.TagSelectCallback;
import com.zenvinor.beauty.diary.zan.TagSearchPanel;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.widget.PointHorizontalImageView;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑美拍照片
 *
 */
public class DailyEditActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Photo source: localPath is used when set, otherwise netPath is loaded over the network.
	 */
	String localPath;
	private String netPath;
	String solidTag;
	String solidTagId;
	/**
	 * One panel serves all three tag buttons; it also gets the first chance at back presses and
	 * activity results.
	 */
	TagSearchPanel tagPicker;
	/**
	 * True while the title list is shown; only toggleList flips it.
	 */
	private boolean expanded = false;
	GestureDetector gestureDetector;
	private String doctor;
	private String hospital;
	private String pointX;
	private String pointY;
	private String item;
	private String price;
	private String content;
	String nid;

	/**
	 * Point being edited. setupImage fills it from extras when an item was passed in, and
	 * validateInput needs its items to be non-null before upload.
	 */
	PointItemInfo pointData;

	/**
	 * Backing list of the title list; the loader, BeautyNoteAdapter and onActivityResult all work
	 * on this one instance.
	 */
	List<TopicItem> itemList = new ArrayList<TopicItem>();
	int parentPos;
	int childPos;
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_daily_edit);
		// Extras must be read before initViews, since setupImage, fillContent and bindTagView
		// branch on them.
		readIntentExtras();
		// Created before initViews because setupImage writes the passed-in point into it.
		pointData = new PointItemInfo();
		gestureDetector = new GestureDetector(this, gestureListener);
		initViews();
		loadItems();
	}

	private void readIntentExtras() {
		localPath = getIntent().getStringExtra("path");
		netPath = getIntent().getStringExtra("path_by_net");
		solidTag = getIntent().getStringExtra("solid_tag");
		solidTagId = getIntent().getStringExtra("solid_tag_id");
		doctor = getIntent().getStringExtra("doctor");
		hospital = getIntent().getStringExtra("hospital");
		pointX = getIntent().getStringExtra("pointx");
		pointY = getIntent().getStringExtra("pointy");
		item = getIntent().getStringExtra("item");
		price = getIntent().getStringExtra("price");
		content = getIntent().getStringExtra("content");
		nid = getIntent().getStringExtra("nid");
		// Both positions fall back to -1 when the caller passes no value.
		parentPos = getIntent().getIntExtra("parent_pos", -1);
		childPos = getIntent().getIntExtra("child_pos", -1);
	}

	private void initViews() {
		tagPicker = new TagSearchPanel();
		tagPicker.init(this);
		setupImage();
		bindTagButton();
		bindSizeButton();
		bindColorButton();
		initCommonViews();
		fillContent();
		bindTagView();
		setupList();
		bindSubmitButton();
		HintHelper.setHint(this);
	}

	private void loadItems() {
		// The title list is loaded only when no title was fixed by the caller; with a fixed title
		// the list stays empty here.
		if (solidTag == null) {
			RefreshListView listView = (RefreshListView) findViewById(R.id.lv_item);
			DailyCategoryLoader loadTask = new DailyCategoryLoader(this, this, itemList,
					listView, 0);
			loadTask.executeOnExecutor(DailyCategoryLoader.THREAD_POOL_EXECUTOR);
		}
	}

	private void fillContent() {
		EditText input = (EditText) findViewById(R.id.et_content);
		if (content != null) {
			input.setText(content);
		}
	}

	private void setupList() {
		RefreshListView listView = (RefreshListView) findViewById(R.id.lv_item);
		listView.setFooter(getLayoutInflater().inflate(R.layout.list_item_load_more, null),
				new FooterFactory(LayoutParams.MATCH_PARENT));
		listView.setAdapter(new BeautyNoteAdapter(this, itemList));
		listView.setOnItemClickListener(new DailyCategoryClickListener(this));
		listView.setOnDownRefreshListener(new DailyRefreshListener(this));
	}

	private void bindSubmitButton() {
		findViewById(R.id.btn_option_three).setOnClickListener(this);
	}

	private void bindTagView() {
		// With a fixed title the row gets no click listener: it just shows the title and hides the
		// arrow, so the list can't be opened from it.
		if (solidTag == null) {
			findViewById(R.id.ll_tag).setOnClickListener(this);
		} else {
			TextView tv = (TextView) findViewById(R.id.tv_tag);
			tv.setText(solidTag);
			findViewById(R.id.iv_arrow).setVisibility(View.GONE);
		}

	}

	private void bindTagButton() {
		findViewById(R.id.btn_tag_2).setOnClickListener(this);
	}

	private void bindSizeButton() {
		findViewById(R.id.btn_size).setOnClickListener(this);
	}

	private void bindColorButton() {
		findViewById(R.id.btn_color).setOnClickListener(this);
	}

	private void setupImage() {
		PointHorizontalImageView imageView = (PointHorizontalImageView) findViewById(R.id.iv_image);
		// A local file is decoded straight from its path; otherwise FinalBitmap fetches and shows
		// netPath.
		if (localPath != null) {
			imageView.setImageDrawable(Drawable.createFromPath(localPath));
		} else {
			net.tsz.afinal.FinalBitmap.create(this).display(imageView, netPath);
		}

		// With no item passed in, the user adds a point by touching the image, which is also
		// handed the enclosing ScrollView; with an item, the passed point is rebuilt from extras
		// and shown as is.
		if (item == null) {
			imageView.setOnOtherAreaTouchListener(new DailyTagTouchListener(this));
			imageView.setParentScrollView((ScrollView) findViewById(R.id.scrollView1), true);
		} else {
			pointData.setPoints_x(pointX);
			pointData.setPoints_y(pointY);
			pointData.setDoctor(doctor);
			pointData.setItems(item);
			pointData.setPrice(price);
			pointData.setYiyuan(hospital);
			imageView.setPoint(pointData);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tag button plays the same hide animation on tv_tag_2 and opens tagPicker: mode 3
		// with itemCallback, mode 1 with hospitalCallback, mode 2 with doctorCallback.
		if (v.getId() == R.id.btn_tag_2) {
			View tagView = findViewById(R.id.tv_tag_2);
			Animation anim = new TagAnimFactory().getTagHideAnim(tagView);
			tagView.startAnimation(anim);
			tagPicker.show(3, itemCallback, true);
		} else if (v.getId() == R.id.btn_color) {
			View tagView = findViewById(R.id.tv_tag_2);
			Animation anim = new TagAnimFactory().getTagHideAnim(tagView);
			tagView.startAnimation(anim);
			tagPicker.show(1, hospitalCallback, true);
		} else if (v.getId() == R.id.btn_size) {
			View tagView = findViewById(R.id.tv_tag_2);
			Animation anim = new TagAnimFactory().getTagHideAnim(tagView);
			tagView.startAnimation(anim);
			tagPicker.show(2, doctorCallback, true);
		} else if (v.getId() == R.id.ll_tag) {
			toggleList();
		} else if (v.getId() == R.id.btn_option_three) {
			// The upload starts only when a title id and an item are both present.
			if (validateInput()) {
				new DiaryUploadTask(this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	/**
	 * The rotation is chosen from the state before expanded is flipped: closed turns the arrow
	 * 0→180 and slides the list in, open turns it 180→360 and slides it out. setFillAfter keeps
	 * the arrow at its end angle between toggles.
	 */
	final void toggleList() {
		RotateAnimation rotateAnim = null;
		ImageView iv = (ImageView) findViewById(R.id.iv_arrow);//标题旁的箭头图片
		if (expanded) {
			rotateAnim = new RotateAnimation(180, 360,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);//设置主题收起图片动画
			hideList();
		} else {
			rotateAnim = new RotateAnimation(0, 180,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);//设置主题展开图片动画
			showList();
		}
		rotateAnim.setDuration(500);
		rotateAnim.setFillAfter(true);
		expanded = !expanded;
		iv.startAnimation(rotateAnim);
	}

	private void showList() {
		ListView list = (ListView) findViewById(R.id.lv_item);
		// Made visible before animating so the slide-in can be seen; the translation runs from one
		// list height above (-1) down to its place (0), fading in over 500 ms.
		list.setVisibility(View.VISIBLE);
		AnimationSet anim = new AnimationSet(false);
		Animation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(500);
		anim.addAnimation(alphaAnim);
		Animation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				-1, Animation.RELATIVE_TO_SELF, 0);
		transAnim.setDuration(500);
		anim.addAnimation(transAnim);
		list.startAnimation(anim);
	}

	private void hideList() {
		ListView list = (ListView) findViewById(R.id.lv_item);
		AnimationSet anim = new AnimationSet(false);
		Animation alphaAnim = new AlphaAnimation(1, 0);
		alphaAnim.setDuration(500);
		anim.addAnimation(alphaAnim);
		// Slides up by its own height while fading out; the end listener on the translate part
		// receives the list so it can act once the slide finishes.
		Animation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		transAnim.setDuration(500);
		transAnim.setAnimationListener(new AnimationEndListener(this, list));
		anim.addAnimation(transAnim);
		list.startAnimation(anim);
	}

	/**
	 * These field initializers run at construction, before onCreate, so each listener holds this
	 * activity from the start.
	 */
	private GestureDetector.OnGestureListener gestureListener = new DailyTouchListener(
			this);

	TagSelectCallback itemCallback = new DailyItemListener(this);

	TagSelectCallback doctorCallback = new DailyDoctorListener(this);

	TagSelectCallback hospitalCallback = new DailyYiyuanListener(this);

	@Override
	public void onBackPressed() {
		// The activity goes back only when tagPicker reports it did not handle the press.
		if (!tagPicker.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// tagPicker sees every result first, including ones with null data, before the null check
		// below.
		tagPicker.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		if(data == null){
			return ;
		}
		// Request 1 returns a new title: it becomes the fixed title and id, is appended to
		// itemList, is shown in the title row, and toggleList then flips the list.
		if (requestCode == 1) {
			solidTag = data.getStringExtra("title");
			solidTagId = data.getStringExtra("ncid");
			TopicItem item = new TopicItem();
			item.setTitle(solidTag);
			item.setNcid(solidTagId);
			itemList.add(item);
			// The adapter from getAdapter is cast through WrapperListAdapter to reach the
			// BaseAdapter and refresh it with the new title.
			ListView listView = (ListView) findViewById(R.id.lv_item);
			((BaseAdapter) ((WrapperListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
			TextView tv = (TextView) findViewById(R.id.tv_tag);
			tv.setText(solidTag);
			toggleList();
		}
	}

	private boolean validateInput() {
		// The title is checked first; if it is missing the list is opened when hidden so the user
		// can pick one. A missing item asks the user to tap the image.
		if (solidTagId == null) {
			ToastUtils.showCustomeToast(this, "请先添加一个美人记标题");
			ListView list = (ListView) findViewById(R.id.lv_item);
			if (list.getVisibility() != View.VISIBLE) {
				toggleList(); 
			}
			return false;
		} else if (pointData.getItems() == null) {
			ToastUtils.showCustomeToast(this, "点击图 片,添加个项目");
			return false;
		}
		return true;
	}

}
