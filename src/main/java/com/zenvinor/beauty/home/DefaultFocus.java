/*
 * Home-screen fragment that shows a header (banner gallery, piazza tag list, entry buttons) above
 * a list of ProjectPost items. onCreateView inflates the views and requests a fast login. Its
 * callback runs initData, which registers the broadcast and message listeners, wires the buttons
 * and starts location, and then loadData, which runs HomeLoadTask and BannerLoadTask in parallel.
 * Those tasks fill the package-visible lists that the adapters read, and call back into
 * setupPiazzaList, refreshUi and playEntranceAnimation.
 */
package com.zenvinor.beauty.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvinor.beauty.CenterMessageMainActivity;
import com.zenvinor.beauty.FocusActivity;
import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.PictureListAdapter;
import com.zenvinor.beauty.adapter.PostListAdapter;
import com.zenvinor.beauty.adapter.TagListAdapter;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.base.LoginUtils;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.broadcast.MessageBroadcastManager;
import com.zenvinor.beauty.database.ProvinceStore;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.diary.zan.HintHelper;
import com.zenvinor.beauty.model.PhotoItem;
import com.zenvinor.beauty.model.ProjectPost;
import com.zenvinor.beauty.model.SelectableColor;
import com.zenvinor.beauty.model.ShareInfo;
import com.zenvinor.beauty.model.TehuiBrief;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.nav.CityPrefs;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.widget.GalleryPoints;
import com.zenvinor.beauty.widget.OnePageGallery;

import java.util.ArrayList;
import java.util.List;

public class DefaultFocus extends Fragment implements View.OnClickListener {

	/**
	 * Static, so every instance shares it; releaseResources sets it to null.
	 */
	public static List<SelectableColor> userList = new ArrayList<SelectableColor>();
	/**
	 * Written by LocationReceiver. It stays null until a location fix resolves to a city that
	 * ProvinceStore knows.
	 */
	public static String cityName = null;

	private MessageBroadcastManager settingListenerManager;
	private BroadcastSender broadcastSender;

	View rootView;
	View headerView;

	/**
	 * Filled by BannerLoadTask and read by position in both the gallery adapter and
	 * BannerItemClickListener.
	 */
	List<TehuiBrief> bannerList = new ArrayList<TehuiBrief>();
	/**
	 * Backs the PostListAdapter of listView. onActivityResult updates entries in place by
	 * position.
	 */
	List<ProjectPost> realityList = new ArrayList<ProjectPost>();
	ListView listView;
	/**
	 * Filled by HomeLoadTask and shown in the header's piazza tag list.
	 */
	List<ShareInfo> piazzaList = new ArrayList<ShareInfo>();

	/**
	 * True when CityPrefs already held a location city before location started. In that case
	 * LocationReceiver does not overwrite the stored city.
	 */
	boolean cityLocated = false;

