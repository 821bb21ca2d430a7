/*
 * Creates a new note category on the server from the title and description fields of
 * DailyNewActivity. onPreExecute fades in the loading view. doInBackground builds a form map,
 * posts it to "diary/addNoteCategory" and parses the state, the notice and the returned title and
 * ncid into fields. onPostExecute then fades the loader out on the UI thread. It either shows a
 * confirmation dialog whose listener reads categoryTitle and categoryNcid, or toasts the server
 * notice.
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

class CategoryCreateTask extends AsyncTask<Void, Void, Void> {

    final DailyNewActivity activity;

    CategoryCreateTask(DailyNewActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the server notice shown on failure. It stays null if there was no response or
     * parsing stopped before "notice" was read.
     */
    private String message;

    @Override
    protected void onPreExecute() {

        View view = activity.findViewById(R.id.loading_diary);
        view.startAnimation(new FadeInAnim().getAnim(view));
    }

    @Override
    protected Void doInBackground(Void... params) {

        return createCategory();
    }

    /**
     * The response state. It stays null when no response arrived or JSON parsing threw before it
     * was read, and onPostExecute treats that as failure.
     */
    private String state;
    /**
     * These are filled only when the response has a "return" object, and
     * CategoryCreateFinishListener reads them after success.
     */
    String categoryTitle;
    String categoryNcid;

    protected Void createCategory() {

        HttpClient2 client = new HttpClient2();

        Map<String, Object> map = new HashMap<String, Object>();

        EditText titleText = (EditText) activity.findViewById(R.id.topic_title);
        map.put("title", titleText.getText().toString());

        EditText descText = (EditText) activity.findViewById(R.id.topic_desc);
        map.put("desc", descText.getText().toString());
        // The "is" field is "1" when the activity's showingFirst flag is set, and "0" otherwise.
        map.put("is", activity.showingFirst ? "1" : "0");

        // Type "1" with an empty ncid distinguishes creation from CategoryUpdateTask, which posts
        // to the same endpoint with type "0" and the existing ncid.
        map.put("type", "1");
        map.put("ncid", "");
        map.put("noteCategoryPic", "");
        map.put("sessionid", AppState.currentUser.getSessionid());

        String result = client.new_upload("diary/addNoteCategory", map);

        if (result != null) {

            try {
                JSONObject obj = new JSONObject(result);
                NetHelper.NET(obj);

                state = obj.getString("state");

                if (obj.has("return")) {

                    JSONObject returnObj = obj.getJSONObject("return");
                    categoryTitle = returnObj.getString("title");
                    categoryNcid = returnObj.getString("ncid");
                }

                // Notice is read last. If it is missing, getString throws only after state, title
                // and ncid are set, so success is still recognised but message stays null.
                message = obj.getString("notice");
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

        // Only the exact state "000" counts as success. Calling equals on the literal also handles
        // a null state, which then falls to the toast.
        if ("000".equals(state)) {
            new ConfirmDialog(activity).show("提示", "上传成功", "知道了", new CategoryCreateFinishListener(this));
        } else {

            ToastUtils.showCustomeToast(activity, message);
        }
    }
}
