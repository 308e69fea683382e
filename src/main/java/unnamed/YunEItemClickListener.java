package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.fragment.MyYunE_List;

/**
 * A tap on a YunE card row: the row already shows all there is, so it opens nothing.
 */
public class YunEItemClickListener implements AdapterView.OnItemClickListener {

	public YunEItemClickListener(MyYunE_List list) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
