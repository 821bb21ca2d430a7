/*
 * Shows two embedded activities as ViewPager pages. The constructor starts each listed class
 * through the ActivityGroup's LocalActivityManager, using the class name as the id, and keeps the
 * decor view of the returned window. instantiateItem attaches the stored view and returns it as
 * the page key. destroyItem only detaches it, so the same views are attached again when a page
 * comes back.
 */
package com.zenvinor.beauty.adapter;

import android.app.ActivityGroup;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvinor.beauty.CenterAllOrderFragmentActivity;
import com.zenvinor.beauty.CenterBeautyCouponFragmentActivity;

import java.util.ArrayList;

public class OrderPagerAdapter extends PagerAdapter {

    ArrayList<View> pageViews = new ArrayList<View>();
    Class[] pageClasses = new Class[] {
            CenterAllOrderFragmentActivity.class,
            CenterBeautyCouponFragmentActivity.class
    };

    public OrderPagerAdapter(ActivityGroup activity) {
        for (Class pageClass : pageClasses) {
            Intent intent = new Intent(activity, pageClass);
            Window w = activity.getLocalActivityManager().startActivity(pageClass.getName(),
                    intent);
            View wd = w.getDecorView();
            pageViews.add(wd);
        }
    }

    @Override
    public int getCount() {
        // This equals pageViews' size, because the constructor adds exactly one view per class.
        return pageClasses.length;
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
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }
}
