/*
 * Opens CenterMyZiXunChatActivity for the first answer of the question at a fixed list position.
 * QuestionAdapter attaches it to the first answer slot of rows that show three answers.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.CenterMyZiXunChatActivity;
import com.zenvinor.beauty.nav.ActivityNavigator;

import java.util.HashMap;

class ChatFirstAnswerCardListener implements View.OnClickListener {
    final QuestionAdapter owner;
    private final int position;

    ChatFirstAnswerCardListener(QuestionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        // Both values are read from owner.items when the row is tapped, not when it was bound. The
        // position must still point at the same question, and that question needs at least one
        // answer for get(0).
        stringStringHashMap.put("qid", owner.items.get(position).getId());
        stringStringHashMap.put("fromuid", owner.items.get(position).getAns().get(0).getUid());
        ActivityNavigator.ActivityGoToRightOtherWithIntentKey(owner.context, CenterMyZiXunChatActivity.class, stringStringHashMap);
    }

}
