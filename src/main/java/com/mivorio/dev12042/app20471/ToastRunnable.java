/*
 * Shows the stored message as a short toast, using the service as context; run needs a thread with
 * a Looper.
 */
package com.mivorio.dev12042.app20471;

import android.widget.Toast;

final class ToastRunnable
	implements Runnable {

	String message;
	final RssService service;
	public final void run() {
		Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
	}

	public ToastRunnable(RssService service, String s) {
		this.service = service;
		message = s;
	}
}
