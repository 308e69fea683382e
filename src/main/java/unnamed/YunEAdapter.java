package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.OrderCheckYunEInfo;
import com.seltaza.android.domain.YunEInfoList;

/**
 * YunE cards (the order confirm's panel, the YunE card lists): name, balance, validity, where they
 * apply, and a mark on the chosen one; getSelectedId() is the chosen card's id ("" for none).
 */
public class YunEAdapter extends BaseAdapter {

	private final Context context;
	private YunEInfoList list;
	private String selectedId;

	public YunEAdapter(Context context, YunEInfoList list, String selectedId) {
		this.context = context;
		this.list = list;
		this.selectedId = selectedId == null ? "" : selectedId;
	}

	public void setData(YunEInfoList list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public String getSelectedId() {
		return selectedId;
	}

	/** Chooses the card at position, or drops the choice when it is the chosen one. */
	public void select(int position) {
		String id = String.valueOf(list.getData().get(position).getId());
		selectedId = id.equals(selectedId) ? "" : id;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.getData().size();
	}

	@Override
	public OrderCheckYunEInfo getItem(int position) {
		return list.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_yune_card, parent, false);
		OrderCheckYunEInfo card = list.getData().get(position);
		((TextView) view.findViewById(R.id.yune_item_name)).setText(card.getName());
		((TextView) view.findViewById(R.id.yune_item_money)).setText("余额：￥" + card.getMoney());
		((TextView) view.findViewById(R.id.yune_item_date)).setText(card.getStart_time() + " 至 " + card.getEnd_time());
		((TextView) view.findViewById(R.id.yune_item_range)).setText(card.getShop_name() + " " + card.getFanwei());
		((ImageView) view.findViewById(R.id.yune_item_check)).setImageResource(
				String.valueOf(card.getId()).equals(selectedId) ? R.drawable.yz_icon_checkbox_checked
						: R.drawable.yz_icon_checkbox_normal);
		return view;
	}
}
