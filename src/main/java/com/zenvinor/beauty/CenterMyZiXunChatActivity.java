/*
 * Chat screen for one consultation. It reads the question id and sender uid from the intent, loads
 * the conversation from doctorV2/getAns through a LoadingDataTask, and shows it in a
 * pull-to-refresh list. The first result carries a UserComment with the doctor's details plus the
 * message list, while later pages are appended. Sending text or picking an image adds a local
 * ChatMessage at once, then starts a reload through a ReloadTask. pageIndex, isFirstPage and
 * hasMore are shared paging state that the pull handlers set before each load.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.MessageAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.DataLoadHandler;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.LoadingDataTask;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.zenvinor.beauty.model.ChatMessage;
import com.zenvinor.beauty.model.UserComment;
import com.zenvinor.beauty.util.DateUtils;
import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.widget.folderlayout.DelayHandler;
import com.zenvinor.beauty.widget.loading.EmptyStateHelper;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 我的咨询聊天界面
 */
public class CenterMyZiXunChatActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener<ListView>{
	/** 空状态帮助类*/
	public EmptyStateHelper emptyStateHelper;
	/** 用户ID 帖子ID*/
	String fromUid, questionId;
	/** PTR刷新控件*/
	private PullToRefreshListView refreshList;
	/** PTR里的ListView控件*/
	ListView listView;
	/** 聊天消息实体类*/
	private ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
	/** 聊天消息适配器*/
	MessageAdapter messageAdapter;
	/** 标题栏*/
	private TextView titleText;
	/** 发送按钮*/
	private TextView sendButton;
	/** 选择图片按钮*/
	private ImageButton pickImageButton;
	/** 底部聊天输入框*/
	EditText messageInput;
	/**
	 * Looked up by the submit_button id. Tapping it creates a DataLoadHandler with a
	 * ChatLoginCallback.
	 */
	private LinearLayout chatFooter;
	/** 第几页标识*/
	protected boolean isFirstPage = true;
	/** 是否第一次加载的标识*/
	protected Boolean initialLoad = true;
	/** 是否还有更多*/
	protected boolean hasMore = true;
	/** 页数*/
	protected int pageIndex = 1;
	/** 医生id，名字等 */
	String doctorUid = "";
	String doctorName = "";
	/**
	 * Holds the last picked image path, and is null until an image comes back from the picker.
	 */
	String imagePath = null;
	Context context5;
	String messageText;
	protected ServerApi apiHelper;
	DelayHandler uiHandler;
	@Override
	protected void initData() {
		setContentView(R.layout.activity_center_zixun_chat);
		context5=this;
		apiHelper = new ServerApi(context5);
		uiHandler=new DelayHandler();
		// questionId and fromUid are read here, and fetchMessages later sends them as qid and
		// fromuid.
		bindBackButton();
	}
	private void bindBackButton(){
		Intent intent = getIntent();
		questionId=intent.getStringExtra("qid");
		fromUid=intent.getStringExtra("fromuid");
	}
	@Override
	protected void initView() {
		titleText=(TextView)findViewById(R.id.toptitle_center);
		titleText.setText("我的咨询");
		pickImageButton=(ImageButton)findViewById(R.id.button_take_photo);
		messageInput=(EditText)findViewById(R.id.editText_chat);
		sendButton= (TextView)findViewById(R.id.textView_send);
		chatFooter=(LinearLayout)findViewById(R.id.submit_button);
		initListView();
	}
	private void initListView(){
		// 设置LIsTview
		refreshList = (PullToRefreshListView) this
				.findViewById(R.id.refreshList);
		listView = (ListView) refreshList.getRefreshableView();
		// 设置空状态帮助类
		emptyStateHelper = new EmptyStateHelper(context5, listView);
		UiHelper.setListViewAttribute(context5, listView);
		UiHelper.setPTRListViewAttribute(refreshList);

		refreshList.setOnRefreshListener(this);
	}

	@Override
	protected void initListener() {
		// 加载第1页
		loadPage(pageIndex);
		// Only this first call passes initialLoad as true to the task. The flag is then cleared,
		// and pageIndex moves to 2 so that the next pull-up requests page 2.
		initialLoad = false;
		// 设置第2页
		pageIndex = 2;
	}

	// 加载指定页的数据
	@SuppressWarnings("unchecked")
	private void loadPage(int pageIndex) {
		LoadingDataTask<Object> asyncTask = 
				new LoadingDataTask<Object>(
				context5, emptyStateHelper,
				initialLoad, new ChatPageCallback(this,pageIndex));
		asyncTask
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 从网络上获取聊天数据
	 */
	protected Object fetchMessages(int pageIndex) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sessionid",AppState.currentUser.getSessionid());
		params.put("qid", questionId);
		params.put("fromuid",fromUid);
		// Sends the session id, qid and fromuid by GET, then hands the raw reply to
		// ParserZiXunChat.
		String jsonRes = apiHelper.APIArrayList(params, "doctorV2/getAns", HttpMethod.GET);
		System.out.println("jsonString"+jsonRes);
		return apiHelper.ParserZiXunChat(jsonRes);
	}

