package com.seltaza.android;

import java.net.URI;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the backend stand-in (stubs/server) on the port of the app's setting service_url. */
public class TestServer {

	public static void start() {
		String url = RuntimeEnvironment.getApplication().getString(R.string.service_url);
		StubServer.start(URI.create(url).getPort());
	}
}
