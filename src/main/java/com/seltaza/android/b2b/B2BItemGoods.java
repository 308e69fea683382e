/*
 * Lists a shop's products with four sort orders, pull-to-refresh and page-by-page loading.
 * onCreate finds the views and sends the first goods request for SHOP_ID with request code 0.
 * handleResponse decrypts and parses each reply, then either replaces the product list and rebinds
 * it, or, while loadingMore is set, appends the new page to it. Each sort label recolours the four
 * labels, resets page, loadable, hasMoreData and loadingMore, and requests page 1 with its own
 * sortBy value. The style button flips the app's list/grid mode and its icon, then rebinds. Static
 * accessors expose the paging state and some views to code outside the class.
 */
package com.seltaza.android.b2b;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.B2BProductInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.ItemGoodsGridClickListener;
import unnamed.ItemGoodsHandler;
import unnamed.ItemGoodsItemClickListener;
import unnamed.ItemGoodsRefreshListener;
import unnamed.ItemGoodsScrollListener;
import unnamed.LoadMoreAdapter;
import unnamed.ProductListAdapter;

public class B2BItemGoods extends BaseActivity implements View.OnClickListener {

    /**
     * Per-instance simple class name, used both as the log tag and as the key passed to
     * registerActivity.
     */
    private String tag = B2BItemGoods.class.getSimpleName();

    private RelativeLayout topLayout;
    private TextView salesLabel;
    private TextView priceDownLabel;
    private TextView priceUpLabel;
    private TextView newLabel;
    private TextView emptyView;
    private ImageButton styleButton;
    private SquareImageView scrollTopButton;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private ProductListAdapter listAdapter;
    /**
     * Only set in grid style (viewStyle other than 0), where it wraps listAdapter in two columns.
     */
    private LoadMoreAdapter<ProductListAdapter> wrapperAdapter;
    private B2BProductInfoList productList;

    private int shopId;
    /**
     * Sent as sortid; loadGoods sets it to 0.
     */
    private int sortId;
    private String keywords = "";
    // 排序用的关键词
    private String sortBy = "sales";
    // 当前页面的样式，0:列表,1:网格
    private int viewStyle = 1;
    // 页码
    int page = 1;
    // 分页控制时是否允许加载数据
    boolean loadable = true;
    /**
     * True while a following page is being fetched, so that handleResponse appends rather than
     * replaces.
     */
    boolean loadingMore = false;
    // 是否还有可加载数据
    boolean hasMoreData = true;

    private void setupTitleBar() {
        hideTitleBar();
    }

    private void findViews() {
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        salesLabel = (TextView) findViewById(R.id.xiaoliang_id);
        priceDownLabel = (TextView) findViewById(R.id.jiage_id);
        priceUpLabel = (TextView) findViewById(R.id.jiage_id_asc);
        newLabel = (TextView) findViewById(R.id.xinpin_id);
        emptyView = (TextView) findViewById(R.id.data_no_search);
        /** 返回到顶端的按钮 */
        scrollTopButton = (SquareImageView) findViewById(R.id.b2b_product_list_up);
        styleButton = (ImageButton) findViewById(R.id.b2b_product_list_style);
        // The button is hidden but keeps its click listener, so its onClick branch still exists.
        styleButton.setVisibility(View.INVISIBLE);
        pullListView = (PullToRefreshListView) findViewById(R.id.product_list_id);
        pullListView.setOnRefreshListener(new ItemGoodsRefreshListener(this));
        // The inner ListView of the pull-to-refresh widget, used by the scroll-to-top button.
        listView = pullListView.getRefreshableView();
        // All four sort labels, the scroll-to-top button and the style button are routed to this
        // activity's onClick.
        salesLabel.setOnClickListener(this);
        priceDownLabel.setOnClickListener(this);
        priceUpLabel.setOnClickListener(this);
        newLabel.setOnClickListener(this);
        scrollTopButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
    }

    private void loadGoods() {
        // shopId, keywords and sortId must be set before getProductParams reads them. page keeps
        // its current value, which is 1 on first create.
        shopId = getIntent().getIntExtra("SHOP_ID", 0);
        keywords = "";
        sortId = 0;
        Log.d(tag, "shop_id = " + shopId + "; keywords = " + keywords
                + "; sortid = " + sortId);
        showProgress();
        sendRequest(handler, "shop.b2b.goodslist", getProductParams(), 0);
    }

    /**
     * Passed to every sendRequest call in this class as the target for its reply.
     */
    public Handler handler = new ItemGoodsHandler(this);

