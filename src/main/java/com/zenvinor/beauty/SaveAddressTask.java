/*
 * Sends the address entered on the add-address screen to the server on a background thread. On
 * state "000" it builds an Address from the same input fields, returns it to the caller in the
 * result Intent and closes the screen; otherwise it shows the server notice as a toast. The
 * response state, notice and address id are kept in the activity's districtCode, cityCode and
 * zipCode fields, and the default flag is kept in street.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.Address;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAddressTask extends AsyncTask<Void, Void, Object> {

	public SaveAddressTask(HuiAddAddressActivity activity) {
		super();
		this.activity = activity;
	}

	final HuiAddAddressActivity activity;

	@Override
	protected Object doInBackground(Void... params) {
		return addAddress(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Object addAddress(Void... params) {

		HashMap<String, String> data = new HashMap<String, String>();
		// AppState.currentUser must be set before execute.
		data.put("sessionid", AppState.currentUser.getSessionid());
		data.put("province", activity.province);
		data.put("area", activity.district);
		data.put("city", activity.city);
		data.put("street", activity.detail);
		data.put("name", activity.name);
		data.put("zipcode", activity.postcode);
		data.put("mobile", activity.phone);
		// The default flag is sent as "Y" or "N" and also stored in activity.street, so
		// onPostExecute can put it on the returned Address.
		if (activity.cbDefault.isChecked()) {
			data.put("default", "Y");
			activity.street = "Y";
		} else {
			activity.street = "N";
			data.put("default", "N");
		}
		String json = new HttpClient2().new_post("tehui/addAddress", data);
		System.out.println("json"+json);
		JSONObject jo;
		try {
			jo = new JSONObject(json);
			// A JSON error is only logged, so districtCode keeps its earlier value and that value
			// is what gets returned.
			activity.districtCode = jo.getString("state");
			activity.cityCode = jo.getString("notice");
			// address_id is optional. Without it, zipCode keeps its earlier value, and that value
			// becomes the Address id.
			if (jo.has("address_id")) {
				activity.zipCode = jo.getString("address_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return activity.districtCode;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// A null result fails the "000" test and goes to the toast, but a result that is not a
		// String would fail the cast.
		if ("000".equals((String) result)) {
			Intent addAddressIntent = new Intent();
			Address address = new Address();
			address.setId(activity.zipCode);
			address.setProvince(activity.province);
			address.setName(activity.name);
			address.setCity(activity.city);
			address.setArea(activity.district);
			address.setStreet(activity.detail);
			address.setDefault_android(activity.street);
			address.setZipcode(activity.postcode);
			address.setMobile(activity.phone);
			Bundle addAddressBundle = new Bundle();
			// The Address is sent under the "address_bean" key, so the receiving activity must
			// read that key.
			addAddressBundle.putSerializable("address_bean", address);
			addAddressIntent.putExtras(addAddressBundle);
			activity.setResult(Activity.RESULT_CANCELED, addAddressIntent);
			activity.finish();
		} else {

			ToastUtils
					.showCustomeToast(activity.context, activity.cityCode);
		}
	}

}
