package com.mivorio.dev12042.app20471;

import android.net.Uri;

/**
 * The stored feed items, served by ItemsProvider.
 */
final class ItemsContract {
	static final String AUTHORITY = "com.mivorio.dev12042.app20471.items";
	static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/items");
}
