package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.MyOrdersInfo;
import com.seltaza.android.domain.MyOrdersInfoList;
import com.seltaza.android.lifetuan.TuanMyOrders;

import net.tsz.afinal.FinalBitmap;

/**
 * Group-buy orders: image, title, quantity, amount and state, with the actions the state allows
 * (unpaid: pay, cancel; paid, not consumed: refund; consumed: comment). Each action first selects
 * the row's order on the screen.
 */
public class OrdersAdapter extends BaseAdapter {

	private final TuanMyOrders tuanOrders;
	private final FinalBitmap bitmap;
	private MyOrdersInfoList orders;

	public OrdersAdapter(TuanMyOrders activity, FinalBitmap bitmap, MyOrdersInfoList orders) {
		this.tuanOrders = activity;
		this.bitmap = bitmap;
		this.orders = orders;
	}

	public void updateData(MyOrdersInfoList orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	static String stateText(String ostate) {
		if ("unpay".equals(ostate)) {
			return "待付款";
		} else if ("pay".equals(ostate)) {
			return "已付款";
		} else if ("nonconsumption".equals(ostate)) {
			return "待消费";
		} else if ("noevaluation".equals(ostate)) {
			return "待评价";
		} else if ("refund".equals(ostate)) {
			return "退款中";
		} else if ("cancel".equals(ostate)) {
			return "已取消";
		}
		return "已完成";
	}

	@Override
	public int getCount() {
		return orders.getData().size();
	}

	@Override
	public MyOrdersInfo getItem(int position) {
		return orders.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(tuanOrders).inflate(R.layout.yz_tuan_order_item, parent, false);
		final MyOrdersInfo order = getItem(position);
		bitmap.display((ImageView) row.findViewById(R.id.tuan_order_image), order.getOrderimage());
		((TextView) row.findViewById(R.id.tuan_order_title)).setText(order.getTitle());
		((TextView) row.findViewById(R.id.tuan_order_quantity)).setText("数量：" + order.getQuantity());
		((TextView) row.findViewById(R.id.tuan_order_origin)).setText("￥" + CommonUtils.formatDecimal(order.getOrigin()));
		((TextView) row.findViewById(R.id.tuan_order_state)).setText(stateText(order.getOstate()));
		Button first = (Button) row.findViewById(R.id.tuan_order_first);
		Button second = (Button) row.findViewById(R.id.tuan_order_second);
		first.setVisibility(View.GONE);
		second.setVisibility(View.VISIBLE);
		String ostate = order.getOstate();
		if ("unpay".equals(ostate)) {
			first.setVisibility(View.VISIBLE);
			first.setText("付款");
			first.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tuanOrders.selectOrder(order);
					tuanOrders.showPayDialog();
				}
			});
			second.setText("取消订单");
			second.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tuanOrders.selectOrder(order);
					tuanOrders.showCancelDialog();
				}
			});
		} else if ("pay".equals(ostate) || "nonconsumption".equals(ostate)) {
			second.setText("申请退款");
			second.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tuanOrders.selectOrder(order);
					tuanOrders.requestRefund();
				}
			});
		} else if ("noevaluation".equals(ostate)) {
			second.setText("评价");
			second.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tuanOrders.selectOrder(order);
					tuanOrders.openComment();
				}
			});
		} else {
			second.setVisibility(View.GONE);
		}
		return row;
	}
}
