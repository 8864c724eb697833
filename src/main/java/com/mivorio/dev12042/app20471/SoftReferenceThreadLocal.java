/*
 * On its first get in a thread, returns a soft reference to a new, empty HashMap.
 */
package com.mivorio.dev12042.app20471;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * ThreadLocal of SoftReference of HashMap.
 *
 */
final class SoftReferenceThreadLocal extends ThreadLocal
{
	@Override
	protected final Object initialValue()
	{
		return new SoftReference(new HashMap());
	}
}
