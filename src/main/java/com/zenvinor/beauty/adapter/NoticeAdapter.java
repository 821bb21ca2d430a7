/*
 * List adapter for FeedItem notices, with two row layouts picked by the constructor's type. Type 1
 * inflates item_appointment2 and shows the user name, time, content, a post-kind label and a
 * picture. Type 2 inflates item_beautician2 and shows the names, time, content, a picture and a
 * thumbnail. An ItemViewHolder2 is filled with the views of the chosen layout only, stored as the
 * row tag, and read back when the list recycles a RelativeLayout row.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.FeedItem;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FeedItem> items;
	/**
	 * Fixed for the adapter's lifetime, so the holder of every recycled row was built for the same
	 * layout.
	 */
	private int type;

	public NoticeAdapter(Context context, ArrayList<FeedItem> items, int type) {
		this.context = context;
		this.items = items;
		this.type = type;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder2 holder;
		// Holder fields that belong to the other layout stay null, so each binding branch below
		// must touch only the fields of its own type.
		if (convertView == null || !(convertView instanceof RelativeLayout)) {
			holder = new ItemViewHolder2();
			if (type == 1) {
				convertView = View.inflate(context, R.layout.item_appointment2, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.iconView);
				holder.title = (TextView) convertView.findViewById(R.id.titleView);
				holder.countText = (TextView) convertView.findViewById(R.id.countView);

				holder.dateText = (TextView) convertView.findViewById(R.id.noticeDateView);
				holder.phoneText = (TextView) convertView.findViewById(R.id.phoneView);
				holder.aliasText = (TextView) convertView.findViewById(R.id.aliasView);

				convertView.setTag(holder);

			} else if (type == 2) {
				convertView = View.inflate(context, R.layout.item_beautician2, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.noticeAvatarView);
				holder.star1 = (ImageView) convertView.findViewById(R.id.star1View);
				holder.remarkText = (TextView) convertView.findViewById(R.id.remarkView);
				holder.ageText = (TextView) convertView.findViewById(R.id.ageView);
				holder.star2 = (TextView) convertView.findViewById(R.id.star2View);
				holder.star3 = (TextView) convertView.findViewById(R.id.star3View);
				holder.cancelButton = (Button) convertView.findViewById(R.id.cancelButton);
				convertView.setTag(holder);
			} else {
				convertView = null;
			}
		} else {
			holder = (ItemViewHolder2) convertView.getTag();
		}
		if (type == 1) {
			FeedItem item = items.get(position);
			holder.title.setText(item.getUsername());
			holder.countText.setText(item.getCreated_at());
			// dateText repeats the user name shown in title, and phoneText gets the content.
			holder.dateText.setText(item.getUsername());
			holder.phoneText.setText(item.getContent());
			// Only the exact type string topic is labelled 帖子. Every other value, null included,
			// gets 美人记.
			if ("topic".equals(item.getType())) {
				holder.aliasText.setText("帖子");
			} else {
				holder.aliasText.setText("美人记");
			}

			if (!"".equals(item.getPic())) {
				UiHelper.getImageFromServiceByImageLoader(item.getPic(), holder.icon);
			} else {
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.default_icon));
			}
		} else if (type == 2) {
			FeedItem item = items.get(position);
			holder.remarkText.setText(item.getUsername());
			holder.ageText.setText(item.getCreated_at());
			holder.star2.setText(item.getMyname());
			holder.star3.setText(item.getContent());
			// star1 is an ImageView and receives the picture, while star2 and star3 are text
			// views.
			if (!"".equals(item.getPic())) {
				UiHelper.getImageFromServiceByImageLoader(item.getPic(), holder.star1);
			} else {
				holder.star1.setImageDrawable(context.getResources().getDrawable(R.drawable.default_icon));
			}
			if (!"".equals(item.getThumb())) {// 设置缩图
				UiHelper.getImageFromServiceByImageLoader(item.getThumb(), holder.avatar);
			} else {
				holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_icon));
			}
		}

		return convertView;
	}

}
