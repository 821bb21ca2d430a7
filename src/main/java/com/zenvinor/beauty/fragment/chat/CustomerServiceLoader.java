package com.zenvinor.beauty.fragment.chat;

import com.zenvinor.beauty.core.global.AppState;
import com.zenvinor.beauty.base.DataLoader;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.model.UserSummary;

/**
 * Loads the customer service user list for the chat list screen.
 */
class CustomerServiceLoader implements DataLoader<Object> {
    final ChatListActivity activity;

    CustomerServiceLoader(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object dataLoad() {
        // Adds the current session id to the shared request params, replacing any earlier value.
        activity.requestParams.put("sessionid", AppState.currentUser.getSessionid());
        String response = activity.apiHelper.APIArrayList(activity.requestParams,
                "diary/getCustomerService",
                HttpMethod.GET);
        return activity.apiHelper.ParserArrayList(response,
                UserSummary.class);
    }

    @Override
    public void updateView(Object result) {
        // The result is the parsed UserSummary list, passed on without a check.
        activity.updateCustomerServiceList(result);
    }
}
