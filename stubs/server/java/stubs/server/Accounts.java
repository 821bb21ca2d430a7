// Stand-in app server, accounts and profile (user/*, tehui/setPhone, the profile counts): sign-in
// against the stored password, third-party registration, SMS codes with the 2-minute resend rule,
// password reset and change, profile update and the unread counts.
package stubs.server;

import java.util.Random;
import java.util.UUID;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.AppServer.Req;

class Accounts {
	private static final long RESEND_MS = 2 * 60 * 1000;
	private static final long CODE_MS = 30 * 60 * 1000;

	static void register(AppServer s) {
		AppServer.Route signin = r -> {
			JSONObject u = s.find("users", "username", r.get("username"));
			if (u == null) u = s.find("users", "phone", r.get("username"));
			if (u == null || r.get("password").isEmpty() || !r.get("password").equals(u.getString("password")))
				return AppServer.reply("001", "用户名或密码错误").fluentPut("ustate", "001");
			return login(s, u);
		};
		s.routes.put("user/signin", signin);
		s.routes.put("user/authlogin", signin);
		s.routes.put("user/reg", r -> {
			// third-party accounts are found by their token; a plain one needs an unused phone
			JSONObject u = r.get("token").isEmpty() ? null
					: s.find("users", u1 -> r.get("token").equals(u1.getString("token"))
							&& r.get("tokentype").equals(u1.getString("tokentype")));
			if (u == null) {
				if (!r.get("phone").isEmpty() && s.find("users", "phone", r.get("phone")) != null)
					return AppServer.reply("066", "手机号已注册");
				if (!r.get("phone").isEmpty() && !codeOk(s, r)) return AppServer.reply("001", "验证码错误");
				// a WeChat sign-in hands over only its code; the account is named after it
				if (r.get("username").isEmpty() && !r.get("token").isEmpty())
					r.p.put("username", r.get("tokentype") + "_" + r.get("token"));
				if (r.get("username").isEmpty()) return AppServer.reply("001", "请填写用户名");
				u = s.add("users", new JSONObject().fluentPut("uid", s.newId()).fluentPut("utype", "1")
						.fluentPut("username", r.get("username")).fluentPut("alias", r.get("username"))
						.fluentPut("password", r.get("password")).fluentPut("phone", r.get("phone"))
						.fluentPut("sex", r.get("sex")).fluentPut("city", r.get("city")).fluentPut("thumb", r.get("thumb"))
						.fluentPut("tokentype", r.get("tokentype")).fluentPut("token", r.get("token"))
						.fluentPut("jifen", "0").fluentPut("items", new JSONArray()).fluentPut("follows", new JSONArray()));
			}
			return login(s, u);
		});
		s.routes.put("user/getinfo", r -> {
			JSONObject u = r.me();
			// the "beauty days": the days on which the user wrote a diary entry
			long days = s.where("nodes", "uid", u.getString("uid")).stream()
					.map(n -> n.getString("created_at").substring(0, 10)).distinct().count();
			return login(s, u, r.get("sessionid")).fluentPutAll(AppServer.pick(u, "alias,sex,city,jifen"))
					.fluentPut("totalCountDay", String.valueOf(days));
		});
		s.routes.put("user/logout", r -> {
			r.me();
			s.sessions.remove(r.get("sessionid"));
			return AppServer.reply("000", "已退出").fluentPut("sessionClear", "1");
		});
		s.routes.put("user/sendsms", r -> {
			String phone = r.get("phone");
			JSONObject owner = s.find("users", "phone", phone);
			JSONObject me = r.user();
			if (!phone.matches("1\\d{10}")) return AppServer.reply("001", "请填写正确的手机号");
			if ("1".equals(r.get("type")) && owner == null) return AppServer.reply("067", "此手机号不存在");
			if (!"1".equals(r.get("type")) && owner != null && owner != me) return AppServer.reply("066", "手机号已注册");
			JSONObject sent = s.find("sms", "phone", phone);
			long now = System.currentTimeMillis();
			if (sent != null && now - sent.getLongValue("time") < RESEND_MS)
				return AppServer.reply("022", "发送短信需间隔2分钟");
			if (sent == null) sent = s.add("sms", new JSONObject().fluentPut("phone", phone));
			String code = String.format("%06d", new Random().nextInt(1000000));
			sent.fluentPut("code", code).fluentPut("time", now);
			return AppServer.reply("000", "短信码已发送").fluentPut("vcode", code);
		});
		s.routes.put("user/resetPassword", r -> {
			JSONObject u = s.find("users", "phone", r.get("phone"));
			if (u == null) return AppServer.reply("067", "此手机号不存在").fluentPut("ustate", "067");
			if (!codeOk(s, r)) return AppServer.reply("001", "验证码错误").fluentPut("ustate", "001");
			if (r.get("newpass").length() < 6) return AppServer.reply("001", "密码至少6位").fluentPut("ustate", "001");
			u.put("password", r.get("newpass"));
			return AppServer.pick(login(s, u), "state,ustate,notice,username,uid,thumb,sessionid");
		});
		s.routes.put("user/changePassword", r -> {
			JSONObject u = r.me();
			String notice = !r.get("old_password").equals(u.getString("password")) ? "原密码错误"
					: r.get("new_password").length() < 6 ? "新密码至少6位"
					: !r.get("new_password").equals(r.get("confirm_new_password")) ? "两次输入的密码不一致" : null;
			if (notice != null) return AppServer.reply("001", notice).fluentPut("updatestate", "001");
			u.put("password", r.get("new_password"));
			return AppServer.reply("000", "修改成功").fluentPut("updatestate", "000");
		});
		s.routes.put("user/updateuinfo", r -> {
			JSONObject u = r.me();
			if (r.get("alias").isEmpty()) return AppServer.reply("001", "昵称不能为空");
			u.fluentPut("alias", r.get("alias")).fluentPut("city", r.get("city")).fluentPut("sex", r.get("sex"));
			if (!r.file("attachPic").isEmpty()) u.put("thumb", r.file("attachPic"));
			return AppServer.reply("000", "修改成功");
		});
		// "never remind again": type 0 the phone binding, type 1 the consultation prompt
		s.routes.put("user/banned", r -> {
			r.me().put("banned" + r.get("type"), "1");
			return AppServer.reply("000", "设置成功");
		});
		s.routes.put("user/getSettingInfo", r -> {
			JSONObject u = r.me();
			int comments = Social.unread(s, u, "comments");
			int zans = Social.unread(s, u, "zans");
			int zixun = Social.unread(s, u, "zixun");
			return AppServer.ok(new JSONObject().fluentPut("messageNotReadCount", comments + zans + zixun)
					.fluentPut("zixunNotReadCount", zixun).fluentPut("commnetTotal", comments)
					.fluentPut("zanNotReadTotal", zans).fluentPut("jifen", u.getString("jifen")));
		});
		s.routes.put("tehui/setPhone", r -> {
			JSONObject u = r.me();
			JSONObject owner = s.find("users", "phone", r.get("phone"));
			if (owner != null && owner != u) return AppServer.reply("066", "手机号已注册");
			if (!codeOk(s, r)) return AppServer.reply("001", "验证码错误");
			u.put("phone", r.get("phone"));
			return AppServer.reply("000", "绑定成功");
		});
		s.routes.put("diary/getMyNoteCategoryUserInfo", r -> {
			JSONObject u = r.get("uid").isEmpty() ? r.me() : s.find("users", "uid", r.get("uid"));
			if (u == null) return AppServer.reply("001", "用户不存在");
			String uid = u.getString("uid");
			return AppServer.ok(new JSONObject().fluentPut("username", s.name(uid)).fluentPut("thumb", u.getString("thumb"))
					.fluentPut("followerCount", s.where("follows", f -> uid.equals(f.getString("uid")) && "8".equals(f.getString("type"))).size())
					.fluentPut("funCount", s.where("follows", f -> uid.equals(f.getString("target")) && "8".equals(f.getString("type"))).size()));
		});
	}

