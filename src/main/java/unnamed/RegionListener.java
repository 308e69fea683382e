package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.domain.RegionInfo;
import com.seltaza.android.ui.MyInfomation;

/**
 * A tap in the profile's province / city / district list: keeps the region's name and id (the id
 * is the zone of the next level's request) at the level being picked, shows the name, and clears
 * the levels below, which belonged to the old choice.
 */
public class RegionListener implements DialogInterface.OnClickListener {

	private final MyInfomation activity;
	private int selectedIndex;

	public RegionListener(MyInfomation activity, int selectedIndex) {
		this.activity = activity;
		this.selectedIndex = selectedIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		RegionInfo region = MyInfomation.getRegionInfoList(activity).getData().get(which);
		String name = region.getRegion_name();
		switch (MyInfomation.getRegionLevel(activity)) {
		case 1:
			MyInfomation.setProvince(activity, name);
			MyInfomation.setProvinceIndex(activity, region.getRegion_id());
			MyInfomation.getProvinceView(activity).setText(name);
			MyInfomation.setCity(activity, "");
			MyInfomation.setCityIndex(activity, 0);
			MyInfomation.getCityView(activity).setText("");
			MyInfomation.setDistrict(activity, "");
			MyInfomation.setDistrictIndex(activity, 0);
			MyInfomation.getDistrictView(activity).setText("");
			break;
		case 2:
			MyInfomation.setCity(activity, name);
			MyInfomation.setCityIndex(activity, region.getRegion_id());
			MyInfomation.getCityView(activity).setText(name);
			MyInfomation.setDistrict(activity, "");
			MyInfomation.setDistrictIndex(activity, 0);
			MyInfomation.getDistrictView(activity).setText("");
			break;
		default:
			MyInfomation.setDistrict(activity, name);
			MyInfomation.setDistrictIndex(activity, region.getRegion_id());
			MyInfomation.getDistrictView(activity).setText(name);
			break;
		}
		dialog.dismiss();
	}
}
