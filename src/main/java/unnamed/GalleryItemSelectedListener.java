/*
 * On each new selection, resets the zoom state kept on GroupGoodsGallery: scale back to 1, the
 * pinch flag off and both pinch distances to 0. The next gesture therefore starts from an unzoomed
 * image.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.lifetuan.GroupGoodsGallery;

/** A newly selected image starts unzoomed. */
public class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private final GroupGoodsGallery activity;

	public GalleryItemSelectedListener(GroupGoodsGallery activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		GroupGoodsGallery.setScale(activity, 1f);
		GroupGoodsGallery.setPinching(activity, false);
		GroupGoodsGallery.setStartDistance(activity, 0);
		GroupGoodsGallery.setDistance(activity, 0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
