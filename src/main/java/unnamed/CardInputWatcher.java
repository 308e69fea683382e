package unnamed;

import android.text.Editable;

import com.seltaza.android.fragment.MyYunE_List;

/**
 * Groups the YunE card password as typed into blocks of four with dashes, e.g. ab12cd34 →
 * ab12-cd34 (the request drops the dashes again).
 */
public class CardInputWatcher extends AfterTextWatcher {

	private final MyYunE_List list;
	private boolean formatting;

	public CardInputWatcher(MyYunE_List list, Object unused) {
		this.list = list;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			return;
		}
		String plain = s.toString().replace("-", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < plain.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				grouped.append('-');
			}
			grouped.append(plain.charAt(i));
		}
		if (!grouped.toString().equals(s.toString())) {
			formatting = true;
			s.replace(0, s.length(), grouped);
			MyYunE_List.getCardInput(list).setSelection(s.length());
			formatting = false;
		}
	}
}
