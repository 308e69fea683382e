package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** 确定 of the detail's success dialog. */
public class SuccessDialogOkListener implements DialogInterface.OnClickListener {

	public SuccessDialogOkListener(YzGoodsInfoTest detail) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
