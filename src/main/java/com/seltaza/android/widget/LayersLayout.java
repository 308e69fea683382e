/*
 * Animates this LinearLayout's vertical scroll with a Scroller over 1000 ms. scrollVertically and
 * animateScrollTo start the Scroller and invalidate. Each redraw calls computeScroll, which moves
 * to the Scroller's current position and posts another invalidate until the scroll ends.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**Scrolling layers layout. */
public class LayersLayout extends LinearLayout {
    
    private Scroller scroller = null;

    public LayersLayout(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public LayersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /**
     * Starts from scroll position 0, not the current one, and ends at dy.
     */
    public void scrollVertically(int dy){
        scroller.startScroll(0, 0, 0, dy, 1000);
        invalidate();
    }

    public void animateScrollTo(int y) {
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 1000);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

}
