/*
 * An Android screen that shows a paged goods list, fetched either by category or by a search
 * keyword. The user can sort by four criteria, filter by brand tabs and switch between two layout
 * modes. Each query field (sort type, order, brand, page, keyword) is a field that click handlers
 * change before calling loadGoods or searchGoodsByName. Those methods build an AES-encrypted,
 * URL-encoded JSON request and send it with the shared responseHandler. The answer comes back
 * through onGoodsResponse into handleGoodsResponse, which either replaces or extends goodsInfo and
 * rebuilds the brand tabs and adapter.
 */
package com.seltaza.android.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.CommodityBrandNameInfo;
import com.seltaza.android.domain.CommodityBrandNameInfoList;
import com.seltaza.android.domain.CommodityInfoList;
import com.seltaza.android.domain.UserSearchInfoList;
import com.seltaza.android.widget.FlowLayout;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.FlowLayoutParams;
import unnamed.GoodsAdapter;
import unnamed.GoodsItemClickListener;
import unnamed.GoodsRefreshListener;
import unnamed.GoodsResponseHandler;
import unnamed.GoodsScrollListener;
import unnamed.IndicatorAnimator;
import unnamed.LoadMoreAdapter;
import unnamed.LoadMoreListener;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchHistoryItemClickListener;

/**
 * A single onClick serves the title bar, the search bar, the four sort tabs, the style button, the
 * back-to-top button and the brand tabs, dispatching on view id.
 */
