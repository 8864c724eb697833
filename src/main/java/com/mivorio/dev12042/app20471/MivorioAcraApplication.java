/*
 * Application subclass that turns on ACRA crash reporting when the process starts. The annotation
 * limits reports to app version, Android version, phone model, custom data and stack trace.
 */
package com.mivorio.dev12042.app20471;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(customReportContent = {ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.CUSTOM_DATA, ReportField.STACK_TRACE}, formKey = "YOUR_FORM_KEY")
public class MivorioAcraApplication extends Application {
	@Override
	public void onCreate() {
		ACRA.init(this);
		// Each report's custom data section carries a version string under key "v" and the package
		// name under key "p".
		ErrorReporter.getInstance().putCustomData("v", "2.2.1");
		ErrorReporter.getInstance().putCustomData("p", "com.mivorio.dev12042.app20471");
		super.onCreate();
	}
}
