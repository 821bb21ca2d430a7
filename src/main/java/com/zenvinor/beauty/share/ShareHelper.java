/*
 * Owns an activity's share panel and the page keypad shown inside it. init creates and initialises
 * the keypad, QQ, Weibo and WeChat helpers, and wires the panel's touch blocker, cancel button and
 * page button. It must therefore run before setMaxPage, share, shareDaily, getWeibo or getWeixin.
 * share and shareDaily both reset the keypad, bind the share buttons to the given content and
 * slide the panel in; the button listeners then carry that content to the chosen target.
 */
package com.zenvinor.beauty.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class ShareHelper {
	/**
	 * Created in init; package listeners such as ShowPageClickListener reach the keypad and the
	 * share helpers through these fields.
	 */
	PageNumberPad pageKeypad;
	QqShare qqShare;
	WeiboShare weiboShare;
	WeixinShare weixinShare;

	/**
	 * Every findViewById lookup goes through this activity, so its layout must contain share_root,
	 * share_panel and the keypad views, or the calls on the returned views fail.
	 */
	protected Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public void init() {
		init(null);
	}

	/**
	 * The listener may be null, and it reaches only the keypad's confirm button.
	 */
	public void init(PageSelectListener listener) {
		this.pageKeypad = new PageNumberPad(this.activity);
		this.pageKeypad.init(listener);
		this.qqShare = new QqShare(this.activity);
		this.qqShare.init();

		this.weiboShare = new WeiboShare(this.activity);
		this.weiboShare.init();

		this.weixinShare = new WeixinShare(this.activity);
		this.weixinShare.init();

		// 阻止分享内容区域的触摸事件，防止后面的内容响应触摸
		this.activity.findViewById(R.id.share_root).setOnTouchListener(
				new PanelTouchBlocker(this));
		this.activity.findViewById(R.id.share_cancel).setOnClickListener(
				new HidePanelClickListener(this));

		this.activity.findViewById(R.id.share_daily_page).setOnClickListener(
				new ShowPageClickListener(this));
	}

	public void setMaxPage(int max) {
		this.pageKeypad.setMaxPage(max);
	}

	/**
	 * Shares content by image address; the bound listeners receive useLocalBitmap false and no
	 * bitmap.
	 */
	public void share(String text, String imageUrl, String targetUrl,
			String shareUrl, boolean pageVisible) {
		showShare(text, imageUrl, targetUrl, shareUrl, false, null, pageVisible);
	}

	/**
	 * Shares an in-memory bitmap; imageUrl is passed as null and useLocalBitmap as true.
	 */
	public void shareDaily(String text, Bitmap bitmap, String targetUrl,
			String shareUrl, boolean pageVisible) {
		showShare(text, null, targetUrl, shareUrl, true, bitmap, pageVisible);
	}

	private void showShare(String text, String imageUrl, String targetUrl,
			String shareUrl, boolean useLocalBitmap, Bitmap bitmap,
			boolean pageVisible) {
		View panelView = this.activity.findViewById(R.id.share_panel);

		// Each opening hides the keypad and clears the typed page, so a number from an earlier
		// share is not carried over.
		this.activity.findViewById(R.id.page_keypad).setVisibility(View.GONE);
		((TextView) this.activity.findViewById(R.id.et_page_input)).setText("");

		// Rebinding replaces the listeners set by any earlier call, so each button always carries
		// the latest content.
		bindShareButtons(text, imageUrl, targetUrl, shareUrl, useLocalBitmap,
				bitmap, panelView);
		// pageVisible controls only whether the share_page_bar row is shown.
		if (pageVisible) {
			panelView.findViewById(R.id.share_page_bar).setVisibility(
					View.VISIBLE);
		} else {
			panelView.findViewById(R.id.share_page_bar).setVisibility(
					View.GONE);
		}
		panelView.startAnimation(createEnterAnimation());
	}

	/**
	 * Makes share_root visible as a side effect, before the panel slides up from one own height
	 * below. showShare relies on this call, since it never shows the root otherwise.
	 */
	private Animation createEnterAnimation() {
		this.activity.findViewById(R.id.share_root).setVisibility(
				View.VISIBLE);
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 1F,
				TranslateAnimation.RELATIVE_TO_SELF, 0F);
		anim.setDuration(300);
		return anim;
	}

	/**
	 * Slides the panel down by its own height over 300 ms; the animation's events go to a
	 * HidePanelAnimationListener that is given this helper.
	 */
	Animation createExitAnimation() {
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 1F);
		anim.setDuration(300);
		anim.setAnimationListener(new HidePanelAnimationListener(this));
		return anim;
	}

	/**
	 * Protected so a subclass can bind its own buttons; each of the four buttons gets a separate
	 * listener that holds the same content.
	 */
	protected void bindShareButtons(String text, String imageUrl,
			String targetUrl, String shareUrl, boolean useLocalBitmap,
			Bitmap bitmap, View panelView) {
		panelView.findViewById(R.id.share_to_qq).setOnClickListener(
				new QqShareClickListener(this, panelView, text, imageUrl,
						targetUrl, shareUrl, useLocalBitmap, bitmap));
		panelView
				.findViewById(R.id.share_to_local)
				.setOnClickListener(
						new SaveAndShareClickListener(this, panelView, text,
								imageUrl, targetUrl, shareUrl, useLocalBitmap,
								bitmap));

		/**
		 * 分享weixin
		 */
		panelView.findViewById(R.id.share_to_weixin).setOnClickListener(
				new WeixinShareClickListener(this, panelView, text, imageUrl,
						targetUrl, shareUrl, useLocalBitmap, bitmap));
		panelView.findViewById(R.id.share_to_timeline).setOnClickListener(
				new WeixinTimelineClickListener(this, panelView, text,
						imageUrl, targetUrl, shareUrl, useLocalBitmap, bitmap));

	}

	/**
	 * Valid only after init has created weiboShare; the same holds for getWeixin and weixinShare.
	 */
	public IWeiboShareAPI getWeibo() {
		return this.weiboShare.getWeibo();
	}

	public IWXAPI getWeixin() {
		return this.weixinShare.getWeixin();
	}

}
