package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.b2b.B2BProductListActivity;
import com.seltaza.android.domain.B2BProductInfo;
import com.seltaza.android.domain.B2BProductInfoList;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;

/**
 * A shop's goods as list rows (view style 0) or grid cells (any other style): image, name, price,
 * struck-through market price, and with addCart a button that asks the market screen to put the
 * good in the cart (broadcast "addcartb2b" with goods_id, image and the button's screen x, y).
 */
public class ProductAdapter extends BaseAdapter {

	/** The action the market screen (YzB2BTabHome) listens for. */
	static final String ACTION_ADD_CART = "addcartb2b";

	private final Context context;
	private final FinalBitmap bitmapLoader;
	private final int viewStyle;
	private final boolean addCart;
	private ArrayList<B2BProductInfo> products;

	public ProductAdapter(B2BProductListActivity activity, FinalBitmap bitmapLoader, int viewStyle,
			ArrayList<B2BProductInfo> products, boolean addCart) {
		this((Context) activity, bitmapLoader, viewStyle, products, addCart);
	}

	ProductAdapter(Context context, FinalBitmap bitmapLoader, int viewStyle, ArrayList<B2BProductInfo> products,
			boolean addCart) {
		this.context = context;
		this.bitmapLoader = bitmapLoader;
		this.viewStyle = viewStyle;
		this.products = products;
		this.addCart = addCart;
	}

	public void updateData(B2BProductInfoList productList) {
		products = productList.getData();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = LayoutInflater.from(context).inflate(
					viewStyle == 0 ? R.layout.b2b_item_goods_row : R.layout.b2b_item_goods_cell, parent, false);
		}
		B2BProductInfo product = products.get(position);
		bindGoods(cell, bitmapLoader, product.getGoods_name(), product.getPrice(), product.getMarket_price(),
				product.getGoods_img());
		bindAddCart(cell, addCart, String.valueOf(product.getGoods_id()), product.getGoods_img());
		return cell;
	}

	/** Fills a b2b_item_goods_row/_cell view. */
	static void bindGoods(View cell, FinalBitmap bitmapLoader, String name, String price, String marketPrice,
			String image) {
		((TextView) cell.findViewById(R.id.b2b_goods_name)).setText(name);
		((TextView) cell.findViewById(R.id.b2b_goods_price)).setText("￥" + price);
		TextView market = (TextView) cell.findViewById(R.id.b2b_goods_market_price);
		market.setText("￥" + marketPrice);
		market.getPaint().setFlags(market.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		bitmapLoader.display((ImageView) cell.findViewById(R.id.b2b_goods_img), image);
	}

	/** Shows the cell's add-to-cart button when asked; a tap broadcasts the good to the market screen. */
	static void bindAddCart(View cell, boolean addCart, final String goodsId, final String image) {
		View button = cell.findViewById(R.id.b2b_goods_add_cart);
		button.setVisibility(addCart ? View.VISIBLE : View.GONE);
		if (!addCart) {
			return;
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				Intent intent = new Intent(ACTION_ADD_CART);
				intent.putExtra("goods_id", goodsId);
				intent.putExtra("image", image);
				intent.putExtra("x", location[0]);
				intent.putExtra("y", location[1]);
				v.getContext().sendBroadcast(intent);
			}
		});
	}
}
