/*
 * Shows a list of 100 generated entries through the card-effect adapter from UiHelper. The list is
 * built in initListener, after initView has found the ListView.
 */
package com.zenvinor.beauty;

import android.widget.ListView;

import com.zenvinor.beauty.adapter.ActivityListAdapter;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.HuiOneItem;

import java.util.ArrayList;

public class HuiOnePlasticActivity extends BaseActivity{
	private ListView listView;
	private ArrayList<HuiOneItem> items;
	private ActivityListAdapter adapter;
	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_hui_one_plastic);
	}

	@Override
	protected void initView() {
		listView = (ListView) findViewById(R.id.activity_one_plastic_lv);
	}

	@Override
	protected void initListener() {
		items = new ArrayList<HuiOneItem>();
		for (int i = 0; i < 100; i++) {
			HuiOneItem e = new HuiOneItem();
			// The index prefixes a fixed name; the time and sign-up text are the same on every
			// entry.
			e.setHuiOneName(i+"示例美容诊所");
			e.setHuiOneOverTime("02天12时52分");
			e.setHuiOneJoinnum("已有29人报名");
			items.add(e);
		}
		adapter = new ActivityListAdapter(context,items);
		UiHelper.setListViewGoogleCardEffectAdapter(adapter, listView);
	}

	@Override
	protected void initWidget() {
		
	}

	@Override
	protected void initOthers() {
		
	}

}
