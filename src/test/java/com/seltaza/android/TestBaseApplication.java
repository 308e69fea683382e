package com.seltaza.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's application in the tests (robolectric.properties): after each test, the requests
 * (AsyncTasks) that its screens still have running answer those screens, not the next test's main
 * looper.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

	/** This test's AsyncTasks that have not posted their result yet. */
	private static final AtomicInteger running = new AtomicInteger();

	@Override
	public void beforeTest(Method method) {
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		awaitRequests();
	}

	/** Until this test's requests have answered and the main looper is idle. */
	public static void awaitRequests() {
		Wait.until(() -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
	}
}
