package com.solrevik.rtq.provider;

import com.solrevik.rtq.stub.RTQStub;

/**
 * Starts the RTQ stub of stubs/ in-process, once per test run, as a daemon.
 */
public class Stub {
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (!started) {
			RTQStub.start(true);
			started = true;
		}
	}
}
