package com.zenvinor.beauty.net;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * The app's HTTP calls. Paths are relative to the server address, which the Application sets from
 * the string resource server_url. Each call blocks and returns the response body, or null on any
 * failure (no connection, bad address, status other than 2xx).
 */
public class HttpClient2 {

	private static final String UTF8 = "UTF-8";

	private static String serverUrl;

	public static void setServerUrl(String url) {
		serverUrl = url;
	}

	public String new_get(String path, Map<String, ?> params) {
		try {
			URIBuilder builder = new URIBuilder(serverUrl + path);
			for (NameValuePair pair : pairs(params)) {
				builder.addParameter(pair.getName(), pair.getValue());
			}
			return execute(new HttpGet(builder.build()));
		} catch (Exception e) {
			return null;
		}
	}

	// The flag is only ever true, on account calls and the version check; the same server answers them.
	public String new_get(String path, Map<String, ?> params, boolean flag) {
		return new_get(path, params);
	}

	public String get(String path, Map<String, ?> params) {
		return new_get(path, params);
	}

	public String new_post(String path, Map<String, ?> params) {
		try {
			HttpPost post = new HttpPost(serverUrl + path);
			post.setEntity(new UrlEncodedFormEntity(pairs(params), UTF8));
			return execute(post);
		} catch (Exception e) {
			return null;
		}
	}

	public String new_post(String path, Map<String, ?> params, boolean flag) {
		return new_post(path, params);
	}

	// A File value is sent as a file part, any other value as a text part; null values are left out.
	public String new_upload(String path, Map<String, ?> params) {
		try {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create()
					.setMode(HttpMultipartMode.RFC6532);
			ContentType text = ContentType.create("text/plain", UTF8);
			if (params != null) {
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					Object value = entry.getValue();
					if (value instanceof File) {
						builder.addBinaryBody(entry.getKey(), (File) value);
					} else if (value != null) {
						builder.addTextBody(entry.getKey(), value.toString(), text);
					}
				}
			}
			HttpPost post = new HttpPost(serverUrl + path);
			post.setEntity(builder.build());
			return execute(post);
		} catch (Exception e) {
			return null;
		}
	}

	private static List<NameValuePair> pairs(Map<String, ?> params) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				if (entry.getValue() != null) {
					list.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
				}
			}
		}
		return list;
	}

	private static String execute(HttpUriRequest request) throws Exception {
		// Plain HTTP only: the server setting is an http address, and the TLS socket factory that
		// createDefault() builds needs a newer hostname verifier than the one Android ships.
		CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
		try {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			String body = EntityUtils.toString(response.getEntity(), UTF8);
			return status >= 200 && status < 300 ? body : null;
		} finally {
			client.close();
		}
	}
}
