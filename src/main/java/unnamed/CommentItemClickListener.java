/*
 * Looks up the tapped goods in the activity's comment list and returns early if it already has
 * comments. Otherwise it inflates a new form whose submit button calls submitComment with the row
 * position, the goods id and the current field values. It then puts the form in the right-hand
 * dialog and shows it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.seltaza.android.R;
import com.seltaza.android.domain.GoodsCommentInfo;
import com.seltaza.android.ui.YzGoodsComment;

/** A goods not commented yet opens the comment form in the right-hand dialog. */
public class CommentItemClickListener implements AdapterView.OnItemClickListener {

	private final YzGoodsComment activity;

	public CommentItemClickListener(YzGoodsComment activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		final GoodsCommentInfo info = YzGoodsComment.getCommentInfo(activity).getData().get(position);
		if (info.getComment_num() > 0) {
			return;
		}
		View form = LayoutInflater.from(activity).inflate(R.layout.yz_view_goods_comment_form, null);
		final EditText title = (EditText) form.findViewById(R.id.goods_comment_form_title);
		final EditText content = (EditText) form.findViewById(R.id.goods_comment_form_content);
		final RatingBar rating = (RatingBar) form.findViewById(R.id.goods_comment_form_rating);
		// Title, content and rating are read when submit is pressed, so the latest edits are sent;
		// each tap builds a new form, so no input carries over.
		form.findViewById(R.id.goods_comment_form_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.submitComment(position, info.getGoods_id(), title.getText().toString(),
						content.getText().toString(), rating.getRating());
			}
		});
		activity.setDialogRightView(form);
		activity.setDialogRightShown(true);
	}
}
