/*
 * Shows a shop's product list and pages through it. The shop, keyword and category come from
 * intent extras. Each request turns these plus sortBy and page into a JSON string, encrypts it
 * with aesCrypt, URL-encodes it and sends it as "shop.b2b.goodslist" with task id 0.
 * handleResponse decrypts and parses the reply with Gson. It replaces the list and rebuilds the
 * adapter for a first page, or appends to it when loadingMore is set. Sort tabs reset page,
 * firstLoad, hasMore and loadingMore before refetching, and the static accessors let code outside
 * the class read and set that paging state.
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

import unnamed.ItemClickListener;
import unnamed.LoadMoreAdapter;
import unnamed.LoadMoreListener;
import unnamed.ProductAdapter;
import unnamed.RefreshListener;
import unnamed.ResultHandler2;
import unnamed.ScrollListener;

public class B2BProductListActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * page starts at 1 and is sent as "page"; viewStyle 0 selects the plain list, and any other
	 * value selects the two-column wrapped adapter.
	 */
	private int shopId, page, categoryId, viewStyle;
	/**
	 * sortBy only ever takes "sales", "new", "pricedown" or "priceup"; keyword is never null once
	 * initData has run.
	 */
	private String title, logTag, keyword, sortBy;
	private ListView listView;
	private PullToRefreshListView productListView;
	private SquareImageView scrollUpButton;
	private TextView salesView, priceDownView, priceUpView, newArrivalView, noDataView;
	private RelativeLayout topLayout;
	private ImageButton styleButton;
	private ProductAdapter productAdapter;
	private LoadMoreAdapter<ProductAdapter> wrapperAdapter;
	/**
	 * Accumulates every loaded page; it stays null until the first page-one response is parsed,
	 * and both the append path and setupAdapter read its data list.
	 */
	private B2BProductInfoList productInfoList;
	/**
	 * loadingMore chooses between append and replace in handleResponse; hasMore turns false on the
	 * first empty appended page.
	 */
	private boolean firstLoad, loadingMore, hasMore;
	
	/**
	 * Passed to every sendRequest in this class as the handler for its reply.
	 */
	public Handler resultHandler = new ResultHandler2(this);
	
	AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
	
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	
	/**
	 * Defaults match the "sales" tab on page 1, so the first request needs no tab click.
	 */
	public B2BProductListActivity()
	{
		logTag = "B2BProductListActivity";
		
		keyword = "";
		
		sortBy = "sales";
		
		viewStyle = 0;
		
		page = 1;
		
		firstLoad = true;
		
		loadingMore = false;
		
		hasMore = true;
	}
	
	/**
	 * Left-container clicks go to onClick, which closes the screen on the title_bar_left id.
	 */
	private void initTitle()
	{
		title = getIntent().getStringExtra("TITLE");
		
		setTitleText(title);
		
		setLeftIcon(R.drawable.yz_icon_title_back);
		
		getLeftContainer().setOnClickListener(this);
	}
	
	/**
	 * Every sort label and both buttons share onClick; listView is the inner ListView that
	 * scroll-to-top moves.
	 */
	private void initViews()
	{
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		
		salesView = (TextView) findViewById(R.id.xiaoliang_id);

		priceDownView = (TextView) findViewById(R.id.jiage_id);
		
		priceUpView = (TextView) findViewById(R.id.jiage_id_asc);
		
		newArrivalView = (TextView) findViewById(R.id.xinpin_id);
		
		noDataView = (TextView) findViewById(R.id.data_no_search);

		scrollUpButton = (SquareImageView) findViewById(R.id.b2b_product_list_up);
		
		styleButton = (ImageButton) findViewById(R.id.b2b_product_list_style);
		
		productListView = (PullToRefreshListView) findViewById(R.id.product_list_id);
        
		productListView.setOnRefreshListener(new RefreshListener(this));
		
		listView = productListView.getRefreshableView();
		
		salesView.setOnClickListener(this);
		
		priceDownView.setOnClickListener(this);
		
		priceUpView.setOnClickListener(this);
		
		newArrivalView.setOnClickListener(this);
		
		scrollUpButton.setOnClickListener(this);
		
		styleButton.setOnClickListener(this);
	}
	
	private void initData()
	{
		// With no SHOP_ID extra the shop id is 58.
		shopId = getIntent().getIntExtra("SHOP_ID", 58);
		
		// If B2B_KEYWORD is absent the keyword falls back to an empty string.
		keyword = getIntent().getStringExtra("B2B_KEYWORD");
		
		if (keyword == null)
		{
			keyword = "";
		}
		
		// A missing B2B_CATEGORY gives 0, which is sent as "sortid".
		categoryId = getIntent().getIntExtra("B2B_CATEGORY", 0);
		
		Log.d(logTag, "shop_id = " + shopId + "; keywords = " + keyword + "; sortid = " + categoryId);
		
		// showLoadingOverlay runs before the request is built and sent, the same order each sort tab uses.
		showLoadingOverlay();
		
		// Task id 0 is the only id handleResponse acts on.
		sendRequest(resultHandler, "shop.b2b.goodslist", buildRequestParams(), 0);
	}
	
	private void setupAdapter()
	{
		// The mode is read from app each time, so a toggle made just before this call takes effect
		// here.
		viewStyle = app.getListGridMode();
		
		productListView.setOnScrollListener(scrollListener);
		
		// A fresh ProductAdapter wraps productInfoList.getData(), so productInfoList must already
		// hold a parsed response.
		productAdapter = new ProductAdapter(this, bitmapLoader, viewStyle, productInfoList.getData(), false);
		
		// Only list mode gets the item click listener; grid mode wraps the adapter with two
		// columns and a LoadMoreListener instead.
		if(viewStyle == 0)
		{
			productListView.setOnItemClickListener(itemClickListener);
			
			productListView.setAdapter(productAdapter);
		}
		else
		{
			wrapperAdapter = new LoadMoreAdapter<ProductAdapter>(getApplicationContext(), productAdapter);
			
			wrapperAdapter.setNumColumns(2);
			
			wrapperAdapter.setListener(new LoadMoreListener(this));
			
			productListView.setAdapter(wrapperAdapter);
		}
	}
	
	/**
	 * 构建商品请求列表参数
	 * 
	 * @return LinkedHashMap<String, String>
	 */
	private LinkedHashMap<String, String> buildRequestParams()
	{
		LinkedHashMap<String, String> b2bParams = new LinkedHashMap<String, String>();
		
		try
		{
			// The JSON is built by hand with every value quoted as a string. Only keyword is
			// escaped, because the other values are numbers or fixed sort names. With shop 58, an
			// empty keyword, category 0, "sales" and page 1, fields reads
			// {"shop_id":"58","keywords":"","sortid":"0","sortby":"sales","page":"1"}.
			String fields = "{\"shop_id\":\"" + shopId + "\",\"keywords\":\"" + escapeJson(keyword) + "\",\"sortid\":\"" + categoryId
					+ "\",\"sortby\":\"" + sortBy + "\",\"page\":\"" + page + "\"}";
			
			Log.d(logTag, "fields:" + fields);
			
			String requestMessages = aesCrypt.encrypt(fields);
			
			// The map keeps clientId before requestMessages in insertion order.
			b2bParams.put("clientId", app.getClientId());
			
			b2bParams.put("requestMessages", URLEncoder.encode(requestMessages, "UTF-8"));
		}
		catch (Exception e)
		{
			// On any exception the map is returned as far as it got, possibly empty or without
			// requestMessages.
			e.printStackTrace();
		}
		
		return b2bParams;
	}
	
	/**
	 * 转义JSON字符串值中的反斜杠和引号
	 */
	private static String escapeJson(String value)
	{
		if (value == null)
		{
			return null;
		}
		
		// Backslashes are doubled first so the backslashes added before quotes are not doubled
		// again: say "hi" becomes say \"hi\", and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	public static PullToRefreshListView getProductListView(B2BProductListActivity a)
	{
		return a.productListView;
	}
	
	/**
	 * On a decrypt failure it shows an error and returns before any state changes, so loadingMore
	 * and the list keep their values.
	 */
	private void handleResponse(int taskId, String result)
	{
		Log.d(logTag, "result--------->" + result);
		
		String aESCryptStr = "";
		
		try
		{
			aESCryptStr = aesCrypt.decrypt(result);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			showErrorMessage("对不起，系统出错了，请重启应用。");
			
			return;
		}
		
		Log.d(logTag, "aESCryptStr--------->" + aESCryptStr);
		
		Gson gson = new Gson();
		
		switch (taskId)
		{
			case 0:
				
				firstLoad = false;
				
				// In append mode each item is added to the existing list; a null or empty page
				// only sets hasMore to false. The adapter then gets the whole list, so two 20-item
				// pages give 40 rows, and loadingMore is cleared.
				if (loadingMore)
				{
					Log.d(logTag, "isFoot");
					
					B2BProductInfoList format = gson.fromJson(aESCryptStr, B2BProductInfoList.class);
					
					if (format.getData() != null && format.getData().size() > 0)
					{
						for (int i = 0; i < format.getData().size(); i++)
						{
							productInfoList.getData().add(format.getData().get(i));
						}
					}
					else
					{
						hasMore = false;
					}
					
					productAdapter.updateData(productInfoList);
					
					loadingMore = false;
				}
				else
				{
					// Otherwise the parsed reply replaces the list; if it has items the list and
					// style button are shown and the adapter is rebuilt, and if not only the
					// no-data view shows.
					productInfoList = gson.fromJson(aESCryptStr, B2BProductInfoList.class);
					
					Log.d(logTag, "mB2BProductList = " + productInfoList);
					
					if (productInfoList.getData() != null && productInfoList.getData().size() > 0)
					{
						productListView.setVisibility(View.VISIBLE);
						
						styleButton.setVisibility(View.VISIBLE);
						
						noDataView.setVisibility(View.GONE);
						
						setupAdapter();
					}
					else
					{
						noDataView.setVisibility(View.VISIBLE);
						
						productListView.setVisibility(View.GONE);
						
						styleButton.setVisibility(View.GONE);
					}
				}
				
				break;
				
			// Other task ids are ignored.
			default:
				break;
		}
	}
	
	/**
	 * These static methods read or write the activity's private fields and methods. For example,
	 * setPage followed by getRequestParams builds a request for that page.
	 */
	public static void setPage(B2BProductListActivity a, int page)
	{
		a.page = page;
	}
	
	public static void dispatchResponse(B2BProductListActivity a, int taskId, String result)
	{
		a.handleResponse(taskId, result);
	}
	
	public static void setFirstLoad(B2BProductListActivity a, boolean firstLoad)
	{
		a.firstLoad = firstLoad;
	}
	
	public static void setLoadingMore(B2BProductListActivity a, boolean loadingMore)
	{
		a.loadingMore = loadingMore;
	}
	
	public static boolean hasMore(B2BProductListActivity a)
	{
		return a.hasMore;
	}
	
	public static void setHasMore(B2BProductListActivity a, boolean hasMore)
	{
		a.hasMore = hasMore;
	}
	
	public static boolean isFirstLoad(B2BProductListActivity a)
	{
		return a.firstLoad;
	}
	
	public static String getLogTag(B2BProductListActivity a)
	{
		return a.logTag;
	}
	
	public static int getPage(B2BProductListActivity a)
	{
		return a.page;
	}
	
	public static void accessShowLoadingOverlay(B2BProductListActivity a)
	{
		a.showLoadingOverlay();
	}
	
	public static LinkedHashMap getRequestParams(B2BProductListActivity a)
	{
		return a.buildRequestParams();
	}
	
	public static SquareImageView getScrollUpButton(B2BProductListActivity a)
	{
		return a.scrollUpButton;
	}
	
	public static B2BProductInfoList getProductInfoList(B2BProductListActivity a)
	{
		return a.productInfoList;
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		
		switch (v.getId())
		{
			case R.id.title_bar_left:
				
				finish();
				
				break;
				
			// Each sort tab highlights its own label and greys the other three. It resets page to
			// 1 and the paging flags before buildRequestParams, which reads page and sortBy at
			// call time.
			case R.id.xiaoliang_id:
				
				salesView.setTextColor(getResources().getColor(R.color.menu_text_color_b));
				
				priceDownView.setTextColor(getResources().getColor(R.color.gray));
				
				priceUpView.setTextColor(getResources().getColor(R.color.gray));
				
				newArrivalView.setTextColor(getResources().getColor(R.color.gray));
				
				page = 1;
				
				firstLoad = true;
				
				hasMore = true;
				
				loadingMore = false;
				
				sortBy = "sales";
				
				showLoadingOverlay();
				
				sendRequest(resultHandler, "shop.b2b.goodslist", buildRequestParams(), 0);
				
				break;
				
			case R.id.xinpin_id:
				
				salesView.setTextColor(getResources().getColor(R.color.gray));
				
				priceDownView.setTextColor(getResources().getColor(R.color.gray));
				
				priceUpView.setTextColor(getResources().getColor(R.color.gray));
				
				newArrivalView.setTextColor(getResources().getColor(R.color.menu_text_color_b));
				
				page = 1;
				
				firstLoad = true;
				
				hasMore = true;
				
				loadingMore = false;
				
				sortBy = "new";
				
				showLoadingOverlay();
				
				sendRequest(resultHandler, "shop.b2b.goodslist", buildRequestParams(), 0);
				
				break;
				
			case R.id.jiage_id:
				
				salesView.setTextColor(getResources().getColor(R.color.gray));
				
				priceDownView.setTextColor(getResources().getColor(R.color.menu_text_color_b));
				
				priceUpView.setTextColor(getResources().getColor(R.color.gray));
				
				newArrivalView.setTextColor(getResources().getColor(R.color.gray));
				
				sortBy = "pricedown";
				
				page = 1;
				
				firstLoad = true;
				
				hasMore = true;
				
				loadingMore = false;
				
				showLoadingOverlay();
				
				sendRequest(resultHandler, "shop.b2b.goodslist", buildRequestParams(), 0);
				
				break;
				
			case R.id.jiage_id_asc:
				
				salesView.setTextColor(getResources().getColor(R.color.gray));
				
				priceDownView.setTextColor(getResources().getColor(R.color.gray));
				
				priceUpView.setTextColor(getResources().getColor(R.color.menu_text_color_b));
				
				newArrivalView.setTextColor(getResources().getColor(R.color.gray));
				
				sortBy = "priceup";
				
				page = 1;
				
				firstLoad = true;
				
				hasMore = true;
				
				loadingMore = false;
				
				showLoadingOverlay();
				
				sendRequest(resultHandler, "shop.b2b.goodslist", buildRequestParams(), 0);
				
				break;
				
			case R.id.b2b_product_list_up:
				
				// Jumps the inner list back to its first row.
				listView.setSelection(0);
				
				break;
				
			case R.id.b2b_product_list_style:
				
				// The stored mode flips from 0 to 1, or from any other value to 0; setupAdapter
				// then reads it back and rebuilds the adapter.
				if (app.getListGridMode() == 0)
				{
					app.setListGridMode(1);
					
					styleButton.setImageResource(R.drawable.yz_icon_commditylist_top_list);
				}
				else
				{
					app.setListGridMode(0);
					
					styleButton.setImageResource(R.drawable.yz_icon_commditylist_top_grid);
				}
				
				setupAdapter();
				
				break;
				
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is inflated before initViews looks up views, and initData runs last because
		// its reply updates those views.
		super.onCreate(savedInstanceState);
		
		inflateContent(R.layout.yz_activity_b2b_product_list_layout);
		
		YinzuoBaseService.registerActivity(this, logTag);
		
		initTitle();
		
		initViews();
		
		initData();
	}
}
