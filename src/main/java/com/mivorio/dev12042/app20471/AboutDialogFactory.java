package com.mivorio.dev12042.app20471;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * The About dialog: the app's label and its version name, from the package manager.
 */
final class AboutDialogFactory {
	static Dialog createDialog(Activity activity) throws PackageManager.NameNotFoundException {
		PackageManager pm = activity.getPackageManager();
		String versionName = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
		return new AlertDialog.Builder(activity)
				.setTitle(pm.getApplicationLabel(activity.getApplicationInfo()))
				.setMessage(activity.getString(R.string.about_version, versionName))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
