/*
 * Holds per-child data for FlowLayout: spacings and a forced line break read from XML attributes,
 * plus an x/y position stored by setPosition. The spacing getters pair with hasHorizontalSpacing
 * and hasVerticalSpacing, so a caller can tell an unset value from a given one. The accessors are
 * static and take the params object.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.seltaza.android.R;

/**
 * Child params of FlowLayout: the position measured for the child, optional spacing after and
 * below it (unset falls back to the layout's), and whether it must start a new line.
 */
public class FlowLayoutParams extends ViewGroup.LayoutParams {
	/**
	 * Marks a spacing as not given; hasHorizontalSpacing and hasVerticalSpacing compare against
	 * it.
	 */
	private static final int NO_SPACING = -1;

	private int x;
	private int y;
	private int horizontalSpacing = NO_SPACING;
	private int verticalSpacing = NO_SPACING;
	private boolean newLine = false;

	public FlowLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Missing attributes fall back to NO_SPACING and false; the finally recycles the
		// TypedArray even if a read throws.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayoutParams);
		try {
			horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayoutParams_layout_flowHorizontalSpacing, NO_SPACING);
			verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayoutParams_layout_flowVerticalSpacing, NO_SPACING);
			newLine = a.getBoolean(R.styleable.FlowLayoutParams_layout_flowNewLine, false);
		} finally {
			a.recycle();
		}
	}

	/**
	 * Params built in code keep NO_SPACING for both spacings and no forced new line.
	 */
	public FlowLayoutParams(int width, int height) {
		super(width, height);
	}

	public FlowLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	/**
	 * x and y stay 0 until this is called.
	 */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean hasHorizontalSpacing() {
		return horizontalSpacing != NO_SPACING;
	}

	public boolean hasVerticalSpacing() {
		return verticalSpacing != NO_SPACING;
	}

	public static int getX(FlowLayoutParams lp) {
		return lp.x;
	}

	public static int getY(FlowLayoutParams lp) {
		return lp.y;
	}

	public static int getHorizontalSpacing(FlowLayoutParams lp) {
		return lp.horizontalSpacing;
	}

	public static int getVerticalSpacing(FlowLayoutParams lp) {
		return lp.verticalSpacing;
	}

	public static boolean isNewLine(FlowLayoutParams lp) {
		return lp.newLine;
	}
}
