/*
 * Shrinks its own text until it fits the width inside the padding. After each draw, fitTextToWidth
 * measures the text with a copy of the paint and lowers the size one pixel at a time.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class CustomTextView extends TextView {
    private float fittedSize;
    private Paint paint;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs); 
    }


    private void fitTextToWidth(String text, int width) {
        if (width > 0) {
            paint = new Paint();
            // Measuring with a copy keeps the trial sizes off the paint the view draws with.
            paint.set(getPaint());
           
            // width = Padding + 实际的宽度 + Padding 
            int finalWidth = width - getPaddingLeft() - getPaddingRight();
            float size[] = new float[text.length()];
            
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);   
            	
            int tw = bounds.width();   

            fittedSize = getTextSize();   

            // With 200 px width and 10 px padding on each side, 180 px remain; text measuring 220
            // px at 40 px size is re-measured at 39, 38 and so on until it fits, stopping at 1 px
            // at the latest.
            while (tw > finalWidth && fittedSize > 1){   
                fittedSize --;  
                paint.setTextSize(fittedSize);   
                paint.getTextBounds(text, 0, text.length(), bounds);
                tw = bounds.width();
            }  
            
            // The size is applied in pixels because fittedSize comes from getTextSize, which is in
            // pixels. Each pass starts from the current size, so the text only ever shrinks.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText().toString();
        int viewWidth =getWidth();
        // The fitted size takes effect on later draws, because this runs after super.onDraw; a
        // width of zero skips fitting.
        fitTextToWidth(text, viewWidth);        
    }
}
