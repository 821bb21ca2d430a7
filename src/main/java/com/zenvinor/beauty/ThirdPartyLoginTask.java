/*
 * Completes a QQ, Weibo or other third-party login for LoginActivity. The worker thread registers
 * the user with the platform's open id and profile, reads the state, parses the whole reply into
 * AppState.currentUser and uploads focus data. On the UI thread, state "000" stores
 * platform-specific details through UiHelper.setSP, sends the login broadcast, opens phone binding
 * when the phone is empty, and finishes with RESULT_OK. Any other outcome toasts a failure.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.nav.FocusManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdPartyLoginTask extends AsyncTask<Void, Void, Void> {
    private String nickname;
    private String gender;
    private String avatar;
    private String platform;
    private String state;
    final LoginActivity activity;
    private String openId;

    public ThirdPartyLoginTask(LoginActivity activity, String openId, String nickname, String gender, String avatar, String platform) {
        this.activity = activity;
        this.openId = openId;
        this.nickname = nickname;
        this.gender = gender;
        this.avatar = avatar;
        this.platform = platform;
    }

    protected Void fetchThirdPartyLogin(Void... params) {
        // A null result skips parsing and leaves state null, so the result step reports failure.
        String result = activity.registerUser(nickname, gender, avatar, platform, openId);
        JSONObject jsonObject = null;
        if (result != null) {
            try {
                jsonObject = new JSONObject(result);
                state = jsonObject.getString("state");
                // This runs only after state was read. A missing state throws first, and
                // currentUser then keeps whatever it held, which is why the result step also
                // checks state.
                AppState.currentUser = JSON.parseObject(jsonObject.toString(), LoginSession.class);
                new FocusManager(activity).uploadFocusIfNecessary(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchThirdPartyLogin(params);
    }

    protected void onThirdPartyLoginResult(Void result) {
        if (null != AppState.currentUser && "000".equals(state)) {
            if ("qq".equals(platform)) {
                // 用户授权
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // For QQ, both the open id and id come from tencentAuth, which is also where the
                // QQ flow got the open id it passed in.
                hashMap.put("sp_openid", activity.tencentAuth.getOpenId());
                hashMap.put("id", activity.tencentAuth.getOpenId());
                hashMap.put("sp_access_token", activity.tencentAuth.getAccessToken());
                // Stored as an absolute expiry in milliseconds: the expires-in seconds times 1000,
                // computed in long, plus the current time. For example, 3600 seconds becomes now
                // plus 3,600,000.
                hashMap.put("sp_expires_in", System.currentTimeMillis() + activity.tencentAuth.getExpiresIn() * 1000L + "");
                hashMap.put("sp_qq_name", nickname);
                hashMap.put("sp_qq_thume", avatar);
                hashMap.put("type", platform);
                UiHelper.setSP(activity.context, hashMap);
            } else if ("weibo".equals(platform)) {
                HashMap<String, String> hashMap1 = new HashMap<String, String>();
                // Weibo and the other platforms store a null username and password alongside the
                // open id.
                hashMap1.put("sp_username", null);
                hashMap1.put("password", null);
                hashMap1.put("id", openId);
                hashMap1.put("type", platform);
                hashMap1.put("sp_weibo_name", nickname);
                hashMap1.put("sp_weibo_thume", avatar);
                UiHelper.setSP(activity.context, hashMap1);
            } else {
                HashMap<String, String> hashMap2 = new HashMap<String, String>();
                hashMap2.put("sp_username", null);
                hashMap2.put("password", null);
                hashMap2.put("id", openId);
                hashMap2.put("type", platform);
                // Only this fallback branch stores the server's uid.
                hashMap2.put("uid", AppState.currentUser.getUid());
                UiHelper.setSP(activity.context, hashMap2);
            }
            BroadcastSender.sendBroadcast(activity.context);// 登陆成功发送广播
            // 未绑定手机时跳转绑定
            if (AppState.currentUser != null && "".equals(AppState.currentUser.getPhone())) {
                // Only an empty phone string triggers binding, not a null one; the login activity
                // still finishes right after.
                ActivityNavigator.ActivityGoToRightOther(activity.context, LoginBindPhoneActivity.class);
            }
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        onThirdPartyLoginResult(result);
    }
}
