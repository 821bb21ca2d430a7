/*
 * Shows a two-step touch hint overlay. setHint hands the work to OneTimeRunner under the key
 * "hint", and setupHintOverlay prepares the views and installs HintTouchListener, which advances
 * the shared hintState.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.nav.OneTimeRunner;

public class HintHelper {
   /**
    * Shared with HintTouchListener: 0 means the bottom text is showing, and 1 means the first
    * touch has already swapped to the top text.
    */
   static int hintState;

    public static void setHint(Activity activity) {
        OneTimeRunner runner = new OneTimeRunner(activity);
        runner.doMyBusiness(new HintBusinessCallback(activity), "hint");
    }

    static void setupHintOverlay(Activity activity) {
        // Resetting to 0 makes every setup start at the bottom text, even if an earlier overlay
        // reached step 1.
        hintState = 0;
        View hint = activity.findViewById(R.id.layout_hint);
        View txtBottom = activity.findViewById(R.id.hint_txt_bottom);
        View txtTop = activity.findViewById(R.id.hint_txt_top);
        hint.setOnTouchListener(new HintTouchListener(txtBottom, txtTop, hint));
        // Both texts are hidden first, so only the overlay and the bottom text end up visible.
        txtTop.setVisibility(View.GONE);
        txtBottom.setVisibility(View.GONE);
        hint.setVisibility(View.VISIBLE);
        txtBottom.setVisibility(View.VISIBLE);
    }
}
