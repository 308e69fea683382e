/*
 * Confirms cancelling a life order: the dialog closes, the fragment shows its loading state, and
 * app.cancelorder goes to the fragment's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.fragment.MyOrder_Life;

/** "Yes" of the life-order cancel dialog: cancels the selected order (code 2). */
public class CancelConfirmListener implements DialogInterface.OnClickListener {

	private final MyOrder_Life life;

	public CancelConfirmListener(MyOrder_Life life) {
		this.life = life;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MyOrder_Life.accessShowLoading(life);
		// The parameters come from the fragment at click time, and code 2 tags the reply for its
		// handler.
		life.startSoapRequest(life.handler, "app.cancelorder", MyOrder_Life.accessCancelParams(life), 2);
	}
}
