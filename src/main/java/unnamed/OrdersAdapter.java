package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.MyOrdersInfo;
import com.seltaza.android.domain.MyOrdersInfoList;
import com.seltaza.android.domain.OrderDetailGoodsInfo;
import com.seltaza.android.domain.OrdersInfo;
import com.seltaza.android.domain.OrdersInfoList;
import com.seltaza.android.fragment.MyOrder_Goods;
import com.seltaza.android.fragment.MyOrder_Life;
import com.seltaza.android.ui.MyOrder;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * Order rows. Shop orders (MyOrder, MyOrder_Goods): number, state, amount, goods thumbnails, and
 * "去支付" on an unpaid online order; MyOrder also offers "确认收货" on a shipped order and "删除" on
 * a cancelled one. Life orders (MyOrder_Life): title, quantity and total, state, and "去支付" /
 * "取消订单" while unpaid ("unpay"), "申请退款" while paid and unused ("nonconsumption"), "评价" once
 * used ("noevaluation").
 */
public class OrdersAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	private MyOrder myOrder;
	private MyOrder_Goods goodsOrders;
	private MyOrder_Life lifeOrders;
	private OrdersInfoList orders;
	private MyOrdersInfoList lifeList;

	public OrdersAdapter(MyOrder myOrder, FinalBitmap bitmap, OrdersInfoList orders) {
		this.context = myOrder;
		this.bitmap = bitmap;
		this.myOrder = myOrder;
		this.orders = orders;
	}

	public OrdersAdapter(MyOrder_Goods goodsOrders, FinalBitmap bitmap, OrdersInfoList orders) {
		this.context = goodsOrders.getActivity();
		this.bitmap = bitmap;
		this.goodsOrders = goodsOrders;
		this.orders = orders;
	}

	public OrdersAdapter(MyOrder_Life lifeOrders, FinalBitmap bitmap, MyOrdersInfoList lifeList) {
		this.context = lifeOrders.getActivity();
		this.bitmap = bitmap;
		this.lifeOrders = lifeOrders;
		this.lifeList = lifeList;
	}

	public void update(OrdersInfoList orders) {
		updateData(orders);
	}

	public void updateData(OrdersInfoList orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	public void setData(MyOrdersInfoList lifeList) {
		this.lifeList = lifeList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lifeOrders != null ? lifeList.getData().size() : orders.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return lifeOrders != null ? lifeList.getData().get(position) : orders.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_order_list, parent, false);
		for (int id : new int[] { R.id.order_item_pay, R.id.order_item_receive, R.id.order_item_delete,
				R.id.order_item_cancel, R.id.order_item_refund, R.id.order_item_comment }) {
			view.findViewById(id).setVisibility(View.GONE);
		}
		LinearLayout thumbs = (LinearLayout) view.findViewById(R.id.order_item_thumbs);
		thumbs.removeAllViews();
		if (lifeOrders != null) {
			bindLife(view, thumbs, lifeList.getData().get(position));
		} else {
			bindOrder(view, thumbs, orders.getData().get(position), position);
		}
		return view;
	}

	private void addThumb(LinearLayout thumbs, String url) {
		ImageView image = new ImageView(context);
		int size = CommonUtils.dpToPx(context, 50);
		thumbs.addView(image, new LinearLayout.LayoutParams(size, size));
		if (bitmap != null) {
			bitmap.display(image, url);
		}
	}

	private void button(View row, int id, View.OnClickListener listener) {
		View button = row.findViewById(id);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(listener);
	}

	private void bindOrder(View row, LinearLayout thumbs, OrdersInfo order, final int position) {
		((TextView) row.findViewById(R.id.order_item_title)).setText("订单编号：" + order.getOrder_sn());
		((TextView) row.findViewById(R.id.order_item_status)).setText(order.getStatus_name());
		((TextView) row.findViewById(R.id.order_item_amount)).setText("订单金额：￥" + order.getOrder_amount());
		List<OrderDetailGoodsInfo> goods = order.getGoods();
		for (int i = 0; goods != null && i < goods.size() && i < 3; i++) {
			addThumb(thumbs, goods.get(i).getGoods_thumb());
		}
		if (order.getOrder_status() == 1 && order.getPay_status() == 0 && order.getPay_id() != 1
				&& order.getHas_pay_online() == 0 && order.getOrder_amount() > 0) {
			button(row, R.id.order_item_pay, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myOrder != null) {
						myOrder.selectOrder(position);
						myOrder.showPayDialog();
					} else {
						goodsOrders.setPayIdAt(position);
						goodsOrders.showPayDialog();
					}
				}
			});
		}
		if (myOrder == null) {
			return;
		}
		if (order.getOrder_status() == 1 && order.getLogistics_status() == 1 && order.getReceived_status() == 0) {
			button(row, R.id.order_item_receive, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myOrder.selectOrder(position);
					myOrder.showReceiveDialog();
				}
			});
		}
		if (order.getOrder_status() == 3) {
			button(row, R.id.order_item_delete, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myOrder.selectOrder(position);
					myOrder.showDeleteDialog();
				}
			});
		}
	}

	private void bindLife(View row, LinearLayout thumbs, final MyOrdersInfo order) {
		((TextView) row.findViewById(R.id.order_item_title)).setText(order.getTitle());
		String state = order.getOstate();
		((TextView) row.findViewById(R.id.order_item_status)).setText(lifeState(state));
		((TextView) row.findViewById(R.id.order_item_amount)).setText("数量：" + order.getQuantity() + "  总价：￥" + order.getOrigin());
		addThumb(thumbs, order.getOrderimage());
		if ("unpay".equals(state)) {
			button(row, R.id.order_item_pay, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lifeOrders.selectOrder(order);
					lifeOrders.showPayDialog();
				}
			});
			button(row, R.id.order_item_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lifeOrders.selectOrder(order);
					lifeOrders.showCancelDialog();
				}
			});
		} else if ("nonconsumption".equals(state)) {
			button(row, R.id.order_item_refund, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lifeOrders.selectOrder(order);
					lifeOrders.requestRefund();
				}
			});
		} else if ("noevaluation".equals(state)) {
			button(row, R.id.order_item_comment, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lifeOrders.selectOrder(order);
					lifeOrders.openComment();
				}
			});
		}
	}

	private static String lifeState(String state) {
		if ("unpay".equals(state)) {
			return "待付款";
		} else if ("nonconsumption".equals(state) || "pay".equals(state)) {
			return "未消费";
		} else if ("noevaluation".equals(state)) {
			return "待评价";
		} else if ("evaluated".equals(state)) {
			return "已评价";
		} else if ("refund".equals(state)) {
			return "已退款";
		}
		return "已取消";
	}
}
