package com.mivorio.dev12042.app20471;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.webkit.WebView;

import com.markupartist.android.widget.ActionBar;

import java.io.InputStream;

/**
 * The RSS module: the feed's stored items, newest first, refreshed by RssService.
 */
public class Rss14837 extends Activity implements AdapterView.OnItemClickListener, SimpleCursorAdapter.ViewBinder {

	static final long CHANNEL_ID = 1L;

	int actionBarState = -1;

	PullToRefreshListView refreshList;

	private WebView webView;

	private SimpleCursorAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss14837);

		actionBarState = ActivityHelper.indexOfActivity(this);
		ActivityHelper.setupActionBar(this, actionBarState, MivorioDashboardActivity.createIntent(this));

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		if (actionBar != null) {
			com.markupartist.android.widget.e refreshItem = actionBar.c(R.id.item_refresh);
			if (refreshItem != null) {
				refreshItem.a(new RefreshMenuClickListener(this));
				actionBar.a(refreshItem);
			}
		}

		webView = (WebView) findViewById(R.id.rss_webview);
		refreshList = (PullToRefreshListView) findViewById(R.id.rss_list);
		refreshList.setOnRefreshListener(new RssRefreshCallback(this));
		ListView listView = (ListView) refreshList.refreshableView;
		listView.setEmptyView(findViewById(R.id.rss_empty));
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		adapter = new SimpleCursorAdapter(this, R.layout.rss_item, null,
				new String[] { "title", "summary", "pubdate", "thumb" },
				new int[] { R.id.rss_title, R.id.rss_summary, R.id.rss_date, R.id.rss_thumb }, 0);
		adapter.setViewBinder(this);
		listView.setAdapter(adapter);

		refresh(false);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		if (actionBar != null) {
			actionBar.b(actionBarState);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.changeCursor(null);
	}

	/** Shows the stored items; fetches the feed when forced or when nothing is stored. */
	void refresh(boolean force) {
		showItems();
		if (force || adapter.getCount() == 0) {
			refreshList.f();
			Intent intent = new Intent(this, RssService.class);
			intent.putExtra(RssService.EXTRA_URL, getString(R.string.Rss14837_feed_url));
			intent.putExtra(RssService.EXTRA_CHANNEL_ID, CHANNEL_ID);
			intent.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(new Handler()) {
				@Override
				protected void onReceiveResult(int resultCode, Bundle resultData) {
					showItems();
					refreshList.onRefreshComplete();
				}
			});
			startService(intent);
		}
	}

	private void showItems() {
		adapter.changeCursor(getContentResolver().query(ItemsContract.CONTENT_URI, null,
				"channel_id = ?", new String[] { String.valueOf(CHANNEL_ID) }, "pubdate DESC"));
	}

	/** The thumbnail from the provider; the other columns as text. */
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		if (!(view instanceof ImageView)) {
			return false;
		}
		Bitmap bitmap = null;
		if (cursor.getString(columnIndex).length() > 0) {
			try {
				InputStream in = getContentResolver().openInputStream(
						ContentUris.withAppendedId(ItemsContract.CONTENT_URI, cursor.getLong(cursor.getColumnIndex("_id"))));
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
			}
		}
		((ImageView) view).setImageBitmap(bitmap);
		view.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
		return true;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		open(position, LinkAction.valueOf(getString(R.string.Rss14837_link_action)));
	}

	/** Offers the three ways of opening the item. */
	void onListItemLongClick(final int position) {
		new AlertDialog.Builder(this)
				.setItems(R.array.rss_item_actions, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						open(position, LinkAction.values()[which]);
					}
				})
				.show();
	}

	private void open(int position, LinkAction action) {
		Cursor cursor = (Cursor) adapter.getItem(position);
		String link = cursor.getString(cursor.getColumnIndex("link"));
		switch (action) {
		case SHOW_RSS_CONTENT:
			String content = cursor.getString(cursor.getColumnIndex("content"));
			if (content.length() == 0) {
				content = cursor.getString(cursor.getColumnIndex("description"));
			}
			webView.loadDataWithBaseURL(link, content, "text/html", "utf-8", null);
			showWebView(true);
			break;
		case OPEN_LINK_IN_APP:
			webView.loadUrl(link);
			showWebView(true);
			break;
		case OPEN_LINK_IN_BROWSER:
			IntentUtils.openInBrowser(this, link);
			break;
		}
	}

	private void showWebView(boolean show) {
		webView.setVisibility(show ? View.VISIBLE : View.GONE);
		refreshList.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back from an item returns to the list.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.getVisibility() == View.VISIBLE) {
			showWebView(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			Dialog dialog = null;
			try {
				dialog = AboutDialogFactory.createDialog(this);
			} catch (PackageManager.NameNotFoundException e) {
			}
			return dialog;
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.default_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			showDialog(0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
