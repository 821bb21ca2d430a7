/*
 * Signs in with a username and password for LoginActivity. onPreExecute replaces the login button
 * with a loading indicator. The worker thread calls APILogin and reads state, ustate and notice;
 * on ustate "000" it parses the session into the shared AppState.currentUser and uploads focus
 * data. onPostExecute then saves the user, sends the login broadcast and finishes with RESULT_OK,
 * or restores the button and toasts the notice.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.util.ToastUtils;

import org.json.JSONObject;

class LoginTask extends AsyncTask<Void, Void, Void> {
    private String username;
    private String password;
    /**
     * This is the default failure text; a notice in the reply replaces it.
     */
    private String notice = "登录失败";
    private String state;
    private String ustate;
    final LoginActivity activity;

    public LoginTask(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    protected void onPreExecute() {
        activity.findViewById(R.id.password_item_loading).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ll_login_button).setVisibility(View.GONE);
    }

    protected Void loginInBackground(Void... params) {
        String result = activity.serverApi.APILogin(username, password);
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(result);
            state = jsonData.getString("state");
            ustate = jsonData.getString("ustate");
            if (jsonData.has("notice")) {
                notice = jsonData.getString("notice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("000".equals(ustate)) {
            // jsonData is non-null here, because ustate can be "000" only after the reply has
            // parsed.
            AppState.currentUser = activity.serverApi.ParserLogin(result);
            new FocusManager(activity).uploadFocusIfNecessary(jsonData);
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loginInBackground(params);
    }

    protected void onLoginFinished(Void param) {
        // currentUser is static and this task does not clear it, so the ustate check is what ties
        // success to this reply.
        if (AppState.currentUser != null && "000".equals(ustate)) {
            activity.saveUserInfoToSp();
            BroadcastSender.sendBroadcast(activity.context);
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.findViewById(R.id.password_item_loading).setVisibility(View.GONE);
            activity.findViewById(R.id.ll_login_button).setVisibility(View.VISIBLE);
            ToastUtils.showCustomeToast(activity.context, notice);
        }
    }

    @Override
    protected void onPostExecute(Void param) {
        onLoginFinished(param);
    }
}
