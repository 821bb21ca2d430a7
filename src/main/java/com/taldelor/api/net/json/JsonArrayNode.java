/*
 * Wraps an org.json array. Reading an element as an object yields a JsonNode, and any org.json
 * failure comes out as the checked JsonException.
 */
package com.taldelor.api.net.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array of objects.
 */
public class JsonArrayNode {
	private final JSONArray array;

	/**
	 * Package-private, so it is built inside this package, as JsonNode.getJsonArray does.
	 */
	JsonArrayNode(JSONArray array) {
		this.array = array;
	}

	public int length() {
		return array.length();
	}

	/**
	 * An index out of range, or an element that is not an object, throws JsonException.
	 */
	public JsonNode getJsonObject(int index) throws JsonException {
		try {
			return new JsonNode(array.getJSONObject(index));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}
}
