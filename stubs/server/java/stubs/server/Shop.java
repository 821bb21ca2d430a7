// Stand-in app server, the deals shop and wallet (tehui/*, fanli/*): deal lists and details, the
// booking form, addresses with a default, orders placed with their amount (price, fare, voucher and
// points) that stay unpaid until the payment provider's notice (AppServer.paid) marks them paid,
// coupons of paid orders, vouchers, and cash-back claims. tehui/rsaSign signs with an RSA key this
// stand-in makes at start, not with the merchant's key.
package stubs.server;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.AppServer.Req;

/**
 * tehui/order checks the quantity against min_number and per_number. For express delivery it also
 * needs a listed express option and one of the caller's addresses; a voucher must be unused, and
 * the points asked for must be within the caller's balance. It then computes total = price ×
 * quantity + fare, credit = min(total, voucher credit), caps the points at (total − credit) × 100,
 * and sets origin = max(0, total − credit − points/100). For example, price 100, quantity 2 and
 * fare 10 give total 210; a voucher of 50 gives credit 50, and 20000 points are capped to 16000,
 * so origin is 0. The points and the voucher are taken at once, and an order whose origin is 0
 * goes straight through paid(). paid() moves the order from unpay to pay and adds its quantity to
 * now_number. For a coupon deal, it also adds a coupon whose sn is 8800000000 plus the order id.
 */
class Shop {
	static final String DEAL = "id,title,summary,image,imgurl=image,team_price,market_price,now_number,city,newversion,delivery,p_store,deposit,reser_price";

