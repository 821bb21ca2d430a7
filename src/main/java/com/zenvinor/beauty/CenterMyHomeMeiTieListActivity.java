/*
 * Pages through one user's posts in a list using BaseListActivity. fetchPage sends uid, page and
 * limit to topic/getMyTopicList over GET and parses the reply into PostDetail2 items, and showPage
 * replaces or appends them. The "isMySelf" extra, read in initOther, only changes how the adapter
 * renders rows; a tap opens MiDetailActivity with the post's weibo_id either way.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.MeiTieListAdapter;
import com.zenvinor.beauty.base.BaseListActivity;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.PostDetail2;
import com.zenvinor.beauty.nav.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterMyHomeMeiTieListActivity extends
		BaseListActivity {

	private MeiTieListAdapter adapter3;
	private ArrayList<PostDetail2> meiTieList;

	private String uid;// 传递过来的UID
	private String isMySelf; // 传递过来的值"YES"代表是自己；

	private Boolean isMySelfFlag;// 点击小条目是地址不一样

	@Override
	protected void initOther() {
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText("全部美帖");

		Intent intent = this.getIntent();

		uid = intent.getStringExtra("uid");
		isMySelf = intent.getStringExtra("isMySelf");

		// A missing or non-"YES" value is treated as another user's posts.
		if ("YES".equals(isMySelf)) {
			isMySelfFlag = true;
		} else {
			isMySelfFlag = false;
		}

	}

	@Override
	protected Object fetchPage(int pageNo) {
		params.put("uid", uid);
		params.put("page", pageNo + "");
		// Page size 10 pairs with the len < 10 test in showPage.
		params.put("limit", 10 + "");
		String json = adapter.APIArrayList(params, "topic/getMyTopicList",
				HttpMethod.GET);
		return (adapter.ParserCenterMyBeautyMeiTieList(json));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void showPage(Object pageObj) {

		if (refreshing) {
			meiTieList = (ArrayList<PostDetail2>) pageObj;

			int len = meiTieList.size();

			// An empty first page shows the no-data state without setting a custom empty image.
			if (len == 0) {
				loadingView.showNodata();
			}

			if (len > 0) {
				loadingView.showView();
			}

			// Example: 4 posts on the first page turn load-more off, while 10 leave it on.
			if (len < 10) {
				hasMoreData = false;
			}

			adapter3 = new MeiTieListAdapter(this, meiTieList, isMySelfFlag);
			UiHelper.initAdapter(hasMoreData, context, adapter3, listView, refreshListView);
		} else {
			ArrayList<PostDetail2> resList = (ArrayList<PostDetail2>) pageObj;
			// Later pages extend meiTieList in place, the same list adapter3 already holds.
			meiTieList.addAll(resList);
			if (resList.size() == 0 || resList == null || "".equals(resList)) {
				hasMoreData = false;
			}
			UiHelper.notifyDataChange(hasMoreData, adapter3, refreshListView);
		}

	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void initExtras() {

	}

	@Override
	protected void onItemSelected(int position) {

		HashMap<String, String> map2 = new HashMap<String, String>();

		// position indexes meiTieList, so it must still line up with the rows shown.
		map2.put("weibo_id", meiTieList.get(position).getWeibo_id());
		ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
				MiDetailActivity.class, map2);

	}

}
