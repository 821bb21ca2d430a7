package com.zenvinor.beauty.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Prices and phone numbers as the screens show and check them.
 */
public class PriceFormatter {

	// "199.00" -> "199", "199.50" -> "199.5"
	public static String subZeroPrice(String price) {
		if (price == null || price.indexOf('.') < 0) {
			return price;
		}
		return price.replaceAll("0+$", "").replaceAll("\\.$", "");
	}

	public static boolean isNumberOK(String text) {
		return text != null && text.matches("\\d+");
	}

	// A mainland mobile number: 11 digits starting 13 to 19.
	public static boolean isTelPhoneOK(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	// Checks the phone typed in; tells the user what is wrong with it.
	public static boolean setCheckUserPhoneOk(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showCustomeToast(context, "请输入手机号");
			return false;
		}
		if (!isNumberOK(phone)) {
			ToastUtils.showCustomeToast(context, "手机号码为全数字");
			return false;
		}
		if (!isTelPhoneOK(phone)) {
			ToastUtils.showCustomeToast(context, "请输入正确的手机号码");
			return false;
		}
		return true;
	}

	// "13812345678" -> "138****5678"
	public static String hidePhone(String phone) {
		if (phone == null || phone.length() < 8) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
