/*
 * Adapts an order's goods-comment list, and the list behind it can be replaced. rows() hands the
 * current data to RowsAdapter. getView gets a reused or inflated row through row() and fills it
 * from the entry at the same position. setData swaps the list, then tells the view to redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.GoodsCommentInfo;
import com.seltaza.android.domain.GoodsCommentInfoList;
import com.seltaza.android.ui.YzGoodsComment;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/** An order's goods: thumbnail, name, and "已评价" once commented, else "评价". */
public class CommentAdapter extends RowsAdapter {

	private final YzGoodsComment activity;
	private final FinalBitmap bitmap;
	/**
	 * Not final because setData replaces it; rows and getView read it on each call, so both always
	 * see the same list.
	 */
	private GoodsCommentInfoList list;

	public CommentAdapter(YzGoodsComment activity, FinalBitmap bitmap, GoodsCommentInfoList list) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.list = list;
	}

	public void setData(GoodsCommentInfoList list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	List<?> rows() {
		return list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = row(activity, R.layout.yz_item_goods_comment, convertView, parent);
		GoodsCommentInfo info = list.getData().get(position);
		bitmap.display((ImageView) view.findViewById(R.id.goods_comment_item_thumb), info.getGoods_thumb());
		((TextView) view.findViewById(R.id.goods_comment_item_name)).setText(info.getGoods_name());
		((TextView) view.findViewById(R.id.goods_comment_item_state)).setText(info.getComment_num() > 0 ? "已评价" : "评价");
		return view;
	}
}
