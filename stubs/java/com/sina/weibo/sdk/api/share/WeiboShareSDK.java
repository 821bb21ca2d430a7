// Stand-in for the Weibo SDK's share API factory: there is no Weibo app here. A share is kept
// (lastShare) and answered as sent (code 0), by an intent to the activity that made the API, which
// hands it to handleWeiboResponse from onNewIntent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
	private static final String CODE = "weibo_resp_code";

	private static volatile SendMultiMessageToWeiboRequest lastShare;

	/** Test hook: the last share request sent, or null. */
	public static SendMultiMessageToWeiboRequest lastShare() {
		return lastShare;
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new Api(context);
	}

	private static final class Api implements IWeiboShareAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean isWeiboAppInstalled() {
			// Always true here, unlike the SDK, which checks that the Weibo app is installed.
			return true;
		}

		@Override
		public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
		}

		@Override
		public boolean checkEnvironment(boolean showDialog) {
			// Always true and never shows a dialog, whatever showDialog says, unlike the SDK's
			// environment check.
			return true;
		}

		@Override
		public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
			lastShare = request;
			Intent answer = new Intent(context, context.getClass());
			answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (!(context instanceof Activity)) {
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			answer.putExtra(CODE, 0);
			context.startActivity(answer);
			return true;
		}

		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra(CODE)) {
				return false;
			}
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra(CODE, 0);
			handler.onResponse(response);
			return true;
		}
	}
}
