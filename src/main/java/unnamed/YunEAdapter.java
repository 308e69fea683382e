package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.OrderCheckYunEInfo;
import com.seltaza.android.domain.YunEInfoList;

/**
 * The YunE card rows: name, amount, validity and where it can be used; the card whose id is the
 * selected one is marked.
 */
public class YunEAdapter extends BaseAdapter {

	private final Context context;
	private YunEInfoList cards;
	private final String selectedId;

	public YunEAdapter(Context context, YunEInfoList cards, String selectedId) {
		this.context = context;
		this.cards = cards;
		this.selectedId = selectedId;
	}

	public void setData(YunEInfoList cards) {
		this.cards = cards;
		notifyDataSetChanged();
	}

	public String getSelectedId() {
		return selectedId;
	}

	@Override
	public int getCount() {
		return cards.getData().size();
	}

	@Override
	public OrderCheckYunEInfo getItem(int position) {
		return cards.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.yz_item_yune, parent, false);
		}
		OrderCheckYunEInfo card = getItem(position);
		boolean selected = String.valueOf(card.getId()).equals(selectedId);
		((TextView) convertView.findViewById(R.id.yune_item_name)).setText((selected ? "✔ " : "") + card.getName());
		((TextView) convertView.findViewById(R.id.yune_item_money)).setText("¥"
				+ CommonUtils.formatDecimal(card.getMoney()));
		((TextView) convertView.findViewById(R.id.yune_item_time)).setText(card.getStart_time() + " 至 "
				+ card.getEnd_time());
		((TextView) convertView.findViewById(R.id.yune_item_range)).setText(card.getShop_name() + " "
				+ card.getFanwei());
		return convertView;
	}
}
