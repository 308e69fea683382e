package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.b2b.B2BProductDetailActivity;
import com.seltaza.android.b2b.B2BProductListActivity;
import com.seltaza.android.domain.B2BProductInfo;
import com.seltaza.android.domain.OrdersInfo;
import com.seltaza.android.ui.MyOrder;
import com.seltaza.android.widget.SingleSelectCheckBoxs;

/**
 * Item clicks. A tap on a SingleSelectCheckBoxs box checks only that box and tells the box group's
 * OnSelectListener its index (the box's tag). A row of the order list (MyOrder), past the list's
 * header rows, is selected and its detail opened; a row of the B2B product list opens that good.
 * Grid cells (LoadMoreAdapter) go to onItemClick(View, int), which subclasses (RecommendItemClickListener)
 * override.
 */
public class ItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener,
		LoadMoreAdapter.OnGridItemClickListener {
	private SingleSelectCheckBoxs checkBoxs;
	private MyOrder myOrder;
	private B2BProductListActivity productList;

	protected ItemClickListener() {
	}

	public ItemClickListener(SingleSelectCheckBoxs checkBoxs, Object unused) {
		this.checkBoxs = checkBoxs;
	}

	public ItemClickListener(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	public ItemClickListener(B2BProductListActivity productList) {
		this.productList = productList;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		SingleSelectCheckBoxs.setSelectPosition(checkBoxs, position);
		checkBoxs.setSelection(position);
		if (checkBoxs.onSelectListener != null) {
			checkBoxs.onSelectListener.onSelect(position);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object row = parent.getItemAtPosition(position);
		if (row == null) {
			return;
		}
		if (myOrder != null) {
			myOrder.selectOrder((int) id);
			myOrder.openOrderDetail(((OrdersInfo) row).getOrder_sn());
		} else {
			B2BProductInfo product = (B2BProductInfo) row;
			productList.startActivity(B2BProductDetailActivity.goodsIntent(productList,
					String.valueOf(product.getGoods_id()), String.valueOf(product.getShop_id())));
		}
	}

	@Override
	public void onItemClick(View view, int position) {
	}
}
