/*
 * Asks for confirmation before a post in a MeiTieListAdapter row is deleted. It first stores a
 * shortened title in the adapter's shared truncatedTitle field, then shows a two-button dialog.
 * Confirming passes the position on to the adapter's delete refresh.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.base.UiHelper;

class DeletePostClickListener implements View.OnClickListener {
    final MeiTieListAdapter owner;
    private final int position;

    DeletePostClickListener(MeiTieListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Titles longer than 21 characters are cut to their first 20; for example, a 25-character
        // title shows 20. A title of exactly 21 characters is kept whole. The dialog text appends
        // "..." in both cases.
        if (owner.posts.get(position).getTitle().length() > 21) {
            owner.truncatedTitle = owner.posts.get(position).getTitle().substring(0, 20);
        } else {
            owner.truncatedTitle = owner.posts.get(position).getTitle();
        }
        UiHelper.getCustomEffectDialogTwoButtonTwoInter(owner.activity,
                "提示",
                "您确定要删除美帖“" + owner.truncatedTitle + "...”",
                false,
                new DeletePostConfirmListener(this, position),
                new DelayedCloseCallback(this, position));
    }

}
