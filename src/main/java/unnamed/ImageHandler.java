package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.YzLifeGroupDetail;

/** Renders the deal's notice again once one of its images has come in. */
public class ImageHandler extends Handler {

	private final YzLifeGroupDetail activity;

	public ImageHandler(YzLifeGroupDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		YzLifeGroupDetail.refreshNotice(activity);
	}
}
