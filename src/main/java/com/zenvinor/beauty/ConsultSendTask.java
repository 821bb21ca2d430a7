/*
 * Sends a consultation question from ConsultActivity to "customerV2/ask", optionally with an
 * attached photo. onPreExecute swaps the form for a loading layout. submitQuestion builds the form
 * map and parses the response on the background thread, and showResult restores the form before
 * reporting. The Boolean only says whether a response was parsed. Success also needs state "000",
 * which opens a dialog that finishes the activity.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.ConfirmDialog;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConsultSendTask extends AsyncTask<Void, Void, Boolean> {

    final ConsultActivity activity;

    ConsultSendTask(ConsultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.consult_root).setVisibility(View.GONE);
    }

    private String state;
    /**
     * Fallback text, replaced by the server notice whenever the response parses fully.
     */
    private String message = "咨询发送失败";

    @Override
    protected Boolean doInBackground(Void... params) {
        return submitQuestion();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    protected Boolean submitQuestion() {

        HttpClient2 client = new HttpClient2();

        Map<String, Object> map = new HashMap<String, Object>();

        // The share field follows the activity's tagExpanded flag: "1" when expanded, "0"
        // otherwise.
        if (activity.tagExpanded) {
            map.put("share", "1");
        } else {
            map.put("share", "0");
        }

        map.put("isquestion", "1");

        // The position field is the selected tag view's text, or empty when no tag is selected.
        if (activity.selectedTagView != null) {

            map.put("position", activity.selectedTagView.getText().toString());

        } else {
            map.put("position", "");
        }

        map.put("sex", "");
        map.put("address", "");


        EditText contentText = (EditText) activity.findViewById(R.id.comment_edit);
        // The same text is sent as both title and description.
        map.put("title", contentText.getText().toString());

        if (activity.docUid != null) {
            map.put("toUid", activity.docUid);
        } else {
            map.put("toUid", "");
        }

        map.put("deivce_sn", "");

        map.put("description", contentText.getText().toString());

        map.put("sessionid", AppState.currentUser.getSessionid());

        // The File itself goes into the map only when it is non-null and exists on disk. Otherwise
        // has_pic is "0" and attachPic is an empty string.
        if (activity.photoPicker.getFilePhoto() != null && activity.photoPicker.getFilePhoto().exists()) {
            map.put("has_pic", "1");
            map.put("attachPic", activity.photoPicker.getFilePhoto());
        } else {
            map.put("has_pic", "0");
            map.put("attachPic", "");
        }

        NetHelper.NET_MAP_OBJ(map);

        String http_result = client.new_upload("customerV2/ask", map);

        if (http_result == null) {
            return false;
        } else {
            Log.d("result", http_result);
            try {
                JSONObject obj = new JSONObject(http_result);
                NetHelper.NET(obj);
                state = obj.getString("state");
                message = obj.getString("notice");
                // True here means the JSON parsed with both state and notice present, not that the
                // server accepted the question.
                return true;


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when parsing throws. Notice is assigned last, so message still holds the
        // fallback text.
        return false;
    }


    protected void showResult(Boolean result) {

        activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        activity.findViewById(R.id.consult_root).setVisibility(View.VISIBLE);
        // A parsed response with a state other than "000" toasts the server notice. An unparsed
        // one toasts the fallback.
        if (result) {
            if ("000".equals(state)) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.show("提示", message, "知道了", new ConsultFinishListener(this));

            } else {

                ToastUtils.showCustomeToast(activity, message);
            }
        } else {

            ToastUtils.showCustomeToast(activity, message);
        }
    }
}
