/*
 * Maps the running activity to its position in a string-array resource of class names, looks up a
 * title at that position, and sets up the action bar found in the activity's layout. Positions
 * found in the class array are reused in the title array and in the action bar's drop-down, so
 * both arrays need the same order. setupActionBar inflates a menu into the bar, attaches the home
 * intent, and installs a list adapter with a listener that gets the context, index, package name
 * and bar.
 */
package com.mivorio.dev12042.app20471;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActivityHelper {
	/**
	 * Each array entry is a class name relative to the package: for package a.b, entry Main
	 * matches class a.b.Main. Returns -1 when no entry matches.
	 */
	static int indexOfActivity(Context context) {
		Resources res = context.getResources();
		String activityClasses[] = res.getStringArray(R.array.activity_classes);
		String className = context.getClass().getName();
		String packageName = context.getPackageName() + ".";

		for(int i = 0, n = activityClasses.length; i < n; ++i){
			if(className.equals(packageName + activityClasses[i])){
				return i;
			}
		}
		
		return -1;
	}

	static String getActivityTitle(Context context, int activityIndex) {
		Resources res = context.getResources();
		String activityTitles[] = res.getStringArray(R.array.activity_titles);

		// An out-of-range index, including -1 from indexOfActivity, returns an empty title instead
		// of throwing.
		if(activityTitles != null && ( activityIndex >= 0 && activityIndex < activityTitles.length)){
			return activityTitles[activityIndex];
		}
		
		return "";
	}

	static void setupActionBar(Context context, int activityIndex, Intent homeIntent) {
		// Contexts that are not activities, and layouts without the actionbar view, are left
		// unchanged.
		if(context instanceof Activity) {
			Activity act = (Activity) context;
			ActionBar actionBar = (ActionBar) ((Activity)act).findViewById(R.id.actionbar);
			if(actionBar != null) {
				act.getMenuInflater().inflate(R.menu.actionbar, actionBar.f());
				com.markupartist.android.widget.e homeAction = actionBar.g();

				if(homeAction != null) {
					homeAction.a(homeIntent);
					actionBar.d();
				}else {
					Toast.makeText(context, "No home icon for this activity.", Toast.LENGTH_SHORT).show();
				}

				actionBar.c();
				actionBar.b();

				String packageName = context.getPackageName();
				// Assert.assertTrue throws for a negative index, so a -1 from indexOfActivity
				// stops setup here.
				Assert.assertTrue(activityIndex >= 0);
				actionBar.a(1);
				actionBar.b(activityIndex);

				ArrayAdapter adapter = ArrayAdapter.createFromResource(
						context,
						R.array.activity_titles,
						R.layout.actionbar_list_mode_title
				);

				adapter.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);
				actionBar.a(adapter, new ActionBarNavListener(context, activityIndex, packageName, actionBar));
			}
		}
	}
}
