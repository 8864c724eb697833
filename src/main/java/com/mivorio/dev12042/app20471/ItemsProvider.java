package com.mivorio.dev12042.app20471;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The feed items that RssItemBuilder.save writes, in SQLite, and each row's thumbnail in a file
 * of its own (openFile).
 */
public final class ItemsProvider extends ContentProvider {
	private static final String TABLE = "items";
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "items.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
						+ " title TEXT, link TEXT, media_link TEXT, description TEXT, content TEXT,"
						+ " summary TEXT, pubdate TEXT, updated TEXT, thumb TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(ItemsContract.CONTENT_URI, helper.getWritableDatabase().insert(TABLE, null, values));
	}

	/** Deletes the rows and their thumbnails. */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(TABLE, new String[] { "_id" }, selection, selectionArgs, null, null, null);
		while (cursor.moveToNext()) {
			thumbnail(getContext(), cursor.getLong(0)).delete();
		}
		cursor.close();
		return db.delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** The thumbnail of the row uri names. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(thumbnail(getContext(), ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
	}

	private static File thumbnail(Context context, long id) {
		return new File(context.getFilesDir(), "thumb_" + id + ".jpg");
	}
}
