// Stand-in for Handmark pull-to-refresh's com.handmark.pulltorefresh.library.ILoadingLayout:
// what PullToRefreshBase.getLoadingLayoutProxy() hands out to label the pull indicator.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);
}
