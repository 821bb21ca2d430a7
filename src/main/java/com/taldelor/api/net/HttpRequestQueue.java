/*
 * Turns BaseCommand objects into HTTP POSTs that run off the calling thread. post and postInqueue
 * pack the command, an optional base URL and two timeouts into a Message. RequestDispatcher then
 * runs a RequestTask, which calls executeRequest with this queue's current keys and domain.
 * executeRequest builds the URL and the uid, ukey and type parameters, sends through sendHttp, and
 * hands the status or body to the command before it completes the future. Worker threads read
 * keys, domain and decryptKeys when each task starts, so these should be set before requests are
 * posted.
 */
package com.taldelor.api.net;

import android.os.HandlerThread;
import android.os.Message;

import com.taldelor.api.absl.AbsHttpQueue;
import com.taldelor.api.utils.ByteCodec;
import com.taldelor.api.net.command.BaseCommand;
import com.taldelor.api.net.command.NameValuePair;
import com.taldelor.api.net.login.LoginConnection;
import com.taldelor.api.utils.Log;
import com.taldelor.api.utils.SecurityUtil;
import com.taldelor.api.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

public final class HttpRequestQueue implements AbsHttpQueue {
	/**
	 * The key given to create; it is sent URL-encoded as the KEY_UID parameter of every request.
	 */
	private String appId;
	private Vector<String> pendingUrls = new Vector<String>();
	private byte[] decryptKeys;
	/**
	 * Package-visible so RequestTask can read it at run time; it is sent as KEY_UKEY and, once
	 * decrypted with LoginConnection.secretKey, serves as the body encryption key.
	 */
	byte[] keys;
	private RequestDispatcher dispatcher;
	/**
	 * Base URL used when a request is posted without one of its own.
	 */
	String domain;

	private HttpRequestQueue(String key) {
		HandlerThread handlerThread = new HandlerThread("http", android.os.Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();
		this.appId = key;
		dispatcher = new RequestDispatcher(this);
	}

	/** 创建HttpQueue **/
	public static AbsHttpQueue create(String key) {
		return new HttpRequestQueue(key);
	}

	/**
	 * Always completes the future: true only after a 200 response has been parsed, false on any
	 * other status or any exception. The url argument is the domain passed to post, if there was
	 * one, and it takes precedence over the queue's domain.
	 */
	final boolean executeRequest(TaldelorRequestFuture future, byte[] keys, String domain, BaseCommand command, String url, int connectTimeout,
			int readTimeout) {
		try {
			// 1)生成url地址;
			url = url == null ? domain + command.getCommandName() : url + command.getCommandName();
			// 2)生成uid值;
			if (command.getFormat() == 1)
				command.addParam(BaseCommand.KEY_PARAM_TYPE, "JSON");
			// String.valueOf turns a null appId into "null"; the one-argument URLEncoder.encode
			// uses the platform default charset.
			command.addParam(BaseCommand.KEY_UID, URLEncoder.encode(String.valueOf(appId)));
			// 3)生成ukey值;
			command.addParam(BaseCommand.KEY_UKEY, StringUtil.getString(keys));
			command.setDecryptKeys(decryptKeys);
			// The key is derived on every request, even unencrypted ones, so if the decrypt of
			// keys throws, the catch below reports -100.
			HttpResponse response = sendHttp(future, SecurityUtil.decrypt(LoginConnection.secretKey, keys), url, command.getParams(), command.toString(), command.getExtraParams(),
					command.getEntity(), command.isEnabled(), connectTimeout, readTimeout);
			int stateCode = response.getStatusLine().getStatusCode();
			command.setRetryCount(stateCode);
			Log.d("AsycRequest", "state code = " + stateCode + ", " + url);
			// On a non-200 status the future is set to false and the command's onError is called.
			if (stateCode != 200) {
				future.set(false);
				command.onError(stateCode);
				return false;
			} else {
				// Content length is negative when the server gives none; set(true) follows
				// parsing, so a parser exception lands in the catch and the future gets false.
				command.parseResponse(response.getEntity().getContent(), response.getEntity().getContentLength());
				future.set(true);
				command.getContext();
				return true;
			}
		} catch (final Exception e) {
			Log.d("", e.getCause() + " " + e.getMessage());
			future.set(false);
			command.onError(-100);
			return false;
		}
	}

	/**
	 * Defaults: no base URL, so the queue's domain is used, and 30000 ms for both the connect and
	 * the read timeout.
	 */
	@Override
	public final TaldelorRequestFuture postInqueue(BaseCommand command) {
		return postInqueue(command, null, 30000, 30000);
	}

	@Override
	public final TaldelorRequestFuture postInqueue(BaseCommand command, String domain) {
		return postInqueue(command, domain, 30000, 30000);
	}

	@Override
	public final TaldelorRequestFuture post(BaseCommand command, String domain) {
		return post(command, domain, 30000, 30000);
	}

	@Override
	public final TaldelorRequestFuture post(BaseCommand command) {
		return post(command, null, 30000, 30000);
	}

	@Override
	public final TaldelorRequestFuture postInqueue(BaseCommand command, int connectTimeout, int readTimeout) {
		return postInqueue(command, null, connectTimeout, readTimeout);
	}

	/**
	 * what = 1 sends the request to the dispatcher's single-thread executor, so queued requests
	 * run one at a time in submission order; the domain travels in the map under "url".
	 */
	@Override
	public final TaldelorRequestFuture postInqueue(BaseCommand command, String domain, int connectTimeout, int readTimeout) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = connectTimeout;
		msg.arg2 = readTimeout;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("command", command);
		map.put("url", domain);
		msg.obj = map;
		return dispatcher.dispatch(msg, true);
	}

