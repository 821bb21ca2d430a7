// Stand-in app server, follows, likes and the message centre (sns/*, zan paths, items/getMyFollow,
// the diary/get*List message lists, diary/getCustomerService): a follow or like toggles a stored
// record and the counts follow it; the message lists and unread counts are read from the stored
// comments, likes and consultation talks.
package stubs.server;

import java.util.List;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.AppServer.Req;

class Social {
	static void register(AppServer s) {
		s.routes.put("sns/add", r -> follow(s, r, true));
		s.routes.put("sns/plus", r -> follow(s, r, false));
		s.routes.put("sns/getstate", r -> AppServer.reply("000", "成功")
				.fluentPut("follow", follows(s, r.me(), r.get("type"), r.get("followuser")) ? "1" : "0"));
		s.routes.put("items/getMyFollow", r -> {
			JSONObject u = r.get("uid").isEmpty() ? r.me() : s.find("users", "uid", r.get("uid"));
			if (u == null) return AppServer.reply("001", "用户不存在");
			JSONArray names = (JSONArray) u.getJSONArray("items").clone();
			names.addAll(u.getJSONArray("follows"));
			return AppServer.ok(Catalog.tags(s, names).stream().map(t -> AppServer.pick(t, "name,surl"))
					.collect(Collectors.toList()));
		});
		s.routes.put("diary/addZan", r -> zan(s, r, r.get("type"), r.get("nid"), true));
		s.routes.put("diary/cancelZan", r -> zan(s, r, r.get("type"), r.get("nid"), false));
		s.routes.put("diary/isZan", r -> AppServer.ok(new JSONObject()
				.fluentPut("isZan", s.isZan(r.user(), r.get("type"), r.get("nid")))));
		s.routes.put("topic/addzan", r -> zan(s, r, "topic", r.get("contentid"), true));
		s.routes.put("topic/unzan", r -> zan(s, r, "topic", r.get("contentid"), false));
		s.routes.put("topic/iszan", r -> AppServer.reply("000", "成功")
				.fluentPut("iszan", s.isZan(r.user(), "topic", r.get("contentid"))));
		s.routes.put("diary/getFromUserZan", r -> {
			JSONObject me = r.user();
			List<JSONObject> zans = AppServer.newest(s.where("zans", z -> "diary".equals(z.getString("type"))
					&& r.get("nid").equals(z.getString("id"))), "zid");
			return AppServer.ok(r.page(zans, 15).stream().map(z -> new JSONObject()
					.fluentPut("uid", z.getString("uid")).fluentPut("username", s.name(z.getString("uid")))
					.fluentPut("thumb", s.thumb(z.getString("uid")))
					.fluentPut("follow", follows(s, me, "8", z.getString("uid")) ? "1" : "0"))
					.collect(Collectors.toList()));
		});

		// message centre: likes of my posts (getZanMyList, "zan wo"), my likes (getMyZanList), comments on my posts and my own comments
		s.routes.put("diary/getZanMyList", r -> {
			JSONObject me = r.me();
			List<JSONObject> zans = zansToMe(s, me.getString("uid"));
			seen(r, me, "zans", zans, "zid");
			return AppServer.ok(r.page(zans, 10).stream().map(z -> feed(s, z)).collect(Collectors.toList()));
		});
		s.routes.put("diary/getMyZanList", r -> {
			String uid = r.me().getString("uid");
			List<JSONObject> zans = AppServer.newest(s.where("zans", z -> uid.equals(z.getString("uid"))
					&& about(s, z.getString("type"), z.getString("id")) != null), "zid");
			return AppServer.ok(r.page(zans, 10).stream().map(z -> feed(s, z)).collect(Collectors.toList()));
		});
		s.routes.put("diary/getTopicMyFollowCommentsList", r -> {
			JSONObject me = r.me();
			List<JSONObject> list = topicCommentsToMe(s, me.getString("uid"));
			seen(r, me, "tcomments", list, "id");
			return AppServer.ok(r.page(list, 10).stream().map(c -> topicComment(s, c, "contentid,created_at,content,pic,"
					+ "yourname=name,yourcomment=comment,yourthumb=thumb").fluentPut("myname", s.name(me.getString("uid"))))
					.collect(Collectors.toList()));
		});
		s.routes.put("diary/getTopicMySendCommnetsList", r -> {
			String uid = r.me().getString("uid");
			List<JSONObject> list = AppServer.newest(s.where("tcomments", "uid", uid), "id");
			return AppServer.ok(r.page(list, 10).stream().map(c -> topicComment(s, c, "contentid,created_at,content,pic,"
					+ "myname=name,mycomment=comment,mythumb=thumb,yourname=owner")).collect(Collectors.toList()));
		});
		s.routes.put("diary/getDiaryMyFollowCommentsList", r -> {
			JSONObject me = r.me();
			List<JSONObject> list = diaryCommentsToMe(s, me.getString("uid"));
			seen(r, me, "dcomments", list, "cid");
			return AppServer.ok(r.page(list, 10).stream().map(c -> diaryComment(s, c, "detail,created_at,content,pic,"
					+ "yourname=name,yourcomment=comment,yourthumb=thumb").fluentPut("myname", s.name(me.getString("uid"))))
					.collect(Collectors.toList()));
		});
		s.routes.put("diary/getDiaryMySendCommnetsList", r -> {
			String uid = r.me().getString("uid");
			List<JSONObject> list = AppServer.newest(s.where("dcomments", "fromuid", uid), "cid");
			return AppServer.ok(r.page(list, 10).stream().map(c -> diaryComment(s, c, "detail,created_at,content,pic,"
					+ "myname=name,mycomment=comment,mythumb=thumb,yourname=owner")).collect(Collectors.toList()));
		});
		s.routes.put("diary/getCustomerService", r -> {
			r.me();
			return AppServer.ok(s.where("users", "utype", "3").stream().map(u -> AppServer.pick(u, "uid,thumb")
					.fluentPut("username", s.name(u.getString("uid")))).collect(Collectors.toList()));
		});
	}

