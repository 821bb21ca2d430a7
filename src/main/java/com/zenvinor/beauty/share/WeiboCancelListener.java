package com.zenvinor.beauty.share;

import com.zenvinor.beauty.util.ToastUtils;

/**
 * Registered by WeiboShare when the Weibo app is missing; onCancel only shows a toast.
 */
class WeiboCancelListener implements com.sina.weibo.sdk.api.a.f {
    final WeiboShare owner;

    WeiboCancelListener(WeiboShare weiboShare) {
        this.owner = weiboShare;
    }

    @Override
    public void onCancel() {
        ToastUtils.showCustomeToast(this.owner.activity, "取消安装");
    }
}
