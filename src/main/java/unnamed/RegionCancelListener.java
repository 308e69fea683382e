package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyInfomation;

/**
 * Cancel of the profile region picker: closes it.
 */
public class RegionCancelListener implements DialogInterface.OnClickListener {

	public RegionCancelListener(MyInfomation activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
