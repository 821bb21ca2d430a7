package com.zenvinor.beauty.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.CenterDetailActivity;
import com.zenvinor.beauty.CenterMessageMainActivity;
import com.zenvinor.beauty.CenterMyHomePageActivity;
import com.zenvinor.beauty.CenterMyInviteListActivity;
import com.zenvinor.beauty.CenterMyOrderActivity;
import com.zenvinor.beauty.CenterMyWalletActivity;
import com.zenvinor.beauty.CenterSettingActivity;
import com.zenvinor.beauty.ProfileViewType;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.DataHandler;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.broadcast.ActionBroadcastHelper;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.broadcast.MessageBroadcastManager;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.fragment.message.CenterMessageZanActivity;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.model.UnreadStats;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.service.SettingInfoService;
import com.zenvinor.beauty.widget.badgeview.BadgeView;

public class AppState extends Fragment implements View.OnClickListener{
	
	
	View rootView;
	
	public static LoginSession currentUser;
	ServerApi serverApi;
	ImageView avatarView;
	TextView nameView;
	TextView jifenView;

	private LinearLayout homePageLayout;
	private LinearLayout orderLayout; //我的订单
	private LinearLayout inviteLayout; //我的邀请函
	private LinearLayout detailLayout; //日记
	private LinearLayout walletLayout; //钱包
	private LinearLayout settingLayout; //设置
	private LinearLayout zanLayout; //赞我的
	private ImageView levelIcon; //级别
	private LinearLayout messageLayout;
	
	private BadgeView badgeView;
	private MessageBroadcastManager settingInfoBroadcast;
	private BroadcastSender loginBroadcast;
	private ActionBroadcastHelper messageBroadcast;
	private AvatarChangeReceiver avatarReceiver;
	UnreadStats settingInfo;

	
	private void registerReceivers() {
		final IntentFilter avatarFilter = new IntentFilter(AppConstants.changeHeadViewAction);
		avatarFilter.addCategory(Intent.CATEGORY_DEFAULT);
		avatarReceiver = new AvatarChangeReceiver(this);
		getActivity().registerReceiver(avatarReceiver, avatarFilter);
		//头像刷新的广播
		loginBroadcast = new BroadcastSender(getActivity());
		messageBroadcast = new ActionBroadcastHelper(getActivity());
		loginBroadcast.registerBroadcast(new AvatarUpdateReceiver(this));
		messageBroadcast.registerBroadcast(new LogoutReceiver(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.main_tab_state, null);  
		serverApi = new ServerApi(getActivity());
		registerReceivers();
		initMessageBadge();
		bindViews();
		refreshUserCard();
		bindClickListeners();
		return rootView;
	}

	private void initMessageBadge() {
		badgeView = (BadgeView) rootView.findViewById(R.id.message);
		badgeView.setVisibility(View.GONE);
		SettingInfoService.startService(getActivity());
		settingInfoBroadcast = new MessageBroadcastManager(getActivity());
		settingInfoBroadcast.registerListener(new MessageBadgeListener(this));
	}
	
	protected void bindViews() {
		
		avatarView	= (ImageView) rootView.findViewById(R.id.avatar);
		homePageLayout	= (LinearLayout) rootView.findViewById(R.id.homePageLayout);
		orderLayout	= (LinearLayout) rootView.findViewById(R.id.orderLayout);
		zanLayout	= (LinearLayout) rootView.findViewById(R.id.myZanLayout);
		walletLayout = (LinearLayout) rootView.findViewById(R.id.walletLayout);
		settingLayout = (LinearLayout) rootView.findViewById(R.id.settingLayout);
		messageLayout = (LinearLayout) rootView.findViewById(R.id.myMessageLayout);
		inviteLayout = (LinearLayout) rootView.findViewById(R.id.inviteLayout);
		detailLayout = (LinearLayout) rootView.findViewById(R.id.detailLayout);
		nameView = (TextView) rootView.findViewById(R.id.nick_name);
		jifenView = (TextView) rootView.findViewById(R.id.jifen);
		levelIcon = (ImageView) rootView.findViewById(R.id.level_icon);
	}

	
	protected void refreshUserCard() {
		// 刷新头像
		if(currentUser!=null){
			UiHelper.getImageFromServiceByImageLoader(currentUser.getThumb(), avatarView);
			// 刷新用户名
			nameView.setText(currentUser.getUsername());
			loadSettingInfo();
		}
	}

	final void loadSettingInfo() {
		new DataHandler(getActivity(),
				new SettingInfoLoader(this));
	}

	protected void showBadgeCount(int count) {
		// 显示badge的未读数量
		if (count > 0 && badgeView != null) {
			badgeView.setBadgePosition(2);
			badgeView.setText(count + "");
			badgeView.show();
		}
	}

	protected void bindClickListeners() {
		homePageLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		zanLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;
		if (id == R.id.orderLayout) {
			ActivityNavigator.ActivityGoToRightOther(getActivity(), CenterMyOrderActivity.class);
		} else if (id == R.id.myZanLayout) {
			ActivityNavigator.ActivityGoToRightOther(getActivity(),CenterMessageZanActivity.class);
		} else if (id == R.id.walletLayout) {
			ActivityNavigator.ActivityGoToRightOther(getActivity(),CenterMyWalletActivity.class);
		} else if (id == R.id.settingLayout) {
			ActivityNavigator.ActivityGoToRightOther(getActivity(),CenterSettingActivity.class);
		} else if (id == R.id.homePageLayout) {
			ActivityNavigator.ActivityGoToRightOther(getActivity(), CenterDetailActivity.class);
		} else if (id == R.id.myMessageLayout) {
			if (settingInfo != null) {
				intent = new Intent();
				intent.setClass(getActivity(), CenterMessageMainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("message", settingInfo);
				intent.putExtras(bundle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			}
		} else if (id == R.id.inviteLayout) {
			ActivityNavigator.ActivityGoToRightOther(getActivity(), CenterMyInviteListActivity.class);
		} else if (id == R.id.detailLayout) {
			intent = new Intent(getActivity(), CenterMyHomePageActivity.class);
			intent.putExtra("STEPIN_TYPE",ProfileViewType.MYSelf);
			intent.putExtra("ncid", currentUser.getUid());
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(avatarReceiver);
		avatarReceiver = null;
		loginBroadcast.unregisterBroadcast();
		messageBroadcast.unregisterBroadcast();
		if (settingInfoBroadcast != null) {
			settingInfoBroadcast.unregisterListener();
		}
		super.onDestroy();
	}
}
