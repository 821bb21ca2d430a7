/*
 * Keywords are applied in list order, so an earlier mask can hide a later keyword that overlaps
 * it.
 */
package com.taldelor.api.net.command;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Masks banned words in outgoing text: each occurrence becomes as many '*' as it has characters.
 */
class KeywordFilter {
	private List<String> keywords = new ArrayList<String>();

	KeywordFilter() {
	}

	void setKeywords(List<String> keywords) throws UnsupportedEncodingException {
		// Copied, so later changes to the caller's list don't reach the filter.
		this.keywords = new ArrayList<String>(keywords);
	}

	String filter(String text) {
		for (String word : keywords) {
			// Every occurrence is replaced: keyword "bad" turns "so bad, bad" into "so ***, ***".
			if (word.length() > 0 && text.contains(word)) {
				StringBuilder mask = new StringBuilder();
				for (int i = 0; i < word.length(); i++)
					mask.append('*');
				text = text.replace(word, mask);
			}
		}
		return text;
	}
}
