/*
 * Stores each received attribute value as the builder's "thumb", replacing any earlier thumbnail;
 * the index is ignored.
 */
package com.mivorio.dev12042.app20471;

final class ItemThumbnailUrlAttribute extends com.a.a.a.a {
	final FeedElementBase owner;
	public final void a(int index, String value, Object tag) {
		RssItemBuilder builder = (RssItemBuilder)tag;
		builder.put("thumb", value);
	}

	ItemThumbnailUrlAttribute(FeedElementBase owner, com.a.a.a.c type, String path, String... attributes) {
		super(type, path, attributes);
		this.owner = owner;
	}
}
