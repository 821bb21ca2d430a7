/*
 * Shows a confirmation dialog when a diary category's delete button is tapped. The confirm
 * callback deletes the category; the cancel callback closes its swipe row.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.base.UiHelper;

class DeleteClickListener2 implements View.OnClickListener {
    private String tmpstr;
	private final int position;
	final DiaryListAdapter adapter;

	DeleteClickListener2(DiaryListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
        // Titles longer than 21 characters are cut to their first 20. For example, a 25-character
        // title shows 20 characters, then the fixed "...". A title of 21 characters or fewer is
        // shown whole.
        if(this.adapter.categories.get(position).getTitle().length()>21){
            tmpstr = this.adapter.categories.get(position).getTitle().substring(0, 20);
        }else{
            tmpstr = this.adapter.categories.get(position).getTitle();
        }
        // When showAll is set, the cancel callback gets position + 1, because the list row sits
        // one past the categories index behind the add tile.
        UiHelper.getCustomEffectDialogTwoButtonTwoInter(adapter.context, 
                        "提示","您确定要删除美人记目录“"+tmpstr+"...”(该目录相关数据均将级联删除,请谨慎操作哦~)", false,
                        new DeleteConfirmCallback(this, position), new DeleteCancelCallback(this, adapter.showAll ? position + 1 : position));
	}
}
