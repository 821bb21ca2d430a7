/*
 * Loads one page of comments for the diary open in MiDailyDetailActivity into its commentList. The
 * page sent is activity.page, or a fixed 1 for direction 2, and onDataLoadedWithType moves
 * activity.page on so the next request continues from there. The caller's mode decides the side
 * effects. Mode 1 shows a progress view in onPreExecute, clears the list in handleResult and fades
 * the progress out in onDataLoaded. Mode 2 only clears the list. Mode 0 keeps the list and replays
 * the activity's entrance animations.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.MessageItem;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loader for diary comments that extends a BaseListLoader<MessageItem>.
 * Modes: 0 = plain load, 1 = clear the list and show a progress indicator, 2 = clear the list silently.
 */
class CommentListLoader extends BaseListLoader<MessageItem> {

    final MiDailyDetailActivity activity;
    /**
     * The mode is fixed at construction, and any value other than 1 or 2 behaves like 0.
     */
    private int mode;

    /**
     * Constructor for regular comment loading (mode 0).
     */
    public CommentListLoader(MiDailyDetailActivity activity,
                             Context context, List data, RefreshListView listView, int direction) {
        super(context, data, listView, direction);
        this.activity = activity;
        this.mode = 0;
    }

    /**
     * Constructor with explicit mode (0, 1 or 2).
     */
    public CommentListLoader(MiDailyDetailActivity activity,
                             Context context, List data, RefreshListView listView, int direction, int mode) {
        super(context, data, listView, direction);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        // Show progress indicator in mode 1
        if (mode == 1) {
            activity.findViewById(R.id.write_comm_progress_id).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected List<MessageItem> loadPage(int direction, String... params) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        // Directions 0 and 1 continue from activity.page, and direction 2 always asks for page 1.
        // Any other direction sends no page parameter at all.
        if (direction == 1 || direction == 0) {
            map.put("page", "" + activity.page);
        } else if (direction == 2) {
            map.put("page", 1 + "");
        }
        map.put("nid", activity.nid);
        // The session id is optional here, so comments still load when no user is logged in.
        if (AppState.currentUser != null) {
            map.put("sessionid", AppState.currentUser.getSessionid());
        }

        String url = "diary/getCommentList";
        String data = client.new_get(url, map);
        List<MessageItem> dailyList = null;
        // A missing body or malformed JSON leaves dailyList null.
        if (data != null) {
            try {
                JSONObject reader = new JSONObject(data);
                NetHelper.NET(reader);
                String res = reader.getString("data");
                dailyList = JSON.parseArray(res, MessageItem.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dailyList;
    }

    @Override
    protected void handleResult(List<MessageItem> data) {
        // Clear list in modes 1 and 2
        if (mode == 1 || mode == 2) {
            // The list is cleared before super.handleResult, so the new page is handled against an
            // empty commentList.
            activity.commentList.clear();
        }
        super.handleResult(data);
    }

    @Override
    protected void onDataLoadedWithType(List<MessageItem> result, int direction) {
        // Direction 2 restarts from the first page
        if (direction == 2) {
            // The page is reset and then incremented. After a direction 2 load of page 1,
            // activity.page ends at 2, so the next down-refresh fetches page 2.
            activity.page = 1;
        }
        activity.page++;
    }

    @Override
    protected void onDataLoaded(List<MessageItem> data) {
        // Hide progress indicator in mode 1
        if (mode == 1) {
            View iv = activity.findViewById(R.id.write_comm_progress_id);
            iv.startAnimation(new FadeOutAnim().getAnim(iv));
        } else if (mode != 2) {
            // Entrance animations for mode 0
            activity.animateViews();
        }
    }
}
