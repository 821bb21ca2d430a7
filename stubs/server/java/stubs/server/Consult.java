// Stand-in app server, consultations and bookings (customerV2/ask, userV2/myQuestion, doctorV2/*,
// doctor/talk, user/isReview, user/review, customer/yuyue*): a question and the talks between its
// asker and the doctors who answer it (a doctor signs in and talks like any user); bookings with a
// doctor or clinic, listed and cancelled.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONObject;

/**
 * Registers the question, talk, review and booking routes into the server's route map, and keeps
 * their state in the server's "questions", "talks", "reviews" and "appointments" collections. A
 * talk ties a question (qid) to its sender (fuid) and its receiver (touid). thread() puts the
 * question first and then, sorted by id, every talk that the given doctor sent or received;
 * gettalks drops the first two entries of that list. On page 1, myQuestion also stores the id of
 * the newest talk addressed to the caller as seen_zixun. with() resolves a booking target by
 * looking first for a user with utype 2 and then for a clinic. Only one review is kept per
 * question, whoever sends it.
 */
class Consult {
	static void register(AppServer s) {
		s.routes.put("customerV2/ask", r -> {
			JSONObject me = r.me();
			if (r.get("title").isEmpty()) return AppServer.reply("001", "请填写咨询内容");
			s.add("questions", AppServer.pick(r.fields(), "toUid,title,description,position,share").fluentPut("id", s.newId())
					.fluentPut("uid", me.getString("uid")).fluentPut("pic", r.file("attachPic")).fluentPut("cdate", AppServer.now()));
			return AppServer.reply("000", "咨询发送成功，专家会尽快回复");
		});
		// the caller's questions, each with the first answer of every doctor who answered
		s.routes.put("userV2/myQuestion", r -> {
			JSONObject me = r.me();
			List<JSONObject> toMe = talksToMe(s, me.getString("uid"));
			if (r.num("page", 1) == 1 && !toMe.isEmpty()) me.put("seen_zixun", toMe.get(0).getLongValue("id"));
			return AppServer.ok(r.page(AppServer.newest(s.where("questions", "uid", me.getString("uid")), "id"), 10).stream()
					.map(q -> {
						Map<String, JSONObject> firsts = new LinkedHashMap<String, JSONObject>();
						for (JSONObject t : talks(s, q)) {
							if (!q.getString("uid").equals(t.getString("fuid"))) firsts.putIfAbsent(t.getString("fuid"), t);
						}
						return AppServer.pick(q, "id,title,cdate,tags=position,pic").fluentPut("state", firsts.isEmpty() ? "0" : "1")
								.fluentPut("ans", firsts.values().stream().map(t -> AppServer.pick(s.find("users", "uid", t.getString("fuid")),
										"uid,verify,thumb").fluentPut("yname", s.name(t.getString("fuid"))).fluentPut("cdate", t.getString("cTime"))
										.fluentPut("content", t.getString("content"))).collect(Collectors.toList()));
					}).collect(Collectors.toList()));
		});
		// the thread of a question with one doctor: the question first, then their talks
		s.routes.put("doctorV2/getAns", r -> {
			JSONObject q = s.find("questions", "id", r.get("qid"));
			if (q == null) return AppServer.reply("001", "咨询不存在");
			String doctor = r.get("fromuid").isEmpty() ? q.getString("toUid") : r.get("fromuid");
			return AppServer.reply("000", "成功").fluentPut("data", new JSONObject().fluentPut("uid", doctor)
					.fluentPut("uname", s.name(doctor)).fluentPut("thumb", s.thumb(doctor))).fluentPut("talks", thread(s, q, doctor));
		});
		// the talks after the first answer, which getAns already gave
		s.routes.put("doctorV2/gettalks", r -> {
			JSONObject q = s.find("questions", "id", r.get("qid"));
			if (q == null) return AppServer.reply("001", "咨询不存在");
			List<JSONObject> thread = thread(s, q, r.get("uid"));
			return AppServer.ok(r.page(thread.subList(Math.min(2, thread.size()), thread.size()), 10));
		});
		// the asker talks to a doctor (touid); a doctor answers the asker
		s.routes.put("doctor/talk", r -> {
			JSONObject me = r.me();
			JSONObject q = s.find("questions", "id", r.get("qid"));
			boolean asker = q != null && me.getString("uid").equals(q.getString("uid"));
			if (q == null || !asker && !"2".equals(me.getString("utype")))
				return AppServer.reply("001", "咨询不存在").fluentPut("postState", "001");
			if (r.get("comment").isEmpty() && r.file("attachPic").isEmpty())
				return AppServer.reply("001", "请输入内容").fluentPut("postState", "001");
			s.add("talks", new JSONObject().fluentPut("id", s.newId()).fluentPut("qid", q.getString("id"))
					.fluentPut("fuid", me.getString("uid")).fluentPut("touid", asker ? r.get("touid") : q.getString("uid"))
					.fluentPut("content", r.get("comment")).fluentPut("pic", r.file("attachPic")).fluentPut("cTime", AppServer.now()));
			return AppServer.ok(new JSONObject().fluentPut("fuid", me.getString("uid"))).fluentPut("postState", "000");
		});
		s.routes.put("user/isReview", r -> AppServer.reply("000", "成功")
				.fluentPut("review", s.find("reviews", "qid", r.get("qid")) == null ? "0" : "1"));
		s.routes.put("user/review", r -> {
			if (s.find("questions", "id", r.get("qid")) == null || s.find("reviews", "qid", r.get("qid")) != null)
				return AppServer.reply("001", "已评价过该专家").fluentPut("postState", "001");
			s.add("reviews", AppServer.pick(r.fields(), "qid,uid,score,comment").fluentPut("time", AppServer.now()));
			return AppServer.reply("000", "评价成功").fluentPut("postState", "000");
		});
		// yishi: the doctor's uid or the clinic's id
		s.routes.put("customer/yuyue", r -> {
			JSONObject me = r.me();
			if (with(s, r.get("yishi")) == null) return AppServer.reply("001", "专家不存在");
			if (r.get("name").isEmpty() || !r.get("phone").matches("1\\d{10}"))
				return AppServer.reply("001", "请填写联系人和正确的手机号");
			s.add("appointments", AppServer.pick(r.fields(), "yishi,phone,name,age,yuyueDate,extraDay,remark")
					.fluentPut("id", s.newId()).fluentPut("uid", me.getString("uid")).fluentPut("state", "审核中"));
			return AppServer.reply("000", "预约成功");
		});
		s.routes.put("customer/yuyueList", r -> AppServer.ok(r.page(AppServer.newest(
				s.where("appointments", "uid", r.me().getString("uid")), "id"), 10).stream().map(a -> {
					JSONObject who = with(s, a.getString("yishi"));
					return AppServer.pick(a, "id,yuyueDate,phone,alias=name,remark,age,state")
							.fluentPut("doctorName", who == null ? "" : who.getString("name"))
							.fluentPut("position", who == null ? "" : who.getString("position"))
							.fluentPut("grade", who == null ? "" : who.getString("grade"))
							.fluentPut("thumb", who == null ? "" : who.getString("thumb"));
				}).collect(Collectors.toList())));
		s.routes.put("customer/yuyue_cancel", r -> {
			String uid = r.me().getString("uid");
			boolean gone = s.all("appointments").removeIf(a -> r.get("id").equals(a.getString("id")) && uid.equals(a.getString("uid")));
			return gone ? AppServer.ok("true") : AppServer.reply("001", "预约不存在");
		});
	}

