/*
 * Closes the unfollow dialog and does nothing more; the constructor accepts the tab but keeps no
 * reference to it.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.fragment.MyCollect_Shop;

/**
 * Cancel of the unfollow dialog: closes it.
 */
public class CollectShopDismissListener implements DialogInterface.OnClickListener {

	public CollectShopDismissListener(MyCollect_Shop shop) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
