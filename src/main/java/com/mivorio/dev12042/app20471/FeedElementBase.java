/*
 * Base for feed configurations that describe where item fields sit in parsed XML. Subclasses
 * supply the item path and a map of field paths. The helpers here build child paths in the form
 * parent/[namespace]name and add attribute handlers to a caller's list, passing this object as
 * each handler's owner.
 */
package com.mivorio.dev12042.app20471;

import java.util.ArrayList;
import java.util.Map;

abstract class FeedElementBase {
	public abstract Map getFieldPaths();
	public abstract String getItemPath();
	
	public void addFields(ArrayList l) {
	}

	public String getGroupPath() {
		// For an item path of /rss/channel/item this gives /rss/channel/item/ followed by the
		// bracketed Media RSS namespace and group.
		return (new StringBuilder(String.valueOf(getItemPath()))).append("/").append("[" + "http://search.yahoo.com/mrss/" + "]").append("group").toString();
	}

	/**
	 * The item-level thumbnail handler is always added and the group-level one only when
	 * withGroupThumb is true. Both write the builder's single "thumb" field, so whichever value
	 * arrives last is kept.
	 */
	public void addThumbnails(ArrayList l, boolean withGroupThumb) {
		l.add(new ThumbnailUrlAttribute(this, com.a.a.a.c.ATTRIBUTE, (new StringBuilder(String.valueOf(getItemPath()))).append("/").append("[" + "http://search.yahoo.com/mrss/" + "]").append("thumbnail").toString(), new String[] {
			"url"
		}));
		if (withGroupThumb) {
			l.add(new GroupThumbnailUrlAttribute(this, com.a.a.a.c.ATTRIBUTE, (new StringBuilder(String.valueOf(getGroupPath()))).append("/").append("[" + "http://search.yahoo.com/mrss/" + "]").append("thumbnail").toString(), new String[] {
				"url"
			}));
		}
	}

	/**
	 * Registers group-level handlers: thumbnail url, content url plus format, upload date stored
	 * under "updated", and description.
	 */
	public void addExtras(ArrayList l) {
		l.add(new ItemThumbnailUrlAttribute(this, com.a.a.a.c.ATTRIBUTE, (new StringBuilder(String.valueOf(getGroupPath()))).append("/").append("[" + "http://search.yahoo.com/mrss/" + "]").append("thumbnail").toString(), new String[] {
			"url"
		}));
		l.add(new MediaContentFilter(this, com.a.a.a.c.ATTRIBUTE, (new StringBuilder(String.valueOf(getGroupPath()))).append("/").append("[" + "http://search.yahoo.com/mrss/" + "]").append("content").toString(), new String[] {
			"url", "[" + "http://gdata.youtube.com/schemas/2007" + "]" + "format"
		}));
		TextElementHandler.add(l, "updated", (new StringBuilder(String.valueOf(getGroupPath()))).append("/").append("[" + "http://gdata.youtube.com/schemas/2007" + "]").append("uploaded").toString());
		TextElementHandler.add(l, "description", (new StringBuilder(String.valueOf(getGroupPath()))).append("/").append("[" + "http://search.yahoo.com/mrss/" + "]").append("description").toString());
	}
}
