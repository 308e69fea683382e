package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** 取消 of the area picker. */
public class AddressCancelListener implements DialogInterface.OnClickListener {

	public AddressCancelListener(YzGoodsInfoTest detail) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
