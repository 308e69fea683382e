package unnamed;

import com.seltaza.android.BaseNoTitleActivity;

/**
 * OK of the base's error message dialog (showErrorMessage): closes it.
 */
public class ErrorMessageOkListener extends ErrorDialogOkListener {

	public ErrorMessageOkListener(BaseNoTitleActivity activity) {
		super(activity);
	}
}
