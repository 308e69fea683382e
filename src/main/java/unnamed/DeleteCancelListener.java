package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.b2b.B2BCartActivity;

/**
 * No of the cart tab's delete dialog: keeps the good.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {

	public DeleteCancelListener(B2BCartActivity cart) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
