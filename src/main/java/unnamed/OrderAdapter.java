/*
 * Feeds an expandable list with an order's goods in one of two modes, chosen by the constructor
 * used. Every count, item and view method tests checkInfo first and otherwise reads detailInfo. In
 * confirm mode, checkChildren rebuilds a group's children on each call as that promotion's goods
 * followed by its gifts.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.OrderCheckGoodsInfo;
import com.seltaza.android.domain.OrderCheckGoodsList;
import com.seltaza.android.domain.OrderCheckInfoList;
import com.seltaza.android.domain.OrderDetailGoodsInfo;
import com.seltaza.android.domain.OrderDetailInfo;
import com.seltaza.android.ui.OrderConfirm;
import com.seltaza.android.ui.OrderDetail;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of an order, grouped. Order confirm: one group per promotion of the checkout (its
 * title), holding the goods and then the gifts. Order detail: one group, the shop, holding the
 * order's goods.
 */
public class OrderAdapter extends ExpandableAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	/**
	 * Each constructor sets only one of checkInfo and detailInfo; the one left null decides the
	 * mode.
	 */
	private OrderCheckInfoList checkInfo;
	private OrderDetailInfo detailInfo;

	public OrderAdapter(OrderConfirm confirm, FinalBitmap bitmap, OrderCheckInfoList checkInfo) {
		this.context = confirm;
		this.bitmap = bitmap;
		this.checkInfo = checkInfo;
	}

	public OrderAdapter(OrderDetail detail, FinalBitmap bitmap, OrderDetailInfo detailInfo) {
		this.context = detail;
		this.bitmap = bitmap;
		this.detailInfo = detailInfo;
	}

	/**
	 * Builds a fresh list on every call. A group with 2 goods and 1 gift gives 3 children, with
	 * the gift at index 2; a null goods or gift list counts as empty.
	 */
	private List<OrderCheckGoodsInfo> checkChildren(int group) {
		OrderCheckGoodsList goods = checkInfo.getData().getGoods().get(group);
		List<OrderCheckGoodsInfo> children = new ArrayList<OrderCheckGoodsInfo>();
		if (goods.getGoods() != null) {
			children.addAll(goods.getGoods());
		}
		if (goods.getGift() != null) {
			children.addAll(goods.getGift());
		}
		return children;
	}

	@Override
	public int getGroupCount() {
		// In confirm mode, null data means no groups; otherwise there is one group per entry of
		// the goods list.
		if (checkInfo != null) {
			return checkInfo.getData() == null ? 0 : checkInfo.getData().getGoods().size();
		}
		// Detail mode has a single group, the shop, once data is present.
		return detailInfo.getData() == null ? 0 : 1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// In detail mode the group position is ignored, since there is only one group.
		return checkInfo != null ? checkChildren(groupPosition).size() : detailInfo.getData().getGoods().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return checkInfo != null ? checkInfo.getData().getGoods().get(groupPosition) : detailInfo.getData();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return checkInfo != null ? checkChildren(groupPosition).get(childPosition)
				: detailInfo.getData().getGoods().get(childPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The group layout's root is cast to TextView, so it must be one.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_order_group, parent, false));
		if (checkInfo != null) {
			OrderCheckGoodsList goods = checkInfo.getData().getGoods().get(groupPosition);
			// A null or empty promotion title falls back to the activity name.
			String title = goods.getActive_title();
			view.setText(title == null || title.length() == 0 ? goods.getAct_name() : title);
		} else {
			String shop = detailInfo.getData().getShop_name();
			// A shop with a null or empty name shows the fixed self-run label.
			view.setText(shop == null || shop.length() == 0 ? "星河网自营" : shop);
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_order_goods, parent, false);
		TextView name = (TextView) view.findViewById(R.id.order_goods_name);
		TextView price = (TextView) view.findViewById(R.id.order_goods_price);
		TextView num = (TextView) view.findViewById(R.id.order_goods_num);
		ImageView image = (ImageView) view.findViewById(R.id.order_goods_img);
		if (checkInfo != null) {
			OrderCheckGoodsInfo goods = checkChildren(groupPosition).get(childPosition);
			// An is_gift value of "1" prefixes the name with the gift tag.
			name.setText("1".equals(goods.getIs_gift()) ? "[赠品]" + goods.getGoods_name() : goods.getGoods_name());
			// The subtotal is shown as the data gives it, not computed from price and quantity.
			price.setText("￥" + goods.getPrice() + "  小计：￥" + goods.getSub_total());
			num.setText("×" + goods.getNum());
			display(image, goods.getGoods_img());
		} else {
			OrderDetailGoodsInfo goods = detailInfo.getData().getGoods().get(childPosition);
			name.setText(goods.getGoods_name());
			price.setText("￥" + goods.getPrice());
			num.setText("×" + goods.getNum());
			// Detail rows use the thumbnail URL; confirm rows use the goods image URL.
			display(image, goods.getGoods_thumb());
		}
		return view;
	}

	/**
	 * Images are skipped when no FinalBitmap was given to the constructor.
	 */
	private void display(ImageView image, String url) {
		if (bitmap != null) {
			bitmap.display(image, url);
		}
	}
}
