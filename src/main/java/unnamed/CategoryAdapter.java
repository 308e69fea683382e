package unnamed;

import android.content.Context;

import com.seltaza.android.domain.B2BHomeCategory;

import java.util.ArrayList;

/**
 * A shop's categories and sub-categories: B2BCategoryAdapter under the name YzB2BHomeActivity_2 uses.
 */
public class CategoryAdapter extends B2BCategoryAdapter {

	public CategoryAdapter(Context context, ArrayList<B2BHomeCategory> categories) {
		super(context, categories);
	}
}
