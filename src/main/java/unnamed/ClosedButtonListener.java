package unnamed;

import android.view.View;

import com.seltaza.android.lifetuan.YzLifeGroupDetail;

/** The buy button of a deal that has ended. */
public class ClosedButtonListener implements View.OnClickListener {

	private final YzLifeGroupDetail activity;

	public ClosedButtonListener(YzLifeGroupDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToast("本单团购已结束", 0);
	}
}
