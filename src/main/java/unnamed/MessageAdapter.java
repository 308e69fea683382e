package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.UserMessage;
import com.seltaza.android.domain.UserMessageList;
import com.seltaza.android.ui.MyMessage;

/**
 * The message rows: topic, send time and content; an unread message (status other than 3) is
 * drawn dark, a read one grey.
 */
public class MessageAdapter extends RowAdapter<UserMessage> {

	public MessageAdapter(MyMessage activity, UserMessageList messages) {
		super(activity, R.layout.yz_item_message, messages.getData());
	}

	public void updateData(UserMessageList messages) {
		setRows(messages.getData());
	}

	@Override
	void bind(View row, UserMessage message) {
		TextView topic = (TextView) row.findViewById(R.id.message_item_topic);
		topic.setText(message.getTopic());
		topic.setTextColor(context.getResources().getColor(
				message.getStatus() == 3 ? R.color.account_read_color : R.color.account_unread_color));
		setText(row, R.id.message_item_time, CommonUtils.formatTime(message.getSend_time()));
		setText(row, R.id.message_item_content, message.getContent());
	}
}
