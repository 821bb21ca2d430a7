/*
 * Binds each ProductInfo to a row of the deal layout. A holder caches the row's three views, so a
 * recycled row skips the findViewById lookups. The picture loads through UiHelper's image loader.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.ProductInfo;

import java.util.List;

/**
 * Deals linked from a topic: picture, title and price per row. Positions index the list directly.
 */
public class ProductAdapter extends BaseAdapter {
	private Activity activity;
	private List<ProductInfo> products;

	public ProductAdapter(Activity activity, List<ProductInfo> products) {
		this.activity = activity;
		this.products = products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// Inflation and view lookup happen only for a new row. A recycled row gets its holder back
		// from the tag set here.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_detail_tehui_list, null);
			holder = new ItemHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.tehui_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.tehui_title);
			holder.descView = (TextView) convertView.findViewById(R.id.tehui_price);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		ProductInfo product = products.get(position);
		holder.nameView.setText(product.getTitle());
		// The team price is prefixed with the yuan sign. A price of 99 shows as "￥99".
		holder.descView.setText("￥" + product.getTeam_price());
		// Called on every bind, so a recycled row is pointed at the current product's picture URL.
		UiHelper.getImageFromServiceByImageLoader(product.getImgurl(), holder.imageView);
		return convertView;
	}
}
