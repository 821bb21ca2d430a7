/*
 * Saves a diary entry from DailyEditActivity to "diary/saveUserDiary" on a background thread. When
 * the activity has a nid, only the edited content is sent, as an update to that entry. Otherwise a
 * new entry is built from the selected category, the tag point data and the local photo file.
 * onPostExecute fades out the loader and, on state "000", shows a dialog whose listener returns
 * the content and finishes the activity.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.nav.ConfirmDialog;
import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DiaryUploadTask extends AsyncTask<Void, Void, Void> {

    final DailyEditActivity activity;

    DiaryUploadTask(DailyEditActivity activity) {

        this.activity = activity;
    }

    /**
     * Set only on success, where it chooses between the update text and the upload text. Failures
     * use a fixed toast instead.
     */
    private String message;

    @Override
    protected void onPreExecute() {

        // Hides the keyboard before the loader fades in.
        KeyboardUtils.hideMethod(activity);
        View view = activity.findViewById(R.id.loading_diary);
        view.startAnimation(new FadeInAnim().getAnim(view));
    }

    @Override
    protected Void doInBackground(Void... params) {

        return uploadDiary();
    }

    /**
     * Stays null when there is no response or parsing fails, which leads to the failure toast.
     */
    private String state;

    protected Void uploadDiary() {

        HttpClient2 client = new HttpClient2();

        Map<String, Object> map = new HashMap<String, Object>();


        // A non-null nid selects editing an existing entry. That request is sent with type "1" and
        // without category, photo or tag fields.
        if (activity.nid != null) {

            EditText contentEdit = (EditText) activity.findViewById(R.id.et_content);
            map.put("content", contentEdit.getText().toString());
            map.put("type", "1");
            map.put("nid", activity.nid);

            map.put("sessionid", AppState.currentUser.getSessionid());
        } else {
            map.put("ncid", activity.solidTagId);

            EditText contentEdit = (EditText) activity.findViewById(R.id.et_content);
            map.put("content", contentEdit.getText().toString());
            // item_name is sent as is, possibly null, while price, doctor and hospital fall back
            // to an empty string when null.
            map.put("item_name", activity.pointData.getItems());
            map.put("item_price", activity.pointData.getPrice() == null ? "" : activity.pointData.getPrice());

            map.put("doctor", activity.pointData.getDoctor() == null ? "" : activity.pointData.getDoctor());
            map.put("hospital", activity.pointData.getYiyuan() == null ? "" : activity.pointData.getYiyuan());

            map.put("diaryPic", new File(activity.localPath));

            // x and y are the percentage strings recorded by DailyTouchListener. They are null if
            // no tap was saved.
            map.put("x", activity.pointData.getPoints_x());
            map.put("y", activity.pointData.getPoints_y());

            map.put("sessionid", AppState.currentUser.getSessionid());
        }


        String result = client.new_upload("diary/saveUserDiary", map);

        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result);
                NetHelper.NET(obj);
                state = obj.getString("state");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        View view = activity.findViewById(R.id.loading_diary);
        view.startAnimation(new FadeOutAnim().getAnim(view));


        // A missing response or a parse failure leaves state null and leads to the failure toast.
        if ("000".equals(state)) {

            if (activity.nid != null) {
                message = "美人记修改成功";
            } else {

                message = "美人记上传成功";
            }

            new ConfirmDialog(activity).show("提示", message, "知道了", new DiaryUploadFinishListener(this));
        } else {

            ToastUtils.showCustomeToast(activity, "上传失败,稍后再试");
        }
    }
}
