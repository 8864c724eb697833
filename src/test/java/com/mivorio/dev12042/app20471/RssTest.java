/*
 * Robolectric tests of the RSS screen (Rss14837), its refresh service and its helpers, run against
 * a local HTTP server that serves a two-item feed and a PNG thumbnail. Opening the screen starts a
 * refresh service intent; runService points that intent at a path on the local server, runs the
 * service on the test thread and drains the main looper. The tests then check the stored rows
 * through the content provider, the list rows, the web view, the dialog and the toast. The last
 * two tests call DateUtils and the feed parser directly. The server is started before each test
 * and stopped after it.
 */
package com.mivorio.dev12042.app20471;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssTest {
	/**
	 * Namespace URIs, used both as prefixes in the feed and in the "[uri]name" form of the parser
	 * test's paths and attribute names.
	 */
	private static final String MEDIA = "http://search.yahoo.com/mrss/";
	private static final String YT = "http://gdata.youtube.com/schemas/2007";
	private HttpServer server;
	private String base;

	@Before
	public void serveFeed() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Worked out before the feed because the first item's thumbnail URL points back at this
		// server.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The first item has an HTML-escaped description, an RFC 822 date at +0000 and a
		// thumbnail. The second has no thumbnail, and its date and media link sit only inside
		// media:group.
		final String feed = "<rss xmlns:media='" + MEDIA + "' xmlns:yt='" + YT + "'><channel>"
				+ "<item><title>Older</title><link>http://example.com/1</link>"
				+ "<description>&lt;p&gt;First &lt;b&gt;story&lt;/b&gt;&lt;/p&gt;</description>"
				+ "<pubDate>Mon, 01 Jan 2024 10:00:00 +0000</pubDate><media:thumbnail url='" + base + "/thumb'/></item>"
				+ "<item><title>Newer</title><link>http://example.com/2</link><description>Second</description>"
				+ "<media:group><yt:uploaded>2024-02-01T08:30:00.000Z</yt:uploaded>"
				+ "<media:content url='http://example.com/2.3gp' yt:format='5'/></media:group></item>"
				+ "</channel></rss>";
		// A real, decodable 300 by 200 PNG, all black since a new TYPE_INT_RGB image starts
		// zeroed.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
		serve("/feed", "application/rss+xml", feed.getBytes("UTF-8"));
		serve("/thumb", "application/octet-stream", png.toByteArray());
		// Any path without a context, such as "/missing", gets the server's 404 reply, which the
		// failure tests rely on.
		server.start();
	}

	private void serve(String path, final String type, final byte[] body) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", type);
			// Sends the fixed body length before the body is written, as the exchange requires.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			// Closing ends the exchange, so the client sees the complete response.
			exchange.close();
		});
	}

	@After
	public void stopServer() {
		// A delay of 0 stops at once, without waiting for open exchanges.
		server.stop(0);
	}

	/** Runs the refresh that the screen started, on the feed at path. */
	private void runService(Rss14837 activity, String path) {
		// Takes the started service intent off the queue, so the test fails here when the screen
		// started no refresh.
		Intent intent = shadowOf(activity).getNextStartedService();
		assertEquals(RssService.class.getName(), intent.getComponent().getClassName());
		// Replaces whatever URL the screen set with the local server's path.
		intent.putExtra(RssService.EXTRA_URL, base + path);
		// Calls onHandleIntent directly, so the fetch and the storing finish before the next line.
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		// Runs the work queued on the main looper during the refresh, so the screen has reacted
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Rss14837 openWithFeed() {
		Rss14837 activity = Robolectric.buildActivity(Rss14837.class).setup().get();
		runService(activity, "/feed");
		return activity;
	}

	private static ListView list(Rss14837 activity) {
		// The pull-to-refresh wrapper's inner view, cast to ListView.
		return (ListView) activity.refreshList.refreshableView;
	}

	@Test
	public void feedIsStoredAndListedNewestFirst() {
		Rss14837 activity = openWithFeed();
		// Sorted by title, "Newer" comes before "Older".
		Cursor rows = activity.getContentResolver().query(ItemsContract.CONTENT_URI, null, null, null, "title");
		assertEquals(2, rows.getCount());
		rows.moveToFirst();
		// The yt:uploaded time, already in UTC, kept as 08:30.
		assertEquals("2024-02-01 08:30:00", rows.getString(rows.getColumnIndex("pubdate")));
		assertEquals("http://example.com/2.3gp", rows.getString(rows.getColumnIndex("media_link")));
		rows.moveToNext();
		assertEquals("2024-01-01 10:00:00", rows.getString(rows.getColumnIndex("pubdate")));
		// The escaped HTML becomes plain text: the paragraph and bold text joined, with the tags
		// dropped.
		assertEquals("First story", rows.getString(rows.getColumnIndex("summary")));
		rows.close();

		ListView list = list(activity);
		assertEquals(2, list.getCount());
		// Position 0 is "Newer" because its date is later.
		View newer = list.getAdapter().getView(0, null, list);
		assertEquals("Newer", ((TextView) newer.findViewById(R.id.rss_title)).getText().toString());
		// The second item has no thumbnail, so its image is hidden.
		assertEquals(View.GONE, newer.findViewById(R.id.rss_thumb).getVisibility());
		View older = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, older.findViewById(R.id.rss_thumb).getVisibility());

		// Opened again, the screen shows what is stored and fetches nothing.
		Rss14837 again = Robolectric.buildActivity(Rss14837.class).setup().get();
		// A second screen reads the rows stored above.
		assertEquals(2, list(again).getCount());
		// A null here means that this second screen started no refresh.
		assertEquals(null, shadowOf(again).getNextStartedService());
	}

	@Test
	public void failedRefreshToastsAndKeepsItems() {
		Rss14837 activity = openWithFeed();
		// In the ActionBar stub, child 4 is the row of action buttons, and each action is a frame
		// whose first child is its button.
		ViewGroup actions = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.actionbar)).getChildAt(4);
		((ViewGroup) actions.getChildAt(0)).getChildAt(0).performClick();
		// The unregistered path returns 404, so this refresh fails.
		runService(activity, "/missing");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The news could not be updated"));
		// The failed refresh left the two stored items in place.
		assertEquals(2, list(activity).getCount());
	}

	@Test
	public void pullGestureStartsRefresh() {
		Rss14837 activity = Robolectric.buildActivity(Rss14837.class).setup().get();
		// Uses up the refresh started on opening, so any service started afterwards comes from the
		// gesture.
		runService(activity, "/missing");
		long now = SystemClock.uptimeMillis();
		// Down at y 10, then moves to 60 and 400, then up: a 390-pixel pull at x 50.
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 },
				{ MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			activity.refreshList.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 50, step[1], 0));
		}
		assertNotNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void clickShowsContentAndLongClickOffersActions() {
		Rss14837 activity = openWithFeed();
		ListView list = list(activity);
		// Position 1 is "Older", the item with the HTML description.
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		View web = activity.findViewById(R.id.rss_webview);
		assertEquals(View.VISIBLE, web.getVisibility());
		// The web view gets the unescaped HTML rather than the plain-text summary.
		assertEquals("<p>First <b>story</b></p>", shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data);
		// Back hides the web view rather than leaving the screen.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, web.getVisibility());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// The dialog's third entry opens the item's link in a browser.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://example.com/2", browser.getDataString());
	}

	@Test
	public void datesAreNormalizedToSortableUtc() {
		// 10:00 at +0100 is 09:00 in UTC.
		assertEquals("2024-01-01 09:00:00", DateUtils.normalizeDate("Mon, 01 Jan 2024 10:00:00 +0100"));
		// A date with no weekday, a leading space and a GMT zone is still read.
		assertEquals("2024-01-02 10:00:00", DateUtils.normalizeDate(" 02 Jan 2024 10:00:00 GMT"));
		// ISO time at +02:00 moves back two hours to 06:30 UTC.
		assertEquals("2024-02-01 06:30:00", DateUtils.normalizeDate("2024-02-01T08:30:00+02:00"));
		assertEquals(DateUtils.getDefaultDate(), DateUtils.normalizeDate("yesterday"));
		// Year-first, fixed-width strings sort as text, so items with unreadable dates come before
		// any date from 2000 on.
		assertTrue(DateUtils.getDefaultDate().compareTo("2000-01-01 00:00:00") < 0);
	}

	@Test
	public void parserDispatchesByPathAndAttribute() throws Exception {
		final List<String> calls = new ArrayList<String>();
		List<com.a.a.a.a> handlers = new ArrayList<com.a.a.a.a>();
		// Matches an element b in the MEDIA namespace under a, asking for its plain url attribute
		// and its format attribute in the YT namespace.
		handlers.add(new com.a.a.a.a(com.a.a.a.c.ATTRIBUTE, "/a/[" + MEDIA + "]b", "url", "[" + YT + "]format") {
			public void a(int index, String value, Object tag) {
				calls.add(tag + ":" + index + "=" + value);
			}
		});
		handlers.add(new com.a.a.a.a(com.a.a.a.c.TEXT, "/a/c") {
			public void a(int index, String value, Object tag) {
				calls.add(tag + ":text=" + value);
			}
		});
		// Only the namespace URIs matter, not the prefixes m and y. The plain b, the format
		// without a namespace and the c nested in d must not match.
		String xml = "<a xmlns:m='" + MEDIA + "' xmlns:y='" + YT + "'><m:b url='u' y:format='5'/><b url='no'/>"
				+ "<m:b format='no'/><c>x<![CDATA[<y>]]></c><d><c>no</c></d></a>";
		// The tag "t" reaches every callback unchanged.
		new com.a.a.a.b(handlers).a(new ByteArrayInputStream(xml.getBytes("UTF-8")), "t");
		// Index 0 is url and index 1 is format; the text of c joins x with the CDATA content.
		assertEquals("[t:0=u, t:1=5, t:text=x<y>]", calls.toString());
	}
}
