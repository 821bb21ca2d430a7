/*
 * Shares the card's post when the share icon is tapped. The post content is passed both as the
 * title and as the text. The image is read from the point view at tap time, and the link ends with
 * the post's nid.
 */
package com.zenvinor.beauty.fragment.daily;

import android.view.View;

import com.zenvinor.beauty.widget.PointHorizontalImageView;

class ShareClickListener implements View.OnClickListener {
    final DailyCardBuilder owner;
    private final PointHorizontalImageView pointView;

    ShareClickListener(DailyCardBuilder owner, PointHorizontalImageView pointView) {
        this.owner = owner;
        this.pointView = pointView;
    }

    @Override
    public void onClick(View v) {
        owner.shareHelper.shareDaily(owner.item.getContent(), pointView.getInstantImage(),
                owner.item.getContent(), "http://m.app.example/usershow/comment/" + owner.item.getNid(), false);
    }
}
