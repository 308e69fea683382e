package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.AddressManager;

/**
 * A tap on an address in the manager (row 0 is the pull header): opens it in the editor.
 */
public class AddressEditListener implements AdapterView.OnItemClickListener {

	private final AddressManager activity;

	public AddressEditListener(AddressManager activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.setCheckedPosition(position - 1);
		activity.openAddressEditor(1);
	}
}
