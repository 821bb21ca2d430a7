/*
 * Plain mutable fields; a new instance starts with zeros and a null obj.
 */
package com.taldelor.api.absl;

/**
 * The fields of android.os.Message, for the queue that runs without Android.
 */
public class AbsMessage {
	public int what;
	public int arg1;
	public int arg2;
	public Object obj;
}
