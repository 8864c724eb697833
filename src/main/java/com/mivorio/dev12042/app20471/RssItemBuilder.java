/*
 * Collects the fields of one feed item through put, then save inserts them as one row at
 * ItemsContract.CONTENT_URI, together with a plain-text summary and an optional downsampled
 * thumbnail image. put resolves link URLs against xml:base values, joins repeated description and
 * content text, and normalizes dates. reset clears the item fields between items but keeps
 * feedXmlBase and channelId, so the feed-level base applies to every later item.
 */
package com.mivorio.dev12042.app20471;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class RssItemBuilder {
	private String title;
	private String link;
	private String mediaLink;
	private String description;
	private String content;
	private String pubDate;
	private String updated;
	private String thumb;
	private String encoded;
	private String xmlBase;
	private String feedXmlBase;
	private ContentResolver resolver;
	private boolean dirty;
	private long channelId;
	private String defaultDate;

	RssItemBuilder(ContentResolver cr, long channelId) {
		resolver = cr;
		this.channelId = channelId;
		defaultDate = "";
		// defaultDate is a marker: save compares pubDate with it to tell whether a real pubdate
		// was ever put.
		defaultDate = DateUtils.getDefaultDate();
		reset();
		// Set after reset, which never touches it, so it persists across items.
		feedXmlBase = "";
	}

	public final void reset() {
		title = "";
		link = "";
		mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		pubDate = defaultDate;
		updated = "";
		encoded = "";
		xmlBase = "";
		dirty = true;
	}
	
	public final void save() {
		Bitmap bitmap;
		if(!dirty){
			return;
		}

		bitmap = null;
		
		ContentValues contentValues = new ContentValues();
		// A blank description or content falls back to the encoded body.
		if((description == null || description.equals("")) && encoded != null && !encoded.equals("")){
			description = encoded;
		}

		if((content == null || content.equals("")) && encoded != null && !encoded.equals("")){
			content = encoded;
		}

		// If no pubdate arrived, the updated value is used instead; if both are missing the
		// default date stays.
		if(pubDate.equals(defaultDate) && updated != null && !updated.equals("")){
			pubDate = updated;
		}

		contentValues.put("title", title);
		contentValues.put("link", link);
		contentValues.put("media_link", mediaLink);
		contentValues.put("description", description);
		contentValues.put("content", content);
		contentValues.put("channel_id", Long.valueOf(channelId));
		contentValues.put("pubdate", pubDate);
		contentValues.put("updated", updated);
		contentValues.put("thumb", thumb);
		// The summary uses description, or content when description is blank; its HTML is reduced
		// to body text.
		String summary = description;
		if(summary == null || summary.equals("")){
			summary = content;
		}

		// Plain-text summary of the HTML description
		Document document = Jsoup.parse(summary);
		if(document == null){
			document = Jsoup.parseBodyFragment(summary);
		}

		if(document != null){
			summary = document.body().text();
		}
		// Keeps only the first 300 characters of the plain text.
		if(summary.length() > 300) {
			summary = summary.substring(0, 300);
		}

		contentValues.put("summary", summary);

		if(thumb != null && !thumb.equals("")) {
			try {
				// The first pass decodes only the bounds, so no pixel memory is used. The stream
				// is then consumed, which is why the URL is opened a second time below.
				InputStream stream = (InputStream)(new URL(thumb)).getContent();
				BufferedInputStream bis = new BufferedInputStream(stream, 4096);
				BitmapFactory.Options boptions = new BitmapFactory.Options();
				boptions.inJustDecodeBounds = true;

				BitmapFactory.decodeStream(new SafeSkipInputStream(bis), null, boptions);
				// Width or height of -1 means the bounds could not be read, and the second decode
				// then runs with default options.
				if(boptions.outWidth == -1 || boptions.outHeight == -1) {
					boptions = null;
				}else {
					// Samples by whichever side is farther from 100 pixels.
					Boolean useHeight = Math.abs(boptions.outHeight - 100) >= Math.abs(boptions.outWidth - 100);
					// Downsample large images by a power of two towards about 100 pixels
					if(boptions.outHeight * boptions.outWidth >= 40000) {
						double sample = useHeight?
								(double)(boptions.outHeight / 100) : (double)(boptions.outWidth / 100);
						sample = Math.pow(2D, Math.floor(Math.log(sample) / Math.log(2D)));
						boptions.inSampleSize = (int)sample;
					}
					boptions.inJustDecodeBounds = false;
				}
				
				bis.close();
				
				if(stream != null) {
					stream.close();
				}

				stream = (InputStream)(new URL(thumb)).getContent();
				bis = new BufferedInputStream(stream, 4096);
				bitmap = BitmapFactory.decodeStream(new SafeSkipInputStream(bis), null, boptions);

				// A failed decode stores an empty thumb, so the row keeps no unusable URL.
				if(bitmap == null) {
					contentValues.put("thumb", "");
				}

				bis.close();

				if(stream != null) {
					stream.close();
				}
				
			} catch (Exception e) {
				contentValues.put("thumb", "");
			}
		}

		// The insert comes first because the image is written to the stream of the new row's uri.
		Uri uri = resolver.insert(ItemsContract.CONTENT_URI, contentValues);
		if(bitmap != null) {
			try {
				OutputStream ostream = resolver.openOutputStream(uri, "w");
				// The image is written as JPEG at quality 50. Write errors are ignored, so the row
				// stays without image data.
				bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 50, ostream);
				ostream.flush();
				ostream.close();
			}catch (Exception e) {
			}
		}
	}

	/**
	 * Keys are compared by reference, so callers must pass string literals, which are interned. An
	 * equal string built at runtime matches no branch and is ignored.
	 */
	public final void put(String key, String value){
		if (key == "title")
		{
			title = value;
		} else
		if (key == "link")
		{
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value != null)
				if (!xmlBase.equals("") && value.indexOf("http://") == -1)
					link = (new StringBuilder(String.valueOf(xmlBase))).append("/").append(value).toString();
				else
					link = value;
			// NUL characters are removed from the stored link.
			link = link.replaceAll("\0", "");
		} else
		if (key == "media_link")
		{
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value != null)
				if (!xmlBase.equals("") && value.indexOf("http://") == -1)
					mediaLink = (new StringBuilder(String.valueOf(xmlBase))).append("/").append(value).toString();
				else
					mediaLink = value;
			mediaLink = mediaLink.replaceAll("\0", "");
		} else
		if (key == "description")
		{
			// Repeated pieces are joined with one space: a then b gives "a b".
			if (!description.equals(""))
				description += " ";
			description += value;
		} else
		if (key == "content")
		{
			if (!content.equals(""))
				content += " ";
			content += value;
		} else
		if (key == "pubdate")
			pubDate = DateUtils.normalizeDate(value);
		else
		if (key == "updated")
			updated = DateUtils.normalizeDate(value);
		else
		if (key == "thumb")
			thumb = value;
		else
		if (key == "encoded")
			encoded = value;
		else
		if (key == "xmlbase")
		{
			// Slashes are trimmed at both ends. The first xmlbase is put after feedXmlBase and
			// later ones are appended: feed f, then a/, then b gives f/a, then f/a/b.
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value.endsWith("/"))
				value = value.substring(0, value.length() - 1);
			if (xmlBase.equals(""))
			{
				if (!feedXmlBase.equals(""))
					xmlBase = (new StringBuilder(String.valueOf(feedXmlBase))).append("/").append(value).toString();
				else
					xmlBase = value;
			} else
			{
				xmlBase = (new StringBuilder(String.valueOf(xmlBase))).append("/").append(value).toString();
			}
		} else
		if (key == "feed_xmlbase")
		{
			// If the last path segment contains a dot it is treated as a file name and dropped:
			// site/dir/feed.xml gives site/dir. A trailing slash is then removed.
			int i = value.lastIndexOf("/");
			if (i != -1 && value.indexOf(".", i) != -1)
				value = value.substring(0, i);
			feedXmlBase = value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
		}
	}
}
