/*
 * Shows a pull-to-refresh list of group-buy items that can be paged, searched by keyword or
 * filtered through a category drop-down. Every request body is a small JSON string that is
 * AES-encrypted, URL-encoded and sent with the client id; replies reach handleResponse, which
 * decrypts them and switches on a type code: 0 for the plain list, 1 for a search and 2 for the
 * category list or category results. The first page of a non-empty list reply is cached in shared
 * preferences and replayed at startup when the network is down. Paging, search and category state
 * live in private fields that separate listener classes read and write through the static
 * accessors at the end of the class.
 */
package com.seltaza.android.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.GroupCategory;
import com.seltaza.android.domain.GroupCategoryList;
import com.seltaza.android.domain.GroupInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.AesCrypt;
import unnamed.GroupScrollListener;
import unnamed.GroupItemClickListener;
import unnamed.SearchActionListener;
import unnamed.GroupRefreshListener;
import unnamed.CategoryItemClickListener;
import unnamed.ResponseHandler;
import unnamed.CommonUtils;
import unnamed.GroupListAdapter;
import unnamed.GroupCategoryAdapter;

public class YzHome_Group extends BaseActivity {

    /**
     * Log tag; it is also the name passed to registerActivity and is exposed through getLogTag.
     */
    private static String TAG = YzHome_Group.class.getSimpleName();

