/*
 * Backs a swipeable list of diary categories, led by an add tile when showAll is set. Each row's
 * delete button gets a DeleteClickListener2, whose dialog either deletes through deleteCategory or
 * closes the row. A delete closes other rows after 100 ms, drops the entry from categories after
 * 500 ms, and sends the server request through DeleteCategoryTask. The package-private fields are
 * shared with those helper classes, which read them directly.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.DataLoadHandler;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.UserDiaryStats;
import com.zenvinor.beauty.widget.folderlayout.DelayHandler;

import java.util.ArrayList;

public class DiaryListAdapter extends BaseSwipeAdapter {
    Context context;
    ArrayList<UserDiaryStats> categories;
    /**
     * When true, list row 0 is the add tile and list row n shows categories[n-1].
     */
    Boolean showAll;
    /**
     * Used here only to post the delayed close and remove runnables.
     */
    DelayHandler folderView;

	private Boolean swipeEnabled;

    public DiaryListAdapter(Context context, ArrayList<UserDiaryStats> aList,Boolean showAll,Boolean swipeEnabled) {
        this.context = context;
        this.categories = aList;
        this.showAll = showAll;
        folderView = new DelayHandler();
        this.swipeEnabled = swipeEnabled;
    }
    
	@Override
	public int getCount() {
		// With showAll, two categories give three rows: the add tile plus both entries.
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
    public View generateView(final int position, final ViewGroup parent) {
        final View v = View.inflate(context, R.layout.item_diary_category, null);
        // The returned layout is stored in swipeLayout, so that field holds the most recently
        // generated row. CloseOtherSwipesRunnable keeps that row open.
        swipeLayout = UiHelper.setSwipeLayoutAnim(v, position);
        if(swipeEnabled){
            swipeLayout.setSwipeEnabled(true);
        }else{
            swipeLayout.setSwipeEnabled(false);
        }
        return v;
    }

    @Override
    public void fillValues(final int position, final View view) {
        
        ImageView image = (ImageView) view.findViewById(R.id.image_album_cover);
        TextView title = (TextView) view.findViewById(R.id.label_album_category);
        TextView count = (TextView) view.findViewById(R.id.label_album_count);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.layout_category_container);
        
        bindDeleteButton(position, view);
        
        if(this.showAll){
            // The add tile shows only its icon; the title and count container is hidden.
            if(position == 0){//如果是第一个
                image.setImageResource(R.drawable.franchise_diary_btn_addbiji_style2);
                container.setVisibility(View.GONE);
            }else{
                // An empty image URL falls back to the default drawable. The count is wrapped in
                // brackets, so a diary count of 5 shows as "(5)".
                if(!"".equals(categories.get(position-1).getImgurl())){
                    UiHelper.getImageFromServiceByImageLoader(categories.get(position-1).getImgurl(), image);
                }else{
                    image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_default));
                }
                title.setText(categories.get(position-1).getTitle());
                count.setText("("+categories.get(position-1).getDiaryCount()+")");
            }
        }else{
            if(!"".equals(categories.get(position).getImgurl())){
                UiHelper.getImageFromServiceByImageLoader(categories.get(position).getImgurl(), image);
            }else{
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_default));
            }
            title.setText(categories.get(position).getTitle());
            count.setText("("+categories.get(position).getDiaryCount()+")");
        }
    }
    
    private void bindDeleteButton(int position, View view) {
        View delete = view.findViewById(R.id.button_delete_category);
        // Converts the list row to a categories index; for example, row 3 becomes index 2 when
        // showAll is set.
        delete.setOnClickListener(new DeleteClickListener2(this, showAll ? position - 1 : position));
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }
    
    /**
     * position is a categories index. The local removal runs after 500 ms whatever the server
     * answers. DeleteCategoryTask reads its ncid from this same index.
     */
    final void deleteCategory(final int position) {
        folderView.postDelayed(new CloseOtherSwipesRunnable(this), 100);
        folderView.postDelayed(new RemoveCategoryRunnable(this, position), 500);
        new DataLoadHandler(context,new DeleteCategoryTask(this, position));
    }

    /**
     * Reassigned on every generateView call.
     */
    SwipeLayout swipeLayout;
}
