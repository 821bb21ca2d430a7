/*
 * Handles the QQ profile reply. ret 0 starts a ThirdPartyLoginTask with the QQ open id, nickname
 * and avatar URL. ret 100030 asks for re-authorization on the UI thread; that result returns to
 * the same QqLoginListener, which fetches the profile again. Any other ret, a reply without ret,
 * parse errors, cancellation and errors all end with nothing shown.
 */
package com.zenvinor.beauty;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {

    private String nickname;
    private String figureUrl;
    final QqLoginListener loginListener;

    QqUserInfoListener(QqLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onComplete(Object arg0) {
        JSONObject response = null;
        try {
            response = new JSONObject(arg0.toString());
            if (response.has("ret")) {
                int ret = response.getInt("ret");
                if (ret == 0) {
                    nickname = response.getString("nickname");
                    figureUrl = response.getString("figureurl_qq_2");
                    // No gender is sent for QQ; platform "qq" selects the QQ branch when the login
                    // result is stored.
                    new ThirdPartyLoginTask(loginListener.activity, loginListener.activity.tencentAuth.getOpenId(), nickname, null, figureUrl, "qq").execute();
                } else if (ret == 100030) {
                    Runnable reAuthRunnable = new QqReAuthRunnable(this);
                    loginListener.activity.runOnUiThread(reAuthRunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError arg0) {

    }
}
