/*
 * Fetches the user's bound addresses on a background thread through the activity's apiHelper. Then
 * it shows the add-address layout with a bounce-in animation and displays the addresses if the
 * parser returned a list.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.base.AnimationHelper;
import com.zenvinor.beauty.model.Address;

import java.util.ArrayList;
import java.util.List;

public class LoadAddressTask extends AsyncTask<Void, Void, Object> {

	public LoadAddressTask(HuiBindAddressList activity) {
		super();
		this.activity = activity;
	}

	final HuiBindAddressList activity;

	@Override
	protected Object doInBackground(Void... params) {
		return loadBindAddressList(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Object loadBindAddressList(Void... param) {
		String josnString = activity.apiHelper.APIBindAddressList();
		System.out.println("josnString"+josnString);
		return activity.apiHelper.ParserBindAddressList(josnString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// The add layout is shown even when loading fails, so the user can still add an address.
		activity.layoutAdd.setVisibility(View.VISIBLE);
		AnimationHelper.startBounceInUpAnimFromBootom(activity.layoutAdd);
		// Only a List result replaces addressList. The result is cast to ArrayList, so the parser
		// must return an ArrayList or the cast throws.
		if (result instanceof List) {
			activity.addressList = (ArrayList<Address>) result;
			activity.showAddresses(activity.addressList);
		}
	}

}
