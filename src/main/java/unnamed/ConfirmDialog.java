/*
 * Holds dialog settings in reusable fields and turns them into a new Dialog on each build or show.
 * Use runs prepare, then the setters, then build or show. Fields survive a build, so skipping
 * prepare carries the previous title, message, view and buttons into the next dialog. Many setters
 * are aliases: setCancelButton, setFirstButton and setLeftButton all fill slot 0, and the positive
 * family all fill slot 2.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltaza.android.R;

/**
 * Builds the app's message dialog (layout yz_view_confirm_dialog): a title, a message or a view,
 * and up to three buttons (left = negative, middle = neutral, right = positive). A button click
 * calls its DialogInterface.OnClickListener with the dialog, then dismisses it.
 */
public class ConfirmDialog {

	private final Context context;
	private String title;
	private String message;
	private View view;
	/**
	 * Button text per slot, with 0 left, 1 middle and 2 right; a null text hides that slot's
	 * button in build.
	 */
	private final String[] texts = new String[3];
	/**
	 * Callback per slot, with the same indexing; a null callback still leaves a button that closes
	 * the dialog when its text is set.
	 */
	private final DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[3];
	private static final int[] BUTTON_IDS = { R.id.confirm_dialog_left, R.id.confirm_dialog_middle, R.id.confirm_dialog_right };
	/**
	 * Parallel to texts and listeners: slot i uses view BUTTON_IDS[i] and reports WHICH[i], so a
	 * click in slot 2 passes DialogInterface.BUTTON_POSITIVE.
	 */
	private static final int[] WHICH = { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE };

	public ConfirmDialog(Context context) {
		this.context = context;
	}

	/** Starts a fresh dialog: drops what was set before. */
	public void prepare() {
		title = null;
		message = null;
		view = null;
		for (int i = 0; i < 3; i++) {
			texts[i] = null;
			listeners[i] = null;
		}
	}

	public void setTitle(String text) {
		title = text;
	}

	public void setTitle(int resId) {
		title = context.getString(resId);
	}

	public void setTitleText(String text) {
		setTitle(text);
	}

	public void setTitleText(int resId) {
		setTitle(resId);
	}

	public void setDialogTitle(String text) {
		setTitle(text);
	}

	public void setDialogTitle(int resId) {
		setTitle(resId);
	}

	public void setHeader(String text) {
		setTitle(text);
	}

	public void setHeader(int resId) {
		setTitle(resId);
	}

	public void setMessage(String text) {
		message = text;
	}

	public void setMessageText(String text) {
		setMessage(text);
	}

	public void setDialogMessage(String text) {
		setMessage(text);
	}

	public void setBodyText(String text) {
		setMessage(text);
	}

	public void setView(View content) {
		view = content;
	}

	public void setCustomView(View content) {
		setView(content);
	}

	public void setContentLayout(View content) {
		setView(content);
	}

	public void setBody(View content) {
		setView(content);
	}

	public void setBodyView(View content) {
		setView(content);
	}

	/**
	 * Every button setter ends here; setting a slot again replaces both its text and its listener.
	 */
	private void setButton(int slot, String text, DialogInterface.OnClickListener listener) {
		texts[slot] = text;
		listeners[slot] = listener;
	}

	public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		setButton(0, text, listener);
	}

	public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		setButton(0, context.getString(resId), listener);
	}

	public void setCancelButton(String text, DialogInterface.OnClickListener listener) {
		setNegativeButton(text, listener);
	}

	public void setCancelButton(int resId, DialogInterface.OnClickListener listener) {
		setNegativeButton(resId, listener);
	}

	public void setFirstButton(String text, DialogInterface.OnClickListener listener) {
		setNegativeButton(text, listener);
	}

	public void setFirstButton(int resId, DialogInterface.OnClickListener listener) {
		setNegativeButton(resId, listener);
	}

	public void setLeftButton(String text, DialogInterface.OnClickListener listener) {
		setNegativeButton(text, listener);
	}

	public void setLeftButton(int resId, DialogInterface.OnClickListener listener) {
		setNegativeButton(resId, listener);
	}

	public void setNeutralButton(String text, DialogInterface.OnClickListener listener) {
		setButton(1, text, listener);
	}

	public void setNeutralButton(int resId, DialogInterface.OnClickListener listener) {
		setButton(1, context.getString(resId), listener);
	}

	/**
	 * The plain setButton overloads fill the middle, neutral slot, not the positive one.
	 */
	public void setButton(String text, DialogInterface.OnClickListener listener) {
		setNeutralButton(text, listener);
	}

	public void setButton(int resId, DialogInterface.OnClickListener listener) {
		setNeutralButton(resId, listener);
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		setButton(2, text, listener);
	}

	public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		setButton(2, context.getString(resId), listener);
	}

	public void setOkButton(String text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	public void setOkButton(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(resId, listener);
	}

	public void setConfirmButton(String text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	public void setConfirmButton(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(resId, listener);
	}

	public void setSingleButton(String text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	public void setSingleButton(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(resId, listener);
	}

	/**
	 * The second-button setters fill the right slot while setFirstButton fills the left, so a
	 * two-button dialog leaves the middle hidden unless it was also set.
	 */
	public void setSecondButton(String text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	public void setSecondButton(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(resId, listener);
	}

	public void setSecondButtonText(String text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	public void setSecondButtonText(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(resId, listener);
	}

	public void setRightButton(String text, DialogInterface.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	public void setRightButton(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(resId, listener);
	}

	/** Makes the dialog from what was set; it is not shown yet. */
	public Dialog build() {
		// Each call inflates a new root and a new Dialog, so built dialogs share no layout views
		// except the one custom view.
		final Dialog dialog = new Dialog(context, R.style.dialog);
		View root = LayoutInflater.from(context).inflate(R.layout.yz_view_confirm_dialog, null);
		TextView titleView = (TextView) root.findViewById(R.id.confirm_dialog_title);
		titleView.setText(title);
		// Only null hides the title or message; an empty string keeps the view visible with no
		// text.
		titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
		TextView messageView = (TextView) root.findViewById(R.id.confirm_dialog_message);
		messageView.setText(message);
		messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
		if (view != null) {
			// The custom view is first detached from its previous parent, because a view can have
			// only one parent and addView would throw. Building again therefore moves it out of
			// the older dialog.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			((FrameLayout) root.findViewById(R.id.confirm_dialog_content)).addView(view);
		}
		for (int i = 0; i < 3; i++) {
			Button button = (Button) root.findViewById(BUTTON_IDS[i]);
			// With only setPositiveButton called after prepare, slots 0 and 1 have null text and
			// are hidden, leaving just the right button.
			if (texts[i] == null) {
				button.setVisibility(View.GONE);
				continue;
			}
			button.setText(texts[i]);
			// These are copied into finals on each pass, so each click handler keeps its own
			// slot's callback and code even if the fields change after build.
			final DialogInterface.OnClickListener listener = listeners[i];
			final int which = WHICH[i];
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
		}
		dialog.setContentView(root);
		return dialog;
	}

	public Dialog show() {
		// Each call builds and shows a new dialog, so two calls open two dialogs.
		Dialog dialog = build();
		dialog.show();
		return dialog;
	}
}
