/*
 * Loads a doctor's profile from doctor/uinfo/. If one comes back, the page is built from it on the
 * UI thread; if not, a dialog that closes the activity is shown. The background step writes
 * docInfo and docUid on the activity. onPostExecute reads them to create the DetailController, set
 * the pager, fill the header fields and swap the loading view for the body.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.diary.zan.DetailController;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.DoctorProfile;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class DoctorInfoLoadTask extends AsyncTask<Void, Void, Void> {

	final MiDocDetailActivity activity;

	DoctorInfoLoadTask(MiDocDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		HttpClient2 httpClient = new HttpClient2();

		Map<String, String> maps = new HashMap<String, String>();
		// A lookup by uid wins; the name is used only when no uid is known.
		if (activity.docUid != null) {
			maps.put("uid", activity.docUid);
		} else {
			maps.put("name", activity.docName);
		}

		String result = null;
		result = httpClient.new_get("doctor/uinfo/", maps);
		if (result != null) {
			try {

				JSONObject object = new JSONObject(result);

				NetHelper.NET(object);

				activity.docInfo = JSON.parseObject(object.getString("data"),
						DoctorProfile.class);

				// Stores the server's id, so a lookup by name still leaves docUid set for the
				// DetailController below.
				activity.docUid = object.getJSONObject("data")
						.getString("id");

			} catch (Exception e) {
				// Any failure here ends the task early, and whether docInfo was set by then
				// decides which branch onPostExecute takes.
				return null;
			}

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// 显示头像姓名
		if (activity.docInfo != null) {

			activity.docPresenter = new DetailController(activity,
					0, activity.docUid);
			activity.docPresenter.init();
			activity.setPagerAdapter();

			activity.showThumb();
			activity.showUsername();
			activity.showPosition();
			activity.showGrade();
			activity.showSkilled();
			activity.showSuggested();
			activity.showVerify();
			activity.showConsult();
			activity.showCasenum();

			// 显示主布局
			final View body = activity.findViewById(R.id.body);
			Animation animation = new FadeInAnim().getAnim(body);
			body.startAnimation(animation);

			// 隐藏loading
			final View loading = activity.findViewById(R.id.doc_loading);
			Animation loadingOut = new FadeOutAnim().getAnim(loading);
			loading.startAnimation(loadingOut);
			
			// Called last, after the views are filled and animated.
			activity.docPresenter.netInit();

		} else {
			new ConfirmDialog(activity).show("提示", "暂无专家信息", "知道了",
					new DoctorNotFoundDismissListener(this));
		}
	}

}
