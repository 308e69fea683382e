/*
 * Expandable list measured at its full content height, so it shows every group and child inside a
 * scrolling parent.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 高度按全部内容测量，可嵌套在ScrollView中使用
 */
public class ExtendableExpListView extends ExpandableListView {
    public ExtendableExpListView(Context context) {
        super(context);
    }

    public ExtendableExpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendableExpListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 配合scrollview 使用：高度按AT_MOST最大值测量，使所有item都展开显示
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry is MAX_VALUE shifted right by two, because the
        // mode takes the top two bits; with AT_MOST the list sums all its rows.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }

}
