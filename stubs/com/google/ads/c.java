// Stand-in for the ad SDK's ad request: it only collects the test devices. There is no ad service
// here: see AdView.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class c {
	/** The test device id of an emulator. */
	public static final String a = "emulator";

	final Set<String> testDevices = new HashSet<String>();

	/** Adds a test device. */
	public void b(String device) {
		testDevices.add(device);
	}
}
