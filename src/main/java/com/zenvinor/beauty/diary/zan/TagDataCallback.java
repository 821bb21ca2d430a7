/*
 * Receives the tag tree for AddressPicker2 and builds its two-level lists. The left list shows the
 * top-level nodes, the right list shows the picker's childTags against its selected tags, and a
 * LeftItemClickListener swaps the right list's content on each left tap. It then runs a fade-in on
 * top_progress_bar and a fade-out on product_lay.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.widget.ListView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.CheckableItemAdapter;
import com.zenvinor.beauty.adapter.GroupAdapter;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.model.NamedItem;
import com.zenvinor.beauty.model.TreeNode;
import com.zenvinor.beauty.nav.ItemGetListener;

import java.util.List;

class TagDataCallback implements ItemGetListener {

    final AddressPicker2 owner;

    TagDataCallback(AddressPicker2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemGetter(List<TreeNode> tempData, List<NamedItem> items) {
        ListView lv_left = (ListView) this.owner.activity.findViewById(R.id.lv_left);
        final ListView lv_right = (ListView) this.owner.activity.findViewById(R.id.lv_right);

        final CheckableItemAdapter adapterLeft = new CheckableItemAdapter(this.owner.activity, tempData);
        lv_left.setAdapter(adapterLeft);
        lv_left.setOnItemClickListener(new LeftItemClickListener(this, adapterLeft, tempData, lv_right));

        // Starts the right list on the first group's children, so tempData must hold at least one
        // node.
        this.owner.childTags.addAll(tempData.get(0).getChild());

        // Type is passed through unchanged, and the picker is given so the adapter can call back
        // into it.
        GroupAdapter adapterRight = new GroupAdapter(this.owner.activity, this.owner.childTags, this.owner.selectedTags,
                this.owner, this.owner.type);
        lv_right.setAdapter(adapterRight);

        View v1 = this.owner.activity.findViewById(R.id.top_progress_bar);
        v1.startAnimation(new FadeInAnim().getAnim(v1));
        View v2 = this.owner.activity.findViewById(R.id.product_lay);
        v2.startAnimation(new FadeOutAnim().getAnim(v2));
    }

}
