/*
 * Receives taps on comment rows and returns without acting; the activity passed in is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.lifetuan.YzGroupComment;

/** A comment row opens nothing. */
public class GroupCommentItemClickListener implements AdapterView.OnItemClickListener {

	public GroupCommentItemClickListener(YzGroupComment activity) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
