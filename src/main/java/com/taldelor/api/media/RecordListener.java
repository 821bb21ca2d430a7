package com.taldelor.api.media;

/**
 * 语音录制时的通知
 * 
 */
public abstract interface RecordListener {
	/**
	 * 录音已经开始
	 * @param recorder  录音器
	 */
	public abstract void onRecordStart(VoiceRecorder recorder);

	/**
	 * 录音停止
	 * 
	 * @param recorder 录音器
	 * @param e        录音时的异常错误
	 */
	public abstract void onRecordStop(VoiceRecorder recorder, Exception e);

	/**
	 * 通知录音数据

	 * @param recorder 录音器
	 * @param spxData  编码后的语音数据
	 * @param offset   数据偏移量
	 * @param count    录音数据长度
	 * @param milsec   本次数据的时长，单位为：毫秒
	 */
	public abstract void onRecordData(VoiceRecorder recorder, byte[] spxData,
			int offset, int count, long milsec);

}
