/*
 * Handles the emoji pack load for InputActivity. On success it sets up the face adapter and pager
 * and makes the given view visible; on failure it only shows a toast and leaves the view
 * unchanged.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.nav.UpdateCallback;
import com.zenvinor.beauty.util.ToastUtils;

class EmojiLoadCallback implements UpdateCallback {
    final InputActivity activity;
    private final View view;

    EmojiLoadCallback(InputActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        activity.setupFaceAdapter();
        activity.setupFacePager();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail() {
        ToastUtils.showCustomeToast(activity, "表情包加载失败");
    }
}
