/*
 * Opens a PostDataLoader for the banner entry the user taps, passing that entry's id, title, spcid
 * and tehuiid, each looked up by tap position in the owner's bannerList.
 */
package com.zenvinor.beauty.home;

import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.diary.zan.PostDataLoader;

class BannerItemClickListener implements AdapterView.OnItemClickListener {
    final DefaultFocus owner;

    BannerItemClickListener(DefaultFocus owner) {
        this.owner = owner;
        // The loader is built once, from the owner's activity. The activity must therefore exist
        // when setupBanner creates this listener.
        dialog = new PostDataLoader(owner.getActivity());
    }

    private PostDataLoader dialog;

    @Override
    public void onItemClick(AdapterView<?> listView, View rowView,
                            int position, long id) {
        dialog.show(owner.bannerList.get(position)
                        .getId(), owner.bannerList.get(position).getTitle(),
                owner.bannerList.get(position).getSpcid(), owner.bannerList
                        .get(position).getTehuiid());
    }
}
