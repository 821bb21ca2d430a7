/*
 * Saves edits to an existing category. It posts the title, description, is flag and the activity's
 * ncid to "diary/addNoteCategory" with type "0", using the same fade-in, background request and
 * fade-out sequence as creation. Only the response state is parsed. Success shows a dialog whose
 * listener writes the values back into the activity's detail and finishes it.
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
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryUpdateTask extends AsyncTask<Void, Void, Void> {

    final DailyUpdateActivity activity;

    CategoryUpdateTask(DailyUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * This default text is used for every failure toast, because this task never reads the
     * server's notice.
     */
    private String message = "修改失败,稍后再试";

    @Override
    protected void onPreExecute() {

        View view = activity.findViewById(R.id.loading_diary);
        view.startAnimation(new FadeInAnim().getAnim(view));
    }

    @Override
    protected Void doInBackground(Void... params) {

        return updateCategory();
    }

    /**
     * Stays null when there is no response or parsing fails, and onPostExecute treats that as
     * failure.
     */
    private String state;

    protected Void updateCategory() {

        HttpClient2 client = new HttpClient2();

        Map<String, Object> map = new HashMap<String, Object>();

        EditText titleText = (EditText) activity.findViewById(R.id.et_title);
        map.put("title", titleText.getText().toString());

        EditText descText = (EditText) activity.findViewById(R.id.et_desc);
        map.put("desc", descText.getText().toString());
        map.put("is", activity.showingFirst ? "1" : "0");

        // Type "0" and the activity's ncid distinguish this request from creation, which sends
        // type "1" and an empty ncid.
        map.put("type", "0");
        map.put("ncid", activity.ncid);
        map.put("noteCategoryPic", "");
        map.put("sessionid", AppState.currentUser.getSessionid());

        String result = client.new_upload("diary/addNoteCategory", map);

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

        // Calling equals on the literal is null-safe. Any other state, including no response at
        // all, shows the failure toast.
        if ("000".equals(state)) {
            new ConfirmDialog(activity).show("提示", "修改成功", "知道了", new CategoryUpdateFinishListener(this));
        } else {

            ToastUtils.showCustomeToast(activity, message);
        }
    }
}
