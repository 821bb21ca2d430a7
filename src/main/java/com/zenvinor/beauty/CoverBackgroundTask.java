/*
 * Sends the request that sets the open diary's cover background, with the progress view fading in
 * before and out after. On state "000" a confirmation dialog appears. Its button, through
 * CoverResultDialogListener, hands backgroundUrl back to the caller and closes MiDailyPicActivity.
 * Any other outcome shows a failure toast.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.ConfirmDialog;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update the cover background for the diary.
 */
class CoverBackgroundTask extends AsyncTask<Void, Void, Void> {

    final MiDailyPicActivity activity;
    private String diaryId;
    /**
     * This field is package-private so CoverResultDialogListener can read it after a success.
     */
    String backgroundUrl;
    /**
     * Written in doInBackground and read in onPostExecute; it stays null when the request or
     * parsing fails.
     */
    private String state;

    public CoverBackgroundTask(MiDailyPicActivity activity, String nid, String backgroundUrl) {
        this.activity = activity;
        this.diaryId = nid;
        this.backgroundUrl = backgroundUrl;
    }

    @Override
    protected void onPreExecute() {
        View iv = activity.findViewById(R.id.write_comm_progress_id);
        iv.startAnimation(new FadeInAnim().getAnim(iv));
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("ncid", activity.ncId);
        map.put("nid", diaryId);
        // A logged-in user is required, because the session id is read without a null check.
        map.put("sessionid", AppState.currentUser.getSessionid());
        String url = "diary/updateDiaryBackground";
        String data = client.new_post(url, map);
        if (data != null) {
            try {
                JSONObject reader = new JSONObject(data);
                NetHelper.NET(reader);
                state = reader.getString("state");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        View iv = activity.findViewById(R.id.write_comm_progress_id);
        iv.startAnimation(new FadeOutAnim().getAnim(iv));
        // Only the exact string "000" counts as success, and a null state falls through to the
        // toast.
        if ("000".equals(state)) {
            new ConfirmDialog(activity).show("提示", "封面背景设置成功", "知道了", new CoverResultDialogListener(this));
        } else {
            ToastUtils.showCustomeToast(activity, "封面背景设置失败");
        }
    }
}
