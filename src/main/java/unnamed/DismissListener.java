package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.BaseNoTitleFragmentActivity;

/**
 * OK of the fragment activity's error dialog: closes it.
 */
public class DismissListener implements DialogInterface.OnClickListener {

	public DismissListener(BaseNoTitleFragmentActivity activity) {
	}

	/** For the other screens' close-only dialog buttons. */
	protected DismissListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
