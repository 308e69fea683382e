package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.b2b.B2BCartActivity;

/**
 * A tap on a shop's header leaves its goods expanded.
 */
public class CartGroupClickListener implements ExpandableListView.OnGroupClickListener {

	public CartGroupClickListener(B2BCartActivity activity) {
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
