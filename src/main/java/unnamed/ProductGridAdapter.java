package unnamed;

import android.content.Context;

import com.seltaza.android.b2b.B2BItemClass;
import com.seltaza.android.domain.B2BProductInfo;
import com.seltaza.android.domain.B2BProductInfoList;

import java.util.ArrayList;

/**
 * The category tab's goods: ProductAdapter's grid cells, images through the tab's loader.
 */
public class ProductGridAdapter extends ProductAdapter {

	public ProductGridAdapter(B2BItemClass itemClass, Context context, ArrayList<B2BProductInfo> products) {
		super(context, itemClass.bitmapLoader, 1, products, false);
	}

	public void setProductList(B2BProductInfoList productList) {
		updateData(productList);
	}
}
