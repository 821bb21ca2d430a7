/*
 * Implements the client side of a chat API over two channels. Room entry, room and direct messages
 * and live room voice go as packets through a ChatSession. Lookups, groups, reports, history and
 * downloads go as commands on an HTTP queue, and each returns a TaldelorRequestFuture. Most
 * commands are subclassed inline so that their result is posted to the UI handler and passed to
 * the matching listener list, but only while the future is not cancelled. Voice talk is a state
 * machine spread across startTalkTo, onRoomEvent, the VoiceRecorder callbacks and finishTalk.
 * Per-talk data lives in the recorder's extra slots and in the talking and roomTalk flags.
 */
package com.taldelor.api.client;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorCSListener;
import com.taldelor.api.TaldelorChatListener;
import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.TaldelorLoginListener;
import com.taldelor.api.TaldelorProgressListener;
import com.taldelor.api.TaldelorRoomListener;
import com.taldelor.api.TaldelorStreamPlayListener;
import com.taldelor.api.TaldelorUserListener;
import com.taldelor.api.absl.AbsBundle;
import com.taldelor.api.absl.AbsContext;
import com.taldelor.api.absl.AbsHandler;
import com.taldelor.api.absl.AbsHttpQueue;
import com.taldelor.api.bean.CustomerService;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorImageMessage;
import com.taldelor.api.bean.TaldelorMessage;
import com.taldelor.api.bean.TaldelorRichTextMessage;
import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.bean.TaldelorTargetType;
import com.taldelor.api.bean.TaldelorTargetable;
import com.taldelor.api.bean.TaldelorTextMessage;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.bean.TaldelorVoiceMessage;
import com.taldelor.api.media.AudioPlayer;
import com.taldelor.api.media.PlaybackListener;
import com.taldelor.api.media.RecordListener;
import com.taldelor.api.media.VoicePlayer;
import com.taldelor.api.media.VoiceRecorder;
import com.taldelor.api.media.WhineMode;
import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.net.ProtocolCommand;
import com.taldelor.api.net.SessionBase;
import com.taldelor.api.net.command.ChangeGroupOwnerCommand;
import com.taldelor.api.net.command.CreateGroupCommand;
import com.taldelor.api.net.command.DismissGroupCommand;
import com.taldelor.api.net.command.DownloadCommand;
import com.taldelor.api.net.command.EnterGroupCommand;
import com.taldelor.api.net.command.GetChatMsgHistoryCommand;
import com.taldelor.api.net.command.GetGroupDetailCommand;
import com.taldelor.api.net.command.GetGroupListCommand;
import com.taldelor.api.net.command.GetGroupUserListCommand;
import com.taldelor.api.net.command.GetOfflineMsgCommand;
import com.taldelor.api.net.command.GetRoomListCommand;
import com.taldelor.api.net.command.GetUserCommand;
import com.taldelor.api.net.command.KeywordCommand;
import com.taldelor.api.net.command.KickOutCommand;
import com.taldelor.api.net.command.LeaveGroupCommand;
import com.taldelor.api.net.command.ModifyGroupCommand;
import com.taldelor.api.net.command.ModifyUserCommand;
import com.taldelor.api.net.command.ReportCommand;
import com.taldelor.api.net.command.RequestCsCommand;
import com.taldelor.api.net.command.SearchGroupCommand;
import com.taldelor.api.net.types.MessageType;
import com.taldelor.api.net.model.NotifyMessage;
import com.taldelor.api.net.types.NotifyType;
import com.taldelor.api.net.packet.EnterRoomRequest;
import com.taldelor.api.net.packet.GroupRequestPacket;
import com.taldelor.api.net.packet.LeaveRoomRequest;
import com.taldelor.api.net.packet.RoomHistoryPacket;
import com.taldelor.api.net.packet.RoomQueryPacket;
import com.taldelor.api.net.packet.RoomSendMsgRequest;
import com.taldelor.api.net.packet.RoomVoiceBeginRequest;
import com.taldelor.api.net.packet.RoomVoiceEndRequest;
import com.taldelor.api.net.packet.ShortMsgRequest;
import com.taldelor.api.utils.Log;
import com.taldelor.api.utils.StringUtil;
import com.taldelor.api.utils.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class listens to its own events. The constructor adds it to the room, login and
 * chat-callback lists, and removeAllGroupListener adds it to the group list. That is how login
 * triggers registration and mic replies start recording. Most of the group and room listener
 * methods below are empty and only satisfy those interfaces.
 */
