package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.seltaza.android.R;
import com.seltaza.android.ui.MyInfomation;

/**
 * The sex panel's choice: 男, 女, or 未知 (shown as 保密), kept on the screen for the submit.
 */
public class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final MyInfomation activity;
	private final View panel;

	public SexCheckedListener(MyInfomation activity, View panel) {
		this.activity = activity;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.sex_1) {
			MyInfomation.setSex(activity, "男");
		} else if (checkedId == R.id.sex_2) {
			MyInfomation.setSex(activity, "女");
		} else if (checkedId == R.id.sex_x) {
			MyInfomation.setSex(activity, "未知");
		}
	}
}
