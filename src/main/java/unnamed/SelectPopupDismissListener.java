package unnamed;

import android.widget.PopupWindow;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * Closing the colour/size popup takes the loading cover off the goods page.
 */
public class SelectPopupDismissListener implements PopupWindow.OnDismissListener {

	private final YzGoodsInfoTest activity;

	public SelectPopupDismissListener(YzGoodsInfoTest activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		YzGoodsInfoTest.getLoadingHelper(activity).hide();
	}
}
