package com.mivorio.dev12042.app20471;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewActivityClient extends WebViewClient
{
	final Facebook132 activity;
	String lastUrl = "";
	
	private WebViewActivityClient(Facebook132 _activity)
	{
		activity = _activity;
	}
	
	// Package-visible constructor used by the owning activity.
	WebViewActivityClient(Facebook132 _activity, byte marker)
	{
		// The byte argument is unused; it only separates this signature from the private
		// constructor.
		this(_activity);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		String message = "onPageStarted fired: " + url;
		if (activity.refreshItem != null)
			activity.refreshItem.setRefreshing(false);		
		activity.showActionBar();
	}
 
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		String message = "onPageFinished fired: " + url;
		activity.hideActionBar();
		// CookieSyncManager.createInstance must already have run, or getInstance throws
		// IllegalStateException; sync writes this load's cookies to storage.
		CookieSyncManager.getInstance().sync();
		if (activity.refreshItem != null)
			activity.refreshItem.setRefreshing(true);
	}
 
	@Override
	public final void onLoadResource(WebView view, String url)
	{
		String message = "onLoadResource fired: " + url;
	}
 
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		String message = "onReceivedError fired: " + failingUrl;
	}
 
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
	{
		String message = "shouldInterceptRequest fired: " + url;
		return super.shouldInterceptRequest(view,url);
	}
 
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		String message = "shouldOverrideUrlLoading fired: " + url;
		
		// Any failure to start the dialer, including no matching activity, falls back to loading
		// the URL in the web view.
		if (url.startsWith("tel:"))
		{
			try 
			{Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		       activity.startActivity(intent);
		       lastUrl = url;}
			catch (Exception e) 
			{view.loadUrl(url); lastUrl = url;}
		}
		else if  (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://"))
		{
			try 
			{Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		       activity.startActivity(intent);
		       lastUrl = url;}
			catch (Exception e) 
			{view.loadUrl(url); lastUrl = url;}
		}
		else 
		{				
			if (activity.adLoaded)
			{
				try 
				{
					boolean localAsset = URLUtil.isAssetUrl(url);
					if (!localAsset)
					{
						try 
						{
							IntentUtils.openInBrowser(view.getContext(), url);
							lastUrl = url;
						} 
						catch (ActivityNotFoundException e) 
						{
							// there's no browser installed
							view.loadUrl(url);
							lastUrl = url;
						}					
					}
					else
					{
						view.loadUrl(url);
						lastUrl = url;
					}
				}
				catch (Exception e) 
				{view.loadUrl(url); lastUrl = url;}
			}
			else
			{				
				String loadingMessage = "shouldOverrideUrlLoading - Loading in webview: " + url;
				String lastUrlMessage = "shouldOverrideUrlLoading - Last URL: " + lastUrl;
				view.loadUrl(url);
				lastUrl = url;
			}
		}
		// True means the URL was handled here, so the web view skips its own load; the loadUrl
		// calls above do it explicitly.
		return true;
	}
}
