/*
 * Static helpers shared by the app's screens: list and grid styling, pull-to-refresh bookkeeping,
 * animated adapter wrapping, image loading, star ratings, CustomDialog and AlertDialog builders,
 * preference storage, sharing and a few navigation utilities. The pull-to-refresh helpers work as
 * a pair: initAdapter wraps and installs the adapter on first load, and notifyDataChange refreshes
 * it later. Both end the refresh and set whether more data exists. Three static fields are shared
 * by every caller: one ImageLoader, one date format for refresh labels and one DelayHandler for
 * the delayed update dialog.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.daimajia.swipe.SwipeLayout;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.update.VersionUtils;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.nav.PreferenceUtils;
import com.zenvinor.beauty.share.ShareDialog;
import com.zenvinor.beauty.share.ShareHelper;
import com.zenvinor.beauty.widget.dialog.CustomDialog;
import com.zenvinor.beauty.widget.dialog.DialogEffect;
import com.zenvinor.beauty.widget.folderlayout.DelayHandler;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshGridView;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UiHelper {

	/**
	 * ImageLoader.getInstance() gives the library-wide singleton, fetched once at class load. The
	 * loader must be initialised with a configuration before any displayImage call below, or the
	 * library throws.
	 */
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Formats refresh labels as month-day and 24-hour time, without a year. SimpleDateFormat holds
	 * mutable state and is not thread-safe, and this one instance is shared by every formatTime
	 * call.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	/**
	 * Used only by getUpdateDialog, to post the update dialog with a delay.
	 */
	private static DelayHandler folderHandler = new DelayHandler();

	/**
	 * Styles a plain list: a transparent cache hint so the scrolling cache does not paint over a
	 * custom background, no divider, no fading edges, a visible scrollbar and 4 raw pixels of
	 * padding on each side.
	 */
	public static void setListViewAttribute(Context context, ListView listView) {
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setDividerHeight(2);
		listView.setDivider(null);
		listView.setFadingEdgeLength(0);
		listView.setFastScrollEnabled(false);
		listView.setVerticalScrollBarEnabled(true);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setPadding(4, 4, 4, 4);
	}

	/**
	 * Unlike setListViewAttribute, leaves divider and padding untouched and hides the vertical
	 * scrollbar.
	 */
	public static void setListViewAttributeWithLine(Context context,
			ListView listView) {
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setFadingEdgeLength(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
	}

	/**
	 * Always lays the grid out in two columns.
	 */
	public static void setGridViewAttribute(Context context, GridView gridView) {
		gridView.setCacheColorHint(Color.parseColor("#00000000"));
		gridView.setFadingEdgeLength(0);
		gridView.setFastScrollEnabled(false);
		gridView.setVerticalScrollBarEnabled(true);
		gridView.setNumColumns(2);
		gridView.setFastScrollAlwaysVisible(false);
	}

	/**
	 * Turns pull-up loading off and scroll loading on, then stamps the label with the current
	 * time.
	 */
	public static void setPTRListViewAttribute(PullToRefreshListView listView) {
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		setPTRLastUpdatedTime(listView);
	}

	public static void setPTRGridViewAttribute(PullToRefreshGridView gridView) {
		gridView.setPullLoadEnabled(false);
		gridView.setScrollLoadEnabled(true);
		setPTRLastUpdatedTime(gridView);
	}

	public static void setListViewGoogleCardEffectAdapter(
			BaseAdapter baseadapter, ListView listView) {

		// The wrapper animates items in from the bottom, the first after a 200 ms delay, and it is
		// given the list before it becomes that list's adapter.
		SwingBottomInAnimationAdapter googleCardsAdapter = new SwingBottomInAnimationAdapter(
				baseadapter);
		googleCardsAdapter.setInitialDelayMillis(200);
		googleCardsAdapter.setAbsListView(listView);
		listView.setAdapter(googleCardsAdapter);
	}

	public static void setGridViewGoogleCardEffectAdapter(
			BaseAdapter baseadapter, GridView gridView) {

		SwingBottomInAnimationAdapter googleCardsAdapter = new SwingBottomInAnimationAdapter(
				baseadapter);
		googleCardsAdapter.setInitialDelayMillis(200);
		googleCardsAdapter.setAbsListView(gridView);
		gridView.setAdapter(googleCardsAdapter);
	}

	/**
	 * For the first load: installs the animated wrapper, ends any running refresh, stamps the
	 * refresh time and tells the view whether more pages exist.
	 */
	public static void initAdapter(boolean hasmoredate, Context context,
			BaseAdapter baseadapter, ListView listView,
			PullToRefreshListView pullToRefreshListView) {
		setListViewGoogleCardEffectAdapter(baseadapter, listView);
		// 加载完成
		UiHelper.setPTRRefreshComplete(pullToRefreshListView);
		// 加载更新时间
		UiHelper.setPTRLastUpdatedTime(pullToRefreshListView);
		pullToRefreshListView.setHasMoreData(hasmoredate);
	}

	public static void initAdapter(boolean hasmoredate, Context context,
			BaseAdapter baseadapter, GridView gridView,
			PullToRefreshGridView pullToRefreshGridView) {
		setGridViewGoogleCardEffectAdapter(baseadapter, gridView);
		// 加载完成
		UiHelper.setPTRRefreshComplete(pullToRefreshGridView);
		// 加载更新时间
		UiHelper.setPTRLastUpdatedTime(pullToRefreshGridView);
		pullToRefreshGridView.setHasMoreData(hasmoredate);
	}

	/**
	 * For later loads the installed adapter is reused and only the data change is announced, so
	 * the last-updated label keeps its old time.
	 */
	public static void notifyDataChange(boolean hasmoredate,
			BaseAdapter baseadapter, PullToRefreshListView pullToRefreshListView) {

		baseadapter.notifyDataSetChanged();
		UiHelper.setPTRRefreshComplete(pullToRefreshListView);
		pullToRefreshListView.setHasMoreData(hasmoredate);
	}

	public static void notifyDataChange(boolean hasmoredate,
			BaseAdapter baseadapter, PullToRefreshGridView pullToRefreshGridView) {
		baseadapter.notifyDataSetChanged();
		UiHelper.setPTRRefreshComplete(pullToRefreshGridView);
		pullToRefreshGridView.setHasMoreData(hasmoredate);
	}

	/**
	 * Ends both the pull-down and the pull-up state, so whichever gesture started the load is
	 * closed.
	 */
	public static void setPTRRefreshComplete(PullToRefreshListView listView) {
		listView.onPullDownRefreshComplete();
		listView.onPullUpRefreshComplete();
	}

	public static void setPTRRefreshComplete(PullToRefreshGridView gridView) {
		gridView.onPullDownRefreshComplete();
		gridView.onPullUpRefreshComplete();
	}

	public static void setPTRLastUpdatedTime(PullToRefreshListView listView) {
		listView.setLastUpdatedLabel(formatTime(System.currentTimeMillis()));
	}

	public static void setPTRLastUpdatedTime(PullToRefreshGridView gridView) {
		gridView.setLastUpdatedLabel(formatTime(System.currentTimeMillis()));
	}

	private static String formatTime(long timestamp) {
		// A zero timestamp gives an empty label; the callers here pass System.currentTimeMillis().
		return 0 == timestamp ? "" : dateFormat.format(new Date(timestamp));
	}

	/**
	 * 用ImageLoader把网络图片显示到imageview
	 * 
	 * @param imageurl照片在服务器的url
	 * @param imageview需要显示的imageview
	 */
	public static void getImageFromServiceByImageWUTUType(String imageurl,
			ImageView imageview, Enum pTYPE) {
		// 尺寸类型目前不影响加载
		if (pTYPE == ImageSizeType.Image_Big_C || pTYPE != ImageSizeType.Image_Big_Z) {
		}

		// Shows image_default while loading, for an empty URI and on failure. RGB_565 uses 2 bytes
		// per pixel instead of 4, images are cached in memory and on disc, and decoding subsamples
		// by an integer factor.
		DisplayImageOptions options;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default)
				.showImageForEmptyUri(R.drawable.image_default)
				.showImageOnFail(R.drawable.image_default)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

		// displayImage loads asynchronously and is given no listener, so nothing is told when the
		// image arrives.
		imageLoader.displayImage(imageurl, imageview, options, null);
	}

	/**
	 * 用ImageLoader把网络图片显示到imageview
	 * 
	 * @param imageurl照片在服务器的url
	 * @param imageview需要显示的imageview
	 */
	public static void getImageFromServiceByImageLoader(String imageurl,
			ImageView imageview) {

		// Same options as getImageFromServiceByImageWUTUType.
		DisplayImageOptions options;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default)
				.showImageForEmptyUri(R.drawable.image_default)
				.showImageOnFail(R.drawable.image_default)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		imageLoader.displayImage(imageurl, imageview, options, null);

	}

	/**
	 * 显示聊天图片，本地文件加上file://前缀
	 * 
	 * @param path
	 *            图片地址
	 * @param imageview
	 *            需要显示的imageview
	 */
	public static void getImageForChatFile(String path, ImageView imageview,
			Boolean isSdCard) {

		String imageUri = isSdCard ? "file://" + path : path;

		DisplayImageOptions options;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default)
				.showImageForEmptyUri(R.drawable.image_default)
				.showImageOnFail(R.drawable.image_default)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		imageLoader.displayImage(imageUri, imageview, options, null);

	}

	/**
	 * 设置星级
	 * 
	 * @param star1
	 * @param star2
	 * @param star3
	 * @param star4
	 * @param star5
	 */
	public static void setStarByGrade(Boolean isPressActive, String grade,
			ImageView star1, ImageView star2, ImageView star3, ImageView star4,
			ImageView star5) {
		// The pair of drawables is chosen by isPressActive, which is unboxed and must not be null.
		int pStarRid, pJustStarRid;

		if (isPressActive) {
			pStarRid = R.drawable.star;
			pJustStarRid = R.drawable.justtakestar;
		} else {
			pStarRid = R.drawable.staruncheck;
			pJustStarRid = R.drawable.justtakestaruncheck;
		}

		// A null or empty grade changes no image; a non-numeric grade throws
		// NumberFormatException.
		if (grade != null && !"".equals(grade)) {

			// Ten points per star: star n gets pStarRid when the grade is at least 10 × n,
			// otherwise pJustStarRid. Example: "35" gives stars 1 to 3 pStarRid and stars 4 and 5
			// pJustStarRid.
			int itemStar = Integer.valueOf(grade);
			if (itemStar >= 50) {
				star5.setImageResource(pStarRid);
			} else {
				star5.setImageResource(pJustStarRid);
			}
			if (itemStar >= 40) {
				star4.setImageResource(pStarRid);
			} else {
				star4.setImageResource(pJustStarRid);
			}
			if (itemStar >= 30) {
				star3.setImageResource(pStarRid);
			} else {
				star3.setImageResource(pJustStarRid);
			}
			if (itemStar >= 20) {
				star2.setImageResource(pStarRid);
			} else {
				star2.setImageResource(pJustStarRid);
			}
			if (itemStar >= 10) {
				star1.setImageResource(pStarRid);
			} else {
				star1.setImageResource(pJustStarRid);
			}

		}
	}

	/**
	 * abandon AlertDialog in UI
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 * @param okcallback
	 */
	public static void setAlertDialog(Context context, String title,
			String msg, ConfirmCallback okcallback) {
		AlertDialog.Builder alertBuilder = null;
		// The themed constructor exists only from API 11, the first level above GINGERBREAD_MR1,
		// so older systems use the plain one.
		if (VersionUtils.getSDKIntNum() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			alertBuilder = new AlertDialog.Builder(context,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			alertBuilder = new AlertDialog.Builder(context);
		}
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(msg);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		alertBuilder.setCancelable(false);
		alertBuilder.setPositiveButton("确定", new ConfirmClickListener(
				okcallback));
		alertBuilder.setNegativeButton("取消", new DialogDismissClickListener());
		alertBuilder.create().show();
	}

	/**
	 * <p>
	 * only one button dialog
	 * </p>
	 * abandon AlertDialog in UI
	 * 
	 * @param activity
	 * @param title
	 * @param msg
	 * @param okCallback
	 */
	public static void getCustomEffectDialogOneButton(Activity activity,
			String title, String msg, Boolean isbackcanel,
			ConfirmCallback okCallback) {
		KeyboardUtils.hideMethod(activity);
		CustomDialog dialog = CustomDialog.getInstance(activity, isbackcanel);
		// The button listener receives both the callback and this dialog. SendSmsTask passes a
		// null okCallback, so in that case the listener holds no callback.
		dialog.withTitle(title).withMessage(msg)
				.withEffect(DialogEffect.RotateBottom).withDuration(500)
				.isCancelableOnTouchOutside(true).withButton1Text("知道了")
				.setButton1Click(new ConfirmDismissClickListener(okCallback,
						dialog)).show();

	}

	/**
	 * <p>
	 * interface one button is the confirm interface and cancel automatic
	 * </p>
	 * <p>
	 * two button dialog
	 * </p>
	 * abandon AlertDialog in UI
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 * @param okCallback
	 */
	public static void getCustomEffectDialogTwoButton(Context context,
			String title, String msg, Boolean isbackcanel,
			ConfirmCallback okCallback) {
		CustomDialog dialog = CustomDialog.getInstance(context, isbackcanel);
		// Button 1 is the cancel button and button 2 the confirm button, and each gets its own
		// listener built around this dialog.
		dialog.withTitle(title).withMessage(msg)
				.withEffect(DialogEffect.RotateBottom).withButton1Text("取消")
				.withButton2Text("确定").withDuration(500)
				.isCancelableOnTouchOutside(true)
				.setButton1Click(new DialogDismissOnClickListener(dialog))
				.setButton2Click(new ConfirmDelayedDismissListener(okCallback,dialog)).show();

	}

	/**
	 * two button dialog
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 * @param okCallback
	 * @param cancelCallback
	 */
	public static void getCustomEffectDialogTwoButtonTwoInter(Context context,
			String title, String msg, Boolean isbackcanel,
			ConfirmCallback okCallback, CancelCallback cancelCallback) {
		CustomDialog dialog;
		dialog = CustomDialog.getInstance(context, isbackcanel);
		// Like getCustomEffectDialogTwoButton, except that the cancel button also carries a
		// CancelCallback.
		dialog.withTitle(title).withMessage(msg)
				.withEffect(DialogEffect.RotateBottom).withButton1Text("取消")
				.withButton2Text("确定").withDuration(500)
				.isCancelableOnTouchOutside(true)
				.setButton1Click(
						new CancelDelayedDismissListener(cancelCallback, dialog))
				.setButton2Click(
						new ConfirmQuickDismissListener(okCallback,dialog)).show();

	}

	/**
	 * <p>
	 * custome dialog
	 * </p>
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 * @param layoutResid
	 * @param okCallback
	 */
	public static void getCustomEffectDialogTwoButtonWithLayout(Context context,
			String title, String msg, Boolean isbackcanel, int layoutResid,
			ConfirmCallback okCallback) {
		CustomDialog dialog = CustomDialog.getInstance(context, isbackcanel);
		// Same two-button layout as getCustomEffectDialogTwoButton, with layoutResid and the
		// context passed to setCustomView.
		dialog.withTitle(title).withMessage(msg)
				.withEffect(DialogEffect.RotateBottom)
				.setCustomView(layoutResid, context)
				.isCancelableOnTouchOutside(true).withButton1Text("取消")
				.withButton2Text("确定").withDuration(500)
				.setButton1Click(new DialogCloseOnClickListener(dialog))
				.setButton2Click(new OkDelayedDismissListener(okCallback,dialog)).show();
	}

	/**
	 * 把文件描述写到SharedPreferences中去
	 * 
	 * @param context
	 * @param map
	 */
	public static void setSpWithoutAES(final Context context,
			HashMap<String, String> map) {
		// Writes the map through PreferenceUtils.setData, without the encoding that setSP applies.
		PreferenceUtils ru = new PreferenceUtils(context);
		ru.setData(map);
	}

	/**
	 * 把文件描述写到SharedPreferences中去
	 * 
	 * @param context
	 * @param map
	 */
	public static void setSP(final Context context, HashMap<String, String> map) {
		PreferenceUtils ru = new PreferenceUtils(context);
		ru.setDataWithAESCode(map); // 使用AES加密
	}

	/**
	 * 从SharedPreferences中取数据
	 */
	public static String getSP(Context context, String sp_nick_name) {
		PreferenceUtils ru = new PreferenceUtils(context);
		// Reads one key through PreferenceUtils.getDataWithDESCode; FastLoginTask uses this for
		// the saved username and password.
		String nick_name = ru.getDataWithDESCode(sp_nick_name);
		return nick_name;
	}

	/**
	 * 把登录信息序列化存储到SharedPreferences
	 */
	@SuppressWarnings("unchecked")
	public static void setClazzSP(final Context context) {
		PreferenceUtils ru = new PreferenceUtils(context);
		// Stores AppState.currentUser under the fixed key "info"; pass "info" to getClazzSP to
		// read it back.
		ru.setObject("info", AppState.currentUser);
	}

	/**
	 * 从SharedPreferences反序列化读取登录信息
	 */
	@SuppressWarnings("unchecked")
	public static Object getClazzSP(Context context, String key) {
		PreferenceUtils ru = new PreferenceUtils(context);
		Object loginSession = null;
		// Whatever key is given, the stored object is read back as a LoginSession.
		loginSession = ru.getObject(key, LoginSession.class);
		return loginSession;
	}

	/**
	 * using when you need to call phone number
	 * 
	 * @param phonenumber
	 * @param activity
	 */
	public static void getCustomEffectPhoneDialog(Context activity,
			String phonenumber) {
		// Passes false to getInstance and, unlike the other dialogs here, sets no duration or
		// outside-touch option.
		CustomDialog dialog = CustomDialog.getInstance(activity, false);
		// The number is concatenated into the message: for example, "123" gives "现在就拨打电话123咨询".
		dialog.withTitle("电话咨询")
				.withMessage("现在就拨打电话" + phonenumber + "咨询")
				.withEffect(DialogEffect.RotateBottom).withButton1Text("取消")
				.withButton2Text("确定")
				.setButton1Click(new DismissClickListener(dialog))
				.setButton2Click(
						new ClickCallPhoneListener(phonenumber, activity,dialog))
				.show();
	}

	/**
	 * 有更新时延迟弹出升级对话框
	 */
	public static void getUpdateDialog(Context activity1, Activity activity) {
		if (AppConstants.enabledFlag) {// 这个标志用于控制是否，需要更新
			// Posting with a 200 ms delay lets the caller's current call return before
			// ShowUpdateDialogRunnable runs with both contexts.
			folderHandler.postDelayed(
					new ShowUpdateDialogRunnable(activity1, activity), 200);
		}
	}

	/**
	 * Scroll list to bottom
	 * 
	 * @param listView
	 *            List need to be scrolled
	 * @param adapter
	 *            ListAdapter of the listview
	 */
	public static void scrollToBottom(final ListView listView,
			BaseAdapter adapter, DelayHandler mHandler) {
		// Example: with items 0 to 5 visible out of 20, 5 - 0 = 5 is at most 20, so stacking from
		// the bottom is turned off.
		if (listView.getLastVisiblePosition()
				- listView.getFirstVisiblePosition() <= listView.getCount()) {
			listView.setStackFromBottom(false);
		} else {
			listView.setStackFromBottom(true);
		}
		// The data change is announced before the scroll is posted, so the scroll, 300 ms later on
		// mHandler, runs after the change.
		adapter.notifyDataSetChanged();

		mHandler.postDelayed(new ScrollToBottomRunnable(listView, mHandler),
				300);
	}

	/**
	 * 选择合适的APP分享软件
	 * 
	 * @param string
	 * @param activity
	 */
	public static void getShareApp(String string, Context activity) {
		// Sends plain text through ACTION_SEND without a chooser; if no installed app handles it,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, string);
		activity.startActivity(intent);
	}

	/**
	 * @param subject
	 * @param text
	 * @param imageUrl
	 * @param url
	 * @param activity
	 */
	public static void getMyShareAppDialog(final Activity activity,
			String subject, String text, String imageUrl, String url) {
		// The content is set with share before the dialog is shown; touches outside the shown
		// dialog then cancel it.
		ShareDialog shareDialog = new ShareDialog(activity);
		shareDialog.share(subject, text, imageUrl, url, false);
		shareDialog.show();
		shareDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * @param subject
	 * @param text
	 * @param imageUrl
	 * @param url
	 * @param activity
	 */
	public static void getMyShareAppForActivity(final Activity activity,
			String subject, String text, String imageUrl, String url) {
		
		ShareHelper shareHelper = new ShareHelper(activity);
		// init runs on the helper before share is called.
		shareHelper.init();
		shareHelper.share(subject, text, imageUrl, url, false);
	}

	/**
	 * 设置background anim
	 * 
	 * @param id
	 * @param mContext
	 */
	public static void setBackDrawableAPI(Context mContext, ImageView iv, int id) {
		// setBackground exists only from API 16 (JELLY_BEAN), so older systems use the deprecated
		// setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			iv.setBackground(mContext.getResources().getDrawable(id));
		} else {
			iv.setBackgroundDrawable(mContext.getResources().getDrawable(id));
		}
	}

	/**
	 * 设置动画为back运动
	 * 
	 * @param mView
	 * @param pViewColor
	 * @return
	 */
	public static SwipeLayout setSwipeLayoutAnim(View mView, int pViewColor) {
		// mView must contain views with the ids swipe_layout and list_mv_item_bg_iv, of these
		// types, or the cast or the listener call fails.
		SwipeLayout swipeLayout = (SwipeLayout) mView
				.findViewById(R.id.swipe_layout);
		ImageView iv = (ImageView) mView.findViewById(R.id.list_mv_item_bg_iv);
		// The background image view is handed to SwipeOpenListener, which is registered for this
		// layout's swipe events.
		swipeLayout.addSwipeListener(new SwipeOpenListener(iv));
		return swipeLayout;
	}
	
	public static void closeAPP(Activity activity){
		// System.exit ends the whole process at once, so lifecycle callbacks that finish would
		// trigger may never run.
		activity.finish();
		System.exit(0);
		}
	
	
}
