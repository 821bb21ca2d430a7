/*
 * A node in a recursive tree: each node holds its own data and a list of child nodes. bExpanded
 * and view carry screen state that lives alongside the data.
 */
package com.zenvinor.beauty.model;

import android.view.View;

import java.io.Serializable;
import java.util.List;

/**
 * An item of the item tree, with its children; view and bExpanded are screen state.
 */
public class TreeNode implements Serializable {
	private String id;
	private String name;
	private String surl;
	private String burl;
	private String num;
	/**
	 * Null or empty for a leaf; code that walks the tree must treat both as "no children".
	 */
	private List<TreeNode> child;
	/**
	 * A primitive boolean that starts false. It is not transient, so it does survive Java
	 * serialization.
	 */
	private boolean bExpanded;
	/**
	 * Marked transient, so Java serialization skips it and it is null after a node is
	 * deserialized; set it again before use.
	 */
	private transient View view;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public String getBurl() {
		return burl;
	}

	public void setBurl(String burl) {
		this.burl = burl;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public List<TreeNode> getChild() {
		return child;
	}

	public void setChild(List<TreeNode> child) {
		this.child = child;
	}

	public boolean isbExpanded() {
		return bExpanded;
	}

	public void setbExpanded(boolean bExpanded) {
		this.bExpanded = bExpanded;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
