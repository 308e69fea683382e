package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.GroupGoodsGallery;

/** The end of saving the images: closes the progress and tells how it went. */
public class GalleryHandler extends Handler {

	private final GroupGoodsGallery activity;

	public GalleryHandler(GroupGoodsGallery activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		GroupGoodsGallery.getHelper(activity).dismiss();
		GroupGoodsGallery.showMessage(activity, (String) msg.obj, msg.arg1);
	}
}
