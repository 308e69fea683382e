package unnamed;

import android.text.method.ReplacementTransformationMethod;

import com.seltaza.android.fragment.MyYunE_List;

/**
 * Shows the YunE card password in upper case, as it is sent.
 */
public class CardPasswordTransformation extends ReplacementTransformationMethod {

	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	public CardPasswordTransformation(MyYunE_List list, Object unused) {
	}

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
