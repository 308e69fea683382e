package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.AddressModify;
import com.seltaza.android.ui.YzHome_Group;

/**
 * Two owners' replies. The group-buy list (YzHome_Group): ends the progress and the pull, then
 * hands the reply on. The address form (AddressModify): closes the progress, then hands a success
 * (what 0) with its request code to the screen; a failure already showed the base's error dialog.
 */
public class ResponseHandler extends Handler {

	private final YzHome_Group group;
	private final AddressModify form;

	public ResponseHandler(YzHome_Group group) {
		this.group = group;
		this.form = null;
	}

	public ResponseHandler(AddressModify form) {
		this.group = null;
		this.form = form;
	}

	@Override
	public void handleMessage(Message msg) {
		if (form != null) {
			form.cancelAll();
			if (msg.what == 0) {
				AddressModify.handleResponse(form, msg.arg1, (String) msg.obj);
			}
			return;
		}
		group.cancelAll();
		YzHome_Group.getPullListView(group).onRefreshComplete();
		if (msg.obj instanceof String) {
			YzHome_Group.deliverResponse(group, msg.arg1, (String) msg.obj);
		} else {
			YzHome_Group.setLoadingMore(group, false);
		}
	}
}
