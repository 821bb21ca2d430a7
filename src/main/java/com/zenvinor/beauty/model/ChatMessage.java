/*
 * Keeps one talk message's text, optional picture, sender name and thumb, time and fuid, with bare
 * accessors and no checks.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * One message of a consultation talk (doctorV2/getAns talks).
 */
public class ChatMessage implements Serializable {
	private String content;
	/**
	 * The only primitive field, so an absent key leaves it at 0, while every String field here is
	 * left null.
	 */
	private int haspic;
	private String pic;
	private String all_doc_Uname;
	private String all_doc_Thumb;
	/**
	 * The lowercase c gives the accessors getcTime and setcTime; renaming either can change which
	 * key a bean-based parser binds.
	 */
	private String cTime;
	private String fuid;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getHaspic() {
		return haspic;
	}

	public void setHaspic(int haspic) {
		this.haspic = haspic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getAll_doc_Uname() {
		return all_doc_Uname;
	}

	public void setAll_doc_Uname(String all_doc_Uname) {
		this.all_doc_Uname = all_doc_Uname;
	}

	public String getAll_doc_Thumb() {
		return all_doc_Thumb;
	}

	public void setAll_doc_Thumb(String all_doc_Thumb) {
		this.all_doc_Thumb = all_doc_Thumb;
	}

	public String getcTime() {
		return cTime;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public String getFuid() {
		return fuid;
	}

	public void setFuid(String fuid) {
		this.fuid = fuid;
	}
}
