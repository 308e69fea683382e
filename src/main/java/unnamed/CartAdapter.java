/*
 * One adapter serves two screens, and its constructor decides which one. The B2BCartActivity
 * constructor fills only cart, and setData later supplies the shops and the image loader for the
 * expandable side. The YzCartManager constructor fills manager, bitmap and list and resets the
 * shared check map for the flat ListAdapter side. Whether manager is null is what getCount and
 * isEmpty test to tell the two modes apart.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.domain.B2BCartActive;
import com.seltaza.android.domain.B2BCartGoods;
import com.seltaza.android.domain.B2BCartShop;
import com.seltaza.android.domain.CartInfoGoods;
import com.seltaza.android.domain.CartInfoList;
import com.seltaza.android.ui.YzCartManager;

import net.tsz.afinal.FinalBitmap;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cart tab's shops (groups) and their goods (children: the goods of all the shop's promotions
 * in order). A good's row ticks it (selectGoods), changes its quantity with -/+ or typed in the
 * count editor (updateNumber), opens its promotion choice (showActivitySelector) and, where its
 * promotion gives gifts, the gift list (loadGiftList); slid left it is moved to the favourites
 * (shop.user.userCollect, request code 4) or deleted (showDeleteDialog). Goods that can't be
 * delivered here (area_status "0") are greyed and can't be ticked.
 * The flat cart (YzCartManager) lists its rows through the ListAdapter side: check, image, name (with a
 * gift mark), price and quantity. A new adapter checks every row; a check change recounts the totals;
 * a tap on the quantity opens the quantity dialog for that row. The rows are read from the list each
 * time, as a quantity change swaps it.
 */
public class CartAdapter extends ExpandableAdapter implements ListAdapter {

	/**
	 * This map is static, so every instance shares it, and building a flat-cart adapter clears the
	 * checks of any earlier one. It is keyed by row position, not by goods.
	 */
	private static final Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	/**
	 * Set only by the B2B constructor; it is null when the adapter serves the flat cart.
	 */
	private B2BCartActivity cart;
	/**
	 * Starts empty, so the group count is 0 until setData supplies the shops.
	 */
	private ArrayList<B2BCartShop> shops = new ArrayList<B2BCartShop>();
	/**
	 * Comes only from setData, and getChildView uses it unchecked, so setData must run before any
	 * child row is drawn.
	 */
	private FinalBitmap bitmapLoader;
	/**
	 * Set only by the flat-cart constructor; a non-null value switches getCount and isEmpty to the
	 * flat list.
	 */
	private YzCartManager manager;
	private FinalBitmap bitmap;
	private CartInfoList list;

	public CartAdapter(B2BCartActivity cart) {
		this.cart = cart;
	}

	public CartAdapter(YzCartManager manager, FinalBitmap bitmap, CartInfoList list) {
		this.manager = manager;
		this.bitmap = bitmap;
		this.list = list;
		// Every row starts checked: a list of 3 goods leaves keys 0, 1 and 2 all mapped to true.
		checkedStates.clear();
		for (int i = 0; i < list.getData().size(); i++) {
			checkedStates.put(i, true);
		}
	}

	/** Row position → checked; every row of the flat cart has an entry. */
	public static Map<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	/**
	 * Keeps the given list itself, not a copy; nothing here notifies the view, so the caller must
	 * refresh it.
	 */
	public void setData(ArrayList<B2BCartShop> shops, FinalBitmap bitmapLoader) {
		this.shops = shops;
		this.bitmapLoader = bitmapLoader;
	}