	/**
	 * 从网络上获取完数据填充到界面上
	 */
	protected void onDataLoaded(Object data) {
		// On the first page, data must be a list whose item 0 is a UserComment for the doctor and
		// whose item 1 is the message list. Later pages are a plain ChatMessage list.
		if(isFirstPage){
			ArrayList list1=(ArrayList)data;
			UserComment tempMessage = (UserComment) list1.get(0);
			doctorUid = tempMessage.getUid();
			doctorName=tempMessage.getUname();
			messages=(ArrayList<ChatMessage>) list1.get(1);
			// The doctor's name and thumbnail are copied onto the first message only. With no
			// messages, nothing is copied.
			if(messages.size() > 0){
				messages.get(0).setAll_doc_Uname(tempMessage.getUname());
				messages.get(0).setAll_doc_Thumb(tempMessage.getThumb());
			}
			int len = messages.size();
			if(len == 0){
				emptyStateHelper.showNodata();
				emptyStateHelper.setEmptyView(R.drawable.group_emptyview);
			}
			if(len > 0){
				emptyStateHelper.showView();
			}
			// With the 10000 threshold, any first page below that size turns load-more off. For
			// example, 25 messages sets hasMore to false.
			if (len < 10000) {
				hasMore = false;
			}
			messageAdapter = new MessageAdapter(this, messages);
			UiHelper.initAdapter(hasMore, context5, messageAdapter, listView, refreshList);
		}
		else{
			ArrayList<ChatMessage> dataList = (ArrayList<ChatMessage>) data;
			messages.addAll(dataList);
			if (dataList.size() == 0 || dataList == null
					|| "".equals(dataList)) {
				hasMore = false;
			}
			UiHelper.notifyDataChange(hasMore, messageAdapter, refreshList);
		}
		// Posts ScrollToBottomTask on uiHandler 100 ms after the list is filled, for both the
		// first page and later pages.
		uiHandler.postDelayed(new ScrollToBottomTask(this), 100);
	}

	@Override
	protected void initWidget() {
		pickImageButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		chatFooter.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		// Pull-down resets paging to page 1 and sets isFirstPage so that onDataLoaded rebuilds the
		// adapter. pageIndex becomes 2 straight after the request is started.
		isFirstPage = true;
		hasMore = true;
		loadPage(pageIndex);
		pageIndex = 2;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up requests the current pageIndex and then advances it. For example, page 2 is
		// requested and pageIndex becomes 3.
		isFirstPage = false;
		loadPage(pageIndex);
		pageIndex++;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_take_photo:
			Intent intent=new Intent(this,PicSelectActivity.class);
			startActivityForResult(intent, 291);
			break;
		case R.id.textView_send:
			if(validateMessage()==true)
				sendMessage();
			break;
		case R.id.submit_button:
			openAppraise();
		default:
			break;
		}
	}
	private void openAppraise(){
		new DataLoadHandler(context5, new ChatLoginCallback(this));
	}
	/**
	 *点击发送信息的代码块 
	 */
	private void sendMessage(){
		// The scroll task is posted before the local message is added and before the reload
		// starts, and it fires 200 ms later.
		uiHandler.postDelayed(new DelayedScrollTask(this), 200);
		appendTextMessage();
		reloadMessages();
	}
	/**
	 * 添加文本模型的数据到聊天界面
	 */
	private void appendTextMessage(){
		ChatMessage message=new ChatMessage();
		message.setFuid(AppState.currentUser.getUid());
		message.setContent(messageText);
		message.setHaspic(0);
		message.setcTime(DateUtils.getNowData());
		messages.add(message);
		// Before the first page has loaded there is no adapter to refresh yet.
		if (messageAdapter != null) {
			uiHandler.postDelayed(new ScrollRunnable(this), 400);
		}
	}
	@SuppressWarnings("unchecked")
	private void reloadMessages(){
		// Passes false as the initial-load flag and uses a ReloadTask callback instead of the
		// paged ChatPageCallback.
		LoadingDataTask<Object> asyncTask = new LoadingDataTask<Object>(context5, emptyStateHelper, false, new ReloadTask(this));
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * 验证聊天信息栏是不是为空
	 */
	private boolean validateMessage(){
		boolean result=false;
		messageText=messageInput.getText().toString().trim();
		if(TextUtils.isEmpty(messageText)){
			ToastUtils.showCustomeToast(context5, "回复内容不能为空");
		}
		else{
			result=true;
		}
		return result;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==291&&resultCode==Activity.RESULT_OK&&data!=null){
			List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("images");
			// Each returned image adds its own local message and starts its own reload, so picking
			// three images starts three reloads.
			for(ImageItem imageItem : list){
				imagePath = imageItem.path;
				appendImageMessage();
				reloadMessages();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void appendImageMessage(){
		ChatMessage chatMessage=new ChatMessage();
		chatMessage.setFuid(AppState.currentUser.getUid());
		chatMessage.setContent("");
		chatMessage.setHaspic(1);
		chatMessage.setPic("file://" + imagePath);
		chatMessage.setcTime(DateUtils.getNowData());
		messages.add(chatMessage);
		// Before the first page has loaded there is no adapter to refresh yet.
		if (messageAdapter != null) {
			uiHandler.postDelayed(new ScrollRunnableAfterImage(this), 400);
		}
	}
}
