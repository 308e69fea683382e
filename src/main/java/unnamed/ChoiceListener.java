package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.domain.RegionInfo;
import com.seltaza.android.ui.AddressModify;

/**
 * A tap in the address form's province / city / district list: keeps the region's id (the zone of
 * the next level's request) and name at the level being picked, shows the name, and clears the
 * levels below, which belonged to the old choice.
 */
public class ChoiceListener implements DialogInterface.OnClickListener {

	private final AddressModify activity;
	private int selectedIndex;

	public ChoiceListener(AddressModify activity, int selectedIndex) {
		this.activity = activity;
		this.selectedIndex = selectedIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		RegionInfo region = AddressModify.getRegionInfoList(activity).getData().get(which);
		String name = region.getRegion_name();
		switch (AddressModify.getRegionLevel(activity)) {
		case 1:
			AddressModify.setProvinceCode(activity, region.getRegion_id());
			AddressModify.setProvinceName(activity, name);
			AddressModify.getProvinceView(activity).setText(name);
			AddressModify.setCityCode(activity, 0);
			AddressModify.setCityName(activity, "");
			AddressModify.getCityView(activity).setText("");
			AddressModify.setDistrictCode(activity, 0);
			AddressModify.setDistrictName(activity, "");
			AddressModify.getDistrictView(activity).setText("");
			break;
		case 2:
			AddressModify.setCityCode(activity, region.getRegion_id());
			AddressModify.setCityName(activity, name);
			AddressModify.getCityView(activity).setText(name);
			AddressModify.setDistrictCode(activity, 0);
			AddressModify.setDistrictName(activity, "");
			AddressModify.getDistrictView(activity).setText("");
			break;
		default:
			AddressModify.setDistrictCode(activity, region.getRegion_id());
			AddressModify.setDistrictName(activity, name);
			AddressModify.getDistrictView(activity).setText(name);
			break;
		}
		dialog.dismiss();
	}
}
