/*
 * Records microphone audio on one background thread and hands it out as encoded frames. start
 * launches run on a new thread only when none exists. run creates the shared processor if needed,
 * opens the AudioRecord, reports onRecordStart and encodes 160-sample reads with AmrEncoder,
 * passing each result to onRecordData. It then restores volumes, releases everything and reports
 * onRecordStop before clearing thread. stop asks the loop to end, stops capture and joins the
 * thread; the static processor and VoicePlayer's mutingCount and saved volumes are shared with the
 * player.
 */
package com.taldelor.api.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.taldelor.api.Taldelor;
import com.taldelor.api.utils.Log;

/**
 * 语音录制
 * 
 * 原始音频数据经过音频处理器处理后编码为AMR数据
 */
public class VoiceRecorder implements Runnable {

	private static String TAG = VoiceRecorder.class.getSimpleName();
	/**
	 * 每帧采样数
	 */
	private static final int FRAME_SIZE = 160;
	/**
	 * 采样频率
	 */
	private static final int SAMPLE_RATE = 8000;

	private static int defaultGain = 12;
	private static VoiceRecorder instance = new VoiceRecorder();
	/**
	 * 音频处理器
	 */
	public static AudioProcessor processor;

	private AudioRecord audioRecord;
	private long durationMs;
	private long encodedBytes;
	private RecordListener listener;
	private long minDuration;
	private long lastUpdate;
	private int level;
	private float threshold;
	private Thread thread;
	private boolean running;
	/**
	 * 是否请求停止
	 */
	private boolean stopRequested;
	/**
	 * 是否回声
	 */
	private boolean echoEnabled;
	private boolean started;
	private int streamType;
	private Object extraA;
	private Object extraB;
	private Object extraC;
	private Object extraD;
	private Object extraE;
	private Object extraF;
	private Object extraH;
	private Object extraG;

	/**
	 * minDuration starts at -1, so unless setMinDuration is called, extraF becomes true on the
	 * first encoded frame.
	 */
	protected VoiceRecorder() {
		this.running = false;
		this.stopRequested = false;
		this.minDuration = -1L;
		this.echoEnabled = false;
		this.started = false;
		this.level = 0;
		this.threshold = 0.0F;
		this.lastUpdate = -1L;
		this.extraF = Boolean.valueOf(false);
		this.extraG = Integer.valueOf(0);
		this.extraH = Boolean.valueOf(false);
	}

	public static VoiceRecorder getInstance() {
		return instance;
	}

	/**
	 * Does nothing while a previous run is still active, because run only clears thread at its
	 * very end.
	 */
	public final synchronized void start() {
		if (this.thread == null) {
			// 运行
			this.running = true;
			// 不用停止
			this.stopRequested = false;
			this.thread = new Thread(this);
			// 启动录音线程
			this.thread.start();
		}
	}

	/**
	 * 停止录音
	 */
	public final synchronized void stop() {
		stopRecording(true);
	}

