/*
 * Starts activities for URLs, with staged fallbacks. openInBrowser tries two fixed browser
 * components in turn, then a plain browsable VIEW intent. openWithFallback tries a VIEW intent for
 * the first URL, hands the second URL to openInBrowser, and shows a toast if that also fails.
 */
package com.mivorio.dev12042.app20471;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class IntentUtils
{
		
	/**
	 * If openInBrowser's last VIEW intent also finds no handler, that ActivityNotFoundException is
	 * caught here and turned into a short toast.
	 */
	public static void openWithFallback(Context context, String url, String fallbackUrl)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			// if google play is not installed, handle fallback
			try 
			{
				openInBrowser(context, fallbackUrl);
			} 
			catch (ActivityNotFoundException e2) 
			{
				Toast.makeText(context, "No application found to open Google Play link.", Toast.LENGTH_SHORT).show();
			}					
		}
	}
	
    
    public static void openInBrowser(Context context, String url) 
    {
		try 
		{
			// try to explicitly launch the common browser
			startBrowserActivity(context,
					  			 url,
					  			 Intent.CATEGORY_BROWSABLE,
					  			 "com.android.browser",
					  			 "com.android.browser.BrowserActivity");
		} 
		catch (ActivityNotFoundException e) 
		{
			try
			{
				// try google browser
				startBrowserActivity(context,
			  						url,
                  					Intent.CATEGORY_BROWSABLE,
                  					"com.google.android.browser",
                  					"com.google.android.browser.BrowserActivity");
			}
			catch (ActivityNotFoundException anfa)
			{
				// fallback to just opening it via VIEW action 
				Intent i = new Intent(Intent.ACTION_VIEW);
				// An empty or null URL ends the chain quietly instead of throwing.
				if (url == null || url.equals(""))
					return;
				i.setData(Uri.parse(url));
				i.addCategory(Intent.CATEGORY_BROWSABLE);
				context.startActivity(i);
			}					
		}
	}
    
	
	/**
	 * The null or empty check runs before setData, so such a URL returns without starting anything
	 * or throwing, and callers move on as if it succeeded.
	 */
	private static void startBrowserActivity(Context context, String url, String category,
              								 String packageName, String className)
    {
		Intent i = new Intent(Intent.ACTION_VIEW);
		if (url == null || url.equals(""))
			return;
		i.setData(Uri.parse(url));
		i.addCategory(category);
		i.setClassName(packageName, className);
		context.startActivity(i);
    }
}
