// Stand-in for the feed-parsing library: the kinds of handler that the parser (b) calls.
package com.a.a.a;

public enum c {
	/** Called at an element's start, once for each listed attribute that the element has. */
	ATTRIBUTE,
	/** Called at an element's end with its text. */
	TEXT
}
