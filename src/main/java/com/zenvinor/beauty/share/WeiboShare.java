/*
 * Shares a web page with text and a thumbnail to Weibo through the Weibo share SDK. init creates
 * the API object and must run before share or getWeibo. share stores the content in fields, cuts
 * long text and calls sendWebpage. sendWebpage either registers a download listener when the app
 * is missing, or builds a message of text plus web page and sends it.
 */
package com.zenvinor.beauty.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zenvinor.beauty.R;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.zenvinor.beauty.util.BitmapUtils;

public class WeiboShare {
	Activity activity;
	private IWeiboShareAPI weiboApi;
	private Bitmap thumbnail;
	private String url;
	private String text;

	public WeiboShare(Activity activity) {
		this.activity = activity;
	}

	public void init() {
		this.weiboApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
	}

	public void share(String text, Bitmap thumbnail, String url) {
		share(text, thumbnail, url, false);
	}

	public void share(String text, Bitmap thumbnail, String url,
			boolean useLocal) {
		this.text = text;
		this.thumbnail = thumbnail;
		this.url = url;
		// Text longer than 130 characters keeps its first 130 and gains "...", so 200 characters
		// become 133.
		if (this.text.length() > 130) {
			this.text = this.text.substring(0, 130) + "...";
		}
		sendWebpage();
	}

	public IWeiboShareAPI getWeibo() {
		return weiboApi;
	}

	private void sendWebpage() {
		// When the Weibo app is not installed nothing is sent, and only the download listener is
		// registered.
		if (!this.weiboApi.isWeiboAppInstalled()) {
			this.weiboApi
					.registerWeiboDownloadListener(new WeiboCancelListener(this));
		} else if (this.weiboApi.checkEnvironment(true)) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			weiboMessage.textObject = new TextObject();
			weiboMessage.textObject.text = this.text;
			WebpageObject webpage = new WebpageObject();
			// Each web page object gets a freshly generated GUID as its identifier.
			webpage.identify = Utility.generateGUID();
			webpage.actionUrl = this.url;
			webpage.title = "示例应用分享";
			webpage.description = this.text;
			// A null thumbnail falls back to the bundled logo300 drawable, loaded with 300 as the
			// size argument.
			if (this.thumbnail != null) {
				webpage.setThumbImage(this.thumbnail);
			} else {
				webpage.setThumbImage(new BitmapUtils(activity).getBitmap(
						R.drawable.logo300, 300));
			}
			weiboMessage.mediaObject = webpage;

			SendMultiMessageToWeiboRequest mReq = new SendMultiMessageToWeiboRequest();

			// The current time in milliseconds serves as the request's transaction id.
			mReq.transaction = String.valueOf(System.currentTimeMillis());
			mReq.multiMessage = weiboMessage;
			this.weiboApi.sendRequest(mReq);
		}
	}
}
