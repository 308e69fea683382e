package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seltaza.android.domain.B2BHomeInfoBanner;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * A shop's banner pictures for an endless ViewFlow: a huge count, page i shows banner i % size.
 */
public class B2BBannerAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmapLoader;
	private final List<B2BHomeInfoBanner> banners;

	public B2BBannerAdapter(Context context, FinalBitmap bitmapLoader, List<B2BHomeInfoBanner> banners) {
		this.context = context;
		this.bitmapLoader = bitmapLoader;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return banners.get(position % banners.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		bitmapLoader.display(image, banners.get(position % banners.size()).getPic());
		return image;
	}
}
