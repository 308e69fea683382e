package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzHome;

/** "取消" of the old home's quit dialog. */
public class QuitCancelListener implements DialogInterface.OnClickListener {

	public QuitCancelListener(YzHome home) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
