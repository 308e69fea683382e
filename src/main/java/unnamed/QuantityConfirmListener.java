package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzCartManager;

/** OK of the quantity dialog: sends the new quantity (code 2). */
public class QuantityConfirmListener implements DialogInterface.OnClickListener {

	private final YzCartManager manager;

	public QuantityConfirmListener(YzCartManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		YzCartManager.accessAddGoodsToCart(manager);
	}
}
