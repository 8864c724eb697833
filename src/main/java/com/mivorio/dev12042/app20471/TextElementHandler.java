package com.mivorio.dev12042.app20471;

import java.util.ArrayList;

/**
 * Puts an element's text into the RssItemBuilder under a key.
 */
final class TextElementHandler extends com.a.a.a.a {
	/** The caller's literal, kept as it is: RssItemBuilder.put compares keys by identity. */
	private final String key;

	public final void a(int index, String value, Object tag) {
		((RssItemBuilder) tag).put(key, value.trim());
	}

	private TextElementHandler(String key, String path) {
		super(com.a.a.a.c.TEXT, path);
		this.key = key;
	}

	static void add(ArrayList l, String key, String path) {
		l.add(new TextElementHandler(key, path));
	}
}