	static void register(AppServer s) throws Exception {
		// The key pair is made anew each time the routes are registered, so a signature from
		// tehui/rsaSign checks only against the public key of that same run.
		KeyPair key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		s.routes.put("tehui/getcate", r -> AppServer.reply("000", "成功").fluentPut("cates", s.all("cates"))
				.fluentPut("citys", s.all("citys")).fluentPut("sort", s.all("sort")));
		// the deals tab's filters, each by the name that tehui/getcate listed (全部: any); sort 2 cheapest, 3 most sold
		s.routes.put("tehui/getSales", r -> {
			String tag = r.get("tag"), city = r.get("city"), sort = r.get("sort");
			List<JSONObject> deals = s.where("deals", d -> ("".equals(tag) || "全部".equals(tag) || tag.equals(d.getString("cate")))
					&& ("".equals(city) || "全部".equals(city) || city.equals(d.getString("city"))));
			if ("价格最低".equals(sort)) deals.sort(Comparator.comparingDouble(d -> d.getDoubleValue("team_price")));
			if ("销量最高".equals(sort)) deals.sort(Comparator.comparingInt(d -> -d.getIntValue("now_number")));
			return AppServer.ok(r.page(deals, 10).stream().map(d -> deal(s, d)).collect(Collectors.toList()));
		});
		s.routes.put("tehui/getIndexTopBanner", r -> AppServer.ok(Topics.banners(s, "特惠顶部")));
		s.routes.put("tehui/getIndexBanner", r -> AppServer.ok(Topics.banners(s, "特惠首页")));
		s.routes.put("tehui/getTehuiDetailById", r -> {
			JSONObject d = s.find("deals", "id", r.get("t_id"));
			if (d == null) return AppServer.reply("001", "特惠不存在");
			JSONArray items = d.getJSONArray("items");
			return AppServer.ok(AppServer.pick(d, "image,end_time,now_number,title,p_store,newversion,team_price,market_price,"
					+ "delivery,deposit,reser_price,allowrefund,outdatefun,product,txtDetail,notice,detail,summary")
					.fluentPut("items", items.stream().map(n -> new JSONObject().fluentPut("name", n).fluentPut("itemlevel", "1"))
							.collect(Collectors.toList())))
					.fluentPut("note", s.where("categories", c -> !s.where("nodes", n -> c.getString("ncid").equals(n.getString("ncid"))
							&& items.contains(n.getString("item_name"))).isEmpty()).stream().map(c -> new JSONObject()
							.fluentPut("ncid", c.getString("ncid")).fluentPut("uid", c.getString("uid")).fluentPut("myname", s.name(c.getString("uid")))
							.fluentPut("thumb_url", s.thumb(c.getString("uid"))).fluentPut("imgurl_url", Diaries.cover(s, c))
							.fluentPut("total_comments", String.valueOf(s.where("nodes", "ncid", c.getString("ncid")).stream()
									.mapToInt(n -> Diaries.comments(s, n.getString("nid")).size()).sum())))
							.collect(Collectors.toList()))
					.fluentPut("product_data", s.where("deals", o -> !o.getString("id").equals(d.getString("id"))).stream()
							.map(o -> deal(s, o)).collect(Collectors.toList()))
					.fluentPut("tehui", new JSONObject()
							.fluentPut("mechanism", s.where("clinics", "id", d.getString("clinic")).stream()
									.map(c -> AppServer.pick(c, Catalog.CLINIC)).collect(Collectors.toList()))
							.fluentPut("physician", d.getJSONArray("doctors").stream().map(uid -> Catalog.doctor(s, s.find("users", "uid",
									String.valueOf(uid)), Catalog.DOCTOR + ",skilled,states")).collect(Collectors.toList())));
		});
		s.routes.put("tehui/getBookInfo", r -> {
			JSONObject me = r.me();
			JSONObject d = s.find("deals", "id", r.get("id"));
			if (d == null) return AppServer.reply("001", "特惠不存在");
			return AppServer.ok(AppServer.pick(d, "delivery,allowrefund,outdatefun,title,team_price,min_number,per_number")
					.fluentPut("jifen", me.getString("jifen"))).fluentPut("other", new JSONObject().fluentPut("express", d.get("express"))
					.fluentPut("phone", me.getString("phone")).fluentPut("def", addresses(s, me).stream()
							.filter(a -> "Y".equals(a.getString("default_android"))).collect(Collectors.toList())));
		});
		s.routes.put("tehui/order", r -> order(s, r));
		s.routes.put("tehui/payInfo", r -> {
			JSONObject o = s.find("orders", k -> r.get("id").equals(k.getString("id")) && r.me().getString("uid").equals(k.getString("uid")));
			if (o == null) return AppServer.reply("001", "订单不存在");
			if (!"unpay".equals(o.getString("state"))) return AppServer.reply("001", "订单已支付");
			return AppServer.ok(AppServer.pick(o, "pay_id=id,price=team_price,quantity,jifen,title,total,credit,origin,express_name,fare"));
		});
		s.routes.put("tehui/rsaSign", r -> {
			r.me();
			if (r.get("str").isEmpty()) return AppServer.reply("001", "签名内容为空");
			Signature sign = Signature.getInstance("SHA1withRSA");
			sign.initSign(key.getPrivate());
			sign.update(r.get("str").getBytes(StandardCharsets.UTF_8));
			return AppServer.ok(Base64.getEncoder().encodeToString(sign.sign()));
		});
		s.routes.put("tehui/voucher", r -> {
			JSONObject v = s.find("vouchers", "code", r.get("voucher"));
			if (v == null) return AppServer.reply("001", "代金券无效");
			if (!v.getString("used").isEmpty()) return AppServer.reply("001", "代金券已使用");
			return AppServer.ok(AppServer.pick(v, "id,credit")).fluentPut("notice", "代金券可用");
		});
		s.routes.put("tehui/getAddress", r -> AppServer.ok(addresses(s, r.me())));
		s.routes.put("tehui/addAddress", r -> {
			JSONObject me = r.me();
			if (r.get("name").isEmpty() || r.get("street").isEmpty() || !r.get("mobile").matches("1\\d{10}"))
				return AppServer.reply("001", "请填写收货人、详细地址和正确的手机号");
			boolean first = addresses(s, me).isEmpty();
			if ("Y".equals(r.get("default"))) addresses(s, me).forEach(a -> a.put("default_android", "N"));
			JSONObject a = s.add("addresses", AppServer.pick(r.fields(), "province,city,area,street,name,zipcode,mobile")
					.fluentPut("id", s.newId()).fluentPut("uid", me.getString("uid"))
					.fluentPut("default_android", first || "Y".equals(r.get("default")) ? "Y" : "N"));
			return AppServer.reply("000", "保存成功").fluentPut("address_id", a.getString("id"));
		});
		// state: unpay, pay (paid, not yet used) or compay (done); a row's team_price is the order's total
		s.routes.put("tehui/getUserOrderList", r -> AppServer.ok(r.page(AppServer.newest(s.where("orders",
				o -> r.me().getString("uid").equals(o.getString("uid")) && r.get("state").equals(o.getString("state"))), "id"), 10)
				.stream().map(o -> AppServer.pick(o, "id,delivery,title,quantity,express=express_name,image").fluentPut("team_price", total(o)))
				.collect(Collectors.toList())));
		s.routes.put("tehui/getUserOrderDetailInfo", r -> {
			JSONObject o = s.find("orders", k -> r.get("id").equals(k.getString("id")) && r.me().getString("uid").equals(k.getString("uid")));
			if (o == null) return AppServer.reply("001", "订单不存在");
			return AppServer.ok(List.of(AppServer.pick(o, "id,tid,image,title,quantity,team_price,summary,create_time,pay_time")
					.fluentPut("card", s.where("coupons", "order", o.getString("id")).stream().map(c -> c.getString("sn"))
							.collect(Collectors.joining(",")))));
		});
		// state 1 unused, 2 used; a coupon's id is its code (sn); its row's team_price is its order's total, as in the orders list
		s.routes.put("tehui/getUserCoupons", r -> AppServer.ok(r.page(s.where("coupons",
				c -> r.me().getString("uid").equals(c.getString("uid")) && r.get("state").equals(c.getString("state"))), 10).stream()
				.map(c -> coupon(s, c)).map(k -> AppServer.pick(k, "id=sn,title,quantity,image").fluentPut("delivery", "coupon")
						.fluentPut("team_price", total(k))
						.fluentPut("express", "")).collect(Collectors.toList())));
		// a coupon by its code, or by its order (a coupon deal's order opens its coupon); state 1 used, 3 unused
		s.routes.put("tehui/getUserCouponDetailInfo", r -> {
			JSONObject c = s.find("coupons", k -> (r.get("sn").equals(k.getString("sn")) || r.get("sn").equals(k.getString("order")))
					&& r.get("uid").equals(k.getString("uid")));
			return c == null ? AppServer.reply("001", "fail") : AppServer.reply("000", "success").fluentPut("data", coupon(s, c)
					.fluentPut("state", "1".equals(c.getString("state")) ? "3" : "1"));
		});

		s.routes.put("fanli/get_fanli_list", r -> {
			List<JSONObject> list = AppServer.newest(s.where("fanli", "uid", r.me().getString("uid")), "id");
			double money = list.stream().filter(f -> "已返现".equals(f.getString("fan_status"))).mapToDouble(f -> f.getDoubleValue("fanli")).sum();
			return AppServer.ok(r.page(list, 10).stream().map(f -> AppServer.pick(f, "consum_time,fan_status,amount,fanli,fan_score"))
					.collect(Collectors.toList())).fluentPut("money", AppServer.money(money));
		});
		s.routes.put("fanli/upload_process", r -> {
			JSONObject me = r.me();
			if (!r.get("amount").matches("\\d+(\\.\\d+)?") || r.get("consum_time").isEmpty() || r.file("image").isEmpty())
				return AppServer.reply("001", "请填写消费金额、时间并上传凭证");
			s.add("fanli", AppServer.pick(r.fields(), "user_name,mobile,consum_time,amount,remark").fluentPut("id", s.newId())
					.fluentPut("uid", me.getString("uid")).fluentPut("image", r.file("image")).fluentPut("fan_status", "审核中")
					.fluentPut("fanli", "0").fluentPut("fan_score", "0"));
			return AppServer.reply("000", "提交成功，等待审核");
		});
	}