    /** 绑定产品列表 */
    private void bindProductList() {
        // Both styles share one ProductListAdapter over productList's data. In list style it is
        // set directly with itemClickListener; in any other style it is wrapped in a two-column
        // LoadMoreAdapter with a grid click listener. The item click listener is set only in list
        // style.
        pullListView.setOnScrollListener(scrollListener);
        listAdapter = new ProductListAdapter(this, this, viewStyle,
                productList.getData(), true);
        if (viewStyle == 0) {
            /**
             * 如果风格为列表
			 * */
            pullListView.setOnItemClickListener(itemClickListener);
            pullListView.setAdapter(listAdapter);
        } else {
            /**
             * 如果风格为网格
			 * */
            wrapperAdapter = new LoadMoreAdapter<ProductListAdapter>(
                    getApplicationContext(), listAdapter);

            wrapperAdapter.setNumColumns(2);
            wrapperAdapter
                    .setOnGridItemClickListener(new ItemGoodsGridClickListener(this));

            pullListView.setAdapter(wrapperAdapter);
        }
    }

    /** 点击ListView item 效果 */
    AdapterView.OnItemClickListener itemClickListener = new ItemGoodsItemClickListener(this);
    AbsListView.OnScrollListener scrollListener = new ItemGoodsScrollListener(this);

    /**
     * Reads shopId, keywords, sortId, sortBy and page at call time. For example, shop 8 with
     * "pricedown" on page 1 gives
     * {"shop_id":"8","keywords":"","sortid":"0","sortby":"pricedown","page":"1"}. If encryption or
     * encoding throws, the trace is printed and the map is returned with only the entries put
     * before the failure.
     */
    private LinkedHashMap<String, String> getProductParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"shop_id\":\"" + shopId + "\",\"keywords\":\""
                    + keywords + "\",\"sortid\":\"" + sortId
                    + "\",\"sortby\":\"" + sortBy + "\"," + "\"page\":\""
                    + page + "\"}";
            Log.d(tag, "fields:" + fields);

