package com.seltaza.android.zxing.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/***
 * 扫一扫取景框: darkens all but a centred square frame over the camera preview and runs a
 * scan line down the frame.
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY = 20L;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private int laserTop;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
	}

	/** Starts the frame over (a new scan). */
	public void drawViewfinder() {
		laserTop = 0;
		invalidate();
	}

	/** The scan screen may use the camera (the permission the app asks for is granted). */
	public boolean isCameraAvailable() {
		return getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int side = Math.min(width, height) * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, top + side, paint);
		canvas.drawRect(left + side, top, width, top + side, paint);
		canvas.drawRect(0, top + side, width, height, paint);
		paint.setColor(0xFF00FF00);
		float line = 2 * density;
		canvas.drawRect(left, top, left + side, top + line, paint);
		canvas.drawRect(left, top + side - line, left + side, top + side, paint);
		canvas.drawRect(left, top, left + line, top + side, paint);
		canvas.drawRect(left + side - line, top, left + side, top + side, paint);
		laserTop = side > 0 ? (laserTop + (int) (3 * density)) % side : 0;
		canvas.drawRect(left + line, top + laserTop, left + side - line, top + laserTop + line, paint);
		postInvalidateDelayed(ANIMATION_DELAY, left, top, left + side, top + side);
	}
}
