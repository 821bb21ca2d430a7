// Stand-in app server, topics and their comments (topic/*, comments/*) and the home and info paths
// (index/*, info/*): topic lists by tag, order and search; comments stored with their floor and the
// comment they answer, listed back oldest first in pages of ten; banners, faces, version, feedback.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Topics {
	static final int COMMENT_PAGE = 10;

	static void register(AppServer s) {
		// topics tagged type, older than lastid, newest first
		s.routes.put("topic/topicList", r -> {
			long last = r.get("lastid").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.get("lastid"));
			List<JSONObject> list = AppServer.newest(s.where("topics", t -> t.getLongValue("weibo_id") < last
					&& (r.get("type").isEmpty() || t.getJSONArray("tags").contains(r.get("type")))), "weibo_id");
			return AppServer.ok(list.subList(0, Math.min(10, list.size())).stream().map(t -> view(s, t))
					.collect(Collectors.toList()));
		});
		// order 3: groups of three, a wide block and a grid of the other two; else plain posts
		s.routes.put("topic/topicListWithOrder", r -> {
			List<JSONObject> page = r.page(AppServer.newest(new ArrayList<JSONObject>(s.all("topics")), "weibo_id"), 6);
			if (!"3".equals(r.get("order")))
				return AppServer.ok(page.stream().map(t -> view(s, t)).collect(Collectors.toList()));
			JSONArray groups = new JSONArray();
			for (int i = 0; i < page.size(); i += 3) {
				List<JSONObject> blocks = page.subList(i, Math.min(i + 3, page.size())).stream().map(t -> AppServer.pick(
						view(s, t), "weibo_id,content,newtime=ctime").fluentPut("pic", first(t)).fluentPut("type_pic", "1"))
						.collect(Collectors.toList());
				JSONArray group = new JSONArray();
				group.add(blocks.get(0));
				if (blocks.size() > 1) group.add(new JSONObject().fluentPut("type_pic", "3")
						.fluentPut("split", blocks.subList(1, blocks.size())));
				groups.add(group);
			}
			return AppServer.ok(groups);
		});
		s.routes.put("topic/view", r -> {
			JSONObject t = s.find("topics", "weibo_id", r.get("weibo_id"));
			if (t == null) return AppServer.reply("001", "帖子不存在");
			JSONObject data = view(s, t).fluentPut("isZan", s.isZan(r.user(), "topic", t.getString("weibo_id")))
					.fluentPut("zanNum", s.zanNum("topic", t.getString("weibo_id")));
			data.put("doctor", t.getJSONArray("doctors").stream().map(d -> {
				JSONObject reply = (JSONObject) d;
				JSONObject doc = s.find("users", "uid", reply.getString("uid"));
				return AppServer.pick(doc, "uid,company,thumb,verify,grade").fluentPut("uname", s.name(doc.getString("uid")))
						.fluentPut("content", reply.getString("content")).fluentPut("cdate", reply.getString("cdate"));
			}).collect(Collectors.toList()));
			return AppServer.ok(data).fluentPut("extras", new JSONArray()).fluentPut("tehui", t.getJSONArray("tehui")
					.stream().map(id -> new JSONObject().fluentPut("id", id)).collect(Collectors.toList()));
		});
		s.routes.put("topic/topicSearch", r -> AppServer.ok(r.page(AppServer.newest(s.where("topics",
				t -> (t.getString("title") + t.getString("content") + t.getJSONArray("tags")).contains(r.get("kw"))),
				"weibo_id"), 10).stream().map(t -> view(s, t)).collect(Collectors.toList())));
		// totalCount: how many posts the user has in all (a page shows only some)
		s.routes.put("topic/getMyTopicList", r -> {
			List<JSONObject> all = AppServer.newest(s.where("topics", "uid", r.get("uid")), "weibo_id");
			return AppServer.ok(r.page(all, 10).stream().map(t -> view(s, t).fluentPut("totalCount", String.valueOf(all.size())))
					.collect(Collectors.toList()));
		});
		// a new topic under one tag: photos attachPic0.. with their captions content0.., some text among them
		s.routes.put("topic/add", r -> {
			JSONObject me = r.me();
			JSONArray images = new JSONArray();
			JSONArray captions = new JSONArray();
			for (int i = 0; i < r.num("count", 0); i++) {
				if (r.file("attachPic" + i).isEmpty()) continue;
				images.add(r.file("attachPic" + i));
				captions.add(r.get("content" + i));
			}
			if (images.isEmpty()) return AppServer.reply("001", "请添加图片");
			String text = String.join("\n", captions.toJavaList(String.class)).trim();
			if (text.isEmpty()) return AppServer.reply("001", "请填写内容");
			s.add("topics", new JSONObject().fluentPut("weibo_id", s.newId()).fluentPut("uid", me.getString("uid"))
					.fluentPut("title", text.split("\n")[0]).fluentPut("content", text).fluentPut("images", images)
					.fluentPut("captions", captions).fluentPut("tags", r.get("tags").isEmpty() ? new JSONArray() : List.of(r.get("tags")))
					.fluentPut("ctime", AppServer.now()).fluentPut("ishot", "0").fluentPut("url", "")
					.fluentPut("doctors", new JSONArray()).fluentPut("tehui", new JSONArray()));
			return AppServer.reply("000", "发布成功");
		});
		s.routes.put("topic/del", r -> {
			String uid = r.me().getString("uid");
			boolean gone = s.all("topics").removeIf(t -> r.get("weibo_id").equals(t.getString("weibo_id"))
					&& uid.equals(t.getString("uid")));
			if (gone) s.all("tcomments").removeIf(c -> r.get("weibo_id").equals(c.getString("weibo_id")));
			return gone ? AppServer.reply("000", "删除成功").fluentPut("delState", "000")
					: AppServer.reply("001", "帖子不存在").fluentPut("delState", "001");
		});
		s.routes.put("comments/Gcomments", r -> {
			List<JSONObject> all = comments(s, r.get("contentid"));
			JSONObject viewer = r.user();
			return AppServer.ok(r.page(all, COMMENT_PAGE).stream().map(c -> {
				JSONObject item = comment(s, c, all, viewer);
				JSONObject to = s.find("tcomments", "id", c.getString("replyTo"));
				if (to != null) item.fluentPut("is_reply", "1").fluentPut("replay", comment(s, to, all, viewer));
				return item;
			}).collect(Collectors.toList()));
		});
		s.routes.put("comments/getPageCount", r -> AppServer.ok(new JSONObject()
				.fluentPut("pageCount", String.valueOf(Diaries.pages(comments(s, r.get("contentid")).size())))));
		// commentTo: the id of the comment answered, "0" for the topic; the reply names the last page
		s.routes.put("comments/sendcomment", r -> {
			JSONObject me = r.me();
			JSONObject t = s.find("topics", "weibo_id", r.get("contentid"));
			if (t == null) return AppServer.reply("001", "帖子不存在");
			if (r.get("comment").isEmpty() && r.file("attachPic").isEmpty()) return AppServer.reply("001", "请填写回复内容");
			JSONObject c = s.add("tcomments", new JSONObject().fluentPut("id", s.newId()).fluentPut("weibo_id", t.getString("weibo_id"))
					.fluentPut("uid", me.getString("uid")).fluentPut("comment", r.get("comment")).fluentPut("cTime", AppServer.now())
					.fluentPut("replyTo", s.find("tcomments", "id", r.get("commentTo")) == null ? "0" : r.get("commentTo")));
			if (!r.file("attachPic").isEmpty()) c.put("picture", r.file("attachPic"));
			return AppServer.reply("000", "回复成功").fluentPut("page",
					String.valueOf(Diaries.pages(comments(s, t.getString("weibo_id")).size())));
		});

		// home and info
		s.routes.put("index/getHomeBody", r -> {
			JSONObject viewer = r.user();
			return AppServer.ok(new JSONObject()
					.fluentPut("piazza", s.where("topics", "ishot", "1").stream().map(t -> AppServer.pick(view(s, t),
							"weibo_id,content,tagss").fluentPut("url", first(t))).collect(Collectors.toList()))
					.fluentPut("reality", AppServer.newest(new ArrayList<JSONObject>(s.all("nodes")), "nid").stream().limit(10)
							.map(n -> post(s, n, viewer)).collect(Collectors.toList())));
		});
		s.routes.put("index/getBanner", r -> AppServer.ok(banners(s, r.get("tags"))));
		s.routes.put("index/info", r -> {
			JSONObject b = s.find("banners", "id", r.get("id"));
			return b == null ? AppServer.reply("001", "内容不存在") : AppServer.ok(AppServer.pick(b, "title,content,url"));
		});
		s.routes.put("info/faces", r -> AppServer.ok(s.all("faces")).fluentPut("version", s.store.getString("facesVersion")));
		s.routes.put("info/leave", r -> {
			if (r.get("content").isEmpty()) return AppServer.reply("001", "请填写反馈内容");
			s.add("feedback", AppServer.pick(r.fields(), "title,content,name").fluentPut("time", AppServer.now()));
			return AppServer.reply("000", "感谢您的反馈");
		});
		s.routes.put("info/softInfoXmlForZenviNor", r -> AppServer.ok(s.store.getJSONObject("version")));
	}

	static List<JSONObject> banners(AppServer s, String tag) {
		return s.where("banners", b -> b.getJSONArray("tags").contains(tag)).stream()
				.map(b -> AppServer.pick(b, "id,title,picture,spcid,tehuiid")).collect(Collectors.toList());
	}

	private static String first(JSONObject t) {
		return t.getJSONArray("images").isEmpty() ? "" : t.getJSONArray("images").getString(0);
	}

	private static List<JSONObject> comments(AppServer s, String weiboId) {
		List<JSONObject> list = s.where("tcomments", "weibo_id", weiboId);
		list.sort((a, b) -> Long.compare(a.getLongValue("id"), b.getLongValue("id")));
		return list;
	}

	private static JSONObject comment(AppServer s, JSONObject c, List<JSONObject> all, JSONObject viewer) {
		JSONObject item = AppServer.pick(c, "id,comment,cTime").fluentPut("uname", s.name(c.getString("uid")))
				.fluentPut("thumb", s.thumb(c.getString("uid"))).fluentPut("floor", String.valueOf(all.indexOf(c) + 1))
				.fluentPut("is_reply", "0").fluentPut("is_delete", "0").fluentPut("picture", c.getString("picture"))
				.fluentPut("isZan", s.isZan(viewer, "topic_comments", c.getString("id")))
				.fluentPut("zanNum", s.zanNum("topic_comments", c.getString("id")));
		return item;
	}

	/** A topic as the list, search and detail models read it. */
	static JSONObject view(AppServer s, JSONObject t) {
		String uid = t.getString("uid");
		int comments = s.where("tcomments", "weibo_id", t.getString("weibo_id")).size();
		JSONArray images = t.getJSONArray("images");
		JSONArray captions = t.getJSONArray("captions");
		// a post without a link image answers no url (the detail screen shows a given url as its image)
		return AppServer.pick(t, "weibo_id,uid,title,content,ctime,ishot").fluentPut("thumb", s.thumb(uid))
				.fluentPut("url", "".equals(t.getString("url")) ? null : t.getString("url"))
				.fluentPut("uname", s.name(uid)).fluentPut("showname", s.name(uid))
				.fluentPut("comments", String.valueOf(comments)).fluentPut("totalCount", String.valueOf(comments))
				.fluentPut("images", IntStream.range(0, images.size()).mapToObj(i -> new JSONObject().fluentPut("savepath", images.get(i))
						.fluentPut("info", captions == null ? "" : captions.getString(i))).collect(Collectors.toList()))
				.fluentPut("tagss", t.getJSONArray("tags").stream().map(tag -> new JSONObject().fluentPut("tag", tag)
						.fluentPut("other", "")).collect(Collectors.toList()));
	}

	/** A diary entry as a home feed post, with its point and whether the viewer follows its author. */
	static JSONObject post(AppServer s, JSONObject n, JSONObject viewer) {
		JSONObject p = Diaries.photo(s, n, viewer);
		return p.fluentPut("ad", false).fluentPut("follow", Social.follows(s, viewer, "8", n.getString("uid")) ? "1" : "0")
				.fluentPut("point", AppServer.pick(n, "points_x=pointX,points_y=pointY,items=item_name,price=item_price,doctor,yiyuan=hospital"));
	}
}
