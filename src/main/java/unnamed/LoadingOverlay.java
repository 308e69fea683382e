/*
 * Shows one spinner centred in a RelativeLayout host. The view is added on the first show() and
 * kept; later calls only change its visibility.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A loading spinner centred in the base layout's loader host (login_base_layout); does nothing
 * without one.
 */
public class LoadingOverlay {

	private final RelativeLayout host;
	private ProgressBar spinner;

	public LoadingOverlay(RelativeLayout host) {
		this.host = host;
	}

	public void show() {
		// With a null host show() does nothing, so hide() never finds a spinner.
		if (host == null) {
			return;
		}
		if (spinner == null) {
			spinner = new ProgressBar(host.getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			host.addView(spinner, params);
		}
		spinner.setVisibility(View.VISIBLE);
	}

	public void hide() {
		// Before any show() there is nothing to hide.
		if (spinner != null) {
			spinner.setVisibility(View.GONE);
		}
	}
}
