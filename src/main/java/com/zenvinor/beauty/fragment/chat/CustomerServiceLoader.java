/*
 * Loader for the chat list screen. dataLoad adds the current user's session id to the activity's
 * shared extras map, sends a GET to diary/getCustomerService and parses the response into a list
 * of UserSummary. updateView hands that result back to the activity.
 */
package com.zenvinor.beauty.fragment.chat;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.DataLoader;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.model.UserSummary;

class CustomerServiceLoader implements DataLoader<Object> {
    final ChatListActivity activity;

    CustomerServiceLoader(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object dataLoad() {
        activity.extras.put("sessionid", AppState.currentUser.getSessionid());
        String response = activity.serverApi.APIArrayList(activity.extras,
                "diary/getCustomerService",
                HttpMethod.GET);
        return activity.serverApi.ParserArrayList(response,
                UserSummary.class);
    }

    @Override
    public void updateView(Object result) {
        activity.onUsersLoaded(result);
    }
}
