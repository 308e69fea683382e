package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.seltaza.android.BaseTitleFrag;

/**
 * BaseTitleFrag's search box: leaves the IME action to the editor.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {

	public EditorActionListener(BaseTitleFrag activity) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}
