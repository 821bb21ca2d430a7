// Stand-in app server, project items and tags, doctors and clinics (items/*, doctor/*, yiyuan/*):
// the item tree and a user's focus tags (top tags "items" and followed tags "follows"), doctor and
// clinic search by city, project and name.
package stubs.server;

import java.util.List;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Catalog {
	static void register(AppServer s) {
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
