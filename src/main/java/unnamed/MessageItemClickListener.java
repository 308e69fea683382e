package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.MyMessage;

/**
 * A tap on a message (row 0 is the pull header): remembers it and marks it read when it was not.
 */
public class MessageItemClickListener implements AdapterView.OnItemClickListener {

	private final MyMessage activity;

	public MessageItemClickListener(MyMessage activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1;
		MyMessage.setPendingPosition(activity, index);
		if (MyMessage.getMessageList(activity).getData().get(index).getStatus() != 3) {
			activity.markAsRead(index);
		}
	}
}
