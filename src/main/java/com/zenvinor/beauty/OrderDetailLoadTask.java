/*
 * Loads an order's detail in the background and shows it on the order detail screen. The request
 * sends the session id and the activity's orderId as id through the activity's loader, and
 * ParserOneData maps the response to OrderDetail. onPostExecute renders an OrderDetail with
 * handlerOrderUI, toasts a String as an error notice, and toasts a generic request error for null.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.model.OrderDetail;

import java.util.HashMap;
import java.util.Map;

 public class OrderDetailLoadTask extends AsyncTask<Void, Void, Object> {
	  
	  final CenterOrderDetailActivity activity;

	  public OrderDetailLoadTask(CenterOrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	    protected void onPreExecute() {
	        super.onPreExecute();

	    }

	    @Override
	    protected Object doInBackground(Void... voids) {
	        Object orderData = loadOrderDetail(voids);
	        return orderData;

	    }

	    protected Object loadOrderDetail(Void... voids) {

	        Map<String,String> params = new HashMap<String, String>();
	        params.put("sessionid",AppState.currentUser.getSessionid());
	        params.put("id", activity.orderId);
	        String jsonString = activity.loader.APIArrayList(params, "tehui/getUserOrderDetailInfo", HttpMethod.GET);
	        System.out.println("jsonString" + jsonString);
	        Object orderData=activity.loader.ParserOneData(jsonString,OrderDetail.class);

	        return orderData;
	    }

	    @Override
	    protected void onPostExecute(Object result) {
	        super.onPostExecute(result);

	        // Results of any other type match no branch and leave the screen unchanged.
	        if(result instanceof OrderDetail){
	            OrderDetail OrderDetail=(OrderDetail)result;
	            activity.handlerOrderUI(OrderDetail);
	        }else if(result instanceof  String){

	            String errornotice=(String)result;
	            Toast.makeText(activity.context, errornotice, Toast.LENGTH_LONG).show();
	        }else if(result==null){
	            Toast.makeText(activity.context, "数据请求错误", Toast.LENGTH_LONG).show();

	        }



	    }


}
