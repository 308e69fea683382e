package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.domain.RegionInfo;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * A region picked in the detail's region dialogs: by the level asked for (1 province, 2 city,
 * 3 district) it becomes the chosen one and shows in the area picker; a new province or city
 * clears the levels below it.
 */
public class RegionChoiceListener implements DialogInterface.OnClickListener {

	private final YzGoodsInfoTest detail;
	private int checkedItem;

	public RegionChoiceListener(YzGoodsInfoTest detail, int checkedItem) {
		this.detail = detail;
		this.checkedItem = checkedItem;
	}

	public int getCheckedItem() {
		return checkedItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checkedItem = which;
		RegionInfo region = YzGoodsInfoTest.getRegionList(detail).getData().get(which);
		switch (YzGoodsInfoTest.getRegionLevel(detail)) {
		case 1:
			YzGoodsInfoTest.setSelectedProvince(detail, region.getRegion_id());
			YzGoodsInfoTest.setProvinceName(detail, region.getRegion_name());
			YzGoodsInfoTest.getProvinceText(detail).setText(region.getRegion_name());
			clearCity();
			break;
		case 2:
			YzGoodsInfoTest.setSelectedCity(detail, region.getRegion_id());
			YzGoodsInfoTest.setCityName(detail, region.getRegion_name());
			YzGoodsInfoTest.getCityText(detail).setText(region.getRegion_name());
			clearDistrict();
			break;
		default:
			YzGoodsInfoTest.setSelectedDistrict(detail, region.getRegion_id());
			YzGoodsInfoTest.setDistrictName(detail, region.getRegion_name());
			YzGoodsInfoTest.getDistrictText(detail).setText(region.getRegion_name());
			break;
		}
		checkedItem = 0;
		dialog.dismiss();
	}

	private void clearCity() {
		YzGoodsInfoTest.setSelectedCity(detail, 0);
		YzGoodsInfoTest.setCityName(detail, "");
		YzGoodsInfoTest.getCityText(detail).setText("");
		clearDistrict();
	}

	private void clearDistrict() {
		YzGoodsInfoTest.setSelectedDistrict(detail, 0);
		YzGoodsInfoTest.setDistrictName(detail, "");
		YzGoodsInfoTest.getDistrictText(detail).setText("");
	}
}
