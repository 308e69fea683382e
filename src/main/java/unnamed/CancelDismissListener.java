package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.fragment.MyOrder_Life;

/**
 * A dialog button that only closes its dialog (the life-order cancel dialog's "no"); the other
 * close-only buttons of the order screens extend it.
 */
public class CancelDismissListener implements DialogInterface.OnClickListener {

	protected CancelDismissListener() {
	}

	public CancelDismissListener(MyOrder_Life life) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
