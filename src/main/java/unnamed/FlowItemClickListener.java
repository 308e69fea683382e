/*
 * Lets a text tap on the pay type panel toggle OrderConfirm's goods image strip: the tapped label
 * decides whether fillImageFlow refills the layout with the full image list (true) or folds it
 * again (false).
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.ui.OrderConfirm;
import com.seltaza.android.widget.FlowLayout;

import java.util.List;

/** The goods images of the pay type panel: "更多" shows all of them, "收起" folds them again. */
public class FlowItemClickListener implements View.OnClickListener {

	private final OrderConfirm confirm;
	private final FlowLayout flowLayout;
	private final List<ImageView> images;

	public FlowItemClickListener(OrderConfirm confirm, FlowLayout flowLayout, List<ImageView> images) {
		this.confirm = confirm;
		this.flowLayout = flowLayout;
		this.images = images;
	}

	@Override
	public void onClick(View v) {
		// Only a TextView has a label to read; any other view, or a label that is neither of the
		// two, leaves the strip unchanged.
		if (v instanceof TextView) {
			String text = ((TextView) v).getText().toString();
			if ("更多".equals(text)) {
				confirm.fillImageFlow(flowLayout, images, true);
			} else if ("收起".equals(text)) {
				confirm.fillImageFlow(flowLayout, images, false);
			}
		}
	}
}
