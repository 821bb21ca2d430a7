/*
 * List adapter for four kinds of message rows, chosen once by the type passed to the constructor:
 * 1 is InteractionMessage, 2 is ThumbNotice, 3 is CommentReply and 4 is CommentNotice. All kinds
 * share the adapter_message_list layout and a ViewHolder2 cached in the row tag. Each branch casts
 * the item to its class and copies the names, time, comment and content into the same views. It
 * then loads the avatar and the picture through UiHelper, or falls back to default_icon, and hides
 * the action button.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.CommentNotice;
import com.zenvinor.beauty.model.CommentReply;
import com.zenvinor.beauty.model.InteractionMessage;
import com.zenvinor.beauty.model.ThumbNotice;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The element class must match type; a mismatch throws ClassCastException in getView.
	 */
	private ArrayList<?> items;
	/**
	 * A value other than 1 to 4 binds nothing, so a reused row keeps its previous data and a new
	 * row shows the layout's defaults.
	 */
	private int type;

	public MessageListAdapter(Activity activity, ArrayList<?> items, int type) {
		this.activity = activity;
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
		ViewHolder2 holder;
		// A row is inflated when there is nothing to reuse or the recycled view is not a
		// RelativeLayout. Otherwise its tag is cast to the ViewHolder2 stored below.
		if (convertView == null || !(convertView instanceof RelativeLayout)) {
			convertView = View.inflate(activity, R.layout.adapter_message_list, null);
			holder = new ViewHolder2();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatarView);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.personView);
			// Field names do not match the ids: titleView reads dateView, contentView reads
			// idtView, userView reads contentView and replyView reads postView.
			holder.titleView = (TextView) convertView.findViewById(R.id.dateView);
			holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
			holder.contentView = (TextView) convertView.findViewById(R.id.idtView);
			holder.userView = (TextView) convertView.findViewById(R.id.contentView);
			holder.replyView = (TextView) convertView.findViewById(R.id.postView);
			holder.actionButton = (Button) convertView.findViewById(R.id.replyButton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();

		}
		// Types 2 and 4 use the "my" fields for the title, the comment and the avatar, with the
		// other party's name in userView. Types 1 and 3 swap these.
		if (type == 2) {
			ThumbNotice item = (ThumbNotice) items.get(position);
			holder.titleView.setText(item.getMyname());
			holder.timeView.setText(item.getCreated_at());
			holder.contentView.setText(item.getMycomment());
			holder.userView.setText(item.getYourname());
			holder.replyView.setText(item.getContent());
			// Only the empty string falls back to the default icon. Any other value, null
			// included, is handed to the image loader.
			if (!"".equals(item.getMythumb())) {
				UiHelper.getImageFromServiceByImageLoader(item.getMythumb(), holder.avatarView);
			} else {
				holder.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_icon));
			}

			if (!"".equals(item.getPic())) {
				UiHelper.getImageFromServiceByImageLoader(item.getPic(), holder.pictureView);
			} else {
				holder.pictureView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_icon));
			}
			holder.actionButton.setVisibility(View.GONE);
		} else if (type == 1) {
			InteractionMessage item = (InteractionMessage) items.get(position);
			holder.titleView.setText(item.getYourname());
			holder.timeView.setText(item.getCreated_at());
			holder.contentView.setText(item.getYourcomment());
			holder.userView.setText(item.getMyname());
			holder.replyView.setText(item.getContent());
			if (!"".equals(item.getYourthumb())) {
				UiHelper.getImageFromServiceByImageLoader(item.getYourthumb(), holder.avatarView);
			} else {
				holder.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_icon));
			}

			if (!"".equals(item.getPic())) {
				UiHelper.getImageFromServiceByImageLoader(item.getPic(), holder.pictureView);
			} else {
				holder.pictureView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_icon));
			}
			holder.actionButton.setVisibility(View.GONE);
			// A fresh listener is attached on each bind while the button stays GONE.
			holder.actionButton.setOnClickListener(new MessageReplyClickListener(this));
		} else if (type == 3) {
			CommentReply item = (CommentReply) items.get(position);
			holder.titleView.setText(item.getYourname());
			holder.timeView.setText(item.getCreated_at());
			holder.contentView.setText(item.getYourcomment());
			holder.userView.setText(item.getMyname());
			holder.replyView.setText(item.getContent());
			if (!"".equals(item.getYourthumb())) {
				UiHelper.getImageFromServiceByImageLoader(item.getYourthumb(), holder.avatarView);
			} else {
				holder.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_icon));
			}

			if (!"".equals(item.getPic())) {
				UiHelper.getImageFromServiceByImageLoader(item.getPic(), holder.pictureView);
			} else {
				holder.pictureView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_icon));
			}
			holder.actionButton.setVisibility(View.GONE);
			// Type 3 attaches MessageClickListener rather than MessageReplyClickListener.
			holder.actionButton.setOnClickListener(new MessageClickListener(this));
		} else if (type == 4) {
			CommentNotice item = (CommentNotice) items.get(position);
			holder.titleView.setText(item.getMyname());
			holder.timeView.setText(item.getCreated_at());
			holder.contentView.setText(item.getMycomment());
			holder.userView.setText(item.getYourname());
			holder.replyView.setText(item.getContent());
			if (!"".equals(item.getMythumb())) {
				UiHelper.getImageFromServiceByImageLoader(item.getMythumb(), holder.avatarView);
			} else {
				holder.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_icon));
			}

			if (!"".equals(item.getPic())) {
				UiHelper.getImageFromServiceByImageLoader(item.getPic(), holder.pictureView);
			} else {
				holder.pictureView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_icon));
			}
			holder.actionButton.setVisibility(View.GONE);
		}

		return convertView;
	}

}
