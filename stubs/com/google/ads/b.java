// Stand-in for the ad SDK's ad listener. There is no ad service here: see AdView.
package com.google.ads;

public interface b {
	void a();

	void b();

	void c();

	void d();

	void e();
}
