/*
 * Shows the shop search screen in two modes: a browsing mode with an animated cloud of keywords,
 * and a search mode with a text box and the saved search history. onCreate sends a keyword
 * request. Its reply comes back through the handler into dispatchResponse, which only stores the
 * parsed labels. Later, refreshKeywords rebuilds the cloud from those labels, or from the built-in
 * defaults while none have arrived. The flags inSearchMode and paused, the shake listener and the
 * delayed task are shared with helper classes through static accessors. onResume starts shake
 * listening only outside search mode, and onPause stops it and removes the delayed task from the
 * handler.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.SearchLable;
import com.seltaza.android.domain.SearchLableInfo;
import com.seltaza.android.domain.UserSearchInfoList;
import com.seltaza.android.scan.YzScanActivity;
import com.seltaza.android.widget.KeywordsFlow;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import unnamed.CommonUtils;
import unnamed.SearchHandler;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchHistoryClickListener;
import unnamed.SearchShakeListener;
import unnamed.ShakeListener;

public class YzSearch extends BaseActivity implements View.OnClickListener {

    /**
     * Used both as the log tag and as the key under which the activity registers with
     * YinzuoBaseService.
     */
    private static final String TAG = YzSearch.class.getSimpleName();
    private KeywordsFlow keywordsFlow;
    /**
     * Reloaded from getSearchHistory each time search mode is entered, each time the activity
     * resumes in search mode, and after the history is cleared.
     */
    private UserSearchInfoList searchInfoList;
    /**
     * Null until the first non-empty history is shown; after that the same adapter is reused and
     * given new data.
     */
    private SearchHistoryAdapter searchAdapter;
    private RelativeLayout showSharkLayout;
    /**
     * Stays null until the first resume outside search mode. Each such resume replaces it with a
     * new listener, and onPause stops whichever one is current.
     */
    private ShakeListener shakeListener = null;
    private boolean inSearchMode = false;// 标识是否是搜索模式
    /**
     * Set to true on entering search mode as well, so helpers that read isSearchPaused treat
     * search mode like a paused screen and leave the keyword cloud alone.
     */
    private boolean paused = false; // 标识Activity是否已经失去焦点
    /**
     * Stays null until a type 0 reply parses to a non-null object; while it is null, the cloud
     * uses defaultKeywords.
     */
    private List<SearchLableInfo> searchLables = null; // 搜索推荐标签
    /**
     * Only setDelayedTask assigns this field; onPause removes it from the handler's queue so it
     * cannot run while the screen is hidden.
     */
    private Runnable delayedTask;
    /**
     * Entries are drawn at random with replacement and some words appear twice here, so one word
     * can show up more than once in the cloud.
     */
    private static final String[] defaultKeywords = {
            "康师傅", "MacBook Pro", "平板电脑", "笔记本电脑", "欧莱雅", "妮维雅", "诺优能", "七巧板画板", "iPad", "iPhone",
            "三星 Galaxy", "精华液", "马克杯", "欧舒丹", "透明质酸", "资生堂", "香米", "柠檬杯", "佰草汇", "豆浆机", "惠人", "婴儿湿巾", "闹钟", "红枣", "香氛",
            "面包机", "净水器", "奶粉", "尿不湿", "消毒液", "挂图", "平板电脑", "夏凉被", "凉席", "驱蚊", "婴儿洗发沐浴", "点读机", "烤箱", "豆浆机", "面膜", "风扇",
            "空气净化器", "自行车", "安全座椅", "海参", "蜂蜜", "十月天使"
    }; // 默认标签

    /**
     * One shared listener, attached to the history list again on every refresh.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SearchHistoryClickListener(this);

    /**
     * Public so that sendRequest replies and helper classes can post to it; its work is routed
     * back through the static dispatchResponse.
     */
    public Handler handler = new SearchHandler(this);

    public static String getTag() {
        return TAG;
    }

    /**
     * 请求搜索推荐词
     */
    private void requestSearchKeyword() {
        // Request type 0 matches the only case handled in handleResponse.
        sendRequest(handler, "shop.util.searchKeyword", buildKeywordParams(), 0);
    }

    /**
     * 搜索标签接口
     *
     * @return
     */
    private LinkedHashMap<String, String> buildKeywordParams() {
        // The payload is an empty JSON object, encrypted and then URL-encoded. If encryption
        // throws, the map is returned holding only the entries put before the failure.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields = "{}";
            fields = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(fields, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 检查用户首次搜索
     */
    private void checkFirstSearch() {
        // The flag defaults to true when it has never been stored, so only the very first visit
        // shows the shake guide. commit writes synchronously before the method returns.
        SharedPreferences preferences = getSharedPreferences("FirstPreferences", MODE_PRIVATE);
        Boolean mFirstSearch = preferences.getBoolean("FirstSearch", true);
        if (mFirstSearch) {
            hideLeftContainer(); // 隐藏左侧容器
            setSecRightIcon(R.drawable.yz_icon_shark);
            // showSharkLayout is assigned at the end of initViews, so onCreate must call initViews
            // before this method.
            showGuideView(showSharkLayout);
            // 首次使用保存状态
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("FirstSearch", false);// 设置SharedPreferences中值
            edit.commit();
        }
    }

    /**
     * 进入搜索模式
     */
    private void enterSearchMode() {
        // paused is set to true here even though the activity is still visible; this keeps
        // shake-driven keyword refreshes quiet while the user is typing.
        inSearchMode = true;
        paused = true;
        // 设置标题搜索模式
        getSearchEditTip().setVisibility(View.GONE);
        getSearchEdit().setVisibility(View.VISIBLE);
        getSearchEdit().requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        setRightIcon(R.drawable.yz_icon_title_search);
        // 切换到搜索模式View
        getContentView().setVisibility(View.GONE);
        getSearchBarLayout().setVisibility(View.VISIBLE);
        getSearchBarLayout().setOnClickListener(this);
        // Reloads the history so the list reflects searches saved since the last time it was
        // shown.
        refreshHistory();
    }

    /**
     * 刷新历史列表
     */
    private void refreshHistory() {
        searchInfoList = getSearchHistory();
        updateHistoryList();
    }

    /**
     * 更新对应的List及提示信息
     */
    private void updateHistoryList() {
        // Assumes getData never returns null. With zero entries, the list and the clear link are
        // hidden and the no-history text is shown instead.
        if (searchInfoList.getData().size() < 1) {
            getSearchList().setVisibility(View.GONE);
            getSearchNoText().setVisibility(View.VISIBLE);
            getSearchClearText().setVisibility(View.GONE);
        } else {
            getSearchList().setVisibility(View.VISIBLE);
            getSearchNoText().setVisibility(View.GONE);
            getSearchClearText().setVisibility(View.VISIBLE);
            if (searchAdapter == null) {
                searchAdapter = new SearchHistoryAdapter(YzSearch.this, searchInfoList);
                getSearchList().setAdapter(searchAdapter);
            } else {
                searchAdapter.setData(searchInfoList);
                searchAdapter.notifyDataSetChanged();
            }
            // The listener is set again on every refresh, including the path where the adapter is
            // reused.
            getSearchList().setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        setLeftIcon(R.drawable.yz_icon_title_logo);
        // In browsing mode the right icon is the scan icon; enterSearchMode swaps it for a search
        // icon, and onClick chooses its action from inSearchMode.
        setRightIcon(R.drawable.yz_icon_title_qrc);
        showSearchBar();
        getRightContainer().setOnClickListener(this);
        getSearchClearText().setOnClickListener(this);
        getSearchEditTip().setOnClickListener(this);

        keywordsFlow = (KeywordsFlow) findViewById(R.id.keywordsflow);
        // The lowercase l suffix makes 800 a long, as setDuration expects.
        keywordsFlow.setDuration(800l);
        keywordsFlow.setOnItemClickListener(this);

        // The cloud uses server labels only if a reply has already been handled by this point;
        // otherwise it uses the defaults.
        if (searchLables == null) {
            fillDefaultKeywords(keywordsFlow, defaultKeywords);
        } else {
            fillKeywords(keywordsFlow, searchLables);
        }
        keywordsFlow.show(1);

        // This must be assigned before checkFirstSearch runs, because that method passes it to
        // showGuideView.
        showSharkLayout = (RelativeLayout) findViewById(R.id.show_shark_rl);
    }

    /**
     * 开启摇一摇监听
     */
    private void startShakeListener() {
        // A new listener is created on each call; the previous one has already been stopped in
        // onPause.
        shakeListener = new ShakeListener(YzSearch.this);
        shakeListener.setOnShakeListener(new SearchShakeListener(this));
    }

    /**
     * 构建标签流
     */
    private void rebuildKeywords() {
        // The cloud is cleared first; without this step, each refresh would add keywords on top of
        // the ones already shown.
        keywordsFlow.clearKeywords();
        if (searchLables == null) {
            fillDefaultKeywords(keywordsFlow, defaultKeywords);
        } else {
            fillKeywords(keywordsFlow, searchLables);
        }
        keywordsFlow.show(1);
    }

    /**
     * 标识Activity是否已经失去焦点
     *
     * @return
     */
    public static boolean isSearchPaused(YzSearch yzSearch) {
        // This and the following static accessors give helper classes outside this package access
        // to private state, through the instance they were given.
        return yzSearch.paused;
    }

    /**
     * 返回加速感应器监听
     *
     * @param yzSearch
     * @return
     */
    public static ShakeListener getShakeListener(YzSearch yzSearch) {
        return yzSearch.shakeListener;
    }

    /**
     * 刷新标签流
     *
     * @param yzSearch
     */
    public static void refreshKeywords(YzSearch yzSearch) {
        // Calling this after a labels reply has arrived is how the server topics replace the
        // defaults in the cloud.
        yzSearch.rebuildKeywords();
    }

    /**
     * 返回延时任务
     *
     * @param yzSearch
     * @return
     */
    public static Runnable getDelayedTask(YzSearch yzSearch) {
        return yzSearch.delayedTask;
    }

    /**
     * 返回搜索历史记录
     *
     * @param yzSearch
     * @return
     */
    public static UserSearchInfoList getSearchInfoList(YzSearch yzSearch) {
        return yzSearch.searchInfoList;
    }

    /**
     * 处理响应
     *
     * @param requestType
     * @param result
     */
    private void handleResponse(int requestType, String result) {
        // If decryption throws, aESCryptStr stays null; Gson then returns null, and searchLables
        // keeps its previous value.
        String aESCryptStr = null;
        try {
            aESCryptStr = aesCrypt.decrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (aESCryptStr == null) {
            Log.d(TAG, "获取数据流为空");
        } else {
            Log.d(TAG, aESCryptStr);
        }
        Gson gson = new Gson();
        // Only type 0, the keyword request, is handled; replies with any other type are decrypted
        // and logged but otherwise ignored.
        switch (requestType) {
            case 0:
                SearchLable searchLable = gson.fromJson(aESCryptStr, SearchLable.class);
                if (searchLable != null) {
                    searchLables = searchLable.getData();
                }
                break;
        }
    }

    /**
     * 将数据添充到标签流
     *
     * @param keywordsFlow
     * @param data
     */
    private static void fillKeywords(KeywordsFlow keywordsFlow, List<SearchLableInfo> data) {
        // Makes as many random picks as there are labels, with replacement. For example, three
        // labels might give indexes 2, 0, 2, so one topic is shown twice and another not at all.
        // An empty list adds nothing.
        Random random = new Random();
        for (int i = 0; i < data.size(); i++) {
            int index = random.nextInt(data.size());
            keywordsFlow.addKeyword(data.get(index).getTopic().toString().trim());
        }
    }

    /**
     * 填充默认标签到标签流Flow
     *
     * @param keywordsFlow
     * @param data
     */
    private static void fillDefaultKeywords(KeywordsFlow keywordsFlow, String[] data) {
        // Works the same way as fillKeywords, but draws from the fixed array.
        Random random = new Random();
        for (int i = 0; i < data.length; i++) {
            int index = random.nextInt(data.length);
            keywordsFlow.addKeyword(data[index]);
        }
    }

    /**
     * 设置延时任务
     *
     * @param yzSearch
     * @param runnable
     */
    public static void setDelayedTask(YzSearch yzSearch, Runnable runnable) {
        yzSearch.delayedTask = runnable;
    }

    /**
     * 接收结果并分发响应
     *
     * @param yzSearch
     * @param requestType
     * @param result
     */
    public static void dispatchResponse(YzSearch yzSearch, int requestType, String result) {
        yzSearch.handleResponse(requestType, result);
    }

    @Override
    public void onClick(View v) {
        // The activity is the click listener for the title bar, the clear link, the search tip,
        // the search bar layout and every keyword in the cloud.
        switch (v.getId()) {
            case R.id.title_bar_right:// 扫描按钮
                if (inSearchMode) {
                    // The text is read and recorded with saveSearch before the box is cleared.
                    // CLEAR_TOP reuses an existing CommodityList if one is on the stack.
                    String keywords = getSearchEdit().getText().toString();
                    // An empty query shows a toast and stays in search mode, and nothing is saved.
                    if (CommonUtils.isEmpty(keywords)) {
                        showToast("您总得写点什么吧！", Toast.LENGTH_SHORT);
                    } else {
                        hideSoftInput();
                        saveSearch(keywords);
                        getSearchEdit().setText("");
                        Intent intent = new Intent(YzSearch.this, CommodityList.class);
                        intent.putExtra("goods_name", keywords);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    // Outside search mode, the right button is the scan button.
                    startActivity(new Intent(YzSearch.this, YzScanActivity.class));
                }
                break;
            case R.id.title_bar_search_layout:
                // Leaves search mode with the same steps as the back key in onKeyDown; the shake
                // listener itself is only restarted on the next onResume.
                if (inSearchMode) {
                    paused = false;
                    hideSoftInput();
                    setRightIcon(R.drawable.yz_icon_title_qrc);
                    inSearchMode = false;
                    getSearchEditTip().setVisibility(View.VISIBLE);
                    getSearchEdit().setVisibility(View.GONE);
                    getContentView().setVisibility(View.VISIBLE);
                    getSearchBarLayout().setVisibility(View.GONE);
                }
                break;
            case R.id.search_edit_tip:
                enterSearchMode();
                break;
            case R.id.title_bar_search_clear:
                // Reloads the history after clearing it, so the list switches to the no-history
                // text.
                clearSearchHistory();
                searchInfoList = getSearchHistory();
                updateHistoryList();
                break;
            default:
                // Reached by taps on keyword flow items, because this activity is their click
                // listener. These searches are not passed to saveSearch.
                if (v instanceof TextView) {
                    String keywords = ((TextView) v).getText().toString();
                    Log.d(TAG, "keywords---->" + keywords);
                    getSearchEdit().setText(keywords);
                    Intent intent = new Intent(YzSearch.this, CommodityList.class);
                    intent.putExtra("goods_name", keywords);
                    // Unlike a typed search, this intent has no CLEAR_TOP flag, so each tap stacks
                    // a new CommodityList.
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.yz_activity_search);
        YinzuoBaseService.registerActivity(this, TAG);
        // Swiping back is turned off, so this screen is left only through the back key or the
        // tabs.
        swipeBack.setCanSwipe(false);
        // The request is sent before initViews, but its reply is applied only to searchLables and
        // does not rebuild a cloud that is already built.
        requestSearchKeyword();
        initViews();
        checkFirstSearch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. In search mode it returns to browsing; otherwise it
        // switches to the home tab instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inSearchMode) {
                paused = false;
                hideSoftInput();
                setRightIcon(R.drawable.yz_icon_title_qrc);
                inSearchMode = false;
                getSearchEditTip().setVisibility(View.VISIBLE);
                getSearchEdit().setVisibility(View.GONE);
                getContentView().setVisibility(View.VISIBLE);
                getSearchBarLayout().setVisibility(View.GONE);
            } else {
                YzTabMain.selectHomeTab();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        paused = true;
        // If no task was ever set, delayedTask is null when it is passed here.
        handler.removeCallbacks(delayedTask); // 清空延迟任务
        if (shakeListener != null) {
            Log.e(TAG, "mShakeListener.stop();");
            shakeListener.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The text box is emptied on every return, so a query typed before leaving does not come
        // back.
        getSearchEdit().setText("");
        if (inSearchMode) {
            // On a return while in search mode, paused stays true and no shake listener is
            // started.
            paused = true;
            refreshHistory();
        } else {
            paused = false;
            startShakeListener();
        }
        // The flag is cleared before enterSearchMode runs, so the next resume does not enter
        // search mode again.
        if (app.needEnterSearch()) {
            app.setNeedEnterSearch(false);
            // 进入搜索模式
            enterSearchMode();
        }
        super.onResume();
    }
}
