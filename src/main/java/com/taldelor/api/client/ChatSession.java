/*
 * Bridges a login connection and the client's listeners for rooms, groups, direct messages and
 * room voice. enqueue takes every inbound packet, connection event and unsent outbound packet,
 * updates the shared rooms table and each RoomEntry's voice fields, and hands results to listeners
 * by posting notify objects through the handler. dequeue sends outbound packets on the current
 * LoginConnection, first issuing voice-server logins or logouts for the room involved; with no
 * open connection it sets state 5 and routes the packet back through enqueue as a failure.
 * hasPacket encodes a message into its request, uploading voice or image data over the HTTP queue
 * first. setHost creates and starts the connection, so it must run before anything can be sent.
 */
package com.taldelor.api.client;

import android.text.TextUtils;

import com.taldelor.api.TaldelorChatListener;
import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.TaldelorLoginListener;
import com.taldelor.api.TaldelorRoomListener;
import com.taldelor.api.TaldelorUserListener;
import com.taldelor.api.absl.AbsBundle;
import com.taldelor.api.absl.AbsContext;
import com.taldelor.api.absl.AbsHandler;
import com.taldelor.api.absl.AbsHttpQueue;
import com.taldelor.api.bean.TaldelorDecoder;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorImageMessage;
import com.taldelor.api.bean.TaldelorMessage;
import com.taldelor.api.bean.TaldelorRichTextMessage;
import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.bean.TaldelorTargetable;
import com.taldelor.api.bean.TaldelorTextMessage;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.bean.TaldelorVoiceMessage;
import com.taldelor.api.bean.GroupNotifyType;
import com.taldelor.api.utils.ByteCodec;
import com.taldelor.api.media.VoicePlayer;
import com.taldelor.api.media.VoicePlayer.VoiceSession;
import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.net.Packet;
import com.taldelor.api.net.ProtocolCommand;
import com.taldelor.api.net.SessionBase;
import com.taldelor.api.net.command.KeywordCommand;
import com.taldelor.api.net.command.UploadFileCommand;
import com.taldelor.api.net.connection.event.CloseEvent;
import com.taldelor.api.net.connection.event.LoginEvent;
import com.taldelor.api.net.connection.event.LogoutEvent;
import com.taldelor.api.net.connection.event.VoiceServerEvent;
import com.taldelor.api.net.login.LoginConnection;
import com.taldelor.api.net.types.MessageType;
import com.taldelor.api.net.model.NotifyMessage;
import com.taldelor.api.net.types.NotifyType;
import com.taldelor.api.net.model.Platform;
import com.taldelor.api.net.types.Scope;
import com.taldelor.api.net.packet.EnterRoomRequest;
import com.taldelor.api.net.packet.EnterRoomResponse;
import com.taldelor.api.net.packet.EntNoticePacket;
import com.taldelor.api.net.packet.GroupCreatePacket;
import com.taldelor.api.net.packet.GroupInfoNotify;
import com.taldelor.api.net.packet.GroupMessagePacket;
import com.taldelor.api.net.packet.GroupRequestPacket;
import com.taldelor.api.net.packet.GroupSendMsgResponse;
import com.taldelor.api.net.packet.LeaveRoomRequest;
import com.taldelor.api.net.packet.LeaveRoomResponse;
import com.taldelor.api.net.packet.LoginRequest;
import com.taldelor.api.net.packet.LogoutRequest;
import com.taldelor.api.net.packet.MsgReceiptNotify;
import com.taldelor.api.net.packet.RoomHistoryPacket;
import com.taldelor.api.net.packet.RoomQueryPacket;
import com.taldelor.api.net.packet.RoomRecvMsgNotify;
import com.taldelor.api.net.packet.RoomRecvVoiceNotify;
import com.taldelor.api.net.packet.RoomSendMsgRequest;
import com.taldelor.api.net.packet.RoomSendMsgResponse;
import com.taldelor.api.net.packet.RoomStatePacket;
import com.taldelor.api.net.packet.RoomUserLeavePacket;
import com.taldelor.api.net.packet.RoomUsersPacket;
import com.taldelor.api.net.packet.RoomVoiceBeginNotify;
import com.taldelor.api.net.packet.RoomVoiceBeginRequest;
import com.taldelor.api.net.packet.RoomVoiceBeginResponse;
import com.taldelor.api.net.packet.RoomVoiceEndNotify;
import com.taldelor.api.net.packet.RoomVoiceEndRequest;
import com.taldelor.api.net.packet.RoomVoiceEndResponse;
import com.taldelor.api.net.packet.ShortMsgRequest;
import com.taldelor.api.net.packet.VoiceEnterPacket;
import com.taldelor.api.net.packet.VoiceRecordPacket;
import com.taldelor.api.utils.ImageUtils;
import com.taldelor.api.utils.Log;
import com.taldelor.api.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Package-private session holding the same rooms table and listener lists as the code that builds
 * it, so entries it adds or removes are seen there without copying.
 */
final class ChatSession extends SessionBase
{
	 private AbsContext context;
	 /**
	  * Maps room id to the RoomEntry of each room entered; every put, remove and clear in this
	  * class runs inside synchronized(rooms), and so does every call to joinVoiceRoom.
	  */
	 private Hashtable<Long, RoomEntry> rooms;
	 private AbsBundle bundle;
	 private AbsHttpQueue httpQueue;
	 private AbsHandler handler;
	 
	 ApiClient account;
	 ArrayList<TaldelorLoginListener> loginListeners;
	 ArrayList<TaldelorRoomListener> roomListeners;
	 ArrayList<TaldelorChatListener> chatListeners;
	 ArrayList<TaldelorUserListener> userListeners;
	 ArrayList<TaldelorGroupListener> groupListeners;
	 ArrayList<ChatCallback> callbacks;

	/**
	 * Set only by setHost and reset to null after a CloseEvent, both under the lock on this;
	 * readers copy it to a local first, so one method keeps using a single connection even if the
	 * field is swapped meanwhile.
	 */
	private LoginConnection connection ;
	/**
	 * Holds whatever setTimeout last stored; getIdleTime returns it unchanged, and nothing else
	 * here reads or changes it.
	 */
	private long sequence = 0;
	/**
	 * Receipt ids of recently received messages, newest at the head, so a message the server
	 * delivers twice is acknowledged and shown only once.
	 */
	private LinkedList<Long> recentIds = new LinkedList<Long>();
	/**
	 * The trim in onReceiveMessage runs before a push and only when the size is over 20, so the
	 * list peaks at 21: at 21 entries one is removed, then the push brings it back to 21.
	 */
	private static final int MAX_RECENT_IDS = 20;
	
	/**
	 * Keeps the given references as they are, without copying. It also gives the bundle and
	 * context to the VoicePlayer singleton, so the session constructed last decides which ones the
	 * player uses.
	 */
	public ChatSession(AbsContext context, ApiClient account, AbsBundle bundle, 
			Hashtable<Long, RoomEntry> rooms, 
			ArrayList<TaldelorLoginListener> loginListeners,
			ArrayList<TaldelorRoomListener> roomListeners,
			ArrayList<TaldelorChatListener> chatListeners,
			ArrayList<TaldelorUserListener> userListeners, 
			ArrayList<ChatCallback> callbacks, 
			ArrayList<TaldelorGroupListener> groupListeners,
			AbsHttpQueue httpQueue,
			AbsHandler handler
			) 
	{
		this.account = account;
		this.loginListeners = loginListeners;
		this.roomListeners = roomListeners;
		this.chatListeners = chatListeners;
		this.userListeners = userListeners;
		this.bundle = bundle;
		this.groupListeners = groupListeners;
		this.callbacks = callbacks;
		this.context = context;
		this.rooms = rooms;
		this.httpQueue = httpQueue;
		this.handler = handler;
		VoicePlayer.getInstance().setBundle(bundle);
		VoicePlayer.getInstance().setContext(context);
	}
	
	private static void init() 
	{
	}

