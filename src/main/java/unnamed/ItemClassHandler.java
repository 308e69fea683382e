package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BItemClass;

/**
 * Replies of the category tab: closes the progress, then hands a success (what 0) with its
 * request code (0 categories, 1 goods) to the screen; a failure already showed the base's error.
 */
public class ItemClassHandler extends Handler {

	private final B2BItemClass itemClass;

	public ItemClassHandler(B2BItemClass itemClass) {
		super(Looper.getMainLooper());
		this.itemClass = itemClass;
	}

	@Override
	public void handleMessage(Message msg) {
		itemClass.cancelAll();
		if (msg.what == 0) {
			B2BItemClass.handleResponse(itemClass, msg.arg1, (String) msg.obj);
		}
	}
}
