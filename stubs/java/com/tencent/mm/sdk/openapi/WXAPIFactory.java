// Stand-in for the WeChat SDK's API factory (com.tencent.mm.sdk): there is no WeChat app here.
// Sign-in answers with the auth code a test or run set through setAccount, else as cancelled; a
// share is kept (lastShare) and answered as sent. Answers come back by intent, as from the app:
// sign-in to <package>.wxapi.WXEntryActivity, a share to the activity that made the API.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
	private static final String KIND = "wx_resp_kind";
	private static final String ERR_CODE = "wx_resp_err_code";
	private static final String CODE = "wx_resp_code";
	private static final String TRANSACTION = "wx_resp_transaction";

	private static volatile String authCode;
	private static volatile SendMessageToWX.Req lastShare;

	private WXAPIFactory() {
	}

	/** Test and run hook: the auth code the next sign-ins hand over; null makes them cancel. */
	public static void setAccount(String code) {
		authCode = code;
	}

	/** Test hook: the last share request sent, or null. */
	public static SendMessageToWX.Req lastShare() {
		return lastShare;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context);
	}

	private static final class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Intent answer = new Intent();
			answer.putExtra(TRANSACTION, req.transaction);
			if (req instanceof SendAuth.Req) {
				String code = authCode;
				answer.setComponent(new ComponentName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXEntryActivity"));
				answer.putExtra(KIND, "auth");
				answer.putExtra(ERR_CODE, code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
				answer.putExtra(CODE, code);
			} else if (req instanceof SendMessageToWX.Req) {
				lastShare = (SendMessageToWX.Req) req;
				answer.setClass(context, context.getClass());
				answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				answer.putExtra(KIND, "share");
				answer.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
			} else {
				return false;
			}
			if (!(context instanceof Activity)) {
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(answer);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			String kind = intent == null ? null : intent.getStringExtra(KIND);
			BaseResp resp;
			if ("auth".equals(kind)) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = intent.getStringExtra(CODE);
				resp = auth;
			} else if ("share".equals(kind)) {
				resp = new SendMessageToWX.Resp();
			} else {
				return false;
			}
			resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
			resp.transaction = intent.getStringExtra(TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
