/*
 * Supplies a ViewPager with one banner page per image URL. For a position inside cachedViews,
 * instantiateItem reuses the stored view. Otherwise it inflates the banner layout, has FinalBitmap
 * load that position's URL into the image, and attaches a ShowTextClickListener for the position.
 * Each page view is added to the container and also serves as its own page key, which
 * isViewFromObject compares by identity and destroyItem detaches.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

import com.zenvinor.beauty.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    Activity activity;
    List<String> imageUrls;
    private List<View> cachedViews = new ArrayList<>();
    /**
     * currentView and imageView are overwritten on every instantiateItem call, so they only ever
     * hold the last page built.
     */
    private View currentView;
    private ImageView imageView;

    public BannerPagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 判断是创建view还是使用缓存view
        if (position < cachedViews.size()) {
            currentView = cachedViews.get(position);
        } else {
            currentView = activity.getLayoutInflater().inflate(R.layout.image_banner, null);
            imageView = (ImageView) currentView.findViewById(R.id.iv_content);
            FinalBitmap.create(activity).display(imageView, imageUrls.get(position));
            currentView.setOnClickListener(new ShowTextClickListener(this, position));
        }
        // The view is returned as the page key, so destroyItem can cast the key straight back to a
        // View.
        container.addView(currentView);
        return currentView;
    }
}