	/** A doctor (by uid) or clinic (by id) as {name, position, grade, thumb}. */
	private static JSONObject with(AppServer s, String id) {
		JSONObject d = s.find("users", u -> "2".equals(u.getString("utype")) && id.equals(u.getString("uid")));
		if (d != null) return Catalog.doctor(s, d, "position,grade,thumb");
		JSONObject c = s.find("clinics", "id", id);
		return c == null ? null : AppServer.pick(c, "name,grade,thumb").fluentPut("position", "");
	}

	private static List<JSONObject> talks(AppServer s, JSONObject q) {
		List<JSONObject> list = s.where("talks", "qid", q.getString("id"));
		list.sort((a, b) -> Long.compare(a.getLongValue("id"), b.getLongValue("id")));
		return list;
	}

	/** The question as the first message, then the talks between its asker and the doctor. */
	private static List<JSONObject> thread(AppServer s, JSONObject q, String doctor) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		list.add(message(q.getString("uid"), q.getString("description"), q.getString("pic"), q.getString("cdate"))
				.fluentPut("title", q.getString("title")));
		for (JSONObject t : talks(s, q)) {
			if (doctor.equals(t.getString("fuid")) || doctor.equals(t.getString("touid")))
				list.add(message(t.getString("fuid"), t.getString("content"), t.getString("pic"), t.getString("cTime")));
		}
		return list;
	}

	private static JSONObject message(String from, String content, String pic, String time) {
		return new JSONObject().fluentPut("fuid", from).fluentPut("content", content).fluentPut("pic", pic)
				.fluentPut("haspic", pic.isEmpty() ? 0 : 1).fluentPut("cTime", time);
	}

	/** Talks from others on the user's questions, newest first. */
	static List<JSONObject> talksToMe(AppServer s, String uid) {
		return AppServer.newest(s.where("talks", t -> uid.equals(t.getString("touid")) && !uid.equals(t.getString("fuid"))), "id");
	}
}
