package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.seltaza.android.b2b.B2BProductListActivity;
import com.seltaza.android.b2b.YzB2BTabHome;

/**
 * The market screen's search field: the keyboard's search key keeps the word in the search history
 * and opens the market's goods of that word; an empty field only asks for a word.
 */
public class SearchEditorListener implements TextView.OnEditorActionListener {

	private final YzB2BTabHome tabHome;

	public SearchEditorListener(YzB2BTabHome tabHome) {
		this.tabHome = tabHome;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false;
		}
		String keyword = tabHome.getSearchEdit().getText().toString().trim();
		if (keyword.length() == 0) {
			tabHome.showToast("您总得写点什么吧！", 2);
			return true;
		}
		tabHome.hideKeyboard();
		tabHome.saveSearch(keyword);
		Intent intent = new Intent(tabHome, B2BProductListActivity.class);
		intent.putExtra("SHOP_ID", YzB2BTabHome.getShopId(tabHome));
		intent.putExtra("B2B_KEYWORD", keyword);
		intent.putExtra("TITLE", keyword);
		tabHome.startActivity(intent);
		return true;
	}
}