public final class ApiClient implements TaldelorAPI,
		TaldelorGroupListener,
		TaldelorLoginListener,
		TaldelorRoomListener,
		ChatCallback,
		PlaybackListener,
		RecordListener {
	/**
	 * Receives the progress of the stream started by startPlayStream. onPlayStart, onPlaying and
	 * onPlayStop forward to it only while it is non-null. It is replaced on each startPlayStream
	 * call.
	 */
	private TaldelorStreamPlayListener streamListener;

	/**
	 * Stops a second checkRegistration run from starting while one is in progress. It is tested
	 * and set while holding the lock on this client.
	 */
	boolean checkingConfig = false;

	/**
	 * Carries every HTTP command. Both post and postInqueue return the future that the public
	 * methods hand back to callers.
	 */
	private AbsHttpQueue httpQueue;
	/**
	 * Settings read by key. The constructor reads "taldelor.app.streamType" and registerMachine
	 * reads "taldelor.app.registry". The bundle is also passed to the history and offline-message
	 * commands.
	 */
	private AbsBundle bundle;
	// for talk
	private Hashtable<Long, RoomEntry> enteredRooms = new Hashtable<Long, RoomEntry>();

	/**
	 * Bytes sent during the current room talk. Each chunk counts as its payload plus 13 header
	 * bytes. It is reset by startTalkTo and again by onRecordStart in room mode, and it is only
	 * written to the log.
	 */
	private long trafficBytes = 0;

	/**
	 * True from a successful startTalkTo until finishTalk, onRecordStop or a refused mic request
	 * in onRoomEvent clears it. startTalkTo returns false while it is set.
	 */
	private boolean talking = false;
	/**
	 * Copy of the isWhine argument of the last startTalkTo. It chooses between streaming chunks to
	 * a room (true) and buffering a voice message for one target (false).
	 */
	private boolean roomTalk = false;

	/**
	 * Each listener list is guarded by its own monitor in add, remove and clear. The lists are
	 * also handed to ChatSession in the constructor.
	 */
	private ArrayList<TaldelorLoginListener> loginListeners = new ArrayList<TaldelorLoginListener>();
	ArrayList<TaldelorRoomListener> roomListeners = new ArrayList<TaldelorRoomListener>();
	ArrayList<TaldelorChatListener> chatListeners = new ArrayList<TaldelorChatListener>();
	ArrayList<TaldelorGroupListener> groupListeners = new ArrayList<TaldelorGroupListener>();
	ArrayList<TaldelorUserListener> userListeners = new ArrayList<TaldelorUserListener>();
	/**
	 * Receives this client in the constructor and is passed to ChatSession as its chat-callback
	 * list.
	 */
	private ArrayList<ChatCallback> apiCallbacks = new ArrayList<ChatCallback>();

	// 客服模块
	ArrayList<TaldelorCSListener> serverListeners = new ArrayList<TaldelorCSListener>();

	/**
	 * Supplies shared preferences, the content resolver and the Android context that the commands
	 * and the keyword fetch use.
	 */
	private AbsContext context;
	private SessionBase netManager;
	String appKey;
	String userName;
	/**
	 * Every listener notification in this class is posted through this handler rather than called
	 * on the thread that produced the result.
	 */
	AbsHandler uiHandler;
	/**
	 * Used only to run the keyword download that follows a successful login.
	 */
	private AbsHandler workHandler;

	/**
	 * The client registers itself in apiCallbacks and in the room and login lists before the
	 * ChatSession is built. The session is therefore created with this client already in those
	 * lists.
	 */
	public ApiClient(final AbsContext context, String appKey, String userName,
					 final AbsBundle bundle, AbsHandler uiHandler,
					 AbsHttpQueue httpQueue, AbsHandler workHandler) {
		// 把自己加入到消息回调中
		apiCallbacks.add(this);
		addRoomListener(this);
		addLoginListener(this);

		this.context = context;

		this.bundle = bundle;
		this.httpQueue = httpQueue;
		this.netManager = new ChatSession(context, this, bundle, enteredRooms,
				loginListeners, roomListeners, chatListeners,
				userListeners, apiCallbacks, groupListeners, httpQueue,
				uiHandler);
		this.appKey = appKey;
		this.userName = userName;
		this.uiHandler = uiHandler;
		this.workHandler = workHandler;

		// The stream-type setting must be a decimal integer string. Any other value makes parseInt
		// throw NumberFormatException, which aborts construction after the session has already
		// been created.
		int streamType = Integer.parseInt(bundle
				.getString("taldelor.app.streamType"));
		VoiceRecorder.getInstance().setStreamType(streamType);
	}

	/**
	 * Plain concatenation with no separator: appKey "k1" and user "u2" give "k1u2".
	 * checkRegistration builds its own key with a dash instead.
	 */
	private String getConfigKey() {
		return appKey + userName;
	}

	@Override
	public final String getUsername() {
		return userName;
	}

	@Override
	public final String getAppKey() {
		return appKey;
	}

	@Override
	public final void logout() {
		// Only stops the session. Listener lists and entered rooms are left untouched.
		netManager.stop();
	}

	@Override
	public final boolean isOnline() {
		return netManager.isConnected();
	}

	@Override
	public final Object getUserState(String key) {
		// Only two keys are answered. Any other key, and a null key, returns null.
		Object result = null;
		if ("taldelor_entered_rooms".equals(key)) {
			// The rooms are copied into a new list while the table's lock is held. Later entries
			// and removals in enteredRooms do not change the list returned.
			synchronized (enteredRooms) {
				Enumeration<RoomEntry> enumeration = enteredRooms.elements();
				ArrayList<TaldelorRoom> rooms = new ArrayList<TaldelorRoom>();
				while (enumeration.hasMoreElements()) {
					RoomEntry session = enumeration.nextElement();
					rooms.add(session.room);
				}
				result = rooms;
			}
		}else if("taldelor_self_userid".equals(key)){
			// For this key the value returned is netManager.getIdleTime(), boxed as a Long.
			result = Long.valueOf(netManager.getIdleTime());
		}
		return result;
	}

	@Override
	public final void addLoginListener(TaldelorLoginListener listener) {
		// A null listener is ignored. contains uses equals, so adding the same listener twice
		// keeps a single entry. The same pattern repeats for the chat, room, group, server and
		// user lists.
		if (null == listener) {
			return;
		}
		synchronized (loginListeners) {
			if (!loginListeners.contains(listener)) {
				loginListeners.add(listener);
			}
		}
	}

	@Override
	public final void removeLoginListener(TaldelorLoginListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (loginListeners) {
			// Removes by equals. A listener that is not in the list leaves it unchanged.
			loginListeners.remove(listener);
		}
	}

	@Override
	public final void enterRoom(TaldelorRoom room) {
		// The room id must be positive. A null room is reported with the text "invalid room.null".
		if (null == room || room.getRoomID() <= 0) {
			throw new InvalidParameterException("invalid room." + room);
		}

		// Each call works on its own copy of the template packet, so the room id and attachment
		// set below belong to this request only.
		EnterRoomRequest packet = (EnterRoomRequest) ProtocolCommand.C2U_REQ_ENTER_ROOM_API
				.copyPacket();
		packet.setRoomId(room.getRoomID());

		// The RoomEntry wraps the room and travels as the packet's attachment. Nothing is returned
		// here, and this client's own onEnterRoom is empty.
		RoomEntry session = new RoomEntry();
		session.room = room;
		packet.setAttachment(session);

		netManager.dequeue(packet);
	}

	@Override
	public final void leaveRoom(TaldelorRoom room) {
		// Same validation as enterRoom: a null room or a room id of 0 or less throws.
		if (null == room || room.getRoomID() <= 0) {
			throw new InvalidParameterException("invalid room." + room);
		}

		LeaveRoomRequest packet = (LeaveRoomRequest) ProtocolCommand.C2U_REQ_LEAVE_ROOM_API
				.copyPacket();
		packet.setRoomId(room.getRoomID());

		RoomEntry session = new RoomEntry();
		session.room = room;
		packet.setAttachment(session);

		netManager.dequeue(packet);
	}

	@Override
	public final void sendMessageToTarget(final TaldelorMessage message) {
		// A null message throws NullPointerException here, before any packet is built.
		TaldelorTargetable target = message.getTarget();
		// Each branch copies its packet template and attaches a map holding the message under the
		// key "message". A target type with no matching case falls to default, and the message is
		// dropped with no error and no callback.
		switch (TaldelorTargetType.getTargetType(target)) {
			case TALDELOR_USER:
				ShortMsgRequest smrpacket = (ShortMsgRequest) ProtocolCommand.C2U_REQ_SHORT_MSG_API
						.copyPacket();
				HashMap<String, Object> smrlocalState = new HashMap<String, Object>();
				smrlocalState.put("message", message);
				smrpacket.setAttachment(smrlocalState);
				netManager.dequeue(smrpacket);
				break;
			case TALDELOR_ROOM:
				RoomSendMsgRequest rsmpacket = (RoomSendMsgRequest) ProtocolCommand.C2U_REQ_ROOM_SENDMSG_API
						.copyPacket();
				HashMap<String, Object> rsmlocalState = new HashMap<String, Object>();
				rsmlocalState.put("message", message);
				rsmpacket.setAttachment(rsmlocalState);
				netManager.dequeue(rsmpacket);
				break;
			case TALDELOR_GROUP:
				GroupRequestPacket grpacket = (GroupRequestPacket) ProtocolCommand.C2U_REQ_GROUP_SENDMSG_API
						.copyPacket();
				HashMap<String, Object> grlocalState = new HashMap<String, Object>();
				grlocalState.put("message", message);
				grpacket.setAttachment(grlocalState);
				netManager.dequeue(grpacket);
				break;
			default:
				break;
		}
	}

	@Override
	public final void addChatListener(TaldelorChatListener listener) {
		// Null is ignored and duplicates are skipped, as with the login list.
		if (null == listener) {
			return;
		}
		synchronized (chatListeners) {
			if (!chatListeners.contains(listener)) {
				chatListeners.add(listener);
			}
		}
	}

	@Override
	public final void removeChatListener(TaldelorChatListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (chatListeners) {
			chatListeners.remove(listener);
		}
	}

	@Override
	public final void addRoomListener(TaldelorRoomListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (roomListeners) {
			if (!roomListeners.contains(listener)) {
				roomListeners.add(listener);
			}
		}
	}

	@Override
	public final void removeRoomListener(TaldelorRoomListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (roomListeners) {
			roomListeners.remove(listener);
		}
	}

	@Override
	public final void addGroupListener(TaldelorGroupListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (groupListeners) {
			if (!groupListeners.contains(listener)) {
				groupListeners.add(listener);
			}
		}
	}

	@Override
	public final void removeGroupListener(TaldelorGroupListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (groupListeners) {
			groupListeners.remove(listener);
		}
	}

	@Override
	public final void addServerListener(TaldelorCSListener listener) {
		// Null is ignored and duplicates are skipped, as with the other lists.
		if (null == listener) {
			return;
		}
		synchronized (listener) {
			if (!serverListeners.contains(listener)) {
				serverListeners.add(listener);
			}
		}
	}

	@Override
	public final void removeServerListener(TaldelorCSListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (serverListeners) {
			serverListeners.remove(listener);
		}
	}

	// 移除所有的服务响应
	@Override
	public final void removeAllServerListener() {
		// Clears every customer-service listener. Unlike the login, room and group lists, this
		// client is not added back.
		synchronized (serverListeners) {
			serverListeners.clear();
		}
	}

	// 下载指定链接文件资源到目录
	@Override
	public final TaldelorRequestFuture downloadRes(String downloadUrl,
			String fileDir, final TaldelorProgressListener listener)
			throws IOException {
		// A URL that StringUtil.isEmpty treats as empty is rejected with IOException before any
		// command is created.
		if (StringUtil.isEmpty(downloadUrl)) {
			throw new IOException("downloadUrl is null");
		}
		// An empty anonymous subclass. Progress and completion go to the listener given here, not
		// to any listener list.
		DownloadCommand command = new DownloadCommand(appKey, userName,
				downloadUrl, fileDir, listener) {
		};
		TaldelorRequestFuture future = null;
		// The future is attached right after posting. The result callbacks of the other commands
		// read getFuture().isCancelled(), so each command keeps its own future.
		synchronized (command) {
			future = httpQueue.postInqueue(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture getRoomList(final int pageNum) {
		// Negative pages are rejected; page 0 is allowed.
		if (pageNum < 0) {
			throw new IllegalArgumentException("invalid pageNum." + pageNum);
		}
		TaldelorRequestFuture future = null;
		// This is the shared callback pattern. After super.finish, the result is posted to the UI
		// handler. Nothing is delivered if the future was cancelled. An exception from one
		// listener is printed, and the loop goes on to the next listener.
		GetRoomListCommand command = new GetRoomListCommand() {
			public void finish(final List<TaldelorRoom> rooms,
					final int code) {
				super.finish(rooms, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorRoomListener listener : roomListeners) {
								try {
									listener.onGetRoomList(appKey, userName,
											pageNum, rooms, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}

		};
		// The page sent is pageNum shifted left by four bits, that is, multiplied by 16. Page 0
		// sends 0 and page 3 sends 48, while listeners still receive the original 3.
		command.setPageNumber(pageNum << 4);
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	// 联系在线客服
	@Override
	public final TaldelorRequestFuture getCustomerService(final String serviceName) {
		// Results go to serverListeners, together with the service name the caller asked for.
		RequestCsCommand command = new RequestCsCommand() {
			public void onResult(final CustomerService service,
					final String preset, final int code) {
				super.onResult(service, preset, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorCSListener listener : serverListeners) {
								try {
									listener.onGetCustomerService(appKey,
											userName, service, preset,
											serviceName, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		// The request parameters are set before posting: an empty string as the third argument and
		// the requested service name last.
		command.sendRequest(appKey, userName, "", serviceName);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.postInqueue(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture getUserInfo(final TaldelorUser user) {
		// Only a null user is rejected. bindAccount receives the user as given.
		if (null == user) {
			throw new IllegalArgumentException("invalid user." + user);
		}
		TaldelorRequestFuture future = null;
		GetUserCommand command = new GetUserCommand(httpQueue) {
			public void finish(final TaldelorUser u, final int code) {
				super.finish(u, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorUserListener listener : userListeners) {
								try {
									listener.onGetUser(appKey, userName,
											u, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.bindAccount(user);
		synchronized (command) {
			future = httpQueue.postInqueue(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final void getRoomUserList(TaldelorRoom room, int pageNum) {
		// A room id of 0 passes here, while enterRoom requires a positive id.
		if (null == room || room.getRoomID() < 0) {
			throw new IllegalArgumentException("invalid room." + room);
		}
		if (pageNum < 0) {
			throw new IllegalArgumentException("invalid pageNum." + pageNum);
		}
		final RoomHistoryPacket packet = (RoomHistoryPacket) ProtocolCommand.C2U_REQ_USER_LIST_API
				.copyPacket();
		// The page is narrowed to one byte. Page 5 stays 5, page 200 becomes -56 and page 256
		// becomes 0. The attachment map keeps the full int.
		packet.setRoomPage(room.getRoomID(), (byte) pageNum);
		// The map carries the room and the int page with the packet, so the reply can be matched
		// to both.
		HashMap<String, Object> localState = new HashMap<String, Object>();
		localState.put("room", room);
		localState.put("page", pageNum);
		packet.setAttachment(localState);
		netManager.dequeue(packet);
	}

	@Override
	public final TaldelorRequestFuture report(final TaldelorUser reportTarget,
			int reportType, String reportReason, final TaldelorMessage message) {
		// A null reportTarget throws NullPointerException from getUsername. A null message raises
		// the NullPointerException thrown here, whose text mentions only the username.
		if (StringUtil.isEmpty(reportTarget.getUsername()) || message == null) {
			throw new NullPointerException("reportTarget's username is null");
		}
		// A null reason is normalised through StringUtil.escapeNull before it reaches sendReport.
		reportReason = StringUtil.escapeNull(reportReason);
		ReportCommand command = new ReportCommand() {
			public void postResult(final int code) {
				super.postResult(code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorUserListener listener : userListeners) {
								try {
									listener.onReport(appKey, userName,
											reportTarget, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		TaldelorRequestFuture future = null;
		// The sender checks run after the command is built but before anything is posted, so a
		// failed check posts nothing.
		if (message.getSender() == null) {
			throw new IllegalArgumentException("message dont include sender");
		}
		// The message's sender must have the same username as the reported user. A null sender
		// username throws NullPointerException here.
		if (!message.getSender().getUsername()
				.equals(reportTarget.getUsername())) {
			throw new IllegalArgumentException(
					"message sender's username dont match reportTarget's username");
		}
		// Each message subclass maps to a MessageType ordinal and a content string. Text sends the
		// text itself, voice and image send their download URL, and rich text sends a String built
		// from getRichText().
		if (message instanceof TaldelorTextMessage) {
			command.sendReport(reportType, reportReason,
					MessageType.EMT_TEXT.ordinal(),
					((TaldelorTextMessage) message).getText(),
					reportTarget.getUsername(), message.getRecordID());
		} else if (message instanceof TaldelorVoiceMessage) {
			command.sendReport(reportType, reportReason,
					MessageType.EMT_VOICEFILE_EX.ordinal(),
					((TaldelorVoiceMessage) message).getDownloadUrl(),
					reportTarget.getUsername(), message.getRecordID());
		} else if (message instanceof TaldelorImageMessage) {
			command.sendReport(reportType, reportReason,
					MessageType.EMT_PICEX.ordinal(),
					((TaldelorImageMessage) message).getDownloadUrl(),
					reportTarget.getUsername(), message.getRecordID());
		} else if (message instanceof TaldelorRichTextMessage) {
			command.sendReport(reportType, reportReason,
					MessageType.EMT_RICH_TEXT.ordinal(),
					new String(((TaldelorRichTextMessage) message).getRichText()),
					reportTarget.getUsername(), message.getRecordID());
		}
		// A message of any other subclass skips sendReport but is still posted.
		synchronized (command) {
			future = httpQueue.postInqueue(command);
			command.setFuture(future);
		}
		return future;
	}

	// 用户接口
	@Override
	public final void addUserListener(TaldelorUserListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (userListeners) {
			if (!userListeners.contains(listener)) {
				userListeners.add(listener);
			}
		}
	}

	@Override
	public final void removeUserListener(TaldelorUserListener listener) {
		if (null == listener) {
			return;
		}
		synchronized (userListeners) {
			userListeners.remove(listener);
		}
	}

	/**
	 * Builds the same voice-begin packet that startTalkTo builds inline. The room object is the
	 * attachment.
	 */
	private void requestVoiceBegin(TaldelorRoom room) {
		if (room == null) {
			throw new InvalidParameterException("invalid room." + room);
		}

		RoomVoiceBeginRequest voiceBeginRequest = (RoomVoiceBeginRequest) ProtocolCommand.C2U_REQ_ROOM_VOICEBEGIN_API
				.copyPacket();
		voiceBeginRequest.setRoomId(room.getRoomID());
		voiceBeginRequest.setAttachment(room);

		netManager.dequeue(voiceBeginRequest);
	}

	/**
	 * A null voice id is sent as 0.
	 */
	private void requestVoiceEnd(TaldelorRoom room, Long vid) {
		if (room == null) {
			throw new InvalidParameterException("invalid room." + room);
		}

		RoomVoiceEndRequest voiceEndRequest = (RoomVoiceEndRequest) ProtocolCommand.C2U_REQ_ROOM_VOICEEND_API
				.copyPacket();
		voiceEndRequest.setRoomVoice(room.getRoomID(),
				(vid == null ? (long) 0 : vid.longValue()));
		voiceEndRequest.setAttachment(room);

		netManager.dequeue(voiceEndRequest);
	}

	/**
	 * Queues one recorded chunk to the room and returns how many bytes it counts as sent, for
	 * trafficBytes.
	 */
	private int sendVoiceChunk(final long vid, RoomEntry session,
			TaldelorRoom room, final byte[] data, final int index,
			final int size, final long duration) {
		int flow = 0;

		if (room == null) {
			throw new InvalidParameterException("invalid room." + room);
		}
		// With no RoomEntry (onRoomEvent never supplied one), nothing is sent and 0 is returned,
		// so trafficBytes does not grow.
		if (session == null) {
			return flow;
		}

		RoomQueryPacket voicePacket = (RoomQueryPacket) ProtocolCommand.C2V_REQ_ROOM_SENDVOICE
				.copyPacket();
		// The attachment is the room id as a Long, not the room object used by the begin and end
		// packets.
		voicePacket.setAttachment(Long.valueOf(room.getRoomID()));
		// The duration is divided by 20 with integer division. 60 ms gives 3, 19 ms gives 0. The
		// target id comes from the RoomEntry.
		voicePacket.setVoice(session.targetId, vid, (int) (duration / 20), data,
				index, size);
		// The key and sender name come from the same RoomEntry that onRoomEvent stored in the
		// recorder.
		voicePacket.setKey(session.token);
		voicePacket.setSenderName(session.senderName);

		netManager.dequeue(voicePacket);

		// 语音头长度 6 + 包头长度 7
		flow = size + 6 + 7;

		// For example, a 320-byte chunk is counted as 320 + 6 + 7 = 333 bytes.
		return flow;
	}

	@Override
	public final void removeAllLoginListener() {
		// The list is cleared and then this client is added back, so onLogin still runs
		// registration and the keyword fetch. The nested lock in addLoginListener is on the same
		// monitor, which Java allows because monitors are reentrant.
		synchronized (loginListeners) {
			loginListeners.clear();
			addLoginListener(this);
		}
	}

	@Override
	public final void removeAllChatListener() {
		// Cleared completely: this client is not a chat listener, so nothing is added back.
		synchronized (chatListeners) {
			chatListeners.clear();
		}
	}

	@Override
	public final void removeAllRoomListener() {
		synchronized (roomListeners) {
			roomListeners.clear();
			// This client is added back after clearing so onRoomEvent and onRoomChanged keep
			// arriving.
			addRoomListener(this);
		}
	}

	@Override
	public final void removeAllGroupListener() {
		synchronized (groupListeners) {
			groupListeners.clear();
			// This client is added to the group list here even though the constructor never adds
			// it.
			addGroupListener(this);
		}
	}

	@Override
	public final void removeAllUserListener() {
		synchronized (userListeners) {
			userListeners.clear();
		}
	}

	@Override
	public final TaldelorRequestFuture getHistoryMessage(
			final TaldelorTargetable targetable, final String stamp,
			final int count, final boolean positive) {
		// A null target is rejected explicitly. Stamp, count and direction go to the command
		// unchecked.
		if (null == targetable) {
			throw new NullPointerException("TaldelorTargetable is null");
		}
		TaldelorRequestFuture future = null;
		// The stamp and the positive flag passed to listeners are the caller's own arguments,
		// captured by the anonymous class.
		GetChatMsgHistoryCommand command = new GetChatMsgHistoryCommand() {
			public void onResult(final ArrayList<TaldelorMessage> messages,
					final int code) {
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorChatListener listener : chatListeners) {
								try {
									listener.onGetHistoryMessages(appKey, userName,
											targetable, stamp, messages, positive,
											code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.setRequestParams(context, targetable, stamp, count, positive,
				bundle);
		synchronized (command) {
			future = httpQueue.postInqueue(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final void startPlayStream(InputStream stream,
			TaldelorStreamPlayListener listener) {
		// Any current stream is stopped first, and VoicePlayer stays paused until onPlayStop
		// unpauses it.
		AudioPlayer.getInstance().stop();
		this.streamListener = listener;
		VoicePlayer.getInstance().setPaused(true);
		AudioPlayer.getInstance().setListener(this);
		AudioPlayer.getInstance().play(stream);
	}

	@Override
	public final void stopPlayStream() {
		// Only stops AudioPlayer. Unpausing VoicePlayer happens in onPlayStop.
		AudioPlayer.getInstance().stop();
	}

	@Override
	public final void onRecordStart(VoiceRecorder recorder) {
		// VoicePlayer stays suspended for the whole recording; onRecordStop lifts it.
		VoicePlayer.getInstance().setSuspended(true);
		// In room mode no message object exists, because audio is streamed as it arrives. Slot C
		// is cleared so onRecordStop passes null to listeners.
		if (roomTalk) {
			trafficBytes = 0;
			recorder.setExtraC(null);
		} else {
			// In direct mode a new voice message gets a random UUID id. The target comes from slot
			// A and the sender from slot B. The message starts with zero duration and an empty
			// buffer, and onRecordData appends to both.
			String guid = UUID.randomUUID().toString();
			TaldelorVoiceMessage message = new TaldelorVoiceMessage(guid,
					TimeUtil.getCurrentTime(),
					(TaldelorTargetable) recorder.getExtraA(),
					(TaldelorUser) recorder.getExtraB());
			recorder.setExtraC(message);

			message.setDuration(0);
			message.setVoiceData(new ByteArrayOutputStream());
		}
		// The values are read into finals now because the runnable runs later on the UI handler,
		// when roomTalk or the recorder slots may already hold another talk's values.
		final TaldelorTargetable final_target = ((TaldelorTargetable) recorder
				.getExtraA());
		final WhineMode final_mode = (WhineMode) recorder.getExtraD();
		final boolean final_isRoom = roomTalk;
		uiHandler.postAbs(new Runnable() {
			public void run() {
				for (TaldelorChatListener listener : chatListeners) {
					try {
						listener.onStartTalkTo(appKey, userName, final_target,
								final_mode, final_isRoom);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public final void onRecordData(VoiceRecorder recorder, byte[] bytes,
			int index, int size, long duration) {
		// Room chunks use the RoomEntry from slot E and the voice id from slot G. onRoomEvent
		// stored the server start time in G, and startTalkTo preset it to 0.
		if (roomTalk) {
			final RoomEntry session = (RoomEntry) VoiceRecorder
					.getInstance().getExtraE();

			final long vid = (Long) (recorder.getExtraG());

			int delta = sendVoiceChunk(vid, session,
					(TaldelorRoom) recorder.getExtraA(), bytes, 0, size,
					duration);

			// Adds the chunk's counted size, which is 0 when no entry was stored.
			trafficBytes += delta;

		} else {
			// Direct mode buffers the bytes and sums the durations. Three 20 ms chunks leave the
			// message at 60 ms.
			TaldelorVoiceMessage message = (TaldelorVoiceMessage) (recorder
					.getExtraC());
			message.getVoiceData().write(bytes, 0, size);
			long d = message.getDuration();
			message.setDuration(d + duration);
		}
	}

	@Override
	public final void onRecordStop(VoiceRecorder recorder,
			final Exception exception) {

		// Suspension is lifted whatever the outcome.
		VoicePlayer.getInstance().setSuspended(false);

		// Room mode logs the traffic total and sends voice-end with the voice id from slot G.
		if (roomTalk) {
			Log.f("消息日志", "发送语音数据 , "
					+ "结果 = " + "抢麦成功" + " , 发送者 = " + new TaldelorUser(userName)
					+ " , 消息对象 = " + recorder.getExtraA() + " , 流量 = " + trafficBytes
					+ " bytes");
			requestVoiceEnd((TaldelorRoom) (recorder.getExtraA()),
					(Long) (VoiceRecorder.getInstance().getExtraG()));

		}

		// This is null in room mode, because onRecordStart cleared slot C.
		final TaldelorVoiceMessage final_message = (TaldelorVoiceMessage) (recorder
				.getExtraC());

		final TaldelorTargetable final_target = ((TaldelorTargetable) recorder
				.getExtraA());
		final WhineMode final_mode = (WhineMode) recorder.getExtraD();
		final boolean final_isRoom = roomTalk;
		// Slots F and H were set to Boolean false by startTalkTo. They become true only through
		// finishTalk, onError and onRoomChanged.
		final boolean final_cancelled = (Boolean) recorder.getExtraF();
		final long final_du = recorder.getDurationMs();
		final boolean final_isMuted = recorder.isMuted();
		final boolean final_forcedToStop = (Boolean) recorder.getExtraH();
		uiHandler.postAbs(new Runnable() {
			public void run() {
				// Outcomes are checked in order. An exception gives 600. Otherwise muted gives
				// 505, cancelled gives 504, and anything else gives 0. A forced stop then
				// overrides all of these. A cancelled talk that was also forced reports 304, and a
				// muted talk with an exception reports 600.
				int stoptype = 0;
				if (exception == null) {
					if (final_isMuted) {
						stoptype = 505;
					} else if (final_cancelled) {
						stoptype = 504;
					}
				} else {
					stoptype = 600;
				}
				// 强制停止优先于其他结果
				if (final_forcedToStop) {
					stoptype = 304;
				}

				for (TaldelorChatListener listener : chatListeners) {
					try {
						listener.onStopTalkTo(appKey, userName, final_target,
								final_mode, final_isRoom, final_message,
								final_du, stoptype);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		// Cleared on the recorder's thread right away, while listeners hear about the stop later
		// on the UI handler.
		talking = false;
	}

	@Override
	public final void onPlayStart() {
		if (streamListener != null) {
			streamListener.onPlayStart();
		}
	}

	@Override
	public final void onPlaying(float pro) {
		if (streamListener != null) {
			streamListener.onPlaying(pro);
		}
	}

	@Override
	public final void onPlayStop() {
		VoicePlayer.getInstance().setPaused(false);
		if (streamListener != null) {
			streamListener.onPlayStop();
		}
	}

	@Override
	public final boolean startTalkTo(TaldelorTargetable target,
			WhineMode whineMode, boolean isWhine, long approxDuration) {
		// Refuses while a talk is marked active or the recorder is still running, and changes no
		// state when it does.
		if (talking || !VoiceRecorder.getInstance().isStopped()) {
			return false;
		}

		trafficBytes = 0;

		// Stops stream playback so it does not run during recording.
		AudioPlayer.getInstance().stop();

		talking = true;
		// Resets every recorder slot used by the callbacks. H and F are set to false and G to 0,
		// so a previous talk's flags cannot leak into this one.
		roomTalk = isWhine;
		VoiceRecorder.getInstance().setExtraA(target);
		VoiceRecorder.getInstance().setExtraB(new TaldelorUser(userName));
		VoiceRecorder.getInstance().setExtraH(Boolean.valueOf(false));
		VoiceRecorder.getInstance().setExtraG(Long.valueOf(0));
		VoiceRecorder.getInstance().setExtraF(Boolean.valueOf(false));
		VoiceRecorder.getInstance().setExtraD(whineMode);
		// The whine mode's pitch sets the recorder level and its tempo sets the threshold.
		VoiceRecorder.getInstance().setLevel(whineMode.getPitch());
		VoiceRecorder.getInstance().setThreshold(whineMode.getTempo());
		VoiceRecorder.getInstance().setMinDuration(approxDuration);

		// In room mode recording waits for onRoomEvent to report code 0 for the voice-begin
		// request. In direct mode the recorder starts at once, with echo disabled.
		if (isWhine) {
			// In room mode the target must be a TaldelorRoom, or this cast throws ClassCastException.
			TaldelorRoom room = (TaldelorRoom) target;

			// A null target passes the cast and is rejected here.
			if (room == null) {
				throw new InvalidParameterException("invalid room." + room);
			}

			RoomVoiceBeginRequest voiceBeginRequest = (RoomVoiceBeginRequest) ProtocolCommand.C2U_REQ_ROOM_VOICEBEGIN_API
					.copyPacket();
			voiceBeginRequest.setRoomId(room.getRoomID());
			voiceBeginRequest.setAttachment(room);

			netManager.dequeue(voiceBeginRequest);
		} else {
			VoiceRecorder.getInstance().setEchoEnabled(false);
			VoiceRecorder.getInstance().setListener(this);
			VoiceRecorder.getInstance().start();
		}
		// True means the talk was accepted. In room mode recording has not started yet.
		return true;
	}

	@Override
	public final void stopTalk() {
		// A normal stop, not a cancel, so onRecordStop maps it to 0 unless muted, failed or
		// forced.
		finishTalk(false);
	}

	private void finishTalk(boolean isCancelled) {
		// The cancel flag is written before stop(), so it is already in place when onRecordStop
		// reads slot F.
		VoiceRecorder.getInstance().setExtraF(Boolean.valueOf(isCancelled));
		if (talking) {
			// Voice-end is sent here only for an uncancelled room talk whose recorder is already
			// stopped, that is, while the mic reply is pending or recording never began. When the
			// recorder is running, onRecordStop sends voice-end in room mode.
			if ((roomTalk) && (VoiceRecorder.getInstance().isStopped())) {
				if (!isCancelled) {
					requestVoiceEnd((TaldelorRoom) VoiceRecorder.getInstance()
							.getExtraA(), (Long) VoiceRecorder.getInstance()
							.getExtraG());
				}
			}
		}
		// stop() is called and talking is cleared even when no talk was active.
		VoiceRecorder.getInstance().stop();
		talking = false;
	}

	/**
	 * Empty. The room work this client does is in onRoomEvent and onRoomChanged.
	 */
	@Override
	public final void onEnterRoom(String appKey, String username,
			TaldelorRoom room, String token, int code) {
	}

	@Override
	public final void onLeaveRoom(String appKey, String username,
			TaldelorRoom room, int code) {
	}

	@Override
	public final void onGetRoomList(String appKey, String username, int pageNum,
			List<TaldelorRoom> rooms, int code) {
	}

	@Override
	public final void onGetRoomUserList(String appKey, String username,
			TaldelorRoom room, int pageNum, List<TaldelorUser> users, int code) {
	}

	@Override
	public final void onRoomEvent(final String appKey, final String userName,
			final TaldelorRoom room, final RoomEntry session,
			final long serverStartTime, final int code) {

		Log.d("", "request mic : " + code);
		// Code 0 starts recording only if a room talk is still active. A reply that arrives after
		// stopTalk has cleared talking is ignored.
		if (code == 0) {
			if ((roomTalk) && (talking)) {
				// The entry and server start time stored here are what onRecordData sends with
				// each chunk and what the voice-end request carries.
				VoiceRecorder.getInstance().setExtraE(session);
				VoiceRecorder.getInstance().setExtraG(
						Long.valueOf(serverStartTime));
				// 抢麦成功后，重新设置录音启用状态和录音录音接口
				VoiceRecorder.getInstance().setEchoEnabled(true);
				VoiceRecorder.getInstance().setListener(this);
				VoiceRecorder.getInstance().start();
			}
		} else if ((roomTalk) && (talking)) {
			Log.f("消息日志", "发送语音数据 , " + "结果 = " + Log.codeToString(code)
					+ " , 发送者 = " + new TaldelorUser(userName) + " , 消息对象 = "
					+ room + " , 流量 = " + trafficBytes + " bytes");
			VoiceRecorder.getInstance().stop();
			final TaldelorTargetable target = (TaldelorTargetable) (VoiceRecorder
					.getInstance().getExtraA());
			final WhineMode mode = (WhineMode) (VoiceRecorder.getInstance()
					.getExtraD());
			uiHandler.postAbs(new Runnable() {
				public void run() {
					for (TaldelorChatListener listener : chatListeners) {
						try {
							listener.onStopTalkTo(appKey, userName, target,
									mode, true, null, 0, code);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			talking = false;
		}
	}

	// 发生录音错误
	@Override
	public final void onError(int code) {
		// Only code 504 during an active room talk is handled. Every other code and state is
		// ignored.
		if ((code == 504) && (true == roomTalk)
				&& (true == talking)) {
			VoiceRecorder.getInstance().setExtraF(Boolean.valueOf(true));
			finishTalk(true);
		}
	}

	@Override
	public final void setMute(boolean mute) {
		// Mutes playback through VoicePlayer only; the recorder is untouched.
		VoicePlayer.getInstance().setMuted(mute);
	}

	@Override
	public final void onLogin(String appKey, String username, int code) {
		// The registration check runs on every login whatever the code. The keyword download runs
		// only when login succeeded with code 0.
		checkRegistration();
		if (code == 0) {
			// 下载敏感词过滤库
			KeywordCommand.fetchKeywords(context.getContext(), httpQueue, workHandler);
		}
	}

	@Override
	public final void onLogout(String appKey, String username, int code) {
	}

	@Override
	public final void onRoomChanged(RoomEntry session) {
		// Slot A holds the target of the last talk and is null before any talk.
		TaldelorTargetable t = (TaldelorTargetable) (VoiceRecorder.getInstance()
				.getExtraA());
		if ((session != null) && (t != null)) {
			// When the changed room entry equals the current room target during an active room
			// talk, the talk is cancelled.
			if ((roomTalk) && (talking) && (session.equals(t))) {
				// Setting slot H makes onRecordStop report stop type 304.
				VoiceRecorder.getInstance().setExtraH(Boolean.valueOf(true));
				finishTalk(true);
			}
		}
	}

	private String getAndroidId() {
		// Concatenating with an empty string turns a null id into the text "null", so
		// URLEncoder.encode never receives null.
		String androidId = "" + Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
		return androidId;
	}

	private void checkRegistration() {
		// Only one check runs at a time. A call that finds checkingConfig set returns without
		// reading preferences.
		synchronized (this) {
			if (checkingConfig) {
				return;
			}
			checkingConfig = true;
		}
		final SharedPreferences sharedPreferences = context.getSharedPreferences(
				"taldelor_api_config", 0);
		// The stored key is appKey, a dash and userName, so "k1" and "u2" give "k1-u2". A missing
		// key reads as false.
		boolean regFlag = sharedPreferences.getBoolean(appKey + "-" + userName,
				false);
		// When the flag is already true, no thread starts and checkingConfig stays true. Later
		// calls on this client then return at the guard.
		if (!regFlag) {
			// Registration does network I/O, so it runs on a new thread, and only the result comes
			// back through the UI handler.
			new Thread(new Runnable() {
				public void run() {
					final boolean registered = registerMachine();
					uiHandler.postAbs(new Runnable() {
						public void run() {
							// Only a successful registration is stored, so a failed one is retried
							// at the next login once checkingConfig is cleared.
							if (registered) {
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putBoolean(appKey + "-" + userName, true);
								editor.commit();
							}
							synchronized (this) {
								checkingConfig = false;
							}
						}
					});
				}
			}).start();
		}
	}

	boolean registerMachine() {
		URL url = null;
		URLConnection urlConnection = null;

		// The registry's base url is the setting "taldelor.app.registry" (for example
		// "http://device-registry.example:8080"); without it no device is registered.
		String registry = bundle.getString("taldelor.app.registry");
		// With no registry setting, it returns false without any network access.
		if (StringUtil.isEmpty(registry)) {
			return false;
		}
		String address = registry + "/AppPortlet_V2/RegMachine?";
		try {

			// The model, OS version, device id, app key and user name are URL-encoded as UTF-8.
			// The platform value is the literal "android".
			String phoneType = Build.MODEL;
			String osType = "android";
			String osVersion = Build.VERSION.RELEASE;
			String device = getAndroidId();
			String uid = URLEncoder.encode(userName, "utf-8");

			address += "AppKey=" + URLEncoder.encode(appKey, "utf-8")
					+ "&PhoneType=" + URLEncoder.encode(phoneType, "utf-8")
					+ "&Platform=" + osType + "&SysVer="
					+ URLEncoder.encode(osVersion, "utf-8") + "&IMEI="
					+ URLEncoder.encode(device, "utf-8");
			address += "&UID=" + uid;
			url = new URL(address);
			urlConnection = url.openConnection();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		HttpURLConnection connection = (HttpURLConnection) urlConnection;
		try {
			connection.setRequestMethod("GET");
		} catch (ProtocolException e) {
			e.printStackTrace();
			return false;
		}
		InputStream is;
		// HttpURLConnection throws from getInputStream on connect failures and on error statuses.
		// Either way the connection is closed and false returned.
		try {
			is = connection.getInputStream();
		} catch (IOException e) {
			Log.e("", "" + e.getMessage());
			if (connection != null) {
				connection.disconnect();
			}
			return false;
		}
		// Reads the whole body in 1024-byte pieces until read returns -1.
		byte[] data = new byte[1024];
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int count = 0;
		try {
			while ((count = is.read(data)) != -1) {
				output.write(data, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (connection != null) {
				connection.disconnect();
			}
			return false;
		}
		String content = StringUtil.getString(output.toByteArray());
		try {
			JSONObject jsobj = new JSONObject(content);
			// Only a JSON body whose "status" field is 200 counts as registered. Other statuses
			// return false, and so do bodies that are not JSON or lack the field. The finally
			// block closes the connection in all three outcomes.
			if (jsobj.getInt("status") == 200) {
				return true;
			}
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			connection.disconnect();
		}
		return false;
	}

	@Override
	public final void login(String host) {
		// Only passes the host to the session. No listener or talk state changes here.
		netManager.setHost(host);
	}

	/**
	 * Empty, as are the other group callbacks below. The group results go to the other listeners
	 * in groupListeners.
	 */
	@Override
	public final void onCreateGroup(String appKey, String username,
			TaldelorGroup group, int code) {
		
	}

	@Override
	public final void onSearchGroup(String appKey, String username,
			List<TaldelorGroup> groups, int code) {
		
	}

	@Override
	public final void onJoinGroup(String appKey, String username,
			TaldelorGroup group, int code) {
		
	}

	@Override
	public final void onLeaveGroup(String appKey, String username,
			TaldelorGroup group, int code) {
		
	}

	@Override
	public final void onDismissGroup(String appKey, String username,
			TaldelorGroup group, int code) {
		
	}

	@Override
	public final void onKickUser(String appKey, String username,
			TaldelorGroup group, TaldelorUser user, int code) {
		
	}

	@Override
	public final void onReceiveGroupInvite(String appKey, String username,
			TaldelorGroup group, TaldelorUser inviter,
			String invitationText) {
		
	}

	@Override
	public final TaldelorRequestFuture searchGroup(final String keyword,
			final int pageNumber) {
		// The keyword and page go to the command unchecked. Results go to group listeners through
		// onSearchGroup.
		SearchGroupCommand command = new SearchGroupCommand() {
			public void postResult(final List<TaldelorGroup> groups,
					final int code) {
				super.postResult(groups, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onSearchGroup(appKey, userName,
											groups, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.searchGroup(keyword, pageNumber);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture createGroup(final TaldelorGroup group,
			final Bitmap bitmap) {
		// The group and bitmap are handed to sendCreate before posting.
		CreateGroupCommand command = new CreateGroupCommand() {
			public void onResult(final TaldelorGroup group, final int code) {
				super.onResult(group, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onCreateGroup(appKey, userName,
											group, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.sendCreate(group, bitmap);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture changeGroupOwner(final TaldelorGroup group,
			final TaldelorUser user) {
		// Listeners receive the group and user that the command reports back, not the caller's
		// arguments.
		ChangeGroupOwnerCommand command = new ChangeGroupOwnerCommand() {
			public void notifyResult(final TaldelorGroup group,
					final TaldelorUser user, final int code) {
				super.notifyResult(group, user, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onChangeGroupOwner(appKey,
											userName, group, user, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.setOwnerParams(group, user);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture modifyGroupInfo(TaldelorGroup group,
			Bitmap bitmap) {
		// Unlike the other group commands, this one goes through postInqueue.
		ModifyGroupCommand command = new ModifyGroupCommand() {
			protected void finish(final TaldelorGroup group, final int code) {
				super.finish(group, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onModifyGroup(appKey, userName,
											group, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.send(group, bitmap);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.postInqueue(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture dismissGroup(final TaldelorGroup group) {
		// onDismissGroup is sent to the group listeners with the command's reported group.
		DismissGroupCommand command = new DismissGroupCommand() {
			public void onResult(final TaldelorGroup group, final int code) {
				super.onResult(group, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onDismissGroup(appKey, userName,
											group, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.sendDismiss(group);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture kickUser(final TaldelorGroup group,
			final TaldelorUser user) {
		// The group and user are passed to kickOut. Listeners hear the result through onKickUser.
		KickOutCommand command = new KickOutCommand() {
			public void finish(final TaldelorGroup group, final TaldelorUser user,
					final int code) {
				super.finish(group, user, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onKickUser(appKey, userName,
											group, user, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.kickOut(group, user);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final void inviteUserToGroup(TaldelorGroup group,
			List<TaldelorUser> users, String invitationText) {
		// Sends one notify message to each user, each carrying the same payload rebuilt for every
		// iteration. A null user list throws NullPointerException before anything is sent.
		for (TaldelorUser user : users) {
			NotifyMessage message = new NotifyMessage("",
					TimeUtil.getCurrentTime(), user, new TaldelorUser(userName));

			// The buffer is capped at 4096 bytes. 14 bytes go to code and length fields, so a name
			// and text together longer than 4082 bytes make put throw BufferOverflowException.
			ByteBuffer buf = ByteBuffer
					.allocate(4096);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			int code = NotifyType.ENT_GROUP_INVITE.ordinal();
			// The notify type's ordinal is stored as a single byte.
			buf.put((byte) code);
			try {
				// Any exception while getting or converting the group id, including a null group,
				// becomes IllegalArgumentException. Users earlier in the loop have already been
				// sent their invitation.
				long longGroupID = Long.valueOf(group.getGroupId())
						.longValue();
				buf.putLong(longGroupID);
			} catch (Exception e) {
				throw new IllegalArgumentException("invalidate groupID");
			}

			byte[] groupName = StringUtil.getBytes(StringUtil
					.escapeNull(group.getGroupName()));
			// The name length is one byte: a 3-byte name writes 3, and a length above 127 is
			// stored as a negative byte.
			buf.put((byte) groupName.length);
			buf.put(groupName);

			invitationText = StringUtil.escapeNull(invitationText);
			byte[] reason = StringUtil.getBytes(invitationText);
			// The text length is a two-byte little-endian short, placed before the text bytes.
			buf.putShort((short) reason.length);
			buf.put(reason);

			// flip makes the limit equal to the bytes written. A 3-byte name and 2-byte text give
			// 1+8+1+3+2+2 = 17 bytes.
			buf.flip();
			byte[] result = new byte[buf.limit()];
			buf.get(result);

			message.setData(result);

			// Delivery goes through sendMessageToTarget, whose branch depends on the target type
			// the message reports.
			this.sendMessageToTarget(message);

		}
	}

	@Override
	public final void applyJoinGroup(TaldelorGroup group, String invitationText) {
		// Without an owner nothing is sent, and there is neither an error nor a callback.
		TaldelorUser dest = group.getOwner();
		if (dest != null) {
			NotifyMessage message = new NotifyMessage("",
					TimeUtil.getCurrentTime(), dest, new TaldelorUser(userName));

			ByteBuffer buf = ByteBuffer
					.allocate(4096);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			// The payload layout is the same as the invitation's, with the apply-join notify code.
			int code = NotifyType.APPLY_JOIN_GROUP.ordinal();
			buf.put((byte) code);
			try {
				long longGroupID = Long.valueOf(group.getGroupId())
						.longValue();
				buf.putLong(longGroupID);
			} catch (Exception e) {
				throw new IllegalArgumentException("invalidate groupID");
			}

			byte[] groupName = StringUtil.getBytes(StringUtil
					.escapeNull(group.getGroupName()));
			buf.put((byte) groupName.length);
			buf.put(groupName);

			invitationText = StringUtil.escapeNull(invitationText);
			byte[] reason = StringUtil.getBytes(invitationText);
			buf.putShort((short) reason.length);
			buf.put(reason);

			buf.flip();
			byte[] result = new byte[buf.limit()];
			buf.get(result);

			message.setData(result);

			this.sendMessageToTarget(message);
		}
	}

	@Override
	public final TaldelorRequestFuture joinGroup(final TaldelorGroup group) {
		// sendEnter receives the group before posting. Listeners get onJoinGroup with the
		// command's reported group.
		EnterGroupCommand command = new EnterGroupCommand() {
			public void onResult(final TaldelorGroup group, final int code) {
				super.onResult(group, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onJoinGroup(appKey, userName,
											group, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.sendEnter(group);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture leaveGroup(final TaldelorGroup group) {
		// The group is handed to leaveGroup. Listeners get onLeaveGroup when the command finishes.
		LeaveGroupCommand command = new LeaveGroupCommand() {
			public void finish(final TaldelorGroup group, final int code) {
				super.finish(group, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onLeaveGroup(appKey, userName,
											group, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.leaveGroup(group);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture getGroupList() {
		// No parameters are set before posting; listeners receive the whole list through
		// onGetGroupList.
		GetGroupListCommand command = new GetGroupListCommand() {
			public void onResult(final List<TaldelorGroup> groups, final int code) {
				super.onResult(groups, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onGetGroupList(appKey, userName,
											groups, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture getGroupDetail(final TaldelorGroup group) {
		// sendGetDetail receives the group. Listeners get onGetGroupDetail with the command's
		// reported group.
		GetGroupDetailCommand command = new GetGroupDetailCommand() {
			public void onResult(final TaldelorGroup group, final int code) {
				super.onResult(group, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onGetGroupDetail(appKey, userName,
											group, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.sendGetDetail(group);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final TaldelorRequestFuture getGroupUserList(final TaldelorGroup group,
			final int pageNum) {
		// Negative pages are rejected. Unlike getRoomList, the page goes to the command without
		// shifting.
		if (pageNum < 0) {
			throw new IllegalArgumentException("invalid pageNum." + pageNum);
		}
		GetGroupUserListCommand command = new GetGroupUserListCommand() {
			public void onResult(final List<TaldelorUser> users,
					final TaldelorGroup group, final int code) {
				super.onResult(users, group, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorGroupListener listener : groupListeners) {
								try {
									listener.onGetGroupUserList(appKey,
											userName, group, users, pageNum,
											code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.setRequestParams(pageNum, group);
		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final void onGetGroupList(String appKey, String username,
			List<TaldelorGroup> groups, int code) {
		
	}

	@Override
	public final void onGetGroupDetail(String appKey, String username,
			TaldelorGroup group, int code) {
		
	}

	@Override
	public final void onGetGroupUserList(String appKey, String username,
			TaldelorGroup group, List<TaldelorUser> users, int pageNum, int code) {
		
	}

	@Override
	public final void onUserJoinGroup(String appKey, String username,
			TaldelorGroup group, TaldelorUser user) {
		
	}

	@Override
	public final void onUserLeaveGroup(String appKey, String username,
			TaldelorGroup group, TaldelorUser user) {
		
	}

	@Override
	public final void onUserKickedFromGroupByUser(String appKey,
			String username, TaldelorGroup group, TaldelorUser kickedUser,
			TaldelorUser actor) {
		
	}

	@Override
	public final void onGroupDismissedByUser(String appKey, String username,
			TaldelorGroup group, TaldelorUser actor) {
		
	}

	// 获取离线消息
	@Override
	public final TaldelorRequestFuture getOfflineMsg(TaldelorTargetType type,
			String declaredAppKey, int count) {
		TaldelorRequestFuture future = null;
		// Offline messages go to chat listeners. prepare also receives the UI handler and group
		// listeners along with this client's key and user name.
		GetOfflineMsgCommand command = new GetOfflineMsgCommand() {
			public void reply(final ArrayList<TaldelorMessage> msgList,
					final int code) {
				super.reply(msgList, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorChatListener listener : chatListeners) {
								try {
									listener.onGetOfflineMessage(appKey,
											userName, msgList, code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};
		command.prepare(context, type, declaredAppKey, count, bundle, uiHandler, groupListeners, appKey, userName);
		synchronized (command) {
			future = httpQueue.post(command);
			command.setFuture(future);
		}
		return future;
	}

	@Override
	public final void onChangeGroupOwner(String appKey, String username,
			TaldelorGroup group, TaldelorUser newOwner, int code) {
		
	}

	// 修改群组资料回复
	@Override
	public final void onModifyGroup(String appKey, String username, TaldelorGroup group, int code) {
		
	}

	// 修改用户信息
	@Override
	public final TaldelorRequestFuture modifyUserInfo(final TaldelorUser user, Bitmap bitmap) {
		// Only this client's own user may be modified. A null user or another username is
		// rejected, and a user with a null username throws NullPointerException.
		if (user == null || !user.getUsername().equals(userName)) {
			throw new IllegalArgumentException("invalid user." + user);
		}

		// The result is sent to user listeners through onModifyUser once the command posts it.
		ModifyUserCommand command = new ModifyUserCommand() {
			protected void postResult(final TaldelorUser u, final int code) {
				super.postResult(u, code);
				uiHandler.postAbs(new Runnable() {
					public void run() {
						if (!getFuture().isCancelled()) {
							for (TaldelorUserListener listener : userListeners) {
								try {
									listener.onModifyUser(appKey, userName, u,
											code);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		};

		command.modifyUser(user, bitmap);

		TaldelorRequestFuture future = null;
		synchronized (command) {
			future = httpQueue.postInqueue(command);
			command.setFuture(future);
		}
		return future;
	}


	@Override
	public final void onApplyJoinGroup(String appKey, String username,
			TaldelorGroup group, TaldelorUser applier, String applyReason) {
		
	}

	@Override
	public final void onRespApplyJoinGroup(String appKey, String username,
			TaldelorGroup group, TaldelorUser user, boolean agree,
			String replyReason) {
		
	}

	@Override
	public final void respApplyJoinGroup(TaldelorGroup group, TaldelorUser applier,
			boolean agree, String replyReason) {
		// The reply goes back to the applier, with this client's user as sender.
		NotifyMessage message = new NotifyMessage("",
				TimeUtil.getCurrentTime(), applier, new TaldelorUser(userName));

		ByteBuffer buf = ByteBuffer
				.allocate(4096);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		int code = NotifyType.RESP_APPLY_JOIN_GROUP.ordinal();
		buf.put((byte) code);
		// The layout matches the invitation's, with one extra byte after the code: 1 for agree, 0
		// for refuse. A 3-byte name and 2-byte reason give 18 bytes.
		buf.put(agree ? (byte) 1 : (byte) 0);

		try {
			// Any failure getting or converting the group id, including a null group, becomes
			// IllegalArgumentException before anything is sent.
			long longGroupID = Long.valueOf(group.getGroupId()).longValue();
			buf.putLong(longGroupID);
		} catch (Exception e) {
			throw new IllegalArgumentException("invalidate groupID");
		}

		byte[] groupName = StringUtil.getBytes(StringUtil.escapeNull(group
				.getGroupName()));
		buf.put((byte) groupName.length);
		buf.put(groupName);

		replyReason = StringUtil.escapeNull(replyReason);
		byte[] reason = StringUtil.getBytes(replyReason);
		// The reason length is a two-byte little-endian short, as in the invitation payload.
		buf.putShort((short) reason.length);
		buf.put(reason);

		buf.flip();
		byte[] result = new byte[buf.limit()];
		buf.get(result);

		message.setData(result);

		this.sendMessageToTarget(message);
	}
}
