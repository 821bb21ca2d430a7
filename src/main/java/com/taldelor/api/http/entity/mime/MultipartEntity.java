/*
 * Adds nothing to httpmime's entity; parts are added through the inherited methods.
 */
package com.taldelor.api.http.entity.mime;

/**
 * The multipart/form-data body of the upload, profile and group commands; httpmime writes it.
 */
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
	public MultipartEntity() {
		super();
	}
}
