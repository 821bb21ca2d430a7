/*
 * Searches groups by name, sending the keyword and a scaled page number, and turns the reply into
 * a result code on the command future. parseResponse reads the body, runs it through the inherited
 * encrypt, parses it with JsonNode and, on status 200, builds a TaldelorGroup for each entry in
 * groupList from its groupID. Transport errors reach the same future through onError.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.net.json.JsonArrayNode;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SearchGroupCommand extends BaseCommand implements ResponseHandler {
	private static String commandName12 = "SearchGroup";
	private int status = 0;

	public SearchGroupCommand() {
		super(commandName12);
	}

	public final void searchGroup(String keyword, int page) {
		addParam("GroupName", keyword);
		// The page is shifted left four bits, that is multiplied by 16: page 3 sends 48.
		addParam("PageNumber", page << 4);
	}

	@Override
	public final void getContext() {

	}

	@Override
	public final boolean parseResponse(InputStream stream, long length) {
		try {
			BufferedInputStream bin = new BufferedInputStream(stream);
			byte[] buf = new byte[1024];
			ByteArrayOutputStream bytebuf = new ByteArrayOutputStream();
			for (int len = 0; (len = bin.read(buf)) != -1;) {
				bytebuf.write(buf, 0, len);
			}
			String str = StringUtil.getString(encrypt(bytebuf.toByteArray()));
			if (StringUtil.isEmpty(str)) {
				postResult(null, 9999);
				return true;
			}
			JsonNode json = new JsonNode(str);
			status = json.getInt("status");
			if (status == 200) {
				// Stays null when groupList is absent or has no entries, so both cases post code 0
				// the same way.
				List<TaldelorGroup> result = null;
				JsonArrayNode jsonArray = json.getJsonArray("groupList");
				if (jsonArray != null) {
					int size = jsonArray.length();
					if (size > 0) {
						result = new ArrayList<TaldelorGroup>();
						for (int i = 0; i < size; i++) {
							JsonNode temdJson = jsonArray.getJsonObject(i);
							long id = temdJson.getLong("groupID");
							temdJson.getInt("ver");
							// Each group is created from its groupID in decimal string form, so
							// 1024 becomes "1024".
							TaldelorGroup temp = new TaldelorGroup(String.valueOf(id));
							result.add(temp);
						}
					}
				}
				postResult(result, 0);
			} else if (status == 310) {
				postResult(null, 700);
			} else if (status == 300) {
				postResult(null, 301);
			} else if (status == 500) {
				// Besides the mappings shared with the other commands, 402 maps to 421, 403 to
				// 420, 400 to 306 and 404 to 501.
				postResult(null, 800);
			} else if (status == 402) {
				postResult(null, 421);
			} else if (status == 403) {
				postResult(null, 420);
			} else if (status == 400) {
				postResult(null, 306);
			} else if (status == 404) {
				postResult(null, 501);
			} else {
				postResult(null, 9999);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while reading or parsing, including a missing status or groupID, posts
			// 304.
			postResult(null, 304);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public void postResult(List<TaldelorGroup> groups, int code) {
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	@Override
	public final void onError(int code) {

		// Every transport error maps to 304 whatever its code, whereas the other commands send
		// zero or negative codes to 9999.
		postResult(null, 304);
	}
}
