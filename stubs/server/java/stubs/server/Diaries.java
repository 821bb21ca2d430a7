// Stand-in app server, diaries (diary/*): a user's diaries (note categories, ncid) hold dated
// entries with a photo and a tagged point (nodes, nid); entries get comments, stored and listed
// back oldest first in pages of ten.
package stubs.server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONObject;

/**
 * Keeps diaries in "categories", their entries in "nodes" and entry comments in "dcomments", each
 * ordered by the ids from s.newId. photo() builds every view of an entry and recomputes its day
 * label, likes and comment count on each call, and getDiaryList groups entries by that "第N天"
 * label. dayNo() reads the first ten characters of created_at as a date and counts calendar days
 * from the diary's earliest entry: an entry made two days after the first one is 第3天. pages()
 * rounds up with a floor of one, so 0 comments give 1 page and 21 comments give 3.
 */
class Diaries {
	static final int COMMENT_PAGE = 10;

	static void register(AppServer s) {
		s.routes.put("diary/getMyNoteCategory", r -> {
			JSONObject u = r.get("uid").isEmpty() ? r.me() : s.find("users", "uid", r.get("uid"));
			if (u == null) return AppServer.reply("001", "用户不存在");
			List<JSONObject> cats = AppServer.newest(s.where("categories", "uid", u.getString("uid")), "ncid");
			return AppServer.ok(r.page(cats, 10).stream().map(c -> {
				List<JSONObject> nodes = s.where("nodes", "ncid", c.getString("ncid"));
				return AppServer.pick(c, "ncid,title,name=title").fluentPut("imgurl", cover(s, c))
						.fluentPut("diaryCount", String.valueOf(nodes.size())).fluentPut("totalCount", String.valueOf(cats.size()));
			}).collect(Collectors.toList()));
		});
		// type 1 creates a diary, type 0 updates the caller's diary ncid
		s.routes.put("diary/addNoteCategory", r -> {
			JSONObject me = r.me();
			if (r.get("title").isEmpty()) return AppServer.reply("001", "请填写标题");
			JSONObject c = "1".equals(r.get("type")) ? s.add("categories", new JSONObject()
					.fluentPut("ncid", s.newId()).fluentPut("uid", me.getString("uid")).fluentPut("created", AppServer.now()))
					: mine(s, me, r.get("ncid"));
			if (c == null) return AppServer.reply("001", "美人记不存在");
			c.fluentPut("title", r.get("title")).fluentPut("desc", r.get("desc")).fluentPut("is", r.get("is"));
			if (!r.file("noteCategoryPic").isEmpty()) c.put("imgurl", r.file("noteCategoryPic"));
			return AppServer.reply("000", "保存成功").fluentPut("return", AppServer.pick(c, "title,ncid"));
		});
		s.routes.put("diary/delMyNoteCategory", r -> {
			JSONObject c = mine(s, r.me(), r.get("ncid"));
			if (c == null) return AppServer.reply("001", "美人记不存在");
			s.all("categories").remove(c);
			s.all("nodes").removeIf(n -> c.getString("ncid").equals(n.getString("ncid")));
			return AppServer.reply("000", "删除成功");
		});
		s.routes.put("diary/getNoteCategoryDetail", r -> {
			JSONObject c = s.find("categories", "ncid", r.get("ncid"));
			if (c == null) return AppServer.reply("001", "美人记不存在");
			return AppServer.ok(AppServer.pick(c, "title,desc,is").fluentPut("imgurl", cover(s, c))
					.fluentPut("alias", s.name(c.getString("uid"))).fluentPut("thumb", s.thumb(c.getString("uid"))));
		});
		// the entries of a diary grouped by day, newest day first; the page counts days
		s.routes.put("diary/getDiaryList", r -> {
			Map<String, List<JSONObject>> days = new LinkedHashMap<String, List<JSONObject>>();
			JSONObject viewer = r.user();
			for (JSONObject n : AppServer.newest(s.where("nodes", "ncid", r.get("ncid")), "nid")) {
				days.computeIfAbsent(photo(s, n, viewer).getString("day"), d -> new ArrayList<JSONObject>())
						.add(photo(s, n, viewer));
			}
			return AppServer.ok(r.page(new ArrayList<String>(days.keySet()), 10).stream()
					.map(d -> new JSONObject().fluentPut("day", d).fluentPut("all", days.get(d)))
					.collect(Collectors.toList()));
		});
		s.routes.put("diary/getDiaryNodeList", r -> {
			List<JSONObject> nodes = AppServer.newest(s.where("nodes", n -> n.getString("item_name").contains(r.get("item_name"))
					&& n.getString("doctor").contains(r.get("doctor")) && n.getString("hospital").contains(r.get("yiyuan"))), "nid");
			return AppServer.ok(r.page(nodes, 10).stream().map(n -> photo(s, n, null)).collect(Collectors.toList()));
		});
		s.routes.put("diary/getDiaryDetail", r -> {
			JSONObject n = s.find("nodes", "nid", r.get("nid"));
			if (n == null) return AppServer.reply("001", "日记不存在");
			return AppServer.ok(List.of(photo(s, n, r.user())));
		});
		// with nid the caller's entry text is changed; else a new entry with its photo and point
		s.routes.put("diary/saveUserDiary", r -> {
			JSONObject me = r.me();
			if (!r.get("nid").isEmpty()) {
				JSONObject n = s.find("nodes", o -> r.get("nid").equals(o.getString("nid"))
						&& me.getString("uid").equals(o.getString("uid")));
				if (n == null) return AppServer.reply("001", "日记不存在");
				n.put("content", r.get("content"));
				return AppServer.reply("000", "修改成功");
			}
			if (mine(s, me, r.get("ncid")) == null) return AppServer.reply("001", "美人记不存在");
			if (r.file("diaryPic").isEmpty()) return AppServer.reply("001", "请上传照片");
			s.add("nodes", AppServer.pick(r.fields(), "ncid,content,doctor,item_name,item_price,hospital,pointX=x,pointY=y")
					.fluentPut("nid", s.newId()).fluentPut("uid", me.getString("uid")).fluentPut("other", "")
					.fluentPut("imgurl", r.file("diaryPic")).fluentPut("sImgUrl", r.file("diaryPic"))
					.fluentPut("created_at", AppServer.now()));
			return AppServer.reply("000", "上传成功");
		});
		s.routes.put("diary/getDiaryBackgroundList", r -> AppServer.ok(r.page(
				AppServer.newest(s.where("nodes", "ncid", r.get("ncid")), "nid"), 12).stream()
				.map(n -> AppServer.pick(n, "nid,imgurl")).collect(Collectors.toList())));
		s.routes.put("diary/updateDiaryBackground", r -> {
			JSONObject c = mine(s, r.me(), r.get("ncid"));
			JSONObject n = s.find("nodes", "nid", r.get("nid"));
			if (c == null || n == null || !c.getString("ncid").equals(n.getString("ncid")))
				return AppServer.reply("001", "照片不存在");
			c.put("bg", n.getString("nid"));
			return AppServer.reply("000", "设置成功");
		});
		s.routes.put("diary/getCommentList", r -> {
			JSONObject viewer = r.user();
			return AppServer.ok(r.page(comments(s, r.get("nid")), COMMENT_PAGE).stream()
					.map(c -> AppServer.pick(c, "cid,fromuid,tousername,content,created_at")
							.fluentPut("fromusername", s.name(c.getString("fromuid"))).fluentPut("thumb", s.thumb(c.getString("fromuid")))
							.fluentPut("isreply", "0".equals(c.getString("pcid")) ? "0" : "1")
							.fluentPut("isZan", s.isZan(viewer, "diary_comments", c.getString("cid")))
							.fluentPut("zanNum", s.zanNum("diary_comments", c.getString("cid"))))
					.collect(Collectors.toList()));
		});
		s.routes.put("diary/getCommentListPageSize", r -> AppServer.ok(new JSONObject()
				.fluentPut("page_size", String.valueOf(pages(comments(s, r.get("nid")).size())))));
		// pcid 0 answers the entry itself, else the comment pcid; the reply names the last page
		s.routes.put("diary/saveComment", r -> {
			JSONObject me = r.me();
			JSONObject n = s.find("nodes", "nid", r.get("nid"));
			if (n == null) return AppServer.reply("001", "日记不存在");
			if (r.get("content").isEmpty()) return AppServer.reply("001", "请填写回复内容");
			String pcid = r.get("pcid").isEmpty() ? "0" : r.get("pcid");
			String to = r.get("touid").isEmpty() ? n.getString("uid") : r.get("touid");
			s.add("dcomments", new JSONObject().fluentPut("cid", s.newId()).fluentPut("nid", n.getString("nid"))
					.fluentPut("fromuid", me.getString("uid")).fluentPut("touid", to).fluentPut("tousername", s.name(to))
					.fluentPut("pcid", pcid).fluentPut("content", r.get("content")).fluentPut("created_at", AppServer.now()));
			int total = comments(s, n.getString("nid")).size();
			return AppServer.reply("000", "回复成功").fluentPut("page", String.valueOf(pages(total)))
					.fluentPut("total_comments", String.valueOf(total));
		});
		s.routes.put("diary/getSearch", r -> {
			String p = r.get("p");
			List<JSONObject> nodes = AppServer.newest(s.where("nodes", n -> (n.getString("content") + n.getString("item_name")
					+ n.getString("doctor") + n.getString("hospital")).contains(p)), "nid");
			return AppServer.ok(r.page(nodes, 10).stream().map(n -> AppServer.pick(photo(s, n, null),
					"nid,imgurl,username,thumb,total_comments").fluentPut("cday", String.valueOf(dayNo(s, n))))
					.collect(Collectors.toList()));
		});
	}

