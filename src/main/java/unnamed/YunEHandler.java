package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.fragment.MyYunE_List;

/**
 * Takes the YunE list's replies (what = request type): closes the loading and the pull, then
 * hands the reply to the list; a call that brought no reply is told as a network error.
 */
public class YunEHandler extends Handler {

	private final MyYunE_List list;

	public YunEHandler(MyYunE_List list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		MyYunE_List.accessCancelLoading(list);
		MyYunE_List.getListView(list).onRefreshComplete();
		if (msg.obj instanceof String) {
			MyYunE_List.dispatchResponse(list, msg.what, (String) msg.obj);
		} else {
			// A failed next page (the list reload always asks for page 1) is asked for again on the
			// next scroll.
			if (msg.what == 0 && MyYunE_List.getPage(list) > 1) {
				MyYunE_List.setPage(list, MyYunE_List.getPage(list) - 1);
				MyYunE_List.setAppending(list, false);
			}
			MyYunE_List.setLoaded(list, false);
			ToastUtil.show(list.getActivity(), "网络异常，请检查网络后重试", 5000, 2);
		}
	}
}
