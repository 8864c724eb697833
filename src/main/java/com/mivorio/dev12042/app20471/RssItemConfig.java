/*
 * Feed configuration for RSS 2.0 items. It maps builder keys to element paths under
 * /rss/channel/item, with ITEM naming the item element itself. When media is enabled, it also
 * registers a handler that takes the url attribute of Media RSS content as media_link.
 */
package com.mivorio.dev12042.app20471;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RssItemConfig extends FeedElementBase {
	private boolean withMedia;
	
	public final Map getFieldPaths() {
		HashMap m = new HashMap();
		m.put("title", "/rss/channel/item/title");
		m.put("link", "/rss/channel/item/link");
		m.put("description", "/rss/channel/item/description");
		m.put("pubdate", "/rss/channel/item/pubDate");
		m.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
		m.put("ITEM", "/rss/channel/item");
		return m;
	}
	
	public RssItemConfig(boolean media) {
		// Checked in addFields; when false, no media_link handler is added for RSS items.
		withMedia = false;
		withMedia = media;
	}

	public final void addFields(ArrayList l) {
		if (withMedia) {
			l.add(new MediaLinkAttribute(this, com.a.a.a.c.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", new String[] {
				"url"
			}));
		}
	}
	
	public final String getItemPath() {
		return "/rss/channel/item";
	}
}
