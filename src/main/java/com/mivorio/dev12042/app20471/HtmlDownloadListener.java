package com.mivorio.dev12042.app20471;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class HtmlDownloadListener implements DownloadListener
{
	final Html1784 activity;
	
	HtmlDownloadListener(Html1784 _activity)
	{
		activity = _activity;
	}
	
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, 
					String mimetype, long contentLength)
	{
		// Opens the download in an app matching its URL and MIME type. When none exists, the URL
		// is passed to a browser.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse(url), mimetype);
		try 
		{
			activity.startActivity(i);
		}
		catch (ActivityNotFoundException e) 
		{
			// if no activity found to handle the file mime type, try opening browser instead.
			// should let the user handle the file.
			IntentUtils.openInBrowser(activity.webView.getContext(), url);
		}		
	}
}
