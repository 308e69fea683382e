package unnamed;

import android.content.Context;

import com.seltaza.android.domain.B2BHomeInfoBanner;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * A shop's banner pictures for an endless ViewFlow: B2BBannerAdapter under the name
 * YzB2BHomeActivity_2 uses.
 */
public class BannerAdapter extends B2BBannerAdapter {

	public BannerAdapter(Context context, FinalBitmap bitmapLoader, List<B2BHomeInfoBanner> banners) {
		super(context, bitmapLoader, banners);
	}
}
