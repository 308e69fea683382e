package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyInfomation;

/**
 * Cancel of the birthday picker: closes it.
 */
public class DateCancelListener implements DialogInterface.OnClickListener {

	public DateCancelListener(MyInfomation activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
