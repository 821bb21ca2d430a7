/*
 * Posts a reply, with an optional picture file, to comments/sendcomment as an upload, then reloads
 * the comment page the server names. The text and picture path come in through the constructor.
 * state and page are read from the response in the background. onPostExecute shows a toast and, on
 * success, clears the reply target and starts a CommentPageLoadTask for that page.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSendTask extends AsyncTask<String, Void, Void> {

	/** 回复正文 **/
	private String comment;

	/** 图片路径 **/
	private String picturePath;

	/** 发送成功之后跳转到的页号 **/
	private String page;

	/** 服务器返回状态 **/
	private String state;

	final MiDetailActivity activity;

	public CommentSendTask(MiDetailActivity activity, String comment,
			String picturePath) {
		this.activity = activity;
		this.comment = comment;
		this.picturePath = picturePath;
	}

	@Override
	protected void onPreExecute() {
		final View loading = activity.findViewById(R.id.loading);
		Animation animation = new FadeInAnim().getAnim(loading);
		loading.startAnimation(animation);
	}

	@Override
	protected Void doInBackground(String... params) {

		HttpClient2 httpCilent = new HttpClient2();
		Map<String, Object> map = new HashMap<String, Object>();

		// 评论类型
		map.put("type", "topic");

		// 回复用户id
		map.put("commentTo", activity.replyTo);

		// 评论文章id
		map.put("contentid", activity.weiboId);
		map.put("comment", comment);
		map.put("sessionid", AppState.currentUser.getSessionid());

		// 图片
		if (picturePath != null) {
			// The value is a File rather than a String, which is why the map is typed Map<String,
			// Object>.
			map.put("attachPic", new File(picturePath));
		}

		String result = httpCilent.new_upload(
				"comments/sendcomment", map);

		// 判断结果
		if (null == result) {
			// Leaves state null, so onPostExecute reports failure.
			return null;
		}

		try {
			JSONObject six = new JSONObject(result);

			NetHelper.NET(six);
			state = six.getString("state");
			page = six.getString("page");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		final View loading = activity.findViewById(R.id.loading);
		Animation animation = new FadeOutAnim().getAnim(loading);
		loading.startAnimation(animation);

		// Only state "000" counts as success; a null or other state shows the failure toast and
		// leaves the reply target as it was.
		if ("000".equals(state)) {
			ToastUtils.showCustomeToast(activity, "回复发送成功");
			// 重置回复id
			activity.resetReplyTo();

			// 转到服务器返回的页
			CommentPageLoadTask task = new CommentPageLoadTask(activity);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page);
		} else {
			ToastUtils.showCustomeToast(activity, "回复发送失敗");
		}
	}

}
