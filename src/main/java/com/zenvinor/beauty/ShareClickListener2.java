/*
 * Shares the open diary, with the image currently shown in a PointHorizontalImageView, through the
 * activity's data loader.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.widget.PointHorizontalImageView;

/**
 * Click listener that shares the diary on tap.
 */
class ShareClickListener2 implements View.OnClickListener {

    final MiDailyDetailActivity activity;
    private final PointHorizontalImageView shareImage;

    ShareClickListener2(MiDailyDetailActivity activity, PointHorizontalImageView shareImage) {
        this.activity = activity;
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(View v) {
        // The diary content fills both text arguments, and the link is a fixed address followed by
        // the diary's nid. The image is taken at click time, not at construction.
        activity.dataLoader.shareDaily(
                activity.detailModel.getContent(),
                shareImage.getInstantImage(),
                activity.detailModel.getContent(),
                "http://m.diaryshare.example/usershow/comment/" + activity.detailModel.getNid(), true);
    }
}
