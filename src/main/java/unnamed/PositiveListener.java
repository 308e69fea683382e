package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.AddressModify;

/**
 * OK of the address region picker: with a district picked, the three ids become the address's
 * and the form shows "province city district"; without one nothing changes.
 */
public class PositiveListener implements DialogInterface.OnClickListener {

	private final AddressModify activity;

	public PositiveListener(AddressModify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (AddressModify.getDistrictCode(activity) <= 0) {
			activity.showToast("请选择完整的所在地区。", 2);
			return;
		}
		AddressModify.setProvinceId(activity, AddressModify.getProvinceCode(activity));
		AddressModify.setCityId(activity, AddressModify.getCityCode(activity));
		AddressModify.setDistrictId(activity, AddressModify.getDistrictCode(activity));
		AddressModify.getAddressView(activity).setText(AddressModify.getProvinceName(activity) + " "
				+ AddressModify.getCityName(activity) + " " + AddressModify.getDistrictName(activity));
		dialog.dismiss();
	}
}
