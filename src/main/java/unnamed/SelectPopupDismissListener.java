package unnamed;

import android.widget.PopupWindow;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** The colour/size popup closed: the overlay it put over the detail goes away. */
public class SelectPopupDismissListener implements PopupWindow.OnDismissListener {

	private final YzGoodsInfoTest detail;

	public SelectPopupDismissListener(YzGoodsInfoTest detail) {
		this.detail = detail;
	}

	@Override
	public void onDismiss() {
		YzGoodsInfoTest.getLoadingHelper(detail).hide();
	}
}
