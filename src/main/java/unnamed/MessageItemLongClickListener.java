package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.MyMessage;

/**
 * A long press on a message (row 0 is the pull header): asks whether to delete it.
 */
public class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final MyMessage activity;

	public MessageItemLongClickListener(MyMessage activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		MyMessage.setPendingPosition(activity, position - 1);
		MyMessage.setDeletePosition(activity, position - 1);
		MyMessage.showDeleteDialog(activity);
		return true;
	}
}
