/*
 * Lists the user's consultations. fetchPage posts the session id and page number to
 * userV2/myQuestion/ and parses the reply into Question objects. showPage builds a QuestionAdapter
 * on a refresh, or appends to questions for a later page. The list divider is turned off and the
 * refresh container gets a fixed background colour.
 */
package com.zenvinor.beauty;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.QuestionAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.BaseListActivity;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.Question;

import java.util.ArrayList;

/**
 * Description: 我的咨询页，获取咨询数据
 */
public class CenterMyZiXunListActivity extends BaseListActivity {
	public ArrayList<Question> questions;
	public QuestionAdapter adapter6;
	@Override
	protected void initOther() {
		showDivider=false;
		//设置标题
		TextView tt=(TextView) findViewById(R.id.toptitle_center);
		tt.setText("咨询专家");
		View view = findViewById(R.id.layout_refresh_container);
		view.setBackgroundColor(Color.parseColor("#ffECECEC"));
	}
	@Override
	protected void initExtras() {
	}
	/** 获取指定页数的数据*/
	@Override
	protected Object fetchPage(int pageIndex) {
		params.put("sessionid",AppState.currentUser.getSessionid());
		params.put("page", pageIndex+"");
		String jsonRes = adapter.APIArrayList(params, "userV2/myQuestion/", HttpMethod.POST);
		System.out.println("myQuestion" + jsonRes);
		return adapter.ParserArrayList(jsonRes, Question.class);
	}
	@Override
	/** 将网络数据填充到adapter中*/
	protected void showPage(Object data) {
		// On a refresh, an empty result shows the empty-state image. Fewer than 10 items, for
		// example 4, turns load-more off.
		if (refreshing) {
			questions = (ArrayList<Question>) data;
			// 控制ListView底部
			int len = questions.size();
			if(len == 0){
				loadingView.showNodata();
				loadingView.setEmptyView(R.drawable.group_emptyview);
			}
			if(len > 0){
				loadingView.showView();
			}
			if (len < 10) {
				hasMoreData = false;
			}
			adapter6 = new QuestionAdapter(context, questions);
			UiHelper.initAdapter(hasMoreData, context, adapter6, listView, refreshListView);
		}
		else {
			ArrayList<Question> dataList = (ArrayList<Question>) data;
			// questions must have been set by an earlier refreshing call. New items are appended
			// and adapter6 is notified.
			questions.addAll(dataList);
			if (dataList.size() == 0 || dataList == null
					|| "".equals(dataList)) {
				hasMoreData = false;
			}
			UiHelper.notifyDataChange(hasMoreData, adapter6, refreshListView);
		}
	}
	@Override
	protected void initEvents() {
	}
	@Override
	protected void onItemSelected(int arg2) {
	}

}
