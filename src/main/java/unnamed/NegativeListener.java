package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.AddressModify;

/**
 * Cancel of the address region picker: closes it.
 */
public class NegativeListener implements DialogInterface.OnClickListener {

	public NegativeListener(AddressModify activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
