/*
 * Download listener that WeiboShare registers when the Weibo app is missing; on cancel it shows a
 * toast on the owner's activity saying installation was cancelled.
 */
package com.zenvinor.beauty.share;

import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.zenvinor.beauty.util.ToastUtils;

class WeiboCancelListener implements IWeiboDownloadListener {
    final WeiboShare owner;

    WeiboCancelListener(WeiboShare weiboShare) {
        this.owner = weiboShare;
    }

    @Override
    public void onCancel() {
        ToastUtils.showCustomeToast(this.owner.activity, "取消安装");
    }
}