	/**
	 * Dispatches on the packet's concrete type, and only the first matching branch runs. Listeners
	 * are never called directly: each outcome is posted to the handler as a notify object. Replies
	 * carry their request through getParent, whose attachment holds the data saved at send time: a
	 * RoomEntry, a TaldelorRoom, or a map with "message", "room" or "page".
	 */
	@Override
	public final void enqueue(Packet packet) 
	{
		
		// A null packet is ignored.
		if(packet!=null){
			Log.d("","===="+packet);
			
			// The login listeners get the event's code; 0 is success.
			if( packet instanceof LoginEvent){
				handler.postAbs(new LoginNotify(this, ((LoginEvent)packet).getCode()));
				
			}else if(packet instanceof LogoutEvent){
				
				handler.postAbs(new LogoutNotify(this, ((LogoutEvent)packet).getCode()));
			
			}else if(packet instanceof EnterRoomRequest){
				handler.postAbs(new RoomEnterNotify(this, packet));
				
			}else if(packet instanceof EnterRoomResponse){
				EnterRoomResponse enterResp = (EnterRoomResponse)packet;
				// The RoomEntry attached to the original enter request; on success this object
				// becomes the stored entry.
				final RoomEntry state  = (RoomEntry)enterResp.getParent().getAttachment();
				final int status;

				// On success the room is kept only if it is not already stored, so an existing
				// RoomEntry keeps its voice fields. On failure the room is removed by the id in
				// the response.
				if(packet.getState()==0)
				{
					int errorCode = mapErrorCode(enterResp.getErrorCode());
					status = errorCode;
					if(errorCode==0){
						
						synchronized (rooms) {
							if(rooms.get(enterResp.getRoomId())==null){
								rooms.put(enterResp.getRoomId(), state);
							}
						}
					}else{
						
						synchronized (rooms) {
							rooms.remove(enterResp.getRoomId());
						}
					}
				}
				else
				{
					// When the transport state is non-zero the response's own fields are not used,
					// so the room is removed by the id of the attached entry instead.
					status = 304;
					synchronized (rooms) {
						rooms.remove(state.room.getRoomID());
					}
				}
				
				handler.postAbs(new RoomEnterResponseNotify(this, state, enterResp, status));
				
					
			}
			
			else if(packet instanceof LeaveRoomRequest){
				
				// The leave request did not go out, but the room is still dropped locally and
				// listeners are told it was left.
				LeaveRoomRequest leaveRequest = (LeaveRoomRequest)packet;
				final RoomEntry state  = (RoomEntry)leaveRequest.getAttachment();
				synchronized (rooms) {
					rooms.remove(state.room.getRoomID());
				}
				handler.postAbs(new RoomLeaveNotify(this, state));
				
			}else if(packet instanceof LeaveRoomResponse){
				final LeaveRoomResponse leaveResp = (LeaveRoomResponse)packet;
				synchronized (rooms) {
					rooms.remove(leaveResp.getRoomId());
				}
				
				handler.postAbs(new RoomLeavePacketNotify(this, leaveResp));
				
			}else if(packet instanceof CloseEvent){
				
				LoginConnection conn = connection;
				if(conn != null){
					
					// This locks the connection object; dropping it locks the session, as setHost
					// does.
					synchronized (conn) {
						// Every player session ends before the rooms are cleared, so no voice
						// keeps playing for rooms this session no longer holds.
						VoicePlayer.getInstance().stopAll();
						synchronized (rooms) {
							// Each stored room gets its own leave notify before the table is
							// emptied, so listeners see one leave per room entered.
							for(final RoomEntry state : rooms.values()){
								handler.postAbs(new RoomLeaveEntryNotify(this, state));
							}
							rooms.clear();
						}
						
						// a new connection that setHost put in place since is not closed, and stays
						synchronized (this) {
							if(connection != null && connection.isClosed())
								connection = null;
						}
						mapErrorCode(((CloseEvent)packet).getCode());
					}
				
				}
				
			}else if(packet instanceof RoomSendMsgRequest){
				TaldelorMessage message = (TaldelorMessage)((HashMap)((RoomSendMsgRequest)packet).getAttachment()).get("message");
				onSendFailed(message);
				
			}else if(packet instanceof ShortMsgRequest){
				TaldelorMessage message = (TaldelorMessage)((HashMap)((ShortMsgRequest)packet).getAttachment()).get("message");
				onSendFailed(message);
				
			}else if(packet instanceof RoomSendMsgResponse){
				// The message comes from the parent request's attachment, and the parent's length
				// is what onSendResult logs as the content size.
				RoomSendMsgResponse roomSendMsgResponse = (RoomSendMsgResponse)packet;
				TaldelorMessage message = (TaldelorMessage)((HashMap)roomSendMsgResponse.getParent().getAttachment()).get("message");
				onSendResult(roomSendMsgResponse.getState(), roomSendMsgResponse.getErrorCode(), roomSendMsgResponse.getMessageId(), roomSendMsgResponse.getParent().getLength(), message, roomSendMsgResponse.getCreateTime());
				
			}else if(packet instanceof GroupSendMsgResponse){
				GroupSendMsgResponse roomSendMsgResponse = (GroupSendMsgResponse)packet;
				TaldelorMessage message = (TaldelorMessage)((HashMap)roomSendMsgResponse.getParent().getAttachment()).get("message");
				onSendResult(roomSendMsgResponse.getState(), roomSendMsgResponse.getErrorCode(), roomSendMsgResponse.getMessageId(), roomSendMsgResponse.getParent().getLength(), message, roomSendMsgResponse.getCreateTime());
				
			}else if(packet instanceof GroupMessagePacket){
				GroupMessagePacket roomSendMsgResponse = (GroupMessagePacket)packet;
				TaldelorMessage message = (TaldelorMessage)((HashMap)roomSendMsgResponse.getParent().getAttachment()).get("message");
				onSendResult(roomSendMsgResponse.getState(), roomSendMsgResponse.getErrorCode(), roomSendMsgResponse.getMessageId(), roomSendMsgResponse.getParent().getLength(), message, roomSendMsgResponse.getCreateTime());
				
			}else if(packet instanceof GroupSendMsgResponse){
				GroupSendMsgResponse roomSendMsgResponse = (GroupSendMsgResponse)packet;
				TaldelorMessage message = (TaldelorMessage)((HashMap)roomSendMsgResponse.getParent().getAttachment()).get("message");
				onSendResult(roomSendMsgResponse.getState(), roomSendMsgResponse.getErrorCode(), roomSendMsgResponse.getMessageId(), roomSendMsgResponse.getParent().getLength(), message, roomSendMsgResponse.getCreateTime());
				
			}else if(packet instanceof RoomRecvMsgNotify){
				RoomRecvMsgNotify notify = (RoomRecvMsgNotify)packet;
				// Messages are delivered only when the transport state is 0 and the room is still
				// stored, so traffic for a room already left is dropped; this lookup is made
				// without the rooms lock.
				if(packet.getState()==0 && rooms.get(notify.getRoomId())!=null){
					TaldelorRoom room = new TaldelorRoom(notify.getRoomId());
					onReceiveMessage(new TaldelorUser(notify.getSender()),room,notify.getMessageType(),notify.getBody(),notify.getTime(),notify.getMessageId(),notify.getLength());
				}
				
			}else if(packet instanceof RoomUserLeavePacket){
				RoomUserLeavePacket notify = (RoomUserLeavePacket)packet;
				if(packet.getState()==0){
					// The target is the local user, so onReceiveMessage acknowledges this with
					// receipt type 0.
					TaldelorUser user = new TaldelorUser(account.getUsername());
					onReceiveMessage(new TaldelorUser(notify.getSender()),user,notify.getMessageType(),notify.getBody(),notify.getTime(),notify.getMessageId(),notify.getLength());
				}
			}
			
			else if(packet instanceof GroupCreatePacket){
				GroupCreatePacket notify = (GroupCreatePacket)packet;
				if(packet.getState()==0){
					// The numeric group id becomes the string form TaldelorGroup takes, and the
					// receipt type becomes 2.
					TaldelorGroup user = new TaldelorGroup(notify.getGroupId() + "");
					onReceiveMessage(new TaldelorUser(notify.getSender()),user,notify.getMessageType(),notify.getBody(),notify.getTime(),notify.getMessageId(),notify.getLength());
				}
				
			}else if(packet instanceof RoomHistoryPacket){
				RoomHistoryPacket msgResponse = (RoomHistoryPacket)packet;
				// The attachment map must carry "room" and "page"; a missing "page" throws when
				// unboxed to int.
				HashMap properties = (HashMap) msgResponse.getAttachment(); 
				
				final TaldelorRoom room = (TaldelorRoom)properties.get("room");
				final int page = (Integer)properties.get("page");
				handler.postAbs(new RoomUserListNotify(this, room, page));
				
			}else if(packet instanceof RoomUsersPacket){
				RoomUsersPacket resp = (RoomUsersPacket)packet;
				final int status;
				
				if(packet.getState()==0)
				{
					status = mapErrorCode(resp.getErrorCode());
				}
				else
				{
					status = 304;
				}
				// The user list is built and posted even when status is non-zero, so listeners
				// must check the status before trusting the names.
				HashMap properties = (HashMap) resp.getParent().getAttachment();
				final TaldelorRoom room = (TaldelorRoom)properties.get("room");
				final int page = (Integer)properties.get("page");
				final ArrayList<TaldelorUser> users = new ArrayList<TaldelorUser>();
				for(String userName : resp.getUsernames()){
					TaldelorUser u = new TaldelorUser(userName);
					users.add(u);
				}
				handler.postAbs(new RoomUserListResultNotify(this, room, page, users, status));
				
			}else if(packet instanceof RoomVoiceBeginRequest){
				// A voice-begin request comes back here either when it could not be sent or when
				// dequeue held it back because the room's voice login had not completed;
				// joinVoiceRoom below then starts that login.
				handler.postAbs(new RoomEventNotify(this, packet));
				RoomVoiceBeginRequest request = (RoomVoiceBeginRequest)packet;
				
				synchronized (rooms) {
					RoomEntry state = rooms.get(request.getRoomId());
					joinVoiceRoom(state);
				}
				Log.f("消息日志", "发送抢麦请求 , 结果 = 网络错误，没法送出去 , 发送者 = "+ new TaldelorUser(account.getUsername()) +" , 消息对象 = "+packet.getAttachment()+"");
			}else if(packet instanceof RoomVoiceBeginResponse){
				RoomVoiceBeginResponse resp = (RoomVoiceBeginResponse)packet;
				// The room is what was attached at send time; the entry is looked up again and may
				// be null if the room was left in the meantime.
				final TaldelorRoom room = (TaldelorRoom) resp.getParent().getAttachment(); 
				final RoomEntry state;
				synchronized (rooms) {
					state = rooms.get(room.getRoomID());
					// Passing a null entry to joinVoiceRoom does nothing.
					joinVoiceRoom(state);
					Log.d("", "req begin "+resp.getSpeakId());
				}
				
				
				final int errorCode;
				if(packet.getState()==0){
					errorCode = mapErrorCode(resp.getErrorCode());
				}else{
					errorCode = 304;
				}
				
				
				if(errorCode == 0){
					if(state!=null){  
						// The speak id the server granted; RoomVoiceEndNotify compares against it
						// to tell the local user's speech from a remote one.
						state.speakId = resp.getSpeakId();
						// what ApiClient's voice chunks are sent with
						state.targetId = state.voiceRoomId;
						state.token = connection != null ? connection.getKeys() : null;
						state.senderName = account.getUsername();
					}					
				}else{
					if(state!=null){
						// -1 marks that the local user is not speaking, so no end notice matches
						// the local user.
						state.speakId = -1;
					}
				}
				
				// The client's own RoomVoiceBeginNotify, not the imported packet of that name.
				handler.postAbs(new com.taldelor.api.client.RoomVoiceBeginNotify(this, room, state, resp, errorCode));
				
				
			}else if(packet instanceof RoomVoiceEndRequest){
				// A voice-end request that could not be sent; listeners are told through
				// RoomPacketErrorNotify.
				handler.postAbs(new RoomPacketErrorNotify(this, packet));
				Log.f("消息日志", "发送抢麦结束请求 , 结果 = 网络错误，没法送出去 , 发送者 = "+ new TaldelorUser(account.getUsername()) +" , 消息对象 = "+packet.getAttachment()+"");
			}
			
			else if(packet instanceof RoomVoiceEndResponse){
				RoomVoiceEndResponse resp = (RoomVoiceEndResponse)packet;
				final TaldelorRoom room = (TaldelorRoom) resp.getParent().getAttachment(); 
				int errorCode = 304;
				final RoomEntry state ;
				synchronized (rooms) {
					// speakId is reset before the result is checked, so locally the speech ends
					// even if the server reports an error.
					state = rooms.get(resp.getRoomId());
					if(state!=null){
						state.speakId = -1;
					}
				}
				
				if(packet.getState()==0){
					errorCode = mapErrorCode(resp.getErrorCode());
				}
				// A room that is no longer stored forces 304 over any server result.
				if(state==null){
					errorCode = 304;
				}
				
				handler.postAbs(new RoomEntryErrorNotify(this, room, state, errorCode));
				
				
			}
			else if(packet instanceof RoomVoiceBeginNotify){
				// A speaker started in a room. Notices for rooms not stored return early, before
				// any player session is created.
				RoomVoiceBeginNotify notify = (RoomVoiceBeginNotify)packet;
				final TaldelorRoom room = new TaldelorRoom(notify.getRoomId());
				final TaldelorUser user = new TaldelorUser(notify.getSender());
				final RoomEntry state;
				synchronized (rooms) {
					state = rooms.get(notify.getRoomId());
					if(state==null)
					{
						Log.d("", "not in room throw data away");
						return;
					}
				}
				
				Log.d("", "voice begin "+notify.getRoomId()+"  "+notify.getSpeakId()+"  "+state.voiceRoomId);
				
				// The session gets the shared chatListeners list and the handler, so playback
				// events reach the same listeners as messages.
				VoiceSession session = new VoiceSession(
						account.getUsername(), 
						account.getAppKey(), 
						user,
						room
						);
				session.setListeners(chatListeners);
				session.setHandler(handler);
				// Player sessions are keyed "room-<voiceRoomId>-<speakId>", so voice room 7 with
				// speak id 3 uses "room-7-3"; voice data, end notices and the LeaveRoomRequest
				// cleanup in hasPacket build keys in the same form.
				VoicePlayer.getInstance().startSession(
						"room-"+state.voiceRoomId+"-"+notify.getSpeakId(),
						session
						);
				
				synchronized (rooms) {
					joinVoiceRoom(state);
				}
				
			}			
			else if(packet instanceof RoomVoiceEndNotify){
				RoomVoiceEndNotify notify = (RoomVoiceEndNotify)packet;
				final TaldelorRoom room = new TaldelorRoom(notify.getRoomId());
				final RoomEntry state;
				synchronized (rooms) {
					state = rooms.get(notify.getRoomId());
					if(state==null)
					{
						Log.d("", "not in room throw data away");
						return;
					}
				}
				
				Log.d("", "voice end "+notify.getRoomId()+"  "+notify.getSpeakId()+"  "+state.voiceRoomId+" "+state.speakId);
				// When the speakId matches our own, the server ended the local user's speech, which
				// the callbacks get as a timeout. Otherwise the remote player session for that key
				// is closed.
				if(notify.getSpeakId()==state.speakId){
					handler.postAbs(new RoomEntryTimeoutNotify(this, room, state));
					
		
				}else{
					Log.d("", "voice end2 "+notify.getRoomId()+"  "+notify.getSpeakId()+"  "+state.voiceRoomId);
					// Only the remote speaker's player session with this key is closed; the local
					// entry is left as it is.
					VoicePlayer.getInstance().endSession("room-"+state.voiceRoomId+"-"+notify.getSpeakId());
				}
				
				
			}else if(packet instanceof VoiceRecordPacket){
				VoiceRecordPacket recordNotify = (VoiceRecordPacket)packet;
				Log.d("", "receive voice room "+recordNotify.getVoiceRoomId());
				// This packet carries the voice room id itself, so its key is built without a
				// rooms lookup, unlike RoomRecvVoiceNotify below, which maps the room id to the
				// stored voiceRoomId.
				VoicePlayer.getInstance().receiveData("room-"+recordNotify.getVoiceRoomId()+"-"+recordNotify.getSpeakId(), recordNotify.getData(), 0, recordNotify.getData().length);
			}else if(packet instanceof RoomRecvVoiceNotify){
				RoomRecvVoiceNotify notify = (RoomRecvVoiceNotify)packet;
				final RoomEntry state;
				synchronized (rooms) {
					state = rooms.get(notify.getRoomId());
					if(state==null)
					{
						Log.d("", "not in room throw data away");
						return;
					}
				}
				
				Log.d("", "receive voice room "+notify.getSpeakId());
				VoicePlayer.getInstance().receiveData("room-"+state.voiceRoomId+"-"+notify.getSpeakId(), notify.getData(),0,notify.getData().length);
			}
			else if(packet instanceof EntNoticePacket){
				final EntNoticePacket kickNotify = (EntNoticePacket)packet;
				// Notices are compared by ordinal, so reordering NotifyType would change which
				// notice counts as a kick. A kick reaches the login listeners as a logout with 401.
				if(kickNotify.getNotifyType().ordinal()==NotifyType.ENT_NOTICE.ordinal()){
					handler.postAbs(new LogoutNotify(this, 401));
					
				}

			}			
			else if(packet instanceof VoiceEnterPacket){
				// Voice server details are ignored without a connection, since joinVoiceRoom could
				// not send a login anyway.
				if(connection==null){
					return;
				}
				VoiceEnterPacket notify = (VoiceEnterPacket)packet;
				
				// Only room-scoped notices are handled, with the scope compared by Scope.ROOM's
				// ordinal.
				if(notify.getScope() == Scope.ROOM.ordinal()){
					long roomId = notify.getTargetId();
					synchronized (rooms) {
						RoomEntry state = rooms.get(roomId);
						if(state==null)
						{
							Log.d("", "not in room throw data away");
						}else{
							// When the server name or index changes, loggingIn is cleared so
							// joinVoiceRoom will log in to the new server instead of waiting on a
							// login sent to the old one.
							if(!TextUtils.equals(state.serverName,notify.getServerName()) || state.serverIndex!=notify.getServerIndex()){
								state.loggingIn = false;
							}
							state.serverName = notify.getServerName();
							state.serverIndex = notify.getServerIndex();
							state.voiceKey = notify.getVoiceKey();
							state.voiceRoomId = notify.getVoiceRoomId();
							joinVoiceRoom(state);
							
							Log.d("", "enter voice room "+notify.getVoiceRoomId());
						}
					}
				}

			}			
			else if(packet instanceof VoiceServerEvent){  
				final int status = ((VoiceServerEvent)packet).getStatus();
				
				// Status -1 is logged as a connect, and every room on that server by name and
				// index is logged in to voice again.
				if(status==-1){
					Log.d("", "voice server connect");
					synchronized (rooms) {
						for(RoomEntry state : rooms.values()){
							if(packet.getName().equals(state.serverName) && packet.getIndex()==state.serverIndex){
								joinVoiceRoom(state);
							}
						}						
					}					
				}else{
					synchronized (rooms) {
						for(RoomEntry state : rooms.values()){
							if(packet.getName().equals(state.serverName) && packet.getIndex()==state.serverIndex){
								// Any other status clears both flags for rooms on that server, so
								// the next joinVoiceRoom sends a fresh login.
								state.loggedIn = false;
								state.loggingIn = false;
							}
						}					
					}					
				}
				

			}
			
			else if(packet instanceof GroupInfoNotify){
				final GroupInfoNotify notify = (GroupInfoNotify)packet;
				
				int type = notify.getType();
				// The type is compared with GroupNotifyType ordinals; a type matching none of the
				// four is ignored.
				if(type==GroupNotifyType.JOIN.ordinal()){
					handler.postAbs(new GroupJoinNotify(ChatSession.this, notify));
					
				}else if(type==GroupNotifyType.LEAVE.ordinal()){
					handler.postAbs(new GroupLeaveNotify(ChatSession.this, notify));
					
				}else if(type==GroupNotifyType.KICKED.ordinal()){
					handler.postAbs(new GroupKickNotify(ChatSession.this, notify));
					
				}else if(type==GroupNotifyType.DISMISS.ordinal()){
					handler.postAbs(new GroupDismissNotify(ChatSession.this, notify));
					
				}
			}
			else if(packet instanceof RoomStatePacket){
				RoomStatePacket resp = (RoomStatePacket)packet;
				final RoomEntry state;
				int status;
				synchronized (rooms) {
					
					if(packet.getState()==0){
						status = mapErrorCode(resp.getErrorCode());
					}else{
						status = 304;
					}
					
					// This is the voice-login reply. loggedIn becomes true only when the room is
					// still stored and the status maps to 0; dequeue checks the flag before
					// sending a voice-begin request, and joinVoiceRoom checks it before logging
					// in.
					state = (RoomEntry)resp.getParent().getAttachment();
					if(!rooms.containsKey(state.room.getRoomID())){
						state.loggedIn = false;
					}else{
						if(status == 0){
							if(state!=null){
								state.loggedIn = true;
							}
						}else{
							if(state!=null){
								state.loggedIn = false;
							}
						}
					}
				
				}
				
			}
			
		}
		
	
	}
	
	

