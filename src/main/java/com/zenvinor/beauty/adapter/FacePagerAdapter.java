/*
 * Splits the faces from FaceManager into pages of 21 and serves each page to a ViewPager as a
 * grid. Pages are built on first request, then kept in the pages list and reused. Each grid gets
 * its own FaceGridAdapter and a FaceItemClickListener for that page's faces.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.LinkItem;
import com.zenvinor.beauty.nav.FaceManager;

import java.util.ArrayList;
import java.util.List;

public class FacePagerAdapter extends PagerAdapter {

    private List<LinkItem> faces;

    private List<FacePage> pages;

    private int pageCount = 0;

    Activity activity;

    public FacePagerAdapter(Activity activity) {
        this.activity = activity;
        faces = new FaceManager(activity).getListFaces();

        // Rounds the page count up: 45 faces give 45 / 21 = 2 full pages plus 1 for the remaining
        // 3, so 3 pages.
        if (faces.size() % 21 == 0) {
            pageCount = faces.size() / 21;
        } else
            pageCount = faces.size() / 21 + 1;

        pages = new ArrayList<FacePage>();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the container but keeps it cached for a later instantiateItem.
        if (position < pages.size())
            container.removeView(pages.get(position).view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // The cache is looked up by position but filled by appending, so it matches only while
        // pages are first created in ascending order.
        if (position < pages.size()) {
            view = pages.get(position).view;
        } else
            view = createPage(position);
        container.addView(view);
        return view;
    }

    private View createPage(int index) {
        FacePage page = new FacePage(this);

        List<LinkItem> pageFaces = new ArrayList<LinkItem>();
        // Page 2 of 45 faces takes indices 42 to 44; the min keeps the last page from running past
        // the list.
        for (int i = index * 21; i < Math.min((index + 1) * 21, faces.size()); i++) {
            pageFaces.add(faces.get(i));
        }
        page.faces = pageFaces;

        LinearLayout pageView = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.face_page, null);
        GridView gridView = (GridView) pageView.findViewById(R.id.gridview);
        FaceGridAdapter adapter = new FaceGridAdapter(activity, pageFaces);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new FaceItemClickListener(this,pageFaces));
        page.view = pageView;

        pages.add(page);
        return pageView;
    }
}
