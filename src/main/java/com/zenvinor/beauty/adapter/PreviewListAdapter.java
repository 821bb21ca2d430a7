/*
 * Renders ImageInfo rows. Each bind reuses the recycled view or inflates preview_item. It then
 * loads the savepath image into a PreviewHorizontalImageView, hands the same path and the activity
 * to its setPath, and sets the row's info text.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.ImageInfo;
import com.zenvinor.beauty.widget.PreviewHorizontalImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public  class PreviewListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private View rootView;
    private List<ImageInfo> items;
    private TextView infoView;
    private PreviewHorizontalImageView imageView;
    private Activity activity;

    public PreviewListAdapter(Activity activity, List<ImageInfo> items){
        inflater = activity.getLayoutInflater();
        this.items = items;
        this.activity = activity;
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
            rootView = inflater.inflate(R.layout.preview_item,null);
        }

        //图片设置
        imageView = (PreviewHorizontalImageView)rootView.findViewById(R.id.iv_image);
        FinalBitmap.create(activity).display(imageView, items.get(position).getSavepath());
        // The same savepath feeds both the displayed bitmap and the view's own path, so the two
        // stay matched when a row is recycled.
        imageView.setPath(activity, items.get(position).getSavepath());
        //文字信息设置
        infoView = (TextView) rootView.findViewById(2131427369);
        // The text is rewritten on every bind so a recycled row never keeps the previous entry's
        // info.
        infoView.setText(items.get(position).getInfo());
        return rootView;
    }
}
