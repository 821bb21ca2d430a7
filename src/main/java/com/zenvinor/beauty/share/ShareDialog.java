/*
 * Builds and runs a full-screen share sheet. The constructor inflates the layout, creates and
 * initialises the QqShare, WeiboShare and WeixinShare helpers, and wires the close listeners, so
 * every view exists before any share call. Callers then use share or shareDaily, which binds fresh
 * listeners carrying the content to the four option buttons, shows or hides the extra button row,
 * and slides the options panel in. When the dialog is shown, its show listener makes the sliding
 * panel visible and runs animatePanel.
 */
package com.zenvinor.beauty.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.dialog.DialogEffect;
import com.zenvinor.beauty.widget.effects.animator.AnimatorEffect;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 用于显示分享界面 初始化等操作
 */
public class ShareDialog extends Dialog implements DialogInterface {
	protected Activity activity;
	View panelView;
	QqShare weiboHelper;
	WeiboShare weiboManager;
	WeixinShare weixinManager;
	private LinearLayout extraPanel;
	/**
	 * Panel that DialogTouchBlocker guards; it is made visible on show and before the slide-in,
	 * and animatePanel runs its effect on it.
	 */
	LinearLayout slidePanel;
	/**
	 * Container of the share options; the 300 ms slide-in runs on this view.
	 */
	LinearLayout optionsPanel;
	private TextView cancelText;
	private LinearLayout weiboButton;
	private LinearLayout weixinButton;
	private LinearLayout timelineButton;
	private LinearLayout saveButton;

	public ShareDialog(Activity activity) {
		// The NoTitleNoFrameDialog style is applied, and init runs here so every view field is set
		// before onCreate, show or any share call.
		super(activity, R.style.NoTitleNoFrameDialog);
		this.activity = activity;
		init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// MATCH_PARENT for both height and width, so the dialog window fills the screen.
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		// The edited params must be written back with setAttributes for the window to take the new
		// size.
		this.getWindow().setAttributes(params);
	}

	public void init() {
		View layout = View.inflate(activity, R.layout.share_dialog_layout, null);

		RelativeLayout bgTouchPanel = (RelativeLayout) layout
				.findViewById(R.id.share_bg);
		slidePanel = (LinearLayout) layout
				.findViewById(R.id.share_panel);
		cancelText = (TextView) layout
				.findViewById(R.id.share_cancel);

		optionsPanel = (LinearLayout) layout.findViewById(R.id.share);
		weiboButton = (LinearLayout) layout
				.findViewById(R.id.share_weibo);
		weixinButton = (LinearLayout) layout
				.findViewById(R.id.share_weixin);
		timelineButton = (LinearLayout) layout
				.findViewById(R.id.share_timeline);
		saveButton = (LinearLayout) layout.findViewById(R.id.share_save);

		extraPanel = (LinearLayout) layout.findViewById(R.id.share_buttons);

		weiboHelper = new QqShare(activity);
		weiboHelper.init();

		weiboManager = new WeiboShare(activity);
		weiboManager.init();

		weixinManager = new WeixinShare(activity);
		weixinManager.init();

		// Touches on the sliding panel are consumed here, while taps on the cancel text and on
		// bgTouchPanel dismiss the dialog.
		slidePanel.setOnTouchListener(new DialogTouchBlocker(this));
		cancelText.setOnClickListener(new CancelClickListener(this));

		// The layout becomes the dialog content only after the lookups and listeners above, which
		// all work on the inflated tree directly.
		setContentView(layout);

		// The show listener fires on every show, making slidePanel visible and running the 400 ms
		// RotateBottom effect.
		setOnShowListener(new DialogShowAnimationListener(this));
		bgTouchPanel.setOnClickListener(new DialogBackgroundClickListener(this));
	}

	final void animatePanel(DialogEffect effect) {
		AnimatorEffect animatorEffect = effect.getAnimator();
		// Math.abs(400) is just 400, so every effect passed in runs for 400 ms on slidePanel.
		animatorEffect.setDuration(Math.abs(400));
		animatorEffect.start(slidePanel);
	}

	public void share(String title, String text, String imageUrl,
                      String link, boolean flag) {
		// Plain share: text is passed, there is no bitmap, and shareDaily is false.
		shareInternal(title, text, imageUrl, link, false, null, flag);
	}

	public void shareDaily(String title, Bitmap bitmap, String imageUrl,
                           String link, boolean flag) {
		// Daily share: text is null, and the given bitmap goes to every option listener with
		// shareDaily set to true.
		shareInternal(title, null, imageUrl, link, true, bitmap, flag);
	}

	private void shareInternal(String title, String text, String imageUrl,
			String link, boolean shareDaily, Bitmap bitmap, boolean flag) {
		// Listeners are replaced on each call, so each button shares only the content of the
		// latest call.
		bindOptionClicks(title, text, imageUrl, link, shareDaily, bitmap, panelView);
		// flag only decides whether the extra button row is shown (VISIBLE) or removed from the
		// layout (GONE).
		if (flag) {
			extraPanel.setVisibility(View.VISIBLE);
		} else {
			extraPanel.setVisibility(View.GONE);
		}
		// createSlideInAnimation also sets slidePanel visible before the options panel starts
		// sliding.
		optionsPanel.startAnimation(createSlideInAnimation());
	}

	private Animation createSlideInAnimation() {
		slidePanel.setVisibility(View.VISIBLE);
		// A from-Y of 1.0 relative to self starts the view one full height of its own below its
		// laid-out place and moves it to 0. For example, a 200 px tall panel starts 200 px lower
		// and slides up over 300 ms.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
				Animation.RELATIVE_TO_SELF, 0.0F);
		anim.setDuration(300L);
		return anim;
	}

	final Animation createSlideOutAnimation() {
		// This is the reverse of the slide-in, moving from 0 down to one height of its own over
		// 300 ms; HideAnimationEndListener is attached to act when it ends.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 1.0F);
		anim.setDuration(300L);
		anim.setAnimationListener(new HideAnimationEndListener(this));
		return anim;
	}

	protected void bindOptionClicks(String title, String text, String imageUrl,
			String link, boolean shareDaily, Bitmap bitmap, View panelView) {
		// Each option gets its own listener type, and all four carry the same title, text,
		// imageUrl, link, shareDaily and bitmap.
		weiboButton.setOnClickListener(new ShareItemClickListener(this, title,
				text, imageUrl, link, shareDaily, bitmap));
		weixinButton.setOnClickListener(new WeixinSessionShareClick(this,
				title, text, imageUrl, link, shareDaily, bitmap));
		timelineButton.setOnClickListener(new WeixinTimelineShareClick(this,
				title, text, imageUrl, link, shareDaily, bitmap));
		saveButton.setOnClickListener(new WeiboShareClick(this, title,
				text, imageUrl, link, shareDaily, bitmap));
	}

	public IWeiboShareAPI getWeibo() {
		// Returns what the WeiboShare helper, created and initialised in init, gives back.
		return this.weiboManager.getWeibo();
	}

	public IWXAPI getWeixin() {
		return this.weixinManager.getWeixin();
	}

	@Override
	public void show() {
		// Only calls through to Dialog.show; the show listener set in init then runs the panel
		// effect.
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
