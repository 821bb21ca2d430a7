/*
 * Feeds a chat ListView with four row layouts, chosen by whether the current user sent each
 * message and whether it carries a picture. getItemViewType runs classifyMessage, which writes the
 * shared messageType field, and maps that value to 0–3. getView uses the number to inflate the
 * matching layout and build a ChatViewHolder, or reuses the holder of a recycled row. bindContent
 * then fills in the time, name, text or picture. The user's uid, plus the other party's name and
 * avatar, are read once at construction.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.ChatMessage;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

	// 上下文Activity
	private Activity activity;
	// 消息列表
	private ArrayList<ChatMessage> messages;
	// 视图填充器
	private LayoutInflater inflater;
	// 我的Uid
	private String myUid;
	// 对方信息
	private String otherName;
	private String otherAvatar;
	// 消息类型
	private MessageType messageType;

	/**
	 * messages must not be empty, since get(0) below throws IndexOutOfBoundsException on an empty
	 * list.
	 */
	public MessageAdapter(Activity activity, ArrayList<ChatMessage> messages) {
		// 获取上下文
		this.activity = activity;
		// 获取消息列表
		this.messages = messages;
		// 实例化视图填充器
		this.inflater = activity.getLayoutInflater();
		// 获取我的Uid
		this.myUid = AppState.currentUser.getUid();
		// 从第一条消息中取对方的昵称和头像

		this.otherName = messages.get(0).getAll_doc_Uname();
		this.otherAvatar = messages.get(0).getAll_doc_Thumb();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 to 3), because
		// ListView keeps a separate recycle pool per type.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage message = getItem(position);
		// classifyMessage returns nothing and leaves its answer in messageType, so it must run
		// before the checks below.
		classifyMessage(message);
		if (messageType == MessageType.isMyText) {
			return 0;
		}
		if (messageType == MessageType.isMyImage) {
			return 1;
		}
		if (messageType == MessageType.isNotMyText) {
			return 2;
		}
		if (messageType == MessageType.isNotMyImage) {
			return 3;
		}
		// -1 appears only while messageType is still null, that is, when no message has matched
		// yet and this one has haspic outside 0 and 1. inflateItemLayout then falls back to
		// chat_list_item, and bindContent binds nothing.
		return -1;
	}

	@Override
	public ChatMessage getItem(int position) {
		// A negative position yields null instead of throwing; a position past the end still
		// throws from ArrayList.get.
		if (position >= 0) {
			return messages.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage message = getItem(position);
		int itemViewType = getItemViewType(position);
		ChatViewHolder chatViewHolder;
		View view;
		// ListView passes back a recycled view only for the same view type, so the holder on its
		// tag already has the fields this type needs.
		if (convertView == null) {
			chatViewHolder = new ChatViewHolder();
			view = inflateItemLayout(itemViewType, position);

			bindViews(itemViewType, chatViewHolder, view);

			view.setTag(chatViewHolder);
		} else {
			view = convertView;
			chatViewHolder = (ChatViewHolder) view.getTag();
		}
		bindContent(itemViewType, chatViewHolder, message);
		return view;
	}

	/**
	 * All four types look up the same avatar, name and time ids. Text types also find the content
	 * view and picture types the picture view, so contentText stays null on picture rows and
	 * pictureView stays null on text rows.
	 */
	private void bindViews(int itemViewType, ChatViewHolder cvh, View view) {

		// 以下为我发送的文字消息布局
		if (itemViewType == 0) {
			cvh.otherAvatar = (ImageView) view
					.findViewById(R.id.iv_chat_list_item_myavatar);
			cvh.nameText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_myname);
			cvh.contentText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_content);
			cvh.timeText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_time);
		}
		// 以下为我发送的图片消息布局
		if (itemViewType == 1) {
			cvh.otherAvatar = (ImageView) view
					.findViewById(R.id.iv_chat_list_item_myavatar);
			cvh.nameText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_myname);
			cvh.pictureView = (ImageView) view
					.findViewById(R.id.iv_chat_list_item_myimage);
			cvh.timeText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_time);
		}
		// 以下为对方发送的文字消息布局
		if (itemViewType == 2) {
			// The other party's layouts are searched with the same ids as the user's own, so those
			// layouts must define these ids as well.
			cvh.otherAvatar = (ImageView) view
					.findViewById(R.id.iv_chat_list_item_myavatar);
			cvh.nameText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_myname);
			cvh.contentText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_content);
			cvh.timeText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_time);
		}
		// 以下为对方发送的图片消息布局
		if (itemViewType == 3) {
			cvh.otherAvatar = (ImageView) view
					.findViewById(R.id.iv_chat_list_item_myavatar);
			cvh.nameText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_myname);
			cvh.pictureView = (ImageView) view
					.findViewById(R.id.iv_chat_list_item_myimage);
			cvh.timeText = (TextView) view
					.findViewById(R.id.tv_chat_list_item_time);
		}
	}

	private void bindContent(int itemViewType, ChatViewHolder chatViewHolder,
			ChatMessage message) {
		switch (itemViewType) {
		case 0:
			// 我发送的文字消息
			System.out.println("message.getcTime():"+message.getcTime());
			chatViewHolder.timeText.setText(message.getcTime());
			chatViewHolder.nameText.setText("我");
			chatViewHolder.contentText.setText(message.getContent());
			break;
		case 1:
			// 我发送的图片消息
			chatViewHolder.timeText.setText(message.getcTime());
			chatViewHolder.nameText.setText("我");
			// 加载图片信息
			if (message.getPic().startsWith("http")) {
				// A picture string starting with "http" is loaded from the server, one starting
				// with "file" is read locally, and any other prefix leaves the picture view as it
				// was. getPic must not be null here.
				UiHelper.getImageFromServiceByImageLoader(message.getPic(),
						chatViewHolder.pictureView);
			} else if (message.getPic().startsWith("file")) {
				UiHelper.getImageForChatFile(message.getPic(),
						chatViewHolder.pictureView, false);
			}
			break;
		case 2:
			// 对方发送的文字消息
			chatViewHolder.timeText.setText(message.getcTime());
			chatViewHolder.nameText.setText(otherName);
			chatViewHolder.contentText.setText(message.getContent());
			// Only the other party's rows load an avatar; the user's own rows keep whatever the
			// inflated layout shows.
			UiHelper.getImageFromServiceByImageLoader(otherAvatar,
					chatViewHolder.otherAvatar);
			break;
		case 3:
			// 对方发送的图片消息
			
			chatViewHolder.timeText.setText(message.getcTime());
			chatViewHolder.nameText.setText(otherName);
			UiHelper.getImageFromServiceByImageLoader(otherAvatar,
					chatViewHolder.otherAvatar);
			// Unlike the user's own picture rows, the other party's picture always goes to the
			// server loader, with no local-file branch.
			UiHelper.getImageFromServiceByImageLoader(message.getPic(),
					chatViewHolder.pictureView);
			break;
		}
	}

	/**
	 * The layout numbers do not follow the type numbers: type 1 uses chat_list_item2 and type 3
	 * uses chat_list_item1.
	 */
	private View inflateItemLayout(int itemViewType, int position) {
		View view;
		switch (itemViewType) {
		// 我发送文字
		case 0:
			view = inflater.inflate(R.layout.chat_list_item, null);
			break;
		// 我发送图片
		case 1:
			view = inflater.inflate(R.layout.chat_list_item2, null);
			break;
		// 对方发送文字
		case 2:
			view = inflater.inflate(R.layout.chat_list_item3, null);
			break;
		// 对方发送图片
		case 3:
			view = inflater.inflate(R.layout.chat_list_item1, null);
			break;
		// The default branch covers the -1 type.
		default:
			view = inflater.inflate(R.layout.chat_list_item, null);
		}
		return view;
	}

	/**
	 * 区分一条Item消息的类型
	 * 
	 * @param message
	 */
	private void classifyMessage(ChatMessage message) {
		// The four checks exclude each other: the sender uid either equals myUid or not, and
		// haspic is 0 or 1. For example, fuid equal to myUid with haspic 1 gives isMyImage. With
		// any other haspic value nothing matches, and messageType keeps the previous message's
		// type.
		try {
			// isMyText,isMyImage,isNotMyText,isNotMyImage
			// 我的消息是文字消息情况
			if (message.getFuid().equals(myUid) && message.getHaspic() == 0) {
				messageType = MessageType.isMyText;
			}
			// 我的消息是图片消息情况
			if (message.getFuid().equals(myUid) && message.getHaspic() == 1) {
				messageType = MessageType.isMyImage;
			}
			// 不是我的消息是文字消息情况
			if (!message.getFuid().equals(myUid) && message.getHaspic() == 0) {
				messageType = MessageType.isNotMyText;
			}
			// 不是我的消息是图片消息情况
			if (!message.getFuid().equals(myUid) && message.getHaspic() == 1) {
				messageType = MessageType.isNotMyImage;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a null fuid making equals throw, makes the message count as
			// the other party's text.
			messageType = MessageType.isNotMyText;
		}
	}
}
