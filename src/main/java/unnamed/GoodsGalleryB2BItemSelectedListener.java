/*
 * On each selection, records the picture's URL and resets the zoom and pinch state kept on
 * GoodsGalleryB2B, so every picture starts at scale 1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.GoodsGalleryB2B;

/** A newly shown picture starts unzoomed; the last one shows the "look at the details" hint. */
public class GoodsGalleryB2BItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private final GoodsGalleryB2B gallery;

	public GoodsGalleryB2BItemSelectedListener(GoodsGalleryB2B gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The item is cast to String, so the adapter must supply URLs.
		GoodsGalleryB2B.setCurrentUrl(gallery, (String) parent.getItemAtPosition(position));
		GoodsGalleryB2B.setScale(gallery, 1f);
		GoodsGalleryB2B.setPinching(gallery, false);
		GoodsGalleryB2B.setPreviousDistance(gallery, 0);
		GoodsGalleryB2B.setCurrentDistance(gallery, 0);
		// Only the last position calls showDetail; with 5 pictures, that is index 4.
		if (position == parent.getCount() - 1) {
			gallery.showDetail();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
