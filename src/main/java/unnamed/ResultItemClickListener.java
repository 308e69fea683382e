/*
 * Gives the base listener the team id at a row index, read from the screen's current search reply
 * each time a row is tapped.
 */
package unnamed;

import com.seltaza.android.lifetuan.TuanSearchResult;

/** A search result opens the deal's detail. */
public class ResultItemClickListener extends DealItemClickListener {

	private final TuanSearchResult activity;

	public ResultItemClickListener(TuanSearchResult activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	int teamId(int index) {
		return TuanSearchResult.getLifeGroupInfoList(activity).getData().getTeams().getTeam_list().get(index).getId();
	}
}