    private PullToRefreshListView pullListView;
    private ListView listView;
    private GroupListAdapter groupAdapter;
    /**
     * One-based page number sent by buildGroupParams and buildSearchParams; category requests use
     * categoryPage instead.
     */
    private int page = 1;
    /**
     * Set true at the start of every fresh load; only the listener classes read it, through
     * isReloading.
     */
    private boolean reloading = true;
    /**
     * True while a further page is being fetched, so handleResponse appends to groupInfoList
     * instead of replacing it; cleared after the append or when decryption fails.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when a load-more reply holds no items; listeners read it through canLoadMore.
     */
    private boolean hasMore = true;
    private int categoryPage = 1;
    private TextView noDataView;
    private String keyword;
    /**
     * Response handler bound to this activity; it is the handler every sendRequest call here
     * passes.
     */
    public Handler handler = new ResponseHandler(this);
    private boolean searching = false;
    private PopupWindow categoryPopup;
    private GroupCategoryList categoryList;
    private boolean categoryLoaded;
    /**
     * Position highlighted in the category popup, with -1 meaning no category; a search or a back
     * press out of search resets it to -1.
     */
    private int selectedCategory = -1;
    /**
     * The list the adapter shows; it is replaced only by a non-empty first-page reply and grows in
     * place on load-more.
     */
    private GroupInfoList groupInfoList;
    private int scrollPosition;
    private SquareImageView listUpButton;
    /**
     * Holds the last raw, still-encrypted reply, first read from the "home_group" cache and
     * overwritten by every handleResponse call.
     */
    private String str;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.yz_fragment_quick);

        YinzuoBaseService.registerActivity(this, TAG);

        // 标题栏右侧的图标
        setRightIcon(R.drawable.yz_icon_categorys);
        // The right title icon opens the category popup; all title and search clicks route to
        // onClick.
        getRightContainer().setOnClickListener(this);
        // 显示搜索栏
        showSearchBar();
        getSearchEditTip().setText(getString(R.string.group_cate_search_tip));
        getSearchEditTip().setOnClickListener(this);
        getSearchEdit().setHint(getString(R.string.group_cate_search_tip));
        getSearchEdit().setOnClickListener(this);
        getSearchEdit().setOnEditorActionListener(
                new SearchActionListener(this));
        // 标题右侧的第二个按钮
        setSecRightIcon(R.drawable.yz_icon_title_search);
        getSecRightContainer().setOnClickListener(this);

        noDataView = (TextView) findViewById(R.id.have_no_data);
        // 标题栏左侧的图标
        setLeftIcon(R.drawable.yz_icon_title_back);
        getLeftContainer().setOnClickListener(this);
        SharedPreferences mPref = getSharedPreferences("yzClientAndroid",
                MODE_PRIVATE);
        // Cached encrypted first page, or an empty string when nothing has been cached yet.
        str = mPref.getString("home_group", "");
        Log.d(TAG, "str-->" + str);

        pullListView = (PullToRefreshListView) findViewById(R.id.quick_list);
        listView = pullListView.getRefreshableView();
        // 有缓存且无网络时显示缓存数据
        if (str.length() > 0 && (!app.isNetworkAvailable())) {
            handleResponse(0, str);
        } else {
            showProgress();
            loadGroups();
        }

        pullListView.setOnRefreshListener(new GroupRefreshListener(this));

        listUpButton = (SquareImageView) findViewById(R.id.home_list_up);
        listUpButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The title bar left, title bar right, search tip, title bar second-right and
        // scroll-to-top views all share this one handler, matched by view id.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                hideSoftInput();
                break;
            case R.id.title_bar_right:
                // Opening the categories also leaves search mode and resets the search bar to its
                // tip, but it does not reload the list.
                showCategoryPopup();
                searching = false;
                hideSoftInput();
                getSearchEditTip().setVisibility(View.VISIBLE);
                getSearchEdit().setVisibility(View.GONE);
                getSearchEdit().setHint(
                        getString(R.string.group_cate_search_tip));
                getSearchEdit().setText("");
                break;
            case R.id.search_edit_tip:
                getSearchEditTip().setVisibility(View.GONE);
                getSearchEdit().setVisibility(View.VISIBLE);
                getSearchEdit().requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.title_bar_sec_right:
                keyword = getSearchEdit().getText().toString().trim();
                Log.d(TAG, "onClick keyword = " + keyword);
                // A blank or whitespace-only keyword only shows a toast; nothing is sent.
                if (CommonUtils.isEmpty(keyword)) {
                    showToast("您总得写点什么吧！", 2);
                } else {
                    // A new search restarts paging: page 1, no category, hasMore true, and the
                    // request is tagged 1.
                    searching = true;
                    selectedCategory = -1;
                    page = 1;
                    hasMore = true;
                    reloading = true;
                    showProgress();
                    sendRequest(handler, "shop.util.groupbuysearch",
                            buildSearchParams(keyword), 1);
                }
                break;
            case R.id.home_list_up:
                listView.setSelection(0);
                break;
        }
    }

    /**
     * Requests the unfiltered list for the current page with type 0; it does not reset page
     * itself.
     */
    private void loadGroups() {
        reloading = true;
        sendRequest(handler, "shop.util.groupbuy", buildGroupParams(), 0);
    }

    /**
     * A new adapter is built on every successful first-page reply, so the list view always shows
     * the current groupInfoList object.
     */
    private void setupGroupList() {
        groupAdapter = new GroupListAdapter(this, bitmapLoader, groupInfoList);
        pullListView.setAdapter(groupAdapter);
        pullListView.setOnScrollListener(scrollListener);
        pullListView.setOnItemClickListener(itemClickListener);
    }

    AbsListView.OnScrollListener scrollListener = new GroupScrollListener(this);

    AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(this);

    /**
     * Does nothing until a category reply has been parsed. Otherwise it builds a fresh popup each
     * time, 100 dp wide and dropped 9 dp below the right title icon. The current selection is
     * highlighted in it.
     */
    private void showCategoryPopup() {
        View contentView = getLayoutInflater().inflate(
                R.layout.yz_group_category_popup_ly, null);
        ListView categoryListView = (ListView) contentView
                .findViewById(R.id.group_category_list);
        if (categoryList != null) {
            GroupCategoryAdapter categoryAdapter = new GroupCategoryAdapter(
                    this, categoryList.getData());
            categoryListView.setAdapter(categoryAdapter);
            categoryAdapter.setSelectedPosition(selectedCategory);
            categoryAdapter.notifyDataSetChanged();
            categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
            categoryPopup = new PopupWindow(contentView, CommonUtils.dpToPx(
                    this, 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            categoryPopup.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.transparent));
            // A background drawable together with focusable lets the popup take key and touch
            // focus, so an outside touch or back closes it.
            categoryPopup.setFocusable(true);
            categoryPopup.update();
            categoryPopup.showAsDropDown(getRightContainer(), 0,
                    CommonUtils.dpToPx(this, 9.0F));
        }
    }

    /**
     * Safe to call before any popup has been shown, because of the null check.
     */
    private void dismissCategoryPopup() {
        if (categoryPopup != null) {
            categoryPopup.dismiss();
        }
    }

    /**
     * For example, page 2 gives {"page":"2"}, with the number quoted as a string. That JSON is
     * encrypted, URL-encoded as UTF-8 and stored under requestMessages. If encryption throws, the
     * exception is printed and the returned map is empty.
     */
    private LinkedHashMap<String, String> buildGroupParams() {
        LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"page\":\"" + page + "\"}";
            Log.d(TAG, "fields:" + fields);
            String aESCryptStr = aesCrypt.encrypt(fields);
            urlParams.put("clientId", app.getClientId());
            urlParams.put("requestMessages",
                    URLEncoder.encode(aESCryptStr, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlParams;
    }

    /**
     * Backslashes are escaped before quotes so that the added escapes are not doubled. For
     * example, the keyword a"b becomes {"keywords":"a\"b","page":"1"} on page 1. A null keyword
     * would be written as the bare text null inside the quotes.
     */
    private LinkedHashMap<String, String> buildSearchParams(String keyword) {
        LinkedHashMap<String, String> urlParam = new LinkedHashMap<String, String>();
        try {
            // 转义关键字中的反斜杠和引号，保证 JSON 有效
            String escapedKeyword = keyword == null ? null
                    : keyword.replace("\\", "\\\\").replace("\"", "\\\"");
            String fields = "{\"keywords\":\"" + escapedKeyword + "\",\"page\":\""
                    + page + "\"}";
            Log.d(TAG, "search fields:" + fields);
            String aESCryptStr = aesCrypt.encrypt(fields);
            urlParam.put("clientId", app.getClientId());
            urlParam.put("requestMessages",
                    URLEncoder.encode(aESCryptStr, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urlParam;
    }

    /**
     * Uses categoryPage rather than page; catId 0 is the id of the "all" entry that handleResponse
     * appends to the category list.
     */
    private LinkedHashMap<String, String> buildCategoryParams(int catId) {
        LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"cat_id\":\"" + catId + "\",\"page\":\""
                    + categoryPage + "\"}";
            Log.d(TAG, "cate fields:" + fields);
            String aESCryptStr = aesCrypt.encrypt(fields);
            urlParams.put("clientId", app.getClientId());
            urlParams.put("requestMessages",
                    URLEncoder.encode(aESCryptStr, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlParams;
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Decodes one reply and updates the list or category state. It builds a new AesCrypt from
     * certKey on every call, so cached and live replies are decrypted the same way. On a
     * decryption failure it clears loadingMore and returns, so a failed page does not block the
     * next load-more.
     */
    private void handleResponse(int webServiceType, String encryptStr) {
        String aESCryptStr = null;
        str = encryptStr;
        try {
            aesCrypt = new AesCrypt(certKey);
            aESCryptStr = aesCrypt.decrypt(encryptStr);
        } catch (Exception e) {
            e.printStackTrace();
            loadingMore = false;
            return;
        }

        Log.d(TAG, "aESCryptStr-------group-->" + aESCryptStr);
        Gson gson = new Gson();
        GroupInfoList groupInfoListNew;
        switch (webServiceType) {
            case 0:
            // List and search replies share one path; the difference between them lies only in
            // what was requested.
            case 1:
                if (loadingMore) {
                    // 加载更多
                    groupInfoListNew = gson.fromJson(aESCryptStr,
                            GroupInfoList.class);
                    // An empty extra page marks the end of paging. Non-empty pages are appended
                    // one item at a time to the existing list, which the adapter then redraws.
                    if (groupInfoListNew.getData().size() > 0) {
                        for (int i = 0; i < groupInfoListNew.getData().size(); i++) {
                            groupInfoList.getData().add(
                                    groupInfoListNew.getData().get(i));
                        }
                    } else {
                        hasMore = false;
                    }
                    if (groupInfoList.getData().size() > 0) {
                        if (groupAdapter != null) {
                            groupAdapter.setData(groupInfoList);
                            groupAdapter.notifyDataSetChanged();
                        }
                    }
                    loadingMore = false;
                } else {
                    groupInfoListNew = gson.fromJson(aESCryptStr,
                            GroupInfoList.class);
                    Log.d(TAG, "groupInfoListNew-->" + groupInfoListNew);
                    // Only a non-empty reply replaces groupInfoList and overwrites the cache, so
                    // an empty reply leaves the cached page intact.
                    if (groupInfoListNew.getData().size() > 0) {
                        groupInfoList = groupInfoListNew;
                    }
                    if (groupInfoListNew.getData().size() > 0) {
                        // 缓存首页数据
                        SharedPreferences mPref = getSharedPreferences(
                                "yzClientAndroid", MODE_PRIVATE);
                        SharedPreferences.Editor editor = mPref.edit();
                        editor.putString("home_group", encryptStr);
                        editor.commit();
                        noDataView.setVisibility(View.GONE);
                        setupGroupList();
                    }
                    // An empty reply removes the adapter and shows the no-data text, even though
                    // the previous groupInfoList object is kept.
                    if (groupInfoListNew.getData() != null
                            && groupInfoListNew.getData().size() == 0) {
                        pullListView.setAdapter(null);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    // Set before the category request so that its type-2 reply is parsed as a
                    // category list rather than as group items.
                    categoryLoaded = true;
                    sendRequest(handler, "shop.util.groupbuycat", buildCategoryParams(0),
                            2);
                }
                break;
            case 2:
                // When categoryLoaded has been cleared through setCategoryLoaded, a type-2 reply
                // is treated as a page of group items, using the same append-or-replace rules as
                // types 0 and 1.
                if (categoryLoaded) {
                    categoryList = gson.fromJson(aESCryptStr,
                            GroupCategoryList.class);
                    // An "all" entry with id 0 is appended last, so it sits at the bottom of the
                    // popup list.
                    GroupCategory allCategory = new GroupCategory(0,
                            getString(R.string.group_cate_all), "1", null);
                    categoryList.getData().add(allCategory);
                    Log.d(TAG, "mGroupCategoryList = " + categoryList.getData());
                } else {
                    if (loadingMore) {
                        groupInfoListNew = gson.fromJson(aESCryptStr,
                                GroupInfoList.class);
                        if (groupInfoListNew.getData().size() > 0) {
                            for (int i = 0; i < groupInfoListNew.getData().size(); i++) {
                                groupInfoList.getData().add(groupInfoListNew.getData().get(i));
                            }
                        } else {
                            hasMore = false;
                        }
                        if (groupInfoList.getData().size() > 0) {
                            if (groupAdapter != null) {
                                groupAdapter.setData(groupInfoList);
                                groupAdapter.notifyDataSetChanged();
                            }
                        }
                        loadingMore = false;
                    } else {
                        groupInfoListNew = gson.fromJson(aESCryptStr,
                                GroupInfoList.class);
                        Log.d(TAG, "groupInfoListNew-->" + groupInfoListNew);
                        if (groupInfoListNew.getData().size() > 0) {
                            groupInfoList = groupInfoListNew;
                        }
                        if (groupInfoListNew.getData().size() > 0) {
                            // 缓存首页数据
                            SharedPreferences mPref = getSharedPreferences(
                                    "yzClientAndroid", MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPref.edit();
                            editor.putString("home_group", encryptStr);
                            editor.commit();
                            noDataView.setVisibility(View.GONE);
                            setupGroupList();
                        }
                        if (groupInfoListNew.getData() != null
                                && groupInfoListNew.getData().size() == 0) {
                            pullListView.setAdapter(null);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while searching restores the search bar and reloads the unfiltered list from page
        // 1. The key is consumed here and not passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && searching) {
            getSearchEditTip().setVisibility(View.VISIBLE);
            getSearchEdit().setVisibility(View.GONE);
            getSearchEdit().setHint(getString(R.string.group_cate_search_tip));
            getSearchEdit().setText("");
            hideSoftInput();
            searching = false;
            selectedCategory = -1;
            page = 1;
            hasMore = true;
            reloading = true;
            showProgress();
            sendRequest(handler, "shop.util.groupbuy", buildGroupParams(), 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 供监听器和回调类访问本页面状态的方法

    public static String getLogTag() {
        return TAG;
    }

    public static PullToRefreshListView getPullListView(YzHome_Group group) {
        return group.pullListView;
    }

    /**
     * Builds search parameters from whatever page is currently set, so callers set the page before
     * calling it.
     */
    public static LinkedHashMap getSearchParams(YzHome_Group group, String keyword) {
        return group.buildSearchParams(keyword);
    }

    public static void setPage(YzHome_Group group, int page) {
        group.page = page;
    }

    /**
     * Entry point for replies, forwarding the type code and encrypted text unchanged to
     * handleResponse.
     */
    public static void deliverResponse(YzHome_Group group, int webServiceType, String encryptStr) {
        group.handleResponse(webServiceType, encryptStr);
    }

    public static void toast(YzHome_Group group, String message, int type) {
        group.showToast(message, type);
    }

    public static void setReloading(YzHome_Group group, boolean reloading) {
        group.reloading = reloading;
    }

    public static GroupInfoList getGroupInfoList(YzHome_Group group) {
        return group.groupInfoList;
    }

    public static void setCategoryPage(YzHome_Group group, int categoryPage) {
        group.categoryPage = categoryPage;
    }

    public static void setKeyword(YzHome_Group group, String keyword) {
        group.keyword = keyword;
    }

    public static void setLoadingMore(YzHome_Group group, boolean loadingMore) {
        group.loadingMore = loadingMore;
    }

    public static LinkedHashMap getCategoryParams(YzHome_Group group, int catId) {
        return group.buildCategoryParams(catId);
    }

    public static void setSearching(YzHome_Group group, boolean searching) {
        group.searching = searching;
    }

    /**
     * Returns hasMore, which is false only after a load-more reply came back empty.
     */
    public static boolean canLoadMore(YzHome_Group group) {
        return group.hasMore;
    }

    public static void setSelectedCategory(YzHome_Group group, int selectedCategory) {
        group.selectedCategory = selectedCategory;
    }

    public static void setHasMore(YzHome_Group group, boolean hasMore) {
        group.hasMore = hasMore;
    }

    public static boolean isReloading(YzHome_Group group) {
        return group.reloading;
    }

    public static void setScrollPosition(YzHome_Group group, int scrollPosition) {
        group.scrollPosition = scrollPosition;
    }

    public static void setCategoryLoaded(YzHome_Group group, boolean categoryLoaded) {
        group.categoryLoaded = categoryLoaded;
    }

    public static boolean isCategoryLoaded(YzHome_Group group) {
        return group.categoryLoaded;
    }

    public static int getPage(YzHome_Group group) {
        return group.page;
    }

    public static boolean isSearching(YzHome_Group group) {
        return group.searching;
    }

    public static void showLoading(YzHome_Group group) {
        group.showProgress();
    }

    public static String getKeyword(YzHome_Group group) {
        return group.keyword;
    }

    /**
     * Sends a type-0 request for the current page; a caller wanting a full refresh sets page to 1
     * first.
     */
    public static void requestGroups(YzHome_Group group) {
        group.loadGroups();
    }

    public static int getCategoryPage(YzHome_Group group) {
        return group.categoryPage;
    }

    public static int getScrollPosition(YzHome_Group group) {
        return group.scrollPosition;
    }

    public static SquareImageView getListUpButton(YzHome_Group group) {
        return group.listUpButton;
    }

    public static int getSelectedCategory(YzHome_Group group) {
        return group.selectedCategory;
    }

    public static GroupCategoryList getCategoryList(YzHome_Group group) {
        return group.categoryList;
    }

    /**
     * Returns a fresh map each call, built from the current page.
     */
    public static LinkedHashMap getGroupParams(YzHome_Group group) {
        return group.buildGroupParams();
    }

    /**
     * Closes the category popup if one has been shown.
     */
    public static void dismissPopup(YzHome_Group group) {
        group.dismissCategoryPopup();
    }

}
