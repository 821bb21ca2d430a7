/*
 * Posts a comment on the open diary, addressed either to the diary author or as a reply to one
 * listed comment, as chosen by activity.commentPosition. The progress view fades in before the
 * request and out afterwards, and the input is cleared whatever the outcome. On state "000" the
 * page number and comment total from the server are written back to the activity, and a
 * CommentListLoader in direction 0, mode 1 reloads that page. Any other outcome shows a failure
 * toast.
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
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Background task for posting a comment reply.
 * Shows a progress indicator, posts the comment via API, and on success refreshes the comment list.
 */
class CommentPostTask extends AsyncTask<String, Void, Void> {

    final MiDailyDetailActivity activity;
    private String content;
    private String target;
    /**
     * These three fields are filled from the response in doInBackground and read on the UI thread
     * in onPostExecute. Page and totalComments are used only on success.
     */
    private String state;
    private String page;
    private String totalComments;

    public CommentPostTask(MiDailyDetailActivity activity, String content, String target) {
        this.activity = activity;
        this.content = content;
        this.target = target;
    }

    @Override
    protected void onPreExecute() {
        View iv = activity.findViewById(R.id.write_comm_progress_id);
        iv.startAnimation(new FadeInAnim().getAnim(iv));
    }

    @Override
    protected Void doInBackground(String... params) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", activity.detailModel.getNid());
        map.put("content", content);
        // A logged-in user is required, since username, uid and session id are read from
        // AppState.currentUser without a null check.
        map.put("fromusername", AppState.currentUser.getUsername());
        map.put("fromuid", AppState.currentUser.getUid());
        // A value of -1 means a top-level comment, with parent id "0" and the diary author as
        // recipient. Otherwise the comment at that index becomes the parent and its sender the
        // recipient, so commentPosition must be a valid index into commentList.
        if (activity.commentPosition == -1) {
            map.put("pcid", "0");
            map.put("tousername", activity.detailModel.getUsername());
            map.put("touid", activity.detailModel.getUid());
        } else {
            map.put("pcid", activity.commentList.get(activity.commentPosition).getCid());
            map.put("tousername", activity.commentList.get(activity.commentPosition).getFromusername());
            map.put("touid", activity.commentList.get(activity.commentPosition).getFromuid());
        }
        map.put("sessionid", AppState.currentUser.getSessionid());
        NetHelper.NET_MAP(map);
        String url = "diary/saveComment";
        String data = client.new_post(url, map);
        if (data != null) {
            try {
                JSONObject reader = new JSONObject(data);
                NetHelper.NET(reader);
                state = reader.getString("state");
                page = reader.getString("page");
                totalComments = reader.getString("total_comments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Hide progress indicator
        View iv = activity.findViewById(R.id.write_comm_progress_id);
        iv.startAnimation(new FadeOutAnim().getAnim(iv));
        // Clear the input
        activity.clearInput();
        if ("000".equals(state)) {
            // Show success dialog and refresh list
            new ConfirmDialog(activity).show("提示", "回复发送成功", "知道了", null);
            refreshAfterPost();
        } else {
            ToastUtils.showCustomeToast(activity, "回复发送失败");
        }
    }

    private void refreshAfterPost() {
        // The server reports the page that now holds the new comment, and storing it here makes
        // the reload below request that page. Integer.valueOf needs page to be a numeric string.
        activity.page = Integer.valueOf(page);
        activity.detailModel.setTotal_comments(totalComments);
        // The activity's count and visibility refreshes run after the model's total has been
        // updated.
        activity.updateCommentCount();
        activity.updateCommentVisibility();
        // Reload comments with mode 1
        new CommentListLoader(activity, activity,
                activity.commentList,
                (RefreshListView) activity.findViewById(R.id.act_daily_detail_comment_lv),
                0, 1).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
