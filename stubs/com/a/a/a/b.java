// Stand-in for the feed-parsing library: the parser that runs the handlers (a) over an XML stream.
package com.a.a.a;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class b {
	private final List<? extends a> handlers;

	public b(List<? extends a> handlers) {
		this.handlers = handlers;
	}

	/** Reads the stream to its end, calling each handler whose path is the current element's. */
	public void a(InputStream in, Object tag) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		StringBuilder path = new StringBuilder();
		ArrayDeque<Integer> parentLengths = new ArrayDeque<Integer>();
		ArrayDeque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				parentLengths.push(path.length());
				path.append('/').append(name(parser.getNamespace(), parser.getName()));
				texts.push(new StringBuilder());
				for (a handler : handlers) {
					if (handler.type == c.ATTRIBUTE && handler.path.contentEquals(path)) {
						for (int i = 0; i < handler.attributes.length; i++) {
							String value = attribute(parser, handler.attributes[i]);
							if (value != null) {
								handler.a(i, value, tag);
							}
						}
					}
				}
			} else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
				texts.peek().append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				String text = texts.pop().toString();
				for (a handler : handlers) {
					if (handler.type == c.TEXT && handler.path.contentEquals(path)) {
						handler.a(0, text, tag);
					}
				}
				path.setLength(parentLengths.pop());
			}
		}
	}

	private static String name(String namespace, String name) {
		return namespace == null || namespace.length() == 0 ? name : "[" + namespace + "]" + name;
	}

	private static String attribute(XmlPullParser parser, String wanted) {
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			if (wanted.equals(name(parser.getAttributeNamespace(i), parser.getAttributeName(i)))) {
				return parser.getAttributeValue(i);
			}
		}
		return null;
	}
}
