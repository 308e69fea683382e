package unnamed;

import android.content.Context;

import com.seltaza.android.domain.B2BHomeInfoRecmond;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The merchant shop's recommended goods: RecommendAdapter's cells under the name its home screen uses.
 */
public class B2BRecommendAdapter extends RecommendAdapter {

	public B2BRecommendAdapter(Context context, FinalBitmap bitmapLoader, List<B2BHomeInfoRecmond> recommends,
			boolean addCart) {
		super(context, bitmapLoader, recommends, addCart);
	}
}
