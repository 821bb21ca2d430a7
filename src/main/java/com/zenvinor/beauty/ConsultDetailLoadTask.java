/*
 * Loads a consultation's header data before its talk list. The background step calls
 * doctorV2/getAns for the activity's question and doctor, stores the doctor profile on the
 * activity, and appends the question and, when present, the first answer to moreItems. On the main
 * thread it then starts a type 0 ConsultDetailListLoader, which rebuilds items from moreItems plus
 * the fetched talks, so moreItems has to be filled before that loader runs.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.DoctorProfile3;
import com.zenvinor.beauty.model.MessageBrief;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConsultDetailLoadTask extends AsyncTask {
	final MiDoctorConsultDetailActivity activity;

	ConsultDetailLoadTask(MiDoctorConsultDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadAnswers((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		startTalkList((Void) result);
	}

	protected Void loadAnswers(Void... inputs) {
		HttpClient2 net = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		params.put("qid", activity.qid);
		params.put("fromuid", activity.docUid);
		String content = net.new_get("doctorV2/getAns", params);
		if (null != content) {
			JSONArray array;
			try {
				JSONObject json = new JSONObject(content);
				NetHelper.NET(json);
				String cont = json.getString("data");
				// consultDetail is set before talks is read, so it is kept even if a later step
				// throws.
				activity.consultDetail = JSON.parseObject(cont,
						DoctorProfile3.class);
				array = json.getJSONArray("talks");
				// Add question item
				JSONObject questionItem = array.getJSONObject(0);
				MessageBrief item = new MessageBrief();
				item.setContent(questionItem.getString("title"));
				item.setcTime(questionItem.getString("cTime"));				
				item.setFuid(questionItem.getString("fuid"));
				item.setPic(questionItem.getString("pic"));
				activity.moreItems.add(item);

				// Add first answer item
				if (array.length() > 1) {
					JSONObject answerItem = array.getJSONObject(1);
					MessageBrief item2 = new MessageBrief();
					item2.setContent(answerItem.getString("content"));
					item2.setcTime(answerItem.getString("cTime"));
					item2.setFuid(answerItem.getString("fuid"));
					activity.moreItems.add(item2);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	/**
	 * Starts whether or not loadAnswers succeeded; refresh type 0 makes the loader rebuild items
	 * and reset the page counter.
	 */
	protected void startTalkList(Void inputs) {
		new ConsultDetailListLoader(
				activity, 
				activity, 
				activity.items, 
				(RefreshListView) activity.findViewById(R.id.listView1), 0)
        .executeOnExecutor(ConsultDetailListLoader.THREAD_POOL_EXECUTOR, new String[0]);

	}

}
