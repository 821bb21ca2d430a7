/*
 * Lists orders with title, quantity, total price, image and an action cell whose look depends on
 * one status string fixed for the whole adapter. Rows cache their child views in a ViewHolder tag.
 * In the unpay status the action cell is clickable and opens payment through PayClickListener,
 * while every other handled status shows a fixed, non-clickable label.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.OrderItem;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {
	Context context;
	ArrayList<OrderItem> items;
	/**
	 * The status applies to every row, so all rows take the same branch below and a recycled row
	 * was bound the same way.
	 */
	private String status;

	public OrderListAdapter(Context context,ArrayList<OrderItem> items ,String status){		
		this.context = context;
		this.items = items;
		this.status = status;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled view is reused only if it is a RelativeLayout; otherwise a new order_item is
		// inflated and its ViewHolder is stored as the tag, which the else branch reads back.
		if(convertView == null || !(convertView instanceof RelativeLayout)){
			convertView = View.inflate(context, R.layout.order_item, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.imgview);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.quantityView = (TextView) convertView.findViewById(R.id.quantity);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
			viewHolder.actionView = (TextView) convertView.findViewById(R.id.action);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		OrderItem orderitem = items.get(position);
		viewHolder.titleView.setText(orderitem.getTitle());
		viewHolder.quantityView.setText("数量 ："+orderitem.getQuantity());
		viewHolder.priceView.setText("总价 ："+orderitem.getTeam_price());
		// Unpay sets no text or colour, leaving the action view as the layout defines it.
		if("unpay".equals(status)){
			viewHolder.actionView.setClickable(true);					
			viewHolder.actionView.setOnClickListener(new PayClickListener(this,position));
		}else if("compay".equals(status)){
			// Express Y shows the shipped label in grey; any other value shows not shipped in the
			// light blue colour.
			if("Y".equals(items.get(position).getExpress())){
			viewHolder.actionView.setText("已发货");
			viewHolder.actionView.setTextColor(Color.GRAY);
			}else{
			viewHolder.actionView.setText("未发货");
			viewHolder.actionView.setTextColor(Color.parseColor("#6DD3E5"));
			}
			viewHolder.actionView.setBackgroundColor(0);
			viewHolder.actionView.setClickable(false);
			
		}else if("pay".equals(status)){
			viewHolder.actionView.setClickable(false);
			viewHolder.actionView.setText("已消费");
			viewHolder.actionView.setTextColor(Color.GRAY);
			viewHolder.actionView.setBackgroundColor(0);
		}else if("1".equals(status)){
			viewHolder.actionView.setClickable(false);
			viewHolder.actionView.setText("查看详情");
			viewHolder.actionView.setTextColor(Color.parseColor("#FF7200"));
			viewHolder.actionView.setBackgroundColor(0);
		}else if("2".equals(status)){
			viewHolder.actionView.setClickable(false);
			viewHolder.actionView.setText("已消费");
			viewHolder.actionView.setTextColor(Color.GRAY);
			viewHolder.actionView.setBackgroundColor(0);
		}
		// An empty image string falls back to the default_img drawable; any other value is loaded
		// through UiHelper.
		if (!"".equals(orderitem.getImage())) {
			UiHelper.getImageFromServiceByImageLoader(orderitem.getImage(),
					viewHolder.image);
		} else {
			viewHolder.image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.default_img));
		}
		
		return convertView;
	}

}
