/*
 * Reports the outcome of saving the previewed image as a custom toast, with one message for
 * success and one for failure.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.nav.ImageSaveCallback;
import com.zenvinor.beauty.util.ToastUtils;

/**
 * Tells the user whether the previewed image was saved.
 */
class PreviewSaveCallback implements ImageSaveCallback {

	final PreviewActivity activity;

	PreviewSaveCallback(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		ToastUtils.showCustomeToast(activity, "图片已保存");
	}

	@Override
	public void onFail() {
		ToastUtils.showCustomeToast(activity, "图片保存失败");
	}
}
