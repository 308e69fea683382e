/*
 * Resets the gallery's zoom state each time another picture is selected: the current url becomes
 * the selected item, scale goes back to 1 and pinch tracking is cleared. Selecting the last
 * picture also calls showDetail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.GoodsGallery;

/** A newly shown picture starts unzoomed; the last one shows the "look at the details" hint. */
public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private final GoodsGallery gallery;

	public ItemSelectedListener(GoodsGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The gallery's items are url strings; this cast needs them to be.
		GoodsGallery.setCurrentUrl(gallery, (String) parent.getItemAtPosition(position));
		GoodsGallery.setScale(gallery, 1f);
		GoodsGallery.setPinching(gallery, false);
		// Both distances go back to 0, so a pinch on the new picture starts measuring afresh.
		GoodsGallery.setPreviousDistance(gallery, 0);
		GoodsGallery.setCurrentDistance(gallery, 0);
		// With 5 pictures, selecting position 4 (count minus one) calls showDetail.
		if (position == parent.getCount() - 1) {
			gallery.showDetail();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
