package unnamed;

import com.seltaza.android.fragment.MyYunE_List;

/**
 * The YunE list's first load, posted once the tab shows.
 */
public class YunEDelayedLoad implements Runnable {

	private final MyYunE_List list;

	public YunEDelayedLoad(MyYunE_List list) {
		this.list = list;
	}

	@Override
	public void run() {
		MyYunE_List.accessLoadYunEList(list);
		MyYunE_List.setFirstLoad(list, false);
	}
}
