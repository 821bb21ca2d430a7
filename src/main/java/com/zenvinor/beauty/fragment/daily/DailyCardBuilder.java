/*
 * Inflates and fills one diary card view for a single post, and wires its click and touch
 * handlers. onCreateView inflates the layout into rootView and only then runs the bind steps,
 * because each step looks up its views inside rootView. The image, author thumbnail, name and
 * content come from the post. The listeners in this package keep a reference back to the builder
 * and read its activity, post and share helper when they fire.
 */
package com.zenvinor.beauty.fragment.daily;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.CommunityPost;
import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.share.ShareHelper;
import com.zenvinor.beauty.widget.PointHorizontalImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * 构建单条日记卡片的视图。
 */
public class DailyCardBuilder {
    /**
     * Package-visible so the listeners can start activities from it; it is also the context for
     * inflation and image loading.
     */
    Activity activity;

    ShareHelper shareHelper;
    /**
     * The post shown by this card; the listeners read its nid, uid, content and item fields when
     * an event happens, not at bind time.
     */
    CommunityPost item;
    private View rootView;

    public DailyCardBuilder(Activity context, ShareHelper shareHelper, CommunityPost item) {
        this.item = item;
        this.shareHelper = shareHelper;
        this.activity = context;
    }

    public View onCreateView() {
        // Inflated with no parent, so the caller must attach the returned view itself.
        rootView = activity.getLayoutInflater().inflate(R.layout.v_daily_card, null);
        bindAll();
        return rootView;
    }

    private void bindAll() {
        bindPoints();
        bindThumb();
        bindUsername();
        bindContent();
        bindShare();
        bindUid();
    }

    private void bindUid() {
        rootView.findViewById(R.id.MiDailyItemUid).setOnClickListener(new UidClickListener(this));
    }

    private void bindShare() {
        // This is the same image view that bindPoints fills; the share listener keeps it so it can
        // take the picture the view shows at the moment of the tap.
        final PointHorizontalImageView imageView = (PointHorizontalImageView) rootView.findViewById(R.id.dailyImage);
        rootView.findViewById(R.id.MiDailyItemShareImage).setOnClickListener(new ShareClickListener(this, imageView));
    }

    private void bindContent() {
        TextView contentView = (TextView) rootView.findViewById(R.id.dailyContent);
        contentView.setText(item.getContent());
        contentView.setOnClickListener(new DetailClickListener(this));
    }

    private void bindUsername() {
        TextView usernameView = (TextView) rootView.findViewById(R.id.dailyUserName);
        usernameView.setText(item.getUsername());
    }

    private void bindThumb() {
        ImageView dailyUserImage = (ImageView) rootView.findViewById(R.id.dailyUserImage);

        FinalBitmap.create(activity).display(dailyUserImage, item.getThumb());
    }

    private void bindPoints() {
        final PointHorizontalImageView imageView = (PointHorizontalImageView) rootView.findViewById(R.id.dailyImage);

        // 显示图像
        FinalBitmap.create(activity).display(imageView, item.getImgurl());

        imageView.setParentScrollView((ScrollView) rootView.findViewById(R.id.dailyRootLayout), false);

        // Copies the post's point coordinates, doctor, item name, price and hospital into the
        // marker data. The same object goes to the touch listener, so doctor and hospital taps
        // read these copies.
        final PointItemInfo pointInfo = new PointItemInfo();
        pointInfo.setPoints_x(item.getPointX());
        pointInfo.setPoints_y(item.getPointY());
        pointInfo.setDoctor(item.getDoctor());
        pointInfo.setItems(item.getItem_name());
        pointInfo.setPrice(item.getItem_price());
        pointInfo.setYiyuan(item.getHospital());

        imageView.setPoint(pointInfo);
        imageView.setClickForHidePoint(true);
        imageView.setOnOtherAreaTouchListener(new PointTouchListener(this, pointInfo));
    }
}
