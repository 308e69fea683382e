package unnamed;

import com.seltaza.android.BaseNoTitleFragmentActivity;

/**
 * OK of the fragment activity's error message dialog (showErrorMessage): closes it.
 */
public class OkListener extends DismissListener {

	public OkListener(BaseNoTitleFragmentActivity activity) {
		super(activity);
	}
}
