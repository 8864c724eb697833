/*
 * Handles the url and format attributes of media content, keeping the url between calls so that
 * the format can decide whether the url becomes media_link.
 */
package com.mivorio.dev12042.app20471;

final class MediaContentFilter extends com.a.a.a.a {
	private String linkValue;
	private String typeCode;
	final FeedElementBase owner;
	public final void a(int index, String value, Object tag) {
		RssItemBuilder builder = (RssItemBuilder)tag;
		switch (index) {
		default:
			break;
		case 0: // url attribute
			linkValue = value;
			break;
		case 1: // format attribute; only format "5" is used as the media link
			typeCode = value;
			if (typeCode != null && typeCode.equals("5"))
				builder.put("media_link", linkValue);
			break;
		}
	}

	MediaContentFilter(FeedElementBase owner, com.a.a.a.c type, String path, String... attributes) {
		super(type, path, attributes);
		linkValue = "";
		typeCode = "";
		this.owner = owner;
	}
}