	/**
	 * Sends one outbound packet. Room voice requests first get their voice-server side handled;
	 * the packet is then sent with state 1 on an open connection, or given state 5 and handed to
	 * enqueue as unsent.
	 */
	@Override
	public final void dequeue(Packet packet) 
	{
		if(packet instanceof RoomVoiceBeginRequest){
			
			synchronized (rooms) {
				RoomVoiceBeginRequest request = (RoomVoiceBeginRequest)packet;
				RoomEntry state = rooms.get(request.getRoomId());
				// While the voice login for the room is not complete, the request is handed to
				// enqueue unchanged and not sent; enqueue's RoomVoiceBeginRequest branch then
				// tells listeners and starts the login.
				if(state!=null && !state.loggedIn){
					enqueue(packet);
					return;
				}

			}
		}else if(packet instanceof LeaveRoomRequest){
			synchronized (rooms) {
				LeaveRoomRequest requst = (LeaveRoomRequest)packet;
				// The voice logout goes out ahead of the leave request; the entry itself stays in
				// rooms until LeaveRoomResponse or an unsent LeaveRoomRequest reaches enqueue.
				RoomEntry state = rooms.get(requst.getRoomId());
				
				if(state!=null){
					LoginConnection conn = connection;
					if(conn!=null && state!=null){
						state.loggingIn = false;
						state.loggedIn = false;
			    		// No logout is sent when no voice server was ever assigned to the room.
			    		if(!StringUtil.isEmpty(state.serverName)){
			    			LogoutRequest l = (LogoutRequest)ProtocolCommand.C2V_REQ_LOGOUT.copyPacket();
			    			l.setVoiceRoomId(state.voiceRoomId);
			    			l.setName(state.serverName);
			    			l.setIndex(state.serverIndex);
			    			l.setAttachment(state);
			    			conn.send(l);
			    		}
					}
				}

			}
		}else if(packet instanceof RoomQueryPacket){
			
			synchronized (rooms) {
				RoomQueryPacket request = (RoomQueryPacket)packet;
				// The attachment is used as the key into rooms, so it has to be the room id as a
				// Long for the lookup to find the entry.
				RoomEntry state = rooms.get(request.getAttachment());
				
				if(state!=null){
					joinVoiceRoom(state);
				}

			}
		}
		
		LoginConnection conn = connection;
		if(conn!=null && conn.isClosed()){
			// A closed connection and a missing one lead to the same result: state 5, then enqueue
			// handles the packet as unsent.
			packet.setState(5);
			enqueue(packet);
		}else if(conn!=null){		
    		
    		packet.setState(1);
    		conn.send(packet);
    	}else{
    		
    		packet.setState(5);
    		enqueue(packet);
    	}
	}

