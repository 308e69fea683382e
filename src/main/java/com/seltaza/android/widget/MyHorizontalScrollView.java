/*
 * HorizontalScrollView with no added behaviour; its three constructors pass their arguments to the
 * matching superclass constructors, so it can be built in code or from XML.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView  {
	
	public MyHorizontalScrollView(Context context) {
		super(context);
	}
    public MyHorizontalScrollView(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }


}
