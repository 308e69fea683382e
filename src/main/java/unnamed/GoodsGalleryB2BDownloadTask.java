/*
 * A Runnable that passes the B2B goods' picture list, the gallery's save path and the gallery's
 * handler to DownloadTask.save.
 */
package unnamed;

import com.seltaza.android.ui.GoodsGalleryB2B;

/** Saves the B2B gallery's pictures, as DownloadTask. */
public class GoodsGalleryB2BDownloadTask implements Runnable {

	private final GoodsGalleryB2B gallery;

	public GoodsGalleryB2BDownloadTask(GoodsGalleryB2B gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		DownloadTask.save(GoodsGalleryB2B.getGoodsInfo(gallery).getPictures(), GoodsGalleryB2B.getSavePath(gallery),
				gallery.handler);
	}
}
