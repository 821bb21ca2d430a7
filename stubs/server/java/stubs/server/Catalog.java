// Stand-in app server, project items and tags, doctors and clinics (items/*, doctor/*, yiyuan/*):
// the item tree and a user's focus tags (top tags "items" and followed tags "follows"), doctor and
// clinic search by city, project and name.
package stubs.server;

import java.util.List;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Catalog {
	static final String DOCTOR = "user_id=uid,uid,thumbUrl=thumb,thumb,suggested,verify,grade,position,company,department,casenum";
	static final String CLINIC = "userid=id,id,name,thumb,verify,grade,address,tel,casenum";

	static void register(AppServer s) {
		s.routes.put("items/allItems", r -> {
			JSONObject me = r.user();
			JSONArray mine = new JSONArray();
			if (me != null) {
				mine.addAll(me.getJSONArray("items"));
				mine.addAll(me.getJSONArray("follows"));
			}
			return AppServer.ok(s.where("items", "pid", "0").stream().map(c -> AppServer.pick(c, "name").fluentPut("child",
					s.where("items", "pid", c.getString("id")).stream().map(t -> AppServer.pick(t, "id,name,surl,colors")
							.fluentPut("follow", mine.contains(t.getString("name")) ? "1" : "0")).collect(Collectors.toList())))
					.collect(Collectors.toList()));
		});
		s.routes.put("items/itemsAll", r -> AppServer.ok(tree(s)));
		s.routes.put("items/getItemInfo", r -> {
			JSONObject t = s.find("items", "name", r.get("name"));
			return t == null ? AppServer.reply("001", "项目不存在") : AppServer.ok(AppServer.pick(t, "id,name,des,surl,burl,colors,"
					+ "satisfaction,attention,safety,price,treatment,tlasts,recovery_time,notice,advantage,shortcomings,risk,"
					+ "recovery_process,crowd"));
		});
		s.routes.put("items/getItemChildList", r -> {
			JSONObject t = s.find("items", "name", r.get("name"));
			if (t == null) return AppServer.reply("001", "项目不存在");
			return AppServer.ok(AppServer.pick(t, "des").fluentPut("child", s.where("items", "pid", t.getString("id")).stream()
					.map(c -> AppServer.pick(c, "id,name,surl,colors")).collect(Collectors.toList())));
		});
		s.routes.put("items/getHotTags", r -> AppServer.ok(new JSONObject()
				.fluentPut("hot_tags", s.where("items", t -> t.getBooleanValue("hot")).stream()
						.map(t -> AppServer.pick(t, "id,name,surl,colors")).collect(Collectors.toList()))
				.fluentPut("default_tags", s.where("items", t -> t.getBooleanValue("def")).stream()
						.map(t -> AppServer.pick(t, "id,name,surl,colors")).collect(Collectors.toList()))));
		s.routes.put("items/getQuestionItems", r -> AppServer.ok(tree(s)).fluentPut("hot", s.where("items",
				t -> t.getBooleanValue("hot")).stream().map(t -> AppServer.pick(t, "name")).collect(Collectors.toList())));
		// the three tag searches answer a bare array of {name, company}
		s.routes.put("items/jsearch", r -> bare(s.where("items", t -> !"0".equals(t.getString("pid"))
				&& t.getString("name").contains(r.get("xm"))).stream().map(t -> AppServer.pick(t, "name,company"))));
		s.routes.put("items/addUserItem", r -> {
			JSONObject me = r.me();
			JSONArray top = known(s, r.get("tags"));
			JSONArray follows = known(s, r.get("follow"));
			follows.removeAll(top);
			me.fluentPut("items", top).fluentPut("follows", follows);
			return AppServer.ok(focus(s, me));
		});
		s.routes.put("items/updateUserItem", r -> {
			JSONObject me = r.me();
			JSONArray top = known(s, r.get("tags"));
			JSONArray follows = new JSONArray(me.getJSONArray("items"));
			follows.addAll(me.getJSONArray("follows"));
			follows.removeAll(top);
			me.fluentPut("items", top).fluentPut("follows", follows);
			return AppServer.reply("000", "保存成功").fluentPut("focus_on", String.join(",", top.toJavaList(String.class)));
		});

		s.routes.put("doctor/search", r -> AppServer.ok(r.page(s.where("users", d -> "2".equals(d.getString("utype"))
				&& (d.getString("username") + s.name(d.getString("uid"))).contains(r.get("name")) && region(r, d)
				&& project(s, r.get("newtype"), d.getJSONArray("items"))), 10).stream().map(d -> doctor(s, d, DOCTOR))
				.collect(Collectors.toList())));
		s.routes.put("doctor/uinfo", r -> {
			JSONObject d = s.find("users", u -> "2".equals(u.getString("utype")) && (r.get("uid").equals(u.getString("uid"))
					|| r.get("uid").isEmpty() && (r.get("name").equals(u.getString("username")) || r.get("name").equals(u.getString("alias")))));
			return d == null ? AppServer.reply("001", "暂无专家信息")
					: AppServer.ok(doctor(s, d, "id=uid,thumb,position,grade,verify,suggested,skilled,casenum,tconsult"));
		});
		s.routes.put("doctor/jsearch", r -> bare(s.where("users", d -> "2".equals(d.getString("utype"))
				&& s.name(d.getString("uid")).contains(r.get("ys"))).stream().map(d -> doctor(s, d, "company"))));
		s.routes.put("yiyuan/search", r -> AppServer.ok(r.page(s.where("clinics", c -> c.getString("name").contains(r.get("company"))
				&& region(r, c) && project(s, r.get("newtype"), c.getJSONArray("items"))), 10).stream()
				.map(c -> AppServer.pick(c, CLINIC)).collect(Collectors.toList())));
		s.routes.put("yiyuan/infos", r -> {
			JSONObject c = s.find("clinics", o -> r.get("id").equals(o.getString("id"))
					|| r.get("id").isEmpty() && r.get("name").equals(o.getString("name")));
			return c == null ? AppServer.reply("001", "暂无机构信息") : AppServer.ok(AppServer.pick(c, "id,alias=name,thumb,verify,grade,"
					+ "casenum,rconsult,ryuyue,projectIntroduction,ablum,descrition,shophours,tel,address,created,utags")
					.fluentPut("doctorNum", String.valueOf(s.where("users", "company", c.getString("name")).size())));
		});
		s.routes.put("yiyuan/jsearch", r -> bare(s.where("clinics", c -> c.getString("name").contains(r.get("yy"))).stream()
				.map(c -> AppServer.pick(c, "name,company=name"))));
		s.routes.put("yiyuan/getDoctorHospital", r -> AppServer.ok(r.page(s.where("users", d -> "2".equals(d.getString("utype"))
				&& r.get("company").equals(d.getString("company"))), 10).stream().map(d -> doctor(s, d, DOCTOR))
				.collect(Collectors.toList())));
	}

	/** A doctor (a user of utype 2) with the given keys and its shown name as username and name. */
	static JSONObject doctor(AppServer s, JSONObject d, String keys) {
		String name = s.name(d.getString("uid"));
		return AppServer.pick(d, keys).fluentPut("username", name).fluentPut("name", name);
	}

	// a bare JSON array reply, which the tag searches read
	private static JSONObject bare(java.util.stream.Stream<JSONObject> stream) {
		List<JSONObject> list = stream.collect(Collectors.toList());
		return new JSONObject() {
			@Override
			public String toJSONString() {
				return JSONArray.toJSONString(list);
			}
		};
	}

	/** The item tree: categories with their items (each with its own sub-items), num the diary entries of each. */
	private static List<JSONObject> tree(AppServer s) {
		return s.where("items", "pid", "0").stream().map(c -> {
			List<JSONObject> child = s.where("items", "pid", c.getString("id")).stream().map(t -> AppServer.pick(t, "id,name,surl,burl")
					.fluentPut("num", String.valueOf(s.where("nodes", "item_name", t.getString("name")).size()))
					.fluentPut("child", s.where("items", "pid", t.getString("id")).stream()
							.map(g -> AppServer.pick(g, "id,name,surl,burl")).collect(Collectors.toList())))
					.collect(Collectors.toList());
			return AppServer.pick(c, "id,name,surl,burl").fluentPut("child", child).fluentPut("num",
					String.valueOf(child.stream().mapToInt(t -> t.getIntValue("num")).sum()));
		}).collect(Collectors.toList());
	}

	/** The known tag names of a comma-joined list, in order, once each. */
	private static JSONArray known(AppServer s, String names) {
		JSONArray out = new JSONArray();
		for (String name : names.split(",")) {
			if (s.find("items", "name", name.trim()) != null && !out.contains(name.trim())) out.add(name.trim());
		}
		return out;
	}

	// province, city and district match when the request leaves them empty or "全部"
	private static boolean region(AppServer.Req r, JSONObject o) {
		for (String key : new String[] { "province", "city", "district" }) {
			String want = r.get(key);
			String has = o.getString(key) == null ? "" : o.getString(key);
			if (!want.isEmpty() && !"全部".equals(want) && !want.startsWith(has) && !has.startsWith(want)) return false;
		}
		return true;
	}

	// a project (a category, an item or a kind of an item) matches the items a doctor or clinic does
	private static boolean project(AppServer s, String name, JSONArray items) {
		if (name.isEmpty() || "全部".equals(name) || items.contains(name)) return true;
		JSONObject category = s.find("items", "name", name);
		for (JSONObject up = category; up != null; up = s.find("items", "id", up.getString("pid"))) {
			if (items.contains(up.getString("name"))) return true;
		}
		return category != null && s.where("items", "pid", category.getString("id")).stream()
				.anyMatch(t -> items.contains(t.getString("name")));
	}

	/** Tags by name as the focus lists read them: id, name, surl, colors. */
	static List<JSONObject> tags(AppServer s, JSONArray names) {
		return (names == null ? new JSONArray() : names).stream().map(n -> s.find("items", "name", String.valueOf(n)))
				.filter(t -> t != null).map(t -> AppServer.pick(t, "id,name,surl,colors")).collect(Collectors.toList());
	}

	/** A user's focus: top tags and followed tags. */
	static JSONObject focus(AppServer s, JSONObject u) {
		return new JSONObject().fluentPut("items", tags(s, u.getJSONArray("items")))
				.fluentPut("follows", tags(s, u.getJSONArray("follows")));
	}
}
