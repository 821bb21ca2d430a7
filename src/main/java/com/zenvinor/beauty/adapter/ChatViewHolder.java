/*
 * Holds the views of one chat row so MessageAdapter can fill them without looking them up again.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ChatViewHolder {
	// 头像和昵称
	ImageView otherAvatar;
	TextView nameText;
	// 消息文字
	TextView contentText;
	// 消息图片
	ImageView pictureView;
	// 消息时间
	TextView timeText;
}
