package com.testflightapp.lib;

import android.app.Application;

/**
 * Stand-in for the beta-testing service's SDK, which no registry serves. takeOff starts no
 * session and sends nothing; it only lets the app's code run.
 */
public class TestFlight {

	public static void takeOff(Application application, String token) {
	}
}
