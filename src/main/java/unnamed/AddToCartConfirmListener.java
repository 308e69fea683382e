/*
 * Confirm button of the quantity dialog: it dismisses the dialog, shows the screen's progress,
 * then sends app.appbuy.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.lifetuan.YzLifeGroupDetail;

/** Buys the chosen quantity of the deal (request code 3). */
public class AddToCartConfirmListener implements DialogInterface.OnClickListener {

	private final YzLifeGroupDetail activity;

	public AddToCartConfirmListener(YzLifeGroupDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		YzLifeGroupDetail.showProgressFor(activity);
		// The reply reaches the screen's requestHandler tagged with code 3, which is how it is
		// told apart from the screen's other requests.
		activity.sendRequest(activity.requestHandler, "app.appbuy", YzLifeGroupDetail.getCartParams(activity), 3);
	}
}
