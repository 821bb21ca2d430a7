/*
 * Binds a list of MessageItem comments to the rows of a list in MiDailyDetailActivity. Each row
 * shows the author's avatar, name, content with emoticons rendered by FaceManager, and time. Each
 * row also gets a like control from LikeHelper and a click handler on the comment area that asks
 * the activity to reply to that position. Rows are reused from convertView, so every view is
 * rewritten on each bind.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.diary.zan.LikeHelper;
import com.zenvinor.beauty.model.MessageItem;
import com.zenvinor.beauty.nav.FaceManager;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private List<MessageItem> comments;
	/**
	 * Package-visible so that CommentClickListener can call commentTo on the activity.
	 */
	MiDailyDetailActivity activity;
	private View itemView;
	private TextView text;
	private ImageView thumb;
	private FaceManager emojiHelper;
	private LikeHelper likeHelper;

	public CommentAdapter(MiDailyDetailActivity activity, List<MessageItem> comments) {
		this.activity = activity;
		this.comments = comments;
		this.emojiHelper = new FaceManager(activity);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = activity.getLayoutInflater().inflate(2130903148, null);
		}
		thumb = (ImageView) itemView.findViewById(R.id.iv_userphoto);
		net.tsz.afinal.FinalBitmap.create(activity).display(thumb, comments.get(position).getThumb());
		text = (TextView) itemView.findViewById(R.id.tv_name);
		text.setText(comments.get(position).getFromusername());
		text = (TextView) itemView.findViewById(R.id.tv_content);
		// A row whose isreply is "1" is shown as a reply: the reply label and the target user's
		// name are put before the content. Comparing the constant first makes a null isreply count
		// as a plain comment.
		if (!"1".equals(comments.get(position).getIsreply())) {
			emojiHelper.text2Face(text, comments.get(position).getContent());
		} else {
			emojiHelper.text2Face(text,
					"回复" + comments.get(position).getTousername() + "：" + comments.get(position).getContent());
		}
		text = (TextView) itemView.findViewById(R.id.tv_time);
		text.setText(comments.get(position).getCreated_at());
		// A fresh LikeHelper of the diary_comments kind is created on every bind, so this field
		// holds only the helper from the latest bind.
		likeHelper = new LikeHelper(activity, "diary_comments", 2130837594, 2130837852);
		likeHelper.init(itemView.findViewById(R.id.rl_icon), comments.get(position),
				new CommentSuccessCallback(this));
		itemView.findViewById(R.id.ll_pl).setOnClickListener(new CommentClickListener(this, position));
		return itemView;
	}
}
