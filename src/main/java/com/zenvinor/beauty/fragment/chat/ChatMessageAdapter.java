/*
 * List adapter for the chat screen that maps each chat item to one of six row layouts, by kind
 * (text, image or voice) and by whether the signed-in user sent it. getItemViewType picks the
 * type, and getView inflates or reuses the matching layout, keeping a holder in each view's tag,
 * then passes the item to the bind method for its kind. Voice rows share the static
 * playingPosition with the click listeners and runnables that start, stop and reset playback, so
 * at most one position shows the playing label when rows are bound.
 */
package com.zenvinor.beauty.fragment.chat;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.taldelor.api.TaldelorAPI;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.fragment.chat.model.ChatImageMessage;
import com.zenvinor.beauty.fragment.chat.model.ChatItem;
import com.zenvinor.beauty.fragment.chat.model.ChatTextMessage;
import com.zenvinor.beauty.fragment.chat.model.ChatVoiceMessage;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

	private List<ChatItem> items;

	private Context context;

	/**
	 * Position of the voice row currently playing, or -1 when none. It is static, so every adapter
	 * instance shares it, and the voice click and playback runnables write it.
	 */
	static int playingPosition = -1;

	/**
	 * Package-visible so the voice listeners can stop, play and download audio through it; its
	 * username also decides which side each message is drawn on.
	 */
	TaldelorAPI taldelorApi;

	private WindowManager windowManager;

	private int screenWidth;

	public ChatMessageAdapter(Context context, TaldelorAPI taldelorApi,
			List<ChatItem> items) {
		this.context = context;
		this.items = items;
		this.taldelorApi = taldelorApi;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ChatItem getItem(int position) {
		// A negative position gives null instead of reaching the list; positions past the end go
		// to the list unchecked.
		return position >= 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when items are inserted before a row.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the six values getItemViewType returns (0-2 received, 3-5 sent) so the list
		// recycles a view only between rows of the same layout.
		return 6;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Types 0 and 3 are text, 1 and 4 image, 2 and 5 voice; the lower value uses the left
		// layout and the higher one the right layout.
		int viewType = getItemViewType(position);
		ChatItem item = getItem(position);
		if (viewType == 0) {
			TextMessageHolder holder = null;
			// A recycled view of this type already carries its holder in the tag, so child views
			// are looked up once per inflated row; inflating with a null parent drops the root's
			// layout parameters.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.chat_activity_item_text_left, null);
				holder = new TextMessageHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (TextMessageHolder) convertView.getTag();
			}
			bindTextItem(context, position, holder, convertView,
					(ChatTextMessage) item);
		} else if (viewType == 1) {
			ImageMessageHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.chat_activity_item_image_left, null);
				holder = new ImageMessageHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ImageMessageHolder) convertView.getTag();
			}
			bindImageItem(context, position, holder, convertView,
					(ChatImageMessage) item);

		} else if (viewType == 2) {
			// bind voice item view
			VoiceMessageHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.chat_activity_item_voice_left, null);
				holder = new VoiceMessageHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (VoiceMessageHolder) convertView.getTag();
			}
			bindVoiceItem(context, position, holder, convertView,
					(ChatVoiceMessage) item);
		} else if (viewType == 3) {
			TextMessageHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.chat_activity_item_text_right, null);
				holder = new TextMessageHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (TextMessageHolder) convertView.getTag();
			}
			bindTextItem(context, position, holder, convertView,
					(ChatTextMessage) item);
		} else if (viewType == 4) {
			ImageMessageHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.chat_activity_item_image_right, null);
				holder = new ImageMessageHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ImageMessageHolder) convertView.getTag();
			}
			bindImageItem(context, position, holder, convertView,
					(ChatImageMessage) item);
		} else if (viewType == 5) {
			// bind voice item view
			VoiceMessageHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.chat_activity_item_voice_right, null);
				holder = new VoiceMessageHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (VoiceMessageHolder) convertView.getTag();
			}
			bindVoiceItem(context, position, holder, convertView,
					(ChatVoiceMessage) item);
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		ChatItem item = getItem(position);
		int itemType = 0;
		if (item instanceof ChatTextMessage) {
			// The message counts as sent when the API's signed-in username equals the sender's.
			// For example, if both are the same name, a text item gets type 3 (right side);
			// otherwise it gets 0.
			boolean isSend = taldelorApi.getUsername().equals(item.get().getSender().getUsername());

			itemType = isSend ? 3
					: 0;
		} else if (item instanceof ChatImageMessage) {
			boolean isSend = taldelorApi.getUsername().equals(item.get().getSender().getUsername());
			itemType = isSend ? 4
					: 1;
		} else if (item instanceof ChatVoiceMessage) {
			boolean isSend = taldelorApi.getUsername().equals(item.get().getSender().getUsername());
			itemType = isSend ? 5
					: 2;
		}

		return itemType;
	}

	private void bindTextItem(final Context context, int position,
			TextMessageHolder holder, View convertView,
			ChatTextMessage textItem) {
		// bind text item view
		if (textItem.get().getText().length() < 5) {
			holder.textView.setGravity(Gravity.CENTER);
		} else {
			holder.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		textItem.getTextCharSeq();
		// Shows getTextCharSeq(), not the raw getText() that the length test above uses.
		holder.textView.setText(textItem.getTextCharSeq());

	}

	private void bindImageItem(Context context, int position,
			ImageMessageHolder holder, View convertView,
			ChatImageMessage imageItem) {
		// bind image item view
		String path = imageItem.getSavePath();

		String downimgUrl = imageItem.get().getDownloadUrl();
		final byte[] MediumImageData = imageItem.get().getThumbnailData();

		// Tags the image view with this item's save path, which the own-message branch compares
		// before loading.
		holder.imageView.setTag(path);
		// check if it is send by you

		if (imageItem.isSendBySelf()) {
			// send by you

			if (holder.imageView.getTag().equals(path)) {
				UiHelper.getImageForChatFile(path, holder.imageView, true);
			}
		} else {
			// A received image shows its thumbnail bytes. A null thumbnail becomes an empty array,
			// which decodes to no bitmap and leaves the view blank.
			holder.setImage(context, MediumImageData == null ? new byte[0]
					: MediumImageData, imageItem.get().getImageData(),
					downimgUrl);
		}
	}

	private void bindVoiceItem(final Context context, final int position,
			final VoiceMessageHolder holder, View convertView,
			final ChatVoiceMessage voiceItem) {
		// bind voice item view

		final ByteArrayOutputStream voiceData = voiceItem.get().getVoiceData();
		int secDuration = (int) (voiceItem.get().getDuration() / 1000.0f);
		final String resID = voiceItem.get().getDownloadUrl();

		System.out.println("1---resID" + resID);

		// check if it is send by you
		if (voiceItem.isSendBySelf()) {

			// send by you
			if (voiceData == null) {
				// no voice data: disable playback and show an error
				holder.statusView.setOnClickListener(null);

				taldelorApi.stopPlayStream();

				holder.statusView.setText("服务端语音错误");

			} else {

				// Holders are reused across positions, so on rebind only the row at
				// playingPosition keeps the playing label and every other row clears it.
				if (playingPosition == position) {
					holder.statusView.setText("正在播放");

				} else {
					holder.statusView.setText("");
				}

				holder.statusView.setClickable(true);
				// Each bind installs a fresh listener capturing this position and buffer,
				// replacing the listener a recycled row held.
				holder.statusView
						.setOnClickListener(new VoiceClickListener(this,position, holder, voiceData));
			}
		}

		else {
			// send by others

			holder.statusView.setClickable(true);

			holder.statusView.setOnClickListener(new VoiceDownloadClickListener(
					this, holder, resID, voiceItem));
		}
	}

	/**
	 * This Handler is built with no looper argument, so it is bound to the thread that constructs
	 * the adapter.
	 */
	private Handler refreshHandler = new AdapterRefreshHandler(this);
}
