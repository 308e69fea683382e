package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.activity.YzGoodsDetailActivity;
import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.ui.MyBooking;

/**
 * A tap on a registration (row 0 is the pull header): opens the goods' detail screen.
 */
public class BookItemClickListener implements AdapterView.OnItemClickListener {

	private final MyBooking activity;

	public BookItemClickListener(MyBooking activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommodityGoods goods = new CommodityGoods();
		goods.setGoods_id(MyBooking.getBookList(activity).getData().get(position - 1).getGoods_id());
		YzGoodsDetailActivity.invokeSelf(activity, goods);
	}
}
