package com.seltaza.android;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test shadows that let a TabActivity run its layout's own TabHost as the device does: Robolectric's
 * defaults hand out a detached TabHost that only records its tabs, so clearAllTabs and the children
 * the tabs start would not run.
 */
public final class TabHostShadows {

	private TabHostShadows() {
	}

	/** getTabHost() is the layout's @android:id/tabhost. */
	@Implements(TabActivity.class)
	public static class LayoutTabHost extends ShadowActivityGroup {
		@RealObject
		private TabActivity activity;

		@Implementation
		protected TabHost getTabHost() {
			return (TabHost) activity.findViewById(android.R.id.tabhost);
		}
	}

	/** The framework's TabHost code, unshadowed. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** The framework's TabSpec code, unshadowed. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** A tab's child activity is no SDK-sandbox activity (the sandbox service isn't there). */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
