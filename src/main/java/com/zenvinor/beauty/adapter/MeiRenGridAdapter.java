/*
 * Fills a grid of diary categories, each cell showing a cover image, a title and a diary count.
 * When showAll is set, the grid is led by an add tile. Cells are reused through CategoryViewHolder
 * when the recycled view is a RelativeLayout.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.UserDiaryStats;

public class MeiRenGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<UserDiaryStats> categories; 
    private Boolean showAll;
    
    public MeiRenGridAdapter(Context context,ArrayList<UserDiaryStats> aList,Boolean showAll){
        this.context = context;
        categories = aList;
        this.showAll = showAll;
    }
    
    @Override
    public int getCount() {
        // With showAll, two categories give three cells, and cell n shows categories[n-1].
        return this.showAll?this.categories.size()+1:this.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        CategoryViewHolder holder;
        
        // A recycled view that is not a RelativeLayout is replaced by a freshly inflated cell with
        // a new holder.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            convertView = View.inflate(context, R.layout.item_category2, null);
            holder = new CategoryViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image_album_cover);
            holder.title = (TextView) convertView.findViewById(R.id.label_album_category);
            holder.count = (TextView) convertView.findViewById(R.id.label_album_count);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_category_container);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        
        if(this.showAll){
            if(position == 0){//如果是第一个
                holder.icon.setImageResource(R.drawable.franchise_diary_btn_addbiji_style2);
                holder.container.setVisibility(View.GONE);
            }else{
                // A recycled cell may have been the add tile, so the container hidden there must
                // be shown again here.
                holder.container.setVisibility(View.VISIBLE);
                // An empty image URL falls back to the default drawable. The count is wrapped in
                // brackets, so a diary count of 5 shows as "(5)".
                if(!"".equals(categories.get(position-1).getImgurl())){
                    UiHelper.getImageFromServiceByImageLoader(categories.get(position-1).getImgurl(), holder.icon);
                }else{
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_default));
                }
                holder.title.setText(categories.get(position-1).getTitle());
                holder.count.setText("("+categories.get(position-1).getDiaryCount()+")");
            }
        }else{
            // Without showAll, cell n maps straight to categories[n].
            if(!"".equals(categories.get(position).getImgurl())){
                UiHelper.getImageFromServiceByImageLoader(categories.get(position).getImgurl(), holder.icon);
            }else{
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_default));
            }
            holder.title.setText(categories.get(position).getTitle());
            holder.count.setText("("+categories.get(position).getDiaryCount()+")");
        }

        return convertView;
    }

}
