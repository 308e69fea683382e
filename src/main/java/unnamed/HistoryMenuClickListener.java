/*
 * Handles the history row menu shown after a long press. Item 0 opens the goods that MyHistory
 * remembered in YzGoodsInfoTest; any other item opens the delete dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltaza.android.ui.MyHistory;
import com.seltaza.android.ui.YzGoodsInfoTest;

/** The row menu (R.array.collectMenu): 0 opens the goods, 1 asks to delete it. */
public class HistoryMenuClickListener implements DialogInterface.OnClickListener {

	private final MyHistory activity;

	public HistoryMenuClickListener(MyHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The menu is closed first, so the next screen or dialog does not open with the menu
		// behind it.
		dialog.dismiss();
		if (which == 0) {
			Intent intent = new Intent(activity, YzGoodsInfoTest.class);
			intent.putExtra("type", "0");
			intent.putExtra("goods_id", MyHistory.getGoodsId(activity));
			intent.putExtra("shop_id", "0");
			activity.startActivity(intent);
		} else {
			MyHistory.openDeleteDialog(activity);
		}
	}
}
