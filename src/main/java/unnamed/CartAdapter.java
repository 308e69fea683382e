package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.CartInfoGoods;
import com.seltaza.android.domain.CartInfoList;
import com.seltaza.android.ui.YzCartManager;

import net.tsz.afinal.FinalBitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The rows of the flat cart: check, image, name (with a gift mark), price and quantity. A new
 * adapter checks every row; a check change recounts the totals; a tap on the quantity opens the
 * quantity dialog for that row. The rows are read from the list each time, as a quantity change
 * swaps it.
 */
public class CartAdapter extends BaseAdapter {

	private static final Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	private final YzCartManager manager;
	private final FinalBitmap bitmap;
	private final CartInfoList list;

	public CartAdapter(YzCartManager manager, FinalBitmap bitmap, CartInfoList list) {
		this.manager = manager;
		this.bitmap = bitmap;
		this.list = list;
		checkedStates.clear();
		for (int i = 0; i < list.getData().size(); i++) {
			checkedStates.put(i, true);
		}
	}

	/** Row position → checked; every row of the current cart has an entry. */
	public static Map<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	@Override
	public int getCount() {
		return list.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return list.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(manager).inflate(R.layout.yz_item_cart_goods, parent, false);
		final CartInfoGoods goods = list.getData().get(position);
		((TextView) view.findViewById(R.id.cart_item_name)).setText(goods.getGoods_name());
		((TextView) view.findViewById(R.id.cart_item_price)).setText("￥" + goods.getPrice());
		view.findViewById(R.id.cart_item_gift).setVisibility(goods.getIs_gift() > 0 ? View.VISIBLE : View.GONE);
		if (bitmap != null) {
			bitmap.display((ImageView) view.findViewById(R.id.cart_item_img), goods.getImage());
		}
		CheckBox check = (CheckBox) view.findViewById(R.id.cart_item_check);
		check.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkedStates.put(position, ((CheckBox) v).isChecked());
				YzCartManager.accessRecalculate(manager, true);
			}
		});
		TextView num = (TextView) view.findViewById(R.id.cart_item_num);
		num.setText(String.valueOf(goods.getNum()));
		num.setOnClickListener(goods.getIs_gift() > 0 ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.setBuyNumber(goods.getNum());
				manager.setGoodsId(goods.getGoods_id());
				manager.setGoodsPosition(position);
				manager.setLastPrice(goods.getPrice());
				manager.shareToWeChat();
			}
		});
		return view;
	}
}
