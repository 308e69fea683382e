package unnamed;

import com.seltaza.android.lifetuan.TuanMyCollect;

/** A favourite opens the deal's detail. */
public class CollectItemClickListener extends DealItemClickListener {

	private final TuanMyCollect activity;

	public CollectItemClickListener(TuanMyCollect activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	int teamId(int index) {
		return TuanMyCollect.getCollectInfo(activity).getData().get(index).getTid();
	}
}
