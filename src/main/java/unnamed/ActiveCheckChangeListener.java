package unnamed;

import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.seltaza.android.domain.CartInfoActive;
import com.seltaza.android.domain.CartInfoActiveGoodsInfo;
import com.seltaza.android.ui.YzCartActiveSelect;

/**
 * The gift picker's check boxes. Tags: "index-actId-0" for a discount or money-off activity (types 1
 * and 2), "index-actId-itemId-3|4" for a voucher or gift item. An item check counts towards the
 * activity's max_num (the gift list's own max_num for type 4); one over it is unchecked again with a
 * toast. A checked type 1/2 box takes that activity at once, as it has no submit button.
 */
public class ActiveCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final YzCartActiveSelect activity;

	public ActiveCheckChangeListener(YzCartActiveSelect activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		String[] parts = String.valueOf(button.getTag()).split("-");
		int index = CommonUtils.parseInt(parts[0], 0);
		String actId = parts[1];
		if (parts.length == 3) {
			if (isChecked) {
				YzCartActiveSelect.accessShowProgress(activity);
				activity.sendRequest(activity.handler, "shop.cart.active.add", YzCartActiveSelect
						.accessBuildActiveParams(activity, "{\"act_id\":\"" + actId + "\",\"gift\":[]}"), 0);
			}
			return;
		}
		YzCartActiveSelect.setSelectedIndex(activity, index);
		YzCartActiveSelect.setPendingId(activity, CommonUtils.parseInt(parts[2], 0));
		int count = YzCartActiveSelect.getCheckedCount(activity);
		if (!isChecked) {
			YzCartActiveSelect.setCheckedCount(activity, count - 1);
			return;
		}
		CartInfoActive active = YzCartActiveSelect.getActiveInfoList(activity).getData().get(index);
		int max = active.getMax_num();
		if ("4".equals(parts[3])) {
			CartInfoActiveGoodsInfo goods = new Gson().fromJson(active.getAct_way().toString().replace(" ", "")
					.replace("\u3000", "").replace("#", ""), CartInfoActiveGoodsInfo.class);
			max = goods.getGoods().getMax_num();
		}
		YzCartActiveSelect.setCheckedCount(activity, count + 1);
		if (max > 0 && YzCartActiveSelect.accessCountChecked(activity, index, CommonUtils.parseInt(actId, 0)) > max) {
			// unchecking comes back here and takes the count down again
			button.setChecked(false);
			YzCartActiveSelect.accessShowToast(activity, "最多可选择" + max + "个", 2);
		}
	}
}
