package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.GoodsGalleryB2B;

/** After the B2B pictures are saved: ends the progress and says how it went. */
public class GoodsGalleryB2BHandler extends Handler {

	private final GoodsGalleryB2B gallery;

	public GoodsGalleryB2BHandler(GoodsGalleryB2B gallery) {
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		GoodsGalleryB2B.getDownloadHelper(gallery).dismiss();
		GoodsGalleryB2B.showGalleryToast(gallery, (String) msg.obj, msg.arg1);
	}
}
