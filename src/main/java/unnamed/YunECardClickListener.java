package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.OrderConfirm;

/** A card of the YunE panel: chooses it (or drops the choice). */
public class YunECardClickListener implements AdapterView.OnItemClickListener {

	private final OrderConfirm confirm;

	public YunECardClickListener(OrderConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderConfirm.getYunEAdapter(confirm).select(position);
	}
}