            String secureKey = aesCrypt.encrypt(fields);
            // LinkedHashMap keeps insertion order, so clientId is sent before requestMessages.
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(secureKey, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Only request code 0 is handled. A decrypt failure shows an error and returns before any
     * paging flag is touched, so loadable and loadingMore keep their values.
     */
    private void handleResponse(int arg0, String result) {

        Log.d(tag, "result--------->" + result);
        String aESCryptStr = null;

        try {
            aESCryptStr = aesCrypt.decrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage("对不起，系统出错了，请重启应用。");
            return;
        }

        Log.d(tag, "aESCryptStr--------->" + aESCryptStr);
        Gson gson = new Gson();
        switch (arg0) {
            case 0:
                // Cleared on every decrypted code-0 reply, whether it is a first page or a
                // following one.
                loadable = false;
                if (loadingMore) {
                    Log.d(tag, "isFoot");
                    B2BProductInfoList newProductList = gson.fromJson(
                            aESCryptStr, B2BProductInfoList.class);
                    // A following page that is empty or has no data list sets hasMoreData to
                    // false; otherwise its items are appended in server order.
                    if (newProductList.getData() != null
                            && newProductList.getData().size() > 0) {
                        for (int i = 0; i < newProductList.getData().size(); i++) {
                            productList.getData().add(
                                    newProductList.getData().get(i));
                        }
                    } else {
                        hasMoreData = false;
                    }
                    // The merged list is pushed to the existing adapter rather than rebinding, so
                    // the current adapter instance stays in place.
                    listAdapter.setProductList(productList);
                    loadingMore = false;
                } else {
                    // A first page replaces productList. hasMoreData is not changed here; the sort
                    // branches in onClick set it to true before their request.
                    productList = gson.fromJson(aESCryptStr,
                            B2BProductInfoList.class);

                    Log.d(tag, "mB2BProductList = " + productList);

                    // The list and the empty-state text are swapped so that exactly one of them is
                    // visible.
                    if (productList.getData() != null
                            && productList.getData().size() > 0) {
                        pullListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        bindProductList();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        /**如果空,则将pulllistview隐藏*/
                        pullListView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * The static accessors below take the instance as an argument and read or write its fields
     * directly, with no checks.
     */
    public static void setPage(B2BItemGoods instance, int page) {
        instance.page = page;
    }

    /**
     * Forwards the request code and the raw encrypted reply to the instance method.
     */
    public static void handleResponse(B2BItemGoods instance, int arg1,
                                      String result) {
        instance.handleResponse(arg1, result);
    }

    public static void setLoadable(B2BItemGoods instance, boolean loadable) {
        instance.loadable = loadable;
    }

    public static void setLoadingMore(B2BItemGoods instance,
                                      boolean loadingMore) {
        instance.loadingMore = loadingMore;
    }

    public static boolean isHasMoreData(B2BItemGoods instance) {
        return instance.hasMoreData;
    }

    public static void setHasMoreData(B2BItemGoods instance, boolean hasMoreData) {
        instance.hasMoreData = hasMoreData;
    }

    public static boolean isLoadable(B2BItemGoods instace) {
        return instace.loadable;
    }

    public static String getTag(B2BItemGoods instance) {
        return instance.tag;
    }

    public static int getPage(B2BItemGoods instace) {
        return instace.page;

    }

    /**
     * Only shows the progress indicator; it sends no request itself.
     */
    public static void loadProducts(B2BItemGoods instace) {
        instace.showProgress();
    }

    /**
     * Returns a raw map built from the instance's current fields; see the private
     * getProductParams.
     */
    public static LinkedHashMap getProductParams(B2BItemGoods instance) {
        return instance.getProductParams();
    }

    public static SquareImageView getScrollTopButton(B2BItemGoods instance) {
        return instance.scrollTopButton;
    }

    public static PullToRefreshListView getPullListView(B2BItemGoods instance) {
        return instance.pullListView;
    }

    public static B2BProductInfoList getProductList(B2BItemGoods instance) {
        return instance.productList;
    }

    @Override
    public void onClick(View arg0) {
        // The base class sees the click first; the switch then handles this screen's own ids.
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            // Sales order: this label is highlighted and the other three are grey. The whole
            // paging state is then reset before the request, because getProductParams reads page,
            // and a false loadingMore makes the reply replace the list.
            case R.id.xiaoliang_id:

                salesLabel.setTextColor(getResources().getColor(
                        R.color.menu_text_color_b));
                priceDownLabel.setTextColor(getResources().getColor(
                        R.color.gray));
                priceUpLabel.setTextColor(getResources().getColor(R.color.gray));
                newLabel.setTextColor(getResources().getColor(R.color.gray));
                page = 1;
                loadable = true;
                hasMoreData = true;
                loadingMore = false;
                sortBy = "sales";
                showProgress();
                sendRequest(handler, "shop.b2b.goodslist",
                        getProductParams(), 0);
                break;
            // "new" order: same reset as the sales branch, with the new-items label highlighted.
            case R.id.xinpin_id:

                salesLabel.setTextColor(getResources().getColor(R.color.gray));
                priceDownLabel.setTextColor(getResources().getColor(
                        R.color.gray));
                priceUpLabel.setTextColor(getResources().getColor(R.color.gray));
                newLabel.setTextColor(getResources().getColor(
                        R.color.menu_text_color_b));

                page = 1;
                loadable = true;
                hasMoreData = true;
                loadingMore = false;
                sortBy = "new";
                showProgress();
                sendRequest(handler, "shop.b2b.goodslist",
                        getProductParams(), 0);
                break;
            // This label sends "pricedown"; the reset matches the other sort branches, with the
            // assignments in a different order.
            case R.id.jiage_id:

                salesLabel.setTextColor(getResources().getColor(R.color.gray));
                priceDownLabel.setTextColor(getResources().getColor(
                        R.color.menu_text_color_b));
                priceUpLabel.setTextColor(getResources().getColor(R.color.gray));
                newLabel.setTextColor(getResources().getColor(R.color.gray));

                sortBy = "pricedown";
                page = 1;
                loadingMore = false;
                loadable = true;
                hasMoreData = true;
                showProgress();
                sendRequest(handler, "shop.b2b.goodslist",
                        getProductParams(), 0);
                break;
            // This label sends "priceup", with the same reset as the other sort branches.
            case R.id.jiage_id_asc:

                salesLabel.setTextColor(getResources().getColor(R.color.gray));
                priceDownLabel.setTextColor(getResources().getColor(
                        R.color.gray));
                priceUpLabel.setTextColor(getResources().getColor(
                        R.color.menu_text_color_b));
                newLabel.setTextColor(getResources().getColor(R.color.gray));

                sortBy = "priceup";
                page = 1;
                loadingMore = false;
                loadable = true;
                hasMoreData = true;
                showProgress();
                sendRequest(handler, "shop.b2b.goodslist",
                        getProductParams(), 0);
                break;
            case R.id.b2b_product_list_up:
                // Jumps to the first row of the inner ListView.
                listView.setSelection(0);
                break;
            case R.id.b2b_product_list_style:
                /**
                 * 当点击的时候重新刷新Adapter
                 * */
                if (app.getListGridMode() == 0) {
                    app.setListGridMode(1);
                    styleButton
                            .setImageResource(R.drawable.yz_icon_commditylist_top_list);
                } else {
                    app.setListGridMode(0);
                    styleButton
                            .setImageResource(R.drawable.yz_icon_commditylist_top_grid);
                }
                bindProductList();
                break;
        }
    }

    /**
     * findViews must run before loadGoods, because the reply touches pullListView and
     * emptyView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.yz_activity_b2b_product_list_layout);
        YinzuoBaseService.registerActivity(this, tag);
        // 当前界面禁用右滑返回功能
        swipeBack.setCanSwipe(false);

        // setupTitleBar and findViews must run before loadGoods, so the views exist when the reply
        // is handled.
        setupTitleBar();
        findViews();
        loadGoods();
    }

}
