// Stand-in app server, consultations and bookings (customerV2/ask, userV2/myQuestion, doctorV2/*,
// doctor/talk, user/isReview, user/review, customer/yuyue*): a question and the talks between its
// asker and the doctors who answer it; bookings with a doctor, listed and cancelled.
package stubs.server;

import java.util.List;

import com.alibaba.fastjson.JSONObject;

class Consult {
	static void register(AppServer s) {
	}

	/** Talks from others on the user's questions, newest first. */
	static List<JSONObject> talksToMe(AppServer s, String uid) {
		return AppServer.newest(s.where("talks", t -> uid.equals(t.getString("touid")) && !uid.equals(t.getString("fuid"))), "id");
	}
}
