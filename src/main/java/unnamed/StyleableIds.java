package unnamed;

import com.seltaza.android.R;

/**
 * Attribute arrays the widgets read by index.
 */
public class StyleableIds {
	/** 0 horizontal spacing, 1 vertical spacing, 2 orientation, 3 debug markers. */
	public static final int[] FlowLayout = R.styleable.FlowLayout;
}
