/*
 * Click handler that calls the stored number with ACTION_CALL and dismisses the dialog 500 ms
 * later.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class ClickCallPhoneListener implements View.OnClickListener {

    private final String phone;
    private final Context context;
    private final CustomDialog dialog;

    ClickCallPhoneListener(String phone, Context context, CustomDialog dialog) {
        this.phone = phone;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ACTION_CALL places the call directly rather than opening the dialer, which on Android
        // needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);

        new Handler().postDelayed(new CallDismissRunnable(this,dialog), 500);
    }
}
