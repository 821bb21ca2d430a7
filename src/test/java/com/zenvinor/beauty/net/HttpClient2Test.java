package com.zenvinor.beauty.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HttpClient2Test {

	// method, path, decoded query and content type of the last request, then its body
	private final String[] last = new String[2];

	@Test
	public void getPostAndUploadReachTheServerAndARefusedConnectionGivesNull() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			last[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
					+ (query == null ? "" : URLDecoder.decode(query, "UTF-8")) + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type");
			last[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] reply = "{\"state\":\"000\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort() + "/";
		HttpClient2.setServerUrl(url);
		try {
			Map<String, String> query = new HashMap<String, String>();
			query.put("tags", "app主页");
			assertEquals("{\"state\":\"000\"}", new HttpClient2().new_get("index/getBanner", query));
			assertEquals("GET /index/getBanner tags=app主页 null", last[0]);

			Map<String, Object> form = new HashMap<String, Object>();
			form.put("address-list", "北京 1");
			form.put("remark", null);
			assertEquals("{\"state\":\"000\"}", new HttpClient2().new_post("tehui/order/", form, true));
			assertTrue(last[0], last[0].startsWith("POST /tehui/order/  application/x-www-form-urlencoded"));
			assertEquals("address-list=北京 1", URLDecoder.decode(last[1], "UTF-8"));

			File picture = File.createTempFile("pic", ".jpg");
			Files.write(picture.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
			Map<String, Object> upload = new HashMap<String, Object>();
			upload.put("content", "日记");
			upload.put("diaryPic", picture);
			upload.put("remark", null);
			assertEquals("{\"state\":\"000\"}", new HttpClient2().new_upload("diary/saveUserDiary", upload));
			assertTrue(last[0], last[0].startsWith("POST /diary/saveUserDiary  multipart/form-data"));
			assertTrue(last[1], last[1].matches("(?s).*name=\"content\"\r\nContent-Type: text/plain; charset=UTF-8\r\n[^\r]*\r\n\r\n日记\r\n.*"));
			assertTrue(last[1], last[1].contains("name=\"diaryPic\"; filename=\"" + picture.getName() + "\""));
			assertTrue(last[1], last[1].contains("JPEGDATA"));
			assertFalse(last[1], last[1].contains("remark"));
		} finally {
			server.stop(0);
		}
		assertNull(new HttpClient2().new_get("index/getBanner", null));
	}
}
