/*
 * Opens a store listing: a market-scheme address is tried first, with a web address of the store
 * as the fallback. Both come from the Market1450_sublink resource and are handed to
 * IntentUtils.openWithFallback. MivorioDashboardActivity.onClick creates this class and calls
 * runIntent, since it is not an Activity.
 */
package com.mivorio.dev12042.app20471;

import android.content.Context;

public class Market1450 {

	public void runIntent(Context context) {

		String link = context.getApplicationContext().getResources().getString(R.string.Market1450_sublink);
		
		String primaryProtocol = "market://";
		String primaryUrl = primaryProtocol + link;
		
		// Sublinks starting with "details?" are placed under the store's apps path on the web. Any
		// other sublink is appended to the store root.
		if (link.startsWith("details?")) {
			link = "http://play.google.com/store/apps/" + link;
		} else {
			link = "http://play.google.com/store/" + link;
		}
		
		IntentUtils.openWithFallback(context, primaryUrl, link);
	}	
	
}
