/*
 * Plays incoming voice messages on one singleton thread. startSession registers a session under a
 * key and gives it a packet queue. receiveData cuts each received buffer into frames, decodes
 * every frame into 160 samples and queues it. run takes at most one packet from each session queue
 * per pass and writes it to that session's AudioTrack from TrackPool. endSession and
 * clearSessionsByPrefix queue a packet with null samples as an end marker; on it, run drops the
 * queue, returns the track and posts onVoiceMessageEnd. Producers wake the thread through
 * notifyAll on lock, and locks nest sessions first, then queues; mutingCount and the saved volumes
 * are shared with VoiceRecorder.
 */
package com.taldelor.api.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.taldelor.api.Taldelor;
import com.taldelor.api.TaldelorChatListener;
import com.taldelor.api.absl.AbsBundle;
import com.taldelor.api.absl.AbsContext;
import com.taldelor.api.absl.AbsHandler;
import com.taldelor.api.bean.TaldelorTargetable;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 语音播放器，用来播放接收到的amr语音数据
 * 
 * 接收到数据后，放到队列里，调用播放线程循环播放
 */
public final class VoicePlayer extends Thread {
	/* 已经保存的音乐音量 */
	public static int savedMusicVolume = -1;
	/* 已经保存的系统音量 */
	public static int savedSystemVolume = -1;
	/* 播放与录音共用的静音计数器 */
	public static AtomicInteger mutingCount = new AtomicInteger();
	/* 实例 */
	private static VoicePlayer instance = new VoicePlayer();

	/**
	 * Returns the instance built when the class loads; the thread is not started here, so run only
	 * begins once a caller calls start on it.
	 */
	public static VoicePlayer getInstance() {
		return instance;
	}

	/**
	 * 播放线程等待与唤醒用的锁
	 */
	private Object lock;

	/**
	 * 上下文
	 */
	private AbsContext context;

	/**
	 * Bundle
	 */
	private AbsBundle bundle;

	/**
	 * 语音会话
	 */
	private Map<String, VoiceSession> sessions;

	/**
	 * 语音数据
	 */
	private Map<VoiceSession, LinkedBlockingQueue<PacketHeader>> queues;

	/**
	 * 是否停止
	 */
	private boolean stopped;

	/**
	 * 是否挂起
	 */
	private boolean suspended;

	/**
	 * 是否停顿
	 */
	private boolean paused;

	/**
	 * 是否静音
	 */
	private boolean muted;

	/**
	 * 编解码器
	 */
	private AudioDecoder decoder;

	/**
	 * 语音数据长度
	 */
	private int[] frameLengths;

	/**
	 * AudioTrack stream type parsed in setBundle. The value 1, which is
	 * AudioManager.STREAM_SYSTEM, also switches on the shared music-mute and system-volume
	 * handling around sessions.
	 */
	private int streamType;

	private VoicePlayer() {
		super("playcenter");
		sessions = new HashMap<String, VoiceSession>();
		queues = new HashMap<VoiceSession, LinkedBlockingQueue<PacketHeader>>();
		// Indexed by bits 3 to 6 of a frame's first byte, each entry is how many bytes follow that
		// byte in the frame. receiveData copies entry + 1 bytes per frame, so an entry of 0 yields
		// a one-byte frame.
		frameLengths = new int[] { 12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5,
				0, 0, 0, 0 };
		decoder = new AmrDecoder();
		lock = new Object();
		// The constructor already called init, so that handle is released before init opens a
		// fresh one.
		decoder.release();
		decoder.init();
	}

