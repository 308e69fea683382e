/*
 * Draws its drawable through a mask bitmap that each subclass supplies with createMask. onDraw
 * renders the drawable, stretched to the view, into an offscreen layer, then draws the mask with
 * DST_IN. DST_IN keeps the image only where the mask has alpha, scaled by that alpha. The paint
 * and mask are made on the first draw and cached, and the mask is rebuilt whenever it is missing
 * or recycled.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public abstract class MaskedImage
  extends ImageView
{
  private static final String logTag = MaskedImage.class
    .getSimpleName();
  private static final Xfermode maskXfermode = new PorterDuffXfermode(
    PorterDuff.Mode.DST_IN);
  private Bitmap maskBitmap;
  private Paint paint;

  public MaskedImage(Context context,
                     AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

   public MaskedImage(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

   public MaskedImage(Context context){
	super(context);
  }
  /**
   * Called from onDraw on the first draw and after the cached mask is recycled; the result is
   * drawn at its own size from the top-left, without scaling.
   */
  public abstract Bitmap createMask();

   @Override
   protected void onDraw(Canvas canvas){
    Drawable drawable;
    // With no drawable nothing is drawn, since super.onDraw is not called.
    if ((drawable = getDrawable()) != null){
      int saveCount = canvas.getSaveCount();
      try{
        if (this.paint == null){
          this.paint = new Paint();
          this.paint.setFilterBitmap(false);
          this.paint.setXfermode(maskXfermode);
        }
        
        // The layer makes DST_IN act on the drawable alone rather than on what is already on the
        // canvas; restoreToCount composites it back.
        canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, 31);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        if (this.maskBitmap == null || this.maskBitmap.isRecycled()){
          this.maskBitmap = createMask();
        }
        canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.paint);
        canvas.restoreToCount(saveCount);
      }catch (Exception e)
      {  
        // Any failure while drawing still restores the canvas to its saved state before logging.
        canvas.restoreToCount(saveCount);
        StringBuilder builder = new StringBuilder().append("Attempting to draw with recycled bitmap. View ID = ");
        Log.d(logTag, "localStringBuilder==" + builder);
      }
    }

  }

}
