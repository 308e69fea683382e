/*
 * Shows a good's comments as list rows: RowsAdapter takes the row count from rows(), and getView
 * fills each row from the RankInfo at that position. Empty pros and cons show 暂无, a null body
 * shows nothing after its label, and the time goes through CommonUtils.formatTime.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.RankInfo;
import com.seltaza.android.domain.RankInfoList;
import com.seltaza.android.ui.YzGoodsInfoRank;

import java.util.List;

/** One comment per row: title, user, time, stars, 优点/不足/心得. */
public class RankAdapter extends RowsAdapter {

	private final YzGoodsInfoRank activity;
	private final RankInfoList list;

	public RankAdapter(YzGoodsInfoRank activity, RankInfoList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	List<?> rows() {
		return list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row comes from row() with the recycled convertView, and every field is set again for
		// each position.
		View view = row(activity, R.layout.yz_view_goods_rank_item, convertView, parent);
		RankInfo info = list.getData().get(position);
		((TextView) view.findViewById(R.id.rank_comment_title)).setText(info.getTitle());
		((TextView) view.findViewById(R.id.rank_name)).setText(info.getUser_name());
		((TextView) view.findViewById(R.id.rank_time)).setText(CommonUtils.formatTime(info.getAdd_time()));
		((RatingBar) view.findViewById(R.id.rank_content_ratingbar)).setRating(info.getRank());
		((TextView) view.findViewById(R.id.rank_comment_defect)).setText("优点：" + orNone(info.getVirtue()));
		((TextView) view.findViewById(R.id.rank_comment_virtue)).setText("不足：" + orNone(info.getDefect()));
		((TextView) view.findViewById(R.id.rank_content)).setText("心得：" + CommonUtils.nullToEmpty(info.getContent()));
		return view;
	}

	/**
	 * Returns 暂无 where CommonUtils.isEmpty holds for the text, else the text itself.
	 */
	private static String orNone(String text) {
		return CommonUtils.isEmpty(text) ? "暂无" : text;
	}
}
