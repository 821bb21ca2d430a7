/*
 * Shows one topic, named by the "weibo_id" extra, with its comments in a refresh list. The list's
 * header view holds the author, title, time, tags, images, doctors and related products. onCreate
 * sets up the share and broadcast helpers and builds the list, then loadAll starts three tasks on
 * the thread pool: TopicDetailLoadTask, DetailListLoadTask (which fills the shared comments list)
 * and CommentPageCountTask. Commenting runs commentTo, then a login check, then InputActivity
 * under request code 1, and onActivityResult passes the returned text and image path to
 * CommentSendTask. Weibo and WeChat share results come in through onNewIntent and are shown as
 * toasts.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.adapter.CommentListAdapter;
import com.zenvinor.beauty.adapter.ConsultListAdapter;
import com.zenvinor.beauty.adapter.PreviewListAdapter;
import com.zenvinor.beauty.adapter.ProductAdapter;
import com.zenvinor.beauty.adapter.TagAdapter2;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.diary.zan.ProfileHelper;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.model.ArticleDetail;
import com.zenvinor.beauty.model.CommentItem;
import com.zenvinor.beauty.model.ImageInfo;
import com.zenvinor.beauty.model.ProductInfo;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.nav.DetailHeadBuilder;
import com.zenvinor.beauty.share.ShareHelper;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.util.HeaderFactory;
import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.widget.AutoLineViewGroup;
import com.zenvinor.beauty.widget.RefreshListView;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiDetailActivity extends BaseActivity implements
		android.view.View.OnClickListener, IWeiboHandler.Response, IWXAPIEventHandler {
	View headView;
	ArticleDetail topic;
	List<CommentItem> comments = new ArrayList<CommentItem>();
	List<ProductInfo> replies = new ArrayList<ProductInfo>();
	/**
	 * replyTo holds the id of the comment being answered, and "0" means the reply goes to the
	 * topic itself.
	 */
	String weiboId, replyTo = "0";
	private TextView textView;
	private ImageView thumbView;
	int page = 1;
	private BroadcastSender broadcastHelper;

	ShareHelper shareHelper;
	ProfileHelper profileHelper;
	/**
	 * An AsyncTask can be executed only once, so this instance supports a single run of loadAll
	 * per activity.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new TopicDetailLoadTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_detail_layout);
		weiboId = getIntent().getStringExtra("weibo_id");
		// Starting comment page, which is 1 when the intent carries no "page" extra.
		page = getIntent().getIntExtra("page", 1);
		setUp();
		loadAll();
	}

	private void loadAll() {
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new DetailListLoadTask(this, this, comments,
				(RefreshListView) findViewById(R.id.comment_list), 0)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new CommentPageCountTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setUp() {
		shareHelper = new ShareHelper(this);
		shareHelper.init(new DetailPageSelectedListener(this));
		profileHelper = new ProfileHelper(this);
		broadcastHelper = new BroadcastSender(this);
		broadcastHelper.registerBroadcast(new DetailRefreshReceiver(this));
		// initList creates headView, and every show* method and bindSendButton read it, so it must
		// come before any of them.
		initList();
		initCommonViews();
		bindShareButton();
		bindNewTopic();
		bindTouch();
	}
	private void bindTouch() {
		this.findViewById(R.id.detail_bottom).setOnTouchListener(new DetailTouchListener2(this));
	}

	/**
	 * When checkLogin fails it has already started LoginActivity, so this just returns. Request
	 * code 1 is the code that onActivityResult matches.
	 */
	final void openCommentInput() {
		if (!checkLogin()) {
			return;
		}
		Intent intent = new Intent(MiDetailActivity.this, InputActivity.class);
		startActivityForResult(intent, 1);
		this.overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	final void bindSendButton() {
		// The comment button is inside the header view rather than the activity layout.
		View button = headView.findViewById(R.id.comment_button);
		button.setOnClickListener(new CommentButtonListener(this));
	}
	private void bindShareButton() {
		View shareView = this.findViewById(R.id.detail_share);
		shareView.setOnClickListener(this);
	}
	private void bindNewTopic() {
		this.findViewById(R.id.new_topic).setOnClickListener(this);
	}
	final void bindCommentTab() {
		this.findViewById(R.id.hd_comment).setOnClickListener(this);
	}

	private void initList() {
		RefreshListView list = (RefreshListView) findViewById(R.id.comment_list);
		headView = new DetailHeadBuilder(this).getHeadView();
		// setHeader sets the pull-refresh header. addHeaderView below adds the topic head as an
		// ordinary list header, so the topic details scroll along with the comments.
		list.setHeader(getLayoutInflater().inflate(R.layout.list_header_layout, null),
				new HeaderFactory());
		list.addHeaderView(headView);
		list.setFooter(getLayoutInflater().inflate(R.layout.list_footer_layout, null),
				new FooterFactory());
		// The adapter wraps the same comments list that DetailListLoadTask fills.
		list.setAdapter(new CommentListAdapter(this, comments));
		list.setOnUpRefreshListener(new DetailUpRefreshListener(this, list));
		list.setOnDownRefreshListener(new DetailDownRefreshListener(this, list));
		BackTopHelper.initBackTop(this, list, null);
	}
	final void showComments() {
		ListView productList = (ListView) headView.findViewById(R.id.product_list);
		// When there are no related products, the product list gets no adapter and
		// related_products keeps its layout visibility.
		if (replies == null || replies.size() == 0) {
			return;
		}
		productList.setAdapter(new ProductAdapter(this, replies));
		productList
				.setOnItemClickListener(new DetailHuiItemClickListener(this));
		headView.findViewById(R.id.related_products).setVisibility(View.VISIBLE);
	}
	/**
	 * A negative position means comment on the topic and resets replyTo.
	 */
	public void commentTo(int position) {
		// For example, commentTo(2) sets replyTo to the id of the third loaded comment, and
		// commentTo(-1) from the hd_comment tab sets it back to "0". A non-negative position must
		// be below comments.size().
		if (position >= 0) {
			replyTo = comments.get(position).getId();
		} else {
			resetReplyTo();
		}
		this.openCommentInput();
	}
	/**
	 * Fetches one page of comments for this topic and returns the parsed list. It returns null
	 * when no response string comes back or the JSON cannot be parsed.
	 */
	final List<CommentItem> loadComments(int page) {
		List<CommentItem> list = null;
		HttpClient2 client = new HttpClient2();
		Map<String, String> data = new HashMap<String, String>();
		data.put("type", "topic");
		data.put("contentid", weiboId);
		data.put("page", page + "");
		// The session id is sent only when a user is logged in, and anonymous requests leave it
		// out.
		if (AppState.currentUser != null) {
			data.put("sessionid", AppState.currentUser.getSessionid());
		}
		String json = client.new_get("comments/Gcomments", data);
		if (json != null) {
			try {
				JSONObject obj = new JSONObject(json);
				// The whole response object goes to NetHelper.NET before its "data" field is
				// parsed into CommentItem objects.
				NetHelper.NET(obj);
				list = JSON.parseArray(obj.getString("data"), CommentItem.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	final void showThumb() {
		thumbView = (ImageView) headView.findViewById(R.id.head);
		// FinalBitmap loads the author thumbnail URL into the head image, and a tap on it goes to
		// DetailAuthorClickListener.
		FinalBitmap.create(this).display(thumbView, topic.getThumb());
		thumbView.setOnClickListener(new DetailAuthorClickListener(this));
	}
	final void showAuthor() {
		textView = (TextView) headView.findViewById(R.id.name);
		textView.setText(topic.getUname());
	}
	final void showTime() {
		textView = (TextView) headView.findViewById(R.id.hd_time);
		textView.setText(topic.getCtime());
	}
	final void showTitle() {
		textView = (TextView) headView.findViewById(R.id.hd_topic_title);
		textView.setText(topic.getTitle());
	}
	final void showTags() {
		AutoLineViewGroup gridGroup = (AutoLineViewGroup) headView.findViewById(R.id.tags_list);
		// The tag group is hidden when the topic has no tags, so an empty tag list never takes up
		// space.
		if (topic.getTagss() == null || topic.getTagss().size() == 0) {
			gridGroup.setVisibility(View.GONE);
			return;
		}
		gridGroup.setAdapter(new TagAdapter2(this, topic.getTagss()));
		gridGroup.setVisibility(View.VISIBLE);
	}
	final void showDoctors() {
		// doctorPanel is made visible only when the topic lists doctors. Otherwise it keeps its
		// layout visibility.
		if (topic.getDoctor() == null || topic.getDoctor().size() == 0) {
			return;
		}
		headView.findViewById(R.id.doctorPanel).setVisibility(View.VISIBLE);
		ListView doctorList = (ListView) headView.findViewById(R.id.doctor_list);
		doctorList.setAdapter(new ConsultListAdapter(this, topic.getDoctor()));
		doctorList.setOnItemClickListener(new DetailDoctorItemClickListener(this));
	}
	final void showImages() {
		// a single url is turned into a one-image list
		if(topic.getUrl()!=null){
			List<ImageInfo> images = new ArrayList<ImageInfo>();
			ImageInfo img = new ImageInfo();
			img.setInfo("");
			img.setSavepath(topic.getUrl());
			images.add(img);
			topic.setImages(images);
			topic.setUrl(null);
		}
		if (topic.getImages() != null) {
			ListView imageList = (ListView) headView.findViewById(R.id.image_list);
			imageList.setAdapter(new PreviewListAdapter(this, topic.getImages()));
		}
	}

	private boolean checkLogin() {
		// Returns false after starting LoginActivity so that callers can simply stop.
		if (AppState.currentUser == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			return false;
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.new_topic) {
			// The new-topic button opens login instead when nobody is logged in.
			if (AppState.currentUser == null) {
				ActivityNavigator.ActivityGoToRightOther(this, LoginActivity.class);
			} else {
				ActivityNavigator.ActivityGoToRightOther(this, NewTopicActivity.class);
			}
		} else if (v.getId() == R.id.hd_comment) {
			commentTo(-1);
		} else if (v.getId() == R.id.detail_share) {
			// Sharing does nothing until the topic has loaded. The share image is the first
			// image's savepath, or null when there are no images.
			if (topic != null) {
				String imgs = null;
				if (topic.getImages() != null && topic.getImages().size() != 0) {
					imgs = topic.getImages().get(0).getSavepath();
				}
				shareHelper.share(topic.getTitle(), imgs, topic.getTitle(),
						"http://m.topicsite.example/group/topic/" + weiboId, true);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the comment input result is handled, and nothing is sent when no data comes back.
		if (requestCode == 1 && data != null) {
			String text = data.getStringExtra("text");
			String path = data.getStringExtra("image");
			new CommentSendTask(this, text, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	final void resetReplyTo() {
		replyTo = "0";
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent is offered to both the Weibo and the WeChat handler, and their results arrive
		// in onResponse and onResp.
		shareHelper.getWeibo().handleWeiboResponse(intent, this);
		shareHelper.getWeixin().handleIntent(intent, this);
	}

	@Override
	protected void onDestroy() {
		broadcastHelper.unregisterBroadcast();
		super.onDestroy();
	}

	@Override
	public void onResponse(BaseResponse response) {
		// Codes 0, 1 and 2 show "OK", "cancel" or the SDK's error message. Any other code shows
		// nothing.
		switch (response.errCode) {
			case 0 :
				ToastUtils.showCustomeToast(this, "OK");
				break;
			case 1 :
				ToastUtils.showCustomeToast(this, "cancel");
				break;
			case 2 :
				ToastUtils.showCustomeToast(this, response.errMsg);
				break;
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// WeChat results use the same three codes, and code 2 shows errStr.
		switch (resp.errCode) {
			case 0 :
				ToastUtils.showCustomeToast(this, "OK");
				break;
			case 1 :
				ToastUtils.showCustomeToast(this, "cancel");
				break;
			case 2 :
				ToastUtils.showCustomeToast(this, resp.errStr);
				break;
		}
	}
}
