/*
 * Builds a price whose leading currency sign and decimal part are drawn at 70% size.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/** A price such as "￥12.5" with the currency sign and the decimals drawn smaller. */
public final class PriceFormatter {

	private static final float SMALL = 0.7f;

	private PriceFormatter() {
	}

	public static SpannableString formatPrice(String price) {
		SpannableString text = new SpannableString(price);
		if (price.startsWith("￥")) {
			text.setSpan(new RelativeSizeSpan(SMALL), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// The span starts at the dot itself, so in "￥12.50" the ".50" shrinks. With no dot, only
		// the sign is made smaller.
		int dot = price.indexOf('.');
		if (dot >= 0) {
			text.setSpan(new RelativeSizeSpan(SMALL), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return text;
	}
}
