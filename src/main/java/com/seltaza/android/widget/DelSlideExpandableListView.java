/*
 * Expandable list whose rows, when they are ScrollLinerLayout views, slide left on a horizontal
 * drag to reveal a delete area deleteWidth wide. The view is its own touch listener. onTouch
 * settles the row open or closed on release or cancel and feeds every other event to a
 * GestureDetector, whose onDown and onScroll track the drag. The fields opened, sliding,
 * downPosition and slidingLayout hold the state of one row between calls. onTouchEvent consumes
 * everything while a row is sliding or open, so the list neither scrolls nor clicks then. Its
 * height is measured to the full content, as in the other extended lists.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.R;

public class DelSlideExpandableListView extends ExpandableListView implements
		GestureDetector.OnGestureListener, View.OnTouchListener {

	private String TAG = "DelSlideListView";
	/**
	 * The pixel width of the delete area, read from a dimension resource; it is both the open
	 * scroll offset and the drag limit.
	 */
	private int deleteWidth = 0;
	public boolean opened = false;
	private ScrollLinerLayout slidingLayout = null;
	private GestureDetector gestureDetector;
	private boolean sliding = false;
	private boolean scrollChecked = false;
	/**
	 * An index among the visible children, not an adapter position, because onScroll passes it to
	 * getChildAt.
	 */
	private int downPosition;
	private float downX;
	private boolean itemTouched = false;
	/**
	 * Set when a touch lands on another row while a menu is open; until release, events skip the
	 * gesture detector, and the release only closes the menu.
	 */
	private boolean pendingClose = false;

	public DelSlideExpandableListView(Context context) {
		super(context);
		init(context);
	}

	public DelSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, this);
		deleteWidth = (int) getResources().getDimension(R.dimen.delete_action_len);
		setOnTouchListener(this);
	}

	public void closeMenu() {
		resetSlide(false);
	}

	/**
	 * immediate chooses an instant jump over the smooth animation; both forget the row, so the
	 * next drag starts fresh.
	 */
	public void resetSlide(boolean immediate) {
		downPosition = -1;
		opened = false;
		if (slidingLayout != null) {
			if (!immediate) {
				slidingLayout.smoothScrollTo(0);
			} else {
				slidingLayout.scrollTo(0, 0);
			}
			slidingLayout = null;
		}
		sliding = false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		boolean result = true;
		downX = e.getX();
		// Subtracting the first visible position turns the list position into a child index. A
		// touch off every row still gives some index, which getChildAt then answers with null.
		int position = pointToPosition((int) e.getX(), (int) e.getY());
		position -= getFirstVisiblePosition();
		if (opened) {
			if (position != downPosition) {
				// 按下了其它行，抬起时收起已打开的菜单
				pendingClose = true;
				// Returns true only when the touch is on another row; otherwise it returns false.
				return result;
			}
			itemTouched = true;
		}
		downPosition = position;
		sliding = false;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean result = false;
		if (sliding) {
			// diff is how far the finger has moved left since the press. An open row starts at
			// deleteWidth, so with 120 px, moving 50 px right gives 70. Values outside 0 to
			// deleteWidth are ignored, which clamps the row.
			int diff = (int) (downX - e2.getX());
			if (opened) {
				diff += deleteWidth;
			}
			if (diff < 0 || diff > deleteWidth) {
				return true;
			}
			// Scrolls by the gap to diff, so the row's scroll offset ends up equal to diff.
			slidingLayout.scrollBy(diff - slidingLayout.getScrollX(), 0);
			result = true;
		} else {
			// The direction is decided once per gesture, from the first scroll. Only a mostly
			// horizontal move on a ScrollLinerLayout child starts sliding; otherwise the list
			// handles the gesture.
			if (!scrollChecked) {
				scrollChecked = true;
				if (Math.abs(distanceX) > Math.abs(distanceY)) {
					View view = getChildAt(downPosition);
					if (view instanceof ScrollLinerLayout) {
						slidingLayout = (ScrollLinerLayout) view;
						sliding = true;
						int diff = (int) (downX - e2.getX());
						if (opened) {
							diff += deleteWidth;
						}
						if (diff < 0 || diff > deleteWidth) {
							return result;
						}
						slidingLayout.scrollBy((int) (e1.getX() - e2.getX()), 0);
					}
				}
			}
		}
		return result;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Copies are taken before the flags are reset, so this release still acts on the
			// values from the gesture.
			boolean pending = pendingClose;
			boolean itemTouched = this.itemTouched;
			scrollChecked = false;
			this.itemTouched = false;
			pendingClose = false;
			if (pending) {
				closeMenu();
				return result;
			}
			int diff = (int) (downX - event.getX());
			// Releasing after a left drag of at least half the delete width snaps the row open;
			// with 120 px, 60 px is enough.
			if (sliding && diff >= deleteWidth / 2) {
				slidingLayout.smoothScrollTo(deleteWidth);
				opened = true;
				sliding = false;
				return result;
			}
			// An open row dragged right by less than half the width, under 60 px for 120, springs
			// back open instead of closing.
			if (opened && sliding && diff >= -deleteWidth / 2) {
				slidingLayout.smoothScrollTo(deleteWidth);
				opened = true;
				sliding = false;
				return result;
			}
			if (itemTouched || sliding) {
				closeMenu();
				return result;
			}
			if (!pendingClose) {
				closeMenu();
			}
		}
		// While a close is pending, events do not reach the gesture detector and result stays
		// true.
		if (!pendingClose) {
			result = gestureDetector.onTouchEvent(event);
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Swallowing events while a row is sliding or open keeps the list from scrolling or firing
		// item clicks under the menu.
		if (sliding || opened) {
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
