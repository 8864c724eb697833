/*
 * Shows one web page inside a WebView, below a custom action bar with a refresh item and above an
 * optional ad banner. onCreate sets up the action bar and configures the WebView. It then either
 * restores the WebView's back/forward history from the saved bundle or loads the page address held
 * in the Facebook132_webview_content string resource. onSaveInstanceState writes that history back
 * into the bundle. The Back key walks the web history before leaving the screen. onPause and
 * onResume pause or resume the WebView and stop or start cookie syncing, which relies on the
 * CookieSyncManager instance created in onCreate.
 */
package com.mivorio.dev12042.app20471;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.markupartist.android.widget.ActionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Facebook132 extends Activity {
	
	WebView webView;
	
	/**
	 * -1 means the index has not been looked up yet. onCreate fills it from
	 * ActivityHelper.indexOfActivity, and the same value is then passed to setupActionBar,
	 * getActivityTitle and, in onStart, to the bar's b.
	 */
	int actionBarState = -1;

	private int savedState = -1;
	
	private boolean showAds = true;
	
	com.markupartist.android.widget.e refreshItem;
		
	boolean adLoaded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook132);
		
		if (actionBarState == -1) {
			actionBarState = ActivityHelper.indexOfActivity(this);
		} 
			
		// The dashboard intent from MivorioDashboardActivity.createIntent carries
		// FLAG_ACTIVITY_CLEAR_TOP. Returning through it therefore finishes this screen if the
		// dashboard is already lower in the task.
		ActivityHelper.setupActionBar(this, actionBarState, MivorioDashboardActivity.createIntent(this));
		
		ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		if (actionBar != null) {
			// The chained c and a calls receive the refresh item id and its icon. Only a non-null
			// result gets the ReloadMenuListener and is passed to the bar's a.
			refreshItem = actionBar.c(R.id.item_refresh).a(R.drawable.ic_title_refresh_default);
			if (refreshItem != null) {
				refreshItem.a(new ReloadMenuListener(this));
				actionBar.a(refreshItem);	
			}
		}

		// Creating the CookieSyncManager here is required, because onPause and onResume call
		// getInstance, which throws IllegalStateException if no instance was ever created.
		CookieSyncManager.createInstance(this);
		webView = (WebView)findViewById(R.id.webView1);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewActivityClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);			
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);			
		webView.getSettings().setLightTouchEnabled(true);			
		webView.getSettings().setDomStorageEnabled(true);	
		// setPluginState only exists from API level 8, so API 7 and below fall back to the boolean
		// setPluginsEnabled.
		if (Build.VERSION.SDK_INT <= 7) {
			webView.getSettings().setPluginsEnabled(true);
		} else {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(true);	
		webView.getSettings().setSupportZoom(true);
		// Overview mode together with a wide viewport lays the page out at its own viewport width
		// and zooms out to fit the screen. The zoom controls let the user enlarge it again.
		webView.getSettings().setLoadWithOverviewMode(true);	
		webView.getSettings().setUseWideViewPort(true);
		webView.setDownloadListener(new ExternalDownloadListener(this));
		
		// On recreation, for example after a rotation, the bundle filled by onSaveInstanceState
		// brings back the history and current page instead of reloading the start address.
		if (savedInstanceState != null) {
			// Restore the state of the WebView  
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Facebook132_webview_content));	
		}
		
		// The banner is added only when createAd returns a view and the layout has contentLayout.
		// It slides in after the helper's delay only on small screens.
		if (showAds) {
			View ad = AdHelper.createAd(getLayoutInflater());
			
			if (ad != null) {
				LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);	
				if (contentLayout != null) {
					contentLayout.addView(ad);
					
					if (AdHelper.isSmallScreen(this)) {
						AdHelper.animateIn(ad, AdHelper.getAnimationDelay());
					}
		        }
			}
		}

		ActivityHelper.getActivityTitle(this, actionBarState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {  
	    // Only the WebView's history is placed in the bundle, and onCreate hands this same bundle
	    // to restoreState.
	    webView.saveState(outState);  
	}  

	protected final void showActionBar() {
		ActionBar ab = (ActionBar)findViewById(R.id.actionbar);
		if (ab != null) {
			// Passes View.VISIBLE to the bar's d. hideActionBar passes View.GONE instead. Both do
			// nothing when the layout has no action bar.
			ab.d(View.VISIBLE);
		}
	}
	
	protected final void hideActionBar() {
		ActionBar ab = (ActionBar)findViewById(R.id.actionbar);
		if (ab != null) {
			ab.d(View.GONE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed while the WebView has pages to go back to. Once the history is
	    // exhausted, the default handling runs and normally finishes the activity.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		if (actionBar != null) {
			// Applies actionBarState to the bar's b on every start, not only on creation.
			actionBar.b(actionBarState);
		}
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {

        switch(id) {
        case 0:
        	Dialog dialog = null;
        	try {
        		// Dialog id 0 is the one requested by the About menu item. If the package lookup
        		// fails, the exception is swallowed and null is returned.
        		dialog = AboutDialogFactory.createDialog(this);
        	} catch (PackageManager.NameNotFoundException e) {	}
        	return dialog;
        default:
        	return super.onCreateDialog(id);
        }

    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.default_options_menu, menu);
        return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
        case R.id.about:
        	// showDialog(0) routes to onCreateDialog case 0. The platform creates the dialog on
        	// the first call and reuses it afterwards.
        	showDialog(0);
        	break;
        default:
        	retVal = super.onOptionsItemSelected(item);
        	break;
        }

        return retVal;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Pauses the WebView before stopping cookie syncing. onResume reverses both steps.
		invokeWebViewMethod("onPause");
		
        CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
	}
	
	/**
	 * WebView.onPause and onResume are looked up by name so this code also runs on platform
	 * versions whose WebView lacks them. There getMethod throws NoSuchMethodException and nothing
	 * is called. Any failure from the call itself is also dropped. A null webView skips the
	 * lookup.
	 */
	private void invokeWebViewMethod(String aMethodName) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(aMethodName);
		        m.invoke(webView); 
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
}
