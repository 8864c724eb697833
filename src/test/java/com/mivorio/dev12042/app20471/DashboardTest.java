package com.mivorio.dev12042.app20471;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.acra.ErrorReporter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	private final MivorioDashboardActivity activity = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
	private final ViewGroup dashboard = (ViewGroup) activity.findViewById(R.id.dashboard_layout);

	/** Lets market:// open nothing, and http:// links open a browser only when asked. */
	static void checkActivities(boolean withBrowser) {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		if (withBrowser) {
			ComponentName browser = new ComponentName("org.example.browser", "Browser");
			IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
			filter.addCategory(Intent.CATEGORY_BROWSABLE);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addDataScheme("http");
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
		}
	}

	@Test
	public void startShowsDashboardWithCrashReportData() {
		assertEquals(4, dashboard.getChildCount());
		assertEquals("News", ((Button) dashboard.getChildAt(2)).getText().toString());
		assertEquals("2.2.1", ErrorReporter.getInstance().getCustomData("v"));
		assertEquals("com.mivorio.dev12042.app20471", ErrorReporter.getInstance().getCustomData("p"));
		LayerDrawable background = (LayerDrawable) dashboard.getBackground();
		BitmapDrawable image = (BitmapDrawable) background.findDrawableByLayerId(R.id.dashboard_background_image_layer);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, image.getBitmap().getWidth());
	}

	@Test
	public void buttonsOpenTheirModules() {
		Class<?>[] modules = { Facebook132.class, Html1784.class, Rss14837.class };
		for (int i = 0; i < modules.length; i++) {
			dashboard.getChildAt(i).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(modules[i].getName(), started.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		dashboard.getChildAt(3).performClick();
		assertEquals("market://details?id=com.mivorio.dev12042.app20471", shadowOf(activity).getNextStartedActivity().getDataString());

		// A click from a view outside the dashboard does nothing.
		activity.onClick(new Button(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void marketLinkFallsBackToBrowserThenToast() {
		checkActivities(true);
		dashboard.getChildAt(3).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://play.google.com/store/apps/details?id=com.mivorio.dev12042.app20471", started.getDataString());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(new ComponentName("org.example.browser", "Browser"));
		new Market1450().runIntent(activity);
		assertEquals("No application found to open Google Play link.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeShowsToastAndMenuShowsAbout() {
		ViewGroup actionBar = (ViewGroup) activity.findViewById(R.id.actionbar);
		actionBar.getChildAt(1).performClick();
		assertEquals(activity.getString(R.string.dashboard_home_msg), ShadowToast.getTextOfLatestToast());

		shadowOf(activity).clickMenuItem(R.id.about);
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Mivorio", shadowOf(about).getTitle().toString());
		assertEquals("Version 2.2.1", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
	}
}
