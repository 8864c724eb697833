package com.mivorio.dev12042.app20471;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.markupartist.android.widget.ActionBar;

/**
 * The bar's dropdown: another entry opens activity_classes[position] as the dashboard does, then
 * the dropdown goes back to this screen's entry, which itself does nothing.
 */
final class ActionBarNavListener implements AdapterView.OnItemSelectedListener {
	final Context context;
	final int activityIndex;
	final String packageName;
	final ActionBar actionBar;

	ActionBarNavListener(Context context, int activityIndex, String packageName, ActionBar actionBar) {
		this.context = context;
		this.activityIndex = activityIndex;
		this.packageName = packageName;
		this.actionBar = actionBar;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == activityIndex) {
			return;
		}
		String[] activityClasses = context.getResources().getStringArray(R.array.activity_classes);
		try {
			Class<?> target = Class.forName(packageName + "." + activityClasses[position]);
			if (Activity.class.isAssignableFrom(target)) {
				Intent intent = new Intent(context, target);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			} else {
				target.getMethod("runIntent", Context.class).invoke(target.newInstance(), context);
			}
		} catch (Exception e) {
		}
		actionBar.b(activityIndex);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
