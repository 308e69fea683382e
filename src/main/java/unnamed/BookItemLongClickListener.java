package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.MyBooking;

/**
 * A long press on a registration (row 0 is the pull header): asks whether to delete it.
 */
public class BookItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final MyBooking activity;

	public BookItemLongClickListener(MyBooking activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		MyBooking.setPosition(activity, position - 1);
		MyBooking.setRecId(activity, MyBooking.getBookList(activity).getData().get(position - 1).getRec_id());
		MyBooking.triggerDeleteDialog(activity);
		return true;
	}
}
