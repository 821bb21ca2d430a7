/*
 * Builds the speaking popup and shows it in the centre of the activity's root layout. Both the
 * popup window and the animation from showSpeakAnimation are stored on the activity, so other code
 * can dismiss or start them. Starting the animation is posted to the activity's handler as a
 * separate step after the popup is shown.
 */
package com.zenvinor.beauty.fragment.chat;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvinor.beauty.R;

class ShowPopupRunnable implements Runnable {
    final ChatMainActivity activity;

    ShowPopupRunnable(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.chat_activity_popup_window, null);
        activity.speakAnimation = activity.showSpeakAnimation(popView);
        activity.popupWindow = new PopupWindow(activity);
        activity.popupWindow.setContentView(popView);
        activity.popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        Drawable background = activity.getResources().getDrawable(R.drawable.chat_speak_bg);
        // The popup's size comes from the intrinsic size of the chat_speak_bg drawable, while the
        // window's own background is set to null.
        activity.popupWindow.setWidth(background.getIntrinsicWidth());
        activity.popupWindow.setHeight(background.getIntrinsicHeight());
        activity.popupWindow.setBackgroundDrawable(null);
        activity.popupWindow.showAtLocation(
                (View) activity.findViewById(R.id.activity_root_layout),
                Gravity.CENTER, 0, 0);
        activity.handler.post(new StartPopupAnimationRunnable(this));
    }
}
