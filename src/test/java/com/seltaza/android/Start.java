package com.seltaza.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start (README): runs the backend stand-in, launches the manifest's launcher activity under
 * Robolectric and plays the host: builds each activity the app starts, lets the looper and the
 * background requests run, and prints each screen's class and visible text until the main tab
 * screen shows, and the tab screen's current child. Then it launches the app a second time, as a
 * later start. Not a test. The shadows run the tab screen's own TabHost, which starts its children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabHostShadows.LayoutTabHost.class, TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class, TabHostShadows.NoSandbox.class })
public class Start {

	private static final String TABS = "com.seltaza.android.YzTabMain";

	@Test
	public void start() throws Exception {
		TestServer.start();
		System.out.println("== first start");
		run();
		System.out.println("== later start");
		run();
	}

	private void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = open(launch);
		long end = System.currentTimeMillis() + 60000;
		while (!activity.getClass().getName().equals(TABS) && System.currentTimeMillis() < end) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(app).getNextStartedActivity();
			}
			if (next != null && next.getComponent() != null) {
				activity = open(next);
			} else if (activity.isFinishing()) {
				settle(200);
			} else if (!tapStart(activity.getWindow().getDecorView())) {
				settle(200);
			}
		}
		if (activity instanceof TabActivity) {
			print("  tab ", ((TabActivity) activity).getLocalActivityManager().getCurrentActivity());
		}
	}

	/** Builds the activity an intent names, lets it settle, and prints it. */
	private Activity open(Intent intent) throws Exception {
		ComponentName component = intent.getComponent();
		Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		settle(3000);
		Activity activity = controller.get();
		print("", activity);
		return activity;
	}

	/** Prints a screen's class and visible text (a tab screen's without its children's). */
	private static void print(String prefix, Activity activity) {
		StringBuilder text = new StringBuilder();
		collect(activity.getWindow().getDecorView(), text);
		System.out.println(prefix + "[" + activity.getClass().getName() + "]" + text);
	}

	/** Plays the user on guide pages: turns to the last page and presses its button. */
	private boolean tapStart(View root) throws InterruptedException {
		android.support.v4.view.ViewPager pager = find(root, android.support.v4.view.ViewPager.class);
		if (pager == null || pager.getAdapter() == null) {
			return false;
		}
		for (int page = pager.getCurrentItem() + 1; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page);
			settle(300);
			System.out.println("  (guide page " + (page + 1) + ")");
		}
		android.widget.Button button = find(pager, android.widget.Button.class);
		if (button == null) {
			return false;
		}
		System.out.println("  (presses \"" + button.getText() + "\")");
		button.performClick();
		settle(300);
		return true;
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view) && view.isShown()) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE || view.getId() == android.R.id.tabcontent) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence shown = ((TextView) view).getText();
			if (shown != null && shown.toString().trim().length() > 0) {
				text.append(" | ").append(shown.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), text);
			}
		}
	}

	/** Lets the main looper run for the given time while background requests answer. */
	private static void settle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
