/*
 * Supplies an oval mask to the MaskedImage base class: an opaque black oval that fills the view's
 * bounds, drawn on a transparent bitmap.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // Uses the view's current size, so the view must already be laid out; Bitmap.createBitmap
        // rejects a width or height of zero.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float width = getWidth();
        float height = getHeight();
        // The oval fills the whole rectangle, so a 200x100 view gets an ellipse, and pixels
        // outside it stay fully transparent.
        RectF oval = new RectF(0, 0, width, height);
        canvas.drawOval(oval, paint);
        return mask;
    }
}
