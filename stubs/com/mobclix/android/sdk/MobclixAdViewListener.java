// Stand-in for the second ad SDK's listener, with the callbacks that the app implements.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void a();

	/** No ad came. */
	void b();

	boolean c();

	void d();

	void e();

	String f();

	String g();
}
