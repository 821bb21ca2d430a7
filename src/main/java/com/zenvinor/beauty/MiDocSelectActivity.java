/*
 * Lets the user pick one address item and a city, starting from the RegionInfo in the "selection"
 * extra, and hands that same object back to the caller once edited. onCreate seeds the picker's
 * one-item list and the city from that object. It then builds the views and asks the picker to
 * load its data. The city button opens AddressActivity with request code 1, and onActivityResult
 * takes the new city from its reply. Confirm writes city and item back and finishes; clear empties
 * both.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenvinor.beauty.diary.zan.AddressPicker2;
import com.zenvinor.beauty.model.RegionInfo;
import com.zenvinor.beauty.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
public class MiDocSelectActivity extends BaseActivity implements OnClickListener {
	private AddressPicker2 addressPicker;
	//当前选择的所有地址项
	private List<TreeNode> selectedItems = new ArrayList<TreeNode>();
	//整体地址
	private RegionInfo selection;
	private String selectedCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		Intent intent = getIntent();
		// The "selection" extra is required, since it is dereferenced just below without a null
		// check.
		selection = (RegionInfo) intent.getSerializableExtra("selection");
		//获取选择的Item地址
		if(selection.getItemS()!=null && !"".equals(selection.getItemS())){
			// The picker only needs the name here, so a stored item becomes a bare TreeNode with
			// just its name set; an empty string counts as no item.
			TreeNode node = new TreeNode();
			node.setName(selection.getItemS());
			selectedItems.add(node);
		}
		
		//当前选择地址
		selectedCity = selection.getCity();
		initViews();
		loadData();
	}

	/**
	 * 初始化选择框
	 */
	private void initViews() {
		addressPicker = new AddressPicker2(this);
		//选择个数为1
		addressPicker.init(selectedItems, 1);
		
		initCommonViews();
		//确定操作点击事件
		bindConfirmButton();
		//清空按钮点击事件
		bindClearButton();
		//初始选择
		bindCityButton();
		//显示当前选择的city名字
		showCity();
		//有一个隐藏的EmptyView
		hideEmptyView();
	}

	private void loadData() {
		//加载数据
		addressPicker.netInit();
	}

	//有一个隐藏的EmptyView
	private void hideEmptyView() {
		findViewById(R.id.empty_view).setVisibility(View.GONE);;
	}
	
	//显示当前选择的city名字
	private void showCity() {
		TextView v = (TextView) findViewById(R.id.city_button_id);
		// A blank city keeps the label the layout defines; a non-blank city is shown untrimmed.
		if(selection!=null && selection.getCity()!=null && !"".equals(selection.getCity().trim())){
			v.setText(selection.getCity());
		}
	}

	//清空按钮点击事件
	private void bindClearButton() {
		findViewById(R.id.clear_btn).setOnClickListener(this);
	}

	//确定操作点击事件
	private void bindConfirmButton() {
		findViewById(R.id.cofirm_btn).setOnClickListener(this);
	}
	
	//初始选择
	private void bindCityButton() {
		findViewById(R.id.select_city_btn).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MiDocSelectActivity.this,AddressActivity.class);
				startActivityForResult(intent, 1);
			}
		});
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cofirm_btn) {
			//保存当前所有地址信息到RegionInfo（Serializable）进行传递
			selection.setCity(selectedCity);
			// Only the first picked item is kept; an empty list stores null, so after clear the
			// caller gets no item and a null city.
			selection.setItemS(selectedItems.size()>0?selectedItems.get(0).getName():null);
			Intent it = new Intent();
			it.putExtra("selection", selection);
			// The caller receives the updated object in the "selection" extra under
			// RESULT_CANCELED, so it has to read the extra rather than test for RESULT_OK.
			this.setResult(Activity.RESULT_CANCELED, it);
			this.finish();
		} else if(v.getId() == R.id.clear_btn){
			((TextView) findViewById(R.id.city_button_id)).setText("");
			selectedCity = null;
			selectedItems.clear();
			// The picker was given this same list, so both of its views are refreshed after
			// clearing it.
			addressPicker.refreshAlvg();
			addressPicker.refreshLvRight();
		}
	}

	//初始选择
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code is accepted as long as data came back; a reply without "Address" sets
		// the city to null and blanks the label.
		if (requestCode == 1 && data!=null) {
			TextView v = (TextView) findViewById(R.id.city_button_id);
			selectedCity = data.getStringExtra("Address");
			v.setText(selectedCity);
		}
	}
}
