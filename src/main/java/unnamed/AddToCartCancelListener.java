/*
 * Dialog button that only dismisses its own dialog; the detail screen passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.lifetuan.YzLifeGroupDetail;

/** Closes the quantity dialog without buying. */
public class AddToCartCancelListener implements DialogInterface.OnClickListener {

	public AddToCartCancelListener(YzLifeGroupDetail activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
