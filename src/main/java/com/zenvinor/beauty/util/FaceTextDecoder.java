package com.zenvinor.beauty.util;

import android.text.Html;

/**
 * The edit box's text after Html.toHtml and the face tags turned into [name]: back to plain text
 * (character entities such as &#21704; become characters again, <br> a line break).
 */
public class FaceTextDecoder {

	public static String decode(String html) {
		return Html.fromHtml(html).toString();
	}
}
