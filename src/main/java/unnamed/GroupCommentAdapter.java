package unnamed;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.GroupCommentList;
import com.seltaza.android.domain.GroupCommentMes;

/** Comment rows of a deal: the user's short name, grade, content and time. */
public class GroupCommentAdapter extends BaseAdapter {

	private final Context context;
	private List<GroupCommentList> comments;

	public GroupCommentAdapter(Context context, List<GroupCommentList> comments) {
		this.context = context;
		this.comments = comments;
	}

	public void updateData(GroupCommentMes mes) {
		comments = mes.getData().getShtcomments();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public GroupCommentList getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_tuan_comment_item, parent, false);
		GroupCommentList comment = getItem(position);
		((TextView) row.findViewById(R.id.tuan_comment_name)).setText(comment.getUsernameshot());
		((RatingBar) row.findViewById(R.id.tuan_comment_grade)).setRating(comment.getComment_grade());
		((TextView) row.findViewById(R.id.tuan_comment_content)).setText(comment.getComment_content());
		((TextView) row.findViewById(R.id.tuan_comment_time)).setText(comment.getComment_time());
		return row;
	}
}
