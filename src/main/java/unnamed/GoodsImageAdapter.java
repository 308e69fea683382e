/*
 * Feeds an endless image carousel from a deal's image list. The count is Integer.MAX_VALUE and
 * each position maps onto the list by modulo, so scrolling never reaches an end. Every image opens
 * GroupGoodsGallery with the whole GroupDetailInfo as the group_info extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seltaza.android.domain.GroupDetailInfo;
import com.seltaza.android.lifetuan.GroupGoodsGallery;

import net.tsz.afinal.FinalBitmap;

/**
 * The deal's images in the endless carousel (position % number of images); a tap opens the
 * gallery of all of them.
 */
public class GoodsImageAdapter extends BaseAdapter {

	private final Activity activity;
	private final FinalBitmap bitmap;
	private final GroupDetailInfo info;

	public GoodsImageAdapter(Activity activity, FinalBitmap bitmap, GroupDetailInfo info) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.info = info;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public String getItem(int position) {
		// With 3 images, position 7 gives index 1; the list must not be empty, since a modulo by
		// size 0 throws ArithmeticException.
		return info.getImagearr().get(position % info.getImagearr().size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		// Center-crop fills the whole carousel frame whatever the image's aspect.
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		bitmap.display(image, getItem(position));
		// The listener ignores the position, so every image opens the same gallery of all the
		// deal's images.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GroupGoodsGallery.class);
				intent.putExtra("group_info", info);
				activity.startActivity(intent);
			}
		});
		return image;
	}
}
