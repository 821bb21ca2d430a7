/*
 * Lists DayPhotoGroup days for PointActivity. Each row shows the day text and a GridView of that
 * day's photos, backed by a new DailyImageAdapter on every bind. Taps inside the grid go to a
 * DailyItemClickListener that carries the row's group position. That listener reads groups and
 * activity from this adapter to open or edit the tapped photo.
 */
package com.zenvinor.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvinor.beauty.PointActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.DayPhotoGroup;

import java.util.List;

public class DailyDayAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    private View rootView;
    
    /**
     * Package-private so DailyItemClickListener can fetch the tapped PhotoItem by group and child
     * position.
     */
    List<DayPhotoGroup> groups;
    private String type;
    private TextView dayView;
    private GridView gridView;
    /**
     * Package-private so the item listener can read isLoaded and start activities from it.
     */
    PointActivity activity;
    
    public DailyDayAdapter(PointActivity activity, List<DayPhotoGroup> groups, String type){
    	this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.groups = groups;
        this.type = type;
    }

    @Override
    public int getCount() {
        return groups.size();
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
            rootView = inflater.inflate(R.layout.daily_day,null);
        }
        
        gridView = (GridView)rootView.findViewById(R.id.gridView);
        // A fresh inner adapter per bind makes a recycled row's grid show this group's photos. It
        // also makes the grid bind its cells again, and each cell re-reads activity.isLoaded for
        // its edit badge.
        DailyImageAdapter adapter = new DailyImageAdapter(activity, groups.get(position).getListPic());
        gridView.setAdapter(adapter);
        // The listener is replaced on each bind so its groupPosition matches the group now shown
        // in the row.
        gridView.setOnItemClickListener(new DailyItemClickListener(this, position));

        dayView = (TextView)rootView.findViewById(R.id.tv_txt);
        dayView.setText(groups.get(position).getDay());
        return rootView;
    }

}
