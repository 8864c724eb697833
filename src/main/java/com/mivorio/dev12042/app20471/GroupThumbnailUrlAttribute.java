/*
 * Handler for a group thumbnail: a casts its tag to RssItemBuilder and stores each value as
 * "thumb", ignoring the index.
 */
package com.mivorio.dev12042.app20471;

final class GroupThumbnailUrlAttribute extends com.a.a.a.a {
	final FeedElementBase owner;
	public final void a(int index, String value, Object tag) {
		RssItemBuilder builder = (RssItemBuilder)tag;
		builder.put("thumb", value);
	}

	GroupThumbnailUrlAttribute(FeedElementBase owner, com.a.a.a.c type, String path, String... attributes) {
		super(type, path, attributes);
		this.owner = owner;
	}
}
