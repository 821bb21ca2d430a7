/*
 * Loads an institution's details from yiyuan/infos, looking it up by id or else by name, and
 * stores the parsed ClinicDetail and the server's id on the activity. On the main thread a null
 * detail shows a dialog that closes the activity; otherwise it builds the detail controller, fills
 * every section and swaps the loading views for the content. The two steps share state only
 * through activity.detail and activity.id.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.diary.zan.DetailController;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.ClinicDetail;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class InsDetailLoadTask extends AsyncTask{
	final MiInsDetailActivity activity;
	
	InsDetailLoadTask(MiInsDetailActivity activity){
		this.activity=activity;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchInsInfo((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showInsInfo((Void) result);
	}
	
	protected Void fetchInsInfo(Void ... inputs){
		HttpClient2 net = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		if (activity.id!=null) {// Attempt to use id as the hospital identifier
			params.put("id", activity.id);
		} else {// If id is not available, use hospital name.
			params.put("name", activity.insName);
		}

		String content = net.new_get("yiyuan/infos", params);
		if (content != null) {
			try {
				JSONObject json = new JSONObject(content);
				NetHelper.NET(json);
				activity.detail = JSON.parseObject(
						json.getString("data"), ClinicDetail.class);
				// id is overwritten with the server's value, so a lookup by name still leaves an
				// id for DetailController below.
				activity.id = json.getJSONObject("data").getString("id");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	protected void showInsInfo(Void input){

		if (activity.detail==null) {// No hospital details: tell the user and close on confirm
			new ConfirmDialog(activity).show( 
                    "提示", 
                    "暂无机构信息", 
                    "知道了", 
                    new InsDetailDialogListener(this));       
		}
		else{
			// The controller is built with the resolved id and initialised before the sections are
			// filled; netInit runs only at the end, after the views are shown.
			activity.detailController=new DetailController(activity, 1, activity.id);
			activity.detailController.init();
			activity.setupTabs();
			activity.showAlias();
			activity.showThumb();
			activity.showVerify();
			activity.showCaseNum();
			activity.showConsult();
			activity.showReserve();
			activity.showGrade();
			activity.showIntro();
			// Fades in the content, clinic and reserve views and fades out both the loading view
			// and the fast-view intro.
			View contentView = activity.findViewById(R.id.id_ins_detail_tab_photo_scroll);
			contentView.startAnimation(new FadeInAnim().getAnim(contentView));
			View clinicView = activity.findViewById(R.id.clinicView);
			clinicView.startAnimation(new FadeInAnim().getAnim(clinicView));
			View loadingView = activity.findViewById(R.id.progressLayout);
			loadingView.startAnimation(new FadeOutAnim().getAnim(loadingView));
			View reservePageView = activity.findViewById(R.id.i_d_reserve_layout);
			reservePageView.startAnimation(new FadeInAnim().getAnim(reservePageView));
			View insIntro = activity.findViewById(R.id.id_ins_detail_fast_view);
			insIntro.startAnimation(new FadeOutAnim().getAnim(insIntro));
			activity.detailController.netInit();		
		}
	}

}
