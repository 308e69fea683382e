package unnamed;

import com.seltaza.android.lifetuan.TuanadActivity;

/** A deal of the ad slot opens its detail. */
public class TuanadItemClickListener extends DealItemClickListener {

	private final TuanadActivity activity;

	public TuanadItemClickListener(TuanadActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	int teamId(int index) {
		return TuanadActivity.getTuanAdInfoList(activity).getData().getTeams().get(index).getId();
	}
}
