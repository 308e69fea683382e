/*
 * Shows a shop's categories in one list and the chosen category's products, three per row, in a
 * second list. onCreate reads SHOP_ID from the intent and requests the categories with request
 * code 0. handleResponse then takes the first category's id, binds the category list and requests
 * page 1 of that category's products with code 1. A code-1 reply either replaces the product list
 * or, while loadingMore is set, appends a following page to it. Request fields are built as a JSON
 * string, encrypted with aesCrypt and URL-encoded, and replies are decrypted and parsed with Gson.
 * Static accessors expose the paging and category state to code outside the class.
 */
package com.seltaza.android.b2b;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.B2BHomeCategoryList;
import com.seltaza.android.domain.B2BProductInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CategoryClickListener;
import unnamed.CategoryListAdapter;
import unnamed.CommonUtils;
import unnamed.GridAdapterWrapper;
import unnamed.ItemClassGridClickListener;
import unnamed.ItemClassHandler;
import unnamed.ItemClassItemClickListener;
import unnamed.ItemClassScrollListener;
import unnamed.ProductGridAdapter;

/**
 * B2B商品品类显示
 *
 */
public class B2BItemClass extends BaseActivity implements View.OnClickListener {

    static final String TAG = B2BItemClass.class.getSimpleName();
    /** 排序用的关键词 */
    String sortBy = "sales";
    private ListView categoryListView, productListView;
    private int style;
    private B2BHomeCategoryList categoryList;
    private B2BProductInfoList productList;
    /** store id */
    private int shopId;
    /** 品类id */
    private int categoryId;
    /** 页码 */
    int page = 1;
    /** 分页控制时是否允许加载数据 */
    boolean loadable = true;
    /**
     * True while a following page is being fetched. A code-1 reply then appends instead of
     * replacing, and an undecryptable reply steps page back by one.
     */
    boolean loadingMore = false;
    /**
     * Cleared when a following page comes back empty or without data; set again by every
     * first-page reply.
     */
    boolean hasMoreData = true;
    private CategoryListAdapter categoryAdapter;
    /**
     * Lays productAdapter out in rows of three. It is rebuilt on each first-page bind.
     */
    private GridAdapterWrapper<ProductGridAdapter> wrapperAdapter;
    private ProductGridAdapter productAdapter;

    private void initViews() {

        hideTitleBar();

        // Both lists must be found here before any reply arrives, because handleResponse binds
        // adapters to them.
        categoryListView = (ListView) findViewById(R.id.cate_list);
        productListView = (ListView) findViewById(R.id.cate_item_list);

        /* 处理产品List样式 */
        productListView.setPadding(0, CommonUtils.dip2px(this, 4.0F), 0, 0);
        productListView.setBackgroundColor(getResources().getColor(
                R.color.gray_color));
    }

    @Override
    public void onClick(View arg0) {

    }

    private void requestShopSorts() {

        // Read before the params are built, because buildShopIdParams embeds shopId. A missing
        // extra gives 0.
        shopId = getIntent().getIntExtra("SHOP_ID", 0);
        sendRequest(handler, "shop.b2b.shopsorts",
                buildShopIdParams(), 0);
    }


    /**
     * Passed to every sendRequest call in this class as the target for its reply.
     */
    public Handler handler = new ItemClassHandler(this);

