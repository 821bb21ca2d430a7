/*
 * Posts a question, with an optional picture, to the "customerV2/ask" endpoint and reports the
 * outcome. onPreExecute hides the content and shows the loading view. The background step builds
 * form fields from the activity's state and stores the server's state and notice. The UI step
 * restores the content and then either toasts success and closes the activity or toasts the
 * notice.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AskQuestionTask extends AsyncTask<Void, Void, Boolean> {
	final LoginConsultActivity activity;
	/**
	 * Fallback message when there is no response or it fails to parse. It is replaced by the
	 * server's notice once a reply parses.
	 */
	private String notice = "咨询发送失败";
	private String state;
	private File attachFile;

	AskQuestionTask(LoginConsultActivity activity1) {
		activity = activity1;
	}

	@Override
	protected void onPreExecute() {
		activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.content_container).setVisibility(View.GONE);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return submitQuestion(params);
	}

	protected Boolean submitQuestion(Void... params) {
		HttpClient2 client = new HttpClient2();
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("share", "1");
		p.put("isquestion", "1");
		// With a null or empty projectName the position is a fixed label; otherwise the trimmed
		// text of projectNameText is sent, not projectName itself.
		if ("".equals(activity.projectName) || null == activity.projectName) {
			p.put("position", "全部");
		} else {
			p.put("position", activity.projectNameText.getText().toString()
					.trim());
		}

		p.put("sex", "");
		p.put("address", "");

		EditText question = (EditText) activity.findViewById(R.id.question_edit);
		p.put("title", question.getText().toString());
		p.put("toUid", "");
		p.put("deivce_sn", "");
		p.put("description", question.getText().toString());
		p.put("sessionid", AppState.currentUser.getSessionid());

		// A non-empty picture path attaches that file and sets has_pic to "1"; otherwise attachPic
		// is an empty string and has_pic is "0".
		if (!"".equals(activity.picPath) && null != activity.picPath) {
			attachFile = new File(activity.picPath);
			p.put("has_pic", "1");
			p.put("attachPic", attachFile);
		} else {
			p.put("has_pic", "0");
			p.put("attachPic", "");
		}

		String content = client.new_upload("customerV2/ask", p);
		// A null response counts as failure and keeps the fallback notice.
		if (null == content) {
			return false;
		} else {
			try {
				JSONObject j = new JSONObject(content);
				NetHelper.NET(j);
				state = j.getString("state");
				notice = j.getString("notice");
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void showResult(Boolean result) {
		activity.findViewById(R.id.loading).setVisibility(View.GONE);
		activity.findViewById(R.id.content_container).setVisibility(
				View.VISIBLE);
		// A true result only means the reply parsed; success also needs state "000", otherwise the
		// server's notice is shown.
		if (result) {
			if ("000".equals(state)) {
				// All done

				ToastUtils.showCustomeToast(activity, "咨询发送成功");
				activity.finish();
			} else {
				ToastUtils.showCustomeToast(activity, notice);
			}
		} else {
			// failed
			ToastUtils.showCustomeToast(activity, notice);
		}
	}

}
