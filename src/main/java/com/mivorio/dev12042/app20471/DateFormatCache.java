package com.mivorio.dev12042.app20471;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Will cache DateFormat objects in a ThreadLocal<SoftReference<Map>>, with the hopes that we
 * can avoid reparsing DateFormat patterns.
 * 
 */
final class DateFormatCache
{
	private static final ThreadLocal pages = new SoftReferenceThreadLocal();
	
	/**
	 * Get the DateFormat object for pattern, if it's not in our cache
	 * create a new one.
	 */
	public static SimpleDateFormat getDateFormat(String pattern, boolean defaultLocale)
	{
		// The map sits behind a soft reference, so the collector may clear it under memory
		// pressure; null here means it was cleared and must be rebuilt for this thread.
		Map formatPattern = (Map)((SoftReference)pages.get()).get();
		if (formatPattern == null)
		{
			formatPattern = new HashMap();
			pages.set(new SoftReference(formatPattern));
		}
		// The key is the pattern alone, so whichever locale flag first builds a pattern on a
		// thread decides the locale for later calls.
		SimpleDateFormat fmt = (SimpleDateFormat)formatPattern.get(pattern);
		if (fmt == null)
		{
			if (defaultLocale)
				fmt = new SimpleDateFormat(pattern, Locale.getDefault());
			else
				fmt = new SimpleDateFormat(pattern, Locale.US);
				
			// Every cached format parses and prints in UTC.
			fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
			
			formatPattern.put(pattern, fmt);
		}
		return fmt;
	}
}
