/*
 * Click handler for a voice row with stored audio. Each tap first stops whatever stream is
 * playing. Tapping the row already marked as playing only clears playingPosition, so it acts as
 * stop. Tapping any other row posts the playing label and position to the UI thread and plays a
 * copy of the row's bytes, with VoicePlayStopListener resetting the row when playback ends.
 */
package com.zenvinor.beauty.fragment.chat;

import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

class VoiceClickListener implements View.OnClickListener {
    private final int position;
    private final VoiceMessageHolder holder;
    private final ByteArrayOutputStream voiceData;
	final ChatMessageAdapter adapter;

    VoiceClickListener(ChatMessageAdapter adapter,int position, VoiceMessageHolder holder, ByteArrayOutputStream voiceData) {
    	this.adapter=adapter;
        this.position = position;
        this.holder = holder;
        this.voiceData = voiceData;
    }

    @Override
    public void onClick(View v) {
    	adapter.taldelorApi.stopPlayStream();
        if (ChatMessageAdapter.playingPosition == position) {
            ChatMessageAdapter.playingPosition = -1;
        } else {

            holder.statusView.post(new VoiceStartRunnable(this, position, holder));

            ByteArrayInputStream inputStream = new ByteArrayInputStream(voiceData.toByteArray());
            adapter.taldelorApi.startPlayStream(inputStream, new VoicePlayStopListener(this, holder));
        }
    }
}
