/*
 * Handles taps on search results: reports the tapped row to the panel's callback, then hides the
 * panel and the keyboard.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.nav.KeyboardUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final TagSearchPanel owner;

    SearchItemClickListener(TagSearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.owner.callback != null) {
            // For tag search (type 4), row 0 is the "add a tag" row that TagSearchTask inserts, so
            // its prefix is stripped and no company is sent; "添加一个标签：abc" gives "abc".
            if (this.owner.type != 4 || position != 0) {
                this.owner.callback.onComplete(this.owner.tagItems.get(position).getName(), null,
                        this.owner.tagItems.get(position).getCompany());
            } else {
                this.owner.callback.onComplete(this.owner.tagItems.get(position).getName()
                                .replace("添加一个标签：", ""), null, null
                );
            }
        }
        this.owner.hidePanel();
        KeyboardUtils.hideMethod(this.owner.activity);
    }
}
