package unnamed;

import android.os.Handler;

import com.seltaza.android.HelloYinzuo;

/**
 * The splash screen's main-thread handler (nothing posts to it yet).
 */
public class HelloHandler extends Handler {

	public HelloHandler(HelloYinzuo activity) {
	}
}
