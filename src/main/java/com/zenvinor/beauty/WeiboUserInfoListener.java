/*
 * Turns the Weibo profile reply into a third-party login: it reads the id, name, gender and large
 * avatar URL and starts a ThirdPartyLoginTask with platform "weibo". An empty reply, a missing
 * field, I/O errors, API errors and binary replies start nothing and show nothing.
 */
package com.zenvinor.beauty;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoListener implements RequestListener {
    final WeiboAuthListener authListener;

    WeiboUserInfoListener(WeiboAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // Every field is required; any missing key throws before the task starts.
                String openID = json.getString("id");
                String nickName = json.getString("name");
                String gender = json.getString("gender");
                String iconURL = json.getString("avatar_large");
                new ThirdPartyLoginTask(authListener.activity, openID, nickName, gender, iconURL, "weibo").execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onIOException(IOException arg0) {

    }

    @Override
    public void onError(WeiboException arg0) {

    }

    @Override
    public void onComplete4binary(ByteArrayOutputStream arg0) {

    }
}
