package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.lifetuan.TuanSearchActivity;
import com.seltaza.android.lifetuan.TuanSearchResult;
import com.seltaza.android.ui.CommodityList;

/**
 * The title bar's search box: an IME action saves the query in the history and opens the goods
 * list (ui.CommodityList, "goods_name"); an empty box only toasts. On the group-buy search screen
 * it opens the deals found instead. The market screen (YzB2BTabHome) keeps its history through
 * saveSearch.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final BaseActivity activity;
	private final YzB2BTabHome tabHome;

	public SearchEditorActionListener(BaseActivity activity) {
		this.activity = activity;
		this.tabHome = null;
	}

	public SearchEditorActionListener(YzB2BTabHome tabHome) {
		this.activity = null;
		this.tabHome = tabHome;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (tabHome != null) {
			return searchInMarket();
		}
		String text = activity.getSearchEdit().getText().toString().trim();
		if (activity instanceof TuanSearchActivity) {
			return searchDeals((TuanSearchActivity) activity, text);
		}
		if (text.length() == 0) {
			activity.showToast("您总得写点什么吧！", 0);
			return true;
		}
		activity.hideSoftInput();
		activity.saveSearch(text);
		Intent intent = new Intent(activity, CommodityList.class);
		intent.putExtra("goods_name", text);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		return true;
	}

	private boolean searchInMarket() {
		String text = tabHome.getSearchEdit().getText().toString().trim();
		if (text.length() == 0) {
			tabHome.showToast("您总得写点什么吧！", 0);
			return true;
		}
		tabHome.hideKeyboard();
		tabHome.saveSearch(text);
		Intent intent = new Intent(tabHome, CommodityList.class);
		intent.putExtra("goods_name", text);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		tabHome.startActivity(intent);
		return true;
	}

	/** The group-buy search box: the deals matching the text (TuanSearchResult, "tuansearch"). */
	private static boolean searchDeals(TuanSearchActivity search, String text) {
		if (text.length() == 0) {
			TuanSearchActivity.showToast(search, "您总得写点什么吧！", 0);
			return true;
		}
		search.hideSoftInput();
		Intent intent = new Intent(search, TuanSearchResult.class);
		intent.putExtra("tuansearch", text);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		search.startActivity(intent);
		return true;
	}
}
