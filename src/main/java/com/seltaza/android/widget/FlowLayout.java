package com.seltaza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seltaza.android.R;

import unnamed.FlowLayoutParams;

/*
 * View group that lays its children out from left to right and top to bottom
 * flowing into another row when the maximum width has been reached.
 */
public class FlowLayout extends ViewGroup {
	/**
	 * Fallback spacing after each child along a row when its FlowLayoutParams has no horizontal
	 * spacing. The debug markers also draw this length.
	 */
	private int horizontalSpacing = 0;
	/**
	 * Fallback spacing below each child when its FlowLayoutParams has no vertical spacing.
	 */
	private int verticalSpacing = 0;
	/**
	 * readAttributes overwrites this. Its default of 0 equals LinearLayout.HORIZONTAL, so an unset
	 * attribute keeps horizontal flow.
	 */
	private int orientation = LinearLayout.HORIZONTAL;
	private boolean debugMarkers = false;
	private OnClickListener itemClickListener;

	public FlowLayout(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	/**
	 * Draws arrows for the spacing after and below a child, and a short bar across the leading
	 * edge of a child that starts a new line. Spacing from the child's params wins over the
	 * layout-wide spacing. Arrowheads are two 4px strokes.
	 */
	private void drawMarkers(Canvas canvas, View v) {
		if (!debugMarkers)
			return;

		Paint pinkPaint = createPaint(Color.YELLOW);
		Paint redPaint = createPaint(Color.GREEN);
		Paint bluePaint = createPaint(Color.RED);

		FlowLayoutParams lp = (FlowLayoutParams) v.getLayoutParams();

		if (FlowLayoutParams.getHorizontalSpacing(lp) > 0) {
			final float x = v.getRight();
			final float y = v.getTop() + v.getHeight() / 2f;

			canvas.drawLine(x, y, x + FlowLayoutParams.getHorizontalSpacing(lp), y, pinkPaint);
			canvas.drawLine(x + FlowLayoutParams.getHorizontalSpacing(lp) - 4, y - 4, x + FlowLayoutParams.getHorizontalSpacing(lp), y, pinkPaint);
			canvas.drawLine(x + FlowLayoutParams.getHorizontalSpacing(lp) - 4, y + 4, x + FlowLayoutParams.getHorizontalSpacing(lp), y, pinkPaint);
		} else if (horizontalSpacing > 0) {
			final float x = v.getRight();
			final float y = v.getTop() + v.getHeight() / 2f;

			canvas.drawLine(x, y, x + horizontalSpacing, y, redPaint);
			canvas.drawLine(x + horizontalSpacing - 4, y - 4, x + horizontalSpacing, y, redPaint);
			canvas.drawLine(x + horizontalSpacing - 4, y + 4, x + horizontalSpacing, y, redPaint);
		}

		if (FlowLayoutParams.getVerticalSpacing(lp) > 0) {
			final float x = v.getLeft() + v.getWidth() / 2f;
			final float y = v.getBottom();

			canvas.drawLine(x, y, x, y + FlowLayoutParams.getVerticalSpacing(lp), pinkPaint);
			canvas.drawLine(x - 4, y + FlowLayoutParams.getVerticalSpacing(lp) - 4, x, y + FlowLayoutParams.getVerticalSpacing(lp), pinkPaint);
			canvas.drawLine(x + 4, y + FlowLayoutParams.getVerticalSpacing(lp) - 4, x, y + FlowLayoutParams.getVerticalSpacing(lp), pinkPaint);
		} else if (verticalSpacing > 0) {
			final float x = v.getLeft() + v.getWidth() / 2f;
			final float y = v.getBottom();

			canvas.drawLine(x, y, x, y + verticalSpacing, redPaint);
			canvas.drawLine(x - 4, y + verticalSpacing - 4, x, y + verticalSpacing, redPaint);
			canvas.drawLine(x + 4, y + verticalSpacing - 4, x, y + verticalSpacing, redPaint);
		}

		if (FlowLayoutParams.isNewLine(lp)) {
			if (orientation == LinearLayout.HORIZONTAL) {
				final float x = v.getLeft();
				final float y = v.getTop() + v.getHeight() / 2f;

				canvas.drawLine(x, y - 6, x, y + 6, bluePaint);
			} else {
				final float x = v.getLeft() + v.getWidth() / 2f;
				final float y = v.getTop();

				canvas.drawLine(x - 6, y, x + 6, y, bluePaint);
			}
		}
	}

	/**
	 * Per-child vertical spacing if set, otherwise the layout-wide vertical spacing.
	 */
	private int getVerticalSpacingFor(FlowLayoutParams lp) {
		return (lp.hasVerticalSpacing()) ? FlowLayoutParams.getVerticalSpacing(lp) : verticalSpacing;
	}

	private int getHorizontalSpacingFor(FlowLayoutParams lp) {
		return (lp.hasHorizontalSpacing()) ? FlowLayoutParams.getHorizontalSpacing(lp) : horizontalSpacing;
	}

	private Paint createPaint(int color) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(color);
		p.setStrokeWidth(2f);
		return p;
	}

