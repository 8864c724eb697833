/*
 * Home screen of the app: a dashboard of buttons leading to the other screens. onCreate rescales
 * the background image to the display and prepares the action bar. onClick maps each tapped
 * button, by its child index in the dashboard layout, to a class name from the activity_classes
 * array. Activity classes are started, and any other class is instantiated and its runIntent
 * method called with this activity as the Context. Other screens come back here through
 * createIntent. onDestroy detaches drawable callbacks and empties the view tree.
 */
package com.mivorio.dev12042.app20471;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.mivorio.widget.ScrollableDashboardLayout;
import com.markupartist.android.widget.ActionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import junit.framework.Assert;

public class MivorioDashboardActivity extends Activity implements View.OnClickListener {

	private boolean fitBackground = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mivorio_dashboard);

		if (fitBackground) {
			// The dashboard background must be a layer drawable holding a bitmap layer with
			// dashboard_background_image_layer. Otherwise the casts below fail.
			LayerDrawable bgDrawableLayer = (LayerDrawable) findViewById(R.id.dashboard_layout).getBackground();			
			// Get current background drawable, it's set in XML layout
			BitmapDrawable bgDrawable = (BitmapDrawable) bgDrawableLayer.findDrawableByLayerId(R.id.dashboard_background_image_layer);
			
			// Check whether the background should fill horizontally or vertically
			int bgGravity = bgDrawable.getGravity();
			
			// A flag only counts when every bit of the corresponding FILL constant is present. If
			// both are set, the horizontal branch wins because it is tested first.
			boolean horizontalFill = (bgGravity & Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL;
			boolean verticalFill = (bgGravity & Gravity.FILL_VERTICAL) == Gravity.FILL_VERTICAL;
			
			if (horizontalFill) {					
								
				DisplayMetrics metrics = new DisplayMetrics();
				Display display = getWindowManager().getDefaultDisplay();
				display.getMetrics(metrics);						
							
				int displayWidth = metrics.widthPixels;
				
				// Keeps the aspect ratio at full display width. For example, a 480x800 image on a
				// 720-pixel-wide display gives 800 * 720 / 480 = 1200. The float product avoids
				// integer truncation before the division, and only the final cast truncates.
				int newHeight = (int) ((float) bgDrawable.getIntrinsicHeight() * displayWidth / bgDrawable.getIntrinsicWidth());

				setScaledBackground(bgDrawableLayer, bgDrawable.getBitmap(), displayWidth, newHeight, bgGravity);
			} else if (verticalFill) {
				DisplayMetrics metrics = new DisplayMetrics();
				Display display = getWindowManager().getDefaultDisplay();
				display.getMetrics(metrics);	
				
		        int actionBarHeight = (int) getResources().getDimension(R.dimen.actionbar_height);
				
		        // The action bar height is removed from the usable height. For example, 1280 - 96
		        // = 1184 pixels, so a 480x800 image gets width 480 * 1184 / 800 = 710.4, truncated
		        // to 710.
		        int displayHeight = metrics.heightPixels - actionBarHeight;
				
				int newWidth = (int) ((float) bgDrawable.getIntrinsicWidth() * displayHeight / bgDrawable.getIntrinsicHeight());
				
				setScaledBackground(bgDrawableLayer, bgDrawable.getBitmap(), newWidth, displayHeight, bgGravity);
			}
								
		}

		if (Build.VERSION.SDK_INT <= 10) {	
			// On API 10 and below the opening transition is replaced with the slide animations.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		
		ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		if (actionBar != null) {
	        actionBar.e();
	        actionBar.b(actionBar.h().a(R.drawable.ic_title_home_default).a((Intent)null));
	        actionBar.c();
	        actionBar.b();
		}
	}
	
	@Override
	protected void onStart() {	
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Requires a view with id RootView. Clearing drawable callbacks and children lets the
		// activity's views and bitmaps be released after destruction.
		clearViewTree(findViewById(R.id.RootView));
		
		System.gc();
	}

	/**
	 * Depth-first: each child is cleared before its parent removes all children, so the loop's
	 * indexes stay valid while it runs.
	 */
	private void clearViewTree(View view){
	    if(view.getBackground() != null){
	        view.getBackground().setCallback(null);
	    }
	    if(view instanceof ViewGroup){
	        for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++){
	            clearViewTree(((ViewGroup) view).getChildAt(i));
	        }

	        ((ViewGroup) view).removeAllViews();
	    }
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {

        switch(id) {
        case 0:
        	Dialog dialog = null;
        	try {
        		dialog = AboutDialogFactory.createDialog(this);
        	} catch (PackageManager.NameNotFoundException e) {	}
        	return dialog;
        default:
        	return super.onCreateDialog(id);
        }

    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.default_options_menu, menu);
        return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
        case R.id.actionbar_item_home:
        	// Display a simple toast
	        int actionBarHeight = (int) getResources().getDimension(R.dimen.actionbar_height);
        	Toast toast = Toast.makeText(this, R.string.dashboard_home_msg, Toast.LENGTH_LONG);
        	toast.setGravity(Gravity.TOP|Gravity.LEFT, 5, actionBarHeight +5);
        	toast.show();
        	break;
        case R.id.about:
        	showDialog(0);
        	break;
        default:
        	retVal = super.onOptionsItemSelected(item);
        	break;
        }

        return retVal;
	}

	@Override
	public void onClick(View view) {
		String pkgName = getPackageName();
		
		// Only buttons placed directly inside a ScrollableDashboardLayout are handled. Other
		// clicks are ignored.
		if (view instanceof Button && view.getParent() instanceof ScrollableDashboardLayout) {            
			String[] titleStrings = getResources().getStringArray(R.array.activity_titles);
			String[] activityClasses = getResources().getStringArray(R.array.activity_classes);

	        final ScrollableDashboardLayout dashboardLayout = (ScrollableDashboardLayout)findViewById(R.id.dashboard_layout);

	        int position = dashboardLayout.indexOfChild(view);

	        // The junit assertion throws AssertionFailedError when the position is past the end of
	        // activity_classes. The following if repeats the check.
	        Assert.assertTrue("Calculated item position too large for number of items in activity_classes array.", position < activityClasses.length);
			
	        if (position < activityClasses.length) {
				String activityClass = activityClasses[position];	
				try {
					Class<Activity> baseClass = Activity.class;
					// Array entries are simple class names resolved inside this app's package,
					// e.g. an entry Market1450 becomes the package name plus ".Market1450".
					Class<?> activityToStart = Class.forName(pkgName + "." + activityClass);
					// Class is an Activity
					if (baseClass.isAssignableFrom(activityToStart)) {				
				        Intent intent = new Intent(this, activityToStart);
				        // CLEAR_TOP reuses an existing instance in the task by finishing the
				        // activities above it, instead of stacking a duplicate.
				        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        startActivity(intent);
					} else { // Not an Activity, instantiate it
						Object instance = null;
					
						// Non-Activity entries need a public no-argument constructor. Every
						// declared method named runIntent is then invoked with this activity as
						// its argument.
						instance = activityToStart.newInstance();

						// Call method.
						for (Method m : activityToStart.getDeclaredMethods()) {
							if (m.getName().equals("runIntent")) {
								try {
									m.invoke(instance, this);
								} catch (InvocationTargetException e) {
								}
							}
						}
					}
				} catch (ClassNotFoundException e) {	
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
	        }
		}

	}
	
	public static Intent createIntent(Context context) {
	    Intent i = new Intent(context, MivorioDashboardActivity.class);
	    // CLEAR_TOP lets a screen return to an existing dashboard and finish everything opened on
	    // top of it.
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}

	private void setScaledBackground(LayerDrawable bgDrawableLayer, Bitmap bitmap, int destWidth, int destHeight, int bgGravity) {
		// Bitmap filtering smooths the rescaled image. The new drawable keeps the original gravity
		// and replaces the bitmap in the same layer, so the XML-defined layers stay in place.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
		if (scaledBitmap != null) {
			BitmapDrawable newBgDrawable =  new BitmapDrawable(getResources(), scaledBitmap);
			newBgDrawable.setGravity(bgGravity);
			bgDrawableLayer.setDrawableByLayerId(R.id.dashboard_background_image_layer, newBgDrawable);
		} 
	}
}
