/*
 * decode changes the message it is called on and returns nothing, so its results land in the
 * message's own fields.
 */
package com.taldelor.api.bean;

import com.taldelor.api.absl.AbsContext;

/**
 * Implemented by the app's multimedia message class (bundle key "multi_message_class"), which also
 * extends TaldelorMessage; decode fills the message from its received body.
 */
public interface TaldelorDecoder {
	void decode(AbsContext context, byte[] data);
}
