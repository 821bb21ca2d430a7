/*
 * Cancels one appointment for the signed-in user through the DataProvider contract. getData sends
 * the session id and the appointment id to customer/yuyue_cancel and parses the reply, storing its
 * state, notice and data in the owning InviteListAdapter's searchKeyword, searchStatus and
 * searchDate fields. processData acts only when handed a CancelResult: a data value of "true"
 * removes the appointment from the adapter's list and refreshes it, and any other value shows a
 * failure toast.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.base.DataProvider;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.Appointment;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CancelAppointmentTask implements DataProvider<Object> {
    private final Appointment item;
    final InviteListAdapter owner;
    private CancelResult result;

    CancelAppointmentTask(InviteListAdapter owner, Appointment item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Object getData() {
        HttpClient2 hc2 = new HttpClient2();
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionid", AppState.currentUser.getSessionid());
        map.put("id", item.getId());
        String result = hc2.new_get("customer/yuyue_cancel", map);
        // No reply gives null, and processData ignores null because it is not a CancelResult.
        if (result == null) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(result);
            owner.searchKeyword = json.getString("state");
            // For any state other than "000" a String is returned: the notice, or whatever
            // searchStatus already held if the reply has none. A String is not a CancelResult, so
            // processData shows no toast for it.
            if (!"000".equals(owner.searchKeyword)) {
                if (json.has("notice")) {
                    owner.searchStatus = json.getString("notice");
                }
                return owner.searchStatus;
            }
            // If the reply has no data key, searchDate keeps its earlier value and that value goes
            // into the result.
            if (json.has("data")) {
                owner.searchDate = json.getString("data");
            }
            this.result = new CancelResult(owner);
            this.result.setData_if(owner.searchDate);
            this.result.setState(owner.searchKeyword);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return this.result;
    }

    @Override
    public void processData(Object data) {
        if (data instanceof CancelResult) {
            // Only the exact string "true" counts as success; null or any other value shows the
            // failure toast.
            if ("true".equals(((CancelResult) data).getData_if())) {
                // 取消成功
                owner.appointments.remove(item);
                owner.notifyDataSetChanged();
                ToastUtils.showSystemL(owner.context, "取消预约成功");
            } else {
                ToastUtils.showSystemL(owner.context, "取消预约失败");
            }
        }
    }
}
