/*
 * When its broadcast arrives, refreshes the header's focus state and reloads the home body with a
 * non-full HomeLoadTask. That task clears and refills the piazza and post lists but keeps the
 * existing tag list adapter.
 */
package com.zenvinor.beauty.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.nav.FocusManager;

class FocusReceiver extends BroadcastReceiver {
    final DefaultFocus owner;

    FocusReceiver(DefaultFocus owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new FocusManager(owner.getActivity()).initFocusInMainActivity(owner.headerView);
        new HomeLoadTask(owner, false).executeOnExecutor(
                HomeLoadTask.THREAD_POOL_EXECUTOR,
                new Void[] {});
    }
}
