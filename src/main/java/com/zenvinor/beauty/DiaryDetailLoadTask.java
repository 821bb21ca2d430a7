/*
 * Fetches one diary's detail by activity.nid and wires the detail screen to it. doInBackground
 * stores the first element of the response's data array as activity.detailModel. onPostExecute
 * then fills the header, attaches the author click listener and creates the LikeHelper with a
 * ZanResultListener. It finishes by calling the activity's update and binding methods, ending with
 * its entrance animations. If no model is present, none of this binding happens.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.diary.zan.LikeHelper;
import com.zenvinor.beauty.model.DiaryDetail;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that loads the diary detail and binds it to MiDailyDetailActivity.
 */
class DiaryDetailLoadTask extends AsyncTask<Void, Void, Void> {

    final MiDailyDetailActivity activity;

    DiaryDetailLoadTask(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", activity.nid);
        NetHelper.NET_MAP(map);
        String url = "diary/getDiaryDetail";
        String data = client.new_get(url, map);
        if (data != null) {
            try {
                JSONObject reader = new JSONObject(data);
                NetHelper.NET(reader);
                JSONArray ja = reader.getJSONArray("data");
                // The detail arrives as an array, and only its first element is used. An empty
                // array makes getString(0) throw; the exception is caught and detailModel keeps
                // its previous value.
                activity.detailModel = JSON.parseObject(ja.getString(0), DiaryDetail.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Nothing to bind if the request failed
        if (activity.detailModel != null) {
            bindUsername();
            bindCreatedAt();
            bindThumb();
            // Click listeners for user profile navigation
            setupClickListeners();
            activity.updateZanCount();
            // The zan helper is assigned only here. Until the detail has loaded, code that checks
            // activity.zanHelper, such as ZanBroadcastReceiver, does nothing.
            activity.zanHelper = new LikeHelper(activity,
                    2130837595, 2130837845);
            activity.zanHelper.init(
                    activity.findViewById(2131428197), activity.detailModel,
                    new ZanResultListener(this));
            // The current zan state is queried only when a user is logged in.
            if (AppState.currentUser != null) {
                activity.zanHelper.doIsZan();
            }
            activity.updateZanVisibility();
            // Comment count and visibility
            activity.updateCommentCount();
            activity.updateCommentVisibility();
            // Point image cover
            activity.updatePointImage();
            // Content wrap layout
            activity.updateContent();
            // Comment input touch listeners
            activity.bindInputTouch();
            // Share button
            activity.bindShareButton();
            // Entrance animations
            activity.animateViews();
        }
    }

    /**
     * The listener keeps this task and looks up the author's uid only when the card is clicked.
     */
    private void setupClickListeners() {
        // Header user card -> profile
        activity.headerView.findViewById(
                R.id.user_head_view)
                .setOnClickListener(new UserProfileClickListener(this));
    }

    private void bindUsername() {
        TextView username = (TextView) activity.headerView.findViewById(
                R.id.username);
        username.setText(activity.detailModel.getUsername());
    }

    private void bindCreatedAt() {
        TextView createdAt = (TextView) activity.headerView
                .findViewById(R.id.created_at);
        createdAt.setText(activity.detailModel.getCreated_at());
    }

    private void bindThumb() {
        ImageView thumb = (ImageView) activity.headerView.findViewById(
                R.id.thumb);
        // FinalBitmap loads the image named by the thumb value into this view.
        FinalBitmap.create(activity).display(thumb,
                activity.detailModel.getThumb());
    }
}
