/*
 * Pager with two fixed pages, a ListPage and a GridPage, both given pageArg. Their views are
 * created on first request and cached in pageViews. Because destroyItem does nothing, a page added
 * to the container stays there, and later instantiateItem calls return the cached view without
 * adding it again.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.fragment.topic2.GridPage;
import com.zenvinor.beauty.fragment.topic2.ListPage;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter2 extends PagerAdapter {
    private Activity activity;
    private View currentView;
    private List<View> pageViews = new ArrayList<>();
    private String pageArg;

    public TabPagerAdapter2(Activity activity, String pageArg) {
        this.activity = activity;
        this.pageArg = pageArg;
        // One null slot per page, so instantiateItem can test and fill the cache by position.
        pageViews.add(null);
        pageViews.add(null);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page view is built once and reused afterwards
        if (pageViews.get(position) == null) {
            switch (position) {
                case 0:
                    currentView = new ListPage(activity,pageArg).onCreateView();
                    break;
                case 1:
                    currentView = new GridPage(activity,pageArg).onCreateView();
                    break;
                default:
                    break;
            }
            pageViews.set(position, currentView);
            // The view is added only when it is first created; isViewFromObject matches it by
            // identity.
            container.addView(currentView);
        } else {
            currentView = pageViews.get(position);
        }
        return currentView;
    }
}
