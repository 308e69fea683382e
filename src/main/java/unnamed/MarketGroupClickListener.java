package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.ui.YzHome_Market;

/** The floors stay expanded: a tap on a floor's header is taken and does nothing. */
public class MarketGroupClickListener implements ExpandableListView.OnGroupClickListener {

	public MarketGroupClickListener(YzHome_Market market) {
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