	/**
	 * Sends a voice-server login for a room when it is not logged in, its voice server is known
	 * and no login is pending. loggingIn is set before sending, so a second call while the first
	 * is pending does not send again. That call does clear loggingIn through the else branch, so
	 * the call after it sends a new login.
	 */
	private void joinVoiceRoom(RoomEntry state)
	{
		LoginConnection conn = connection;
		if(conn == null)
			return;
		
		if(state!=null && !state.loggedIn && !StringUtil.isEmpty(state.serverName) && !state.loggingIn){
			state.loggingIn = true;
    		LoginRequest r = (LoginRequest)ProtocolCommand.C2V_REQ_LOGIN.copyPacket();
    		// The login carries the room's voice key and voice room id, which VoiceEnterPacket
    		// stored earlier, together with the keys of the current connection.
    		r.setLoginInfo(LoginConnection.PREFIX,  
    			account.getUsername(),
    			account.getAppKey(), 
    			state.voiceKey,
    			state.voiceRoomId,
    			connection.getKeys()
    		);
    		r.setName(state.serverName);
    		r.setIndex(state.serverIndex);
    		r.setAttachment(state);
    		conn.send(r);
    	}else if(state!=null){
    		state.loggingIn = false;
    	}
	}
	/**
	 * Clears both voice flags for the room, then asks its voice server for a logout only if a
	 * server name was ever stored; nothing happens without a connection or entry.
	 */
	private void leaveVoiceRoom(RoomEntry state)
	{
		LoginConnection conn = connection;
		if(conn!=null && state!=null){
			state.loggingIn = false;
			state.loggedIn = false;
    		if(!StringUtil.isEmpty(state.serverName)){
    			LogoutRequest l = (LogoutRequest)ProtocolCommand.C2V_REQ_LOGOUT.copyPacket();
    			l.setVoiceRoomId(state.voiceRoomId);
    			l.setName(state.serverName);
    			l.setIndex(state.serverIndex);
    			l.setAttachment(state);
    			conn.send(l);
    		}
		}
	}

