package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.seltaza.android.R;

/**
 * The loading dialog the bases show while a request runs (layout yz_view_loading).
 */
public class DownloadHelper extends Dialog {

	public DownloadHelper(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.yz_view_loading);
		setCanceledOnTouchOutside(false);
	}
}
