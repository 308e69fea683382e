package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.GoodsGallery;

/** After the pictures are saved: ends the progress and says how it went. */
public class GoodsGalleryHandler extends Handler {

	private final GoodsGallery gallery;

	public GoodsGalleryHandler(GoodsGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		GoodsGallery.getDownloadHelper(gallery).dismiss();
		GoodsGallery.showGalleryToast(gallery, (String) msg.obj, msg.arg1);
	}
}
