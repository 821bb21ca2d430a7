/*
 * Starts ZhiActivity from the DefaultFocus top entrance button and applies the shared open/close
 * transition to the hosting activity.
 */
package com.zenvinor.beauty.home;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.ZhiActivity;

class ZhiEntryClickListener implements View.OnClickListener {
    final DefaultFocus owner;

    ZhiEntryClickListener(DefaultFocus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.getActivity(), ZhiActivity.class);
        owner.startActivity(intent);
        // overridePendingTransition must come right after startActivity for it to apply to this
        // launch.
        owner.getActivity().overridePendingTransition(R.anim.activity_open,
                R.anim.activity_close);
    }
}
