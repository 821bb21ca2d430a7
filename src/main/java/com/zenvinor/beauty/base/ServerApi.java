/*
 * Wraps the app's server endpoints as pairs of calls: an API method builds a parameter map and
 * sends it through a new HttpClient2, returning the raw response text, and a matching Parser
 * method turns that text into model objects. Most parsers treat a "state" of "000" as success and
 * map "data" with fastjson. Otherwise they return the server's "notice" string, and they return
 * null when the JSON cannot be read, so callers receive Object and must test its type. Many
 * requests read the session id from AppState.currentUser, so a signed-in user must exist before
 * they run.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.model.VoucherInfo;
import com.zenvinor.beauty.model.GroupOrder;
import com.zenvinor.beauty.model.VerifyResult;
import com.zenvinor.beauty.model.ConfigResult;
import com.zenvinor.beauty.model.Address;
import com.zenvinor.beauty.model.RelatedItem;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.model.UserComment;
import com.zenvinor.beauty.model.ChatMessage;
import com.zenvinor.beauty.model.SimpleBanner;
import com.zenvinor.beauty.model.BannerItem;
import com.zenvinor.beauty.model.TehuiSummary;
import com.zenvinor.beauty.model.IdNameSerial;
import com.zenvinor.beauty.model.IdNamePair;
import com.zenvinor.beauty.model.IdNameItem;
import com.zenvinor.beauty.model.HuiDetail;
import com.zenvinor.beauty.model.CaseItem;
import com.zenvinor.beauty.model.GroupBuyItem;
import com.zenvinor.beauty.model.TehuiDetail;
import com.zenvinor.beauty.model.UserDiaryStats;
import com.zenvinor.beauty.model.PostDetail2;
import com.zenvinor.beauty.model.ImageItem;
import com.zenvinor.beauty.model.UserProfile2;
import com.zenvinor.beauty.model.FeedItem;
import com.zenvinor.beauty.model.ThumbNotice;
import com.zenvinor.beauty.model.CommentNotice;
import com.zenvinor.beauty.model.InteractionMessage;
import com.zenvinor.beauty.model.CommentReply;
import com.zenvinor.beauty.net.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
	/**
	 * Read only by APIRegister, to reach the "data" shared preferences for the stored city.
	 */
	private Context context;

	public ServerApi(Context context) {
		this.context = context;
	}

	// 登录第一步
	public String APILogin(String userName, String userPass) {
		// The response text is meant for ParserLogin; this method does not inspect it.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", userName);
		map.put("password", userPass);
		return client.new_post("user/signin", map, true);
	}

	// 登陆解析返回值
	public LoginSession ParserLogin(String result) {
		// Starts as an empty session, so a rejected login (any "ustate" other than "000") returns
		// an empty LoginSession, while unreadable JSON or a missing "ustate" returns null. Callers
		// must tell these two cases apart. Unlike the other parsers, this one checks "ustate", not
		// "state".
		LoginSession login = new LoginSession();
		try {
			JSONObject obj = new JSONObject(result);
			if ("000".equals(obj.getString("ustate"))) {
				// The whole response object is mapped onto LoginSession, so its fields come from
				// the top level of the reply, not from a "data" member.
				login = JSON.parseObject(obj.toString(), LoginSession.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			login = null;
		}
		return login;
	}

	// 注册第一步
	public String APIRegister(String userName, String gender, String head_icon,
			String via, String token) {
		// Email, phone, device and password fields are always sent empty; the account is
		// identified by the token and tokentype pair.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", userName);
		map.put("email", "");
		map.put("phone", "");
		map.put("device_sn", "");
		map.put("device_mac", "");
		map.put("password", "");
		map.put("confirmpassword", "");
		// Maps the gender letter to the server code: "m" gives sex=2, "f" gives sex=1, and
		// anything else, including null, gives sex=0.
		if ("m".equals(gender)) {
			map.put("sex", "2");
		} else if ("f".equals(gender)) {
			map.put("sex", "1");
		} else {
			map.put("sex", "0");
		}
		// The city is added only when a "city" value has been stored earlier; otherwise the key is
		// left out of the request entirely.
		SharedPreferences pref = context.getSharedPreferences("data",
				context.MODE_PRIVATE);
		if (pref != null) {
			String cityName = pref.getString("city", null);
			if (cityName != null) {
				map.put("city", cityName);
			}
		}
		map.put("utype", "1");
		map.put("type", "2");
		map.put("thumb", head_icon);
		map.put("tokentype", via);
		map.put("token", token);
		// Called after every field is in the map, so whatever NET_MAP does sees the finished
		// request just before it is posted.
		NetHelper.NET_MAP(map);
		return client.new_post("user/reg", map, true);
	}

	// 获取用户信息第一步
	public String APIUserInfo() {
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		// Throws NullPointerException if AppState.currentUser is null, which is why this must run
		// only after login.
		map.put("sessionid", AppState.currentUser.getSessionid());

		return client.new_get("user/getinfo", map);

	}

	// 获取用户信息第二步
	public LoginSession ParserUserInfo(String result) {
		// Unlike ParserLogin, unreadable JSON also yields an empty LoginSession rather than null,
		// so an empty object here can mean either failure or a non-"000" state.
		LoginSession login = new LoginSession();
		try {
			JSONObject obj = new JSONObject(result);
			NetHelper.NET(obj);
			if ("000".equals(obj.getString("state"))) {
				login = JSON.parseObject(obj.toString(), LoginSession.class);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login;
	}

	// 提交订单第一步(获取订单的基本信息)
	public String APISubmitOrder(String order_id) {
		// Fetches the booking info for one order; pair with ParserSubmitOrder or use
		// getOrderConfig.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", order_id);
		map.put("sessionid", AppState.currentUser.getSessionid());
		String data = client.new_get("tehui/getBookInfo", map);
		System.out.println("result:" + data);
		return data;
	}

	// 提交订单第二步
	public Object ParserSubmitOrder(String result) {
		// Returns a ConfigResult on "000", the notice String on any other state, and null when the
		// JSON or a required key is missing.
		Object obj = null;
		try {
			JSONObject jobjson = new JSONObject(result);
			NetHelper.NET(jobjson);
			if (!"000".equals(jobjson.getString("state"))) {
				obj = jobjson.getString("notice");
			} else {
				obj = JSON.parseObject(jobjson.toString(), ConfigResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 提交订单的基本信息(HuiSubmitOrderActivity): the config, or null when there is none
	public ConfigResult getOrderConfig(Map<String, String> params) {
		// Chains both steps and reads only the "id" entry of params; every other key is ignored.
		// Both a server notice and a parse failure come back as null, so the notice text does not
		// reach the caller.
		Object result = ParserSubmitOrder(APISubmitOrder(params.get("id")));
		return result instanceof ConfigResult ? (ConfigResult) result : null;
	}

	// 绑定手机第一步
	public String APIBindPhone(String phone, String code) {
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		map.put("code", code);
		map.put("sessionid", AppState.currentUser.getSessionid());
		String result = client.new_post("tehui/setPhone/", map);
		System.out.println("result:" + result);
		return result;
	}

	// 绑定手机第二步
	public VerifyResult ParserBindPhone(String result) {
		// Copies state and notice whatever the state is; if either key is absent, the whole result
		// becomes null.
		VerifyResult verify = new VerifyResult();
		try {
			JSONObject obj = new JSONObject(result);
			String state = obj.getString("state");
			String notice = obj.getString("notice");
			verify.state = state;
			verify.notice = notice;

		} catch (JSONException e) {
			e.printStackTrace();
			verify = null;
		}
		return verify;
	}

	// 绑定短信验证码第一步
	public String APIBindSendSms(String phone) {
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", AppState.currentUser.getSessionid());
		map.put("phone", phone);

		String result = client.new_get("user/sendsms/", map);
		return result;

	}

	// 绑定短信验证码第二步
	public VerifyResult ParserBindSendSms(String result) {
		// Only one of vcode and notice is filled in; the other stays "". For example,
		// {"state":"000","vcode":"1234"} gives vcode "1234" and notice "", while a failing state
		// fills only notice.
		VerifyResult verify = new VerifyResult();
		try {
			JSONObject obj = new JSONObject(result);
			String vcode = "";
			String notice = "";
			String state = obj.getString("state");
			if ("000".equals(state)) {
				vcode = obj.getString("vcode");
			} else {
				notice = obj.getString("notice");
			}
			verify.state = state;
			verify.vcode = vcode;
			verify.notice = notice;
		} catch (JSONException e) {
			e.printStackTrace();
			verify = null;
		}
		return verify;
	}

	// 回显地址信息第一步
	public String APIBindAddressList() {
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", AppState.currentUser.getSessionid());
		String addressList_result = client.new_get("tehui/getAddress/", map);
		return addressList_result;
	}

	// 回显地址信息第二步
	public List<Address> ParserBindAddressList(String result) {
		// Does not check "state"; it reads "data" directly, so a reply without "data" ends up as
		// null, the same as bad JSON.
		List<Address> listaddress = new ArrayList<Address>();
		try {
			JSONObject mobj = new JSONObject(result);
			NetHelper.NET(mobj);
			String data = mobj.getString("data");
			List<Address> addresssend = JSON.parseArray(data, Address.class);
			listaddress.addAll(addresssend);
		} catch (JSONException e) {
			e.printStackTrace();
			listaddress = null;
		}
		return listaddress;
	}

	// 待付款列表中把订单ID传到服务端
	public String APIOrderListActivityToPay(String order_id) {
		// Sends the order id to fetch payment info for an order that is still unpaid.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", order_id);
		map.put("sessionid", AppState.currentUser.getSessionid());
		String result = client.new_get("tehui/payInfo/", map);
		System.out.println("orderListtoresult" + result);
		return result;
	}

	// 去支付中把下单所需要的信息传送到服务端
	public String APIPay(String userjifen, String attend_number,
			String united_order_id, RelatedItem relatedItem,
			String addressList, String card_id, String mobile) {
		// userjifen must not be null, because equals is called on it. An empty value is sent as
		// jifen=0, and a null relatedItem is sent as an empty express_id.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("quantity", attend_number);
		map.put("id", united_order_id);
		if (relatedItem != null) {
			map.put("express_id", relatedItem.getId());
		} else {
			map.put("express_id", "");
		}
		map.put("condbuy", "");
		map.put("address-list", addressList);
		map.put("remark", "");
		if (userjifen.equals("")) {
			map.put("jifen", "0");
		} else {
			map.put("jifen", userjifen);// 积分
		}
		map.put("card_id", card_id);
		// A fixed delivery-time note ("weekdays, weekends and holidays are all fine") is sent with
		// every order; condbuy and remark are always empty.
		map.put("express_xx", "工作日、双休日与假日均可");
		map.put("mobile", mobile);
		map.put("sessionid", AppState.currentUser.getSessionid());

		String result = client.new_post("tehui/order/", map);
		System.out.println("APIPayresult" + result);
		return result;
	}

	// 解析服务端券码详情
	public Object ParserOrderCardDetail(String result) {
		// Success is decided by notice being "success", not by "state". On failure the result is a
		// fixed message string, "data request failed, please retry", not the server's notice.
		Object obj = null;
		try {
			JSONObject jobjdetail = new JSONObject(result);
			boolean success = "success".equals(jobjdetail.getString("notice"));
			if (success) {
				obj = JSON.parseObject(jobjdetail.getString("data"),
						VoucherInfo.class);
			} else {
				obj = "数据请求失败，请重试...";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 团购主页第一个广告图图片第一步
	public String APIHuiMainTopAD() {
		HttpClient2 client = new HttpClient2();
		// No parameters: the null map asks for the endpoint with no query values.
		return client.new_get("tehui/getIndexTopBanner", null);
	}

	// 团购主页第一个广告图图片第二步
	public Object ParserHuiMainTopAD(String result) {
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {
				// Only the first banner is kept. An empty "data" array returns null.
				List<SimpleBanner> banners = JSON.parseArray(jobj.getString("data"),
						SimpleBanner.class);
				obj = banners.isEmpty() ? null : banners.get(0);
			} else {
				// On a non-"000" state the caller gets the notice String instead of a
				// SimpleBanner.
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 团购首页第二部分：下面三个图片第一步
	public String APIHuiMainThreeBannderImage() {
		HttpClient2 client = new HttpClient2();
		return client.new_get("tehui/getIndexBanner", null);
	}

	// 团购首页第二部分：下面三个图片第二步
	public Object ParserHuiMainThreeBannderImage(String result) {
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {
				// The list holds however many items "data" contains; nothing here enforces exactly
				// three.
				obj = JSON.parseArray(jobj.getString("data"), BannerItem.class);
			} else {
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;

	}

	// 团购主界面获取标签内容第一步
	public String APIHuiListByTag(HashMap<String, String> map) {
		// The caller's map is sent unchanged, so filters such as tag and page must already be in
		// it.
		HttpClient2 closeable = new HttpClient2();
		String result = closeable.new_get("tehui/getSales", map);
		return result;
	}

	// 团购主界面获取标签内容第二步
	public Object ParserHuiListByTag(String result) {
		Object obj = null;
		try {
			// A null response returns null without parsing. Bad JSON also leaves null, because obj
			// is never reset in the catch block.
			if (result != null) {
				JSONObject obj_jobj = new JSONObject(result);
				NetHelper.NET(obj_jobj);
				if ("000".equals(obj_jobj.getString("state"))) {
					obj = JSON.parseArray(obj_jobj.getString("data"),
							TehuiSummary.class);
				} else {
					obj = obj_jobj.getString("notice");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	// 团购进入后获取标签名称第一步
	public String APIHuiTagName() {
		HttpClient2 client = new HttpClient2();
		String result = client.new_get("tehui/getcate", null);
		return result;
	}

	// 团购进入后获取标签名称第二步
	public Object ParserNewHuiTagName(String result) {
		// obj is preset to the map, so a "000" reply returns the map filled under "tag_name_info",
		// "tag_city_info" and "tag_sort_info". Because every Exception is caught, a missing
		// "cates", "citys" or "sort" key also yields null.
		Object obj = null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		obj = map;
		try {
			JSONObject obj_jobj = new JSONObject(result);
			NetHelper.NET(obj_jobj);
			if ("000".equals(obj_jobj.getString("state"))) {
				String tag_name = obj_jobj.getString("cates");
				String tag_city = obj_jobj.getString("citys");
				String tag_sort = obj_jobj.getString("sort");
				List<IdNameSerial> name = JSON.parseArray(tag_name,
						IdNameSerial.class);
				List<IdNamePair> city = JSON.parseArray(tag_city,
						IdNamePair.class);
				List<IdNameItem> sort = JSON.parseArray(tag_sort,
						IdNameItem.class);
				map.put("tag_name_info", name);
				map.put("tag_city_info", city);
				map.put("tag_sort_info", sort);
			} else {
				obj = obj_jobj.getString("notice");
			}
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 团购进入后获取标签名称第二步(老套)
	public Object ParserHuiTagName(String result) {
		// Same as ParserNewHuiTagName but without the sort list, so its map has only the name and
		// city keys. Only JSONException is caught here.
		Object obj = null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		obj = map;
		try {
			JSONObject obj_jobj = new JSONObject(result);
			NetHelper.NET(obj_jobj);
			if ("000".equals(obj_jobj.getString("state"))) {
				String tag_name = obj_jobj.getString("cates");
				String tag_city = obj_jobj.getString("citys");
				List<IdNameSerial> name = JSON.parseArray(tag_name,
						IdNameSerial.class);
				List<IdNamePair> city = JSON.parseArray(tag_city,
						IdNamePair.class);
				map.put("tag_name_info", name);
				map.put("tag_city_info", city);
			} else {
				obj = obj_jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 团购详情第一步
	public String APIHuiDetail(String tuangou_id) {
		// The id goes out under the key "t_id".
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("t_id", tuangou_id);
		return client.new_get("tehui/getTehuiDetailById", map);
	}

	// 团购详情第二步(增加解析美人志)
	public Object ParserHuiDetailMoreData(String result) {
		// Each of "data", "note", "product_data" and "tehui" is optional. On success the map
		// always holds all four AppConstants keys, with null for any section that is absent.
		Object obj = null;
		HashMap<String, Object> map_result = new HashMap<String, Object>();
		try {
			JSONObject obj_jobj = new JSONObject(result);
			NetHelper.NET(obj_jobj);
			if ("000".equals(obj_jobj.getString("state"))) {
				HuiDetail hui_detail = null;
				TehuiDetail tehui_detail = null;
				List<CaseItem> casesend = null;
				List<GroupBuyItem> chanpin_info = null;
				if (obj_jobj.has("data")) {
					String hui_detail_info = obj_jobj.getString("data");
					System.out.println("huidata" + hui_detail_info);
					hui_detail = JSON.parseObject(hui_detail_info,
							HuiDetail.class);
				}
				if (obj_jobj.has("note")) {
					String case_info = obj_jobj.getString("note");
					System.out.println("huimeirenData" + case_info);
					casesend = JSON.parseArray(case_info, CaseItem.class);
				}
				if (obj_jobj.has("product_data")) {
					String chanpin_result = obj_jobj.getString("product_data");
					System.out.println("huiproductData" + chanpin_result);
					chanpin_info = JSON.parseArray(chanpin_result,
							GroupBuyItem.class);
				}
				if (obj_jobj.has("tehui")) {
					String huitehui_info = obj_jobj.getString("tehui");
					System.out.println("huitehuiData" + huitehui_info.toString());
					boolean huitehui = huitehui_info.length() != 0
							| huitehui_info != null
							| !"".equals(huitehui_info)
							| !"[]".equals(huitehui_info.toString());
					if (huitehui) {
						// A failure while mapping "tehui" is caught here, so only that section
						// becomes null instead of the whole detail failing.
						try{
							tehui_detail = JSON.parseObject(
									huitehui_info, TehuiDetail.class);	
						}catch(Exception e){
							e.printStackTrace();
							tehui_detail = null;
						}
					} else {
						tehui_detail = null;
					}
				}
				// Callers read the sections by these AppConstants keys, not by the JSON names.
				map_result.put(AppConstants.mapKeyBaseInfo, hui_detail);
				map_result.put(AppConstants.mapKeyMeirenInfo, casesend);
				map_result.put(AppConstants.mapKeyProductInfo, chanpin_info);
				map_result.put(AppConstants.mapKeyTehuiInfo, tehui_detail);
				obj = map_result;
			} else {
				obj = obj_jobj.getString("notice");
			}
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 团购详情第二步
	public Object ParserHuiDetail(String result, int state) {

		// Maps only "data" into a HuiDetail; the other sections handled by ParserHuiDetailMoreData
		// are ignored here.
		System.out.println("result" + result);
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {

				obj = JSON.parseObject(jobj.getString("data"), HuiDetail.class);
			} else {
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// ////////////////////////////////////////////个人中心////////////////////////////////////////////////////
	// 个人中心之美丽志第一步
	public String APICenterMyBeautyDiaryList(String sessionid) {
		// This method and the next two post to the same endpoint and differ only in the parameters
		// they send.
		HttpClient2 client = new HttpClient2();
		// 个人中心
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", sessionid);
		return client.new_post("diary/getMyNoteCategory", map);

	}

	// 个人中心之美丽志第一步(带一个limit字段)
	public String APICenterMyBeautyDiaryListWithLimit(String sessionid,
			String limit) {
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", sessionid);
		map.put("limit", limit);
		return client.new_post("diary/getMyNoteCategory", map);

	}

	// 访问他人中心之美丽志第一步
	public String APICenterMyBeautyDiaryListWithUIDLimit(
			HashMap<String, String> map) {
		// The caller's map is posted as is, so it must carry the keys that select another user,
		// such as a uid.
		HttpClient2 client = new HttpClient2();
		return client.new_post("diary/getMyNoteCategory", map);
	}

	// 个人中心之美丽志第二步
	public Object ParserCenterMyBeautyDiaryList(String result) {
		// On success, returns a List of UserDiaryStats taken from "data".
		System.out.println("美人计" + result);
		Object obj = null;
		try {
			JSONObject d_jobjt = new JSONObject(result);
			NetHelper.NET(d_jobjt);
			if ("000".equals(d_jobjt.getString("state"))) {
				List<UserDiaryStats> userDiary = JSON.parseArray(
						d_jobjt.getString("data"), UserDiaryStats.class);
				obj = userDiary;
			} else {
				obj = d_jobjt.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 查看他人美人帖信息
	public String APICenterMyBeautyMeiTieListWithUIDLimit(String uid,
			String limit) {
		// Always asks for page 1, so only the first limit posts are returned.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("limit", limit);
		map.put("page", "1");
		return client.new_get("topic/getMyTopicList", map);
	}

	// 查看他人美人帖数据
	public Object ParserCenterMyBeautyMeiTieList(String result) {
		System.out.println("meitie：" + result);
		Object obj = null;
		try {
			JSONObject d_jobjt = new JSONObject(result);
			NetHelper.NET(d_jobjt);
			if ("000".equals(d_jobjt.getString("state"))) {
				String base_info_string = d_jobjt.getString("data");
				System.out.println("base_info_string:" + base_info_string);
				
				List<PostDetail2> meitie = JSON.parseArray(base_info_string,
						PostDetail2.class);
				
				obj = meitie;
			} else {
				obj = d_jobjt.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 查看他人关注信息
	public String APICenterMyBeautyGuanZhuListWithUID(String uid) {
		// Looks up the follow list of the given uid with a GET request.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		return client.new_get("items/getMyFollow", map);
	}

	// 查看他人关注数据
	public Object ParserCenterMyBeautyGuanZhuList(String result) {
		// On success, returns the followed entries as a List of ImageItem.
		System.out.println("guanzhu：" + result);
		Object obj = null;
		try {
			JSONObject d_jobjt = new JSONObject(result);
			NetHelper.NET(d_jobjt);
			if ("000".equals(d_jobjt.getString("state"))) {
				List<ImageItem> guanzhu = JSON.parseArray(
						d_jobjt.getString("data"), ImageItem.class);
				obj = guanzhu;
			} else {
				obj = d_jobjt.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 获取个人中心个人信息第一步
	public String APICenterMyBeautyDiaryInfo(String sessionid) {
		// The session id is passed in rather than read from AppState.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", sessionid);
		String result = client.new_post("diary/getMyNoteCategoryUserInfo", map);
		System.out.println("Tkh" + result);
		return result;
	}

	// 获取个人中心个人信息第二步
	public Object ParserCenterMyBeautyDiaryInfo(String result) {
		// On success, returns a single UserProfile2 object, not a list.
		Object obj = null;
		try {
			JSONObject d_jobjt = new JSONObject(result);
			NetHelper.NET(d_jobjt);
			if ("000".equals(d_jobjt.getString("state"))) {
				UserProfile2 userInfo = JSON.parseObject(
						d_jobjt.getString("data"), UserProfile2.class);
				obj = userInfo;
			} else {
				obj = d_jobjt.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// ///////////////////////////////////////////////////////消息////////////////////////////////////////////////////////
	// 消息界面《谁赞了我》第一步
	public String APIMessageWoZanList(HashMap<String, String> map) {
		// Requests the "getMyZanList" endpoint with the caller's paging map.
		HttpClient2 client = new HttpClient2();
		String result = client.new_get("diary/getMyZanList", map);
		return result;
	}

	// 消息界面《谁赞了我》第二步
	public Object ParserMessageWoZanList(String result) {
		// Parses the reply into a List of FeedItem, with the same shape as ParserMessageZanWoList.
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {
				List<FeedItem> user_woZan = JSON.parseArray(
						jobj.getString("data"), FeedItem.class);
				obj = user_woZan;

			} else {
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 消息界面我赞了谁列表第一步
	public String APIMessageZanWoList(HashMap<String, String> map) {
		// Requests the "getZanMyList" endpoint, the counterpart of APIMessageWoZanList.
		HttpClient2 client = new HttpClient2();
		String result = client.new_get("diary/getZanMyList", map);
		return result;
	}

	// 消息界面我赞了谁列表第二步
	public Object ParserMessageZanWoList(String result) {
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {
				List<FeedItem> user_zan = JSON.parseArray(
						jobj.getString("data"), FeedItem.class);
				obj = user_zan;
			} else {
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 消息界面我发表的评论帖列表第一步
	public String APIMessageWoCommentTopicList(HashMap<String, String> map) {
		HttpClient2 client = new HttpClient2();
		// Requests the topic comments that the current user sent.
		String result = client.new_get("diary/getTopicMySendCommnetsList", map);
		return result;
	}

	// 消息界面我发表的评论帖列表第二步
	public Object ParserMessageWoCommentTopicList(String result) {
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {
				List<ThumbNotice> topicmycommentlist = JSON.parseArray(
						jobj.getString("data"), ThumbNotice.class);
				obj = topicmycommentlist;
			} else {
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 消息界面我发表的评论日志列表第一步
	public String APIMessageWoCommentDairyList(HashMap<String, String> map) {
		HttpClient2 client = new HttpClient2();
		// Requests the diary comments that the current user sent.
		String result = client.new_get("diary/getDiaryMySendCommnetsList", map);
		return result;
	}

	// 消息界面我发表的评论日志列表第二步
	public Object ParserMessageWoCommentDairyList(String result) {
		// On success, returns the entries as CommentNotice objects.
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {
				List<CommentNotice> daycommentlist = JSON.parseArray(
						jobj.getString("data"), CommentNotice.class);
				obj = daycommentlist;
			} else {
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 消息界面评论我的帖子列表第一步
	public String APIMessageCommentWoTopicList(HashMap<String, String> map) {
		HttpClient2 client = new HttpClient2();
		// Requests comments that others left on the user's topics.
		String result = client.new_get("diary/getTopicMyFollowCommentsList", map);
		return result;
	}

	// 消息界面评论我的帖子列表第二步
	public Object ParserMessageCommentWoTopicList(String result) {
		// On success, returns the entries as InteractionMessage objects.
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {
				List<InteractionMessage> topicCommentList = JSON.parseArray(
						jobj.getString("data"), InteractionMessage.class);
				
				obj = topicCommentList;
			} else {
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 消息界面评论我的日志列表第一步
	public String APIMessageCommentWoDiaryList(HashMap<String, String> map) {
		HttpClient2 client = new HttpClient2();
		// Requests comments that others left on the user's diaries.
		String result = client.new_get("diary/getDiaryMyFollowCommentsList", map);
		return result;
	}

	// 消息界面评论我的日志列表第二步
	public Object ParserMessageCommentWoDiaryList(String result) {
		// On success, returns the entries as CommentReply objects.
		Object obj = null;
		try {
			JSONObject jobj = new JSONObject(result);
			NetHelper.NET(jobj);
			if ("000".equals(jobj.getString("state"))) {
				String base_info_string = jobj.getString("data");
				System.out.println("base_info_string" + base_info_string);
				List<CommentReply> diaryCommentList = JSON.parseArray(
						base_info_string, CommentReply.class);
				obj = diaryCommentList;
			} else {
				obj = jobj.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 查询列表所用的方法（List）
	public String APIArrayList(Map<String, String> map, String method,
			HttpMethod httpmethod) {
		// Sends a POST only when httpmethod is HttpMethod.POST; any other value, including null,
		// sends a GET.
		HttpClient2 client = new HttpClient2();
		String u = (httpmethod == HttpMethod.POST) ? client.new_post(method,
				map) : client.new_get(method, map);
		return u;
	}

	// 解析Post请求返回的字符串，并将字符串转换为对象
	public Object ParserArrayList(String result, Class<?> clzz) {
		// A generic list parser for responses from APIArrayList. It catches every Exception, so a
		// missing key or a type mismatch also returns null. It does not call NetHelper.NET.
		System.out.println("result" + result);
		Object obj = null;
		try {

			JSONObject object = new JSONObject(result);
			boolean ul = "000".equals(object.getString("state"));
			if (ul) {
				obj = JSON.parseArray(object.getString("data"), clzz);
			} else {
				obj = object.getString("notice");
			}
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;

	}

	// 解析Post请求返回的字符串，并将字符串转换为对象（只取一个数据）
	public Object ParserOneData(String result, Class<?> clzz) {
		// Keeps only the first element. An empty "data" array throws IndexOutOfBoundsException,
		// which is caught, so it returns null just as bad JSON does.
		Object obj = null;
		try {

			JSONObject object = new JSONObject(result);
			boolean ul = "000".equals(object.getString("state"));
			if (ul) {
				obj = JSON.parseArray(object.getString("data"), clzz).get(0);
			} else {
				obj = object.getString("notice");
			}
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;

	}

	// 解析Post请求返回的字符串，并将字符串转换为对象（没有Array）
	public Object ParserOnlyData(String result, Class<?> clzz) {
		// Maps "data" as a single object; apart from the log line, this behaves the same as
		// ParserBeanList.
		Object obj = null;
		try {

			JSONObject object = new JSONObject(result);
			System.out.println("CenterFragment.info" + object);
			boolean ul = "000".equals(object.getString("state"));
			if (ul) {
				obj = JSON.parseObject(object.getString("data"), clzz);
			} else {
				obj = object.getString("notice");
			}
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;

	}

	// 解析Post请求返回的字符串，并将字符串转换为对象
	public Object ParserBeanList(String result, Class<?> clzz) {
		// Returns a single object of class clzz, not a List, despite the name.
		System.out.println("result" + result);
		Object obj = null;
		try {
			JSONObject object = new JSONObject(result);
			boolean ul = "000".equals(object.getString("state"));
			if (ul) {
				obj = JSON.parseObject(object.getString("data"), clzz);
			} else {
				obj = object.getString("notice");
			}
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 支付宝签名第一步，传值到后台进行签名
	public String APIZhiFuBaoSign(StringBuilder sb) {
		// Sends the unsigned order string to the server, which returns the signature used for the
		// Alipay request.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("str", sb.toString());
		map.put("sessionid", AppState.currentUser.getSessionid());

		String result = client.new_post("tehui/rsaSign/", map);
		return result;
	}

	// 支付宝签名第二步,解析返回值，取出签名
	public String ParserZhiFuBaoSign(String result) {
		// Returns "" rather than null when the reply is unreadable or has no "data" key, so
		// callers should test for an empty result.
		String data = "";
		System.out.println("json支付验证" + result);

		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("data")) {
				data = jsonObject.getString("data");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 支付宝支付单返回到服务器第一步
	public String APIZhiFuBaoPostToService(HashMap<String, String> map) {
		// Posts to the same order endpoint as APIPay, but with a map the caller has built.
		HttpClient2 client = new HttpClient2();
		String result = client.new_post("tehui/order/", map);
		return result;
	}

	// 支付宝支付单返回到服务器第二步
	public Object ParserZhiFuBaoPostToService(String result) {
		// Each GroupOrder field is copied from a top-level key. If any one of them is missing, a
		// JSONException is thrown and the result is null.
		Object obj = null;
		try {
			JSONObject object = new JSONObject(result);
			NetHelper.NET(object);
			String state = object.getString("state");
			if ("000".equals(state)) {
				obj = new GroupOrder();
				((GroupOrder) obj).setNotice(object.getString("notice"));
				((GroupOrder) obj).setTitle(object.getString("title"));
				((GroupOrder) obj).setOrigin(object.getString("origin"));
				((GroupOrder) obj).setSn(object.getString("sn"));
				((GroupOrder) obj).setPay_id(object.getString("pay_id"));
				((GroupOrder) obj).setTeam_id(object.getString("team_id"));
				((GroupOrder) obj).setQuantity(object.getString("quantity"));
				((GroupOrder) obj).setState(state);
			} else {
				obj = object.getString("notice");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 是否关注第二步
	public Object ParserWhetherAttention(String result) {
		// On success, returns the raw "follow" value as a String; callers compare it themselves.
		Object obj = null;
		try {
			JSONObject jobjfri = new JSONObject(result);
			boolean fri = "000".equals(jobjfri.getString("state"));
			if (fri) {
				obj = jobjfri.getString("follow");
			} else {
				obj = jobjfri.getString("notice");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 取消关注第二步
	public Object ParserDelAttention(String result) {
		// A non-"000" state returns null, the same as unreadable JSON, so no notice is passed
		// back.
		Object obj = null;
		try {
			JSONObject object = new JSONObject(result);
			String state = object.getString("state");
			if ("000".equals(state)) {
				obj = object.getString("updateState");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	// 立即返现第一步
	public String APINewCash(HashMap<String, Object> map) {
		// The map holds Object values and is sent through new_upload rather than a normal form
		// post.
		HttpClient2 client = new HttpClient2();
		String result = client.new_upload("fanli/upload_process",
				map);
		return result;
	}

	// 与商家聊天第二步
	public Object ParserZiXunChat(String result) {
		// On success, returns a four-item list in a fixed order: the parsed UserComment, the List
		// of ChatMessage, then the raw "data" and "talks" strings. Callers read these by position.
		Object obj = null;
		ArrayList<Object> mlist = new ArrayList<Object>();
		obj = mlist;
		try {
			JSONObject odatatalks = new JSONObject(result);
			boolean fri = "000".equals(odatatalks.getString("state"));
			if (fri) {
				String data0 = odatatalks.getString("data");
				String data1 = odatatalks.getString("talks");
				UserComment data = JSON.parseObject(data0, UserComment.class);
				List<ChatMessage> datatalk = JSON.parseArray(data1,
						ChatMessage.class);
				mlist.add(data);
				mlist.add(datatalk);
				mlist.add(data0);
				mlist.add(data1);
			} else {
				obj = odatatalks.getString("notice");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}

		return obj;
	}
}