	/**
	 * Asks the current connection to log out; the field keeps the connection until a CloseEvent
	 * clears it.
	 */
	@Override
	public final void reset() 
	{
		LoginConnection conn = connection;
		if(conn!=null){
			conn.logout();	
		}
		
	}
	

	
	@Override
	public final void stop() 
	{
		LoginConnection conn = connection;
		if(conn!=null){
			conn.logout();	
		}
	}
	

	
	/**
	 * Reports false when no connection has been created yet.
	 */
	@Override
	public final boolean isConnected() 
	{
		LoginConnection conn = connection;
		if(conn!=null){
			return conn.isConnected();
		}
		return false;
	}

	
	/**
	 * Prepares a message request just before it is sent, encoding the message held under "message"
	 * into the packet for its target kind. Voice and image data are first uploaded through the
	 * HTTP queue, and request.get() blocks the calling thread until the upload finishes. It
	 * returns true when the packet is ready. On failure it sets the packet state to 304, when the
	 * upload gives no URL, or to 9999, and returns false.
	 */
	@Override
	public final boolean hasPacket(Packet packet)
	{
		
		// The packet class must match the target: room targets are cast to RoomSendMsgRequest,
		// groups to GroupRequestPacket and users to ShortMsgRequest, so a mismatch throws
		// ClassCastException.
		if(packet instanceof RoomSendMsgRequest || packet instanceof ShortMsgRequest || packet instanceof GroupRequestPacket){
			
			TaldelorMessage msg = (TaldelorMessage)((HashMap)packet.getAttachment()).get("message");
			
			final TaldelorTargetable target = msg.getTarget();
			if(target instanceof TaldelorRoom){
				final TaldelorRoom room=(TaldelorRoom)target;
				if(msg instanceof TaldelorTextMessage){	
					TaldelorTextMessage textmsg = (TaldelorTextMessage)msg;
					RoomSendMsgRequest msgRequest = (RoomSendMsgRequest)packet;
					// The text goes through KeywordCommand.setCommandName before it is turned into
					// bytes.
					byte[] text = StringUtil.getBytes(KeywordCommand.setCommandName(textmsg.getText()));
					msgRequest.setMessage(room.getRoomID(), MessageType.EMT_TEXT, text,msg.getExtraData());						
					return true;
				}else if(msg instanceof TaldelorVoiceMessage){
				
					TaldelorVoiceMessage voicemsg = (TaldelorVoiceMessage)msg;	
		    		
		    		ByteArrayOutputStream data = voicemsg.getVoiceData();
		    		if(data!=null){
		    			UploadFileCommand command=new UploadFileCommand();
		    			command.uploadFile(data.toByteArray());
		    			TaldelorRequestFuture request = httpQueue.post(command);
		    			try {
		    				// A failed or interrupted upload is only printed; the null-URL check
		    				// below is what decides the outcome.
		    				request.get();
		    			} catch (Exception e) {
		    				e.printStackTrace();
		    			}
		    			String url = command.getUrl();
		    			Log.d("Cserver", "url"+url);
		    			if(url!=null){
		    				((TaldelorVoiceMessage)msg).setDownloadUrl(url);
		    				
			    			ByteArrayOutputStream registData=new ByteArrayOutputStream(); 
			    			try {
			    				// The duration is stored divided by 20 with integer division, so
			    				// 3010 becomes 150 and the receiver, which multiplies by 20, reads
			    				// it back as 3000.
			    				registData.write(ByteCodec.toBytes((int) (voicemsg.getDuration()/20)));//时长/20
			    				registData.write(StringUtil.getBytes(url));
			    				RoomSendMsgRequest msgRequest = (RoomSendMsgRequest)packet;
			    				msgRequest.setMessage(room.getRoomID(), MessageType.EMT_VOICEFILE_EX, registData.toByteArray(),msg.getExtraData());    				
			    				return true;
		    				} catch (IOException e) {
		    					e.printStackTrace();
		    					packet.setState(9999);
		    					return false; 
		    				}			    				
		    			}else{
		    				packet.setState(304);
		    			}
		    		}
		    		
		    		// Reached when there is no voice data or when the upload returned no URL;
		    		// either way the packet leaves with state 9999.
		    		packet.setState(9999);
		    		return false;
					
				}else if(msg instanceof TaldelorImageMessage){
					TaldelorImageMessage imgmsg = (TaldelorImageMessage)msg;
					byte[] image=imgmsg.getImageData();
					byte[] thumbnail=imgmsg.getThumbnailData();
		    		// Missing image data is sent as an empty upload, and a missing thumbnail falls
		    		// back to the full image.
		    		if(image==null){
		    			image=new byte[0];
		    			Log.w("", "you send empty image");
		    		}
		    		if(thumbnail==null){
		    			Log.w("", "thumbnail is null");
		    			thumbnail=image;
		    		}
		    		if(thumbnail.length>6000){
		    			Log.w("", "thumbnail is larger then 6000 bytes. recompress it.");
		    		}
		    		
		    		// Every thumbnail goes through makeThumbnail; the 6000-byte check above only
		    		// logs.
		    		thumbnail = ImageUtils.makeThumbnail(thumbnail);
		    		
		    		UploadFileCommand command=new UploadFileCommand();
		    		command.uploadFile(image);
		    		TaldelorRequestFuture request = httpQueue.post(command);
		    		try {
						request.get();
					} catch (Exception e) {
						e.printStackTrace();
					}
		    		String url = command.getUrl();
		    		if(url!=null){
		    			((TaldelorImageMessage)msg).setDownloadUrl(url);		    			
		    		}else{
		    			packet.setState(304);
		    			return false;
		    		}
		
		    		ByteArrayOutputStream registData=new ByteArrayOutputStream();	    	
		    		byte[] textBytes=StringUtil.getBytes(url);
		    		try {
		    			// ByteArrayOutputStream.write(int) keeps only the low eight bits, so the
		    			// URL length fits in one byte: 40 stays 40, while 300 would become 44.
		    			// onReceiveMessage reads it back with body[0]&0xff.
		    			registData.write(textBytes.length);
		    			registData.write(textBytes);
		    			registData.write(ByteCodec.toBytes(thumbnail.length));
		    			registData.write(thumbnail);
						RoomSendMsgRequest msgRequest = (RoomSendMsgRequest)packet;
						msgRequest.setMessage(room.getRoomID(), MessageType.EMT_PICEX, registData.toByteArray(),msg.getExtraData());
						return true;
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    		}	    					
		    		packet.setState(9999);
		    		return false;
				}else if(msg instanceof TaldelorRichTextMessage){
					TaldelorRichTextMessage richTextMessage = (TaldelorRichTextMessage)msg;
					RoomSendMsgRequest msgRequest = (RoomSendMsgRequest)packet;
					msgRequest.setMessage(room.getRoomID(), MessageType.EMT_RICH_TEXT, richTextMessage.getRichText(),msg.getExtraData());						
					return true;
				}
			}
			
			if(target instanceof TaldelorGroup){
				final TaldelorGroup room=(TaldelorGroup)target;
				if(msg instanceof TaldelorTextMessage){	
					TaldelorTextMessage textmsg = (TaldelorTextMessage)msg;
					GroupRequestPacket msgRequest = (GroupRequestPacket)packet;
					
					try {
						byte[] text = StringUtil.getBytes(KeywordCommand.setCommandName(textmsg.getText()));
						// In the group branches, exceptions from setMessage are caught and end as
						// state 9999 with false, rather than leaving the method.
						msgRequest.setMessage(room.getGroupId(), MessageType.EMT_TEXT, text,textmsg.getExtraData());
						return true;	
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					packet.setState(9999);
					return false;
				}else if(msg instanceof TaldelorVoiceMessage){
				
					TaldelorVoiceMessage voicemsg = (TaldelorVoiceMessage)msg;	
		    		
		    		ByteArrayOutputStream data = voicemsg.getVoiceData();
		    		if(data!=null){
		    			UploadFileCommand command=new UploadFileCommand();
		    			command.uploadFile(data.toByteArray());
		    			
		    			TaldelorRequestFuture request = httpQueue.post(command);
		    			try {
		    				request.get();
		    			} catch (Exception e) {
		    				e.printStackTrace();
		    			}
		    			String url = command.getUrl();
		    			if(url!=null){
		    				((TaldelorVoiceMessage)msg).setDownloadUrl(url);
		    				
			    			ByteArrayOutputStream registData=new ByteArrayOutputStream(); 
			    			try {
			    				registData.write(ByteCodec.toBytes((int) (voicemsg.getDuration()/20)));//时长/20
			    				registData.write(StringUtil.getBytes(url));
			    				GroupRequestPacket msgRequest = (GroupRequestPacket)packet;
			    				
								try {
									msgRequest.setMessage(room.getGroupId(), MessageType.EMT_VOICEFILE_EX, registData.toByteArray(),voicemsg.getExtraData());
									return true;
								} catch (Exception e) {
									e.printStackTrace();
								}
			    				
		    				} catch (Exception e) {
		    					e.printStackTrace();
		    				}	
		    				
		    				packet.setState(9999);
		    				return false;
		    				
		    			}else{
		    				packet.setState(304);
		    			}
		    		}
		    		
		    		packet.setState(9999);
		    		return false;
					
				}else if(msg instanceof TaldelorImageMessage){
					TaldelorImageMessage imgmsg = (TaldelorImageMessage)msg;
					byte[] image=imgmsg.getImageData();
					byte[] thumbnail=imgmsg.getThumbnailData();
		    		if(image==null){
		    			image=new byte[0];
		    			Log.w("", "you send empty image");
		    		}
		    		if(thumbnail==null){
		    			Log.w("", "thumbnail is null");
		    			thumbnail=image;
		    		}
		    		if(thumbnail.length>6000){
		    			Log.w("", "thumbnail is larger then 6000 bytes. recompress it.");
		    		}
		    		
		    		thumbnail = ImageUtils.makeThumbnail(thumbnail);
		    		
		    		UploadFileCommand command=new UploadFileCommand();
		    		command.uploadFile(image);
		    		TaldelorRequestFuture request = httpQueue.post(command);
		    		try {
						request.get();
					} catch (Exception e) {
						e.printStackTrace();
					}
		    		String url = command.getUrl();
		    		if(url!=null){
		    			((TaldelorImageMessage)msg).setDownloadUrl(url);		    			
		    		}else{
		    			packet.setState(304);
		    			return false;
		    		}
		
		    		ByteArrayOutputStream registData=new ByteArrayOutputStream();	    	
		    		byte[] textBytes=StringUtil.getBytes(url);
		    		try {
		    			registData.write(textBytes.length);
		    			registData.write(textBytes);
		    			registData.write(ByteCodec.toBytes(thumbnail.length));
		    			registData.write(thumbnail);
						GroupRequestPacket msgRequest = (GroupRequestPacket)packet;
						try {
							msgRequest.setMessage(room.getGroupId(), MessageType.EMT_PICEX, registData.toByteArray(),imgmsg.getExtraData());
							return true;
						} catch (Exception e) {
							e.printStackTrace();
						}
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    		}	    					
		    		packet.setState(9999);
		    		return false;
				}else if(msg instanceof TaldelorRichTextMessage){
					TaldelorRichTextMessage richTextMessage = (TaldelorRichTextMessage)msg;
					GroupRequestPacket msgRequest = (GroupRequestPacket)packet;
					try {
						msgRequest.setMessage(room.getGroupId(), MessageType.EMT_RICH_TEXT, richTextMessage.getRichText(),richTextMessage.getExtraData());
						return true;
					} catch (Exception e) {
						e.printStackTrace();
					}
					packet.setState(9999);
					return false;
				}
			
						
			}
			
			else if(target instanceof TaldelorUser){
				final TaldelorUser user=(TaldelorUser)target;
				if(msg instanceof TaldelorTextMessage){	
					TaldelorTextMessage textmsg = (TaldelorTextMessage)msg;
					ShortMsgRequest msgRequest = (ShortMsgRequest)packet;
					byte[] text = StringUtil.getBytes(KeywordCommand.setCommandName(textmsg.getText()));
					
					msgRequest.setMessage(user.getUsername(), MessageType.EMT_TEXT, text,textmsg.getExtraData());
					
					return true;
				}else if(msg instanceof NotifyMessage){
					NotifyMessage notifyMessage = (NotifyMessage)msg;
					ShortMsgRequest msgRequest = (ShortMsgRequest)packet;					
					// This branch has no return of its own, so a notify message reaches the final
					// return true below.
					msgRequest.setMessage(user.getUsername(), MessageType.EMT_NOTIFY, notifyMessage.getNotifyData(),notifyMessage.getExtraData());
					
					
				}else if(msg instanceof TaldelorVoiceMessage){
				
					TaldelorVoiceMessage voicemsg = (TaldelorVoiceMessage)msg;	
		    		
		    		ByteArrayOutputStream data = voicemsg.getVoiceData();
		    		if(data!=null){
		    			UploadFileCommand command=new UploadFileCommand();
		    			command.uploadFile(data.toByteArray());
		    			
		    			TaldelorRequestFuture request = httpQueue.post(command);
		    			try {
		    				request.get();
		    			} catch (Exception e) {
		    				e.printStackTrace();
		    			}
		    			String url = command.getUrl();
		    			if(url!=null){
		    				((TaldelorVoiceMessage)msg).setDownloadUrl(url);
		    				
			    			ByteArrayOutputStream registData=new ByteArrayOutputStream(); 
			    			try {
			    				registData.write(ByteCodec.toBytes((int) (voicemsg.getDuration()/20)));//时长/20
			    				registData.write(StringUtil.getBytes(url));
			    				ShortMsgRequest msgRequest = (ShortMsgRequest)packet;
			    				
								msgRequest.setMessage(user.getUsername(), MessageType.EMT_VOICEFILE_EX, registData.toByteArray(),voicemsg.getExtraData());
								return true; 
				
							} catch (IOException e) {
								e.printStackTrace();
		    					
		    					packet.setState(9999);
		    					return false;
		    				}	    				
		    			}else{
		    				packet.setState(304);
		    			}
		    		}
		    		
		    		packet.setState(9999);
		    		return false;
					
				}else if(msg instanceof TaldelorImageMessage){
					TaldelorImageMessage imgmsg = (TaldelorImageMessage)msg;
					byte[] image=imgmsg.getImageData();
					byte[] thumbnail=imgmsg.getThumbnailData();
		    		if(image==null){
		    			image=new byte[0];
		    			Log.w("", "you send empty image");
		    		}
		    		if(thumbnail==null){
		    			Log.w("", "thumbnail is null");
		    			thumbnail=image;
		    		}
		    		if(thumbnail.length>6000){
		    			Log.w("", "thumbnail is larger then 6000 bytes. recompress it.");
		    		}
		    		
		    		thumbnail = ImageUtils.makeThumbnail(thumbnail);
		    		
		    		UploadFileCommand command=new UploadFileCommand();
		    		command.uploadFile(image);
		    		TaldelorRequestFuture request = httpQueue.post(command);
		    		try {
						request.get();
					} catch (Exception e) {
						e.printStackTrace();
					}
		    		String url = command.getUrl();
		    		if(url!=null){
		    			((TaldelorImageMessage)msg).setDownloadUrl(url);		    			
		    		}else{
		    			packet.setState(304);
		    			return false;
		    		}
		
		    		ByteArrayOutputStream registData=new ByteArrayOutputStream();	    	
		    		byte[] textBytes=StringUtil.getBytes(url);
		    		try {
		    			registData.write(textBytes.length);
		    			registData.write(textBytes);
		    			registData.write(ByteCodec.toBytes(thumbnail.length));
		    			registData.write(thumbnail);
						ShortMsgRequest msgRequest = (ShortMsgRequest)packet;
						msgRequest.setMessage(user.getUsername(), MessageType.EMT_PICEX, registData.toByteArray(),imgmsg.getExtraData());
						return true;		
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    			
		    			packet.setState(9999);
						return false;
		    		}	    					
		    		
				}else if(msg instanceof TaldelorRichTextMessage){
					TaldelorRichTextMessage richTextMessage = (TaldelorRichTextMessage)msg;
					ShortMsgRequest msgRequest = (ShortMsgRequest)packet;
					msgRequest.setMessage(user.getUsername(), MessageType.EMT_RICH_TEXT, richTextMessage.getRichText(),msg.getExtraData());						
					return true;
				}
			}
						
			// A message type that matches no branch also returns true, and the packet goes out as
			// it is.
			return true;
		}
		if(packet instanceof LeaveRoomRequest){
			RoomEntry state = (RoomEntry)((LeaveRoomRequest) packet).getAttachment();
			synchronized (rooms) {//清除所有此房间id的播音器
				// Drops every player session whose key starts with "room-<voiceRoomId>", the
				// prefix enqueue uses for that room's speakers.
				VoicePlayer.getInstance().clearSessionsByPrefix("room-"+state.voiceRoomId);
			}
			
		}
		return true;

	}
	
	/**
	 * Turns a server error code into the code listeners see; for example 33 becomes 400 and 17
	 * becomes 501. Codes not listed, such as 5, pass through unchanged, and both values are
	 * logged.
	 */
	private static int mapErrorCode(int status)
	{
		Log.d("", "covercode : "+status);
		int code = status;
		if(status == 0){
			code = 0;
		}else if(status==33){
			code = 400;
		}else if(status==34){
			code = 401;
		}else if(status==35){
			code = 402;
		}else if(status==36){
			code = 500;
		}else if(status==37){
			code = 503;
		}else if(status==17){
			code = 501;
		}else if(status==18){
			code = 502;
		}
		
		else if(status==39){
			code = 404;
		}
		else if(status==40){
			code = 403;
		}
		Log.d("", "covercode : "+status +"  to   "+ code );
		return code;
	}
	



	/**
	 * Returns the value last passed to setTimeout.
	 */
	@Override
	public final long getIdleTime() 
	{		
		return sequence;
	}

	
	@Override
	public final void setTimeout(long sequence) 
	{
		this.sequence = sequence;	
	}

	/**
	 * A new connection is made only when none exists or the current one is closed; otherwise the
	 * host is ignored. The lock on this matches the one enqueue takes when clearing the field
	 * after a CloseEvent.
	 */
	@Override
	public final void setHost(String host) 
	{		
		synchronized (this) {
			if(connection==null || connection.isClosed()){
				// The connection is built with the app key, package name, the ANDROID platform,
				// the username, the HTTP queue and the "taldelor_version" string from the bundle;
				// host becomes its login name.
				connection = new LoginConnection(this,account.getAppKey(),context.getPackageName(),Platform.ANDROID,account.getUsername(),httpQueue,bundle.getString("taldelor_version"));
				connection.setLoginName(host);	
				
				connection.start();
			}
		}
	}
	
	/**
	 * Handles one received message. A receipt id seen among the recent ids is ignored. For a new
	 * id, a receipt is sent before the body is decoded, so even a body that fails to decode is
	 * acknowledged and its id is remembered. Receipt types are 0, 1 and 2 for user, room and group
	 * targets. A decoded message gets a record id and is posted to the handler.
	 */
	private void onReceiveMessage(final TaldelorUser user, final TaldelorTargetable targetable, MessageType type, byte[] body, long msgTime, long receiptId, long len) {
		if(recentIds.size()> MAX_RECENT_IDS){
			// drop the oldest id; push() adds at the head
			recentIds.removeLast();
		}
		if(!recentIds.contains(receiptId)){
			recentIds.push(receiptId);
			if(targetable instanceof TaldelorUser){
				sendReceipt((byte) 0, receiptId);
			}else if(targetable instanceof TaldelorRoom){
				sendReceipt((byte) 1, receiptId);
			}else if(targetable instanceof TaldelorGroup){
				sendReceipt((byte) 2, receiptId);
			}
			
			TaldelorMessage message = null;
			switch(type){
				case EMT_TEXT:{
					message = new TaldelorTextMessage(UUID.randomUUID().toString(),msgTime,targetable,user);
					((TaldelorTextMessage)message).setText(StringUtil.getString(body));
					break;
				}
				case EMT_VOICEFILE_EX:
				{
					try {
						message = new TaldelorVoiceMessage(UUID.randomUUID().toString(),msgTime,targetable,user);
						// Two bytes of duration in twentieths, with the URL from offset 2,
						// mirroring hasPacket; a count of 150 gives 3000. A body shorter than two
						// bytes throws, and the message is dropped.
						int duration = ByteCodec.toInt(body[0],body[1])*20;
						String url = StringUtil.getString(body, 2, body.length-2);
						((TaldelorVoiceMessage)message).setDuration(duration);
						((TaldelorVoiceMessage)message).setDownloadUrl(url);
						break;
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				}
				case EMT_PICEX:{
					try {
						message = new TaldelorImageMessage(UUID.randomUUID().toString(),msgTime,targetable,user);
						// Mirrors hasPacket's image layout. With a 40-byte URL, the URL spans
						// bytes 1 to 40, the thumbnail length comes from bytes 41 and 42, and the
						// thumbnail starts at byte 43.
						int len1 = body[0]&0xff;
						String url = StringUtil.getString(body, 1, len1);
						int off = len1+1;
						int len2 = ByteCodec.toInt(body[off++],body[off++]);
						ByteArrayOutputStream bais = new ByteArrayOutputStream();
						bais.write(body,off,len2 );
						((TaldelorImageMessage)message).setThumbnailData(bais.toByteArray());
						((TaldelorImageMessage)message).setDownloadUrl(url);
						break;
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				}
				case EMT_MULTI_MEDIA:{
					try {
						// This message kind is built only when the bundle names a class with a
						// (String, long, TaldelorTargetable, TaldelorUser) constructor that also
						// implements TaldelorDecoder. Otherwise it is dropped.
						Class clazz = (Class)bundle.getSerializable("multi_message_class");
						if(clazz!=null){
							message = (TaldelorMessage)clazz.getDeclaredConstructor(new Class[]{String.class,long.class,TaldelorTargetable.class,TaldelorUser.class}).newInstance(new Object[]{UUID.randomUUID().toString(),msgTime,targetable,user});
							((TaldelorDecoder)message).decode(context,body);	
							break;
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				}
				case EMT_RICH_TEXT:{
					message = new TaldelorRichTextMessage(UUID.randomUUID().toString(),msgTime,targetable,user);
					TaldelorRichTextMessage richTextMessage = (TaldelorRichTextMessage)message;
					richTextMessage.setRichText(body);
					break;
				}
				
				case EMT_NOTIFY:{
					try {
					// The first byte is a NotifyType ordinal. Notifications never reach
					// MessageReceiveNotify: each type posts its own group notice, and every path,
					// unknown types included, returns.
					int type1 = body[0];
					
					if(type1==NotifyType.ENT_GROUP_INVITE.ordinal()){
						// The rest of the body is copied into a little-endian buffer holding an
						// 8-byte group id, a 1-byte name length, the name, a 2-byte content length
						// and the content.
						ByteBuffer buffer = ByteBuffer.allocate(body.length);
						buffer.order(ByteOrder.LITTLE_ENDIAN);
						buffer.put(body, 1, body.length-1);
						buffer.flip();
						buffer.position(0);
						
						long groupId = buffer.getLong();
						final TaldelorGroup group = new TaldelorGroup(""+groupId);
						int nameLen = buffer.get()&0xff;
						byte[] name = new byte[nameLen];
						buffer.get(name);
						group.setGroupName(StringUtil.getString(name));
						
						
						int contentLen = buffer.getShort()&0xffff;
						
						byte[] content = new byte[contentLen];
						buffer.get(content);
						final String inviteMsg = StringUtil.getString(content);
						
						handler.postAbs(new GroupInviteNotify(ChatSession.this, group, user, inviteMsg));
						return;
					}
					
					if(type1==NotifyType.APPLY_JOIN_GROUP.ordinal()){
						ByteBuffer buffer = ByteBuffer.allocate(body.length);
						buffer.order(ByteOrder.LITTLE_ENDIAN);
						buffer.put(body, 1, body.length-1);
						buffer.flip();
						buffer.position(0);
						
						long groupId = buffer.getLong();
						final TaldelorGroup group = new TaldelorGroup(""+groupId);
						int nameLen = buffer.get()&0xff;
						byte[] name = new byte[nameLen];
						buffer.get(name);
						group.setGroupName(StringUtil.getString(name));
						
						
						int contentLen = buffer.getShort()&0xffff;
						
						byte[] content = new byte[contentLen];
						buffer.get(content);
						final String applyMsg = StringUtil.getString(content);
						
						handler.postAbs(new GroupApplyNotify(ChatSession.this, group, user, applyMsg));
						return;
					}
					
					if(type1==NotifyType.RESP_APPLY_JOIN_GROUP.ordinal()){
						ByteBuffer buffer = ByteBuffer.allocate(body.length);
						buffer.order(ByteOrder.LITTLE_ENDIAN);
						buffer.put(body, 1, body.length-1);
						buffer.flip();
						buffer.position(0);
						
						// A reply to a join request has one more leading byte, where non-zero
						// means the request was accepted.
						final boolean agree = buffer.get()!=0;
						long groupId = buffer.getLong();
						final TaldelorGroup group = new TaldelorGroup(""+groupId);
						int nameLen = buffer.get()&0xff;
						byte[] name = new byte[nameLen];
						buffer.get(name);
						group.setGroupName(StringUtil.getString(name));
						
						int contentLen = buffer.getShort()&0xffff;
						
						byte[] content = new byte[contentLen];
						buffer.get(content);
						final String inviteMsg = StringUtil.getString(content);
						
						handler.postAbs(new GroupApplyResponseNotify(ChatSession.this, group, user, agree, inviteMsg));
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
				
				case EMT_MIX_TEXT:
				{
					try {
						// The body is a little-endian 2-byte text length, the text, a 2-byte extra
						// length and the extra data; a 5-byte text puts the extra length at bytes
						// 7 and 8. A short body throws, leaving message null.
						ByteBuffer byteBuffer = ByteBuffer.wrap(body,0,body.length);
						byteBuffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
						
						int textLen = byteBuffer.getShort()&0xffff;
						byte[] textBuf = new byte[textLen];
						byteBuffer.get(textBuf,0,textLen);
						
						int extraLen = byteBuffer.getShort()&0xffff;
						byte[] extra = new byte[extraLen];
						byteBuffer.get(extra,0,extraLen);
						
						message = new TaldelorTextMessage(UUID.randomUUID().toString(),msgTime,targetable,user);
						((TaldelorTextMessage)message).setText(StringUtil.getString(textBuf));
						((TaldelorTextMessage)message).setExtraData(extra);
						
						break;
					} catch (Exception e) {
						e.printStackTrace();
						message = null;
						break;
					}
				}
				case EMT_MIX_PICEX:
				{
					try {
						message = new TaldelorImageMessage(UUID.randomUUID().toString(),msgTime,targetable,user);
						ByteBuffer byteBuffer = ByteBuffer.wrap(body,0,body.length);
						byteBuffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
						
						// The leading 2-byte field is skipped; the 1-byte URL length follows.
						byteBuffer.getShort();	
						
						int urlLen = byteBuffer.get()&0xff;
						byte[] urlBuf = new byte[urlLen];
						byteBuffer.get(urlBuf,0,urlLen);
						
						int thumbLen = byteBuffer.getShort()&0xffff;
						byte[] thumbBytes = new byte[thumbLen];
						byteBuffer.get(thumbBytes,0,thumbLen);
						
						int extraLen = byteBuffer.getShort()&0xffff;
						byte[] extra = new byte[extraLen];
						byteBuffer.get(extra,0,extraLen);
						
						((TaldelorImageMessage)message).setThumbnailData(thumbBytes);
						((TaldelorImageMessage)message).setDownloadUrl(StringUtil.getString(urlBuf));
						((TaldelorImageMessage)message).setExtraData(extra);
						
						break;
					} catch (Exception e) {
						e.printStackTrace();
						message = null;
						break;
					}
				}
				case EMT_MIX_VOICEFILE_EX:
				{
					try {
						message = new TaldelorVoiceMessage(UUID.randomUUID().toString(),msgTime,targetable,user);
						ByteBuffer byteBuffer = ByteBuffer.wrap(body,0,body.length);
						byteBuffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
					
						// voiceLen counts the 2-byte duration and the URL together, so 42 leaves a
						// 40-byte URL; the duration is in twentieths, as in EMT_VOICEFILE_EX.
						int voiceLen = byteBuffer.getShort()&0xffff;
						int voiceSec = byteBuffer.getShort()&0xffff;
						
						byte[] urlBuf = new byte[voiceLen-2];
						byteBuffer.get(urlBuf,0,voiceLen-2);
						
						int extraLen = byteBuffer.getShort()&0xffff;
						byte[] extra = new byte[extraLen];
						byteBuffer.get(extra,0,extraLen);
						
						((TaldelorVoiceMessage)message).setDuration(voiceSec*20);
						((TaldelorVoiceMessage)message).setDownloadUrl(StringUtil.getString(urlBuf));
						((TaldelorVoiceMessage)message).setExtraData(extra);
						
						break;
					} catch (Exception e) {
						e.printStackTrace();
						message = null;
						break;
					}
				}
				case EMT_MIX_RICH_TEXT:
				{
					try {
						message = new TaldelorRichTextMessage(UUID.randomUUID().toString(),msgTime,targetable,user);
						ByteBuffer byteBuffer = ByteBuffer.wrap(body,0,body.length);
						byteBuffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
					
						int textLen = byteBuffer.getShort()&0xffff;
						byte[] textBuf = new byte[textLen];
						byteBuffer.get(textBuf,0,textLen);
						
						int extraLen = byteBuffer.getShort()&0xffff;					
						byte[] extra = new byte[extraLen];
						byteBuffer.get(extra,0,extraLen);
						
						TaldelorRichTextMessage richTextMessage = (TaldelorRichTextMessage)message;
						richTextMessage.setRichText(textBuf);
						richTextMessage.setExtraData(extra);
						break;
					} catch (Exception e) {
						e.printStackTrace();
						message = null;
						break;
					}
				}
				// Other message types are dropped, after the receipt has already been sent.
				default:
					return;	
			
			}
			
			// a body that failed to parse leaves no message to deliver
			if(message==null)
				return;
			
			Log.f("消息日志", "接收消息结果 , 结果 = 成功 , 发送者 = "+ message.getSender() +" , 消息对象 = "+message.getTarget()+" , 消息类型 = "+message.getClass().getCanonicalName()+" , 内容长度 = "+(7+len)+" bytes");
			// The record id is "n" plus the receipt id, so 12345 becomes "n12345", the same form
			// onSendResult gives sent messages.
			message.setRecordID("n"+receiptId);
			handler.postAbs(new MessageReceiveNotify(this, message));
		}
	}
	/**
	 * Records the server's time and message id on the sent message. For a notify message nothing
	 * is posted; for any other message the error code is mapped, or set to 304 when the transport
	 * state is non-zero, and MessageSendNotify is posted.
	 */
	private void onSendResult(int status, int err,long msgId,long len,TaldelorMessage msg, long time) {
		
		if(msg instanceof NotifyMessage){

			msg.setCreateTime(time);
			msg.setRecordID("n"+msgId);
		}else{
			int errorCode;
			if(status==0)
			{
				errorCode = mapErrorCode(err);
			}
			else
			{
				errorCode = 304;
			}
			
			
			msg.setCreateTime(time);
			msg.setRecordID("n"+msgId);
			Log.f("消息日志", "发送单聊消息结果 , 结果 = "+Log.codeToString(errorCode)+" , 发送者 = "+ msg.getSender() +" , 消息对象 = "+msg.getTarget()+" , 消息类型 = "+msg.getClass().getCanonicalName()+" , 内容长度 = "+len+" bytes");
			
			handler.postAbs(new MessageSendNotify(this, msg, errorCode));
		}
		
			
	}
	
	
	/**
	 * Unsent notify messages are dropped without telling anyone; for every other message a failure
	 * notify is posted.
	 */
	private void onSendFailed(TaldelorMessage msg) {
		
		if(msg instanceof NotifyMessage){
			
			
		}else{
			Log.f("消息日志", "发送消息结果 , 结果 = 网络错误，没法送出去 , 发送者 = "+ msg.getSender() +" , 消息对象 = "+msg.getTarget()+" , 消息类型 = "+msg.getClass().getCanonicalName());
			handler.postAbs(new MessageSendFailNotify(this, msg));
		}
		
	}
	

	
	/**
	 * The receipt goes out through dequeue like any other packet, so without an open connection it
	 * is handed to enqueue with state 5.
	 */
	private void sendReceipt(byte type, long id)
	{
		MsgReceiptNotify notify = (MsgReceiptNotify)ProtocolCommand.C2U_NOTIFY_MSG_RECEIPT_API.copyPacket();
		notify.setReceipt(type, id);
		dequeue(notify);
	}
	
}
