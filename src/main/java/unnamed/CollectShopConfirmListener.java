package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.fragment.MyCollect_Shop;

/**
 * OK of the unfollow dialog: unfollows the shop on the server (request type 1).
 */
public class CollectShopConfirmListener implements DialogInterface.OnClickListener {

	private final MyCollect_Shop shop;

	public CollectShopConfirmListener(MyCollect_Shop shop) {
		this.shop = shop;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyCollect_Shop.callShowLoading(shop);
		shop.startSoapRequest(shop.handler, "shop.user.userCollectShop", MyCollect_Shop.getCancelParams(shop), 1);
		dialog.dismiss();
	}
}
