/*
 * Drives an order list for one of four screens, chosen by the constructor used. MyOrder and
 * MyOrder_Goods supply OrdersInfoList shop orders; MyOrder_Life and TuanMyOrders supply
 * MyOrdersInfoList group-buy orders. Whether lifeList is non-null decides which data the count,
 * item and view methods read. Shop rows are bound by bindOrder, and group-buy rows by lifeRow,
 * whose buttons call back through LifeAction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.seltaza.android.lifetuan.TuanMyOrders;
import com.seltaza.android.ui.MyOrder;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * Order rows. Shop orders (MyOrder, MyOrder_Goods): number, state, amount, goods thumbnails, and
 * "去支付" on an unpaid online order; MyOrder also offers "确认收货" on a shipped order and "删除" on
 * a cancelled one. Group-buy orders (TuanMyOrders, MyOrder_Life): image, title, quantity, amount and
 * state, with the actions the state allows (unpaid: pay, cancel; paid, not consumed: refund; consumed:
 * comment). Each action first selects the row's order on the screen.
 */
public class OrdersAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	/**
	 * Only the screen passed to the constructor is set; the others stay null, and the click code
	 * tests them to pick its target.
	 */
	private MyOrder myOrder;
	private MyOrder_Goods goodsOrders;
	private MyOrder_Life lifeOrders;
	private TuanMyOrders tuanOrders;
	/**
	 * Shop-order data, read only while lifeList is null.
	 */
	private OrdersInfoList orders;
	/**
	 * When non-null, this group-buy data takes precedence over orders in every read.
	 */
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

	public OrdersAdapter(TuanMyOrders activity, FinalBitmap bitmap, MyOrdersInfoList orders) {
		this.context = activity;
		this.bitmap = bitmap;
		this.tuanOrders = activity;
		this.lifeList = orders;
	}

	/**
	 * A group-buy list goes to setData and a shop list to the OrdersInfoList overload; each
	 * replaces the data and asks the list to redraw.
	 */
	public void updateData(MyOrdersInfoList orders) {
		setData(orders);
	}

	public void update(OrdersInfoList orders) {
		updateData(orders);
	}

	/**
	 * Rows follow these orders only while lifeList is null.
	 */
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
		return lifeList != null ? lifeList.getData().size() : orders.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return lifeList != null ? lifeList.getData().get(position) : orders.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Group-buy rows use their own layout and binding, so the shop-row steps below are
		// skipped.
		if (lifeList != null) {
			return lifeRow(lifeList.getData().get(position), convertView, parent);
		}
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_order_list, parent, false);
		// A recycled row may still show buttons for an earlier order, so all three are hidden
		// before bindOrder shows the ones this order allows.
		for (int id : new int[] { R.id.order_item_pay, R.id.order_item_receive, R.id.order_item_delete }) {
			view.findViewById(id).setVisibility(View.GONE);
		}
		LinearLayout thumbs = (LinearLayout) view.findViewById(R.id.order_item_thumbs);
		// Thumbnails left from the previous order are cleared before new ones are added.
		thumbs.removeAllViews();
		bindOrder(view, thumbs, orders.getData().get(position), position);
		return view;
	}

	/**
	 * Each thumbnail is a new 50 dp square ImageView; its image loads only when a FinalBitmap was
	 * given.
	 */
	private void addThumb(LinearLayout thumbs, String url) {
		ImageView image = new ImageView(context);
		int size = CommonUtils.dpToPx(context, 50);
		thumbs.addView(image, new LinearLayout.LayoutParams(size, size));
		if (bitmap != null) {
			bitmap.display(image, url);
		}
	}

	/**
	 * Shows the button and replaces its listener, so a recycled row's old listener cannot fire for
	 * the new order.
	 */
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
		// At most the first three goods get thumbnails; a null goods list gives none.
		for (int i = 0; goods != null && i < goods.size() && i < 3; i++) {
			addThumb(thumbs, goods.get(i).getGoods_thumb());
		}
		// Pay appears only for order status 1 that is unpaid, has a pay id other than 1, has no
		// online payment recorded and an amount above zero. For example, an amount of 0 hides the
		// button even on an unpaid order.
		if (order.getOrder_status() == 1 && order.getPay_status() == 0 && order.getPay_id() != 1
				&& order.getHas_pay_online() == 0 && order.getOrder_amount() > 0) {
			button(row, R.id.order_item_pay, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// MyOrder selects the order by position; otherwise the adapter serves
					// MyOrder_Goods, which sets its pay id from the position.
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
		// Receive and delete are offered only on MyOrder; MyOrder_Goods rows stop after the pay
		// button.
		if (myOrder == null) {
			return;
		}
		// Receive needs order status 1, logistics status 1 and received status 0.
		if (order.getOrder_status() == 1 && order.getLogistics_status() == 1 && order.getReceived_status() == 0) {
			button(row, R.id.order_item_receive, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myOrder.selectOrder(position);
					myOrder.showReceiveDialog();
				}
			});
		}
		// Order status 3 offers delete.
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

	/**
	 * Maps a group-buy state string to its label; any other value, null included, reads as
	 * completed.
	 */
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

	private View lifeRow(final MyOrdersInfo order, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_tuan_order_item, parent, false);
		bitmap.display((ImageView) row.findViewById(R.id.tuan_order_image), order.getOrderimage());
		((TextView) row.findViewById(R.id.tuan_order_title)).setText(order.getTitle());
		((TextView) row.findViewById(R.id.tuan_order_quantity)).setText("数量：" + order.getQuantity());
		((TextView) row.findViewById(R.id.tuan_order_origin)).setText("￥" + CommonUtils.formatDecimal(order.getOrigin()));
		((TextView) row.findViewById(R.id.tuan_order_state)).setText(stateText(order.getOstate()));
		Button first = (Button) row.findViewById(R.id.tuan_order_first);
		Button second = (Button) row.findViewById(R.id.tuan_order_second);
		// Resets both buttons for a recycled row, first hidden and second shown, before each state
		// turns on what it needs.
		first.setVisibility(View.GONE);
		second.setVisibility(View.VISIBLE);
		String ostate = order.getOstate();
		// unpay offers pay and cancel; pay or nonconsumption offers refund; noevaluation offers
		// comment; any other state shows no button.
		if ("unpay".equals(ostate)) {
			first.setVisibility(View.VISIBLE);
			first.setText("付款");
			first.setOnClickListener(new LifeAction(order, 0));
			second.setText("取消订单");
			second.setOnClickListener(new LifeAction(order, 1));
		} else if ("pay".equals(ostate) || "nonconsumption".equals(ostate)) {
			second.setText("申请退款");
			second.setOnClickListener(new LifeAction(order, 2));
		} else if ("noevaluation".equals(ostate)) {
			second.setText("评价");
			second.setOnClickListener(new LifeAction(order, 3));
		} else {
			second.setVisibility(View.GONE);
		}
		return row;
	}

	/** A group-buy row's action (0 pay, 1 cancel, 2 refund, 3 comment) on the screen that lists it. */
	private final class LifeAction implements View.OnClickListener {
		/**
		 * The order object itself is kept rather than its position, so the screen receives it
		 * directly.
		 */
		private final MyOrdersInfo order;
		private final int action;

		LifeAction(MyOrdersInfo order, int action) {
			this.order = order;
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			// TuanMyOrders is used when set; otherwise the adapter serves MyOrder_Life.
			if (tuanOrders != null) {
				tuanOrders.selectOrder(order);
				if (action == 0) {
					tuanOrders.showPayDialog();
				} else if (action == 1) {
					tuanOrders.showCancelDialog();
				} else if (action == 2) {
					tuanOrders.requestRefund();
				} else {
					// Any action code other than 0, 1 or 2 opens the comment.
					tuanOrders.openComment();
				}
				return;
			}
			lifeOrders.selectOrder(order);
			if (action == 0) {
				lifeOrders.showPayDialog();
			} else if (action == 1) {
				lifeOrders.showCancelDialog();
			} else if (action == 2) {
				lifeOrders.requestRefund();
			} else {
				lifeOrders.openComment();
			}
		}
	}
}