    /**
     * Called only after handleResponse has checked that categoryList is non-null and has at least
     * one entry.
     */
    private void bindCategories() {

        categoryAdapter = new CategoryListAdapter(this, categoryList.getData());

        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new CategoryClickListener(this));
    }

    /** 绑定产品列表 */
    private void bindProductList() {
        // Builds a fresh adapter pair over productList's data list. Following pages add to that
        // same list and are pushed with setProductList instead of rebinding.
        productListView.setOnScrollListener(scrollListener);
        productAdapter = new ProductGridAdapter(this, this,
                productList.getData());
        // getWidth gives the list's current width, which is 0 if the view has not been laid out
        // yet.
        wrapperAdapter = new GridAdapterWrapper<ProductGridAdapter>(
                getApplicationContext(), productListView.getWidth(),
                productAdapter);
        wrapperAdapter.setNumColumns(3);

        wrapperAdapter.setOnGridItemClickListener(new ItemClassGridClickListener(this));

        productListView.setAdapter(wrapperAdapter);
    }

    AbsListView.OnScrollListener scrollListener = new ItemClassScrollListener(this);

    AdapterView.OnItemClickListener itemClickListener = new ItemClassItemClickListener(this);

    /**
     * Reads shopId, categoryId, sortBy and page at call time, so set them first. For example, shop
     * 12, category 5, "sales" and page 2 give
     * {"shop_id":"12","keywords":"","sortid":"5","sortby":"sales","page":"2"}. If encryption or
     * encoding throws, the trace is printed and the map is returned with only the entries put
     * before the failure.
     */
    private LinkedHashMap<String, String> buildProductParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"shop_id\":\"" + shopId
                    + "\",\"keywords\":\"\",\"sortid\":\"" + categoryId
                    + "\",\"sortby\":\"" + sortBy + "\"," + "\"page\":\""
                    + page + "\"}";
            Log.d(TAG, "fields:" + fields);
            String secureKey = aesCrypt.encrypt(fields);
            // LinkedHashMap keeps insertion order, so clientId is sent before requestMessages.
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(secureKey, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private LinkedHashMap<String, String> buildShopIdParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            // For shop 12 this gives {"shop_id":"12"}.
            String fields = "{\"shop_id\":\"" + shopId + "\"}";
            Log.d(TAG, "fields:" + fields);
            String secureKey = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(secureKey, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * A failed decrypt only prints the trace and leaves aESCryptStr null. Gson returns null for a
     * null string, so case 0 does nothing, and case 1 handles null explicitly.
     */
    private void handleResponse(int requestCode, String returnStr) {

        Log.d(TAG, "result--------->" + returnStr);
        String aESCryptStr = null;

        try {
            aESCryptStr = aesCrypt.decrypt(returnStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:
                categoryList = gson.fromJson(aESCryptStr,
                        B2BHomeCategoryList.class);
                if (categoryList != null && categoryList.getData().size() > 0) {
                    // The first category is selected by default; its id becomes the sortid of the
                    // product request.
                    categoryId = categoryList.getData().get(0).getId();
                    bindCategories();

                    // page is reset before buildProductParams reads it, so a new category always
                    // starts at page 1.
                    page = 1;
                    showProgress();
                    sendRequest(handler, "shop.b2b.goodslist",
                            buildProductParams(), 1);
                }
                break;
            case 1:

                // Cleared on every code-1 reply, including one that could not be decrypted.
                loadable = false;
                if (aESCryptStr == null) {
                    if (loadingMore) {
                        loadingMore = false;
                        // Undoes one page step, for example from 3 to 2, so a failed following
                        // page leaves page where it was before that fetch.
                        page--;
                    }
                    break;
                }

                // loadingMore separates a following page, which is appended to productList in
                // server order, from a first page, which replaces it. An empty or missing following
                // page clears hasMoreData, and a first page sets it again. The adapter gets the
                // merged list either way, and loadingMore
                // is reset so the next page can be asked for.
                if (loadingMore) {
                    Log.d(TAG, "isFoot");
                    B2BProductInfoList newProductList = gson.fromJson(
                            aESCryptStr, B2BProductInfoList.class);

                    if (newProductList.getData() != null
                            && newProductList.getData().size() > 0) {
                        for (int i = 0; i < newProductList.getData().size(); i++) {
                            productList.getData().add(
                                    newProductList.getData().get(i));
                        }
                    } else {
                        hasMoreData = false;
                    }
                    productAdapter.setProductList(productList);
                    loadingMore = false;
                } else {
                    hasMoreData = true;
                    productList = gson.fromJson(aESCryptStr,
                            B2BProductInfoList.class);
                    Log.d(TAG, "mB2BProductList = " + productList);

                    // An empty or missing first page binds nothing and clears the list's adapter.
                    if (productList.getData() != null
                            && productList.getData().size() > 0) {
                        bindProductList();
                    } else {
                        productListView.setAdapter(null);
                    }
                }
                break;
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The static accessors below take the instance as an argument and read or write its fields
     * directly, with no checks.
     */
    public static void setPage(B2BItemClass instance, int page) {
        instance.page = page;
    }

    /**
     * Forwards a request code (0 for categories, 1 for products) and the raw encrypted reply to
     * the instance method.
     */
    public static void handleResponse(B2BItemClass instance, int arg1,
                                      String returnStr) {
        instance.handleResponse(arg1, returnStr);
    }

    public static void setLoadable(B2BItemClass instance, boolean loadable) {
        instance.loadable = loadable;
    }

    public static boolean isHasMoreData(B2BItemClass instace) {
        return instace.hasMoreData;
    }

    public static void setStyle(B2BItemClass instance, int style) {
        instance.style = style;
    }

    public static void setLoadingMore(B2BItemClass instance,
                                      boolean loadingMore) {
        instance.loadingMore = loadingMore;
    }

    public static boolean isLoadable(B2BItemClass instance) {
        return instance.loadable;
    }

    public static int getPage(B2BItemClass instace) {
        return instace.page;

    }

    public static void setCategoryId(B2BItemClass instance, int categoryId) {
        instance.categoryId = categoryId;
    }

    /**
     * Only shows the progress indicator; it sends no request itself.
     */
    public static void loadProducts(B2BItemClass instace) {
        instace.showProgress();
    }

    /**
     * Returns a raw map built from the instance's current shopId, categoryId, sortBy and page.
     */
    public static LinkedHashMap getProductParams(B2BItemClass instance) {
        return instance.buildProductParams();
    }

    public static B2BProductInfoList getProductList(B2BItemClass instance) {
        return instance.productList;
    }

    public static int getStyle(B2BItemClass instance) {
        return instance.style;
    }

    public static B2BHomeCategoryList getCategoryList(B2BItemClass instance) {
        return instance.categoryList;
    }

    public static CategoryListAdapter getCategoryAdapter(B2BItemClass instance) {
        return instance.categoryAdapter;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.yz_activity_category_bate);
        // Registered under TAG, which is also the log tag.
        YinzuoBaseService.registerActivity(this, TAG);
        // 当前界面禁用右滑返回功能
        swipeBack.setCanSwipe(false);

        // initViews must come first, because the category reply binds adapters to the views it
        // finds.
        initViews();
        requestShopSorts();
    }

}
