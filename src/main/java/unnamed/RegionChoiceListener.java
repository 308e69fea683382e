package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.domain.RegionInfo;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * A row of the province, city or district list (by the screen's region level): it becomes the
 * picked region and its name shows in the region dialog. A new province clears city and district;
 * a new city clears the district.
 */
public class RegionChoiceListener implements DialogInterface.OnClickListener {

	private final YzGoodsInfoTest activity;
	private int checkedItem;

	public RegionChoiceListener(YzGoodsInfoTest activity, int checkedItem) {
		this.activity = activity;
		this.checkedItem = checkedItem;
	}

	public int getCheckedItem() {
		return checkedItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checkedItem = which;
		RegionInfo region = YzGoodsInfoTest.getRegionList(activity).getData().get(which);
		int id = region.getRegion_id();
		String name = region.getRegion_name();
		switch (YzGoodsInfoTest.getRegionLevel(activity)) {
		case 1:
			if (id != YzGoodsInfoTest.getSelectedProvince(activity)) {
				YzGoodsInfoTest.setSelectedCity(activity, 0);
				YzGoodsInfoTest.setCityName(activity, "");
				YzGoodsInfoTest.getCityText(activity).setText("");
				clearDistrict();
			}
			YzGoodsInfoTest.setSelectedProvince(activity, id);
			YzGoodsInfoTest.setProvinceName(activity, name);
			YzGoodsInfoTest.getProvinceText(activity).setText(name);
			break;
		case 2:
			if (id != YzGoodsInfoTest.getSelectedCity(activity)) {
				clearDistrict();
			}
			YzGoodsInfoTest.setSelectedCity(activity, id);
			YzGoodsInfoTest.setCityName(activity, name);
			YzGoodsInfoTest.getCityText(activity).setText(name);
			break;
		default:
			YzGoodsInfoTest.setSelectedDistrict(activity, id);
			YzGoodsInfoTest.setDistrictName(activity, name);
			YzGoodsInfoTest.getDistrictText(activity).setText(name);
			break;
		}
		dialog.dismiss();
	}

	private void clearDistrict() {
		YzGoodsInfoTest.setSelectedDistrict(activity, 0);
		YzGoodsInfoTest.setDistrictName(activity, "");
		YzGoodsInfoTest.getDistrictText(activity).setText("");
	}
}
