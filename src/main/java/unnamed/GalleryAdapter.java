/*
 * Adapts a URL list to a Gallery: each position gives an ImageViewZoom that FinalBitmap fills from
 * that URL. The item id is the position itself.
 */
package unnamed;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.seltaza.android.widget.ImageViewZoom;

import net.tsz.afinal.FinalBitmap;

/** One zoomable, screen-wide image per URL, for the gallery (MyGallery pans ImageViewZoom items). */
public class GalleryAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	private final List<String> urls;

	public GalleryAdapter(Context context, FinalBitmap bitmap, List<String> urls) {
		this.context = context;
		this.bitmap = bitmap;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public String getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is an ImageViewZoom; any other view is replaced by
		// a new one.
		ImageViewZoom image = convertView instanceof ImageViewZoom ? (ImageViewZoom) convertView
				: new ImageViewZoom(context, null);
		int width = CommonUtils.getScreenWidth(context);
		// Width and height both equal the screen width, so each item is a screen-wide square; a
		// 1080 px wide screen gives 1080 by 1080.
		image.setLayoutParams(new Gallery.LayoutParams(width, width));
		bitmap.display(image, getItem(position));
		return image;
	}
}
