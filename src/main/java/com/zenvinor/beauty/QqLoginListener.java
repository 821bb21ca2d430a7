/*
 * Runs the second step of QQ login. Once authorization completes, it requests the user's profile
 * with the token held by tencentAuth and sends the reply to a QqUserInfoListener; errors and
 * cancellation only show a toast.
 */
package com.zenvinor.beauty;

import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zenvinor.beauty.util.ToastUtils;

class QqLoginListener implements IUiListener {
    IUiListener userInfoListener;
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
        this.userInfoListener = new QqUserInfoListener(this);
    }

    @Override
    public void onComplete(Object qqmessage) {
        // The authorization payload is not read; the token comes from tencentAuth.
        UserInfo info = new UserInfo(activity, activity.tencentAuth.getQQToken());
        info.getUserInfo(userInfoListener);
    }

    @Override
    public void onError(UiError uierror) {
        Toast.makeText(activity, "登录出错", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        ToastUtils.showCustomeToast(activity.context, "取消QQ授权");
    }
}
