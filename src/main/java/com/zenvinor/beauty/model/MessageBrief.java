/*
 * Keeps content, cTime, fuid and pic as Strings with get/set pairs and no checks.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * One message of a consultation thread (doctorV2/gettalks).
 */
public class MessageBrief implements Serializable {
	private String content;
	private String cTime;
	private String fuid;
	private String pic;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The lower-case c in getcTime makes bean introspection name the property cTime. A getter
	 * named getCTime would give CTime instead.
	 */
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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
