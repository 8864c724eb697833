/*
 * Stores every received attribute value as the builder's media_link, ignoring the index.
 */
package com.mivorio.dev12042.app20471;

final class MediaLinkAttribute extends com.a.a.a.a {
	final RssItemConfig owner;
	public final void a(int index, String value, Object tag) {
		RssItemBuilder builder = (RssItemBuilder)tag;
		builder.put("media_link", value);
	}

	MediaLinkAttribute(RssItemConfig owner, com.a.a.a.c type, String path, String... attributes) {
		super(type, path, attributes);
		this.owner = owner;
	}
}
