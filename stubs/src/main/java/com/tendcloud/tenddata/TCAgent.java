// Stand-in for TalkingData's com.tendcloud.tenddata.TCAgent: no analytics here, the calls do nothing.
package com.tendcloud.tenddata;

import android.app.Activity;

public class TCAgent {

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
