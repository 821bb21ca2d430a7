/*
 * Opens CenterMyZiXunChatActivity for the second answer of a question. QuestionAdapter attaches it
 * to the second answer slot of rows showing three answers.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.CenterMyZiXunChatActivity;
import com.zenvinor.beauty.nav.ActivityNavigator;

import java.util.HashMap;

class ChatSecondAnswerCardListener implements View.OnClickListener {
    final QuestionAdapter owner;
    private final int position;

    ChatSecondAnswerCardListener(QuestionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("qid", owner.items.get(position).getId());
        // Index 1 picks the second answer, so the question needs at least two answers at tap time.
        // For a question with four answers the uid still comes from the second one.
        stringStringHashMap.put("fromuid", owner.items.get(position).getAns().get(1).getUid());
        ActivityNavigator.ActivityGoToRightOtherWithIntentKey(owner.context, CenterMyZiXunChatActivity.class, stringStringHashMap);
    }

}
