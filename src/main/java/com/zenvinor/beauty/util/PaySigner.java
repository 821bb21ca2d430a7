package com.zenvinor.beauty.util;

import com.zenvinor.beauty.base.ServerApi;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The payment SDK's side of an order: the order string the server signs (tehui/rsaSign/), and the
 * SDK's result string, key={value} pairs separated by ';'.
 */
public class PaySigner {

	private static final Pattern PAIR = Pattern.compile("(\\w+)=\\{([^}]*)\\}");

	private ServerApi api;

	public PaySigner() {
	}

	public PaySigner(ServerApi api) {
		this.api = api;
	}

	// The order string with the server's signature appended.
	public String getString(String payId, String subject, String price) {
		String order = "out_trade_no=\"" + payId + "\"&subject=\"" + subject
				+ "\"&total_fee=\"" + price + "\"";
		String sign = api.ParserZhiFuBaoSign(api.APIZhiFuBaoSign(new StringBuilder(order)));
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return order + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
	}

	public Map<String, String> getResultMap(String result) {
		Map<String, String> map = new HashMap<String, String>();
		if (result != null) {
			Matcher m = PAIR.matcher(result);
			while (m.find()) {
				map.put(m.group(1), m.group(2));
			}
		}
		return map;
	}
}
