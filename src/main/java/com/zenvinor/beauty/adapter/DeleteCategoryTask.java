/*
 * Asks the server to delete one diary category and reports the outcome with a toast. getData sends
 * the category's ncid and the current user's session id to the delete endpoint, then pulls the
 * state string out of the JSON reply. processData turns that string into a success or a failure
 * toast.
 */
package com.zenvinor.beauty.adapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.DataCallback;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

class DeleteCategoryTask implements DataCallback<Object> {
    private String state;

    private final int position;
    final DiaryListAdapter adapter;

    DeleteCategoryTask(DiaryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object getData() {

        HttpClient2 hc = new HttpClient2();
        HashMap<String, String> nameValuePairs = new HashMap<String, String>();
        // position is an index into categories, not a list row. The ncid is looked up by that
        // index at the moment getData runs.
        nameValuePairs.put("ncid", adapter.categories.get(position).getNcid());
        nameValuePairs.put("sessionid", AppState.currentUser.getSessionid());
        String delresult = hc.new_get("diary/delMyNoteCategory", nameValuePairs);
        System.out.println("delresult"+delresult);
        
        try {
            JSONObject jsonObject = new JSONObject(delresult);
            state = jsonObject.getString("state");
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON, or that has no state, yields null. processData then skips
            // it because it is not a String, so no toast appears.
            return null;
        }
        return state;
    }
    
    @Override
    public void processData(Object result) {
        if(result instanceof String){
            // Only the state "000" counts as success; any other string shows the retry toast.
            if ("000".equals((String)result)) {
                ToastUtils.showCustomeToast(adapter.context,  "删除成功...");
            } else {
                ToastUtils.showCustomeToast(adapter.context,  "删除失败,请重试...");
            }
        }
    }
}
