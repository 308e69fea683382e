package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.domain.CategoryInfoList;
import com.seltaza.android.ui.YzCategory;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/** One grid cell per category: its logo over its name. */
public class CategoryAdapter extends RowsAdapter {

	private final YzCategory activity;
	private final FinalBitmap bitmap;
	private final CategoryInfoList list;

	public CategoryAdapter(YzCategory activity, FinalBitmap bitmap, CategoryInfoList list) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.list = list;
	}

	@Override
	List<?> rows() {
		return list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = row(activity, R.layout.yz_item_category_cell, convertView, parent);
		CategoryInfo info = list.getData().get(position);
		bitmap.display((ImageView) view.findViewById(R.id.category_item_logo), info.getBrand_logo());
		((TextView) view.findViewById(R.id.category_item_name)).setText(info.getSort_name());
		return view;
	}
}
