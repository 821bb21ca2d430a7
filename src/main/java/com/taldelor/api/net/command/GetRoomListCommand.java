/*
 * Builds the GetRoomList request and turns its response into a completion code. setPageNumber adds
 * a PageNumber parameter before sending. parseResponse reads the whole body, passes it through the
 * inherited encrypt step, parses it as JSON and maps the server status to a code. finish stores
 * that code on the base command's future while holding the object's lock. onError sends transport
 * failures to the same code the parse path uses for exceptions.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.net.json.JsonArrayNode;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GetRoomListCommand extends BaseCommand implements
		ResponseHandler {

	private static String commandName4 = "GetRoomList";
	private int status;

	public GetRoomListCommand() {
		super(commandName4);
		status = 0;
	}

	public final void setPageNumber(int pageNum) {
		putPageNumber(pageNum);
	}

	private void putPageNumber(int larger_equals_than_zero) {
		addParam("PageNumber", larger_equals_than_zero);
	}

	@Override
	public final boolean parseResponse(InputStream in, long totalLength) {
		// Rooms are collected here as each roomList entry is converted, and the list is passed to
		// finish only on status 200.
		ArrayList<TaldelorRoom> rooms  = new ArrayList<TaldelorRoom>();
		try {
			BufferedInputStream bufferedInputStream = new BufferedInputStream(in);

			byte[] buffer = new byte[1024];
			int readLength = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Reads until the end of the stream, so the complete body is handed to encrypt as one
			// array.
			while ((readLength = bufferedInputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, readLength);
			}
			String result = StringUtil.getString(super.encrypt(bos.toByteArray()));
			// An empty decoded body is treated like an unknown status and gets 9999.
			if (StringUtil.isEmpty(result)) {
				finish(rooms, 9999);
				return true;
			}
			
			JsonNode node = new JsonNode(result);
			status = node.getInt("status");
			if (status == 200) {
				JsonArrayNode list = node.getJsonArray("roomList");
				for (int i = 0; i < list.length(); i++) {
					JsonNode roomJson = (JsonNode) list.getJsonObject(i);
					TaldelorRoom room = new TaldelorRoom(roomJson.getLong("roomID"));
					room.setCurUerCount(roomJson.getInt("curNumber"));
					room.setRoomName(roomJson.getString("roomName"));
					room.setUserLimit(roomJson.getInt("ceilingNumber"));
					room.setIcon(roomJson.getString("headValue"));
					// Only an isTop value of exactly 1 marks the room as top; 0 or any other
					// number leaves it false.
					room.setTop(roomJson.getInt("isTop") == 1 ? true : false);
					rooms.add(room);
				}
				finish(rooms, 0);
			} else if (status == 310) {
				finish(new ArrayList<TaldelorRoom>(), 700);
			} else if (status == 300) {
				finish(new ArrayList<TaldelorRoom>(), 301);
			}else if (status == 500) {
				finish(new ArrayList<TaldelorRoom>(), 800);
			}else {
				finish(new ArrayList<TaldelorRoom>(), 9999);
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish(new ArrayList<TaldelorRoom>(), 304);
		} finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns true on every path; the outcome is carried only by the code set in finish.
		return true;
	}

	public void finish(List<TaldelorRoom> rooms, int code) {
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	@Override
	public final void onError(int code) {
		finish(new ArrayList<TaldelorRoom>(), 304);
	}
	
	
	@Override
	public final void getContext() {

	}
}
