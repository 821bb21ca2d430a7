/*
 * Base screen for one diary category. A header shows the category's image, thumbnail, title and
 * description above a refreshable list of diary groups, and the list can switch between two
 * adapters. onCreate runs initData, initComponents and loadData in that order, so anything
 * initData sets, such as categoryId, is in place before the views and loaders read it. loadData
 * starts a detail task and a first-page list task. Refresh callbacks and a broadcast receiver
 * start later list loads, and all of them share diaryList and page.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.zenvinor.beauty.adapter.DailyDayAdapter;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.ArticleInfo;
import com.zenvinor.beauty.model.DayPhotoGroup;
import com.zenvinor.beauty.model.PhotoItem;
import com.zenvinor.beauty.nav.ViewProvider;
import com.zenvinor.beauty.share.ShareHelper;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.util.HeaderFactory;
import com.zenvinor.beauty.widget.RefreshListView;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

public abstract class PointActivity extends BaseActivity implements
		View.OnClickListener {

	protected RefreshListView listView;
	protected TextView titleView;
	ShareHelper shareManager;
	/**
	 * Next page to request: DiaryListLoadTask sets it to 1 on a reset load and adds one after
	 * every load.
	 */
	int page = 1;
	public boolean isLoaded = false;
	/**
	 * False while DailyDayAdapter is shown, as set up in initListView; ListModeToggleListener
	 * flips it after each adapter swap.
	 */
	protected boolean isListMode = false;
	protected int scrollPosition = 0;
	protected View headerView;
	/**
	 * One list shared by the adapters and every DiaryListLoadTask.
	 */
	protected List<DayPhotoGroup> diaryList = new ArrayList<DayPhotoGroup>();
	/**
	 * Set when a toggle starts and cleared by fadeInListener, so a second toggle cannot begin
	 * mid-animation.
	 */
	protected boolean animating = false;
	protected String categoryId;
	public String userId;
	private BroadcastSender receiver;
	public ArticleInfo category;

	/**
	 * Runs when the fade-out ends and performs the adapter swap.
	 */
	private Animation.AnimationListener fadeOutListener = new ListModeToggleListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.page_diary);
		initData();
		initComponents();
		loadData();
	}

	protected void initData() {
	}

	protected void initComponents() {
		// The receiver registered here is unregistered in onDestroy.
		this.receiver = new BroadcastSender(this);
		receiver.registerBroadcast(new RefreshReceiver(this));
		this.shareManager = new ShareHelper(this);
		shareManager.init();
		// listView and headerView must exist before loadData, because both loaders and the header
		// show methods use them.
		this.initListView();
		initCommonViews();
		this.bindToggleButton();
		this.bindShareButton();
	}

	@Override
	protected void onDestroy() {
		receiver.unregisterBroadcast();
		super.onDestroy();
	}

	private void bindShareButton() {
		findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
	}

	/**
	 * 此处绑定头部的去xx按钮
	 */
	void bindGoButton() {
		// The action text sits in headerView, not the activity layout; clicking it opens the
		// profile for userId.
		headerView.findViewById(R.id.actionText).setOnClickListener(
				new UserClickListener(this));
	}

	/**
	 * 显示项目名
	 */
	void showAlias() {
		// showAlias, showDesc and showTitle each reassign titleView, so it points at whichever
		// view was filled last.
		titleView = (TextView) findViewById(R.id.go_back);
		titleView.setText(category.getAlias());
	}

	private void loadData() {

		// execute and executeOnExecutor on the thread pool let the detail and list loads run at
		// the same time.
		new CategoryDetailTask(this).execute();
		new DiaryListLoadTask(this, this, diaryList, listView, 0)
				.executeOnExecutor(DiaryListLoadTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 显示header的项目介绍
	 */
	protected void showDesc() {
		titleView = (TextView) findViewById(R.id.doctor);
		titleView.setText(category.getDesc());
	}

	/**
	 * 显示标题
	 */
	protected void showTitle() {
		titleView = (TextView) findViewById(R.id.Title);
		titleView.setText(category.getTitle());
	}

	/**
	 * 初始化listView。
	 */
	private void initListView() {

		this.listView = (RefreshListView) findViewById(R.id.listview_main);
		// The ViewProvider view is added as a list header so it scrolls with the entries; the
		// refresh header and footer are installed separately.
		headerView = new ViewProvider(this).getView();
		listView.setHeader(getLayoutInflater().inflate(
				R.layout.refresh_list_header, null), new HeaderFactory());
		listView.addHeaderView(headerView);
		listView.setFooter(getLayoutInflater().inflate(
				R.layout.refresh_list_footer, null), new FooterFactory());
		// Starts in DailyDayAdapter mode, matching isListMode being false.
		listView.setAdapter(new DailyDayAdapter(this, diaryList, categoryId));
		// Down refresh appends the next page with type 1; up refresh reloads from page 1 with type
		// 2.
		listView.setOnDownRefreshListener(new DownRefreshCallback(this));

		listView.setOnUpRefreshListener(new UpRefreshCallback(this));

		BackTopHelper.initBackTop(this, listView, null);
	}

	/**
	 * 绑定listView 与 bigpic模式的切换
	 */
	private void bindToggleButton() {
		findViewById(R.id.toggleListMode).setOnClickListener(this);
	}

	/**
	 * 显示顶部图片
	 */
	protected void showImage() {
		// The image views live in headerView, so they are looked up there; FinalBitmap loads each
		// one from its URL.
		ImageView image = (ImageView) headerView.findViewById(R.id.image);
		// 显示图片
		FinalBitmap.create(this).display(image, category.getImgurl());
	}

	/**
	 * 显示缩略图
	 */
	final void showThumb() {
		ImageView thumb = (ImageView) headerView.findViewById(R.id.thumb);
		FinalBitmap.create(this).display(thumb, category.getThumb());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggleListMode:
			// Clicks are ignored while a toggle runs: fade-out leads to the adapter swap, and the
			// swap's fade-in clears animating.
			if (!animating) {
				animating = true;
				AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
				anim.setDuration(200);
				anim.setAnimationListener(fadeOutListener);
				listView.startAnimation(anim);
			}
			break;
		}
	}

	Animation.AnimationListener fadeInListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

			// Detaches the listener before clearing the flag, ending this toggle cycle.
			animation.setAnimationListener(null);
			animating = false;
		}

	};

	/**
	 * Opens the editor for one photo, passing its fields along with its group (parent) and photo
	 * (child) positions, under request code 1.
	 */
	public void goEditDaily(int parent, int child, PhotoItem data) {

		Intent intent = new Intent(this, DailyEditActivity.class);

		intent.putExtra("path_by_net", data.getImgurl());
		intent.putExtra("solid_tag", category.getTitle());
		intent.putExtra("solid_tag_id", categoryId);
		intent.putExtra("doctor", data.getDoctor());
		intent.putExtra("hospital", data.getHospital());

		intent.putExtra("pointx", data.getPointX());
		intent.putExtra("pointy", data.getPointY());
		intent.putExtra("item", data.getItem_name());
		intent.putExtra("price", data.getItem_price());
		intent.putExtra("content", data.getContent());
		intent.putExtra("nid", data.getNid());
		intent.putExtra("parent_pos", parent);
		intent.putExtra("child_pos", child);
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.translate_up_in, R.anim.translate_up_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles results with request code 4 that carry data. position_1 picks a group and
		// position_2 a photo in that group, whose zan state, zan count and comment total are
		// copied from the returned item. The adapter is then notified through the list's wrapper
		// adapter.
		if (requestCode == 4 && data != null) {
			// 返回数据

			PhotoItem info = (PhotoItem) data.getSerializableExtra("return");
			int p1 = data.getIntExtra("position_1", -1);
			int p2 = data.getIntExtra("position_2", -1);
			// Example: with three groups, a p1 of 3 or more skips the update.
			if (p1 < diaryList.size() && p2 < diaryList.get(p1).getListPic().size()) {
				diaryList.get(p1).getListPic().get(p2).setIsZan(info.getIsZan());
				diaryList.get(p1).getListPic().get(p2).setZanNum(info.getZanNum());
				diaryList.get(p1).getListPic().get(p2).setTotal_comments(info.getTotal_comments());

				((BaseAdapter)(((WrapperListAdapter)listView.getAdapter()).getWrappedAdapter())).notifyDataSetChanged();// 通知listView重新加载数据
			}
		}

	}

}
