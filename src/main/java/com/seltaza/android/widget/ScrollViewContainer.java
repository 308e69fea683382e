/*
 * Two-page vertical container. The first child is laid out at contentOffset and the second
 * directly below it, so moving the offset from 0 to -containerHeight slides from the top page to
 * the bottom one. While the bottom child is visible, dispatchTouchEvent tracks drags and velocity,
 * shifts the offset and requests a layout; on release it picks targetIndex and starts the
 * animator. The handler, animator and both child touch listeners are built with this container,
 * and static getters and setters expose its offset, indices, flags and animator. The first measure
 * pass must run before any touch, because it captures the size and the children.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.BottomTouchListener;
import unnamed.ScrollAnimator;
import unnamed.ScrollHandler;
import unnamed.TopTouchListener;

public class ScrollViewContainer extends RelativeLayout {
    private View topView;
    private View bottomView;
    private float lastY;
    private boolean topScrollable;
    private boolean bottomScrollable;
    private int containerHeight;
    private int containerWidth;
    /**
     * Guards the one-time capture in onMeasure, so later measures update neither the size nor the
     * children.
     */
    private boolean initialized = false;
    private ScrollAnimator mAnimator;
    private Handler mHandler;
    /**
     * Vertical shift of both children. Dragging keeps it between 0 (top page fully shown) and
     * -containerHeight (bottom page fully shown).
     */
    private float contentOffset;
    private int targetIndex = 2;
    private int currentViewIndex = 0;
    private OnTouchListener topTouchListener;
    private OnTouchListener bottomTouchListener;
    private VelocityTracker velocityTracker;
    /**
     * It is 0 while the current gesture may still drag the pages and counts any moves that were
     * not taken. It becomes -1 when a second pointer goes down or up. Either way, dragging stops
     * until the next ACTION_DOWN resets it.
     */
    private int skippedMoves;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mHandler = new ScrollHandler(this);
        this.topTouchListener = new TopTouchListener(this);
        this.bottomTouchListener = new BottomTouchListener(this);
        initAnimator();
    }

    public ScrollViewContainer(Context context) {
        super(context);
        this.mHandler = new ScrollHandler(this);
        this.topTouchListener = new TopTouchListener(this);
        this.bottomTouchListener = new BottomTouchListener(this);
        initAnimator();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mHandler = new ScrollHandler(this);
        this.topTouchListener = new TopTouchListener(this);
        this.bottomTouchListener = new BottomTouchListener(this);
        initAnimator();
    }

    private void initAnimator() {
        mAnimator = new ScrollAnimator(this, mHandler);
    }

    /**
     * These static accessors give objects outside the class read and write access to this
     * container's scroll state.
     */
    public static float getContentOffset(ScrollViewContainer container) {
        return container.contentOffset;
    }

    public static void setContentOffset(ScrollViewContainer container, float contentOffset) {
        container.contentOffset = contentOffset;
    }

    public static void setTargetIndex(ScrollViewContainer container, int targetIndex) {
        container.targetIndex = targetIndex;
    }

    public static void setTopScrollable(ScrollViewContainer container, boolean topScrollable) {
        container.topScrollable = topScrollable;
    }

    public static int getTargetIndex(ScrollViewContainer container) {
        return container.targetIndex;
    }

    public static void setCurrentViewIndex(ScrollViewContainer container, int currentViewIndex) {
        container.currentViewIndex = currentViewIndex;
    }

    public static void setBottomScrollable(ScrollViewContainer container, boolean bottomScrollable) {
        container.bottomScrollable = bottomScrollable;
    }

    public static int getContainerHeight(ScrollViewContainer container) {
        return container.containerHeight;
    }

    public static ScrollAnimator getAnimator(ScrollViewContainer container) {
        return container.mAnimator;
    }

    public static int getCurrentViewIndex(ScrollViewContainer container) {
        return container.currentViewIndex;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is tracked only while the bottom child is visible; otherwise events go
        // straight to normal dispatch.
        if (bottomView.getVisibility() == View.VISIBLE)
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // One tracker serves each gesture. It is obtained on first use, cleared on
                    // later downs, and recycled on cancel or after a release that starts the
                    // animation.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        try {
                            velocityTracker.clear();
                        } catch (Exception e) {
                        }
                    }
                    lastY = ev.getY();
                    velocityTracker.addMovement(ev);
                    skippedMoves = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    velocityTracker.addMovement(ev);
                    // The top page is dragged only while it is shown and no move has been skipped.
                    // The finger's y change is added to the offset and clamped, and
                    // currentViewIndex is set at either end.
                    if (topScrollable && currentViewIndex == 0 && skippedMoves == 0) {
                        contentOffset += ev.getY() - lastY;
                        if (contentOffset > 0) {
                            contentOffset = 0;
                            currentViewIndex = 0;
                        } else if (contentOffset < -containerHeight) {
                            contentOffset = -containerHeight;
                            currentViewIndex = 1;
                        }
                        // Once the offset passes 8 px, the event is turned into a cancel so the
                        // children stop treating the drag as their own.
                        if (contentOffset < -8.0F) {
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    } else if (bottomScrollable && currentViewIndex == 1 && skippedMoves == 0) {
                        contentOffset += ev.getY() - lastY;
                        if (contentOffset < -containerHeight) {
                            contentOffset = -containerHeight;
                            currentViewIndex = 1;
                        } else if (contentOffset > 0) {
                            contentOffset = 0;
                            currentViewIndex = 0;
                        }
                        // This is the same 8 px rule measured from the bottom end. With
                        // containerHeight 1000, any offset above -992 cancels.
                        if (contentOffset > (8 - containerHeight)) {
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    } else {
                        skippedMoves += 1;
                    }
                    lastY = ev.getY();
                    // This triggers onLayout, which places the children at the new offset.
                    requestLayout();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    skippedMoves = -1;
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    try {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_UP: {
                    lastY = ev.getY();
                    velocityTracker.addMovement(ev);
                    // Velocity is measured in pixels per 700 ms. The minimum fling velocity is per
                    // second, so it is scaled by 700/1000 into the same unit; for example, 50 px/s
                    // becomes 35.
                    velocityTracker.computeCurrentVelocity(700);
                    float yv = velocityTracker.getYVelocity();
                    // A release at either end needs no animation. The tracker is then kept and
                    // cleared on the next down.
                    if (0 != contentOffset && contentOffset != -containerHeight) {
                        if (Math.abs(yv) < ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 700 / 1000f) {
                            // A slow release picks by position. With containerHeight 1000, an
                            // offset of -600 is at or past -500 and gives targetIndex 0, while
                            // -300 gives 1.
                            if (contentOffset <= -containerHeight / 2) {
                                targetIndex = 0;
                            } else if (contentOffset > -containerHeight / 2) {
                                targetIndex = 1;
                            }
                        } else {
                            // A fast release picks by direction: an upward fling (negative
                            // velocity) gives 0, and a downward one gives 1.
                            if (yv < 0.0f) {
                                targetIndex = 0;
                            } else {
                                targetIndex = 1;
                            }
                        }
                        mAnimator.startAnimation(2);
                        try {
                            velocityTracker.clear();
                            velocityTracker.recycle();
                            velocityTracker = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        // Normal dispatch always runs, possibly with the cancel set above. The event is always
        // reported as handled, so later events of the gesture keep arriving.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The top child spans from the offset to the offset plus its height, and the bottom child
        // starts where the top one ends. With offset -400 and a top height of 1000, they start at
        // -400 and 600. Both use the width captured in the first measure.
        topView.layout(0, (int) contentOffset, containerWidth, topView.getMeasuredHeight() + (int) contentOffset);
        bottomView.layout(0, topView.getMeasuredHeight() + (int) contentOffset, containerWidth, topView.getMeasuredHeight() + (int) contentOffset
                + bottomView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!initialized) {
            initialized = true;
            // The container assumes at least two children: the top page first, then the bottom
            // one.
            containerHeight = getMeasuredHeight();
            containerWidth = getMeasuredWidth();
            topView = getChildAt(0);
            bottomView = getChildAt(1);
            bottomView.setOnTouchListener(bottomTouchListener);
            topView.setOnTouchListener(topTouchListener);
        }
    }

    public int getmCurrentViewIndex() {
        return currentViewIndex;
    }

    public void setmCurrentViewIndex(int currentViewIndex) {
        this.currentViewIndex = currentViewIndex;
    }

}
