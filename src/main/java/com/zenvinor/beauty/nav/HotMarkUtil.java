/*
 * Prepends a fixed hot-icon img tag to the given summary text.
 */
package com.zenvinor.beauty.nav;

/**
 * 在内容前插入热门图标.
 */
public class HotMarkUtil {
	public static String insertHot(String summary) {
		String tag = "<img src=\"res/hot\"/>";
		summary = tag + summary;
		return summary;
	}
}
