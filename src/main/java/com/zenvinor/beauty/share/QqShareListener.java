/*
 * Receives the Tencent SDK's share result and shows it as a custom toast on the owning QqShare's
 * activity. Failure shows the SDK's error message, completion shows a success message, and cancel
 * shows nothing.
 */
package com.zenvinor.beauty.share;

import com.zenvinor.beauty.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final QqShare owner;

    QqShareListener(QqShare qqShare) {
        this.owner = qqShare;
    }

    @Override
    public void onError(UiError arg0) {
        ToastUtils.showCustomeToast(this.owner.activity, arg0.errorMessage);
    }

    @Override
    public void onComplete(Object arg0) {
        ToastUtils.showCustomeToast(this.owner.activity, "分享成功");
    }

    @Override
    public void onCancel() {
    }

}
