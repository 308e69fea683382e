/*
 * Makes a ListView measure at the full height of its content, so every row shows inside a
 * scrolling parent.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ScrollView和父ListView有滑动冲突， 并且ListView不会自适应Item高度，所以在必要时做额外处理
 *
 */
public class B2BHomeListView extends ListView {

    public B2BHomeListView(Context c) {
        super(c);
    }

    public B2BHomeListView(Context c, AttributeSet as) {
        super(c, as);
    }

    public B2BHomeListView(Context c, AttributeSet as, int i) {
        super(c, as, i);
    }

    /**
     * 增加对listView和item的measure：高度按AT_MOST最大值测量，使所有item都展开显示
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced. MeasureSpec keeps the mode in the top two bits, so
        // MAX_VALUE shifted right by two is the largest size it can hold, and AT_MOST lets the
        // list take the sum of its rows.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));

    }
}
