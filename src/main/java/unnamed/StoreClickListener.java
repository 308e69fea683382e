/*
 * Opens the store map screen for a deal. It passes the clicked store's coordinates and address,
 * the deal screen's own X/Y position and team id, all stores of the deal, and which store to
 * select.
 */
package unnamed;

import java.util.ArrayList;

import android.content.Intent;
import android.view.View;

import com.seltaza.android.domain.PositionInfo;
import com.seltaza.android.lifetuan.YzLifeGroupDetail;
import com.seltaza.android.lifetuan.YzPositionActivity;

/** A store row of the deal detail: opens the stores' map with this store selected. */
public class StoreClickListener implements View.OnClickListener {

	private final YzLifeGroupDetail activity;
	private final double x, y;
	private final String address;

	public StoreClickListener(YzLifeGroupDetail activity, double x, double y, String address) {
		this.activity = activity;
		this.x = x;
		this.y = y;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, YzPositionActivity.class);
		intent.putExtra("jing_du", x);
		intent.putExtra("wei_du", y);
		intent.putExtra("item_add", address);
		intent.putExtra("X", YzLifeGroupDetail.getPosX(activity));
		intent.putExtra("Y", YzLifeGroupDetail.getPosY(activity));
		intent.putExtra("team_id", YzLifeGroupDetail.getTeamId(activity));
		// The stores are copied into an ArrayList so they travel as one Serializable extra.
		intent.putExtra("store_list", new ArrayList<PositionInfo>(YzLifeGroupDetail.getDetail(activity).getStores()));
		// The clicked row's tag must hold the store's Integer index, which becomes the map
		// screen's first selection.
		intent.putExtra("select_item", (Integer) v.getTag());
		activity.startActivity(intent);
	}
}
