/*
 * Handles taps in the left tag list: marks the row as current, swaps the picker's childTags for
 * that node's children and refreshes the right list.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenvinor.beauty.adapter.CheckableItemAdapter;
import com.zenvinor.beauty.model.TreeNode;

import java.util.List;

class LeftItemClickListener implements AdapterView.OnItemClickListener {
    final TagDataCallback owner;
    private final CheckableItemAdapter adapterLeft;
    private final List tempData;
    private final ListView lv_right;

    LeftItemClickListener(TagDataCallback owner, CheckableItemAdapter adapterLeft, List tempData, ListView lv_right) {
        this.owner = owner;
        this.adapterLeft = adapterLeft;
        this.tempData = tempData;
        this.lv_right = lv_right;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapterLeft.setCurrentItem(position);
        // Cleared and refilled rather than reassigned, because the right-hand GroupAdapter keeps a
        // reference to this exact list.
        this.owner.owner.childTags.clear();
        this.owner.owner.childTags.addAll(((TreeNode) tempData.get(position)).getChild());
        ((BaseAdapter) lv_right.getAdapter()).notifyDataSetChanged();
    }
}