	private static JSONObject mine(AppServer s, JSONObject me, String ncid) {
		return s.find("categories", c -> ncid.equals(c.getString("ncid")) && me.getString("uid").equals(c.getString("uid")));
	}

	static List<JSONObject> comments(AppServer s, String nid) {
		List<JSONObject> list = s.where("dcomments", "nid", nid);
		list.sort((a, b) -> Long.compare(a.getLongValue("cid"), b.getLongValue("cid")));
		return list;
	}

	static int pages(int count) {
		return Math.max(1, (count + COMMENT_PAGE - 1) / COMMENT_PAGE);
	}

	/** The cover of a diary: the entry picked as background, its own picture, or its newest photo. */
	static String cover(AppServer s, JSONObject c) {
		JSONObject bg = c.getString("bg") == null ? null : s.find("nodes", "nid", c.getString("bg"));
		if (bg != null) return bg.getString("imgurl");
		if (c.getString("imgurl") != null && !c.getString("imgurl").isEmpty()) return c.getString("imgurl");
		List<JSONObject> nodes = AppServer.newest(s.where("nodes", "ncid", c.getString("ncid")), "nid");
		return nodes.isEmpty() ? "" : nodes.get(0).getString("imgurl");
	}

	/** Day number of an entry, counted from the first entry of its diary (which is day 1). */
	static long dayNo(AppServer s, JSONObject n) {
		String first = s.where("nodes", "ncid", n.getString("ncid")).stream().map(o -> o.getString("created_at"))
				.min(String::compareTo).orElse(n.getString("created_at"));
		return ChronoUnit.DAYS.between(LocalDate.parse(first.substring(0, 10)),
				LocalDate.parse(n.getString("created_at").substring(0, 10))) + 1;
	}

	/** An entry as the photo, detail, list and home models read it, with likes and comment count. */
	static JSONObject photo(AppServer s, JSONObject n, JSONObject viewer) {
		String uid = n.getString("uid");
		return AppServer.pick(n, "nid,uid,ncid,content,imgurl,sImgUrl,pointX,pointY,doctor,item_name,item_price,hospital,other,created_at")
				.fluentPut("username", s.name(uid)).fluentPut("alias", s.name(uid)).fluentPut("thumb", s.thumb(uid))
				.fluentPut("day", "第" + dayNo(s, n) + "天")
				.fluentPut("isZan", s.isZan(viewer, "diary", n.getString("nid")))
				.fluentPut("zanNum", s.zanNum("diary", n.getString("nid")))
				.fluentPut("total_comments", String.valueOf(comments(s, n.getString("nid")).size()));
	}
}
