/*
 * Fetches a batch of offline messages and turns the server's JSON reply into message objects.
 * prepare stores the caller's context, handler, bundle, listener list and identity and adds the
 * request parameters. parseResponse later reads the whole body, builds one message per usable
 * entry according to its type, and reports a result code through reply. Group notices among the
 * entries are not listed but posted to the handler as tasks that call the shared listeners. The
 * target type chosen in prepare decides both the Type parameter sent and the target each parsed
 * message gets.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.absl.AbsBundle;
import com.taldelor.api.absl.AbsContext;
import com.taldelor.api.absl.AbsHandler;
import com.taldelor.api.bean.TaldelorDecoder;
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
import com.taldelor.api.utils.StringUtil;
import com.taldelor.api.utils.ByteUtil;
import com.taldelor.api.utils.ByteCodec;
import com.taldelor.api.net.types.MessageType;
import com.taldelor.api.net.types.NotifyType;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOfflineMsgCommand extends BaseCommand implements ResponseHandler {
	/**
	 * Passed to the base constructor as this command's name.
	 */
	private static String commandName7 = "GetOfflineMsgList";
	private AbsHandler handler;
	private AbsContext context2;
	private AbsBundle bundle;
	/**
	 * Package-visible because the notice tasks read it directly and lock on it while calling each
	 * listener; it is the same list object given to prepare.
	 */
	List<TaldelorGroupListener> listeners;
	String loginUser;
	String appKey;
	private TaldelorTargetType targetType;

	public GetOfflineMsgCommand() {
		super(commandName7);
	}

	/**
	 * Must run before the response arrives, since parseResponse uses the target type, bundle,
	 * handler and listeners set here. LimitCount is always added. SessionID and Type are added
	 * only when a target type is given: Type is 2 for a group, 1 for a room and 0 for a user, and
	 * any other type adds no Type.
	 */
	public final void prepare(AbsContext context, TaldelorTargetType _targetType, Object inviter,int limitCount, AbsBundle bundle,
			AbsHandler handler, List<TaldelorGroupListener> hashSet,String appKey,String loginUser) {
		this.context2 = context;
		this.targetType = _targetType;
		this.bundle = bundle;
		this.handler = handler;
		this.listeners = hashSet;
		this.appKey=appKey;
		this.loginUser=loginUser;
		addParam("LimitCount", limitCount);
		if(this.targetType!=null){
			if(inviter!=null)
				addParam("SessionID",inviter.toString());
			if(this.targetType == TaldelorTargetType.TALDELOR_GROUP){
				addParam("Type", 2);
			}else if(this.targetType == TaldelorTargetType.TALDELOR_ROOM){
				addParam("Type", 1);
			}else if(this.targetType == TaldelorTargetType.TALDELOR_USER){
				addParam("Type", 0);
			}
		}
	}

	@Override
	public final void getRetryCount() {
	}

	/**
	 * Returns true on every path: a bad status or any parse failure is reported through reply with
	 * a mapped code rather than by the return value, and the input stream is closed in the finally
	 * block.
	 */
	@Override
	public final boolean parseResponse(InputStream in, long contentLength) {
		BufferedInputStream bis =null;
		try {
			bis=new BufferedInputStream(in);
			ArrayList<TaldelorMessage> msgList;
			byte[] bytes = new byte[0x400];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len;
			// Buffers the whole body in memory, 1024 bytes per read, before any parsing starts.
			while ((len = bis.read(bytes)) != -1) {
				baos.write(bytes, 0, len);
			}
			// The raw body goes through the inherited encrypt transform before being read as a
			// JSON string with a status field.
			JSONObject result = new JSONObject(StringUtil.getString(this
					.encrypt(baos.toByteArray())));
			int status = result.getInt("status");
			if (status == 200) {
				JSONArray array = result.getJSONArray("msgList");
				msgList = new ArrayList<TaldelorMessage>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = (JSONObject) array.get(i);
					byte[] content = ByteUtil.decode(obj.getString("msgContent"));
					byte[] src = new byte[content.length];
					System.arraycopy(content, 0, src, 0, src.length);
					long timestamp = obj.getLong("sendDate");
					// The server's numeric id is kept with an "n" prefix, so msgID 42 becomes
					// record id "n42".
					String recordID = "n" + obj.getLong("msgID");
					MessageType mt;
					try {
						// msgType is taken as an index into MessageType's declaration order; an
						// index out of range throws and that entry is skipped.
						mt = MessageType.values()[obj.getInt("msgType")];
					} catch (Exception e) {
						continue;
					}
					TaldelorMessage msg=null;
					TaldelorTargetable target=null;
					String session=obj.getString("sessionID");
					// Group targets are built from the entry's sessionID, user targets always use
					// the logged-in user, and room targets parse sessionID as a long. With no
					// target type set, target stays null.
					if(this.targetType == TaldelorTargetType.TALDELOR_GROUP){
						target=new TaldelorGroup(session);
					}else if(this.targetType == TaldelorTargetType.TALDELOR_USER){
						target=new TaldelorUser(loginUser);
					}else if(this.targetType == TaldelorTargetType.TALDELOR_ROOM){
						target=new TaldelorRoom(Long.valueOf(session));
					}
					
					TaldelorUser sender=new TaldelorUser(obj.getString("sendAccount"));
					
				    // Every branch that fails to decode catches its exception and moves on with
				    // continue, so one bad entry drops only itself from the list.
				    switch(mt){
					case EMT_TEXT:
						try {
							TaldelorTextMessage msg1 = new TaldelorTextMessage(
									UUID.randomUUID().toString(),timestamp,
									target,sender);
							msg=msg1;
							msg1.setText(StringUtil.getString(src));
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						break;
					case EMT_VOICEFILE:
					case EMT_VOICEFILE_EX:{
						{
							try {
								TaldelorVoiceMessage msg1 = new TaldelorVoiceMessage(
										UUID.randomUUID().toString(),
										timestamp,target,sender);
								msg=msg1;
								// The first two bytes hold the duration and the rest is the
								// download name, which starts at offset 2. The stored duration is
								// that value times 20, so a value of 5 becomes 100.
								int duration = ByteCodec
										.toInt(content[0], src[1]);
								msg1.setDuration(duration*20);
								String name = StringUtil.getString(content, 2,
										src.length - 2);
								msg1.setDownloadUrl(name);
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
						}
						break;
					}
					case EMT_PICEX:{
						try {
							TaldelorImageMessage msg1 = new TaldelorImageMessage(
									UUID.randomUUID().toString(), timestamp,target,sender);
							msg=msg1;
							// Layout is a one-byte unsigned name length, the name, two bytes for
							// the thumbnail length, then the thumbnail. With a name length of 3,
							// the name covers bytes 1 to 3, the length is read from bytes 4 and 5,
							// and the thumbnail starts at byte 6.
							int nameLen = 0xff & src[0];
							int nameOffset = 0x01;
							String name = StringUtil.getString(src,
									nameOffset, nameLen);
							int thumbDataLenStart = nameOffset + nameLen;
							int dataLenStart = thumbDataLenStart + 1;
							int thumbnailLen = ByteCodec.toInt(
									src[thumbDataLenStart], src[dataLenStart]);
							int offset = dataLenStart + 1;
							ByteArrayOutputStream tmp = new ByteArrayOutputStream();
							tmp.write(content, offset,thumbnailLen);
							msg1.setThumbnailData(tmp.toByteArray());
							msg1.setDownloadUrl(name);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						break;
					}
					case EMT_MULTI_MEDIA:
					{
						try {
							// The concrete class comes from the bundle under "multi_message_class"
							// and needs a constructor taking (String, long, TaldelorTargetable,
							// TaldelorUser). If no class is stored, the entry is skipped; the new
							// object must also be a TaldelorMessage, or the cast throws and the
							// entry is skipped.
							@SuppressWarnings("unchecked")
							Class<? extends TaldelorDecoder> messageClass = (Class<? extends TaldelorDecoder>) bundle.getSerializable("multi_message_class");
							if(messageClass!=null){
								TaldelorDecoder msgDecoder= messageClass.getDeclaredConstructor(String.class,long.class,TaldelorTargetable.class,TaldelorUser.class).newInstance(UUID.randomUUID().toString(), timestamp,target,sender);
								msg=(TaldelorMessage)msgDecoder;
								msgDecoder.decode(context2, src);
							} else {
								continue;
							}
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						break;
					}
					case EMT_RICH_TEXT:{
						try {
							TaldelorRichTextMessage m=new TaldelorRichTextMessage(UUID.randomUUID().toString(), timestamp,target,sender);
							msg=m;
							m.setRichText(src);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						break;
					}
					case EMT_NOTIFY:
					{
						try {
							// The first byte is compared with NotifyType ordinals. A flag matching
							// none of the three leaves msg null, so the entry is neither listed
							// nor dispatched.
							byte notifyFlag = src[0];
							if (notifyFlag == NotifyType.ENT_GROUP_INVITE
									.ordinal()) {
								// After the flag byte, the little-endian body is an 8-byte group
								// id, a one-byte unsigned name length and the name, then a
								// two-byte unsigned reason length and the reason.
								ByteBuffer bb = ByteBuffer
										.allocate(src.length);
								bb.order(ByteOrder.LITTLE_ENDIAN);
								bb.put(src, 1, src.length - 1);
								bb.flip();
								bb.position(0);
								TaldelorGroup group = new TaldelorGroup(bb.getLong()+"");
								byte[] gname = new byte[bb.get() & 0xff];
								bb.get(gname);
								group.setGroupName(StringUtil.getString(gname));
								byte[] pname = new byte[bb.getShort() & 0xffff];
								bb.get(pname);
								final String reason=StringUtil.getString(pname);
								// Notices reach listeners only through the handler; msg stays null
								// here, so nothing is added to the returned list.
								handler.postAbs(new GroupInviteTask(this, group, sender,reason));
							} else if (notifyFlag == NotifyType.APPLY_JOIN_GROUP
									.ordinal()) {
								ByteBuffer bb = ByteBuffer
										.allocate(content.length);
								bb.order(ByteOrder.LITTLE_ENDIAN);
								bb.put(content, 1, content.length - 1);
								bb.flip();
								bb.position(0);
								TaldelorGroup group = new TaldelorGroup(
										bb.getLong()+"");
								byte[] gname = new byte[bb.get() & 0xff];
								bb.get(gname);
								group.setGroupName(StringUtil.getString(gname));

								byte[] pname = new byte[bb.getShort() & 0xffff];
								bb.get(pname);
								final String reason=StringUtil.getString(pname);
								handler.postAbs(new ApplyJoinGroupTask(this, group, sender,reason));
							} else if (notifyFlag == NotifyType.RESP_APPLY_JOIN_GROUP
									.ordinal()) {
								ByteBuffer bb = ByteBuffer
										.allocate(content.length);
								bb.order(ByteOrder.LITTLE_ENDIAN);
								bb.put(content, 1, content.length - 1);
								bb.flip();
								bb.position(0);
								// Unlike the other two notices, this body carries an extra leading
								// byte before the group id: any nonzero value means the request
								// was accepted.
								boolean aggre = bb.get()==(byte)0?false:true;
								TaldelorGroup group = new TaldelorGroup(bb.getLong()+"");
								byte[] gname = new byte[bb.get() & 0xff];
								bb.get(gname);
								group.setGroupName(StringUtil.getString(gname));
								byte[] pname = new byte[bb.getShort() & 0xffff];
								bb.get(pname);
								final String reason=StringUtil.getString(pname);
								handler.postAbs(new RespApplyJoinGroupTask(this, group, sender, aggre,reason));
							}
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						break;
					}
					
					case EMT_MIX_TEXT:{
						try {
							ByteBuffer bb = ByteBuffer
									.wrap(content, 0, content.length);
							bb.order(ByteOrder.LITTLE_ENDIAN);
							// The layout is a little-endian short length and the text, then a
							// short length and the extra data. Lengths are signed, so a value
							// above 32767 reads as negative, the array allocation throws, and the
							// entry is skipped.
							short dataLen = bb.getShort();
							byte[] data = new byte[dataLen];
							bb.get(data, 0, dataLen);
							dataLen = bb.getShort();
							byte[] extraData = new byte[dataLen];
							bb.get(extraData, 0, dataLen);
							TaldelorTextMessage msg1 = new TaldelorTextMessage(UUID.randomUUID().toString(), timestamp,target,sender);
							msg=msg1;
							msg1.setText(StringUtil.getString(data));
							msg1.setExtraData(extraData);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						break;
					}	
					
					case EMT_MIX_PICEX:
						try {
							TaldelorImageMessage msg1 = new TaldelorImageMessage(
									UUID.randomUUID().toString(), timestamp,target,sender);
							msg=msg1;
							ByteBuffer bb = ByteBuffer.wrap(content, 0, content.length);
							bb.order(ByteOrder.LITTLE_ENDIAN);
							// The leading short is read and discarded. The URL length is a single
							// signed byte, followed by short-prefixed thumbnail and extra-data
							// blocks.
							bb.getShort();
							short urlLength=bb.get();
							byte[] urlBytes = new byte[urlLength];
							bb.get(urlBytes, 0, urlLength);
							
							short size = bb.getShort();
							byte[] thumbnailData = new byte[size];
							bb.get(thumbnailData, 0, size);
							
							size = bb.getShort();
							byte[] extraData = new byte[size];
							bb.get(extraData, 0, size);
							msg1.setThumbnailData(thumbnailData);
							msg1.setDownloadUrl(StringUtil.getString(urlBytes));
							msg1.setExtraData(extraData);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						break;
							
					case EMT_MIX_VOICEFILE_EX:
						{
							//length:2, duration:2, url:length-2, extraLength:2, extraData
							try {
								TaldelorVoiceMessage msg1 = new TaldelorVoiceMessage(
										UUID.randomUUID().toString(),timestamp,target,sender);
								msg=msg1;
								ByteBuffer bb = ByteBuffer
										.wrap(content, 0, content.length);
								bb.order(ByteOrder.LITTLE_ENDIAN);
								short length = bb.getShort();
								
								short duration=bb.getShort();
								// The first length covers the duration's two bytes as well, so a
								// length of 12 leaves a 10-byte URL.
								byte[] dataString = new byte[ length-2];
								bb.get(dataString, 0,length-2);
								
								length = bb.getShort();
								byte [] extraData=new byte[length];
								bb.get(extraData, 0, length);
								
							    msg1.setDuration(duration*20);
								msg1.setDownloadUrl( StringUtil.getString(dataString));
								msg1.setExtraData(extraData);
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
						}
						break;
						
					case EMT_MIX_RICH_TEXT:{
						try {
							TaldelorRichTextMessage msg1=new TaldelorRichTextMessage(UUID.randomUUID().toString(), timestamp, target, sender);
							msg=msg1;
							ByteBuffer bb = ByteBuffer.wrap(content, 0, content.length);
							bb.order(ByteOrder.LITTLE_ENDIAN);
							// The rich text and the extra data are each preceded by a
							// little-endian short length.
							int length = bb.getShort();
							byte[] value = new byte[length];
							bb.get(value, 0, length);

							length = bb.getShort();
							byte[] extraData = new byte[length];
							bb.get(extraData, 0, length);
							msg1.setRichText(value);
							msg1.setExtraData(extraData);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						break;
					}
					// Types with no branch here are dropped from the result.
					default:{
						continue;
					}
					}
					// Only entries that produced a message get the record id and join the list;
					// notice entries leave msg null.
					if(msg!=null) {
						msg.setRecordID(recordID);
						msgList.add(msg);
					}
				}
			} else {
				// Each non-200 status becomes a fixed reply code with an empty list: for example
				// 310 gives 700, 403 gives 420, and any status not listed gives 9999.
				if (status == 200) {
				} else if (status == 310) {
					this.reply(new ArrayList<TaldelorMessage>(),700);
				} else if (status == 300) {
					this.reply(new ArrayList<TaldelorMessage>(),301);
				} else if (status == 500) {
					this.reply(new ArrayList<TaldelorMessage>(),800);
				} else if(status == 402){
					this.reply(new ArrayList<TaldelorMessage>(),421);
				} else if(status == 403){
					this.reply(new ArrayList<TaldelorMessage>(),420);
				} else if(status == 400){
					this.reply(new ArrayList<TaldelorMessage>(),306);
				} else if(status == 404){
					this.reply(new ArrayList<TaldelorMessage>(),501);
				} else {
					this.reply(new ArrayList<TaldelorMessage>(),9999);
				}
				return true;
			}
			this.reply(msgList,0);
			return true;
		}catch(Exception e){
			e.printStackTrace();
			reply(new ArrayList<TaldelorMessage>(),304);
			return true;
		}
		finally {
            if (in != null) {
                    try {
                            in.close();
                    } catch (IOException e) {
                            e.printStackTrace();
                    }
            }
		}
	}

	/**
	 * Only the code reaches the future; it is set while holding this command's monitor.
	 */
	public void reply(ArrayList<TaldelorMessage> msgList,int err) {
		synchronized (this) {
			getFuture().setCode(err);
		}
	}
	
	/**
	 * After the base class handles the error, the result is reported as code 304, the same code
	 * used for parse failures.
	 */
	@Override
	public final void onError(int code) {
		super.onError(code);
		reply(new ArrayList<TaldelorMessage>(),304);
	}
}