	LocationClient locationClient;
	/**
	 * Created along with the fragment, so startLocation registers this same listener object.
	 */
	private BDLocationListener locationListener = new LocationReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_default_focus, null);

		// The header and list must exist before the login callback runs initData, which reads
		// headerView.
		initHeaderAndList();
		setupTopButton();
		rootView.findViewById(R.id.setting_message_count_icon).setVisibility(
				View.GONE);

		// Data loading starts only after fast login finishes, inside FastLoginCallback.
		LoginUtils.getFastLogin(getActivity(), new FastLoginCallback(this));

		return rootView;
	}

	protected void initData() {
		new FocusManager(getActivity()).initFocusInMainActivity(headerView);
		broadcastSender = new BroadcastSender(getActivity());
		// The receiver reloads the home body without rebuilding the piazza adapter. onDestroyView
		// unregisters it.
		broadcastSender.registerBroadcast(new FocusReceiver(this));

		settingListenerManager = new MessageBroadcastManager(getActivity());
		settingListenerManager
				.registerListener(new SettingInfoListener2(this));

		setupLoginButton();
		setupFocusButton();
		checkLocationCity();
	}

	private void setupTopButton() {
		rootView.findViewById(R.id.zhi_entrance).setOnClickListener(new ZhiEntryClickListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reapplies focus state each time the fragment starts. headerView was already inflated in
		// onCreateView.
		new FocusManager(getActivity()).initFocusInMainActivity(headerView);
	}

	@Override
	public void onDestroyView() {
		// broadcastSender is still null if the view is destroyed before the fast-login callback
		// has run initData.
		if (broadcastSender != null) {
			broadcastSender.unregisterBroadcast();
		}
		super.onDestroyView();
	}

	private void checkLocationCity() {
		// Records whether a city was stored before location starts, so that a fresh fix does not
		// replace it.
		if (new CityPrefs(getActivity()).getLocationCity() != null) {
			cityLocated = true;
		}
		startLocation();
	}

	private void startLocation() {
		locationClient = new LocationClient(getActivity());
		LocationClientOption option = new LocationClientOption();
		// "all" asks the location SDK for address details, which LocationReceiver needs in order
		// to read getCity.
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		// The listener is registered before start. LocationReceiver stops the client once a fix
		// maps to a known city.
		locationClient.requestLocation();
	}

	private void setupFocusButton() {
		headerView.findViewById(R.id.btn_in_focus).setOnClickListener(this);
		((ImageView) headerView.findViewById(R.id.btn_focus_icon))	.setImageResource(R.drawable.in_new);
	}

	private void setupLoginButton() {
		rootView.findViewById(R.id.setting_message_click).setOnClickListener(
				this);
	}

	/**
	 * HomeLoadTask calls this on a full load only after piazzaList is filled, so the new adapter
	 * sees the data.
	 */
	final void setupPiazzaList() {
		ListView tagList = (ListView) headerView
				.findViewById(R.id.piazza_tag_list);
		tagList.setAdapter(new TagListAdapter(getActivity(), piazzaList));
		tagList.setOnItemClickListener(new DetailItemClickListener(this));
	}

	private void initHeaderAndList() {
		headerView = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_default_focus_header, null);
		listView = (ListView) rootView.findViewById(R.id.default_detail_list);
		// The header is added before setAdapter, so ListView wraps the PostListAdapter in a header
		// adapter. HomeLoadTask and onActivityResult unwrap it before notifying.
		listView.addHeaderView(headerView);
		listView.setAdapter(new PostListAdapter(getActivity(), realityList));
		BackTopHelper.initBackTop(getActivity(), rootView, listView,
				new BannerScrollListener(this));
	}

	/**
	 * 将ProjectPost对象转换为PhotoItem对象
	 * 
	 * @param post
	 */
	public static PhotoItem toDailyPicInfo(ProjectPost post) {
		// Copies fields one by one. Both imgurl and sImgUrl are set from the post's imgurl.
		PhotoItem dPicInfo = new PhotoItem();
		dPicInfo.setContent(post.getContent());
		dPicInfo.setDoctor(post.getDoctor());
		dPicInfo.setHospital(post.getHospital());
		dPicInfo.setImgurl(post.getImgurl());
		dPicInfo.setIsZan(post.getIsZan());
		dPicInfo.setItem_name(post.getItem_name());
		dPicInfo.setItem_price(post.getItem_price());
		dPicInfo.setNid(post.getNid());
		dPicInfo.setPointX(post.getPointX());
		dPicInfo.setPointY(post.getPointY());
		dPicInfo.setsImgUrl(post.getImgurl());
		dPicInfo.setTotal_comments(post.getTotal_comments());
		dPicInfo.setZanNum(post.getZanNum());
		return dPicInfo;
	}

	/**
	 * 将PhotoItem对象转换为ProjectPost对象
	 * 
	 * @param dPicInfo
	 */
	public static ProjectPost toMainListInfo(PhotoItem dPicInfo) {
		// The reverse copy leaves sImgUrl out, so a round trip keeps only imgurl.
		ProjectPost post = new ProjectPost();
		post.setContent(dPicInfo.getContent());
		post.setDoctor(dPicInfo.getDoctor());
		post.setHospital(dPicInfo.getHospital());
		post.setImgurl(dPicInfo.getImgurl());
		post.setIsZan(dPicInfo.getIsZan());
		post.setItem_name(dPicInfo.getItem_name());
		post.setItem_price(dPicInfo.getItem_price());
		post.setNid(dPicInfo.getNid());
		post.setPointX(dPicInfo.getPointX());
		post.setPointY(dPicInfo.getPointY());
		post.setTotal_comments(dPicInfo.getTotal_comments());
		post.setZanNum(dPicInfo.getZanNum());
		return post;
	}

	/**
	 * Runs on every refreshUi, that is after each BannerLoadTask, and installs a new adapter and
	 * click listener each time.
	 */
	private void setupBanner() {
		OnePageGallery bannerGallery = (OnePageGallery) headerView.findViewById(R.id.home_banner_gallery);
		bannerGallery.setAdapter(new PictureListAdapter(getActivity(), bannerList));
		bannerGallery.setAutoMove(3000);
		GalleryPoints banner_point = (GalleryPoints) headerView.findViewById(R.id.home_banner_point);
		banner_point.setGallery((Gallery)rootView.findViewById(R.id.home_banner_gallery), getResources().getDrawable(R.drawable.ic_point_select), getResources().getDrawable(R.drawable.ic_point_nor));
		bannerGallery.setOnItemClickListener(new BannerItemClickListener(this));
	}

	final void loadData() {
		// Both tasks run on the thread pool, so the banner and the home body load in parallel, and
		// either one may finish first.
		new HomeLoadTask(this, true).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
		new BannerLoadTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	/**
	 * Set to true by the first playEntranceAnimation call, so every later call plays the
	 * animation.
	 */
	private boolean animated = false;
	// Runs only on the second call, once both the banner and the home body have loaded.
	final void playEntranceAnimation() {
		if (!animated) {
			animated = true;
		} else {
			// Fades the list in and the pull-refresh placeholder out, then shows the hints.
			listView.startAnimation(new FadeInAnim().getAnim(listView));
			View swiperInfo = rootView.findViewById(R.id.frag_main_pull_refresh1);
			swiperInfo.startAnimation(new FadeOutAnim().getAnim(swiperInfo));
			HintHelper.setHint(getActivity());
		}
	}

	final void refreshUi() {
		setupBanner();
		playEntranceAnimation();
	}

	@Override
	public void onClick(View v) {
		// The focus button opens FocusActivity with the open/close transition. The message button
		// opens login when no user is signed in and the message center otherwise.
		if (v.getId() == R.id.btn_in_focus) {
			startActivity(new Intent(getActivity(), FocusActivity.class));
			getActivity().overridePendingTransition(R.anim.activity_open,
					R.anim.activity_close);
		} else if (v.getId() == R.id.setting_message_click) {
			if (AppState.currentUser == null) {
				ActivityNavigator.ActivityGoToRightOther(getActivity(),
						LoginActivity.class);
			} else {
				ActivityNavigator.ActivityGoToRightOther(getActivity(),
						CenterMessageMainActivity.class);
			}
		}
	}

	@Override
	public void onDestroy() {
		releaseResources();
		if (settingListenerManager != null)
			settingListenerManager.unregisterListener();
		super.onDestroy();

	}

	private void releaseResources() {
		// Closes the ProvinceStore singleton, which LocationReceiver also uses, and clears the
		// static userList before System.exit(0) ends the process.
		ProvinceStore.getInstance(getActivity()).close();
		userList = null;
		System.exit(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 999 with a signed-in user does nothing. Request 5 copies a returned PhotoItem's
		// like state and comment count onto the post at "position_1".
		if ((requestCode == 999 || requestCode == 999)
				&& AppState.currentUser != null) {

		} else if (requestCode == 5) {
			if (data != null) {
				int position = data.getIntExtra("position_1", -1);
				PhotoItem dPicInfo2 = (PhotoItem) data.getSerializableExtra("return");
				// Only isZan, zanNum and total_comments are copied back; the post's other fields
				// stay as they are.
				realityList.get(position).setIsZan(dPicInfo2.getIsZan());
				realityList.get(position).setZanNum(dPicInfo2.getZanNum());
				realityList.get(position).setTotal_comments(dPicInfo2.getTotal_comments());
				 // The list's adapter is the header wrapper created by addHeaderView, so the
				 // PostListAdapter is unwrapped before notifying.
				 BaseAdapter adapter = (BaseAdapter)((WrapperListAdapter) ((ListView) rootView.findViewById(R.id.default_detail_list)).getAdapter()).getWrappedAdapter();
				 adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
