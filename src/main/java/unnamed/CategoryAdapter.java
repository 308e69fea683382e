/*
 * Supplies the category grid's cells from its own CategoryInfoList, handing B2BCategoryAdapter an
 * empty list so that parent holds nothing of its own. Each cell shows the category's logo, loaded
 * through FinalBitmap, above its sort name, and count, item and emptiness are all answered from
 * that list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.B2BHomeCategory;
import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.domain.CategoryInfoList;
import com.seltaza.android.ui.YzCategory;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;

/**
 * A shop's categories and sub-categories (YzB2BHomeActivity_2): B2BCategoryAdapter under this name.
 * The category grid (YzCategory) uses its ListAdapter side: one cell per category, its logo over its name.
 */
public class CategoryAdapter extends B2BCategoryAdapter implements ListAdapter {

	private YzCategory activity;
	private FinalBitmap bitmap;
	private CategoryInfoList list;

	/**
	 * Leaves activity, bitmap and list null, so getCount gives 0 and isEmpty falls back to the
	 * parent's own answer.
	 */
	public CategoryAdapter(Context context, ArrayList<B2BHomeCategory> categories) {
		super(context, categories);
	}

	public CategoryAdapter(YzCategory activity, FinalBitmap bitmap, CategoryInfoList list) {
		super(activity, new ArrayList<B2BHomeCategory>());
		this.activity = activity;
		this.bitmap = bitmap;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.getData().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.getData().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = RowsAdapter.row(activity, R.layout.yz_item_category_cell, convertView, parent);
		CategoryInfo info = list.getData().get(position);
		bitmap.display((ImageView) view.findViewById(R.id.category_item_logo), info.getBrand_logo());
		((TextView) view.findViewById(R.id.category_item_name)).setText(info.getSort_name());
		return view;
	}

	@Override
	public boolean isEmpty() {
		// With a grid list, emptiness follows getCount, so an empty data list reads as empty;
		// without one, the parent decides.
		return list != null ? getCount() == 0 : super.isEmpty();
	}
}
