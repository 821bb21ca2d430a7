/*
 * Wraps an org.json object, which is created empty, parsed from text, or taken from a parent node.
 * Every org.json JSONException is rethrown as the checked JsonException, so callers must handle
 * missing or mistyped members. Nested objects and arrays are returned in new JsonNode or
 * JsonArrayNode wrappers.
 */
package com.taldelor.api.net.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object (over org.json) whose accessors throw the checked JsonException.
 */
public class JsonNode {
	private final JSONObject json;

	public JsonNode() {
		json = new JSONObject();
	}

	/**
	 * Text that is not a JSON object, such as an array or truncated input, throws JsonException.
	 */
	public JsonNode(String text) throws JsonException {
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/**
	 * Package-private; getNode and JsonArrayNode use it to wrap a nested object, storing the
	 * reference as given.
	 */
	JsonNode(JSONObject json) {
		this.json = json;
	}

	/**
	 * Replaces any value already stored under the name.
	 */
	public void put(String name, String value) throws JsonException {
		try {
			json.put(name, value);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/**
	 * A missing member, or a value that is not a number, throws JsonException.
	 */
	public int getInt(String name) throws JsonException {
		try {
			return json.getInt(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public long getLong(String name) throws JsonException {
		try {
			return json.getLong(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public String getString(String name) throws JsonException {
		try {
			return json.getString(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/**
	 * Unlike the getters, this never throws, so it tests optional members before they are read.
	 */
	public boolean has(String name) {
		return json.has(name);
	}

	/**
	 * The member must be a JSON object; otherwise JsonException is thrown.
	 */
	public JsonNode getNode(String name) throws JsonException {
		try {
			return new JsonNode(json.getJSONObject(name));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/**
	 * The member must be a JSON array; otherwise JsonException is thrown.
	 */
	public JsonArrayNode getJsonArray(String name) throws JsonException {
		try {
			return new JsonArrayNode(json.getJSONArray(name));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/** The object as JSON text. */
	@Override
	public String toString() {
		return json.toString();
	}
}
