/*
 * Lists each wire command as an enum constant that owns a template Packet of the matching
 * subclass, id and encryption type. Each constructor registers its constant in
 * CommandMap.commandsById under the packet's command id. findPacketById uses that table to turn a
 * received id into a fresh copy of the template. Registration runs while the enum class is
 * initialized, and a call to findPacketById triggers that first, so the table is full before any
 * lookup.
 */
package com.taldelor.api.net;

import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.packet.ClientLoginRequest;
import com.taldelor.api.net.packet.EntNoticePacket;
import com.taldelor.api.net.packet.GroupInfoNotify;
import com.taldelor.api.net.packet.GroupCreatePacket;
import com.taldelor.api.net.packet.GroupRequestPacket;
import com.taldelor.api.net.packet.RoomRecvMsgNotify;
import com.taldelor.api.net.packet.RoomRecvVoiceNotify;
import com.taldelor.api.net.packet.RoomVoiceBeginNotify;
import com.taldelor.api.net.packet.RoomVoiceEndNotify;
import com.taldelor.api.net.packet.RoomUserLeavePacket;
import com.taldelor.api.net.packet.VoiceEnterPacket;
import com.taldelor.api.net.packet.EnterRoomResponse;
import com.taldelor.api.net.packet.GroupSendMsgResponse;
import com.taldelor.api.net.packet.LeaveRoomResponse;
import com.taldelor.api.net.packet.UserLoginResponse;
import com.taldelor.api.net.packet.UserLogoutResponse;
import com.taldelor.api.net.packet.RoomSendMsgResponse;
import com.taldelor.api.net.packet.RoomVoiceBeginResponse;
import com.taldelor.api.net.packet.RoomVoiceEndResponse;
import com.taldelor.api.net.packet.GroupMessagePacket;
import com.taldelor.api.net.packet.RoomUsersPacket;
import com.taldelor.api.net.packet.ForceLogoutNotify;
import com.taldelor.api.net.packet.VoiceRecordPacket;
import com.taldelor.api.net.packet.RoomStatePacket;
import com.taldelor.api.net.packet.VoiceLogoutResponse;
import com.taldelor.api.net.packet.ClientOnlineNotify;
import com.taldelor.api.net.packet.MsgReceiptNotify;
import com.taldelor.api.net.packet.EnterRoomRequest;
import com.taldelor.api.net.packet.LeaveRoomRequest;
import com.taldelor.api.net.packet.UserLoginRequest;
import com.taldelor.api.net.packet.UserLogoutRequest;
import com.taldelor.api.net.packet.RoomSendMsgRequest;
import com.taldelor.api.net.packet.RoomSendVoiceRequest;
import com.taldelor.api.net.packet.RoomVoiceBeginRequest;
import com.taldelor.api.net.packet.RoomVoiceEndRequest;
import com.taldelor.api.net.packet.ShortMsgRequest;
import com.taldelor.api.net.packet.RoomHistoryPacket;
import com.taldelor.api.net.packet.ClientOnlinePacket;
import com.taldelor.api.net.packet.LoginRequest;
import com.taldelor.api.net.packet.LogoutRequest;
import com.taldelor.api.net.packet.RoomQueryPacket;
import com.taldelor.api.net.packet.LoginResponse;
import com.taldelor.api.utils.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public enum ProtocolCommand {
	/**
	 * Constants built with two numbers pass, as the second, the id of the constant listed just
	 * before them, e.g. 15001 with 15000 and 15311 with 15310. Ids must stay distinct, since a
	 * repeated id would replace the earlier constant in the map. Only 15000, 15001, 15002, 15006
	 * and 15501 use UNECRYPT; every other template needs a key before toBytes or parse.
	 */
	C2L_REQ_LOGIN_API(	// #15000
                new ClientLoginRequest(15000, EncryptType.UNECRYPT, true )),
    L2C_RESP_LOGIN_API(//15001
                new LoginResponse(15001, 15000, EncryptType.UNECRYPT, false)),
    C2U_REQ_LOGIN_API(	//15002	登录
                new UserLoginRequest(15002, EncryptType.UNECRYPT, true)), 
    U2C_RESP_LOGIN_API(	//15003	登录回复
                new UserLoginResponse(15003, 15002, EncryptType.ENCRYPT, false)),
    C2U_REQ_LOGOUT_API(	//15004	退出登录
                new UserLogoutRequest(15004, EncryptType.ENCRYPT, true)), 
    U2C_RESP_LOGOUT_API(//15005	退出登录回复
                new UserLogoutResponse(15005, 15004, EncryptType.ENCRYPT, false)),
    C2U_NOTIFY_CLIENT_ONLINE_API(//15006	客户端上线
                new ClientOnlineNotify(15006, EncryptType.UNECRYPT, false)), 
    U2C_SYN_FORCE_LOGOUT_API(//15100	强制退出
                new ForceLogoutNotify(15100, EncryptType.ENCRYPT, false)), 
    U2C_NOTIFY_PUSH_MSG_API(//15101
                new EntNoticePacket(15101, EncryptType.ENCRYPT, false)), 
    C2U_REQ_SHORT_MSG_API(//15200	私聊
                new ShortMsgRequest(15200, EncryptType.ENCRYPT, true)), 
    U2C_RESP_SHORT_MSG_API(//15201	私聊回复
                new GroupMessagePacket(15201, 15200, EncryptType.ENCRYPT, false)), 
    U2C_NOTIFY_SHORT_MSG_API(//15202	私聊消息下发
                new RoomUserLeavePacket(15202, EncryptType.ENCRYPT, false)), 
    C2U_NOTIFY_MSG_RECEIPT_API(//15212	回执消息
                new MsgReceiptNotify(15212, EncryptType.ENCRYPT, false)),
    C2U_REQ_ENTER_ROOM_API(//15300	进入聊天室
                new EnterRoomRequest(15300, EncryptType.ENCRYPT, true)), 
    U2C_RESP_ENTER_ROOM_API(	//15301	进入聊天室回复	
                new EnterRoomResponse(15301, 15300, EncryptType.ENCRYPT, false)), 
    C2U_REQ_LEAVE_ROOM_API(//	15302	退出聊天室
                new LeaveRoomRequest(15302, EncryptType.ENCRYPT, true)), 
    U2C_RESP_LEAVE_ROOM_API(	//15303	退出聊天室回复
                new LeaveRoomResponse(15303, 15302, EncryptType.ENCRYPT, false)), 
    C2U_REQ_USER_LIST_API(//		15304	获取聊天室用户列表
                new RoomHistoryPacket(15304, EncryptType.ENCRYPT, true)), 
    U2C_RESP_USER_LIST_API(//15305	获取聊天室用户列表回复
                new RoomUsersPacket(15305, 15304, EncryptType.ENCRYPT, true)), 
    C2U_REQ_ROOM_SENDMSG_API(	//	15306	发送文本消息至聊天室
                new RoomSendMsgRequest(15306, EncryptType.ENCRYPT, true)), 
    U2C_RESP_ROOM_SENDMSG_API(	//15307发送文本消息至聊天室回复
                new RoomSendMsgResponse(15307, 15306, EncryptType.ENCRYPT, false)), 
    U2C_NOTIFY_ROOM_RECVTMSG_API(	//15308	接收聊天室消息
                new RoomRecvMsgNotify(15308, EncryptType.ENCRYPT, false)), 
    C2U_REQ_ROOM_VOICEBEGIN_API(	//15309	开始发送语音
                new RoomVoiceBeginRequest(15309, EncryptType.ENCRYPT, true)), 
    U2C_RESP_ROOM_VOICEBEGIN_API(//15310	开始发送语音回复
                new RoomVoiceBeginResponse(15310, 15309, EncryptType.ENCRYPT, false)), 
    U2C_NOTIFY_ROOM_VOICEBEGIN_API(	//15311	开始接收语音
                new RoomVoiceBeginNotify(15311, 15310, EncryptType.ENCRYPT, false)), 
    C2U_REQ_ROOM_SENDVOICE_API(//15312	发送语音
                new RoomSendVoiceRequest(15312, EncryptType.ENCRYPT, false)), 
    U2C_NOTIFY_ROOM_RECVVOICE_API(	//15313	接收语音
                new RoomRecvVoiceNotify(15313, EncryptType.ENCRYPT, false)), 
    C2U_REQ_ROOM_VOICEEND_API(//15314	语音发送结束
                new RoomVoiceEndRequest(15314, EncryptType.ENCRYPT, true)), 
    U2C_RESP_ROOM_VOICEEND_API(	//	15315语音发送结束回复
    			new RoomVoiceEndResponse(15315, 15314, EncryptType.ENCRYPT, false)), 
    U2C_NOTIFY_ROOM_VOICEEND_API(	//	15316语音结束通知
                new RoomVoiceEndNotify(15316, EncryptType.ENCRYPT, false)),
    // 群聊.
    C2U_REQ_GROUP_SENDMSG_API(//	15402	发送文本消息至群
                new GroupRequestPacket(15402, EncryptType.ENCRYPT, true)), 
    U2C_RESP_GROUP_SENDMSG_API(//15403	发送文本消息至群回复
                new GroupSendMsgResponse(15403, 15402, EncryptType.ENCRYPT, false)), 
    U2C_NOTIFY_GROUP_RECVTMSG_API(//15404	接收群消息
                new GroupCreatePacket(15404, EncryptType.ENCRYPT, false)),
                
    U2C_NOTIFY_GROUP_INFO_API(//15405	群信息通知
                new GroupInfoNotify(15405, EncryptType.ENCRYPT, false)),
    // 语音命令
    		U2C_NOTIFY_VOICE_ROOM(new VoiceEnterPacket(15500, EncryptType.ENCRYPT, false)), 
    C2V_REQ_LOGIN(new LoginRequest(15501, EncryptType.UNECRYPT, true)), 
    		V2C_RESP_LOGIN(new RoomStatePacket(15502, 15501, EncryptType.ENCRYPT, false)), 
    C2V_REQ_LOGOUT(new LogoutRequest(15503, EncryptType.ENCRYPT, true)), 
    		V2C_RESP_LOGOUT(new VoiceLogoutResponse(15504, 15503, EncryptType.ENCRYPT, false)), 
    C2V_NOTIFY_CLIENT_ONLINE(new ClientOnlinePacket(15505, EncryptType.ENCRYPT, false)), 
    C2V_REQ_ROOM_SENDVOICE(new RoomQueryPacket(15506, EncryptType.ENCRYPT, false)), 
    V2C_NOTIFY_ROOM_RECVVOICE(new VoiceRecordPacket(15507, EncryptType.ENCRYPT, false));
    
    /**
     * The template; it leaves the enum only through copyPacket, because a packet carries a mutable
     * buffer and state.
     */
    private Packet packet;
    
    /**
     * Builds the template reflectively through clazz's (int, int, EncryptType, boolean)
     * constructor, made accessible even if private; on any failure the trace is printed, packet
     * stays null and the constant is not registered.
     */
    private ProtocolCommand(int commandId, int feedbackId, boolean reliable, EncryptType encryptType, Class clazz) {
    	try {
			Constructor constructor = clazz.getDeclaredConstructor(new Class[] { int.class, int.class, EncryptType.class, boolean.class});
			constructor.setAccessible(true);
			packet = (Packet) constructor.newInstance(commandId,feedbackId, encryptType, reliable);
			CommandMap.commandsById.put(commandId, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Same as above for a (int, EncryptType, boolean) constructor; the boolean is passed last,
	 * after the encryption type.
	 */
	private ProtocolCommand(int commandId, boolean encrypt, EncryptType encryptType, Class clazz) {
		try {
			Constructor constructor = clazz.getDeclaredConstructor(new Class[] { int.class, EncryptType.class, boolean.class});
			constructor.setAccessible(true);
			packet = (Packet) constructor.newInstance(commandId, encryptType, encrypt);
			CommandMap.commandsById.put(commandId, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The form every listed constant uses: the caller builds the template, and its getCommandId
	 * becomes the map key.
	 */
	private ProtocolCommand(Packet packet) {
		this.packet = packet;
		CommandMap.commandsById.put(packet.getCommandId(), this);
	}

	/**
	 * Each call returns a new copy, so callers can fill or parse it without touching the template
	 * or one another; the copy shares the template's key.
	 */
	public final Packet copyPacket() {
		return packet.copy();
	}

	private static HashMap<Integer, ProtocolCommand> getCommandMap() {
		return CommandMap.commandsById;
	}

	/**
	 * Returns null for an id that no constant registered: the map gives null, copyPacket then
	 * throws NullPointerException, and the catch logs and returns null. It also returns null when
	 * cloning fails, so callers must check.
	 */
	public static Packet findPacketById(int commandId) {
		Log.d("", "find package id --- > "+commandId);
		try {
			return CommandMap.commandsById.get(commandId).copyPacket();
		} catch (Exception e) {
			Log.d("", "unkown pack");
			return null;
		}
	}
}
