/*
 * Holds app-wide static values that any class can read: four user fields, a faces directory under
 * external storage, action strings, intent extra keys, request and result codes, preference keys
 * and a flag. Apart from faceDir, none of the fields is final, so any code can reassign them at
 * runtime and every reader sees the change.
 */
package com.zenvinor.beauty.config;

import android.os.Environment;

public class AppConstants {

	/**
	 * These four start as null and stay null until other code assigns them, so readers must allow
	 * for null.
	 */
	public static String userIdValue;
	public static String userNameValue;
	public static String imagePathValue;
	public static String tokenValue;

	/**
	 * Built once when the class is loaded, from the external storage root plus a fixed relative
	 * path, and then unchanged for the whole process.
	 */
	public static final String faceDir = Environment
			.getExternalStorageDirectory() + "/meilishenqi/faces";

	public static String bindPhoneAction = "app.mielimei.hui_bind_phone";
	public static String bindAddressListAction = "app.mielimei.hui_bind_addresslist";
	public static String detailMoreAction = "app.mielimei.hui_detail_more";

	/**
	 * The request codes 17 to 23 are kept distinct so each returned result can be matched to
	 * the request that started it.
	 */
	public static int requestLogin = 17;
	public static int requestAddress = 18;
	public static int requestDetail = 19;
	public static int registerRequestCode = 20;
	public static int REQUEST_BIND_PHONE = 21;
	public static int REQUEST_PICK_ADDRESS = 22;
	public static int REQUEST_ADD_ADDRESS = 23;

	public static String EXTRA_PHONE = "phone";
	public static String EXTRA_ADDRESS_ID = "address_id";
	public static String EXTRA_DETAIL_HTML = "detail_html";

	/**
	 * The three result codes differ from each other and from the request codes above, so each
	 * returned result can be told apart.
	 */
	public static int resultCodeA = 0x20;
	public static int resultCodeB = 0x30;
	public static int resultCodeC = 0x31;

	public static String tagIdKey = "tag_id";
	public static String cityIdsKey = "city_ids";

	public static String mapKeyBaseInfo = "mapkey_huidetail_baseinfo";
	public static String mapKeyMeirenInfo = "mapkey_huidetail_meireninfo";
	public static String mapKeyProductInfo = "mapkey_huidetail_productinfo";
	public static String mapKeyTehuiInfo = "mapkey_huidetail_tehuiinfo";

	public static String cityAction = "app.mielimei.hui.city";
	public static String cityKey = "app.mielimei.hui.city.key";

	public static String loginOutAction = "app.mielimei.center.loginout";
	public static String orderFinishAction = "app.mielimei.center.orderfinish";
	public static String changeHeadViewAction = "app.mielimei.center.changeheadview";
	public static String changeHeadViewKey = "app.mielimei.center.changeheadview.key";
	
	public static String changeNameKey = "app.mielimei.center.changename.key";

	public static Boolean enabledFlag = false;

	public static String huiFragmentAction = "app.mielimei.fragment.hui";

	
	public static String huiCountPrefKey = "sp_count_hui_num";
	
	public static String firstUseAppPrefKey = "sp_first_use_app";

	public static String SHOW_UPDATE_FLAG = "sp_show_update";
}
