/*
 * Holds one question: its id, title, tags, date and state, plus a list of Answer objects. Answer
 * is a static nested class, so an answer keeps no hidden reference to the Question that holds it
 * and can be serialized or passed on by itself. The setter stores the answer list by reference.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A consultation question of the user with its answers (userV2/myQuestion/).
 */
public class Question implements Serializable {
	private String id;
	private String title;
	/**
	 * A single string, not a list; any splitting into separate tags is left to the caller.
	 */
	private String tags;
	private String cdate;
	/**
	 * A state code kept as text; its allowed values are not defined in this class.
	 */
	private String state;
	/**
	 * Null until set, and empty if there are no answers, so check both before showing them.
	 */
	private List<Answer> ans;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public List<Answer> getAns() {
		return ans;
	}

	public void setAns(List<Answer> ans) {
		this.ans = ans;
	}

	/**
	 * A doctor's answer to the question.
	 */
	public static class Answer implements Serializable {
		/**
		 * The answer's author id as a string; with yname, verify and thumb it describes who
		 * answered, and it is set independently of any list.
		 */
		private String uid;
		private String yname;
		private String verify;
		/**
		 * Each answer keeps its own date, apart from the question's cdate.
		 */
		private String cdate;
		private String content;
		private String thumb;

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getYname() {
			return yname;
		}

		public void setYname(String yname) {
			this.yname = yname;
		}

		public String getVerify() {
			return verify;
		}

		public void setVerify(String verify) {
			this.verify = verify;
		}

		public String getCdate() {
			return cdate;
		}

		public void setCdate(String cdate) {
			this.cdate = cdate;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
	}
}
