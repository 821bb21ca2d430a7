/*
 * Thin subclass of httpmime's StringBody; pass a charset such as UTF-8 for non-ASCII text, which
 * US-ASCII can't carry.
 */
package com.taldelor.api.http.entity.mime.content;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A text part of a multipart body (httpmime); without a charset it is US-ASCII.
 */
public class StringBody extends org.apache.http.entity.mime.content.StringBody {
	public StringBody(String text) throws UnsupportedEncodingException {
		super(text);
	}

	public StringBody(String text, Charset charset) throws UnsupportedEncodingException {
		super(text, charset);
	}
}
