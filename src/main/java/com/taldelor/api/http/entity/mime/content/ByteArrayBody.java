/*
 * Thin subclass of httpmime's part; filename labels the part, and the bytes go out as given.
 */
package com.taldelor.api.http.entity.mime.content;

/**
 * A file part of a multipart body (httpmime).
 */
public class ByteArrayBody extends org.apache.http.entity.mime.content.ByteArrayBody {
	public ByteArrayBody(byte[] data, String filename) {
		super(data, filename);
	}
}