	/**
	 * attrs is null from the one-argument constructor, so every index falls back to its default.
	 * Indices 0 to 3 follow the order of R.styleable.FlowLayout (res/values/attrs.xml).
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// grab the spacing and orientation
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

		try {
			horizontalSpacing = a.getDimensionPixelSize(0, 0);
			verticalSpacing = a.getDimensionPixelSize(1, 0);

			orientation = a.getInteger(2, 0);

			debugMarkers = a.getBoolean(3, false);
		} finally {
			// The TypedArray must be recycled even when a read throws.
			a.recycle();
		}
	}

	/*
	 * All of the methods from here on are just overriding defaults to use
	 * FlowLayoutParams instead of ViewGroup.LayoutParams. This is
	 * necessary because we use the FlowLayoutParams to store some
	 * information about where each view should be positioned.
	 */

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// A false result makes ViewGroup convert the child's params through
		// generateLayoutParams(p). This keeps the FlowLayoutParams casts in measure, layout and
		// drawing valid.
		return p instanceof FlowLayoutParams;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// Markers are drawn after the child so they appear on top of it.
		boolean more = super.drawChild(canvas, child, drawingTime);

		// Let's draw some markers to trace out our view bounds.
		drawMarkers(canvas, child);

		// Return whatever the parent class told us to return.
		return more;
	}

	protected FlowLayoutParams createLayoutParams() {
		return new FlowLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
		return new FlowLayoutParams(getContext(), attrs);
	}

	protected FlowLayoutParams wrapLayoutParams(ViewGroup.LayoutParams p) {
		return new FlowLayoutParams(p);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return this.createLayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return this.createLayoutParams(attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return this.wrapLayoutParams(p);
	}

	/*
	 * This method lays out each child of the view group at the previously
	 * determined position.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// l, t, r and b are ignored. onMeasure already stored positions relative to this view,
		// padding included.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			
			FlowLayoutParams lp = (FlowLayoutParams) v.getLayoutParams();

			// Note that the position of the view should already be set from
			// onMeasure().
			v.layout(FlowLayoutParams.getX(lp), FlowLayoutParams.getY(lp),
					FlowLayoutParams.getX(lp) + v.getMeasuredWidth(), FlowLayoutParams.getY(lp) + v.getMeasuredHeight());
		}
	}

	/*
	 * The measuring pass. This method adjusts the width of the view group and
	 * flows the child views. Pay attention to how we handle the case where the
	 * parent hasn't told us the exact height and width and we use what we need.
	 */
	@Override
	protected void onMeasure(int widthMeasureSize, int heightMeasureSize) {
		// The width and height that we're allowed to determine.
		int widthConstraint = MeasureSpec.getSize(widthMeasureSize)
				- getPaddingRight() - getPaddingLeft();
		int heightConstraint = MeasureSpec.getSize(heightMeasureSize)
				- getPaddingTop() - getPaddingBottom();

		int widthMode = MeasureSpec.getMode(widthMeasureSize);
		int heightMode = MeasureSpec.getMode(heightMeasureSize);

		// The maximum width and height that we took to hit our constraint.
		int width = 0;
		int height = 0;

		int childHeight = 0;
		int childWidth = 0;

		// Rows run along the width when horizontal and columns along the height
		// when vertical; heightMode and widthConstraint then describe that direction.
		if (orientation == LinearLayout.HORIZONTAL) {
			// Under UNSPECIFIED the spec size is usually 0. Size-based wrapping is then disabled,
			// and only isNewLine starts a line.
			heightMode = widthMode;
		} else {
			widthConstraint = heightConstraint;
		}

		int usedHeight = 0, usedWidth = 0;
		int marginBottom = 0, marginRight = 0;
		int childHorizontalSpacing = 0, childVerticalSpacing = 0;

		// State of the current row/column and the offset at which it starts.
		int lineLength = 0, lineLengthWithSpacing = 0;
		int lineThickness = 0, lineThicknessWithSpacing = 0;
		int prevLinePosition = 0;

		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {

			View v = getChildAt(i);

			if (v.getVisibility() != GONE) {
				// Each measure pass reassigns the listener, so children added later receive it
				// too. A null listener replaces whatever the child had.
				v.setOnClickListener(itemClickListener);
				
				FlowLayoutParams lp = (FlowLayoutParams) v.getLayoutParams();

				// Allow the child to determin how big it wants to be within the
				// confines of what we've set.
				v.measure(getChildMeasureSpec(widthMeasureSize, 
						getPaddingLeft() + getPaddingRight(), lp.width),
						getChildMeasureSpec(heightMeasureSize, 
								getPaddingTop() + getPaddingBottom(), lp.height));

				childHorizontalSpacing = getHorizontalSpacingFor(lp);

				childVerticalSpacing = getVerticalSpacingFor(lp);

				childHeight = v.getMeasuredHeight();
				childWidth = v.getMeasuredWidth();

				// Depending on our orientation this block is flipped.
				if (orientation == LinearLayout.HORIZONTAL) {
					usedHeight = childHeight;
					usedWidth = childWidth;

					marginBottom = childVerticalSpacing;
					marginRight = childHorizontalSpacing;
				} else {
					usedHeight = childWidth;
					usedWidth = childHeight;

					marginBottom = childHorizontalSpacing;
					marginRight = childVerticalSpacing;
				}

				// lineLength ends at this child and lineLengthWithSpacing adds its trailing gap
				// for the next one. For widths of 40 and a spacing of 10: 40/50, then 90/100. The
				// last child's trailing gap never counts against the constraint.
				lineLength = lineLengthWithSpacing + usedWidth;
				lineLengthWithSpacing = lineLength + marginRight;
				
				// Check to see if we're going to flow this child to the next
				// row/column.
				boolean tooBig = lineLength > widthConstraint;
				// A forced new line always wraps. A child longer than the constraint still gets
				// its own line and is not shrunk.
				boolean flow = FlowLayoutParams.isNewLine(lp) || (heightMode != MeasureSpec.UNSPECIFIED && tooBig);

				if (flow) {
					// Flow this view to the next row/column for horizontal/vertical.
					prevLinePosition += lineThicknessWithSpacing;

					lineThickness = usedHeight;
					lineThicknessWithSpacing = usedHeight + marginBottom;
					lineLengthWithSpacing = usedWidth + marginRight;
					lineLength = usedWidth;
				}

				// Determine if this is now the tallest row/column
				lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, usedHeight + marginBottom);
				lineThickness = Math.max(lineThickness, usedHeight);

                if (orientation == LinearLayout.HORIZONTAL) {
                    // lineLength minus usedWidth is the child's start along the line. In vertical
                    // mode, childHeight equals usedWidth.
                    lp.setPosition(getPaddingLeft() + lineLength - usedWidth, getPaddingTop() + prevLinePosition);
                } else {
                    lp.setPosition(getPaddingLeft() + prevLinePosition, getPaddingTop() + lineLength - childHeight);
                }

				width = Math.max(width, lineLength);
				// The last line's trailing spacing is not included. With no visible children, both
				// values stay 0 and only padding remains.
				height = prevLinePosition + lineThickness;
			}
		}
		
		// In vertical mode, width still holds the column length, so it takes top and bottom
		// padding. It is swapped back when setting the measured dimension.
		if (orientation == LinearLayout.HORIZONTAL) {
			width += getPaddingLeft() + getPaddingRight();
			height += getPaddingBottom() + getPaddingTop();
		} else {
			width += getPaddingBottom() + getPaddingTop();
			height += getPaddingLeft() + getPaddingRight();
		}

		if (orientation == LinearLayout.HORIZONTAL) {
			setMeasuredDimension(resolveSize(width, widthMeasureSize),
					resolveSize(height, heightMeasureSize));
		} else {
			setMeasuredDimension(resolveSize(height, widthMeasureSize),
					resolveSize(width, heightMeasureSize));
		}
	}
	
	/**
	 * Stored only. Children receive it on the next measure pass.
	 */
	public void setOnItemClickListener(OnClickListener l) {
		itemClickListener = l;
	}
}
