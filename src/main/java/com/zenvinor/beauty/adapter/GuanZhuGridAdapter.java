/*
 * Fills a grid of followed items, each cell showing an image and a name. When showEdit is set, an
 * extra edit tile is appended at the end. Cells are reused through ShortcutViewHolder when the
 * recycled view is a RelativeLayout.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.ImageItem;

public class GuanZhuGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ImageItem> users; 
    private Boolean showEdit;
    
    public GuanZhuGridAdapter(Context context,ArrayList<ImageItem> aList,Boolean showEdit){
        this.context = context;
        users = aList;
        this.showEdit = showEdit;
    }
    
    @Override
    public int getCount() {
        // With showEdit, three items give 4 cells, and the edit tile sits at position 3.
        return this.showEdit?this.users.size()+1:this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ShortcutViewHolder holder;
        
        // A recycled view that is not a RelativeLayout is discarded, and a fresh cell is inflated
        // with a new holder.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            convertView = View.inflate(context, R.layout.item_shortcut2, null);
            holder = new ShortcutViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image_shortcut_icon);
            holder.title = (TextView) convertView.findViewById(R.id.label_shortcut_title);
            convertView.setTag(holder);
        } else {
            holder = (ShortcutViewHolder) convertView.getTag();
        }
        
        if(this.showEdit){//如果可以编辑
            // users.size() is the index just past the last item, which is where the edit tile
            // goes.
            if(position==users.size()){//如果是最后一个，，则加上编辑按钮
                holder.icon.setImageResource(R.drawable.franchise_btn_guanzhu_edit_style2);
                holder.title.setText("编辑关注");
                // Only the edit tile is given this grey background.
                holder.icon.setBackgroundColor(Color.parseColor("#D2D2D2"));
            }else{//否则正常
                // An empty surl falls back to the default drawable instead of loading from the
                // server.
                if(!"".equals(users.get(position).getSurl())){
                    UiHelper.getImageFromServiceByImageLoader(users.get(position).getSurl(), holder.icon);
                }else{
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_default));
                }
                holder.title.setText(users.get(position).getName());
            }
        }else{//否则正常
            if(!"".equals(users.get(position).getSurl())){
                UiHelper.getImageFromServiceByImageLoader(users.get(position).getSurl(), holder.icon);
            }else{
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_default));
            }
            holder.title.setText(users.get(position).getName());
        }

        return convertView;
    }

}
