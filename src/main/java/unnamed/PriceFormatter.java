package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Prices as the home screens show them: "￥12.50" with the currency sign and the decimals smaller
 * than the whole yuan.
 */
public class PriceFormatter {

	private PriceFormatter() {
	}

	public static SpannableString formatPrice(String price) {
		SpannableString text = new SpannableString(price);
		if (price.startsWith("\uffe5")) {
			text.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		int point = price.indexOf('.');
		if (point >= 0) {
			text.setSpan(new RelativeSizeSpan(0.7f), point, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return text;
	}
}
