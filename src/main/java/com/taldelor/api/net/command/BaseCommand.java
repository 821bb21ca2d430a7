/*
 * Supplies the defaults most commands keep: a plain-text body, no-op hooks, and a reply reader
 * that decrypts only when login keys were set and the request went encrypted. Each command owns a
 * TaldelorRequestFuture and records its result code there.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.utils.SecurityUtil;

/**
 * Base of every HTTP command. The queue adds the uid, ukey (and paramType) parameters, posts the
 * body to domain + command name and hands the reply to parseResponse; the command stores its
 * result code on its future.
 */
public abstract class BaseCommand extends Request implements ResponseHandler {
	/**
	 * Parameter names the queue adds to every request.
	 */
	public static final String KEY_UID = "uid";
	public static final String KEY_UKEY = "ukey";
	public static final String KEY_PARAM_TYPE = "paramType";

	private byte[] decryptKeys;
	private TaldelorRequestFuture future;

	public BaseCommand(String commandName) {
		super(commandName);
	}

	/** 0: the body is "name=value&" text; 1 (JSON) only where a command says so. */
	@Override
	public int getFormat() {
		return 0;
	}

	public final void setDecryptKeys(byte[] decryptKeys) {
		this.decryptKeys = decryptKeys;
	}

	/**
	 * Despite its name this reads a reply body: decrypted with the keys issued at login when the
	 * request went encrypted (isEnabled), else as it came; a multipart or plain request names no
	 * login, so the server can't encrypt its reply.
	 */
	public final byte[] encrypt(byte[] data) throws Exception {
		// Read once into a local, so a concurrent setDecryptKeys can't change the key between the
		// null check and the decrypt.
		byte[] keys = decryptKeys;
		return keys == null || !isEnabled() ? data : SecurityUtil.decrypt(keys, data);
	}

	public void onSuccess() {
	}

	/**
	 * Must be set before the reply is parsed, because commands such as ChangeGroupOwnerCommand
	 * write their code through getFuture.
	 */
	public final void setFuture(TaldelorRequestFuture future) {
		this.future = future;
	}

	public final TaldelorRequestFuture getFuture() {
		return future;
	}

	@Override
	public void getContext() {
	}

	@Override
	public boolean buildContent() {
		return true;
	}

	@Override
	public void getRetryCount() {
	}

	@Override
	public void onError(int reason) {
	}
}
