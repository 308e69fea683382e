package unnamed;

import com.seltaza.android.domain.CategoryInfoList;
import com.seltaza.android.ui.YzCategoryBate;

import net.tsz.afinal.FinalBitmap;

/** The sub-categories of the chosen category: one cell each, logo over name. */
public class ItemListAdapter extends CategoryAdapter {

	public ItemListAdapter(YzCategoryBate category, FinalBitmap bitmap, CategoryInfoList list) {
		super(category, bitmap, list);
	}
}