	static boolean follows(AppServer s, JSONObject me, String type, String target) {
		return me != null && s.find("follows", f -> me.getString("uid").equals(f.getString("uid"))
				&& type.equals(f.getString("type")) && target.equals(f.getString("target"))) != null;
	}

	// type 8 a user, 10 a doctor or clinic, 9 a project tag (kept in the user's focus lists)
	private static JSONObject follow(AppServer s, Req r, boolean on) {
		JSONObject me = r.me();
		String type = r.get("type");
		String target = r.get("followuser");
		if ("9".equals(type)) {
			JSONObject tag = s.find("items", "id", target);
			String name = !r.get("tag").isEmpty() ? r.get("tag") : tag == null ? "" : tag.getString("name");
			JSONArray items = me.getJSONArray("items");
			JSONArray follows = me.getJSONArray("follows");
			if (name.isEmpty()) return AppServer.reply("001", "标签不存在").fluentPut("updateState", "001");
			if (on && !items.contains(name) && !follows.contains(name)) follows.add(name);
			if (!on) {
				int top = items.indexOf(name);
				follows.remove(name);
				// the app shows three top tags: the first followed tag, or else a default one, takes a removed one's place
				JSONObject def = s.find("items", t -> t.getBooleanValue("def") && !items.contains(t.getString("name")));
				if (top >= 0 && !follows.isEmpty()) items.set(top, follows.remove(0));
				else if (top >= 0 && def != null) items.set(top, def.getString("name"));
				else items.remove(name);
			}
			return AppServer.ok(Catalog.focus(s, me)).fluentPut("updateState", "000");
		}
		if (target.isEmpty() || target.equals(me.getString("uid")) && "8".equals(type))
			return AppServer.reply("001", "不能关注自己").fluentPut("updateState", "001");
		if (on && !follows(s, me, type, target))
			s.add("follows", new JSONObject().fluentPut("uid", me.getString("uid")).fluentPut("type", type)
					.fluentPut("target", target));
		if (!on) s.all("follows").removeIf(f -> me.getString("uid").equals(f.getString("uid"))
				&& type.equals(f.getString("type")) && target.equals(f.getString("target")));
		return AppServer.reply("000", on ? "关注成功" : "已取消关注").fluentPut("updateState", "000");
	}

	// type: diary, diary_comments, topic_comments or topic; the reply carries the new count
	private static JSONObject zan(AppServer s, Req r, String type, String id, boolean on) {
		JSONObject me = r.me();
		if (about(s, type, id) == null) return AppServer.reply("001", "内容不存在");
		boolean has = "1".equals(s.isZan(me, type, id));
		if (on && !has)
			s.add("zans", new JSONObject().fluentPut("zid", s.newId()).fluentPut("uid", me.getString("uid"))
					.fluentPut("type", type).fluentPut("id", id).fluentPut("created_at", AppServer.now()));
		if (!on) s.all("zans").removeIf(z -> me.getString("uid").equals(z.getString("uid"))
				&& type.equals(z.getString("type")) && id.equals(z.getString("id")));
		return AppServer.ok(new JSONObject().fluentPut("zan", s.zanNum(type, id)));
	}

