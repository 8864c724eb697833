/*
 * Robolectric tests of the web-view screens Facebook132 and Html1784: the page each one loads,
 * refresh and back, how links and downloads go to other apps, and the action bar's home button and
 * module dropdown. JUnit makes a new test instance for each method, so each test gets a freshly
 * set-up Facebook132 activity. Its web view is read through the Robolectric shadow, which records
 * loads, reloads and back calls.
 */
package com.mivorio.dev12042.app20471;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebModuleTest {
	private final Facebook132 facebook = Robolectric.buildActivity(Facebook132.class).setup().get();
	private final ShadowWebView web = shadowOf(facebook.webView);

	@Test
	public void facebookLoadsItsPageAndRefreshReloads() {
		// The first page comes from a string resource.
		assertEquals(facebook.getString(R.string.Facebook132_webview_content), web.getLastLoadedUrl());
		// Child 4 of the bar, then 0 and 0, reaches the first action's button, the refresh.
		ViewGroup actions = (ViewGroup) ((ViewGroup) facebook.findViewById(R.id.actionbar)).getChildAt(4);
		((ViewGroup) actions.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(1, web.getReloadInvocations());
		// The ad slot follows the page, hidden as no ad came.
		assertEquals(View.GONE, facebook.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void htmlLoadsThePageInAssets() throws Exception {
		Html1784 html = Robolectric.buildActivity(Html1784.class).setup().get();
		String url = shadowOf(html.webView).getLastLoadedUrl();
		assertEquals("file:///android_asset/html1784/index.html", url);
		// Opening the asset by its relative path throws when the file is missing, so this checks
		// that the page ships.
		html.getAssets().open(url.substring("file:///android_asset/".length())).close();
	}

	@Test
	public void backWalksPageHistory() {
		// Two history entries give the view a page to go back to.
		web.pushEntryToHistory("http://m.facebook.com/a");
		web.pushEntryToHistory("http://m.facebook.com/b");
		// Returning true means the web view used back, so the screen stayed open.
		assertTrue(facebook.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web.getGoBackInvocations());
	}

	@Test
	public void linksGoToDialerViewerOrPage() {
		WebViewClient client = web.getWebViewClient();
		// A tel: link is taken over and opens the dialer.
		assertTrue(client.shouldOverrideUrlLoading(facebook.webView, "tel:123"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(facebook).getNextStartedActivity().getAction());
		client.shouldOverrideUrlLoading(facebook.webView, "mailto:info@mivorio.com");
		assertEquals("mailto:info@mivorio.com", shadowOf(facebook).getNextStartedActivity().getDataString());
		// Other web links stay in the view and start no activity.
		client.shouldOverrideUrlLoading(facebook.webView, "http://m.facebook.com/page");
		assertEquals("http://m.facebook.com/page", web.getLastLoadedUrl());
		assertNull(shadowOf(facebook).getNextStartedActivity());
	}

	@Test
	public void downloadGoesToViewerElseBrowser() {
		// A PDF download opens a viewer for its MIME type.
		web.getDownloadListener().onDownloadStart("http://m.facebook.com/f.pdf", "", "", "application/pdf", 10);
		assertEquals("application/pdf", shadowOf(facebook).getNextStartedActivity().getType());

		DashboardTest.checkActivities(true);
		// After checkActivities(true), the same download goes to a browser intent with no type.
		web.getDownloadListener().onDownloadStart("http://m.facebook.com/f.pdf", "", "", "application/pdf", 10);
		Intent browser = shadowOf(facebook).getNextStartedActivity();
		assertNull(browser.getType());
		assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
	}

	@Test
	public void barGoesHomeAndDropdownOpensAnotherModule() {
		Activity html = Robolectric.buildActivity(Html1784.class).setup().get();
		ViewGroup actionBar = (ViewGroup) html.findViewById(R.id.actionbar);
		// In the ActionBar stub, child 1 is the home button, which opens the dashboard.
		actionBar.getChildAt(1).performClick();
		assertEquals(MivorioDashboardActivity.class.getName(), shadowOf(html).getNextStartedActivity().getComponent().getClassName());

		Spinner dropdown = (Spinner) actionBar.getChildAt(3);
		AdapterView.OnItemSelectedListener listener = dropdown.getOnItemSelectedListener();
		// Position 1 is this screen's own entry.
		assertEquals(1, dropdown.getSelectedItemPosition());

		// Choosing the current screen starts nothing.
		listener.onItemSelected(dropdown, null, 1, 1);
		assertNull(shadowOf(html).getNextStartedActivity());

		dropdown.setSelection(2);
		listener.onItemSelected(dropdown, null, 2, 2);
		Intent started = shadowOf(html).getNextStartedActivity();
		assertEquals(Rss14837.class.getName(), started.getComponent().getClassName());
		// CLEAR_TOP is set on the intent, checked by masking the flags.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The selection returns to 1 after the switch.
		assertEquals(1, dropdown.getSelectedItemPosition());

		listener.onItemSelected(dropdown, null, 3, 3);
		assertTrue(shadowOf(html).getNextStartedActivity().getDataString().startsWith("market://"));
	}
}
