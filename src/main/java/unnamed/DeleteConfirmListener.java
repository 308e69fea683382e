package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzCartManager;

/** "Yes" of the delete-goods dialog: drops the checked rows from the cart (code 1). */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final YzCartManager manager;

	public DeleteConfirmListener(YzCartManager manager) {
		this.manager = manager;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		YzCartManager.accessCollectSelected(manager, false);
		YzCartManager.accessClearSearchHistory(manager);
		manager.sendRequest(manager.handler, "shop.cart.goods.drop", YzCartManager.accessDropParams(manager), 1);
	}
}
