/*
 * Sends share requests to QQ through the Tencent SDK. init must run before share: it creates the
 * Tencent instance and loads the saved openid, access token and expiry from shared preferences
 * through UiHelper. Each share call stores its arguments in fields and then builds a Bundle of
 * parameters for Tencent.shareToQQ. QqShareListener reports the outcome as a toast.
 */
package com.zenvinor.beauty.share;

import android.app.Activity;
import android.os.Bundle;

import com.zenvinor.beauty.base.UiHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqShare {
	Activity activity;
	private String title;
	private String imageUrl;
	private String targetUrl;
	private String summary;
	private Tencent tencent = null;
	/**
	 * A single listener instance is reused for every share request made by this object.
	 */
	private IUiListener listener = new QqShareListener(this);

	public QqShare(Activity activity) {
		this.activity = activity;
	}

	public void init() {
		initTencent();
	}

	public void share(String title, String imageUrl, String targetUrl,
			String summary) {
		// This four-argument form treats the image as a remote address, passing isLocal false.
		share(title, imageUrl, targetUrl, summary, false);
	}

	public void share(String title, String imageUrl, String targetUrl,
			String summary, boolean isLocal) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.targetUrl = targetUrl;
		this.summary = summary;
		shareToQq(title, imageUrl, targetUrl, summary, isLocal);
	}

	/**
	 * 腾讯认证初始化
	 */
	private void initTencent() {
		// The three stored values come from the preference keys sp_openid, sp_access_token and
		// sp_expires_in; the expiry is passed on as a string.
		String expires_in = UiHelper.getSP(this.activity, "sp_expires_in");

		this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				this.activity);
		this.tencent
				.setOpenId(UiHelper.getSP(this.activity, "sp_openid"));
		this.tencent.setAccessToken(
				UiHelper.getSP(this.activity, "sp_access_token"),
				expires_in);

	}

	/**
	 * qq分享
	 */
	private void shareToQq(String titles, String imageUrl, String targetUrl,
			String summary, boolean isLocal) {
		final Bundle params = new Bundle();
		// Every share is sent with the same fixed request type 1 under the keys the Tencent SDK
		// reads.
		params.putInt("req_type", 1);
		params.putString("title", titles);
		params.putString("summary", titles);
		// 最后一个链接参数为空时使用默认地址
		if (summary != null) {
			params.putString("targetUrl", summary);
		} else {
			params.putString("targetUrl",
					"http://www.app.example");
		}
		// A non-null image goes under imageLocalUrl when isLocal is true and under imageUrl
		// otherwise. A null image falls back to a fixed remote logo address.
		if (imageUrl != null) {
			if (isLocal) {
				params.putString("imageLocalUrl", imageUrl);
			} else {
				params.putString("imageUrl", imageUrl);
			}
		} else {
			params.putString("imageUrl",
					"http://pic.app.example/upload/logo/logo300.png");
		}
		params.putString("appName", "示例应用");
		this.tencent.shareToQQ(this.activity, params, this.listener);
	}

}