	// a deal of a list: its clinic's name, its orders and the diaries on its items
	private static JSONObject deal(AppServer s, JSONObject d) {
		JSONObject clinic = s.find("clinics", "id", d.getString("clinic"));
		return AppServer.pick(d, DEAL).fluentPut("mechanism", clinic == null ? "" : clinic.getString("name"))
				.fluentPut("order_num", String.valueOf(s.where("orders", "tid", d.getString("id")).size()))
				.fluentPut("case_num", String.valueOf(s.where("nodes", n -> d.getJSONArray("items").contains(n.getString("item_name")))
						.stream().map(n -> n.getString("ncid")).distinct().count()));
	}

	private static List<JSONObject> addresses(AppServer s, JSONObject me) {
		List<JSONObject> list = s.where("addresses", "uid", me.getString("uid"));
		list.sort(Comparator.comparing(a -> "Y".equals(a.getString("default_android")) ? 0 : 1));
		return list;
	}

	/** An order's total for its list row: price times quantity, as the order's detail shows it. */
	private static String total(JSONObject o) {
		return String.valueOf(o.getFloatValue("team_price") * o.getFloatValue("quantity"));
	}

	private static JSONObject coupon(AppServer s, JSONObject c) {
		JSONObject o = s.find("orders", "id", c.getString("order"));
		return AppServer.pick(o, "id,tid,image,title,quantity,team_price,summary").fluentPut("sn", c.getString("sn"))
				.fluentPut("state", c.getString("state")).fluentPut("pay_time", c.getString("pay_time")).fluentPut("mobile", c.getString("mobile"));
	}

