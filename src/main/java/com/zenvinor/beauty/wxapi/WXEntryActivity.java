/*
 * Receives the IWXAPI SDK's response after an authorisation request. onCreate creates the API
 * object and hands it the launching intent, which the SDK sends back to onReq or onResp with this
 * activity as the handler. A successful response's code goes to LoginActivity, and the activity
 * finishes whatever the result.
 */
package com.zenvinor.beauty.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.util.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        ToastUtils.showCustomeToast(this, "微信code:" + ((SendAuth.Resp)resp).code);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showCustomeToast(this, "用户授权成功" + ((SendAuth.Resp)resp).code);
                onAuthSuccess(((SendAuth.Resp)resp).code);
                break;
        }
        // Finishes on every error code, so a cancelled or denied authorisation just closes this
        // screen without telling LoginActivity.
        finish();
    }

    // The code goes back to the login screen below, which signs in with it as with QQ and Weibo.
    private void onAuthSuccess(String code) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.WX_CODE, code);
        // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task and delivers the
        // code through onNewIntent, instead of stacking a new login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
