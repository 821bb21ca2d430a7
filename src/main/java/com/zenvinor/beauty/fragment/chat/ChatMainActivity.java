/*
 * Runs a one-to-one chat screen over the shared TaldelorAPI from ChatListActivity. It registers
 * itself as chat listener, shows ChatItem rows through ChatMessageAdapter, and sends text, picked
 * images and held-to-record voice to targetUser. Incoming messages, outgoing ones and history
 * pages all go into messageList, which the adapter reads directly. New items are appended and then
 * followed by delayed scroll tasks on handler, while history pages are prepended. The static
 * currentMessageId is the paging cursor shared by onPullDownToRefresh and onGetHistoryMessages,
 * and recording runs from the talk button's touches through startVoiceTalk, onStopTalkTo and
 * stopVoiceTalk.
 */
package com.zenvinor.beauty.fragment.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorChatListener;
import com.taldelor.api.bean.TaldelorImageMessage;
import com.taldelor.api.bean.TaldelorMessage;
import com.taldelor.api.bean.TaldelorTargetable;
import com.taldelor.api.bean.TaldelorTextMessage;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.bean.TaldelorVoiceMessage;
import com.taldelor.api.media.WhineMode;
import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.utils.TimeUtil;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.zenvinor.beauty.fragment.chat.model.ChatImageMessage;
import com.zenvinor.beauty.fragment.chat.model.ChatItem;
import com.zenvinor.beauty.fragment.chat.model.ChatTextMessage;
import com.zenvinor.beauty.fragment.chat.model.ChatVoiceMessage;
import com.zenvinor.beauty.util.BitmapUtils;
import com.zenvinor.beauty.util.DensityUtil;
import com.zenvinor.beauty.fragment.chat.util.SpeakAnimHelper;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatMainActivity extends Activity implements View.OnClickListener, View.OnTouchListener, TaldelorChatListener,
		OnRefreshListener<ListView> {

	// 数据源
	ArrayList<ChatItem> messageList = new ArrayList<ChatItem>();

	/**
	 * Set to this activity in onCreate, before initList needs it to build the adapter.
	 */
	private Context context;

	/**
	 * Fetched from ChatListActivity.getAPIInstance in onCreate; every send, record and history
	 * call goes through it.
	 */
	private TaldelorAPI taldelorApi;

	private String sendUsername;

	/**
	 * Conversation partner from the "target_user" extra: the receiver of outgoing messages and the
	 * only sender whose incoming messages are shown.
	 */
	private TaldelorUser targetUser;
	private ChatMessageAdapter messageAdapter;

	private EditText inputEditText;
	ImageButton switchToVoiceButton;
	TextView sendButton;
	private ImageButton switchToTextButton;
	private View textInputLayout;
	private View voiceInputLayout;

	// 表情
	private ImageButton emojiButton;
	// 图片
	private ImageButton pictureButton;
	// 语音
	private Button talkButton;

	/**
	 * History paging cursor: null before the first page, then the record ID of the last message of
	 * each accepted page. It is static, so it outlives this activity and is reset only in
	 * onBackPressed.
	 */
	public static String currentMessageId = null;

	/**
	 * Holds the too-short recording toast so that a later recording result or resetVoiceTip can
	 * cancel it.
	 */
	private Toast toast;
	/**
	 * Last received text, image and voice messages, each overwritten by onReceiveMessage.
	 */
	private TaldelorTextMessage textMessage;
	PopupWindow popupWindow;
	AnimationDrawable speakAnimation;
	private TaldelorImageMessage imageMessage;
	private TaldelorVoiceMessage voiceMessage;

	/**
	 * Pending history request, cancelled in onDestroy.
	 */
	private TaldelorRequestFuture historyRequest;

	PullToRefreshListView pullToRefreshList;
	/**
	 * Created when the activity is constructed on the main thread, so every task posted to it runs
	 * on the UI thread.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_main);
		context = this;
		taldelorApi = ChatListActivity.getAPIInstance();
		// Removed again in onDestroy, together with every other chat listener on the shared
		// instance.
		taldelorApi.addChatListener(this);

		// The extras are read before any view setup because targetUser is needed by every later
		// send and history call.
		readIntentExtras();

		bindViews();
		initList();
		initListeners();

		initPlaceholder();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		sendUsername = intent.getStringExtra("send_user");
		// Cast from the Serializable extra; a missing extra leaves targetUser null.
		targetUser = (TaldelorUser) intent.getSerializableExtra("target_user");
	}

	private void bindViews() {
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.room_list);
		emojiButton = (ImageButton) findViewById(R.id.ib_emoji);
		pictureButton = (ImageButton) findViewById(R.id.ib_picture);
		inputEditText = (EditText) findViewById(R.id.et_sendmessage);
		switchToVoiceButton = (ImageButton) findViewById(R.id.ib_send_voice);
		sendButton = (TextView) findViewById(R.id.tv_send_message);
		talkButton = (Button) findViewById(R.id.send_text_voice_buttom);
		switchToTextButton = (ImageButton) findViewById(R.id.ib_send_text);
		textInputLayout = findViewById(R.id.rl_send_text);
		voiceInputLayout = findViewById(R.id.ll_send_voice);

	}

	private void initList() {
		messageAdapter = new ChatMessageAdapter(context, ChatListActivity.getAPIInstance(), messageList);
		// Wraps the adapter so rows animate in from the bottom, with the first animation delayed
		// 200 ms; the wrapper must be given the list view it animates.
		SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(messageAdapter);
		animAdapter.setInitialDelayMillis(200);
		animAdapter.setAbsListView((AbsListView) pullToRefreshList.getRefreshableView());

		((ListView) pullToRefreshList.getRefreshableView()).setAdapter(animAdapter);
		((ListView) pullToRefreshList.getRefreshableView()).setCacheColorHint(Color.parseColor("#00000000"));
		((ListView) pullToRefreshList.getRefreshableView()).setDividerHeight(0);
		((ListView) pullToRefreshList.getRefreshableView()).setDivider(null);

		((ListView) pullToRefreshList.getRefreshableView()).setFadingEdgeLength(0);
		((ListView) pullToRefreshList.getRefreshableView()).setFastScrollEnabled(false);

		((ListView) pullToRefreshList.getRefreshableView()).setHeaderDividersEnabled(false);
		((ListView) pullToRefreshList.getRefreshableView()).setFooterDividersEnabled(false);

		// Pulling down asks for older history through onPullDownToRefresh, and touching the list
		// hides the keyboard through onTouch.
		pullToRefreshList.setOnRefreshListener(this);
		pullToRefreshList.setOnTouchListener(this);

	}

	private void initListeners() {
		// inputWatcher is built by a field initializer, so it already exists when onCreate reaches
		// this line.
		inputEditText.addTextChangedListener(inputWatcher);
		switchToVoiceButton.setOnClickListener(this);
		switchToTextButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		pictureButton.setOnClickListener(this);

		// Touches on the talk button go to onTouch, where press and release start and stop
		// recording.
		talkButton.setText("按住说话");
		talkButton.setOnTouchListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_send_message: {
			sendTextMessage();
			break;
		}

		case R.id.ib_send_voice: {
			// INVISIBLE keeps the text bar's space in the layout while the voice bar is shown in
			// its place.
			textInputLayout.setVisibility(View.INVISIBLE);
			voiceInputLayout.setVisibility(View.VISIBLE);

			break;
		}

		case R.id.ib_send_text: {
			textInputLayout.setVisibility(View.VISIBLE);
			voiceInputLayout.setVisibility(View.INVISIBLE);

			break;
		}
		// 图片
		case R.id.ib_picture: {
			Intent toPicIntent = new Intent(ChatMainActivity.this, PicSelectActivity.class);
			// 0x123 is the request code matched again in onActivityResult.
			startActivityForResult(toPicIntent, 0x123);
			break;
		}

		default:
			break;
		}
	}

	private void sendTextMessage() {
		String content = inputEditText.getText().toString().trim();

		// The message gets a random UUID and the current time, with targetUser as receiver and the
		// logged-in username as sender.
		TaldelorTextMessage taldelorTextMsg = new TaldelorTextMessage(UUID.randomUUID().toString(), TimeUtil.getCurrentTime(),
				targetUser, new TaldelorUser(taldelorApi.getUsername()));
		// 填写消息内容
		taldelorTextMsg.setText(content);
		// 发送消息
		taldelorApi.sendMessageToTarget(taldelorTextMsg);

		// The row wraps the same message object that was sent and re-reads the trimmed input for
		// its displayed text.
		ChatTextMessage item = new ChatTextMessage(taldelorTextMsg);
		item.setSendBySelf(true);
		item.setShowTime("1900-11-06");
		item.setTextCharSeq(inputEditText.getText().toString().trim());

		messageList.add(item);

		// The row is appended without notifying the adapter; ScrollToBottomTaskC runs 400 ms later
		// on the UI thread.
		handler.postDelayed(new ScrollToBottomTaskC(this), 400);
	}

	/**
	 * Turns stack-from-bottom off when the last visible position minus the first is at most the
	 * item count, and on otherwise. For example, rows 3 to 9 visible out of 20 gives 6 ≤ 20, so it
	 * is off. It then notifies the adapter so that appended rows appear, and posts
	 * ListSelectLastRunnable 300 ms later.
	 */
	public void scrollToBottom() {
		if (((ListView) pullToRefreshList.getRefreshableView()).getLastVisiblePosition()
				- ((ListView) pullToRefreshList.getRefreshableView()).getFirstVisiblePosition() <= ((ListView) pullToRefreshList
				.getRefreshableView()).getCount()) {
			((ListView) pullToRefreshList.getRefreshableView()).setStackFromBottom(false);
		} else {
			((ListView) pullToRefreshList.getRefreshableView()).setStackFromBottom(true);
		}
		messageAdapter.notifyDataSetChanged();
		handler.postDelayed(new ListSelectLastRunnable(this), 300);
	}

	/**
	 * Uses the input field's window token; HIDE_NOT_ALWAYS leaves a keyboard that was shown with
	 * SHOW_FORCED.
	 */
	public void hideKeyboard() {
		((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(inputEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every login and chat listener on the shared API instance, not only this
		// activity's, and then cancels any pending history request.
		ChatListActivity.getAPIInstance().removeAllLoginListener();
		ChatListActivity.getAPIInstance().removeAllChatListener();
		if (historyRequest != null) {
			historyRequest.cancel(true);
		}
	}

	@Override
	public void onGetHistoryMessages(String appKey, String userName, TaldelorTargetable target, String callid,
			List<TaldelorMessage> messages, boolean haveMore, int code) {

		int addSize = 0;
		// Only a page whose callid equals the current cursor is accepted; any other returns here,
		// before the pull-down state is completed.
		if (!TextUtils.equals(currentMessageId, callid)) {
			return;
		}
		if (code == 0) {
			try {
				// The last message's record ID becomes the next cursor. An empty page throws on
				// index -1, the exception is swallowed and the cursor stays as it was.
				TaldelorMessage message = messages.get(messages.size() - 1);
				currentMessageId = message.getRecordID();

			} catch (Exception e) {

			}

			ArrayList<ChatItem> newList = new ArrayList<ChatItem>();
			// Inserting each converted row at index 0 reverses the page, so [m1, m2, m3] becomes
			// [m3, m2, m1]; types other than voice, text and image are skipped.
			for (TaldelorMessage taldelorMessage : messages) {
				if (taldelorMessage instanceof TaldelorVoiceMessage) {

					ChatVoiceMessage item = new ChatVoiceMessage((TaldelorVoiceMessage) taldelorMessage);
					newList.add(0, item);
				} else if (taldelorMessage instanceof TaldelorTextMessage) {

					ChatTextMessage item = new ChatTextMessage((TaldelorTextMessage) taldelorMessage);
					item.setTextCharSeq(((TaldelorTextMessage) taldelorMessage).getText());
					newList.add(0, item);
				} else if (taldelorMessage instanceof TaldelorImageMessage) {

					// A missing thumbnail is treated as empty bytes before resizing, and the
					// resized bytes replace the message's thumbnail.
					byte[] data = ((TaldelorImageMessage) taldelorMessage).getThumbnailData();
					if (data == null)
						data = new byte[0];

					data = BitmapUtils.resizeBitmap(data);
					((TaldelorImageMessage) taldelorMessage).setThumbnailData(data);
					ChatImageMessage item = new ChatImageMessage((TaldelorImageMessage) taldelorMessage);

					newList.add(0, item);
				}
			}

			// older messages go above those shown; refreshAndSelect keeps the first of these in view
			messageList.addAll(0, newList);
			// Counts every message in the page and becomes the list position selected after the
			// refresh; for example, 15 messages selects index 15.
			addSize = messages.size();
			refreshAndSelect(addSize);
		}
		// Reached for any code once the callid matched, so a failed page still ends the pull-down
		// state.
		pullToRefreshList.onPullDownRefreshComplete();
	}

	/**
	 * 收到离线消息的回调
	 */
	@Override
	public void onGetOfflineMessage(String appKey, String userName, List<TaldelorMessage> messages, int code) {

	}

	@Override
	public void onReceiveMessage(String appKey, String userName, TaldelorMessage message) {

		long timestamp = message.getCreateTime();
		TaldelorUser sender = message.getSender(); // 发送人
		TaldelorTargetable target = message.getTarget(); // 接收者
		String msgId = message.getMessageID(); // 消息ID

		// Only messages addressed to a TaldelorUser and sent by targetUser are shown; all others
		// are dropped before any row is built.
		if (!(target instanceof TaldelorUser) || !TextUtils.equals(sender.getUsername(), targetUser.getUsername())) {
			return;
		}

		if (message instanceof TaldelorTextMessage) {

			textMessage = (TaldelorTextMessage) message;
			String text = ((TaldelorTextMessage) message).getText();

			String senderName = sender.getUsername();
			String senderNickName = sender.getNickName();
			String senderUserIcon = sender.getUserIcon();
			String receiverName = ((TaldelorUser) target).getUsername(); // 因为是个人用户消息，target的类型当然是个人用户
			// 将收到的消息显示在聊天界面对应的列表里

			ChatTextMessage item = new ChatTextMessage(textMessage);
			item.setSendBySelf(false);
			item.setShowTime("1900-11-06");
			item.setTextCharSeq(text);

			messageList.add(item);

			// As with sending, the row is appended without a notify and a scroll task is posted
			// 400 ms later.
			handler.postDelayed(new ScrollToBottomTaskD(this), 400);

		}

		if (message instanceof TaldelorImageMessage) {
			imageMessage = (TaldelorImageMessage) message;
			// For received images and voice, the download URL is stored as the row's save path.
			String savePath = imageMessage.getDownloadUrl();

			ChatImageMessage item = new ChatImageMessage(imageMessage);
			item.setSendBySelf(false);
			item.setShowTime("1900-11-06");
			item.setSavePath(savePath);

			messageList.add(item);
			handler.postDelayed(new ScrollToBottomTaskE(this), 400);

		}
		if (message instanceof TaldelorVoiceMessage) {

			voiceMessage = (TaldelorVoiceMessage) message;
			String savePath = voiceMessage.getDownloadUrl();

			ChatVoiceMessage item = new ChatVoiceMessage(voiceMessage);
			item.setSendBySelf(false);
			item.setShowTime("1900-11-06");
			item.setSavePath(savePath);

			messageList.add(item);
			handler.postDelayed(new ScrollToBottomTaskF(this), 400);

		}

	}

	@Override
	public void onReceiveVoiceMessage(String appKey, String userName, TaldelorTargetable target0, TaldelorTargetable target1) {

	}

	@Override
	public void onSendMessage(String appKey, String userName, TaldelorMessage message, int code) {

	}

	@Override
	public void onStartTalkTo(String appKey, String userName, TaldelorTargetable arg2, WhineMode whineMode, boolean ctrl) {

	}

	@Override
	public void onStopTalkTo(String appKey, String userName, TaldelorTargetable arg2, WhineMode whineMode, boolean cancel,
			TaldelorVoiceMessage message, long duration, int code) {
		// Only an uncancelled recording with result code 0 is handled; anything else leaves the UI
		// unchanged.
		if (!cancel && code == 0) {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}

			// Hides the recording popup and resets the talk button; the same method also runs on
			// ACTION_UP in onTouch.
			stopVoiceTalk();
			// 消息时长短了
			if (duration < 1000) {
				toast = Toast.makeText(ChatMainActivity.this, R.string.message_too_short, Toast.LENGTH_SHORT);
				toast.setText(R.string.message_too_short);
				final TextView tv = new TextView(this);
				tv.setText(R.string.message_too_short);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, 40, 0, 0);
				tv.setBackgroundResource(R.drawable.record_bg_toast);
				tv.setTextColor(Color.WHITE);
				tv.setTypeface(Typeface.SANS_SERIF);
				tv.setTextSize(18);
				tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.record_bg_n, 0, 0);
				toast.setView(tv);
				// Centered, then shifted up by 13 dp converted to pixels for this screen.
				toast.setGravity(Gravity.CENTER, 0, -DensityUtil.dip2px(this, 13));
				toast.show();
			} else {

				ChatVoiceMessage item = new ChatVoiceMessage(message);
				item.setSendBySelf(true);
				item.setNewRecoder(true);
				// Before sending, the message's download URL and the row's save path are each set
				// to a fresh random UUID string.
				item.get().setDownloadUrl(UUID.randomUUID().toString());
				item.setSavePath(UUID.randomUUID().toString());
				taldelorApi.sendMessageToTarget(item.get());

				messageList.add(item);
				handler.postDelayed(new ScrollToBottomTaskA(this), 400);

			}
		}
	}

	@Override
	public void onVoiceMessageEnd(String appKey, String userName, TaldelorTargetable target0, TaldelorTargetable target1) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 根据上面发送过去的请求吗来区别
		switch (requestCode) {
		// Matches the request code used when PicSelectActivity was started from onClick.
		case 0x123:
			if (resultCode == RESULT_OK) // 说明已经选取到了图片数据
			{

				// Each picked ImageItem becomes its own image message, sent and appended
				// separately; an item whose bitmap comes back null is skipped.
				List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("images");
				for (Object obj : list) {
					ImageItem imgItem = (ImageItem) obj;
					Toast.makeText(this, "图片信息" + imgItem.toString(), Toast.LENGTH_LONG).show();
					System.out.println("图片信息" + imgItem.toString());

					String imgPath = imgItem.path;
					String imgName = imgItem.name;
					TaldelorImageMessage taldelorImageMsg = new TaldelorImageMessage(UUID.randomUUID().toString(),
							TimeUtil.getCurrentTime(), targetUser, new TaldelorUser(taldelorApi.getUsername()));

					Bitmap bitmap = decodeSampledBitmap(imgPath);

					if (bitmap != null) {

						// The sampled bitmap is re-encoded as PNG bytes for the message, while the
						// row shows the image from the local picked path.
						taldelorImageMsg.setImageData(Bitmap2Bytes(bitmap));
						taldelorApi.sendMessageToTarget(taldelorImageMsg);
						Toast.makeText(this, "发送图片到服务器成功", Toast.LENGTH_LONG).show();

						ChatImageMessage item = new ChatImageMessage(taldelorImageMsg);
						item.setSendBySelf(true);
						item.setSavePath(imgPath);
						item.setShowTime("2014-11-7");
						messageList.add(item);
						handler.postDelayed(new ScrollToBottomTaskB(this), 400);

					}

				}

			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns null, with a toast, when external storage is not mounted, and returns null when the
	 * file does not exist. Otherwise it decodes at inSampleSize 4, so a 4000×3000 image comes back
	 * as 1000×750, a sixteenth of the pixels. BitmapFactory itself returns null for a file it
	 * cannot decode.
	 */
	private Bitmap decodeSampledBitmap(String imgPath) {

		Bitmap bitmap = null;
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			Toast.makeText(this, "SD卡挂载", Toast.LENGTH_LONG).show();
			return bitmap;
		}

		File file = new File(imgPath);
		if (file.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();

			options.inSampleSize = 4;

			bitmap = BitmapFactory.decodeFile(imgPath, options);
			return bitmap;

		}

		return null;

	}

	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; the returned array holds the
		// whole encoded image.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		switch (view.getId()) {
		// Returns false so the list still receives the touch and can scroll and be pulled.
		case R.id.room_list: {
			hideKeyboard();
			return false;
		}
		case R.id.et_sendmessage: {
			hideKeyboard();
			break;
		}

		case R.id.send_text_voice_buttom: {

			switch (event.getAction()) {
			// Press starts recording and release stops it; every other action on the talk button
			// is consumed as well.
			case MotionEvent.ACTION_DOWN:
				startVoiceTalk();
				return true;
			case MotionEvent.ACTION_UP:
				stopVoiceTalk();

				return true;
			default:
				return true;
			}

		}
		}
		// Touches on any other view are consumed.
		return true;
	}

	private void startVoiceTalk() {
		talkButton.setBackgroundColor(Color.RED);
		talkButton.setText("松开 发送");
		talkButton.setTextColor(Color.WHITE);

		// Stops any voice playback and redraws the rows before recording starts, so that playing
		// states are shown as stopped.
		if (messageAdapter != null) {
			taldelorApi.stopPlayStream();
			messageAdapter.notifyDataSetChanged();
		}

		resetVoiceTip();

		// Records to targetUser, passing 60000 as the last argument; when startTalkTo returns
		// false, RefreshChatTask is posted instead.
		if (!taldelorApi.startTalkTo(targetUser, WhineMode.DEFAULT, false, 60 * 1000)) {
			handler.post(new RefreshChatTask(this));
		}
	}

	private void resetVoiceTip() {
		if (toast != null)
			toast.cancel();

		// The popup is shown through the handler, so it is queued before any later dismissal
		// posted by hideSpeakTip.
		handler.post(new ShowPopupRunnable(this));

	}

	/**
	 * Resets the popup view to the microphone icon and recording background, and installs a fresh
	 * speaking animation at frame 0, which it returns so the caller can run it.
	 */
	AnimationDrawable showSpeakAnimation(View view) {
		((ImageView) view.findViewById(R.id.recording_dialog_c)).setImageDrawable(getResources().getDrawable(
				R.drawable.default_microphone));
		view.setBackgroundResource(R.drawable.record_bg);
		AnimationDrawable anim = SpeakAnimHelper.getSpeakBgAnim(getResources());
		anim.selectDrawable(0);
		((ImageView) view.findViewById(R.id.recording_dialog_imageview)).setBackgroundDrawable(anim);
		return anim;
	}

	private void hideSpeakTip() {

		// Posting keeps the dismissal behind a show that is still queued, so the popup is not left
		// open.
		handler.post(new DismissPopupRunnable(this));

	}

	/**
	 * Reached from both ACTION_UP and onStopTalkTo; it hides the popup, restores the button label
	 * and tells the API to stop recording.
	 */
	final void stopVoiceTalk() {

		hideSpeakTip();

		talkButton.setBackgroundColor(Color.RED);
		talkButton.setText("按住 说话");
		talkButton.setTextColor(Color.WHITE);
		taldelorApi.stopTalk();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A null list tag requests 200 messages. A set tag requests 100, clears the tag, and makes
		// the last argument true, since that flag is count == 100. The reply is matched against
		// currentMessageId in onGetHistoryMessages.
		Integer tag = (Integer) refreshView.getTag();
		Integer count;
		if (tag == null) {
			count = 200;
		} else {
			count = 100;
			refreshView.setTag(null);
		}

		Toast.makeText(this, "pullto///curMessageID" + currentMessageId, Toast.LENGTH_LONG).show();

		historyRequest = taldelorApi.getHistoryMessage(targetUser, currentMessageId, count, count == 100);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	private void refreshAndSelect(int itemIndex) {
		// Notifies first so the list knows the new item count before the selection is applied.
		messageAdapter.notifyDataSetChanged();
		((ListView) pullToRefreshList.getRefreshableView()).setSelection(itemIndex);
	}

	private TextWatcher inputWatcher = new ChatInputWatcher(this);

	/**
	 * Guards onWindowFocusChanged so that PullRefreshStartRunnable is posted only once, on the
	 * first gain of window focus.
	 */
	private boolean firstFocus = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && firstFocus) {
			firstFocus = false;
			handler.postDelayed(new PullRefreshStartRunnable(this), 0);
		}

	}

	@Override
	public void onBackPressed() {
		// Clears the static cursor so the next chat screen starts paging with a null cursor.
		currentMessageId = null;
		super.onBackPressed();
	}

	private void initPlaceholder() {
	}

	@Override
	protected void onPause() {
		// Hides the keyboard before the screen leaves the foreground.
		hideKeyboard();
		super.onPause();
	}

}
