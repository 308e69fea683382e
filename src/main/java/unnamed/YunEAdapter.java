package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.OrderCheckYunEInfo;
import com.seltaza.android.domain.YunEInfoList;

import java.util.List;

/**
 * YunE cards (the order confirm's panel, the YunE card lists): name, balance, validity, where they
 * apply, and a mark on the chosen one; getSelectedId() is the chosen card's id ("" for none).
 */
public class YunEAdapter extends RowsAdapter {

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
	List<?> rows() {
		return list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = row(context, R.layout.yz_item_yune_card, convertView, parent);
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
