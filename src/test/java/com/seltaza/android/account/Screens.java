package com.seltaza.android.account;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.R;
import com.seltaza.android.Wait;

import org.robolectric.shadows.ShadowDialog;

/** What the account tests read off and do on a screen. */
final class Screens {

	private Screens() {
	}

	/** The list inside a pull-to-refresh list view; its row 0 is the pull header. */
	static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** Waits until the list shows rows data rows. */
	static void waitForRows(ListView list, int rows) {
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - 1 == rows);
	}

	/** The text of view id in data row index's view. */
	static String rowText(ListView list, int index, int id) {
		return ((TextView) list.getAdapter().getView(index + 1, null, list).findViewById(id)).getText().toString();
	}

	static void longPress(ListView list, int index) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, index + 1, index + 1);
	}

	/** Presses OK (the right button) of the confirm dialog shown last. */
	static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_right).performClick();
	}
}