	/**
	 * run calls this while holding lock, just before it waits. A producer that queued data before
	 * this check is seen here. A producer that queues afterwards must take lock for its notifyAll,
	 * which can only happen once wait releases it, so no wake-up is lost.
	 */
	private boolean hasQueuedData() {
		synchronized (queues) {
			for (LinkedBlockingQueue<PacketHeader> queue : queues.values()) {
				if (!queue.isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isSuspended() {
		return suspended;
	}

	/**
	 * The play loop reads this for each packet without locking. While suspended, paused
	 * (setPaused) or muted (setMuted) is true, packets are still dequeued but are dropped instead
	 * of written to the track.
	 */
	public final void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	private boolean isPaused() {
		return paused;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	private AbsContext getContext2() {
		return context;
	}

	public final void setContext(AbsContext context) {
		this.context = context;
	}

	private AbsBundle getBundle() {
		return bundle;
	}

	/**
	 * The bundle must carry "taldelor.app.streamType" as a decimal integer; otherwise parseInt throws
	 * and the stream type stays unchanged.
	 */
	public final void setBundle(AbsBundle bundle) {
		this.bundle = bundle;
		this.streamType = Integer
				.parseInt(bundle.getString("taldelor.app.streamType"));
	}

	/**
	 * 停止所有语音会话
	 */
	public final void stopAll() {
		// Takes sessions then queues, the nesting used throughout this class, so two threads never
		// hold them in opposite order.
		synchronized (sessions) {
			synchronized (queues) {
				// 通知所有会话的语音结束
				for (final VoiceSession session : queues.keySet()) {
					Log.d("", "stop play " + session);
					Log.f("消息日志", "收到语音"
							+ " , " + "发送者" + " = " + new TaldelorUser(session.senderName) 
							+ " , " + "消息对象" + " = "
							+ session.message + " , " + "流量" + " = " 
							+ session.bytesReceived + " bytes");
					TrackPool.getInstance().returnTrack(session.track);
					session.track = null;
					if (streamType == 1) {
						synchronized (mutingCount) {
							// getAndDecrement returning 1 means this was the last hold among
							// player sessions and recordings, so the volumes saved by the first
							// hold are put back. For example, a count of 2 drops to 1 with no
							// change, then 1 to 0 restores them.
							if (mutingCount.getAndDecrement() == 1) {
								AudioManager audioManager = 
									(AudioManager) Taldelor.getInstance().getApplicationContext().getContext().getSystemService(Context.AUDIO_SERVICE);
								audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
								audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, savedSystemVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
							}
						}
					}

					// 回调语音结束
					session.handler.postAbs(new Runnable() {
						public final void run() {
							for (TaldelorChatListener listener : session.listeners) {
								try {
									listener.onVoiceMessageEnd(session.targetId,
											session.senderName,
											session.receiver, session.message);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}
					});
				}
				// 停止所有会话
				stopped = true;
				// 清空会话列表
				sessions.clear();
				// Clearing queues here instead of queueing end markers means the play thread finds
				// no sessions on its next pass and posts no second end callback.
				queues.clear();
			}
		}
		synchronized (lock) {
			// Wakes the play thread so it sees the empty queue map and goes back to waiting.
			lock.notifyAll();
		}
	}

	public final void setMuted(boolean muted) {
		this.muted = muted;
	}

	/**
	 * 开始语音会话
	 */
	public final void startSession(String key, final VoiceSession session) {
		synchronized (sessions) {
			synchronized (queues) {
				// Written under queues because receiveData reads it under queues.
				stopped = false;
			}
			sessions.put(key, session);
		}
		synchronized (queues) {
			// VoiceSession equality covers targetId, receiver, message and senderName, so a new
			// session equal to an earlier one reuses that session's queue if it is still in the
			// map.
			LinkedBlockingQueue<PacketHeader> linkedBlockingQueue = queues.get(session);
			if (null == linkedBlockingQueue) {
				linkedBlockingQueue = new LinkedBlockingQueue<PacketHeader>();
			}
			queues.put(session, linkedBlockingQueue);
			synchronized (linkedBlockingQueue) {
				PacketHeader packet = (PacketHeader) linkedBlockingQueue.peek();
				// 队列头是结束标记，丢弃
				if (packet != null && packet.samples == null) {
					linkedBlockingQueue.poll();

				} else {
					if (this.streamType == 1) {
						synchronized (mutingCount) {
							// 设置音量
							if (mutingCount.getAndIncrement() == 0) {
								AudioManager audioManager = 
										(AudioManager) Taldelor.getInstance().getApplicationContext().getContext().getSystemService(Context.AUDIO_SERVICE);
								savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
								savedSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
								// 音乐音量为0
								audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
								audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
										audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
							}
						}
					}
					Log.d("", (new StringBuilder()).append("start play ")
							.append(session).append(" ")
							.append(session.listeners.size()).toString());
					
					session.handler.postAbs(new Runnable() {
						public final void run() {
							for (TaldelorChatListener listener : session.listeners) {
								try {
									listener.onReceiveVoiceMessage(session.targetId,
																   session.senderName,
												                   session.receiver,
																   session.message);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
			}

		}
		// 唤醒播放线程
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * 结束语音会话
	 * @param key 会话的key
	 */
	public final void endSession(String key) {
		VoiceSession session;
		synchronized (this.sessions) {
			synchronized (this.queues) {
				// Removing the key first makes receiveData ignore later data for it. An unknown
				// key returns before anything is logged or queued.
				session = this.sessions.remove(key);
				if (session == null) {
					return;
				}
			}
		}

		// The play thread returns the track when it reaches the end marker; it may borrow one
		// first if frames remain ahead of the end marker.
		Log.f(
				"消息日志",
				"收到语音"
						+ " , "
						+ "发送者"
						+ " = "
						+ new TaldelorUser(session.senderName)
						+ " , "
						+ "消息对象"
						+ " = "
						+ session.message
						+ " , "
						+ "流量"
						+ " = "
						+ session.bytesReceived
						+ " bytes");
		synchronized (this.queues) {
			LinkedBlockingQueue<PacketHeader> queue = this.queues.get(session);
			if (queue != null) {
				// The marker goes behind any frames already queued, so the remaining audio plays
				// before run reaches it. put on this unbounded queue does not wait for space.
				try {
					// 放入结束标记
					queue.put(new PacketHeader(null, 0, 0));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// Without a queue, run never reaches an end marker for this session, so the track
				// is handed back here.
				TrackPool.getInstance().returnTrack(session.track);
				session.track = null;
			}
		}
		synchronized (this.lock) {
			this.lock.notifyAll();
		}
	}

	/**
	 * 结束key以指定前缀开头的语音会话，并清空它们的队列
	 * @param targetId key的前缀
	 */
	public final void clearSessionsByPrefix(String targetId) {
		ArrayList<VoiceSession> removedSessions = new ArrayList<VoiceSession>();
		synchronized (this.sessions) {
			synchronized (this.queues) {
				// Removes every key that begins with targetId, so prefix g1 also matches g10. The
				// iterator's remove keeps the loop valid while the key set shrinks.
				Iterator<String> keyIterator = this.sessions.keySet().iterator();
				while (keyIterator.hasNext()) {
					String key = keyIterator.next();
					if (key.startsWith(targetId)) {
						VoiceSession session = this.sessions.get(key);
						keyIterator.remove();
						if (session != null) {
							removedSessions.add(session);
						}
					}
				}

				Iterator<VoiceSession> sessionIterator = removedSessions.iterator();
				while (sessionIterator.hasNext()) {
					VoiceSession session = sessionIterator.next();
					LinkedBlockingQueue<PacketHeader> queue = this.queues.get(session);
					// Unlike endSession, the track goes back to the pool at once instead of after
					// the queued audio.
					TrackPool.getInstance().returnTrack(session.track);
					session.track = null;
					if (queue != null) {
						// Clearing first makes the end marker the next item polled, so these
						// sessions stop on run's next pass instead of after their buffered frames.
						queue.clear();
						try {
							queue.put(new PacketHeader(null,
									0, 0));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.d("", "found some voice, clear queue");
					}
				}
			}
		}
		synchronized (this.lock) {
			this.lock.notifyAll();
		}
	}

	/**
	 * 解码收到的语音数据，放入对应会话的播放队列
	 * @param targeId 会话的key
	 * @param buffer 语音数据
	 * @param offset 数据偏移量
	 * @param length 数据长度
	 */
	public final void receiveData(String targeId,
			byte[] buffer, int offset, int length) {
		VoiceSession session;
		synchronized (this.sessions) {
			synchronized (this.queues) {
				if (this.stopped)
					return;
			}
			session = this.sessions.get(targeId);
			if (session == null) {
				Log.d("", "no voice sessoin");
				return;
			}
		}
		// Counts the buffer length plus 13 bytes per call; for example, a 32-byte buffer adds 45.
		// endSession and stopAll log this total.
		session.bytesReceived += (length + 4 + 2 + 7);
		LinkedBlockingQueue<PacketHeader> queue;
		synchronized (this.queues) {
			queue = this.queues.get(session);
			if (queue == null) {
				queue = new LinkedBlockingQueue<PacketHeader>();
				this.queues.put(session, queue);
			} else {
				// An end marker at the head means the session is ending, so the whole buffer is
				// discarded; only the head is checked.
				PacketHeader head = queue.peek();
				if ((head != null)
						&& (head.samples == null)) {
					Log.d("", "voice queue end,dont receive more data");
					return;
				}
			}
		}
		// Walks the buffer one frame at a time from index 0 until the running index reaches
		// length. Each frame is its header byte plus frameLengths bytes.
		for (int i = 0;;) {
			if (i >= length) {
				synchronized (this.lock) {
					this.lock.notifyAll();
					return;
				}
			}
			try {
				short[] samples = new short[160];
				// 帧头的模式位决定帧长
				int frameLength = this.frameLengths[(0xF & buffer[i] >> 3)];
				Log.d("", "hehe len " + frameLength);
				// 取出一帧（帧头 + 数据）并解码
				byte[] frame = new byte[frameLength + 1];
				System.arraycopy(buffer, i, frame, 0, frameLength + 1);
				// Each frame decodes into one 160-sample packet, which is 20 ms at 8000 Hz and the
				// size run writes per packet.
				this.decoder.decode(frame, samples, 1);
				PacketHeader packet = 
					new PacketHeader(samples, 0, samples.length);
				try {
					queue.put(packet);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Two 32-byte frames in a 64-byte buffer queue packets from i = 0 and i = 32. Then
				// i reaches 64 and the call ends through the notify above.
				i = i + frameLength + 1;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Builds a streaming mono 16-bit PCM track at 8000 Hz on streamType. Its buffer is four times
	 * the platform minimum (minBufferSize << 2), so a 640-byte minimum gives 2560.
	 */
	final AudioTrack createAudioTrack() {
		Log.d("", (new StringBuilder()).append("stream type : ").append(this.streamType).toString());
		int minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioTrack track = new AudioTrack(this.streamType, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize << 2, AudioTrack.MODE_STREAM);
		track.setStereoVolume(1.0F, 1.0F);
		return track;
	}

	/**
	 * 与run()相同的播放循环，没有调用
	 */
	private void playLoop() {
		TrackPool trackPool = TrackPool.getInstance();
		while (true) {
			try {
				while (true) {
					Log.d("", "play run...");
					List<PacketHeader> packets = new ArrayList<PacketHeader>();
					List<VoiceSession> activeSessions = new ArrayList<VoiceSession>();
					int hasData;
					synchronized (this.queues) {
						Iterator<VoiceSession> iterator = this.queues.keySet().iterator();
						hasData = 0;
						while (iterator.hasNext()) {
							final VoiceSession session = iterator.next();
							activeSessions.add(session);
							PacketHeader packet = this.queues.get(session).poll();
							if (packet != null && packet.samples != null) {
								if (session.track == null) {
									session.track = trackPool.borrowTrack();
								}
								packet.callback = session;
								packets.add(packet);
								hasData = 1;
								continue;
							}
							if (packet != null && packet.samples == null) {
								// 结束标记：移除队列并归还音轨
								iterator.remove();
								trackPool.returnTrack(session.track);
								session.track = null;
								Log.d("", "stop play " + session + " ");
								if (this.streamType == 1) {
									synchronized (mutingCount) {
										if (mutingCount.getAndDecrement() == 1) {
											AudioManager audioManager = 
												(AudioManager) Taldelor.getInstance().getApplicationContext().getContext().getSystemService(Context.AUDIO_SERVICE);
											audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
													savedMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
											audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
													savedSystemVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
										}
									}
								}
								session.handler.postAbs(new Runnable() {
									public final void run() {
										for (TaldelorChatListener listener : session.listeners) {
											try {
												listener.onVoiceMessageEnd(
														session.targetId,
														session.senderName,
														session.receiver,
														session.message);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								});
							}
						}
					}
					if (hasData == 0) {
						for (VoiceSession session : activeSessions) {
							if (session.track != null) {
								session.track.pause();
							}
						}
						Log.d("", "play stop...");
						synchronized (this.lock) {
							try {
								// Waits without first checking for data, unlike run.
								this.lock.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						Log.d("", "play resume...");
						continue;
					}
					int size = packets.size();
					for (int index = 0; index < size; index++) {
						PacketHeader packet = packets.get(index);
						AudioTrack track = packet.callback.track;
						if (track != null) {
							track.play();
							if ((!this.muted) && (!this.paused) && (!this.suspended)) {
								int written = 0;
								do {
									written += track.write(packet.samples, written,
											160 - written);
								} while (written != 160);
								AudioProcessor processor = VoiceRecorder.processor;
								if (processor != null) {
									short[] samples = packet.samples;
									processor.flush();
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void run() {
		// Urgent audio is close to the highest thread priority, to reduce audio underruns.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		TrackPool.getInstance();
		TrackPool trackPool = TrackPool.getInstance();
		while (true) {
			try {
				while (true) {
					Log.d("", "play run...");
					List<PacketHeader> packets = new ArrayList<PacketHeader>();
					List<VoiceSession> activeSessions = new ArrayList<VoiceSession>();
					int hasData;
					// One pass polls at most one packet from each session's queue, so sessions
					// interleave frame by frame. Two sessions with three frames each need three
					// passes, and each pass writes one frame to each track.
					synchronized (this.queues) {
						Iterator<VoiceSession> iterator = this.queues.keySet().iterator();
						hasData = 0;
						while (iterator.hasNext()) {
							final VoiceSession session = iterator.next();
							activeSessions.add(session);
							PacketHeader packet = this.queues.get(session).poll();
							if (packet != null && packet.samples != null) {
								if (session.track == null) {
									// A track is borrowed only when a session has a real frame to
									// play, so sessions with empty queues hold none.
									session.track = trackPool.borrowTrack();
								}
								// Records the owning session so the write loop, which runs after
								// queues is released, can find its track.
								packet.callback = session;
								packets.add(packet);
								hasData = 1;
								continue;
							}
							if (packet != null && packet.samples == null) {
								// 结束标记：移除队列并归还音轨
								iterator.remove();
								trackPool.returnTrack(session.track);
								session.track = null;
								Log.d(
										"",
										(new StringBuilder()).append("stop play ")
												.append(session)
												.append(" ").toString());
								if (this.streamType == 1) {
									synchronized (mutingCount) {
										if (mutingCount.getAndDecrement() == 1) {
											AudioManager audioManager = 
												(AudioManager) Taldelor.getInstance().getApplicationContext().getContext().getSystemService(Context.AUDIO_SERVICE);
											audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
													savedMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
											audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
													savedSystemVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
										}
									}
								}
								session.handler.postAbs(new Runnable() {
									public final void run() {
										for (TaldelorChatListener listener : session.listeners) {
											try {
												listener.onVoiceMessageEnd(
														session.targetId,
														session.senderName,
														session.receiver,
														session.message);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								});
							}
						}
					}
					// Nothing was played this pass, so each remaining track is paused; play is
					// called again before that track's next write.
					if (hasData == 0) {
						for (VoiceSession session : activeSessions) {
							if (session.track != null) {
								session.track.pause();
							}
						}
						Log.d("", "play stop...");
						synchronized (this.lock) {
							try {
								// Skips the wait when something arrived after the poll pass, so
								// that data plays on the next pass instead of waiting for another
								// notify.
								if (!hasQueuedData()) {
									this.lock.wait();
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						Log.d("", "play resume...");
						continue;
					}
					int size = packets.size();
					// Writing happens outside the queues lock, so producers can keep queueing
					// while a write is in progress.
					for (int index = 0; index < size; index++) {
						PacketHeader packet = packets.get(index);
						AudioTrack track = packet.callback.track;
						if (track != null) {
							track.play();
							if ((!this.muted) && (!this.paused) && (!this.suspended)) {
								int written = 0;
								// write may take fewer samples than asked, so the loop resumes
								// from the count already written until all 160 are in.
								do {
									written += track.write(packet.samples, written,
											160 - written);
								} while (written != 160);
								AudioProcessor processor = VoiceRecorder.processor;
								if (processor != null) {
									short[] samples = packet.samples;
									processor.flush();
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 混帧
	 * @param packets 语音帧
	 * @param start 起始位置
	 * @return 是否混入了帧
	 */
	private static boolean mixFrames(List<PacketHeader> packets, int start) {
		// Adds the samples of every packet from start onward into one 160-sample array. The cast
		// back to short wraps on overflow, so 30000 + 10000 = 40000 becomes -25536. Returns false
		// only when start is already at or past the end of the list.
		short[] mixed = new short[160];
		int size = packets.size();
		boolean mixedAny = false;
		while (start < size) {
			PacketHeader packet = packets.get(start);
			for (int index = 0; index < packet.length; index++) {
				mixed[index] = (short) (int) ((float) mixed[index] + packet.samples[index]);
			}
			start++;
			mixedAny = true;
		}
		return mixedAny;
	}

	/**
	 * 语音会话
	 */
	public static final class VoiceSession {
		/**
		 * 接收字节数
		 */
		public long bytesReceived;
		/**
		 * 播放音频
		 */
		public AudioTrack track;
		/**
		 * 消息对象
		 */
		TaldelorTargetable message;
		/**
		 * 接收方
		 */
		TaldelorTargetable receiver;
		/**
		 * 发送者
		 */
		String senderName;
		/**
		 * 消息handler
		 */
		AbsHandler handler;
		/**
		 * 消息相关的listener
		 */
		ArrayList<TaldelorChatListener> listeners;
		/**
		 * targetid
		 */
		String targetId;

		/**
		 * 语音会话
		 * @param senderName 发送者
		 * @param targetId 消息的targetId
		 * @param receiver 接收方
		 * @param message 消息对象
		 */
		public VoiceSession(String senderName, String targetId,
				TaldelorTargetable receiver,
				TaldelorTargetable message) {
			this.senderName = senderName;
			this.targetId = targetId;
			this.receiver = receiver;
			this.message = message;
		}

		public final void setListeners(
				ArrayList<TaldelorChatListener> listeners) {
			this.listeners = listeners;
		}

		public final void setHandler(AbsHandler handler) {
			this.handler = handler;
		}

		@Override
		public final int hashCode() {
			// hashCode and equals use only targetId, receiver, message and senderName.
			// bytesReceived and track can therefore change while the session is a key in queues
			// without moving it. Two sessions built from the same four values count as one key.
			int result = 31 + (this.targetId == null ? 0 : this.targetId.hashCode());
			result = 31 * result + (this.receiver == null ? 0 : this.receiver.hashCode());
			result = 31 * result + (this.message == null ? 0 : this.message.hashCode());
			result = 31 * result + (this.senderName == null ? 0 : this.senderName.hashCode());
			return result;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			VoiceSession other = (VoiceSession) obj;
			if (this.targetId == null) {
				if (other.targetId != null)
					return false;
			} else if (!this.targetId.equals(other.targetId))
				return false;
			if (this.receiver == null) {
				if (other.receiver != null)
					return false;
			} else if (!this.receiver.equals(other.receiver))
				return false;
			if (this.message == null) {
				if (other.message != null)
					return false;
			} else if (!this.message.equals(other.message))
				return false;
			if (this.senderName == null) {
				if (other.senderName != null)
					return false;
			} else if (!this.senderName.equals(other.senderName))
				return false;
			return true;
		}
	}
}
