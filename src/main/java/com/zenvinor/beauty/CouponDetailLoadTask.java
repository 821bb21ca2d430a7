/*
 * Loads the user's coupon detail for an order in the background and shows it on the order detail
 * screen. The request sends the session id, the activity's orderId as sn and the user id through
 * the activity's loader. ParserOrderCardDetail turns the response into the result. onPostExecute
 * renders a VoucherInfo with handlerBeautyCardUI, toasts a String as an error notice, and toasts a
 * generic request error for null.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.model.VoucherInfo;

import java.util.HashMap;
import java.util.Map;

 public class CouponDetailLoadTask extends AsyncTask<Void, Void, Object> {
	  
	  final CenterOrderDetailActivity activity;

	  public CouponDetailLoadTask(CenterOrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	    protected void onPreExecute() {
	        super.onPreExecute();

	    }

	    @Override
	    protected Object doInBackground(Void... voids) {
	        Object BeautyCard = loadCouponDetail(voids);
	        return BeautyCard;

	    }

	    protected Object loadCouponDetail(Void... voids) {

	        Map<String,String> params = new HashMap<String, String>();
	        params.put("sessionid",AppState.currentUser.getSessionid());
	        // The order id goes under sn here, while OrderDetailLoadTask sends the same field as
	        // id.
	        params.put("sn", activity.orderId);
	        params.put("uid",AppState.currentUser.getUid());
	        String jsonString = activity.loader.APIArrayList(params, "tehui/getUserCouponDetailInfo", HttpMethod.GET);
	        System.out.println("order-jsonString" + jsonString);
	        Object orderData=activity.loader.ParserOrderCardDetail(jsonString);

	        return orderData;
	    }

	    @Override
	    protected void onPostExecute(Object result) {
	        super.onPostExecute(result);

	        // A result of any other type matches no branch, and nothing is shown.
	        if(result instanceof VoucherInfo){
	            VoucherInfo OrderDetail=(VoucherInfo)result;
	            activity.handlerBeautyCardUI(OrderDetail);
	        }else if(result instanceof  String){

	            String errornotice=(String)result;
	            Toast.makeText(activity.context, errornotice, Toast.LENGTH_LONG).show();
	        }else if(result==null){
	            Toast.makeText(activity.context, "数据请求错误", Toast.LENGTH_LONG).show();

	        }



	    }


	}
