/*
 * Lists the user's delivery addresses and returns the tapped one to the caller. initData reads the
 * "address_id" extra and builds ServerApi, initListener starts LoadAddressTask, and showAddresses
 * switches between the empty label and the list. Tapping a row sets RESULT_OK with that address's
 * fields and finishes. The add row opens HuiAddAddressActivity for a result, and onActivityResult
 * appends what it returns.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.AddressListAdapter;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.model.Address;

import java.util.ArrayList;

public class HuiBindAddressList extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	//UI Object
	private TextView tvTitle;
	private ListView listAddress;
	private AddressListAdapter adapter;
	private TextView tvEmpty;
	LinearLayout layoutAdd;
	
	//Business Object
	public String addressId;
	ServerApi apiHelper;
	/**
	 * onItemClick reads this list by position and onActivityResult grows it. The rows on screen
	 * must come from it in the same order for a tap to return the right address.
	 */
	ArrayList<Address> addressList = new ArrayList<Address>();
	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_bind_address_list);
		addressId = getIntent().getStringExtra("address_id");
		apiHelper = new ServerApi(context);
	}

	@Override
	protected void initView() {
		tvTitle = (TextView) findViewById(R.id.head_text);
		tvTitle.setText("收货地址");
		listAddress = (ListView) findViewById(R.id.list_address);
		tvEmpty = (TextView) findViewById(R.id.tv_empty_info);
		layoutAdd = (LinearLayout) findViewById(R.id.layout_add);
		
	}

	@Override
	protected void initListener() {
		LoadAddressTask task = new LoadAddressTask(this);
		task.execute();
	}

	@Override
	protected void initWidget() {
		listAddress.setOnItemClickListener(this);
		layoutAdd.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
		
	}
	
	final void showAddresses(ArrayList<Address> addresses){
		// INVISIBLE, not GONE, keeps the list's space in the layout while the empty label shows.
		if(addresses==null||addresses.size()==0){
			tvEmpty.setVisibility(View.VISIBLE);
			listAddress.setVisibility(View.INVISIBLE);
		}else{
			tvEmpty.setVisibility(View.GONE);
			listAddress.setVisibility(View.VISIBLE);
			// A new adapter is built on each non-empty call. Once one exists, onActivityResult
			// only notifies it instead of calling back here.
			adapter = new AddressListAdapter(context,addresses);
			UiHelper.setListViewGoogleCardEffectAdapter(adapter,listAddress);
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("address_id", addressList.get(position).getId());
		intent.putExtra("province", addressList.get(position).getProvince());
		intent.putExtra("city", addressList.get(position).getArea());
		intent.putExtra("area", addressList.get(position).getCity());
		intent.putExtra("street", addressList.get(position).getStreet());
		// The caller gets the chosen row under the extra keys above, and this screen closes.
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_add:
			startActivityForResult(new Intent(context, HuiAddAddressActivity.class), AppConstants.REQUEST_ADD_ADDRESS);
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result with data is taken as a new address, whatever the request or result code; the
		// adapter is refreshed when one already exists, otherwise the list is shown.
		if(data != null){
			Address address = (Address) data.getSerializableExtra("address_bean");
			addressList.add(address);
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}else{
				showAddresses(addressList);
			}
		}
	}
	
}
