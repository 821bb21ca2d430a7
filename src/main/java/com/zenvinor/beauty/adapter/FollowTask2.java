/*
 * Sends a follow or unfollow request for one FollowListAdapter user off the UI thread, then
 * updates that row. onPreExecute swaps the button label for a loading indicator. doInBackground
 * posts followuser, type "8" and sessionid, choosing "sns/plus" when follow is "1" and "sns/add"
 * otherwise, and keeps the state from the response. onPostExecute flips follow only for a state of
 * "000", restores the label and refreshes the adapter. It needs a signed-in user, because it reads
 * AppState.currentUser's session id.
 */
package com.zenvinor.beauty.adapter;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FollowTask2 extends AsyncTask<Void, Void, Void> {

    final FollowListAdapter adapter;
    private int position;
    private View itemView;
	/**
	 * Stays null when the post returns null or the JSON cannot be parsed, and a null state leaves
	 * follow unchanged.
	 */
	private String state;
    
    public FollowTask2(FollowListAdapter adapter, View itemView,int position){
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }
    
    @Override
    protected void onPreExecute() {
        // itemView is the follow layout that was tapped. Showing iv_loading here is also what
        // makes FollowClickListener2 ignore further taps.
        itemView.findViewById(R.id.tv_follow_state).setVisibility(View.GONE);
        itemView.findViewById(R.id.iv_loading).setVisibility(View.VISIBLE);
        
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("followuser", adapter.users.get(position).getUid());
        map.put("type", "8");
        map.put("sessionid", AppState.currentUser.getSessionid());
        String data;
        //若为已关注，则点击为取消关注：
        if("1".equals(adapter.users.get(position).getFollow())){
        	data = client.new_post("sns/plus",map);
        } else {
        	data = client.new_post("sns/add",map);
        }
        
        if(data!=null){
            JSONObject json;
            try {
                json = new JSONObject(data);
                NetHelper.NET(json);
                // getString throws JSONException when "state" is missing, and the catch leaves
                // state null.
                state = json.getString("state");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    
    @Override
    protected void onPostExecute(Void result) {
        if("000".equals(state)){
        	// The flag is only flipped after success: "1" becomes "0" and anything else becomes
        	// "1".
        	if ("1".equals(adapter.users.get(position).getFollow())){
	        	adapter.users.get(position).setFollow("0");
	        }else {
	        	adapter.users.get(position).setFollow("1");
	        }
        }
        // The label and spinner are restored on every outcome, so a failed request does not leave
        // the row stuck loading.
        itemView.findViewById(R.id.tv_follow_state).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.iv_loading).setVisibility(View.GONE);
        
        // Rebinding lets FollowListAdapter recompute the label and background color from the
        // updated follow value.
        adapter.notifyDataSetChanged();
    }
}
