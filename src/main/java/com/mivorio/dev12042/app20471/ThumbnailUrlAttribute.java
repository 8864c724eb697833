/*
 * Stores each received attribute value as the builder's "thumb", ignoring the index;
 * FeedElementBase registers it for the item-level thumbnail.
 */
package com.mivorio.dev12042.app20471;

final class ThumbnailUrlAttribute extends com.a.a.a.a {
	final FeedElementBase owner;
	public final void a(int index, String value, Object tag) {
		RssItemBuilder builder = (RssItemBuilder)tag;
		builder.put("thumb", value);
	}

	ThumbnailUrlAttribute(FeedElementBase owner, com.a.a.a.c type, String path, String... attributes) {
		super(type, path, attributes);
		this.owner = owner;
	}
}
