/*
 * Holds the name and parameters of one API command and turns them into a request body. Subclasses
 * add parameters through the addParam overloads, and toString calls buildContent, which formats
 * them according to the subclass's getFormat. Extra parameters, an HTTP entity and raw content
 * bytes are kept alongside these, but they are not part of the built string.
 */
package com.taldelor.api.net.command;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpEntity;

import com.taldelor.api.net.json.JsonException;
import com.taldelor.api.net.json.JsonNode;

public abstract class Request {

	private String commandName;
	private static int format = 1;

	private ArrayList<NameValuePair> params;
	private ArrayList<NameValuePair> extraParams;
	private static int counter;

	private Context context;
	/**
	 * Commands start enabled; subclasses may override isEnabled.
	 */
	private boolean enabled = true;
	private int retryCount = 0;
	private HttpEntity entity;
	private byte[] content;

	public abstract int getFormat();

	public Request(String commandName) {
		params = new ArrayList<NameValuePair>();
		extraParams = new ArrayList<NameValuePair>();
		this.commandName = commandName;
	}

	public final String getCommandName() {
		return commandName;
	}

	private void setCommandName(String commandName) {
		this.commandName = commandName;
	}

	public final ArrayList<NameValuePair> getParams() {
		return params;
	}

	private void addParam(String name, Object value) {
		NameValuePair p = new NameValuePair(name, String.valueOf(value));
		params.add(p);
	}

	/**
	 * String.valueOf on a null String value stores the text "null".
	 */
	public final void addParam(String name, String value) {
		NameValuePair p = new NameValuePair(name, String.valueOf(value));
		params.add(p);
	}

	protected final void addParam(String name, int value) {
		NameValuePair p = new NameValuePair(name, String.valueOf(value));
		params.add(p);
	}

	protected final void addParam(String name, long value) {
		NameValuePair p = new NameValuePair(name, String.valueOf(value));
		params.add(p);
	}

	/**
	 * Unlike addParam, the value is stored unchanged, so a null stays null.
	 */
	public final void addExtraParam(String name, String value) {
		NameValuePair p = new NameValuePair(name, value);
		extraParams.add(p);
	}

	public final void setEntity(HttpEntity entity) {
		this.entity = entity;
	}

	public final HttpEntity getEntity() {
		return entity;
	}

	private String buildContent() {

		String tmp = "";
		// Format 1 gives a JSON object of the parameters. Any other value gives name=value pairs,
		// each followed by &, so a=1 and b=2 become "a=1&b=2&".
		switch (getFormat()) {
		case 1:
			JsonNode node = new JsonNode();
			Iterator<NameValuePair> it = this.params.iterator();
			while (it.hasNext()) {
				NameValuePair p = it.next();
				try {
					// A failed put is printed and skipped, so that parameter is missing from the
					// JSON.
					node.put(p.getName(), p.getValue());
				} catch (JsonException e) {
					e.printStackTrace();
				}
			}
			tmp = node.toString();
			break;
		default:
			StringBuffer contentStr = new StringBuffer();
			for (NameValuePair p : params) {
				contentStr.append(p.getName() + "=" + p.getValue() + "&");
			}
			tmp = contentStr.toString();
			break;
		}
		return tmp;
	}

	@Override
	public final String toString() {
		// Rebuilds the body on each call, so parameters added later are included.
		return buildContent();
	}

	public final ArrayList<NameValuePair> getExtraParams() {
		return extraParams;
	}

	private void setExtraParams(ArrayList<NameValuePair> extraParams) {
		this.extraParams = extraParams;
	}

	private Context getContext() {
		return this.context;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	public boolean isEnabled() {
		return enabled;
	}

	private void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private int getRetryCount() {
		return retryCount;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public final byte[] getContent() {
		return content;
	}

	public final void setContent(byte[] content) {
		this.content = content;
	}
}
