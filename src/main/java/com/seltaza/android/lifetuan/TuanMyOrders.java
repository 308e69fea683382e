/*
 * Shows the signed-in user's group-buy orders as a paged pull-to-refresh list, split into five
 * status tabs: all, unpaid, unconsumed, awaiting comment and refunding. A tab tap sets orderStatus
 * and orderType, resets paging and calls loadOrders, which sends an encrypted "app.orderlist"
 * request. The reply comes back through listHandler to handleOrderResult, which decrypts it,
 * parses it with Gson and either replaces or extends orders. Refund, cancel and pay requests reuse
 * the same handler with request codes 1, 2 and 112, and build their parameters from the order at
 * selectedIndex, so selectOrder has to run first. Static accessors let the separate listener and
 * handler classes read and change the activity's private paging and request state.
 */
package com.seltaza.android.lifetuan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.MyOrdersInfo;
import com.seltaza.android.domain.MyOrdersInfoList;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.IndicatorAnimator;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.OrdersAdapter;
import unnamed.OrderListHandler;
import unnamed.OrderRefreshListener;
import unnamed.OrderScrollListener;
import unnamed.PayManager;
import unnamed.PayResultHandler;
import unnamed.PayThread;
import unnamed.PayWayClickListener;

public class TuanMyOrders extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TuanMyOrders.class.getSimpleName();

    /**
     * Tab code: 0 all, 1 unpaid, 2 unconsumed, 4 awaiting comment, 5 refunding; 3 is not used.
     * onActivityResult relies on 4 meaning the awaiting-comment tab.
     */
    private int orderType = 0;
    /**
     * One-based page number sent as "page" in the list request; every tab tap resets it to 1.
     */
    private int page = 1;
    /**
     * Starts true because onCreate loads the first page at once; handleOrderResult clears it when
     * any reply arrives.
     */
    private boolean requesting = true;
    /**
     * When true, a list reply is appended to orders and the existing adapter is updated, instead
     * of orders and the adapter being replaced.
     */
    private boolean loadingMore = false;
    /**
     * Cleared once a page comes back with fewer than 10 orders; a fresh load of a full page sets
     * it again.
     */
    private boolean hasMore = true;
    /**
     * Position in orders.getData() of the order that the refund, cancel, pay and comment actions
     * use; set by selectOrder.
     */
    private int selectedIndex = 0;

    private BaseMessage message;
    private MyOrdersInfoList orders;

    private TextView complexView;
    private TextView salesView;
    private TextView priceView;
    private TextView commentView;
    private TextView refundView;
    private RelativeLayout orderByLayout;
    private ImageView indicator;
    /**
     * Current x position of the tab indicator, used as the start point of the next slide
     * animation.
     */
    private int indicatorOffset;
    private RelativeLayout.LayoutParams indicatorParams = null;
    /**
     * Width of one tab. complexView.getWidth() in initViews runs before layout and so gives 0;
     * onWindowFocusChanged later sets it to a fifth of the screen width.
     */
    private int itemWidth = 0;
    private OrdersAdapter adapter;
    private PullToRefreshListView listView;
    
    /**
     * Value sent as "order_status"; "one" is the value for the all-orders tab.
     */
    private String orderStatus = "one";
    /**
     * 1 sends the pay reply's data to startPayThread; any other value goes to startPayment.
     */
    private int payWay = 1;
    /**
     * Set when startPayment hands off, so the next onResume marks the selected order as paid.
     */
    private boolean waitingPayReturn = false;
    
    private TextView emptyView;
    
    AbsListView.OnScrollListener scrollListener = new OrderScrollListener(this);
    /**
     * Receives the replies to the list, refund, cancel and pay requests and hands them to
     * handleOrderResult through dispatchResult.
     */
    public Handler listHandler = new OrderListHandler(this);
    public Handler payHandler = new PayResultHandler(this);

    public static String getTag() {
        return TAG;
    }

    /**
     * Binds the title bar, list and the five tab views to this click handler, and adds the
     * indicator ImageView to orderByLayout at the tab width known at this point.
     */
    private void initViews() {
        hideRightContainer();
        setLeftIcon(R.drawable.yz_icon_title_back);
        listView = (PullToRefreshListView) findViewById(R.id.collect_list);
        listView.setOnScrollListener(scrollListener);
        
        emptyView = (TextView) findViewById(R.id.collect_no_goods_ly);

        getLeftContainer().setOnClickListener(this);

        complexView = (TextView) findViewById(R.id.commoditylist_orderby_complex);
        salesView = (TextView) findViewById(R.id.commoditylist_orderby_sales);
        priceView = (TextView) findViewById(R.id.commoditylist_orderby_price);
        commentView = (TextView) findViewById(R.id.commoditylist_orderby_comment);
        refundView = (TextView) findViewById(R.id.commoditylist_orderby_refund);
        complexView.setOnClickListener(this);
        salesView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        refundView.setOnClickListener(this);
        orderByLayout = (RelativeLayout) findViewById(R.id.commoditylist_orderby_rl);
        itemWidth = complexView.getWidth();
        indicatorParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        indicator = new ImageView(this);
        indicator.setBackgroundResource(R.drawable.custom_tab_indicator_selected);
        orderByLayout.addView(indicator, indicatorParams);

        listView.setOnRefreshListener(new OrderRefreshListener(this));

    }

    /**
     * Sets the title for the current tab, shows progress and requests the current page with
     * request code 0, which handleOrderResult treats as a list reply. An unknown orderType leaves
     * the title unchanged.
     */
    private void loadOrders() {
    	
        switch (orderType) {
        case 0:
            setTitleText("全部订单");
            break;
        case 1:
            setTitleText("待付款订单");
            break;
        case 2:
            setTitleText("待消费订单");
            break;
        case 4:
            setTitleText("待评价订单");
            break;
        case 5:
            setTitleText("退款中订单");
            break;

        default:
            break;
        }

        showProgress();
        sendRequest(listHandler, "app.orderlist", buildOrderListParams(), 0);
    }

    /**
     * loadingMore must only be true once an adapter exists. Otherwise a new adapter replaces the
     * list contents, as on the first load or a tab change.
     */
    private void refreshList() {
        if (loadingMore) {
            adapter.updateData(orders);
        } else {
            adapter = new OrdersAdapter(this, bitmapLoader, orders);
            listView.setAdapter(adapter);
        }
    }
    
    /**
     * Builds the JSON by string concatenation, encrypts it with aesCrypt and URL-encodes it in
     * UTF-8 as "requestMessages" beside "clientId". For example, userId 42, orderStatus "unpay"
     * and page 2 give {"userid":"42","order_time":"one","order_status":"unpay","page":"2"}. Any
     * exception is only printed, and the map is returned holding whatever was put before it.
     */
    private LinkedHashMap<String, String> buildOrderListParams() {
        // 订单状态[pay：已支付，
    	//unpay：未付款，
    	//nonconsumption：未消费，
    	//noevaluation：未评论，
    	//refund：退款]
    	LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"userid\":\"" + app.getUserId() 
            		+ "\",\"order_time\":\"one" 
            		+ "\",\"order_status\":\"" + orderStatus
            		+ "\",\"page\":\"" + page + "\"}";
            Log.d(TAG, "fields:" + fields);

            String aESCryptStr = aesCrypt.encrypt(fields);

            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8")); // encode

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    /**
     * Clears requesting before anything else, so a new list request can start even if decryption
     * fails. A failed decrypt returns at once and leaves the list unchanged.
     */
    private void handleOrderResult(int requestCode, String response) {
        requesting = false;
        Log.d(TAG, "result--------->" + response);

        String aESCryptStr = null;
        try {
            aESCryptStr = aesCrypt.decrypt(response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
        Gson gson = new Gson();
        switch (requestCode) {
            case 0 : 
            	Log.d(TAG, "isFoot----->" + loadingMore);
            	//加载更多
                if (loadingMore) {
                	// Appends the new page to the orders already shown. A page of 7 orders sets
                	// hasMore to false; a page of exactly 10 leaves it as it was. A null data list
                	// appends nothing and leaves hasMore unchanged.
                	MyOrdersInfoList myList = gson.fromJson(aESCryptStr, MyOrdersInfoList.class);
                	if(myList.getData() != null){
                		for (int i = 0; i < myList.getData().size(); i++) {
                			orders.getData().add(myList.getData().get(i));
                		}
                		//10个数据为一页
                		if(myList.getData().size() < 10){
                			hasMore = false;
                		}
                	}
                	
                    refreshList();
                } else {
                	// A fresh load replaces orders entirely. An empty or null result hides the
                	// list and shows emptyView, and in that case hasMore is not changed.
                	orders = gson.fromJson(aESCryptStr, MyOrdersInfoList.class);
                	if(orders.getData() == null || orders.getData().size() < 1){
                		emptyView.setVisibility(View.VISIBLE);
                		listView.setVisibility(View.GONE);
                	} else {
	            		// A full page of 10 sets hasMore back to true, so paging works again after
	            		// a tab that returned a short page.
	            		if(orders.getData().size() < 10){
	            			hasMore = false;
	            		} else {
	            			hasMore = true;
						}
	            		emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
	            		refreshList();
                	}
                }
                
                break;
            case 1 :
                message = gson.fromJson(aESCryptStr, BaseMessage.class);
                if (message.getErrno() != 0) {
                    showToast("失败：" + message.getError(), 2);
                } else {
                    showToast("申请退款成功！", 1);
                    //刷新界面
                    orders.getData().remove(selectedIndex);
                    adapter.updateData(orders);
                }
                break;
            case 2 :
                message = gson.fromJson(aESCryptStr, BaseMessage.class);
                if (message.getErrno() != 0) {
                    showToast("失败：" + message.getError(), 2);
                } else {
                    showToast("取消订单成功！", 1);
                    //刷新界面
                    orders.getData().remove(selectedIndex);
                    adapter.updateData(orders);
                }
                break;
            case 112 :
            	message = gson.fromJson(aESCryptStr, BaseMessage.class);
                if (message.getErrno() != 0) {
                    showToast("失败：" + message.getError(), 2);
                } else {
                	// payWay 1 passes the server's data string to startPayThread; other pay ways
                	// pass it to startPayment.
                	if (payWay == 1) {
    					// 支付宝支付
    					startPayThread(message.getData());
    				} else {
    					startPayment(message.getData());
    				}
                }
            	break;
        }

    }
    
    // Accessors used by the listener and handler classes
    public static void setPage(TuanMyOrders activity, int page) {
        // Lets the scroll and refresh listeners move to another page before they request it.
        activity.page = page;
    }

    public static void dispatchResult(TuanMyOrders activity, int requestCode,
            String response) {
        activity.handleOrderResult(requestCode, response);
    }

    public static void showMessage(TuanMyOrders activity, String string,
            int errorFlag) {
        activity.showToast(string, errorFlag);
    }

    public static void setRequesting(TuanMyOrders activity, boolean requesting) {
        activity.requesting = requesting;
    }

    public static boolean hasMore(TuanMyOrders activity) {
        return activity.hasMore;
    }

    /**
     * The refund request names the selected order's orderid and sends the user id as "squserid".
     * Exceptions are only printed, as in buildOrderListParams.
     */
    private LinkedHashMap<String, String> buildRefundParams() {
        // 申请退款
    	LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"orderid\":\"" 
                    + orders.getData().get(selectedIndex).getOrderid()
                    + "\",\"squserid\":\""
                    + app.getUserId() + "\"}";
            Log.d(TAG, "fields:" + fields);

            String aESCryptStr = aesCrypt.encrypt(fields);

            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8")); // encode

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    //取消订单
    private LinkedHashMap<String, String> buildCancelParams() {
        // Only the selected order's orderid is sent; encryption and encoding follow
        // buildOrderListParams.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"orderid\":\"" 
                    + orders.getData().get(selectedIndex).getOrderid() 
                    + "\"}";
            Log.d(TAG, "fields:" + fields);

            String aESCryptStr = aesCrypt.encrypt(fields);

            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8")); // encode

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    private void requestPay() {
    	// Request code 112 sends the reply to the payment branch of handleOrderResult.
    	showProgress();
        sendRequest(listHandler, "app.apppay", buildPayParams(payWay), 112);
	}

	public static void setPayWay(TuanMyOrders activity, int payWay) {
        activity.payWay = payWay;
    }
	
    public static void setLoadingMore(TuanMyOrders activity, boolean loadingMore) {
        activity.loadingMore = loadingMore;
    }

    public static boolean isRequesting(TuanMyOrders activity) {
        return activity.requesting;
    }

    public static int getPage(TuanMyOrders activity) {
        return activity.page;
    }

    public static LinkedHashMap buildListParams(TuanMyOrders activity) {
        return activity.buildOrderListParams();
    }

    public static PullToRefreshListView getListView(TuanMyOrders activity) {
        return activity.listView;
    }

    public static MyOrdersInfoList getOrders(TuanMyOrders activity) {
        return activity.orders;
    }
    
    //生成交易单
  	private void startPayment(String prepayid) {
  		// Set before PayManager starts, so that returning to this screen runs the paid-state
  		// update in onResume. PayManager receives the selected order's pay_id and quantity.
  		waitingPayReturn = true;
  		//支付id＋支付票数
  		PayManager manager = new PayManager(this);
  		manager.startPay(orders.getData().get(selectedIndex).getPay_id(), orders.getData().get(selectedIndex).getQuantity());
  	}
 	
    public static int getSelectedIndex(TuanMyOrders activity){
    	return activity.selectedIndex;
    }
    
    //启动支付宝支付
    private void startPayThread(String signedStr) {
		// PayThread is given this activity and the signed string returned by "app.apppay", and is
		// started straight away.
		Log.i(TAG, "start pay");
		Log.i(TAG, "info = " + signedStr);
		// start pay for this order.
		PayThread payThread = new PayThread(this, signedStr);
		// start the pay.
		payThread.start();
	}
    
    /**
     * Sends the selected order's pay_id, the user id and the chosen pay way, encrypted and encoded
     * as in buildOrderListParams.
     */
    private LinkedHashMap<String, String> buildPayParams(int payWay) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"pay_id\":\"" + orders.getData().get(selectedIndex).getPay_id()
            		+ "\",\"user_id\":\"" + app.getUserId()
                    + "\",\"pay_way\":\"" + payWay + "\"}";
            Log.d(TAG, "fields:" + fields);

            String aESCryptStr = aesCrypt.encrypt(fields);

            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8")); // encode

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    public static OrdersAdapter getAdapter(TuanMyOrders activity){
    	return activity.adapter;
    }
    
    public static void showProgressFor(TuanMyOrders activity){
    	activity.showProgress();
    }
    
    public static LinkedHashMap buildCancelParamsFor(TuanMyOrders activity) {
        return activity.buildCancelParams();
    }
    
    public static void requestPayFor(TuanMyOrders activity) {
        activity.requestPay();
    }
    
	public int getOrderType() {
		return orderType;
	}
	
    public void openComment() {
    	// The selected order goes through the Intent as a Serializable extra. Request code 1
    	// matches the comment branch of onActivityResult.
    	Intent intent = new Intent(this, TuanMyOrdersComment.class);
    	intent.putExtra("ordersInfo", (Serializable) orders.getData().get(selectedIndex));
    	startActivityForResult(intent, 1);
	}

	public void requestRefund() {
		showProgress();
        // Request code 1 routes the reply to the refund branch of handleOrderResult.
        sendRequest(listHandler, "app.sqrefund", buildRefundParams(), 1);
	}

	public void showCancelDialog() {
		// ConfirmClickListener and CancelClickListener receive this activity, so they can reach
		// its accessors once the user answers.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle("取消订单");
		dialog.setMessage("确认要取消订单吗？");
		dialog.setPositiveButton(R.string.yes, new ConfirmClickListener(this));
		dialog.setNegativeButton(R.string.no, new CancelClickListener(this));
		dialog.show();
	}

	public void showPayDialog() {
		/**
		 * 支付类型选择 dialog
		 */
		CharSequence[] items = {"支付宝"};
				
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyleBottom);
		builder.setTitle("请选择支付方式").setItems(items,
				new PayWayClickListener(this)).show();
	}
    
    /**
     * Finds the order by orderid rather than by object identity, so a copy of the order still
     * matches. The scan does not stop early, so the last match wins. If nothing matches,
     * selectedIndex keeps its previous value.
     */
    public void selectOrder(MyOrdersInfo selected){
    	int length = orders.getData().size();
    	for (int i = 0; i < length; i++) {
    		if (orders.getData().get(i).getOrderid().equals(selected.getOrderid())) {
				selectedIndex = i;
			}
		}
    	
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. The payment branch expects data and its "pay_result"
        // extra to be present, and a value other than success, fail or cancel shows an empty
        // toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 10: //支付回调
				String tip = "";
				String pay_result = data.getExtras().getString("pay_result");// 支付结果
				if (pay_result.equalsIgnoreCase("success")) {
					tip = "订单支付成功！";
				} else if (pay_result.equalsIgnoreCase("fail")) {
					tip = "订单支付失败！";
				} else if (pay_result.equalsIgnoreCase("cancel")) {
					tip = "您取消了支付！";
				}
				showToast(tip, 0);
				break;
            
            case 1 : //评论回调
                int isChanged = data.getIntExtra("isChanged", 0);
                Log.d(TAG, "isChanged:" + isChanged);
                // On other tabs the commented order stays in the list. On the noevaluation tab
                // (orderType 4) it is removed when the comment screen reports a change: isChanged is
                // 1 after a successful comment and 0 from its title-bar back button.
                if(orderType == 4 && isChanged != 0){
                	orders.getData().remove(selectedIndex);
            		//刷新界面
            		adapter.updateData(orders);
                }

                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_left:
            finish();
            break;
        case R.id.commoditylist_orderby_complex:
            orderType = 0;
            IndicatorAnimator.animate(indicator, indicatorOffset, 0, 0, 0);
            indicatorOffset = 0;
            
        	orderStatus = "one";
            
            loadingMore = false;
            requesting = true;
			page = 1;
            
            loadOrders();
            break;
        case R.id.commoditylist_orderby_sales:
            orderType = 1;
            IndicatorAnimator.animate(indicator, indicatorOffset, itemWidth, 0, 0);
            indicatorOffset = itemWidth;
            
            orderStatus = "unpay";
            
            loadingMore = false;
            requesting = true;
			page = 1;
            
            loadOrders();
            break;
        case R.id.commoditylist_orderby_price:
            orderType = 2;
            IndicatorAnimator.animate(indicator, indicatorOffset, itemWidth * 2, 0, 0);
            indicatorOffset = itemWidth * 2;
            
            orderStatus = "nonconsumption";
            
            loadingMore = false;
            requesting = true;
			page = 1;
            
            loadOrders();
            break;
        case R.id.commoditylist_orderby_comment:
            orderType = 4;
            IndicatorAnimator.animate(indicator, indicatorOffset, itemWidth * 3, 0, 0);
            indicatorOffset = itemWidth * 3;
            
            orderStatus = "noevaluation";
            
            loadingMore = false;
            requesting = true;
			page = 1;
            
            loadOrders();
            break;
        case R.id.commoditylist_orderby_refund:
            orderType = 5;
            IndicatorAnimator.animate(indicator, indicatorOffset, itemWidth * 4, 0, 0);
            indicatorOffset = itemWidth * 4;
            
            orderStatus = "refund";
            
            loadingMore = false;
            requesting = true;
			page = 1;
            
            loadOrders();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be inflated before initViews looks up its views. initViews has to run
        // before loadOrders, because the reply shows or hides the list and emptyView.
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.yz_activity_life_group_orders);
        YinzuoBaseService.registerActivity(this, TAG);
        initViews();
        loadOrders();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// Only the local copy of the selected order is set to "pay" and redrawn, and no request is
		// sent. It happens once per payment handoff and only while the user is logged in.
		if (waitingPayReturn) {
			if (app.isLogin()) {
				waitingPayReturn = false;
				orders.getData().get(selectedIndex).setOstate("pay");
				adapter.updateData(orders);
			}	
		}
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        /**
         * 在这里获取到每个需要计算的控件的宽
         */
        if (hasFocus) {
            itemWidth = CommonUtils.getScreenWidth(this) / 5;
            indicatorParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            indicator.setLayoutParams(indicatorParams);
        }
        super.onWindowFocusChanged(hasFocus);
    }
    
}
