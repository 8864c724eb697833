package com.mivorio.dev12042.app20471;

import java.text.ParseException;
import java.util.Date;

/**
 * Feed dates, RSS pubDate (RFC 822) and ISO 8601, in one sortable UTC form.
 */
final class DateUtils {
	private static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static final String[] FEED_FORMATS = {
		"EEE, dd MMM yyyy HH:mm:ss Z",
		"EEE, dd MMM yyyy HH:mm Z",
		"dd MMM yyyy HH:mm:ss Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSX",
		"yyyy-MM-dd'T'HH:mm:ssX",
	};

	/** The date of an item whose date is missing or unreadable; it sorts before every other. */
	static String getDefaultDate() {
		return DateFormatCache.getDateFormat(STORED_FORMAT, false).format(new Date(0L));
	}

	static String normalizeDate(String date) {
		for (String pattern : FEED_FORMATS) {
			try {
				Date parsed = DateFormatCache.getDateFormat(pattern, false).parse(date.trim());
				return DateFormatCache.getDateFormat(STORED_FORMAT, false).format(parsed);
			} catch (ParseException e) {
			}
		}
		return getDefaultDate();
	}
}
