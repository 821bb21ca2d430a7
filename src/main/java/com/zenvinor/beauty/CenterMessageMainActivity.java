/*
 * Shows the message centre: unread-count rows for zixun, comments and zan, plus a customer-service
 * row, each opening its own screen when tapped. The counts first come from a serialized
 * UnreadStats passed in the launching intent under "message". They are replaced whenever the
 * broadcast listener delivers a fresh UnreadStats, after which initListener redraws the badges.
 * registerBroadcast starts SettingInfoService and onDestroy stops it and unregisters the listener,
 * so the service runs only while this screen exists.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.broadcast.MessageBroadcastManager;
import com.zenvinor.beauty.broadcast.SettingInfoListener;
import com.zenvinor.beauty.model.UnreadStats;
import com.zenvinor.beauty.fragment.chat.ChatListActivity;
import com.zenvinor.beauty.fragment.message.CenterMessageCommentActivity;
import com.zenvinor.beauty.fragment.message.CenterMessageZanActivity;
import com.zenvinor.beauty.service.SettingInfoService;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;

public class CenterMessageMainActivity extends BaseActivity implements
		View.OnClickListener, OnRefreshListener<ListView> {

	/**
	 * Badge text views for the three unread counts; each is shown only while its count is above
	 * zero.
	 */
	private TextView zixunCountView;

	private TextView commentCountView;

	private TextView zanCountView;

	private RelativeLayout chatLayout;// 联系客服
	private RelativeLayout initData; // 资讯
	private RelativeLayout commentLayout; // 评论
	private RelativeLayout bindClickListeners;// 赞；

	private UnreadStats unreadStats;
	private MessageBroadcastManager messageBroadcast;

	@Override
	protected void initData() {

		setContentView(R.layout.activity_center_message_main);

		// 获取unreadstats对象
		this.unreadStats = (UnreadStats) this.getIntent().getSerializableExtra(
				"message");

		TextView tvTitle = (TextView) findViewById(R.id.tv_header_title);
		tvTitle.setText("消息");

		// Starting the service and listener here means pushed stats replace the intent's copy for
		// the rest of the screen's life.
		registerBroadcast();

	}

	private void registerBroadcast() {
		// 启动服务
		SettingInfoService.startService(this);

		// 注册广播接收者
		this.messageBroadcast = new MessageBroadcastManager(this);
		this.messageBroadcast
				.registerListener(new SettingInfoListener() {
					// 执行广播实际的动作
					@Override
					public void onSettingInfoGet(UnreadStats unreadStats) {
						// Overwrites the intent-supplied stats, so every later redraw uses the
						// latest pushed values.
						CenterMessageMainActivity.this.unreadStats = unreadStats;
						// initListener writes to the count views, so a push must not be handled
						// before findViews has filled them.
						initListener(); // 每次有广播推送过来都刷新数据；
					}
				});
	}

	@Override
	protected void initView() {
		initViews();

	}

	private void initViews() {
		findViews();

	}

	private void findViews() {
		this.chatLayout = (RelativeLayout) findViewById(R.id.center_message_main_activity_lianxikefu);
		this.initData = (RelativeLayout) findViewById(R.id.center_message_main_activity_zixun);
		this.commentLayout = (RelativeLayout) findViewById(R.id.center_message_main_activity_pinglun);
		this.bindClickListeners = (RelativeLayout) findViewById(R.id.center_message_main_activity_zan);

		this.zixunCountView = (TextView) findViewById(R.id.center_message_main_activity_zixun_count);
		this.commentCountView = (TextView) findViewById(R.id.center_message_main_activity_pinglun_count);
		this.zanCountView = (TextView) findViewById(R.id.center_message_main_activity_zan_count);
	}

	@Override
	protected void initListener() {

		// A missing "message" extra leaves unreadStats null; the badges then keep their layout
		// state until a broadcast arrives.
		if (this.unreadStats != null) {
			// 设置资讯小红点
			if (this.unreadStats.getZixunNotReadCount() > 0) { // 资讯未读数大于0
				zixunCountView.setVisibility(View.VISIBLE); // 设置view显示出来
				// Example: a zixun count of 3 shows "3条未读信息"; a count of 0 hides the badge with
				// INVISIBLE, which keeps its space in the row.
				zixunCountView.setText(this.unreadStats.getZixunNotReadCount()
						+ "条未读信息"); // 设置资讯未读数目

			} else {
				zixunCountView.setVisibility(View.INVISIBLE);
			}

			// 设置评论小红点
			if (this.unreadStats.getCommnetTotal() > 0) {// 评论未读数大于0
				commentCountView.setVisibility(View.VISIBLE); // 设置view显示出来
				commentCountView.setText(this.unreadStats.getCommnetTotal()
						+ "条未读信息"); // 设置评论未读数目
			} else {
				this.commentCountView.setVisibility(View.INVISIBLE);
			}

			// 设置赞的小红点
			if (this.unreadStats.getZanNotReadTotal() > 0) { // 赞未读数大于0；
				zanCountView.setVisibility(View.VISIBLE);
				zanCountView.setText(this.unreadStats.getZanNotReadTotal()
						+ "条未读信息"); // 设置赞未读数目
			} else {
				zanCountView.setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	protected void initWidget() {
		// All four rows share this activity as their click listener and are told apart by view id
		// in onClick.
		chatLayout.setOnClickListener(this);
		initData.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		bindClickListeners.setOnClickListener(this);

	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onClick(View v) {

		// Ids not listed below are ignored; each of the four branches opens its target screen
		// through ActivityNavigator with no extras.
		switch (v.getId()) {

		case R.id.center_message_main_activity_zixun: {
			// 跳转到个人中心我的资讯页面
			ActivityNavigator.ActivityGoToRightOther(context,
					CenterMyZiXunListActivity.class);
			break;
		}
		case R.id.center_message_main_activity_zan: {
			// 跳入我的赞页面；
			ActivityNavigator.ActivityGoToRightOther(context,
					CenterMessageZanActivity.class);
			break;
		}
		case R.id.center_message_main_activity_pinglun: {
			// 跳入未读评论页面
			ActivityNavigator.ActivityGoToRightOther(context,
					CenterMessageCommentActivity.class);
			break;
		}
		case R.id.center_message_main_activity_lianxikefu: {
			ActivityNavigator.ActivityGoToRightOther(context, ChatListActivity.class);
			break;
		}
		}

	}

	@Override
	protected void onDestroy() {
		// Stopping the service and unregistering before super.onDestroy ends pushes to this
		// listener once the screen goes away; the null check covers a screen destroyed before
		// registerBroadcast ran.
		SettingInfoService.stopService(this);

		if (this.messageBroadcast != null) {
			this.messageBroadcast.unregisterListener();
		}
		super.onDestroy();
	}

}
