package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.ui.YzHome;

/** "退出" of the old home's quit dialog: every screen of the app closes. */
public class QuitConfirmListener implements DialogInterface.OnClickListener {

	private final YzHome home;

	public QuitConfirmListener(YzHome home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		YinzuoBaseService.finishAll(home);
		home.finish();
	}
}
