/*
 * Switches CenterMessageCommentActivity to the list picked in its title popup. Positions 0 to 3
 * select categories 1 to 4. Each case resets paging to page 1 with hasMore and firstPage true and
 * turns the full loading state back on. It then starts loading page 1, leaves page at 2 and sets
 * the matching title. Other positions do nothing.
 */
package com.zenvinor.beauty.fragment.message;

import com.zenvinor.beauty.widget.chat.TipAction;
import com.zenvinor.beauty.widget.chat.OnItemClickListener;

class MenuItemListener implements OnItemClickListener {
    final CenterMessageCommentActivity owner;

    MenuItemListener(CenterMessageCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(TipAction action, int position) {
        switch (position) {
            case 0: {
                owner.titleView.setText("评论我的帖子");
                owner.category = 1;
                owner.page = 1;
                owner.hasMore = true;
                owner.firstPage = true;
                // Set before loadPage so the task's onPreExecute shows the loading state for the
                // new list.
                owner.showLoading = true;
                owner.loadPage(owner.page);
                // Advanced only after loadPage has used page 1, so the next pull-up fetches page
                // 2.
                owner.page = 2;
            }
                break;
            // Cases 1 to 3 repeat case 0 with the next category and title.
            case 1:
                owner.category = 2;
                owner.page = 1;
                owner.hasMore = true;
                owner.firstPage = true;
                owner.showLoading = true;
                owner.loadPage(owner.page);
                owner.page = 2;
                owner.titleView.setText("我评论的帖子");
                break;
            case 2:
                owner.category = 3;
                owner.page = 1;
                owner.hasMore = true;
                owner.firstPage = true;
                owner.showLoading = true;
                owner.loadPage(owner.page);
                owner.page = 2;
                owner.titleView.setText("评论我的美人记");
                break;
            case 3:
                owner.category = 4;
                owner.page = 1;
                owner.hasMore = true;
                owner.firstPage = true;
                owner.showLoading = true;
                owner.loadPage(owner.page);
                owner.page = 2;
                owner.titleView.setText("我评论的美人记");
                break;
            default:
                break;
        }

    }
}