	private static boolean codeOk(AppServer s, Req r) {
		JSONObject sent = s.find("sms", "phone", r.get("phone"));
		return sent != null && sent.getString("code").equals(r.get("code"))
				&& System.currentTimeMillis() - sent.getLongValue("time") < CODE_MS;
	}

	/** Issues a session and answers the flat login reply (LoginSession keys, focus tags). */
	static JSONObject login(AppServer s, JSONObject u) {
		String session = UUID.randomUUID().toString().replace("-", "");
		s.sessions.put(session, u.getString("uid"));
		return login(s, u, session);
	}

	static JSONObject login(AppServer s, JSONObject u, String session) {
		String phone = u.getString("phone") == null ? "" : u.getString("phone");
		return AppServer.reply("000", "登录成功").fluentPut("ustate", "000").fluentPut("sessionid", session)
				.fluentPut("uid", u.getString("uid")).fluentPut("username", u.getString("username"))
				.fluentPut("thumb", u.getString("thumb")).fluentPut("phone", phone)
				.fluentPut("zixun", "1".equals(u.getString("banned1")) || !"1".equals(u.getString("utype")) ? "" : "有什么变美的问题？超级专家为您免费解答")
				.fluentPut("phonetime", phone.isEmpty() && !"1".equals(u.getString("banned0")) ? "1" : "0")
				.fluentPut("items", Catalog.tags(s, u.getJSONArray("items")))
				.fluentPut("follows", Catalog.tags(s, u.getJSONArray("follows")));
	}
}