	/**
	 * 停止录音
	 */
	private synchronized void stopRecording(boolean hidden) {
		// Calling stop when nothing is recording returns at once.
		if (running) {
			this.stopRequested = true;

			try {
				if (audioRecord != null) {
					// Capture is stopped before the join; any exception from stop is ignored so
					// the join still happens.
					audioRecord.stop();
				}
			} catch (Exception e) {
			}

			Thread recordThread = this.thread;
			// The caller waits, holding this object's monitor, until run has released the recorder
			// and called onRecordStop.
			if (recordThread != null)
				try {
					// 等待录音线程结束
					recordThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			// 录音已经结束
			stopRequested = false;
			running = false;
		}
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		// Created once and kept in the static field so VoicePlayer's write loop can reach it while
		// recording; it is released and cleared at the end of run.
		if (processor == null) {
			AudioProcessor newProcessor = new AudioProcessor();
			AudioProcessor.init();
			processor = newProcessor;
		}
		processor.prepare();
		Exception exception;
		boolean isOkay;
		try {
			// 8000: 采样频率, 16: 单声道, 2: 16位PCM
			int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 8;
			// 1: 麦克风输入
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			Log.d(TAG, "recorder is " + audioRecord);
			audioRecord.startRecording();
			// isOkay false means capture opened. It is the flag that ends or skips the loop: set
			// true after a failure, it skips reading entirely and passes the exception to
			// onRecordStop.
			isOkay = false;
			exception = null;
		} catch (Exception e) {
			e.printStackTrace();
			isOkay = true;
			exception = e;
		}

		// 通知录音开始
		if (this.listener != null) {
			// Called even when opening failed; in that case onRecordStop follows with the
			// exception.
			listener.onRecordStart(this);
		}

		// 创建Amr编码器
		AmrEncoder amrEncoder = new AmrEncoder();
		amrEncoder.init();
		// Level and threshold come from setLevel and setThreshold, so changes apply from the next
		// run; both default to 0.
		amrEncoder.setSoundTouch(this.level, this.threshold);
		Log.d(TAG, "开始录音");
		// 已经记录时间
		durationMs = 0L;
		started = false;
		extraF = false;
		if (this.streamType == 1) {
			synchronized (VoicePlayer.mutingCount) {
				// 音乐静音
				if (VoicePlayer.mutingCount.getAndIncrement() == 0) {
					AudioManager audioManager = 
						(AudioManager) Taldelor.getInstance().getApplicationContext().getContext().getSystemService(Context.AUDIO_SERVICE);
					VoicePlayer.savedMusicVolume = 
						audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					VoicePlayer.savedSystemVolume = 
						audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
					// 音乐音量调整为0（静音）
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					// 系统音量调整为最大
					audioManager.setStreamVolume(
							AudioManager.STREAM_SYSTEM,
							audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM),
							AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				}
			}
		}

		while (!isOkay) {

			byte[] audioData = new byte[1024];
			// 160 samples at 8000 Hz is 20 ms of audio per read; audioData is the encoder's output
			// buffer.
			short[] pcmData = new short[FRAME_SIZE];
			short[] pcmProcessedData = new short[FRAME_SIZE];

			try {

				// 读取数据
				int isBytesReadOkay = audioRecord.read(pcmData, 0, pcmData.length);
				// A read of 0 or less, or a stop request, skips encoding and goes straight to the
				// break below.
				if ((isBytesReadOkay > 0) && (!stopRequested)) {
					switch (isBytesReadOkay) {
					case AudioRecord.ERROR_INVALID_OPERATION:
					case AudioRecord.ERROR_BAD_VALUE:
						isOkay = true;
						break;
					default:
						break;
					}

					// 录音数据处理
					VoiceRecorder.processor.process(pcmData, pcmProcessedData, echoEnabled);

					// 编码数据
					short[] encodedOutArray = amrEncoder.encode(pcmData, 0,
							audioData, FRAME_SIZE, 0, 0);
					// 没有新的编码帧
					if (encodedOutArray[0] == 0) {
						continue;
					}
					// 记录编码数据字节数
					encodedBytes += encodedOutArray[1];
					/**
					 * AMR编码数据按照帧的模式，每20ms生成一帧数据, encodedOutArray[0]表示帧数量
					 */
					durationMs += 20 * encodedOutArray[0];
					// Two frames from one encode add 40 ms to durationMs and report milsec 40,
					// with encodedOutArray[1] bytes from the start of audioData.
					if (listener != null) {
						listener.onRecordData(this, audioData, 0, encodedOutArray[1], 20 * encodedOutArray[0]);
					}
					// 录音时长
					if (durationMs < minDuration) {
						continue;
					}
					extraF = true;
				}

			} catch (Exception e) {
				exception = e;
				exception.printStackTrace();
			}
			// Control that reaches this point leaves the loop. The loop repeats only through the
			// continue statements above, and an exception also lands here.
			break;
		}

		// 恢复音量
		if (this.streamType == 1) {
			synchronized (VoicePlayer.mutingCount) {
				if (VoicePlayer.mutingCount.getAndDecrement() == 1) {
					AudioManager audioManager = 
						(AudioManager) Taldelor.getInstance().getApplicationContext().getContext().getSystemService(Context.AUDIO_SERVICE);
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, VoicePlayer.savedMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, VoicePlayer.savedSystemVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				}
			}
		}

		// With processor cleared, the next run creates a fresh one, and VoicePlayer skips its
		// flush call in the meantime.
		synchronized (processor) {
			if (processor != null) {
				processor.release();
				processor = null;

			}
		}
		amrEncoder.release();
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;

		}
		Log.d(TAG, "停止录音");
		if (this.listener != null) {
			listener.onRecordStop(this, exception);
		}

		// Clearing thread last lets start launch a new run and makes isStopped report true.
		this.stopRequested = false;
		this.running = false;
		this.thread = null;
	}

	public final void setListener(RecordListener listener) {
		this.listener = listener;
	}

	public final boolean isStopped() {
		if (this.thread == null) {
			return true;
		}
		return false;
	}

	private long getMinDuration() {
		return this.minDuration;
	}

	/**
	 * Milliseconds, compared with durationMs, which grows by 20 ms per encoded frame.
	 */
	public final void setMinDuration(long minDuration) {
		this.minDuration = minDuration;
	}

	public final Object getExtraA() {
		return this.extraA;
	}

	public final void setExtraA(Object value) {
		this.extraA = value;
	}

	public final Object getExtraB() {
		return this.extraB;
	}

	public final void setExtraB(Object value) {
		this.extraB = value;
	}

	public final Object getExtraC() {
		return this.extraC;
	}

	public final void setExtraC(Object value) {
		this.extraC = value;
	}

	private int getLevel() {
		return this.level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	private float getThreshold() {
		return this.threshold;
	}

	public final void setThreshold(float threshold) {
		this.threshold = threshold;
	}

	public final Object getExtraD() {
		return this.extraD;
	}

	public final void setExtraD(Object value) {
		this.extraD = value;
	}

	public final long getDurationMs() {
		return this.durationMs;
	}

	private void setDurationMs(long durationMs) {
		this.durationMs = durationMs;
	}

	public final Object getExtraF() {
		return this.extraF;
	}

	public final void setExtraF(Object value) {
		this.extraF = value;
	}

	private long getLastUpdate() {
		return this.lastUpdate;
	}

	public final void setEchoEnabled(boolean echoEnabled) {
		this.echoEnabled = echoEnabled;
	}

	private long getEncodedBytes() {
		return this.encodedBytes;
	}

	private void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public final boolean isMuted() {
		return false;
	}

	public final Object getExtraG() {
		return this.extraG;
	}

	public final void setExtraG(Object value) {
		this.extraG = value;
	}

	public final Object getExtraE() {
		return this.extraE;
	}

	public final void setExtraE(Object value) {
		this.extraE = value;
	}

	public final Object getExtraH() {
		return this.extraH;
	}

	public final void setExtraH(Object value) {
		this.extraH = value;
	}

	private int getStreamType() {
		return this.streamType;
	}

	/**
	 * A value of 1 makes run take a hold on VoicePlayer.mutingCount and release it. It is read at
	 * the start of run and again at its end.
	 */
	public final void setStreamType(int streamType) {
		this.streamType = streamType;
	}

}