	// the amount to pay: price times quantity, plus fare, less the voucher and points (100 a yuan)
	private static JSONObject order(AppServer s, Req r) {
		JSONObject me = r.me();
		JSONObject d = s.find("deals", "id", r.get("id"));
		if (d == null) return AppServer.reply("001", "特惠不存在");
		int quantity = r.num("quantity", 0);
		if (quantity < d.getIntValue("min_number") || quantity > d.getIntValue("per_number"))
			return AppServer.reply("001", "购买数量不正确");
		JSONObject express = null;
		if ("express".equals(d.getString("delivery"))) {
			express = d.getJSONArray("express").stream().map(e -> (JSONObject) e)
					.filter(e -> r.get("express_id").equals(e.getString("id"))).findFirst().orElse(null);
			if (express == null || s.find("addresses", a -> r.get("address-list").equals(a.getString("id"))
					&& me.getString("uid").equals(a.getString("uid"))) == null)
				return AppServer.reply("001", "请选择配送方式和收货地址");
		}
		JSONObject voucher = r.get("card_id").isEmpty() ? null : s.find("vouchers", "id", r.get("card_id"));
		if (!r.get("card_id").isEmpty() && (voucher == null || !voucher.getString("used").isEmpty()))
			return AppServer.reply("001", "代金券无效");
		int points = r.num("jifen", 0);
		if (points < 0 || points > me.getIntValue("jifen")) return AppServer.reply("001", "积分不足");
		double fare = express == null ? 0 : express.getDoubleValue("relate_data");
		double total = d.getDoubleValue("team_price") * quantity + fare;
		double credit = voucher == null ? 0 : Math.min(total, voucher.getDoubleValue("credit"));
		points = (int) Math.min(points, Math.round((total - credit) * 100));
		double origin = Math.max(0, total - credit - points / 100.0);
		String id = s.newId();
		JSONObject o = s.add("orders", AppServer.pick(d, "tid=id,title,image,team_price,summary,delivery").fluentPut("id", id)
				.fluentPut("sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id).fluentPut("uid", me.getString("uid"))
				.fluentPut("quantity", String.valueOf(quantity)).fluentPut("total", AppServer.money(total))
				.fluentPut("credit", AppServer.money(credit)).fluentPut("jifen", String.valueOf(points))
				.fluentPut("origin", AppServer.money(origin)).fluentPut("express_name", express == null ? "" : express.getString("name"))
				.fluentPut("fare", AppServer.money(fare)).fluentPut("address_id", r.get("address-list")).fluentPut("mobile", r.get("mobile"))
				.fluentPut("state", "unpay").fluentPut("create_time", AppServer.now()).fluentPut("pay_time", ""));
		me.put("jifen", String.valueOf(me.getIntValue("jifen") - points));
		if (voucher != null) voucher.put("used", me.getString("uid"));
		if (origin == 0) paid(s, o);
		return AppServer.reply("000", "订单已生成，请尽快支付").fluentPut("title", o.getString("title")).fluentPut("origin", o.getString("origin"))
				.fluentPut("sn", o.getString("sn")).fluentPut("pay_id", id).fluentPut("team_id", d.getString("id"))
				.fluentPut("quantity", o.getString("quantity"));
	}

	/** Marks an unpaid order paid: a coupon for a coupon deal, and the deal's sold count. */
	static boolean paid(AppServer s, JSONObject o) {
		if (o == null || !"unpay".equals(o.getString("state"))) return false;
		o.fluentPut("state", "pay").fluentPut("pay_time", AppServer.now());
		JSONObject d = s.find("deals", "id", o.getString("tid"));
		if (d != null) d.put("now_number", String.valueOf(d.getIntValue("now_number") + o.getIntValue("quantity")));
		if ("coupon".equals(o.getString("delivery")))
			s.add("coupons", new JSONObject().fluentPut("sn", String.valueOf(8800000000L + Long.parseLong(o.getString("id"))))
					.fluentPut("uid", o.getString("uid")).fluentPut("order", o.getString("id")).fluentPut("tid", o.getString("tid"))
					.fluentPut("state", "1").fluentPut("pay_time", o.getString("pay_time")).fluentPut("mobile", o.getString("mobile")));
		return true;
	}
}