	/**
	 * what = 0 sends the request to the cached thread pool, so these requests may overlap and
	 * finish in any order.
	 */
	@Override
	public final TaldelorRequestFuture post(BaseCommand command, String domain, int connectTimeout, int readTimeout) {
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = connectTimeout;
		msg.arg2 = readTimeout;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("command", command);
		map.put("url", domain);
		msg.obj = map;
		return dispatcher.dispatch(msg, true);
	}

	/**
	 * 发送http请求
	 * 
	 * @param key
	 *            加密密钥
	 * @param url
	 *            请求地址
	 * @param list
	 *            参数列表
	 * @param param
	 *            加密时作为请求体的参数字符串
	 * @param head
	 *            http head
	 * @param body
	 *            body entity
	 * @param flag
	 *            是否加密参数
	 * @return 返回请求结果
	 */

	private static HttpResponse sendHttp(TaldelorRequestFuture future, byte[] key, String url, List<NameValuePair> list, String param, List<NameValuePair> head,
			HttpEntity body, boolean flag, int connectTimeout, int readTimeout) throws Exception {
		// A new client is made for each request and carries that request's timeouts; the post is
		// given to the future before it is executed.
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connectTimeout);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), readTimeout);
			HttpPost post = new HttpPost(url);
			future.setMethod(post);
			boolean isBody = false;
			// A prepared entity wins: the parameters are then neither form-encoded nor encrypted,
			// though headers are still added.
			if (body != null) {
				post.setEntity(body);
				isBody = true;
			}
			if (!isBody && list != null) {
				if (flag) {
					// head must be non-null on this path; the ENCRYPT header joins the command's
					// extra parameters and is sent with them below.
					head.add(new NameValuePair("ENCRYPT", "AES"));
					byte[] paramBytes = StringUtil.getBytes(param);
					// The body is the command's toString text, not the list. It is zero-padded
					// with 1 to 8 bytes to a multiple of 8: 21 bytes get 3 and become 24, and 16
					// bytes get 8 and also become 24. The pad count goes to encrypt.
					int len = 8 - paramBytes.length % 8;
					byte parambuf[] = new byte[paramBytes.length + len];
					System.arraycopy(paramBytes, 0, parambuf, 0, paramBytes.length);
					paramBytes = parambuf;
					byte[] datas = SecurityUtil.encrypt(key, paramBytes, 0, len);
					post.setEntity(new ByteArrayEntity(datas));
				} else {
					// Unencrypted parameters go out as a UTF-8 application/x-www-form-urlencoded
					// body; with no entity and no list the post has no body.
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					Iterator<NameValuePair> iterator = list.iterator();
					while (iterator.hasNext()) {
						NameValuePair nameValuePair = (NameValuePair) iterator.next();
						params.add(new BasicNameValuePair(nameValuePair.getName(), nameValuePair.getValue()));
					}
					post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				}
			}
			if (head != null) {
				Iterator<NameValuePair> iterator = head.iterator();
				while (iterator.hasNext()) {
					NameValuePair headName = (NameValuePair) iterator.next();
					post.addHeader(headName.getName(), headName.getValue());
				}
			}
			return httpClient.execute(post);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Concatenates url, key, each name and value in list order, then "true" or "false", and
	 * encodes the bytes with ByteCodec; e.g. url "u", key "k", pair a=1 and flag true give
	 * "uka1true"; getBytes uses the default charset.
	 */
	private static String sign(String url, List<NameValuePair> params, String key, boolean flag) throws UnsupportedEncodingException {
		StringBuffer sb = new StringBuffer().append(url).append(key);
		for (Iterator<NameValuePair> it = params.iterator(); it.hasNext();) {
			NameValuePair pair = it.next();
			sb.append(pair.getName()).append(pair.getValue());
		}
		sb.append(flag);
		String value = StringUtil.getString(ByteCodec.encode(sb.toString().getBytes()));
		return value;
	}

	@Override
	public final byte[] getKeys() {
		return keys;
	}

	/**
	 * RequestTask reads this when a task starts, not when it is posted, so a change also reaches
	 * requests still waiting in a pool.
	 */
	@Override
	public final void setKeys(byte[] keys) {
		this.keys = keys;
	}

	@Override
	public final String getDomain() {
		return domain;
	}

	@Override
	public final void setDomain(String domain) {
		this.domain = domain;
	}

	@Override
	public final byte[] getDecryptKeys() {
		return decryptKeys;
	}

	@Override
	public final void setDecryptKeys(byte[] decryptKeys) {
		this.decryptKeys = decryptKeys;
	}
}
