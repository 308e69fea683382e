/*
 * Binds an ad slot's deal list to reusable deal-list rows, reading each row straight from the list
 * the adapter holds. updateData swaps the list and resets the countdown base, so remaining times
 * are measured from the newest reply. The countdown is computed only when a row is bound.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.TuanAd;
import com.seltaza.android.domain.TuanAdInfoList;

import net.tsz.afinal.FinalBitmap;

/**
 * The deals of an ad slot: picture, title, price, market price (not when the deal hides its
 * discount) and buyers; a flash sale (isClock) shows the time left, counted from when the reply
 * came in.
 */
public class TuanAdAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	private TuanAdInfoList list;
	private final boolean isClock;
	/**
	 * Monotonic time of the last reply in ms. elapsedRealtime is not moved by wall-clock edits, so
	 * the countdown stays right if the user changes the clock.
	 */
	private long loadedAt = SystemClock.elapsedRealtime();

	public TuanAdAdapter(Context context, FinalBitmap bitmap, TuanAdInfoList list, boolean isClock) {
		this.context = context;
		this.bitmap = bitmap;
		this.list = list;
		this.isClock = isClock;
	}

	public void updateData(TuanAdInfoList list) {
		this.list = list;
		loadedAt = SystemClock.elapsedRealtime();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.getData().getTeams().size();
	}

	@Override
	public TuanAd getItem(int position) {
		return list.getData().getTeams().get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_tuan_list_item, parent, false);
		TuanAd team = getItem(position);
		bitmap.display((ImageView) row.findViewById(R.id.tuan_item_image), team.getPic());
		((TextView) row.findViewById(R.id.tuan_item_title)).setText(team.getTitle());
		((TextView) row.findViewById(R.id.tuan_item_price)).setText("￥" + CommonUtils.formatDecimal(team.getTeam_price()));
		TextView market = (TextView) row.findViewById(R.id.tuan_item_market);
		// The market price is hidden when is_zhehide is non-zero. Its text is still set, so a
		// recycled row holds the right value.
		market.setVisibility(team.getIs_zhehide() == 0 ? View.VISIBLE : View.GONE);
		market.setText("￥" + CommonUtils.formatDecimal(team.getMarket_price()));
		((TextView) row.findViewById(R.id.tuan_item_sale)).setText(team.getPre_number() + "人已购买");
		TextView clock = (TextView) row.findViewById(R.id.tuan_item_distance);
		clock.setVisibility(isClock ? View.VISIBLE : View.GONE);
		if (isClock) {
			// remain_time is in seconds, so the ms elapsed since loadedAt become whole seconds,
			// are subtracted and clamp at zero. For example, remain 90061 s with 1 s elapsed gives
			// 90060, shown as 1天01:01:00.
			long left = Math.max(0, team.getRemain_time() - (SystemClock.elapsedRealtime() - loadedAt) / 1000);
			clock.setText(left == 0 ? "已结束" : String.format("剩余%d天%02d:%02d:%02d", left / 86400,
					left % 86400 / 3600, left % 3600 / 60, left % 60));
		}
		return row;
	}
}
