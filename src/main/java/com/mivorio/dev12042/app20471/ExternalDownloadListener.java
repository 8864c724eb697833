package com.mivorio.dev12042.app20471;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class ExternalDownloadListener implements DownloadListener
{
	final Facebook132 activity;
	
	ExternalDownloadListener(Facebook132 _activity)
	{
		activity = _activity;
	}
	
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, 
					String mimetype, long contentLength)
	{
		// Hands the download to any app that handles this URL and MIME type. If no such app
		// exists, the URL goes to a browser instead.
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