public class CommodityList extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.yz_activity_commoditylist);
		YinzuoBaseService.registerActivity(this, TAG);
		
		// initData runs after inflateContent because it writes to the search tip view. initViews
		// must run before loadInitialGoods, since loadGoods and the response path use styleButton,
		// goodsListView and the brand layout.
		initData();
		initViews();
		loadInitialGoods();
	}

	private void initViews() {
		setRightIcon(R.drawable.yz_icon_title_search);
		setLeftIcon(R.drawable.yz_icon_title_back);

		showSearchBar();
		
		getLeftContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
		getSearchClearText().setOnClickListener(this);
		getSearchEditTip().setOnClickListener(this);
		
		complexOrderView = (TextView) findViewById(R.id.commoditylist_orderby_complex);
		salesOrderView = (TextView) findViewById(R.id.commoditylist_orderby_sales);
		priceOrderView = (TextView) findViewById(R.id.commoditylist_orderby_price);
		timeOrderView = (TextView) findViewById(R.id.commoditylist_orderby_time);
		
		complexOrderView.setOnClickListener(this);
		salesOrderView.setOnClickListener(this);
		priceOrderView.setOnClickListener(this);
		timeOrderView.setOnClickListener(this);
		
		orderByLayout = (RelativeLayout) findViewById(R.id.commoditylist_orderby_rl);
		styleButton = (ImageButton) findViewById(R.id.commdity_list_style);
		styleButton.setOnClickListener(this);
		// At this point the width may not be final; onWindowFocusChanged replaces it with a
		// quarter of the screen width once the window gains focus.
		indicatorWidth = complexOrderView.getWidth();
		indicatorLayoutParams = new RelativeLayout.LayoutParams(indicatorWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		indicatorView = new ImageView(this);
		indicatorView.setBackgroundResource(R.drawable.custom_tab_indicator_selected);
		orderByLayout.addView(indicatorView, indicatorLayoutParams);

		downArrowDrawable = getResources().getDrawable(R.drawable.yz_icon_search_result_down);
		downArrowDrawable.setBounds(0, 0, downArrowDrawable.getMinimumWidth(), downArrowDrawable.getMinimumHeight());
		
		upArrowDrawable = getResources().getDrawable(R.drawable.yz_icon_search_result_up);
		upArrowDrawable.setBounds(0, 0, upArrowDrawable.getMinimumWidth(), upArrowDrawable.getMinimumHeight());
		
		defaultArrowDrawable = getResources().getDrawable(R.drawable.yz_icon_search_result);
		defaultArrowDrawable.setBounds(0, 0, upArrowDrawable.getMinimumWidth(), upArrowDrawable.getMinimumHeight());
		
		noResultView = (TextView)findViewById(R.id.data_no_search);
		// The header holds the brand FlowLayout and is added as a list header below, so the brand
		// tabs scroll together with the goods.
		headView = LayoutInflater.from(this).inflate(R.layout.yz_view_commoditylist_head, null);
		brandFlowLayout = (FlowLayout)headView.findViewById(R.id.flowLayout);
		brandFlowLayout.setOnItemClickListener(this);
		
		goodsListView = (PullToRefreshListView)findViewById(R.id.commodity_list);
		// The header goes on the inner ListView returned by getRefreshableView, not on the
		// pull-to-refresh wrapper.
		listView = goodsListView.getRefreshableView();
		listView.addHeaderView(headView);
		goodsListView.setOnScrollListener(scrollListener);
		goodsListView.setOnRefreshListener(new GoodsRefreshListener(this));

		backToTopButton = (SquareImageView) findViewById(R.id.home_list_up);
		backToTopButton.setOnClickListener(this);
	}
	
	private void loadGoods() {
		// The style button stays hidden until handleGoodsResponse gets a non-empty first page and
		// shows it again.
		styleButton.setVisibility(View.GONE);
		
		showProgress();
		// Chooses the endpoint: with no goodsName the list is filtered by category, otherwise the
		// name search request is sent. Both requests use message code 0, which handleGoodsResponse
		// handles.
		if (CommonUtils.isEmpty(goodsName)) {
			sendRequest(responseHandler, "shop.goods.list", buildGoodsListParams(), 0);
		}
		else {
			searchGoodsByName();
		}
	}
	
	private void initData() {
		sortId = getIntent().getStringExtra("sort_id");
		sortName = getIntent().getStringExtra("sort_name");
		goodsName = getIntent().getStringExtra("goods_name");

		Log.d(TAG, "sortId = " + sortId + "; sortName = " + sortName + "; goodsName = " + goodsName);
		if (! CommonUtils.isEmpty(goodsName)) {
			getSearchEditTip().setText(goodsName);
		}
		
		brandNameInfoList = new CommodityBrandNameInfoList();
	}
	
	private void loadInitialGoods() {
		// Goods load automatically only for a logged-in user, starting with sort type "2", the
		// same one the first sort tab sets.
		if (app.isLogin()) {
			sortType = "2";
			needReload = true;
			loadGoods();
		}
	}
	
	private LinkedHashMap<String, String> buildGoodsListParams() {
		String keywordByGoodsSort = "";
		
		// When useKeyword is true, keyword replaces sortId in the sort_id field, so the same
		// endpoint can be queried by keyword.
		if (useKeyword) {
			keywordByGoodsSort = keyword;
		}
		else {
			keywordByGoodsSort = sortId;
		}

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The values are inserted without JSON escaping, so this relies on the ids and sort
			// codes holding no quotes.
			String rawString = String.format("{\"sort_id\":\"%s\",\"brand_id\":\"%s\",\"sorttype\":\"%s\",\"descasc\":\"%s\",\"page\":\"%s\"}", keywordByGoodsSort, brandId, sortType, sortOrder, pageNumber);
			Log.d(TAG, "fields:" + rawString);
			// The JSON is encrypted with aesCrypt and then URL-encoded, and sent with the client
			// id as the two request parameters.
			String encryptedString = aesCrypt.encrypt(rawString);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(encryptedString, "UTF-8"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// If encryption or encoding throws, the exception is only printed and the map returned may
		// be empty or hold only clientId.
		return params;
	}

	static final String TAG = CommodityList.class.getSimpleName();
	private ListView listView;
	/**
	 * Mirrors app.getListGridMode(): 0 uses the plain adapter with an item click listener, any
	 * other value uses the LoadMoreAdapter wrapper.
	 */
	int viewMode = 0;
	private ImageButton styleButton;
	String sortId = "";
	String sortName = "";
	private String goodsName;
	String brandId = "";
	/**
	 * Set by the sort tabs: "2" for the first tab, "3" for the second, "1" for price, "0" for
	 * time. It is sent as sorttype.
	 */
	private String sortType;
	/**
	 * Sent as descasc; it is reset to "desc" by the first two tabs and set by toggleSortOrder for
	 * price and time.
	 */
	String sortOrder = "desc";
	/**
	 * Page number, starting at 1, sent with each request; every new query resets it to 1 before
	 * the request is built.
	 */
	int pageNumber = 1;
	
	private TextView complexOrderView;
    private TextView salesOrderView;
    private TextView priceOrderView;
    private TextView timeOrderView;
    private PullToRefreshListView goodsListView;
    private ImageView indicatorView;
	RelativeLayout.LayoutParams indicatorLayoutParams = null;
	int indicatorWidth = 0;
	/**
	 * Current left offset of the indicator: 0, 1, 2 or 3 times indicatorWidth for the four sort
	 * tabs, used as the start point of the next animation.
	 */
	private int indicatorOffset;
	private RelativeLayout orderByLayout;
	
	/**
	 * Each flag keeps its direction while another tab is active; it is only flipped by a repeated
	 * click on its own tab.
	 */
	boolean priceDescending = true;
	boolean timeDescending = true;
	/**
	 * True when the matching tab was the last one clicked, so the next click on it flips direction
	 * instead of just selecting it.
	 */
	boolean priceClicked = false;
	boolean timeClicked = false;
	private TextView noResultView;
	
	/**
	 * Set to true with each fresh query; within this class it is only written, and other classes
	 * read it through isNeedReload.
	 */
	boolean needReload = true;
	/**
	 * When true, the next code-0 response is treated as a further page and appended to goodsInfo
	 * instead of replacing it.
	 */
	boolean loadingFooter = false;

	private Drawable downArrowDrawable;
	private Drawable upArrowDrawable;
	private Drawable defaultArrowDrawable;
	
	private View headView;
	private FlowLayout brandFlowLayout;
	private CommodityBrandNameInfoList brandNameInfoList;

	/**
	 * True while the search bar with its history list replaces the content view; back and the left
	 * title button leave this mode before finishing.
	 */
	boolean searchMode = false;
	String keyword = "";
	boolean useKeyword = false;
	
	/**
	 * Set when a brand tab is clicked; it stops the brand tabs from being cleared when a later
	 * search returns no brands.
	 */
	boolean brandSelected = false;
	/**
	 * Set on entering search mode. The next fresh response with an empty brand list then clears
	 * the brand tabs once.
	 */
	boolean brandsReset = false;
	
	private SearchHistoryAdapter searchHistoryAdapter;
	private UserSearchInfoList searchHistoryInfo;

	private CommodityInfoList goodsInfo;

	private GoodsAdapter goodsAdapter;
	private LoadMoreAdapter<GoodsAdapter> loadMoreAdapter;

	private SquareImageView backToTopButton;
	AbsListView.OnScrollListener scrollListener = new GoodsScrollListener(this);
	AdapterView.OnItemClickListener itemClickListener = new GoodsItemClickListener(this);
	Handler responseHandler = new GoodsResponseHandler(this);
	AdapterView.OnItemClickListener historyItemClickListener = new SearchHistoryItemClickListener(this);

	/**
	 * Builds a new GoodsAdapter over goodsInfo on each call, which happens after each fresh
	 * response and each style toggle. Mode 0 binds it directly; any other mode wraps it in a
	 * LoadMoreAdapter with footer mode 2 and a load-more listener.
	 */
	private void setupGoodsAdapter() {
		viewMode = app.getListGridMode();
		goodsAdapter = new GoodsAdapter(this, viewMode, bitmapLoader, goodsInfo);
		if (viewMode == 0) {
			goodsListView.setOnItemClickListener(itemClickListener);
			goodsListView.setAdapter(goodsAdapter);
		}
		else {
			loadMoreAdapter = new LoadMoreAdapter<GoodsAdapter>(getApplicationContext(), goodsAdapter);
			loadMoreAdapter.setFooterMode(2);
			loadMoreAdapter.setLoadMoreListener(new LoadMoreListener(this));
			goodsListView.setAdapter(loadMoreAdapter);
		}
	}

	private void refreshSearchHistory() {
		searchHistoryInfo = getSearchHistory();
		showSearchHistory();
	}
	
	private void showSearchHistory() {
		// An empty history hides the list and the clear button and shows the empty-history text
		// instead.
		if (searchHistoryInfo.getData().size() < 1) {
			getSearchList().setVisibility(View.GONE);
			getSearchNoText().setVisibility(View.VISIBLE);
			getSearchClearText().setVisibility(View.GONE);
		}
		else {
			getSearchList().setVisibility(View.VISIBLE);
			getSearchNoText().setVisibility(View.GONE);
			getSearchClearText().setVisibility(View.VISIBLE);

			// The adapter is created once and later only given the new data, so the list keeps the
			// same adapter across refreshes.
			if(searchHistoryAdapter == null) {
				searchHistoryAdapter = new SearchHistoryAdapter(this, searchHistoryInfo);
				getSearchList().setAdapter(searchHistoryAdapter);
			} else {  
				searchHistoryAdapter.setData(searchHistoryInfo);
				searchHistoryAdapter.notifyDataSetChanged();
			}
			
			getSearchList().setOnItemClickListener(historyItemClickListener);
		}

	}
	
	private void searchGoodsByName() {
		// Leaves search mode and restores the content view before sending, so results show on the
		// list screen.
		searchMode = false;
		getSearchEditTip().setVisibility(View.VISIBLE);
		getSearchEdit().setVisibility(View.GONE);
		getContentView().setVisibility(View.VISIBLE);
		getSearchBarLayout().setVisibility(View.GONE);
		
		getSearchEditTip().setText(goodsName);
		
		// Unlike loadGoods, no progress indicator is shown here.
		sendRequest(responseHandler, "shop.goods.search", buildSearchParams(), 0);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// The indicator spans one of the four sort tabs; on a 1080-pixel-wide screen it is 270
			// pixels, and the time tab's offset is 810.
			indicatorWidth = CommonUtils.getScreenWidth(this) / 4;
			indicatorLayoutParams = new RelativeLayout.LayoutParams(indicatorWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
			indicatorView.setLayoutParams(indicatorLayoutParams);
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	private void handleGoodsResponse(int what, String responseString) {
		Gson gson = new Gson();
		String aESCryptStr = null;
		try {
			// A decrypt failure leaves the string null; the empty check below then clears
			// loadingFooter so a later page load can start.
			aESCryptStr = aesCrypt.decrypt(responseString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		if (CommonUtils.isEmpty(aESCryptStr)) {
			loadingFooter = false;
			return;
		}
		switch (what) {
		case 0:
			// Append path: the new page's goods are added to the existing goodsInfo and its
			// hasnext and page values are copied over. The adapter is reused, not rebuilt.
			if (loadingFooter) {
				Log.d(TAG, "isFoot--------->" + loadingFooter);
				CommodityInfoList info = gson.fromJson(aESCryptStr, CommodityInfoList.class);

				if (info.getData() != null && info.getData().getGoods().size() > 0) {

					for (int i = 0; i < info.getData().getGoods().size(); i++) {
						goodsInfo.getData().getGoods().add(info.getData().getGoods().get(i));
						goodsInfo.getData().setHasnext(info.getData().getHasnext());
						goodsInfo.getData().setPage(info.getData().getPage());
					}
				}
				
				// goodsAdapter is only refreshed when it already exists, so a page arriving before
				// any adapter was built changes the data but not the views.
				if (goodsInfo.getData().getGoods().size() > 0 && goodsAdapter != null) {
					goodsAdapter.setData(goodsInfo);
					goodsAdapter.notifyDataSetChanged();
				}
				loadingFooter = false;
			}
			else {
				// Fresh path: the whole result replaces goodsInfo, including the brand list that
				// feeds the filter tabs.
				goodsInfo = gson.fromJson(aESCryptStr, CommodityInfoList.class);

				if (goodsInfo.getData() != null && goodsInfo.getData().getBrands() != null && goodsInfo.getData().getBrands().size() > 0) {
					brandNameInfoList.setData(goodsInfo.getData().getBrands());
					// If the current brandId appears in the new brand list, that brand is moved to
					// the front, so it becomes the first brand tab at child index 1.
					for (int i = 0; i < brandNameInfoList.getData().size(); ++i) {
						if (String.valueOf(brandNameInfoList.getData().get(i).getBrand_id()).equals(brandId)) {
							selectBrandTab(i);
							break;
						}
					}
					
					// Rebuilds the collapsed tab row: the all tab at child 0, up to 5 brands, then
					// a more tab.
					showBrandFilters(5, true);
					// With no brand filter, the all tab at child 0 is highlighted.
					if (brandId.equals("")) {
						TextView allTabTextView = (TextView) brandFlowLayout.getChildAt(0);
						allTabTextView.setBackgroundResource(R.drawable.yz_bg_main_search_pressed);
					}
				}
				
				// Runs only after entering search mode and only when the new result has an empty
				// brand list. It clears the old tabs unless a brand was chosen, and resets
				// brandsReset either way.
				if (brandsReset && goodsInfo.getData() != null && goodsInfo.getData().getBrands() != null && goodsInfo.getData().getBrands().size() == 0) {
					brandsReset = false;
					if (brandFlowLayout.getChildCount() > 0 && ! brandSelected) {
						brandFlowLayout.removeAllViews();
						brandNameInfoList = new CommodityBrandNameInfoList();
					}
				}
				
				if (goodsInfo.getData() != null && goodsInfo.getData().getGoods().size() > 0) {
					goodsListView.setVisibility(View.VISIBLE);
					noResultView.setVisibility(View.GONE);

					// With a brand filter set, the selected brand sits first among the brand tabs,
					// so it is highlighted at child index 1.
					if (! CommonUtils.isEmpty(brandId)) {
						TextView freshTabTextView = (TextView) brandFlowLayout.getChildAt(1);
						freshTabTextView.setBackgroundResource(R.drawable.yz_bg_main_search_pressed);
					}
					
					setupGoodsAdapter();
					listView.smoothScrollToPosition(1);
				}else{
					// An empty first page hides the list and the style button and shows the
					// no-result text. The break skips the style button code below.
					goodsListView.setVisibility(View.GONE);
					noResultView.setVisibility(View.VISIBLE);
					styleButton.setVisibility(View.GONE);
					break;
				}
			}

			// Reached after an append or a non-empty fresh page. The icon shows the mode a press
			// would switch to: the grid icon while in mode 0.
			styleButton.setVisibility(View.VISIBLE);
			if (app.getListGridMode() == 0) {
				styleButton.setImageResource(R.drawable.yz_icon_commditylist_top_grid);
			}
			else {
				styleButton.setImageResource(R.drawable.yz_icon_commditylist_top_list);
			}

			break;
		default:
			break;
		}
	}
	
	private LinkedHashMap<String, String> buildSearchParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	
		try {
			// goodsName is written through Gson with HTML escaping off, which adds the quotes and
			// JSON escaping itself, so the template has no quotes around the keywords value.
			String rawString = String.format("{\"keywords\":%s,\"brand_id\":\"%s\",\"sorttype\":\"%s\",\"descasc\":\"%s\",\"page\":\"%s\"}", new GsonBuilder().disableHtmlEscaping().create().toJson(goodsName), brandId, sortType, sortOrder, pageNumber);
			Log.d(TAG, "fields:" + rawString);
			String encryptedString = aesCrypt.encrypt(rawString);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(encryptedString, "UTF-8"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return params;
	}

	private void addBrandTabs(int start, int end) {
		FlowLayoutParams lp;
		TextView text;

		// The end index is exclusive. Each tab's tag is "brandId:index", and onClick splits it to
		// restore both values.
		for (int i = start; i < end; ++i) {
			lp = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			text = new TextView(this);
			text.setLayoutParams(lp);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(14);
			text.setTextColor(getResources().getColor(
					R.color.menu_text_color_g));
			text.setBackgroundResource(R.drawable.yz_bg_main_search);
			text.setText(brandNameInfoList.getData().get(i).getBrand_name());
			text.setTag(String.valueOf(brandNameInfoList.getData().get(i).getBrand_id()) + ":" + i);
			brandFlowLayout.addView(text);
		}
	}

	/**
	 * Clears the highlight on every tab, then moves the brand at index to the front of
	 * brandNameInfoList. Callers rebuild the tabs afterwards, so the chosen brand appears first.
	 */
	private void selectBrandTab(int index) {
		TextView textView;

		for (int i = 0; i < brandFlowLayout.getChildCount(); ++i) {
			textView = (TextView) brandFlowLayout.getChildAt(i);
			textView.setBackgroundResource(R.drawable.yz_bg_main_search);
		}
		
		// Move the chosen brand to the front of the list
		CommodityBrandNameInfo brandInfo = brandNameInfoList.getData().get(index);
		brandNameInfoList.getData().remove(index);
		brandNameInfoList.getData().add(0, brandInfo);
	}
	
	/**
	 * Rebuilds the brand row as: the all tab, the first size brands, and a more or collapse tab if
	 * size does not exceed the brand count. With 8 brands and size 5 it makes 7 children ending in
	 * more. With size 8 and furtherAction false it makes 10 children ending in collapse. With 3
	 * brands and size 5 it shows all 3 and no extra tab.
	 */
	private void showBrandFilters(int size, boolean furtherAction) {
		boolean moreFound = false;
		FlowLayoutParams lp;
		TextView text;
		
		// Tabs are always rebuilt from scratch, so stale highlights and tags are dropped.
		brandFlowLayout.removeAllViews();

		lp = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		text = new TextView(this);
		text.setLayoutParams(lp);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(14);
		text.setTextColor(getResources().getColor(R.color.menu_text_color_g));
		text.setBackgroundResource(R.drawable.yz_bg_main_search);
		text.setText("全部");
		text.setTag("all");
		brandFlowLayout.addView(text);
		
		// Same as size <= count, so exactly 5 brands with size 5 still get the more tab.
		if (size < brandNameInfoList.getData().size() || size == brandNameInfoList.getData().size()) {
			moreFound = true;
		}
		
		if (! moreFound) {
			size = brandNameInfoList.getData().size();
		}
		
		if (size > 0) {
			addBrandTabs(0, size);
		}
		else {
			// With an empty brand list, even the all tab is removed and the row stays empty.
			brandFlowLayout.removeAllViews();
		}
		
		if (moreFound) {
			lp = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			text = new TextView(this);
			text.setLayoutParams(lp);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(14);
			text.setTextColor(getResources().getColor(R.color.menu_text_color_g));
			text.setBackgroundResource(R.drawable.yz_bg_main_search);
			
			// furtherAction true offers expansion (tag "more"); false offers collapsing back (tag
			// "collapse").
			if (furtherAction) {
				text.setText("更多" + "...");
				text.setTag("more");
			}
			else {
				text.setText("收起" + "...");
				text.setTag("collapse");
			}
			brandFlowLayout.addView(text);
		}
	}

	/**
	 * Used only by the price and time tabs, after the caller has settled the direction flag. Order
	 * 1 picks the price toasts, any other value the time toasts. Sets sortOrder and the arrow
	 * icon, then reloads from page 1.
	 */
	private void toggleSortOrder(TextView orderByView, boolean orderByDescending, int order) {
		// Collapsing the brand row here means a resort always starts with the short tab list.
		showBrandFilters(5, true);
		
		if (orderByDescending) {
			if (order == 1) {
				showToast("按照价格从高到低排列", Toast.LENGTH_SHORT);
			}
			else {
				showToast("按照上架时间由近及远排列", Toast.LENGTH_SHORT);
			}
			sortOrder = "desc";
			orderByView.setCompoundDrawables(null, null, downArrowDrawable, null);
		}
		else {
			if (order == 1) {
				showToast("按照价格从低到高排列", Toast.LENGTH_SHORT);
			}
			else {
				showToast("按照上架时间由远及近排列", Toast.LENGTH_SHORT);
			}
			sortOrder = "asc";
			orderByView.setCompoundDrawables(null, null, upArrowDrawable, null);
		}
		
		needReload = true;
		pageNumber = 1;
		
		loadGoods();
	}

	@Override
	public void onClick(View v) {
		String currentKeyword;
		
		// Known view ids are handled by id. Any other TextView, which covers the brand tabs, falls
		// to the default branch and is read by its tag.
		switch (v.getId()) {
		case R.id.home_list_up:
			listView.setSelection(0);
			break;

		case R.id.search_edit_tip:
			// Swaps the tip for the editable field, focuses it and toggles the soft keyboard, then
			// shows the search bar and history in place of the content.
			searchMode = true;
			getSearchEditTip().setVisibility(View.GONE);
			getSearchEdit().setVisibility(View.VISIBLE);
			getSearchEdit().requestFocus();
			
			((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			
			getContentView().setVisibility(View.GONE);
			getSearchBarLayout().setVisibility(View.VISIBLE);
			
			refreshSearchHistory();
			// Arms the one-time brand clearing in handleGoodsResponse for the next search.
			brandsReset = true;
			
			break;
			
		case R.id.title_bar_search_clear:
			// After clearing, the history is read back so the empty-state views are shown.
			clearSearchHistory();
			
			searchHistoryInfo = getSearchHistory();
			showSearchHistory();

			break;
			
		case R.id.title_bar_left:
			// Same exit path as the back key: in search mode this only returns to the list,
			// otherwise the screen is finished.
			if (searchMode) {
				brandsReset = false;
				
				hideSoftInput();
	
				searchMode = false;
				getSearchEditTip().setVisibility(View.VISIBLE);
				getSearchEdit().setVisibility(View.GONE);
				getContentView().setVisibility(View.VISIBLE);
				getSearchBarLayout().setVisibility(View.GONE);
			}
			else {
				hideSoftInput();
				finish();
			}
			
			break;
			
		case R.id.title_bar_right:
			if (searchMode) {
				currentKeyword = getSearchEdit().getText().toString();
				Log.d(TAG, "keyword = " + currentKeyword);
				
				// An empty keyword only shows a toast; nothing is saved or sent.
				if (CommonUtils.isEmpty(currentKeyword)) {
					showToast("您总得写点什么吧", Toast.LENGTH_SHORT);
				}
				else {
					hideSoftInput();
					saveSearch(currentKeyword);
					goodsName = currentKeyword;
					needReload = true;
					pageNumber = 1;
					searchGoodsByName();
				}
			}
			else {
				currentKeyword = getSearchEditTip().getText().toString();
				Log.d(TAG, "keyword2 = " + currentKeyword);
				
				// Outside search mode the tip text is searched, unless it still shows the hint
				// string, which counts as no input.
				if (currentKeyword.equals(getString(R.string.search_hint))) {
					showToast("请输入您要查询的内容", Toast.LENGTH_SHORT);
				}
				else {
					goodsName = currentKeyword;
					needReload = true;
					// The page is reset before buildSearchParams reads it, so a new search starts
					// at page 1.
					pageNumber = 1;

					showProgress();
					sendRequest(responseHandler, "shop.goods.search", buildSearchParams(), 0);
				}
			}
			
			break;
			
		case R.id.commoditylist_orderby_complex:
			priceClicked = false;
			timeClicked = false;
			// Clears both direction-click flags and moves the indicator to offset 0, so the next
			// price or time click only selects without flipping.
			IndicatorAnimator.animateIndicator(indicatorView, indicatorOffset, 0, 0, 0);
			indicatorOffset = 0;
			sortType = "2";
			sortOrder = "desc";
			needReload = true;
			pageNumber = 1;
			priceOrderView.setCompoundDrawables(null, null, defaultArrowDrawable, null);
			timeOrderView.setCompoundDrawables(null, null, defaultArrowDrawable, null);
			
			showBrandFilters(5, true);
			loadGoods();
			break;
			
		case R.id.commoditylist_orderby_sales:
			priceClicked = false;
			timeClicked = false;
			IndicatorAnimator.animateIndicator(indicatorView, indicatorOffset, indicatorWidth, 0, 0);
			indicatorOffset = indicatorWidth;
			sortType = "3";
			sortOrder = "desc";
			needReload = true;
			pageNumber = 1;
			priceOrderView.setCompoundDrawables(null, null, defaultArrowDrawable, null);
			timeOrderView.setCompoundDrawables(null, null, defaultArrowDrawable, null);
			
			showBrandFilters(5, true);
			loadGoods();
			break;
			
		case R.id.commoditylist_orderby_price:
			timeClicked = false;
			// Price is the third tab at offset 2 × width. Clearing timeClicked means the next time
			// click selects without flipping.
			IndicatorAnimator.animateIndicator(indicatorView, indicatorOffset, 2 * indicatorWidth, 0, 0);
			indicatorOffset = 2 * indicatorWidth;
			// A first click keeps priceDescending (initially true, so desc); a second consecutive
			// click flips it to asc.
			if (priceClicked) {
				priceDescending = ! priceDescending;
			}
			else {
				priceClicked = true;
			}
			
			sortType = "1";
			timeOrderView.setCompoundDrawables(null, null, defaultArrowDrawable, null);

			toggleSortOrder(priceOrderView, priceDescending, 1);
			break;
			
		case R.id.commoditylist_orderby_time:
			priceClicked = false;
			IndicatorAnimator.animateIndicator(indicatorView, indicatorOffset, 3 * indicatorWidth, 0, 0);
			indicatorOffset = 3 * indicatorWidth;
			if (timeClicked) {
				timeDescending = ! timeDescending;
			}
			else {
				timeClicked = true;
			}
			
			sortType = "0";
			priceOrderView.setCompoundDrawables(null, null, defaultArrowDrawable, null);
			
			toggleSortOrder(timeOrderView, timeDescending, 2);
			break;
			
		case R.id.commdity_list_style:
			// Flips the stored mode between 0 and 1 and rebuilds the adapter over the same
			// goodsInfo without a new request.
			if (app.getListGridMode() == 0) {
				app.setListGridMode(1);
				styleButton.setImageResource(R.drawable.yz_icon_commditylist_top_list);
			}
			else {
				app.setListGridMode(0);
				styleButton.setImageResource(R.drawable.yz_icon_commditylist_top_grid);
			}
			setupGoodsAdapter();
			break;
			
		default:
			if (v instanceof TextView) {
				String tag = ((TextView) v).getTag().toString();
				
				// "more" shows every brand with a collapse tab; "collapse" restores the short list
				// and scrolls back to the top.
				if (tag.equals("more")) {
					showBrandFilters(brandNameInfoList.getData().size(), false);
				}
				else {
					if (tag.equals("collapse")) {
						showBrandFilters(5, true);
						listView.smoothScrollToPosition(0);
					}
					else {
						// The all tab clears the brand filter and reloads page 1.
						if (tag.equals("all")) {
							showBrandFilters(5, true);
							brandId = "";
							needReload = true;
							pageNumber = 1;
							loadGoods();
						}
						else {
							// Brand tab tags have the form "brandId:index"
							String[] parts = tag.split(":");
							// A missing index falls back to 0, the first brand.
							int index = CommonUtils.parseInt(parts[1], 0);
							
							brandId = parts[0];
							needReload = true;
							pageNumber = 1;
							brandSelected = true;
							// The request is sent before the tabs are reordered; it only reads
							// brandId, which is already set.
							loadGoods();
							
							// The chosen brand moves to the front, then the rebuild puts it at
							// child 1 right after the all tab, where it is highlighted.
							selectBrandTab(index);
							
							showBrandFilters(5, true);
							
							TextView selectedTabTextView = (TextView) brandFlowLayout.getChildAt(1);
							selectedTabTextView.setBackgroundResource(R.drawable.yz_bg_main_search_pressed);
						}
					}
				}
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it leaves search mode if active, otherwise finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchMode) {
				hideSoftInput();
				
				searchMode = false;
				getSearchEditTip().setVisibility(View.VISIBLE);
				getSearchEdit().setVisibility(View.GONE);
				getContentView().setVisibility(View.VISIBLE);
				getSearchBarLayout().setVisibility(View.GONE);
			}
			else {
				hideSoftInput();
				finish();
			}
			
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// Accessors used by the listener and handler classes
	public static String getLogTag() {
		return TAG;
	}

	public static CommodityInfoList getGoodsInfo(CommodityList list) {
		return list.goodsInfo;
	}

	public static void setPageNumber(CommodityList list, int pageNumber) {
		list.pageNumber = pageNumber;
	}

	/**
	 * Entry point for the response handler; it forwards the message code and the encrypted body to
	 * handleGoodsResponse.
	 */
	public static void onGoodsResponse(CommodityList list, int what, String responseString) {
		list.handleGoodsResponse(what, responseString);
	}

	public static void setGoodsName(CommodityList list, String goodsName) {
		list.goodsName = goodsName;
	}

	/**
	 * A caller sets this to true before loading the next page, so that page is appended to the
	 * list.
	 */
	public static void setLoadingFooter(CommodityList list, boolean loadingFooter) {
		list.loadingFooter = loadingFooter;
	}

	public static void setNeedReload(CommodityList list, boolean needReload) {
		list.needReload = needReload;
	}

	public static boolean isNeedReload(CommodityList list) {
		return list.needReload;
	}

	public static int getPageNumber(CommodityList list) {
		return list.pageNumber;
	}

	/**
	 * Sends a request with the current fields, so callers set the page number and related flags
	 * first.
	 */
	public static void reloadGoods(CommodityList list) {
		list.loadGoods();
	}

	public static SquareImageView getBackToTopButton(CommodityList list) {
		return list.backToTopButton;
	}

	public static PullToRefreshListView getGoodsListView(CommodityList list) {
		return list.goodsListView;
	}

	public static UserSearchInfoList getSearchHistoryInfo(CommodityList list) {
		return list.searchHistoryInfo;
	}
}