	/** The promotion holding the shop's childPosition-th good. */
	private B2BCartActive activeOf(int groupPosition, int childPosition) {
		// Walks the promotions and subtracts each one's goods count. With promotions of 2 and 3
		// goods, child 3 becomes index 1 and lands in the second promotion. An index past every
		// promotion returns null.
		int index = childPosition;
		for (B2BCartActive active : shops.get(groupPosition).getActives()) {
			if (index < active.getGoods().size()) {
				return active;
			}
			index -= active.getGoods().size();
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		return shops.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The count is the sum over all the shop's promotions, which matches the flat indexing
		// that getChild and activeOf walk.
		int count = 0;
		for (B2BCartActive active : shops.get(groupPosition).getActives()) {
			count += active.getGoods().size();
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return shops.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Uses the same subtracting walk as activeOf, so a child index and its promotion always
		// agree.
		int index = childPosition;
		for (B2BCartActive active : shops.get(groupPosition).getActives()) {
			if (index < active.getGoods().size()) {
				return active.getGoods().get(index);
			}
			index -= active.getGoods().size();
		}
		return null;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The shop header layout's root must be a TextView for this cast to work.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(cart).inflate(R.layout.b2b_item_cart_shop, parent, false));
		row.setText(shops.get(groupPosition).getShop_name());
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(cart).inflate(R.layout.b2b_item_cart_goods, parent, false);
		// A recycled row may still be scrolled sideways from its last use; scrolling it to 0 shows
		// it closed.
		row.scrollTo(0, 0);
		View content = row.findViewById(R.id.b2b_cart_goods_content);
		// The content takes the list's full width; before layout the parent reports 0, so the
		// screen width is used instead.
		content.getLayoutParams().width = parent.getWidth() > 0 ? parent.getWidth()
				: CommonUtils.getScreenWidth(cart);
		final B2BCartGoods good = (B2BCartGoods) getChild(groupPosition, childPosition);
		final B2BCartActive active = activeOf(groupPosition, childPosition);
		final String recId = String.valueOf(good.getRec_id());
		final String goodsId = String.valueOf(good.getGoods_id());
		// Only area_status "1" counts as deliverable; any other value, null included, shows the
		// row at half opacity and disables its check.
		boolean deliverable = "1".equals(good.getArea_status());
		content.setAlpha(deliverable ? 1f : 0.5f);

		CheckBox check = (CheckBox) row.findViewById(R.id.b2b_cart_goods_check);
		// The change listener is cleared before setChecked so that binding a recycled row fires no
		// change callback.
		check.setOnCheckedChangeListener(null);
		check.setChecked(good.getChecked() == 1);
		check.setEnabled(deliverable);
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the flipped state, read at click time: a good checked as 1 sends 0, and
				// any other value sends 1.
				cart.selectGoods(recId, good.getChecked() == 1 ? 0 : 1);
			}
		});
		bitmapLoader.display((ImageView) row.findViewById(R.id.b2b_cart_goods_img), good.getImage());
		((TextView) row.findViewById(R.id.b2b_cart_goods_name)).setText(good.getGoods_name());
		((TextView) row.findViewById(R.id.b2b_cart_goods_price)).setText("￥" + CommonUtils.formatDecimal(good.getPrice(), 2));
		TextView num = (TextView) row.findViewById(R.id.b2b_cart_goods_num);
		num.setText(String.valueOf(good.getNum()));
		num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editCount(goodsId, recId, good.getNum());
			}
		});
		row.findViewById(R.id.b2b_cart_goods_minus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minus stops at 1: at a quantity of 1 nothing is sent.
				if (good.getNum() > 1) {
					cart.updateNumber(goodsId, recId, String.valueOf(good.getNum() - 1));
				}
			}
		});
		row.findViewById(R.id.b2b_cart_goods_plus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plus sets no upper limit here; it sends the quantity plus 1.
				cart.updateNumber(goodsId, recId, String.valueOf(good.getNum() + 1));
			}
		});
		TextView label = (TextView) row.findViewById(R.id.b2b_cart_goods_active);
		label.setText(good.getActive_name());
		label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cart.showActivitySelector(good.getActives(), recId);
			}
		});
		View gift = row.findViewById(R.id.b2b_cart_goods_gift);
		// The gift link shows only when the good's promotion gives gifts. It stays hidden when
		// activeOf found no promotion.
		gift.setVisibility(active != null && active.getGift_num() > 0 ? View.VISIBLE : View.GONE);
		gift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cart.loadGiftList(active.getShop_id(), active.getId());
			}
		});
		row.findViewById(R.id.b2b_cart_goods_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cart.showDeleteDialog(recId);
			}
		});
		row.findViewById(R.id.b2b_cart_goods_collect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collect(good);
			}
		});
		return row;
	}

	/** The count editor (the screen's countEditView) in a dialog; its button sends the typed quantity. */
	private void editCount(final String goodsId, final String recId, int current) {
		// A single countEditView serves every dialog, so it is taken off its previous parent
		// before setContentView; Android rejects a view that already has a parent.
		if (cart.countEditView.getParent() != null) {
			((ViewGroup) cart.countEditView.getParent()).removeView(cart.countEditView);
		}
		cart.countEditText.setText(String.valueOf(current));
		final Dialog dialog = new Dialog(cart, R.style.dialog);
		dialog.setContentView(cart.countEditView);
		// The screen's button gets a new listener on every call, so it always acts on the goods of
		// the latest dialog.
		cart.remarksButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String quantity = cart.countEditText.getText().toString().trim();
				dialog.dismiss();
				// Only a quantity that CommonUtils.parseInt (default 0) reads as above 0 is sent;
				// otherwise the dialog just closes.
				if (CommonUtils.parseInt(quantity, 0) > 0) {
					cart.updateNumber(goodsId, recId, quantity);
				}
			}
		});
		dialog.show();
	}

	/** Moves the good to the user's favourites (request code 4). */
	private void collect(B2BCartGoods good) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The JSON is built by hand with the user, type "2", goods and shop ids, then
			// encrypted and URL-encoded as requestMessages.
			String fields = "{\"user_id\":\"" + B2BCartActivity.getApp(cart).getUserId() + "\",\"type\":\"2\",\"goods_id\":\""
					+ good.getGoods_id() + "\",\"shop_id\":\"" + good.getShop_id() + "\"}";
			params.put("clientId", B2BCartActivity.getApp(cart).getClientId());
			params.put("requestMessages", URLEncoder.encode(B2BCartActivity.getHelper(cart).encrypt(fields), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		B2BCartActivity.refreshCart(cart);
		cart.sendRequest(cart.handler, "shop.user.userCollect", params, 4);
	}

	@Override
	public int getCount() {
		// Returns 0 when built for the cart tab, so that adapter shows no flat rows.
		return manager != null ? list.getData().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.getData().get(position);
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
		// A position with no entry shows as unchecked.
		check.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the box's new state under this row's position, then has the manager
				// recount its totals.
				checkedStates.put(position, ((CheckBox) v).isChecked());
				YzCartManager.accessRecalculate(manager, true);
			}
		});
		TextView num = (TextView) view.findViewById(R.id.cart_item_num);
		num.setText(String.valueOf(goods.getNum()));
		// Gift rows (is_gift above 0) get no quantity click. Other rows put their quantity, goods
		// id, position and price on the manager before it opens the dialog.
		num.setOnClickListener(goods.getIs_gift() > 0 ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.setBuyNumber(goods.getNum());
				manager.setGoodsId(goods.getGoods_id());
				manager.setGoodsPosition(position);
				manager.setLastPrice(goods.getPrice());
				manager.showQuantityDialog();
			}
		});
		return view;
	}

	@Override
	public boolean isEmpty() {
		// For the cart tab, the base class decides whether the adapter is empty.
		return manager != null ? getCount() == 0 : super.isEmpty();
	}
}
