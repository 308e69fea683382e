package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyInfomation;

/**
 * OK of the profile region picker: backs up the picked ids so that the next picker starts from
 * them, and shows province and city in the address panel.
 */
public class RegionConfirmListener implements DialogInterface.OnClickListener {

	private final MyInfomation activity;

	public RegionConfirmListener(MyInfomation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyInfomation.setTempProvinceIndex(activity, MyInfomation.getProvinceIndex(activity));
		MyInfomation.setTempCityIndex(activity, MyInfomation.getCityIndex(activity));
		MyInfomation.setTempDistrictIndex(activity, MyInfomation.getDistrictIndex(activity));
		MyInfomation.setAddressMode(activity, 1);
		MyInfomation.getCityEdit(activity).setText(MyInfomation.getProvince(activity) + " "
				+ MyInfomation.getCity(activity));
		dialog.dismiss();
	}
}
