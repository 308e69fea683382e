package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.seltaza.android.R;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/** One picture per URL, a screen-wide square each. */
public class GalleryAdapter extends RowsAdapter {

	private final Activity activity;
	private final FinalBitmap bitmap;
	private final List<String> urls;

	public GalleryAdapter(Activity activity, FinalBitmap bitmap, List<String> urls) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.urls = urls;
	}

	@Override
	List<?> rows() {
		return urls;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		int width = CommonUtils.getScreenWidth(activity);
		image.setLayoutParams(new Gallery.LayoutParams(width, width));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageResource(R.drawable.yz_pic_default);
		bitmap.display(image, urls.get(position));
		return image;
	}
}
