/*
 * A ListView with a pull-to-refresh state machine driven by vertical finger movement: pulling down
 * from the gesture start moves DONE to PULL_To_REFRESH and, once past headerContentHeight, to
 * RELEASE_To_REFRESH. Lifting the finger in the release state switches to REFRESHING and asks the
 * RefreshListener to refresh, and the state stays there until refreshComplete sets DONE again.
 * Each state change goes through updateHeaderByState, which picks the listener callback, while the
 * pull progress is kept in pullRatio. Tracking runs only while refreshable is set, and every event
 * still reaches the ListView's own handling.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.seltaza.android.R;

import unnamed.CommonUtils;
import unnamed.RefreshListener;

public class HomeListView extends ListView {

	public HomeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	final static String      logTag   = HomeListView.class.getSimpleName();
	
	/**
	 * REFRESHING and LOADING stop move tracking and are left as they are by ACTION_UP.
	 */
	private static final int   RELEASE_To_REFRESH = 0;
	private static final int   PULL_To_REFRESH    = 1;
	private static final int   REFRESHING         = 2;
	private static final int   DONE               = 3;
	private static final int   LOADING            = 4;

	private RefreshListener    refreshListener;
	private boolean            isTouching;
	/**
	 * Between 0 and 1 while pulling and exactly 1 once release is reached; it keeps its last value
	 * after the finger lifts.
	 */
	float                      pullRatio          = 0f;
	private int                touchStartY;

	// 下拉超过此距离后进入松开刷新状态
	int                        headerContentHeight;

	// headview
	View                       headerView;
	private int                refreshState       = DONE;
	boolean                    refreshable        = false;

	public HomeListView(Context context) {
		super(context);
	}

	public HomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor sets the threshold and adds the header; with the other two,
		// headerContentHeight stays 0.
		headerContentHeight = CommonUtils.dipToPx(context, 200f);
		Log.d(logTag, "headerContentHeight:"+headerContentHeight);
		headerView = LayoutInflater.from(context).inflate(R.layout.yz_view_home_list_inner_view, null);
		
		this.addHeaderView(headerView);
	}
	
	private void onPullToRefresh(float rate) {
		Log.d(logTag, "onLvPullToRefresh()");
		
		if (refreshListener != null)
			refreshListener.onPull(rate);
	}
	
	private void updateHeaderByState() {
		Log.d(logTag, "changeHeaderViewByState():"+refreshState);
		
		// Maps the new state to at most one callback: RELEASE_To_REFRESH to onReadyToRefresh and
		// DONE to onDone; the other states notify nothing here.
		switch (refreshState) {
		case RELEASE_To_REFRESH:
			// 从PULL_To_REFRESH状态变为RELEASE_To_REFRESH状态
			onReleaseToRefresh();
			break;
		case PULL_To_REFRESH:
			// onTouchEvent notifies the listener once pullRatio has been computed.
			break;
		case DONE:
			onRefreshing();
			break;
		case LOADING:
			break;
		}
	}

	private void notifyRefresh() {
		Log.d(logTag, "refreshListener()");
		if (refreshListener != null)
			refreshListener.onRefresh();
	}
	
	private void onReleaseToRefresh() {
		Log.d(logTag, "onLvReleaseToRefresh()");
		if (refreshListener != null)
			refreshListener.onReadyToRefresh();
	}
	
	private void onRefreshing() {
		Log.d(logTag, "onLvReleaseToRefresh()");
		if (refreshListener != null)
			refreshListener.onDone();
	}
	
	/**
	 * Call this after a refresh to leave REFRESHING; setting DONE also fires the listener's
	 * onDone.
	 */
	public void refreshComplete() {
		Log.d(logTag, "onRefreshComplete()");
		refreshState = DONE;
		updateHeaderByState();
	}
	
	public float getYRATIO() {
		return pullRatio;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		  if (refreshable) {
	            switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN:
	                    // The start point is taken once per gesture; isTouching is cleared again
	                    // on UP or CANCEL.
	                    if (!isTouching) {
	                        isTouching = true;
	                        touchStartY = (int) event.getY();
	                    }
	                    break;

	                case MotionEvent.ACTION_MOVE:
	                    int i = (int) event.getY();

	                    // If no DOWN was recorded, the first MOVE becomes the start point, so dy
	                    // begins at 0.
	                    if (!isTouching) {
	                        isTouching = true;
	                        touchStartY = i;
	                    }

	                    int dy = i-touchStartY;

	                    // The checks below run in sequence, so one move can pass through several
	                    // states: from DONE a positive dy enters PULL_To_REFRESH and its ratio is
	                    // computed in the same event.
	                    if (refreshState!=REFRESHING && isTouching && refreshState!=LOADING) {

	                        if (refreshState == RELEASE_To_REFRESH) {
	                        	// Keeps the list on its first item while the pull is in progress.
	                        	setSelection(0);
	                            if (dy < headerContentHeight && dy>0) {
	                                refreshState = PULL_To_REFRESH;
	                                updateHeaderByState();
	                            } else if (dy<=0) {
	                                refreshState = DONE;
	                                updateHeaderByState();
	                            }
	                        }

	                        if(refreshState == PULL_To_REFRESH){
	                        	setSelection(0);
	                            // With headerContentHeight 400, a dy of 400 or more enters
	                            // release, and a dy of 0 or less drops back to DONE.
	                            if(dy >= headerContentHeight){
	                                refreshState = RELEASE_To_REFRESH;
	                                updateHeaderByState();
	                            }else if(dy<=0){
	                                refreshState = DONE;
	                                updateHeaderByState();
	                            }
	                        }

	                        if(refreshState == DONE){
	                            if(dy>0){
	                                refreshState = PULL_To_REFRESH;
	                                updateHeaderByState();
	                            }
	                        }

	                        if(refreshState == PULL_To_REFRESH){
	                            // For example, dy 100 against 400 gives 0.25.
	                            pullRatio = 1f*dy/headerContentHeight;
	                            onPullToRefresh(pullRatio);
	                        }

	                        if(refreshState == RELEASE_To_REFRESH){
	                            pullRatio = 1f;
	                        }
	                    }

	                    break;

	                case MotionEvent.ACTION_UP:

	                    // A pull that fell short of the threshold is dropped, and one that reached
	                    // it starts the refresh.
	                    if(refreshState != REFRESHING && refreshState != LOADING){

	                        if(refreshState == PULL_To_REFRESH) {
	                            refreshState = DONE;
	                            updateHeaderByState();
	                        }

	                        if(refreshState == RELEASE_To_REFRESH){
	                        	// The state changes before onRefresh is called, so later moves are
	                        	// ignored while refreshing.
	                        	refreshState = REFRESHING;
	                        	updateHeaderByState();
	                            notifyRefresh();
                            }

	                    }

	                    isTouching = false;

	                    break;
	                case MotionEvent.ACTION_CANCEL:
	                    // A cancelled gesture drops an unfinished pull but keeps REFRESHING.
	                    if(refreshState == PULL_To_REFRESH || refreshState == RELEASE_To_REFRESH){
	                        refreshState = DONE;
	                        updateHeaderByState();
	                    }
	                    isTouching = false;
	                    break;
	                default:
	                    break;
	            }

	        }

	        // Refresh tracking never consumes the event, so the ListView still scrolls with the
	        // same touches.
	        return super.onTouchEvent(event);
	}

	public void setRefreshAble(boolean b) {
		refreshable=b;
		
	}
	
	public void setonRefreshListener(RefreshListener refreshListener) {
    	// A null listener is ignored, leaving the current listener and refreshable as they were; a
    	// non-null one also turns refreshing on.
    	if (refreshListener != null) {
    		this.refreshListener = refreshListener;
    		//enable refreshListener
    		refreshable = true;
    	}
    }
	
}
