/*
 * Callbacks that answer the chat calls of TaldelorAPI carry a code; onReceiveMessage and the two
 * voice notices carry none. The talk callbacks bracket a recording started by startTalkTo.
 */
package com.taldelor.api;

import com.taldelor.api.bean.TaldelorMessage;
import com.taldelor.api.bean.TaldelorTargetable;
import com.taldelor.api.bean.TaldelorVoiceMessage;
import com.taldelor.api.media.WhineMode;

import java.util.List;

/**
 * Messages sent and received, message history, and local voice talk.
 */
public interface TaldelorChatListener {
	/**
	 * positive matches the flag given to getHistoryMessage, and messages is that page.
	 */
	public void onGetHistoryMessages(String appKey, String username, TaldelorTargetable target, String callId,
			List<TaldelorMessage> messages, boolean positive, int code);

	public void onGetOfflineMessage(String appKey, String username, List<TaldelorMessage> messages, int code);

	public void onReceiveMessage(String appKey, String username, TaldelorMessage message);

	/**
	 * onReceiveVoiceMessage and onVoiceMessageEnd take the same receiver and target pair.
	 */
	public void onReceiveVoiceMessage(String appKey, String username, TaldelorTargetable receiver,
			TaldelorTargetable target);

	public void onSendMessage(String appKey, String username, TaldelorMessage message, int code);

	public void onStartTalkTo(String appKey, String username, TaldelorTargetable target, WhineMode mode,
			boolean isRoom);

	/**
	 * message and duration describe the recording that just ended, and code gives its outcome.
	 */
	public void onStopTalkTo(String appKey, String username, TaldelorTargetable target, WhineMode mode,
			boolean isRoom, TaldelorVoiceMessage message, long duration, int code);

	public void onVoiceMessageEnd(String appKey, String username, TaldelorTargetable receiver,
			TaldelorTargetable target);
}
