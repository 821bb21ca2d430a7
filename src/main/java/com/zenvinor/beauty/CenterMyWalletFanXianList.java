/*
 * Cash-back list screen built on BaseListActivity. A header holding the total amount and an
 * add-consumption button sits above the pull-to-refresh list. fetchPage posts the session id, page
 * number and uid to fanli/get_fanli_list and parses the reply. showPage rebuilds the adapter on a
 * refresh, or appends to the existing records for a later page. The header button opens
 * CenterMyWalletCashNewActivity.
 */
package com.zenvinor.beauty;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.adapter.FanXianAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.BaseListActivity;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.FanRecord;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Description: 返现列表界面
 */
public class CenterMyWalletFanXianList extends BaseListActivity implements View.OnClickListener{
	private View headerView;
	private ArrayList<FanRecord> records;
	private FanXianAdapter adapter5;
	private String totalMoney;
	private TextView totalMoneyView;
	private LinearLayout addConsumeButton;
	@Override
	protected void initOther() {
		TextView titleText=(TextView)findViewById(R.id.toptitle_center);
		titleText.setText("返现列表");
		titleText.setTextColor(Color.parseColor("#68AC49"));
		// Inflated with a null parent. It must exist before bindViews searches it for the total
		// and button views.
		headerView = LayoutInflater.from(context).inflate(R.layout.mywallet_fanli_list_header, null);
		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		((ListView) refreshListView.getRefreshableView()).addHeaderView(headerView);
		bindViews();
	}
	private void bindViews(){
		totalMoneyView=(TextView)headerView.findViewById(R.id.textView_eye);
		addConsumeButton=(LinearLayout)headerView.findViewById(R.id.linear_button_modify);
	}
	// 返回请求的分页数据，失败时返回提示信息或null
	@Override
	protected Object fetchPage(int pageIndex) {
		params.put("sessionid",AppState.currentUser.getSessionid());
		params.put("page", pageIndex+"");
		params.put("uid",AppState.currentUser.getUid());
		String jsonString = adapter.APIArrayList(params, "fanli/get_fanli_list", HttpMethod.POST);
		Object list = null;
		try{
			JSONObject jar = new JSONObject(jsonString);
			// A state of "000" means the money total and the data array are read. Any other state
			// returns the notice string instead, and any exception during parsing returns null.
			if("000".equals(jar.getString("state"))){
				// Kept in a field so that showPage can put it in the header on a refresh.
				totalMoney = jar.getString("money");
				String strr = jar.getString("data");
				list = JSON.parseArray(strr, FanRecord.class);
			}
			else{
				list=jar.getString("notice");
			}
		}
		catch(Exception e){
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	// 将分页数据显示到界面上
	@Override
	protected void showPage(Object data) {
		if (refreshing) {
			records = (ArrayList<FanRecord>) data;
			// 控制ListView底部
			int len = records.size();
			if(len > 0){
				loadingView.showView();
			}
			// A first page with fewer than 10 records means there is no further page. For example,
			// 7 records turns load-more off.
			if (len < 10) {
				hasMoreData = false;
			}

			adapter5 = new FanXianAdapter(context, records);
			totalMoneyView.setText(totalMoney);
			UiHelper.initAdapter(hasMoreData, context, adapter5, listView, refreshListView);
		}
		else {
			ArrayList<FanRecord> dataList = (ArrayList<FanRecord>) data;
			// records must already have been set by a refreshing call. Later pages are appended to
			// it, and the adapter built during that call is notified.
			records.addAll(dataList);

			if (dataList.size() == 0 || dataList == null
					|| "".equals(dataList)) {
				hasMoreData = false;
			}
			UiHelper.notifyDataChange(hasMoreData, adapter5,refreshListView);
		}
	}
	@Override
	protected void initEvents() {
		addConsumeButton.setOnClickListener(this);
	}
	@Override
	protected void initExtras() {
	}
	@Override
	protected void onItemSelected(int position) {
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.linear_button_modify:
			ActivityNavigator.ActivityGoToRightOther(context, CenterMyWalletCashNewActivity.class);
			break;
		default:
		break;
		}
	}
}
