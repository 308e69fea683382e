/*
 * Feeds a goods' picture URLs to the detail's picture flow, one full-size ImageView per URL, each
 * loaded through FinalBitmap. A tap on any picture starts the gallery activity with the goods
 * object and the description as extras. The public constructor fixes the gallery to GoodsGallery
 * and takes the pictures from the goods; the package constructor lets a subclass pass its own
 * activity and gallery.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltaza.android.domain.GoodsInfomation;
import com.seltaza.android.ui.GoodsGallery;
import com.seltaza.android.ui.YzGoodsInfoTest;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * The self-operated goods' pictures in the detail's picture flow; a tap opens them in the gallery
 * (extras "goodsinfo" and "desc").
 */
public class GoodsPictureAdapter extends RowsAdapter {

	private final Activity activity;
	private final FinalBitmap bitmap;
	private final List<String> pictures;
	/**
	 * Held as Serializable so it can go into the gallery intent as an extra.
	 */
	private final Serializable goods;
	private final Class<?> gallery;
	private final String desc;

	public GoodsPictureAdapter(YzGoodsInfoTest activity, FinalBitmap bitmap, GoodsInfomation goods, String desc) {
		this(activity, bitmap, goods.getPictures(), goods, GoodsGallery.class, desc);
	}

	/**
	 * Package-level so that subclasses such as GoodsViewFlowAdapter can supply the pictures, the
	 * goods and the gallery class themselves.
	 */
	GoodsPictureAdapter(Activity activity, FinalBitmap bitmap, List<String> pictures, Serializable goods,
			Class<?> gallery, String desc) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.pictures = pictures;
		this.goods = goods;
		this.gallery = gallery;
		this.desc = desc;
	}

	@Override
	List<?> rows() {
		return pictures;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView; any other view is replaced by a
		// new one.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		bitmap.display(image, pictures.get(position));
		// A new listener is set on every bind and replaces the one from the view's earlier
		// position; every picture opens the same gallery with the same extras.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, gallery);
				intent.putExtra("goodsinfo", goods);
				intent.putExtra("desc", desc);
				activity.startActivity(intent);
			}
		});
		return image;
	}
}
