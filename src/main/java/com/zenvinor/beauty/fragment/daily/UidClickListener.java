/*
 * Opens the profile of the post's author, by uid, when the author area of a card is tapped.
 */
package com.zenvinor.beauty.fragment.daily;

import android.view.View;

import com.zenvinor.beauty.nav.ProfileLauncher;

class UidClickListener implements View.OnClickListener {
    final DailyCardBuilder owner;

    UidClickListener(DailyCardBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileLauncher.go(owner.activity, owner.item.getUid());
    }
}
