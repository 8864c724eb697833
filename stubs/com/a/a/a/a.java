// Stand-in for the feed-parsing library: a handler of one element path, called by the parser (b).
package com.a.a.a;

public abstract class a {
	final c type;
	final String path;
	final String[] attributes;

	/**
	 * path is the element's path from the root, as in "/rss/channel/item/[namespace-uri]name";
	 * attributes are the names of the attributes an ATTRIBUTE handler wants, "[uri]name" when they
	 * have a namespace.
	 */
	protected a(c type, String path, String... attributes) {
		this.type = type;
		this.path = path;
		this.attributes = attributes;
	}

	/**
	 * index is the attribute's position in the list given to the constructor (0 for TEXT); tag is
	 * the object given to the parser.
	 */
	public abstract void a(int index, String value, Object tag);
}
