package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzCartManager;

/** "Yes" of the move-to-favourites dialog: favours the selected goods (code 4), which then leave the cart. */
public class CollectConfirmListener implements DialogInterface.OnClickListener {

	private final YzCartManager manager;
	private final String goodsIds;

	public CollectConfirmListener(YzCartManager manager, String goodsIds) {
		this.manager = manager;
		this.goodsIds = goodsIds;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		YzCartManager.accessShowProgress(manager);
		manager.sendRequest(manager.handler, "shop.user.userCollect", YzCartManager.accessFavoriteParams(manager, goodsIds), 4);
	}
}
