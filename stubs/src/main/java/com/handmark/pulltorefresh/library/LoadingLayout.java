// Part of the stand-in for Handmark pull-to-refresh (com.handmark.pulltorefresh.library): the pull
// indicator shown above (or below) the refreshable view while pulling and refreshing.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's loading layouts, this stub shows only text, with no arrow or progress
 * image.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final String pullLabel;
	private final String releaseLabel;
	private final String refreshingLabel;
	private final TextView label;
	private final TextView lastUpdated;

	LoadingLayout(Context context, String pullLabel, String releaseLabel, String refreshingLabel) {
		super(context);
		this.pullLabel = pullLabel;
		this.releaseLabel = releaseLabel;
		this.refreshingLabel = refreshingLabel;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		label = new TextView(context);
		label.setTextColor(0xFF666666);
		addView(label);
		lastUpdated = new TextView(context);
		lastUpdated.setTextColor(0xFF999999);
		lastUpdated.setVisibility(GONE);
		addView(lastUpdated);
		setVisibility(GONE);
	}

	void showPull(boolean pastThreshold) {
		label.setText(pastThreshold ? releaseLabel : pullLabel);
		setVisibility(VISIBLE);
	}

	void showRefreshing() {
		label.setText(refreshingLabel);
		setVisibility(VISIBLE);
	}

	void reset() {
		setVisibility(GONE);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence text) {
		lastUpdated.setText(text);
		lastUpdated.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}
}
