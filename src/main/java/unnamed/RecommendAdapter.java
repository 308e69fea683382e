package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seltaza.android.R;
import com.seltaza.android.domain.B2BHomeInfoRecmond;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * A shop's recommended goods as grid cells (image, name, prices; with addCart the add-to-cart
 * button of ProductAdapter). The cell is tagged "IMG": a tap on it opens the good.
 */
public class RecommendAdapter extends RowsAdapter {

	private final Context context;
	private final FinalBitmap bitmapLoader;
	private final List<B2BHomeInfoRecmond> recommends;
	private final boolean addCart;

	public RecommendAdapter(Context context, FinalBitmap bitmapLoader, List<B2BHomeInfoRecmond> recommends,
			boolean addCart) {
		this.context = context;
		this.bitmapLoader = bitmapLoader;
		this.recommends = recommends;
		this.addCart = addCart;
	}

	@Override
	List<?> rows() {
		return recommends;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = row(context, R.layout.b2b_item_goods_cell, convertView, parent);
		B2BHomeInfoRecmond recommend = recommends.get(position);
		cell.setTag("IMG");
		ProductAdapter.bindGoods(cell, bitmapLoader, recommend.getGoods_name(), recommend.getPrice(),
				recommend.getMarket_price(), recommend.getImg_path());
		ProductAdapter.bindAddCart(cell, addCart, String.valueOf(recommend.getGoods_id()), recommend.getImg_path());
		return cell;
	}
}
