/*
 * Couples a file path with its text as two String fields. Both start null, and the path is stored
 * without checking that it exists.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A picture picked for a new topic and its text.
 */
public class FileContent implements Serializable {
	private String filePath;
	private String content;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