	/** The liked or commented thing: its owner, text, picture, and detail {nid, imgurl} for a diary. */
	static JSONObject about(AppServer s, String type, String id) {
		if ("diary".equals(type)) {
			JSONObject n = s.find("nodes", "nid", id);
			return n == null ? null : new JSONObject().fluentPut("owner", n.getString("uid"))
					.fluentPut("content", n.getString("content")).fluentPut("pic", n.getString("imgurl"))
					.fluentPut("detail", AppServer.pick(n, "nid,imgurl"));
		}
		if ("topic".equals(type)) {
			JSONObject t = s.find("topics", "weibo_id", id);
			return t == null ? null : new JSONObject().fluentPut("owner", t.getString("uid"))
					.fluentPut("content", t.getString("content"))
					.fluentPut("pic", t.getJSONArray("images").isEmpty() ? "" : t.getJSONArray("images").getString(0));
		}
		JSONObject c = "diary_comments".equals(type) ? s.find("dcomments", "cid", id) : s.find("tcomments", "id", id);
		return c == null ? null : new JSONObject().fluentPut("owner", c.getString(c.containsKey("cid") ? "fromuid" : "uid"));
	}

	private static JSONObject feed(AppServer s, JSONObject z) {
		JSONObject on = about(s, z.getString("type"), z.getString("id"));
		return new JSONObject().fluentPut("type", z.getString("type")).fluentPut("contentid", z.getString("id"))
				.fluentPut("detail", on.get("detail")).fluentPut("username", s.name(z.getString("uid")))
				.fluentPut("thumb", s.thumb(z.getString("uid"))).fluentPut("created_at", z.getString("created_at"))
				.fluentPut("content", on.getString("content")).fluentPut("pic", on.getString("pic"))
				.fluentPut("myname", s.name(on.getString("owner")));
	}

	private static JSONObject topicComment(AppServer s, JSONObject c, String keys) {
		JSONObject on = about(s, "topic", c.getString("weibo_id"));
		return AppServer.pick(on.fluentPut("contentid", c.getString("weibo_id")).fluentPut("created_at", c.getString("cTime"))
				.fluentPut("name", s.name(c.getString("uid"))).fluentPut("thumb", s.thumb(c.getString("uid")))
				.fluentPut("comment", c.getString("comment")).fluentPut("owner", s.name(on.getString("owner"))), keys);
	}

	private static JSONObject diaryComment(AppServer s, JSONObject c, String keys) {
		JSONObject on = about(s, "diary", c.getString("nid"));
		return AppServer.pick(on.fluentPut("created_at", c.getString("created_at"))
				.fluentPut("name", s.name(c.getString("fromuid"))).fluentPut("thumb", s.thumb(c.getString("fromuid")))
				.fluentPut("comment", c.getString("content")).fluentPut("owner", s.name(c.getString("touid"))), keys);
	}

	private static List<JSONObject> zansToMe(AppServer s, String uid) {
		return AppServer.newest(s.where("zans", z -> !uid.equals(z.getString("uid"))
				&& ("diary".equals(z.getString("type")) || "topic".equals(z.getString("type")))
				&& about(s, z.getString("type"), z.getString("id")) != null
				&& uid.equals(about(s, z.getString("type"), z.getString("id")).getString("owner"))), "zid");
	}

	// comments by others on my topics, or replying to my comment
	private static List<JSONObject> topicCommentsToMe(AppServer s, String uid) {
		return AppServer.newest(s.where("tcomments", c -> !uid.equals(c.getString("uid"))
				&& about(s, "topic", c.getString("weibo_id")) != null
				&& (uid.equals(about(s, "topic", c.getString("weibo_id")).getString("owner"))
						|| s.find("tcomments", o -> o.getString("id").equals(c.getString("replyTo"))
								&& uid.equals(o.getString("uid"))) != null)), "id");
	}

	private static List<JSONObject> diaryCommentsToMe(AppServer s, String uid) {
		return AppServer.newest(s.where("dcomments", c -> !uid.equals(c.getString("fromuid"))
				&& about(s, "diary", c.getString("nid")) != null && (uid.equals(c.getString("touid"))
						|| uid.equals(about(s, "diary", c.getString("nid")).getString("owner")))), "cid");
	}

	// the first page of a list marks what it holds as read
	private static void seen(Req r, JSONObject me, String kind, List<JSONObject> list, String idKey) {
		if (r.num("page", 1) == 1 && !list.isEmpty()) me.put("seen_" + kind, list.get(0).getLongValue(idKey));
	}

	/** Unread count of a kind: comments (on diaries and topics), zans, or zixun (consultation talks). */
	static int unread(AppServer s, JSONObject me, String kind) {
		String uid = me.getString("uid");
		if ("comments".equals(kind)) return unread(me, "dcomments", diaryCommentsToMe(s, uid), "cid")
				+ unread(me, "tcomments", topicCommentsToMe(s, uid), "id");
		if ("zans".equals(kind)) return unread(me, "zans", zansToMe(s, uid), "zid");
		return unread(me, "zixun", Consult.talksToMe(s, uid), "id");
	}

	private static int unread(JSONObject me, String kind, List<JSONObject> list, String idKey) {
		long mark = me.getLongValue("seen_" + kind);
		return (int) list.stream().filter(o -> o.getLongValue(idKey) > mark).count();
	}
}
