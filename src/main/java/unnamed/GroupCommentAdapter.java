/*
 * Shows a deal's comments, one row per comment in the yz_tuan_comment_item layout. RowAdapter
 * builds the rows and calls bind, and updateData swaps in the comments of a new reply.
 */
package unnamed;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.GroupCommentList;
import com.seltaza.android.domain.GroupCommentMes;

/** Comment rows of a deal: the user's short name, grade, content and time. */
public class GroupCommentAdapter extends RowAdapter<GroupCommentList> {

	public GroupCommentAdapter(Context context, List<GroupCommentList> comments) {
		super(context, R.layout.yz_tuan_comment_item, comments);
	}

	public void updateData(GroupCommentMes mes) {
		// Replaces the rows with the reply's short comment list rather than adding to them.
		setRows(mes.getData().getShtcomments());
	}

	/**
	 * Fills all four views on every call, so a recycled row shows only this comment's values.
	 */
	@Override
	void bind(View row, GroupCommentList comment) {
		((TextView) row.findViewById(R.id.tuan_comment_name)).setText(comment.getUsernameshot());
		((RatingBar) row.findViewById(R.id.tuan_comment_grade)).setRating(comment.getComment_grade());
		((TextView) row.findViewById(R.id.tuan_comment_content)).setText(comment.getComment_content());
		((TextView) row.findViewById(R.id.tuan_comment_time)).setText(comment.getComment_time());
	}
}
