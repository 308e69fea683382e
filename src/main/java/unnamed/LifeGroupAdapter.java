/*
 * Lists the team_list of a LifeGroupInfoList as deal rows, each filled from a TeamsListInfo, and
 * uses the deals' own ids as row ids. x and y are fixed at construction, so the distance is either
 * shown on every row or hidden on every row; refreshData swaps only the list. Prices and sold
 * counts are shown as the server sent them, and the distance is formatted in metres or kilometres.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.LifeGroupInfoList;
import com.seltaza.android.domain.TeamsListInfo;

import net.tsz.afinal.FinalBitmap;

/**
 * Rows of group-buy deals (team_list of a LifeGroupInfoList): image, title, team and market
 * price, sold count and the distance the server measured from the location sent; the distance is
 * left out while no location is known (x and y 0).
 */
public class LifeGroupAdapter extends BaseAdapter {

	private final Activity activity;
	private final FinalBitmap bitmap;
	private LifeGroupInfoList info;
	/**
	 * Coordinates sent with the request; they are used here only to decide whether the distance
	 * shows.
	 */
	private final float x, y;

	public LifeGroupAdapter(Activity activity, FinalBitmap bitmap, LifeGroupInfoList info, float x, float y) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.info = info;
		this.x = x;
		this.y = y;
	}

	/**
	 * Replaces the whole list rather than appending to it, then redraws.
	 */
	public void refreshData(LifeGroupInfoList list) {
		info = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// getCount and getItem both reach through data, teams and team_list on each call, so the
		// list given must have all three levels.
		return info.getData().getTeams().getTeam_list().size();
	}

	@Override
	public TeamsListInfo getItem(int position) {
		return info.getData().getTeams().getTeam_list().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the deals' own ids, not their positions.
		return getItem(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Every view is set below, including the distance's
		// visibility, so nothing from the previous deal remains.
		View row = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.yz_tuan_list_item, parent, false);
		TeamsListInfo team = getItem(position);
		bitmap.display((ImageView) row.findViewById(R.id.tuan_item_image), team.getImage());
		((TextView) row.findViewById(R.id.tuan_item_title)).setText(team.getTitle());
		((TextView) row.findViewById(R.id.tuan_item_price)).setText("￥" + team.getTeam_price());
		((TextView) row.findViewById(R.id.tuan_item_market)).setText("￥" + team.getMarket_price());
		((TextView) row.findViewById(R.id.tuan_item_sale)).setText("已售" + team.getSale());
		TextView distance = (TextView) row.findViewById(R.id.tuan_item_distance);
		// Only the exact pair 0,0 counts as no location; a location with just one coordinate at
		// zero still shows the distance.
		if (x == 0 && y == 0) {
			distance.setVisibility(View.GONE);
		} else {
			distance.setVisibility(View.VISIBLE);
			// Below 1000 the value is shown in metres; otherwise it is divided by 1000 and shown
			// in km. For example, 850 gives the metre text, and 2350 gives formatDecimal(2.35)
			// followed by km.
			distance.setText(team.getDistance() < 1000 ? CommonUtils.formatDistance(team.getDistance()) + "m"
					: CommonUtils.formatDecimal(team.getDistance() / 1000.0) + "km");
		}
		return row;
	}
}
