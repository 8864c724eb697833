package com.mivorio.dev12042.app20471;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Downloads a feed and replaces its channel's stored items with the feed's. On failure a toast
 * tells why and the stored items stay. Either way the receiver of the intent hears the end.
 */
public class RssService extends IntentService {
	static final String EXTRA_URL = "url";
	static final String EXTRA_CHANNEL_ID = "channel_id";
	static final String EXTRA_RECEIVER = "receiver";

	public RssService() {
		super("RssService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		long channelId = intent.getLongExtra(EXTRA_CHANNEL_ID, 0L);
		try {
			byte[] feed = download(intent.getStringExtra(EXTRA_URL));
			ArrayList handlers = new ArrayList();
			// Read once with no handlers, so that a feed that does not parse keeps the stored items.
			new com.a.a.a.b(handlers).a(new ByteArrayInputStream(feed), null);

			ContentResolver resolver = getContentResolver();
			RssItemBuilder builder = new RssItemBuilder(resolver, channelId);
			RssItemConfig config = new RssItemConfig(true);
			for (Iterator it = config.getFieldPaths().entrySet().iterator(); it.hasNext();) {
				Map.Entry field = (Map.Entry) it.next();
				if (field.getKey().equals("ITEM")) {
					handlers.add(new com.a.a.a.a(com.a.a.a.c.TEXT, (String) field.getValue()) {
						public void a(int index, String value, Object tag) {
							((RssItemBuilder) tag).save();
							((RssItemBuilder) tag).reset();
						}
					});
				} else {
					TextElementHandler.add(handlers, (String) field.getKey(), (String) field.getValue());
				}
			}
			config.addFields(handlers);
			config.addThumbnails(handlers, true);
			config.addExtras(handlers);

			resolver.delete(ItemsContract.CONTENT_URI, "channel_id = ?", new String[] { String.valueOf(channelId) });
			new com.a.a.a.b(handlers).a(new ByteArrayInputStream(feed), builder);
		} catch (Exception e) {
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.rss_failed, e.toString())));
		}
		ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
		if (receiver != null) {
			receiver.send(0, null);
		}
	}

	private static byte[] download(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
