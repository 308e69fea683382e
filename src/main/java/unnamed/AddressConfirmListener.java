package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** 确定 of the area picker: the chosen regions become the delivery area, checked at once. */
public class AddressConfirmListener implements DialogInterface.OnClickListener {

	private final YzGoodsInfoTest detail;

	public AddressConfirmListener(YzGoodsInfoTest detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int province = YzGoodsInfoTest.getSelectedProvince(detail);
		int city = YzGoodsInfoTest.getCityId2(detail);
		int district = YzGoodsInfoTest.getSelectedDistrict(detail);
		YzGoodsInfoTest.setProvinceId(detail, province);
		YzGoodsInfoTest.setCityId(detail, city);
		YzGoodsInfoTest.setDistrictId(detail, district);
		YzGoodsInfoTest.getAddressText(detail).setText(YzGoodsInfoTest.getProvinceName(detail) + " "
				+ YzGoodsInfoTest.getCityName(detail) + " " + YzGoodsInfoTest.getDistrictName(detail));
		dialog.dismiss();
		YzGoodsInfoTest.showLoading(detail);
		detail.sendRequest(detail.requestHandler, "shop.b2b.getarea",
				YzGoodsInfoTest.buildAreaParamsFor(detail, province, city, district), 5);
	}
}
