/*
 * Handles the Weibo authorization result for LoginActivity. A valid token leads to a profile
 * request for its uid, whose reply goes to a WeiboUserInfoListener that starts the third-party
 * login. An invalid token, an exception or a cancellation only shows a toast.
 */
package com.zenvinor.beauty;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.zenvinor.beauty.util.ToastUtils;

/*
 * 微博授权回调接口实例
 */
class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
    private RequestListener userInfoListener;
    final LoginActivity activity;

    WeiboAuthListener(LoginActivity activity){
        this.activity=activity;
        this.userInfoListener = new WeiboUserInfoListener(this);
    }

    @Override
    public void onWeiboException(WeiboException arg0) {
        ToastUtils.showCustomeToast(activity.context, arg0.getMessage());
    }

    @Override
    public void onComplete(Bundle arg0) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(arg0);
        if (token != null && token.isSessionValid()) {
            // The uid must be numeric text, or Long.valueOf throws here.
            long uid = Long.valueOf(token.getUid());
            UsersAPI userAPI = new UsersAPI(token);
            userAPI.show(uid, userInfoListener);
        } else {
            // Shows the bundle's code, or an empty string if it is absent.
            String code = arg0.getString("code", "");
            ToastUtils.showCustomeToast(activity.context, "新浪微博授权错误code:" + code);
        }
    }

    @Override
    public void onCancel() {
        ToastUtils.showCustomeToast(activity.context, "取消新浪微博授权");
    }
}
