/*
 * Shows a list of LoadableImage entries, one image per row. Each bind reuses the recycled view or
 * inflates image2_item, then loads the entry's imgurl into iv_image through FinalBitmap. getItem
 * returns null and ids are 0, so callers must index the list they passed in.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.LoadableImage;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ImageListAdapter2 extends BaseAdapter {
    
    private List<LoadableImage> items;
    private Activity activity;
    private ImageView imageView;
    private View rootView;
    
    public ImageListAdapter2(Activity activity, List<LoadableImage> items){
        this.activity = activity;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView != null){
            rootView = convertView;
        } else {
            rootView = activity.getLayoutInflater().inflate(R.layout.image2_item,null);
        }
        imageView = (ImageView)rootView.findViewById(R.id.iv_image);
        // The image is requested again on every bind, so a recycled row is pointed at the current
        // entry's URL.
        FinalBitmap.create(activity).display(imageView, items.get(position).getImgurl());
        return rootView;
    }
    
    
}
