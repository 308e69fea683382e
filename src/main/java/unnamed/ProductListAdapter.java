package unnamed;

import android.content.Context;

import com.seltaza.android.b2b.B2BItemGoods;
import com.seltaza.android.domain.B2BProductInfo;
import com.seltaza.android.domain.B2BProductInfoList;

import java.util.ArrayList;

/**
 * The all-goods tab's goods: ProductAdapter's rows or cells, images through the tab's loader.
 */
public class ProductListAdapter extends ProductAdapter {

	public ProductListAdapter(B2BItemGoods itemGoods, Context context, int viewStyle,
			ArrayList<B2BProductInfo> products, boolean addCart) {
		super(context, itemGoods.bitmapLoader, viewStyle, products, addCart);
	}

	public void setProductList(B2BProductInfoList productList) {
		updateData(productList);
	}
}
