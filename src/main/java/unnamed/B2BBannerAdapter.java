/*
 * Reuses BannerAdapter's wrapping image views and restyles each one for a shop banner: cropped to
 * fill, sized to match its parent, and not clickable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltaza.android.domain.B2BHomeInfoBanner;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * A shop's banner pictures for an endless ViewFlow: a huge count, page i shows banner i % size.
 */
public class B2BBannerAdapter extends BannerAdapter {

	public B2BBannerAdapter(Context context, FinalBitmap bitmapLoader, List<B2BHomeInfoBanner> banners) {
		super(context, bitmapLoader, banners);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because the base's getView returns an ImageView on every path.
		ImageView image = (ImageView) super.getView(position, convertView, parent);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// New params are set on every call, replacing any that a recycled view still carried.
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		image.setClickable(false);
		return image;
	}
}
