/*
 * Builds a "GetChatMsgHistory" request for a room, user or group and turns the server's reply into
 * a list of typed chat messages. setRequestParams must run first: it stores the target, context
 * and bundle that parseResponse later uses, and it encodes a paging index whose "n"/"o" prefix
 * matches the record IDs that parseResponse assigns. parseResponse reads the whole body, passes it
 * through encrypt, parses it as JSON and decodes each msgList entry by its msgType. It ends by
 * reporting a result code to the command's future through onResult.
 */
package com.taldelor.api.net.command;

import android.util.Log;

import com.taldelor.api.absl.AbsBundle;
import com.taldelor.api.absl.AbsContext;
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
import com.taldelor.api.utils.ByteCodec;
import com.taldelor.api.net.types.MessageType;
import com.taldelor.api.utils.ByteUtil;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetChatMsgHistoryCommand extends BaseCommand implements ResponseHandler {

    /**
     * Command name passed to the base constructor.
     */
    private static String     commandName11     = "GetChatMsgHistory";
    /**
     * Target of the history query, and also the target handed to the constructor of every message
     * built in parseResponse.
     */
    private TaldelorTargetable   context;
    /**
     * Used only as the argument to TaldelorDecoder.decode for multimedia entries.
     */
    private AbsContext context3;
    /**
     * Source of "multi_message_class". If it is null, the lookup throws inside the multimedia try
     * block and only that entry is skipped.
     */
    private AbsBundle     bundle;

    public GetChatMsgHistoryCommand() {
        super(commandName11);
    }

    @Override
    public final void getContext() {
    }

    /**
     * index is a one-character prefix followed by a decimal number. "n" selects MessageIndex and
     * any other prefix selects LastMsgID, so "n120" sends MessageIndex 120 and "o45" sends
     * LastMsgID 45. isBegin is sent as IsInclude 1 or 0.
     */
    public final void setRequestParams(AbsContext ctx, TaldelorTargetable context, String index,
                                       int count, boolean isBegin, AbsBundle bundle3) {
        this.context = context;
        this.context3 = ctx;
        this.bundle = bundle3;

        addParam("count", count);
        addParam("IsInclude", isBegin ? 1 : 0);

        // A null index falls back to "n0", which sends MessageIndex 0.
        if (index == null) {
            index = "n0";
        }
        // The prefix is dropped before parsing. A non-numeric remainder throws
        // NumberFormatException and an empty string throws from substring; neither is caught here.
        long idx = Long.valueOf(index.substring(1));
        if(index.startsWith("n")) {
            addParam("MessageIndex", idx);
        }else{
            addParam("LastMsgID", idx);
        }
        // Receiver type codes are room 1, user 0 and group 2. A target of any other type adds no
        // ReceiverID or ReceiverType.
        if (context instanceof TaldelorRoom) {
            TaldelorRoom room = (TaldelorRoom) context;
            addParam("ReceiverID", room.getRoomID());
            addParam("ReceiverType", 1);
        } else if (context instanceof TaldelorUser) {
            TaldelorUser u = (TaldelorUser) context;
            addParam("ReceiverID", u.getUsername());
            addParam("ReceiverType", 0);
        } else if(context instanceof TaldelorGroup){
            TaldelorGroup group = (TaldelorGroup) context;
            addParam("ReceiverID", group.getGroupId());
            addParam("ReceiverType", 2);
        }
    }

    /**
     * Returns true on every path, so success and failure differ only in the code given to
     * onResult: 0 after msgList is walked, and 304 for a non-200 status or any exception outside
     * the per-entry catches.
     */
    @Override
    public final boolean parseResponse(InputStream in, long length) {
        try {
            BufferedInputStream bis = new BufferedInputStream(in);
            byte[] buf = new byte[1024];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads until end of stream, so the length argument is never consulted.
            while ((len = bis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            // The raw body goes through encrypt, and JSON parsing runs on its output.
            byte[] data = encrypt(baos.toByteArray());
            JSONObject jsonObj = new JSONObject(StringUtil.getString(data));

            int status = jsonObj.getInt("status");
            // Any status other than 200 reports an empty list with 304 and returns at once; the
            // finally block still closes the stream.
            if (status != 200) {
                onResult(new ArrayList<TaldelorMessage>(), 304);
                return true;
            }

            JSONArray jArray = jsonObj.getJSONArray("msgList");
            ArrayList<TaldelorMessage> list = new ArrayList<TaldelorMessage>();
            for (int i = 0; i < jArray.length(); i++) {
                TaldelorMessage message = null;
                JSONObject jobj = (JSONObject) jArray.get(i);

                // msgContent is turned into bytes by ByteUtil.decode, and msgData is an
                // equal-length copy; the cases below read from either array.
                byte[] msgcontentData = ByteUtil.decode(jobj
                        .getString("msgContent"));
                byte[] msgData = new byte[msgcontentData.length];
                System.arraycopy(msgcontentData, 0, msgData, 0,
                        msgcontentData.length);

                long date = jobj.getLong("senderDate");
                long msgIndex = jobj.getLong("msgIndex");
                // Record IDs follow the same prefix convention as setRequestParams. msgIndex 7
                // gives "n7", while msgIndex 0 with msgID 45 gives "o45", so a returned record ID
                // can be passed back as the next index.
                String strmsgRecordID =msgIndex == 0? "o" + jobj.getLong("msgID"): "n" + msgIndex;

                MessageType type = null;
                try {
                    // msgType is used as an ordinal into MessageType.values(). A value outside the
                    // enum's range, or a missing field, throws, and the catch skips only this
                    // entry.
                    type = MessageType.values()[jobj.getInt("msgType")];
                    Log.d("taldelor", type.toString()+"-------------onreceive----------------");
                } catch (Exception e) {
                    continue;
                }
                // The sender is built from senderID. Each message also gets a fresh random UUID as
                // its own ID, so the server's identity is kept only in the record ID.
                TaldelorUser u = new TaldelorUser(jobj.getString("senderID"));
                switch (type) {
                    // Multimedia entries need a decoder class under "multi_message_class" in the
                    // bundle with a (String, long, TaldelorTargetable, TaldelorUser) constructor;
                    // without it the entry is skipped.
                    case EMT_MULTI_MEDIA:
                        try {
                            Class<? extends TaldelorDecoder> cls = (Class<? extends TaldelorDecoder>) this.bundle.getSerializable("multi_message_class");
                            if (null != cls) {
                                TaldelorDecoder decoder = cls.getDeclaredConstructor(String.class, Long.TYPE, TaldelorTargetable.class, TaldelorUser.class).newInstance(UUID.randomUUID().toString(), date, context, u);
                                // The decoder class must also be a TaldelorMessage. Otherwise the
                                // cast throws and the catch below skips the entry.
                                message = (TaldelorMessage) decoder;
                                decoder.decode(context3, msgData);
                            } else {
                                continue;
                            }
                        } catch (Exception e6) {
                            e6.printStackTrace();
                            continue;
                        }
                        break;

                    // Little-endian layout: a short total length, a short duration, then total
                    // length minus 2 bytes of download URL, a short extra length and the extra
                    // bytes. For a total length of 12, the URL takes 10 bytes. The duration is
                    // stored multiplied by 20, so 3 becomes 60. This case has no try block, so a
                    // short or malformed payload aborts the whole parse into the outer catch with
                    // 304.
                    case EMT_MIX_VOICEFILE_EX: {
                        TaldelorMessage taldelorMessage2 = new TaldelorVoiceMessage(UUID.randomUUID().toString(), date, context, u);
                        ByteBuffer bb = ByteBuffer.wrap(msgData, 0, msgData.length);
                        bb.order(ByteOrder.LITTLE_ENDIAN);
                        short totalLen = bb.getShort();
                        short dur = bb.getShort();
                        // Lengths are read as signed shorts, so a stored value above 32767 turns
                        // negative and the array allocation throws.
                        int textLen = totalLen - 2;
                        byte[] str = new byte[textLen];
                        bb.get(str, 0, textLen);
                        short extraLen = bb.getShort();
                        byte[] extraData = new byte[extraLen];
                        bb.get(extraData, 0, extraLen);
                        ((TaldelorVoiceMessage) taldelorMessage2).setDuration(dur * 20);
                        ((TaldelorVoiceMessage) taldelorMessage2).setDownloadUrl(StringUtil.getString(str));
                        ((TaldelorVoiceMessage) taldelorMessage2).setExtraData(extraData);
                        message = taldelorMessage2;
                        break;
                    }
                    // Little-endian layout: a short text length, that many rich-text bytes kept
                    // raw, a short extra length and the extra bytes. Errors here skip only this
                    // entry.
                    case EMT_MIX_RICH_TEXT:
                        try {
                            TaldelorMessage taldelorMessage6 = new TaldelorRichTextMessage(UUID.randomUUID().toString(), date, context, u);
                            ByteBuffer bb = ByteBuffer.wrap(msgData, 0, msgData.length);
                            bb.order(ByteOrder.LITTLE_ENDIAN);
                            short textLen = bb.getShort();
                            byte[] str = new byte[textLen];
                            bb.get(str, 0, textLen);
                            short extraLen = bb.getShort();
                            byte[] extraData = new byte[extraLen];
                            bb.get(extraData, 0, extraLen);
                            ((TaldelorRichTextMessage) taldelorMessage6).setRichText(str);
                            ((TaldelorRichTextMessage) taldelorMessage6).setExtraData(extraData);
                            message = taldelorMessage6;
                        } catch (Exception e8) {
                            e8.printStackTrace();
                            continue;
                        }
                        break;
                    // Little-endian layout: a leading short that is read and ignored, one byte of
                    // URL length, the URL, a short thumbnail length, the thumbnail, a short extra
                    // length and the extra bytes.
                    case EMT_MIX_PICEX:
                        try {
                            TaldelorMessage taldelorMessage4 = new TaldelorImageMessage(UUID.randomUUID().toString(), date, context, u);
                            ByteBuffer bb = ByteBuffer.wrap(msgData, 0, msgData.length);
                            bb.order(ByteOrder.LITTLE_ENDIAN);
                            bb.getShort();
                            // Masking reads these lengths as unsigned, which allows a URL of up to
                            // 255 bytes and thumbnail or extra data of up to 65535 bytes.
                            short textLen = (short) (bb.get() & 255);
                            byte[] str = new byte[textLen];
                            bb.get(str, 0, textLen);
                            int thumbnailLen = bb.getShort() & 65535;
                            byte[] thumbnailData = new byte[thumbnailLen];
                            bb.get(thumbnailData, 0, thumbnailLen);
                            int extralen = bb.getShort() & 65535;
                            byte[] extraData = new byte[extralen];
                            bb.get(extraData, 0, extralen);
                            ((TaldelorImageMessage) taldelorMessage4).setThumbnailData(thumbnailData);
                            ((TaldelorImageMessage) taldelorMessage4).setDownloadUrl(StringUtil.getString(str));
                            ((TaldelorImageMessage) taldelorMessage4).setExtraData(extraData);
                            message = taldelorMessage4;
                        } catch (Exception e10) {
                            e10.printStackTrace();
                            continue;
                        }
                        break;
                    // Same text/extra layout as the mixed rich-text case, but the text becomes a
                    // String. There is no try block, so a malformed payload fails the whole parse
                    // with 304.
                    case EMT_MIX_TEXT: {
                        ByteBuffer bb = ByteBuffer.wrap(msgData, 0, msgData.length);
                        bb.order(ByteOrder.LITTLE_ENDIAN);
                        short textLen = bb.getShort();
                        byte[] textData = new byte[textLen];
                        bb.get(textData, 0, textLen);
                        short extraLen = bb.getShort();
                        byte[] extraData = new byte[extraLen];
                        bb.get(extraData, 0, extraLen);
                        TaldelorMessage taldelorMessage = new TaldelorTextMessage(UUID.randomUUID().toString(), date, context, u);
                        ((TaldelorTextMessage) taldelorMessage).setText(StringUtil.getString(textData));
                        ((TaldelorTextMessage) taldelorMessage).setExtraData(extraData);
                        message = taldelorMessage;
                        break;
                    }
                    // Plain rich text keeps the entire payload as rich-text bytes, with no length
                    // prefix and no extra data.
                    case EMT_RICH_TEXT:
                        try {
                            TaldelorMessage taldelorMessage5 = new TaldelorRichTextMessage(UUID.randomUUID().toString(), date, context, u);
                            ((TaldelorRichTextMessage) taldelorMessage5).setRichText(msgData);
                            message = taldelorMessage5;
                        } catch (Exception e14) {
                            e14.printStackTrace();
                            continue;
                        }
                        break;
                    // Byte 0 holds the URL length L and bytes 1 to L hold the URL. Bytes L+1 and
                    // L+2 are combined by ByteCodec.toInt into the thumbnail length, and the
                    // thumbnail starts at L+3. With L = 5, the length sits in bytes 6 and 7 and
                    // the thumbnail begins at byte 8.
                    case EMT_PICEX:
                        try {
                            TaldelorMessage taldelorMessage3 = new TaldelorImageMessage(UUID.randomUUID().toString(), date, context, u);
                            int iurllen = msgData[0] & 255;
                            String url = StringUtil.getString(msgData, 1, iurllen);
                            int pos = iurllen + 1;
                            int totallen = pos + 1;
                            int iThumbnailLen = ByteCodec.toInt(msgData[pos], msgData[totallen]);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            byteArrayOutputStream.write(msgcontentData, totallen + 1,
                                    iThumbnailLen);
                            ((TaldelorImageMessage) taldelorMessage3).setThumbnailData(byteArrayOutputStream.toByteArray());
                            ((TaldelorImageMessage) taldelorMessage3).setDownloadUrl(url);
                            message = taldelorMessage3;
                        } catch (Exception e17) {
                            e17.printStackTrace();
                            continue;
                        }
                        break;
                    // Bytes 0 and 1 are combined by ByteCodec.toInt into a duration that is stored
                    // multiplied by 20. The bytes from offset 2 to the end form the download URL.
                    case EMT_VOICEFILE:
                        try {
                            TaldelorMessage taldelorMessage2 = new TaldelorVoiceMessage(UUID.randomUUID().toString(), date, context, u);
                            byte duration = msgcontentData[0];
                            byte filesize = msgData[1];
                            ((TaldelorVoiceMessage) taldelorMessage2).setDuration(ByteCodec.toInt(duration, filesize) * 20);
                            ((TaldelorVoiceMessage) taldelorMessage2).setDownloadUrl(StringUtil.getString(msgcontentData, 2,
                                    msgData.length - 2));
                            message = taldelorMessage2;
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            continue;
                        }
                        break;
                    // The whole payload becomes the text.
                    case EMT_TEXT:
                        try {
                            TaldelorMessage taldelorMessage = new TaldelorTextMessage(UUID.randomUUID().toString(), date, context, u);
                            ((TaldelorTextMessage) taldelorMessage).setText(StringUtil.getString(msgData));
                            message = taldelorMessage;
                        } catch (Exception e13) {
                            e13.printStackTrace();
                            continue;
                        }
                        break;
                    // Decoded the same way as EMT_VOICEFILE.
                    case EMT_VOICEFILE_EX:
                        try {
                            TaldelorMessage taldelorMessage2 = new TaldelorVoiceMessage(UUID.randomUUID().toString(), date, context, u);
                            byte duration = msgcontentData[0];
                            byte filesize = msgData[1];
                            ((TaldelorVoiceMessage) taldelorMessage2).setDuration(ByteCodec.toInt(duration, filesize) * 20);
                            ((TaldelorVoiceMessage) taldelorMessage2).setDownloadUrl(StringUtil.getString(msgcontentData,
                                    2, msgData.length - 2));
                            message = taldelorMessage2;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            continue;
                        }
                        break;
                    // Any other message type is skipped.
                    default:
                        continue;
                }
                message.setRecordID(strmsgRecordID);
                if (message != null) {
                    list.add(message);
                }

            }
            // Reports code 0 even when some entries were skipped or msgList was empty, so the list
            // can be shorter than msgList.
            onResult(list, 0);
        } catch (Exception e) {
            e.printStackTrace();
            onResult(new ArrayList<TaldelorMessage>(), 304);
        }finally {
            // The input stream is closed on every path, including the early non-200 return.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Only the code reaches the future; this method does not keep messageList.
     */
    public void onResult(ArrayList<TaldelorMessage> messageList, int code) {
        setResultCode(code);
    }

    /**
     * Sets the code while holding this object's lock.
     */
    private void setResultCode(int code) {
        synchronized (this) {
            getFuture().setCode(code);
        }
    }

    /**
     * Runs the base error handling first, then reports an empty list with 304, the same code as a
     * failed parse.
     */
    @Override
    public final void onError(int reason)
    {
        super.onError(reason);
        onResult(new ArrayList<TaldelorMessage>(), 304);
    }
}
