/*
 * Linear layout that animates its horizontal scroll to a given x over 500 ms using a Scroller,
 * with y fixed at 0.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLinerLayout extends LinearLayout {
    private Scroller scroller;

    public ScrollLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    public void smoothScrollTo(int position) {
        int scrollX = getScrollX();
        int delta = position - scrollX;
        // Going from scrollX 100 to position 400 gives a delta of 300.
        scroller.startScroll(scrollX, 0, delta, 0, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Each redraw calls computeScroll again, until the Scroller reports that it has
            // finished.
            postInvalidate();
        }
    }
}
