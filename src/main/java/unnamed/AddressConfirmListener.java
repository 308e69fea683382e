package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * OK of the region dialog: the picked province, city and district become the delivery area, and
 * the area's stock and shipping are asked for (code 5).
 */
public class AddressConfirmListener implements DialogInterface.OnClickListener {

	private final YzGoodsInfoTest activity;

	public AddressConfirmListener(YzGoodsInfoTest activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int province = YzGoodsInfoTest.getSelectedProvince(activity);
		int city = YzGoodsInfoTest.getSelectedCity(activity);
		int district = YzGoodsInfoTest.getSelectedDistrict(activity);
		YzGoodsInfoTest.setProvinceId(activity, province);
		YzGoodsInfoTest.setCityId(activity, city);
		YzGoodsInfoTest.setDistrictId(activity, district);
		YzGoodsInfoTest.getAddressText(activity).setText(YzGoodsInfoTest.getProvinceName(activity) + " "
				+ YzGoodsInfoTest.getCityName(activity) + " " + YzGoodsInfoTest.getDistrictName(activity));
		dialog.dismiss();
		YzGoodsInfoTest.showLoading(activity);
		activity.sendRequest(activity.requestHandler, "shop.b2b.getarea",
				YzGoodsInfoTest.buildAreaParamsFor(activity, province, city, district), 5);
	}
}
