/*
 * Shows group-deal search results in a pull-to-refresh list, fetched with the "app.teamlist"
 * request under request code 0. buildParams turns the keyword, the coordinates, the filter flags,
 * the sort order and the page into a JSON message, then encrypts it and URL-encodes it.
 * handleResponse decrypts the reply, parses it with Gson into LifeGroupInfoList, and either
 * replaces the list or appends a page to it. showList then creates the adapter or refreshes it. A
 * lazily built popup offers five sort orders and two flag filters. Each option resets paging and
 * filters before it sends a new first-page request. onCreate starts location but does not load
 * results. loadSearchResults runs only through reloadResults, and static accessors expose page,
 * coordinates, the loading flag and the two request methods to other classes.
 */
package com.seltaza.android.lifetuan;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.domain.LifeGroupInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.LocationCallback;
import unnamed.ResultHandler;
import unnamed.ResultItemClickListener;
import unnamed.ResultLocationCallback;
import unnamed.ResultRefreshListener;
import unnamed.ResultScrollListener;
import unnamed.TeamListAdapter;

public class TuanSearchResult
  extends BaseActivity
  implements View.OnClickListener
{
  private static final String tag = TuanSearchResult.class.getSimpleName();
  private LifeGroupInfoList lifeGroupInfoList;
  private ListView listView;
  private TeamListAdapter adapter;
  private PullToRefreshListView refreshList;
  /**
   * The pull mode the layout gave the list. resetFilters restores it after the end of the results
   * switched the list to pull-from-start only.
   */
  private Mode initialMode;
  private SquareImageView backToTopButton;
  private TextView distanceOption,hotOption,timeOption,priceAscOption,
  		priceDescOption,filterOption6,filterOption7;
  private PopupWindow filterPopup;
  /**
   * Stays 0.0 until setCoordX or setCoordY sets it, so a request built earlier sends "0.0". The
   * adapter receives the values current when it is created.
   */
  private float coordX = 0.0F;
  private float coordY = 0.0F;
  /**
   * Read and written only through the static accessors.
   */
  private double lastLatitude, lastLongitude;
  private int advsFlag =0,tagFlag=0,cityId = 1,areaId =0,groupId = 0,
		  tagId = 0,circleId = 0,price = 0;
  private int isDai = 0,isMain=0;
  private String sortOrder = "default";
  /**
   * Starts at 1. Every popup option sets it back to 1, and setPage lets other classes move it.
   */
  private int page = 1;
  /**
   * loadingMore chooses between appending and replacing in handleResponse and showList. hasMore
   * becomes false when a load-more returns no items, and only a popup option sets it true again.
   */
  private boolean loadingMore = false, hasMore = true;
  private String keyword;
  private TextView noDataView;
  
	@SuppressWarnings("unchecked")
	LocationCallback resultListener = new ResultLocationCallback(this);
  
  public Handler handler = new ResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
    inflateContent(R.layout.yz_tuanlife_searchresult);
    initViews();
    startLocating();
  }
  
  //开启定位
	@SuppressWarnings("unchecked")
  private void startLocating()
	{
    setLocationCallback(resultListener);
    initLocationClient();
    // locationClient and initLocationClient come from BaseActivity. The callback is registered
    // before the client starts.
    this.locationClient.start();
  }
  
  //加载搜索结果
  @SuppressWarnings("unchecked")
  private void loadSearchResults() {
    // Re-reads the keyword on every call. A null or empty keyword leaves the title unchanged and
    // is still sent.
    keyword = getIntent().getStringExtra("tuansearch");
    if (!CommonUtils.isEmpty(keyword)) {
      setTitleText(keyword);
    }
    showProgress();
    sendRequest(handler, "app.teamlist", buildParams(keyword,isDai,isMain,sortOrder), 0);
  }  
  
  private void showList() {
    if (loadingMore) {
      // The held list already contains the appended items, so the adapter is only given the same
      // list again.
      adapter.updateData(lifeGroupInfoList);
      loadingMore = false;
    } else {
      // A first load or a reload builds a new adapter with the coordinates as they are now, then
      // reattaches the scroll and click listeners.
      adapter = new TeamListAdapter(this, bitmapLoader, lifeGroupInfoList,coordX,coordY);
      refreshList.setAdapter(adapter);
      refreshList.setOnScrollListener(scrollListener);
      refreshList.setOnItemClickListener(itemClickListener);      
    }
  }
  
	/**
	 * 初始化浏览
	 * */
	private void initViews() {
		setLeftIcon(R.drawable.yz_icon_title_back);
		setRightIcon(R.drawable.yz_icon_categorys);
		
	    noDataView = (TextView) this.findViewById(R.id.lifetuan_nodata);
		getLeftContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
		
		refreshList = ((PullToRefreshListView) findViewById(R.id.searchresulttest_listview));
		initialMode = refreshList.getMode();
		backToTopButton = ((SquareImageView) findViewById(R.id.searchresulttest_list_up));
		backToTopButton.setOnClickListener(this);
	    listView = refreshList.getRefreshableView();
	    refreshList.setOnRefreshListener(new ResultRefreshListener(this));
	    refreshList.setOnScrollListener(scrollListener);
	    // itemClickListener and scrollListener are field initializers, so they already exist when
	    // onCreate calls this.
	    refreshList.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * Uses the popup's option views, which exist only after showFilterPopup has run once. Only
	 * option clicks call this, and those views exist only when the popup exists.
	 */
	private void resetOptionColors(){
		distanceOption.setTextColor(Color.GRAY);
		hotOption.setTextColor(Color.GRAY);
		timeOption.setTextColor(Color.GRAY);
		priceAscOption.setTextColor(Color.GRAY);
		priceDescOption.setTextColor(Color.GRAY);
		filterOption6.setTextColor(Color.GRAY);
		filterOption7.setTextColor(Color.GRAY);
	}
  
	private void showFilterPopup(){
		// The popup and its seven options are built once and reused, so the option fields keep
		// their red or gray colours between showings.
		if(filterPopup == null){
    	  	LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
          	View view2 = inflater.inflate(R.layout.yz_tuanlife_search_pop, null);
          	distanceOption =(TextView) view2.findViewById(R.id.tuanlife_pop1);
          	hotOption = (TextView) view2.findViewById(R.id.tuanlife_pop2);
          	timeOption = (TextView) view2.findViewById(R.id.tuanlife_pop3);
          	priceAscOption= (TextView) view2.findViewById(R.id.tuanlife_pop4);
          	priceDescOption= (TextView) view2.findViewById(R.id.tuanlife_pop5);
          	filterOption6 = (TextView)view2.findViewById(R.id.tuanlife_pop6);
          	filterOption7 = (TextView) view2.findViewById(R.id.tuanlife_pop7);
          	distanceOption.setOnClickListener(this);
          	distanceOption.setBackgroundResource(R.drawable.life_group_menu_select);
          	hotOption.setOnClickListener(this);
          	hotOption.setBackgroundResource(R.drawable.life_group_menu_select);
          	timeOption.setOnClickListener(this);
          	timeOption.setBackgroundResource(R.drawable.life_group_menu_select);
          	priceAscOption.setOnClickListener(this);
          	priceAscOption.setBackgroundResource(R.drawable.life_group_menu_select);
          	priceDescOption.setOnClickListener(this);
          	priceDescOption.setBackgroundResource(R.drawable.life_group_menu_select);
          	filterOption6.setOnClickListener(this);
          	filterOption6.setBackgroundResource(R.drawable.life_group_menu_select);
          	filterOption7.setOnClickListener(this);
          	filterOption7.setBackgroundResource(R.drawable.life_group_menu_select);		
	      // -2 is WRAP_CONTENT for both width and height.
	      filterPopup = new PopupWindow(view2, -2, -2);
		}
       // Offset 20 pixels right and down from the right title-bar container.
       filterPopup.showAsDropDown(getRightContainer(), 20, 20);
	}

  private LinkedHashMap<String, String> buildParams(String keyword,int isDai,int isMain,String sortOrder) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String,String>();
    try {
      // Every value is sent as a JSON string. "x" is filled from coordY and "y" from coordX. The
      // page size is fixed at 15 and the keyword goes in as a quoted JSON string. For example, page 2 sorted by
      // "hot" gives "page":"2" and "order":"hot".
      String _requestMessage = "{" + "\"x\":" + "\"" + coordY+ "\","
    		  + "\"y\":" + "\"" + coordX + "\"," 
    		  + "\"city_id\":" + "\"" + cityId + "\"," 
    		  + "\"area\":" + "\"" + areaId + "\"," 
    		  + "\"get_advs\":" + "\"" + advsFlag	 + "\"," 
    		  + "\"get_tag\":" + "\"" + tagFlag + "\"," 
    		  + "\"group_id\":" + "\"" + groupId + "\"," 
    		  + "\"tag_id\":" + "\"" + tagId + "\"," 
    		  + "\"circle_id\":" + "\"" + circleId + "\"," 
    		  + "\"price\":" + "\"" + price + "\"," 
    		  + "\"is_dai\":" + "\"" + isDai + "\"," 
    		  + "\"is_main\":" + "\"" + isMain + "\"," 
    		  + "\"order\":" + "\"" + sortOrder + "\"," 
    		  + "\"page\":" + "\"" + page + "\"," 
    		  + "\"pagesize\":" + "\"15\"," 
              + "\"keyword\":" + new GsonBuilder().disableHtmlEscaping().create().toJson(String.valueOf(keyword)) + "}";
      Log.d(tag, "fields = " + _requestMessage);
      Log.d(tag, "clientId = " + app.getClientId());
      // If encryption throws, the map comes back empty. If URL encoding throws, it holds only
      // clientId. The exception is only printed in either case.
      String _data = aesCrypt.encrypt(_requestMessage);
      params.put("clientId", app.getClientId());
      params.put("requestMessages",URLEncoder.encode(_data, "UTF-8"));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return params;
  }

	/*
	 * 将返回的Json结果进行解析
	 */
  private void handleResponse(int requestCode, String token) {
    String result = null;
    try {
      result = aesCrypt.decrypt(token);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // A failed decrypt ends any refresh or load-more and leaves the current list as it is. The
    // no-data view is shown only when no list has been loaded.
    if(result == null){
    	refreshList.onRefreshComplete();
    	if (loadingMore) {
    		loadingMore = false;
    		// Steps the page back by one, so the next request built asks for the page before this
    		// one.
    		page--;
    	}
    	if (lifeGroupInfoList == null) {
    		noDataView.setVisibility(View.VISIBLE);
    	}
    	return;
    }
    Gson gson = new Gson();
    switch (requestCode) {
      default: break;
      case 0:
        // Appends the new page to the list already held. An empty page or one with no data ends paging and switches
        // the list to pull-from-start only, so pulling up no longer loads more.
        if (loadingMore) {
          LifeGroupInfoList moreLifeGroupInfoList = gson.fromJson(result, LifeGroupInfoList.class);
          Log.d(tag, "moreLifeGroupInfoList = " + moreLifeGroupInfoList.getData());
         // A reply with null data counts as an empty page. For example, a page of 15 appends 15
         // items, while 0 items sets hasMore to false.
         int size = moreLifeGroupInfoList.getData() == null ? 0 : moreLifeGroupInfoList.getData().getTeams().getTeam_list().size();
          if (size > 0) {
        	  for(int i =0;i<size;i++){
        		  lifeGroupInfoList.getData().getTeams().getTeam_list().add(moreLifeGroupInfoList.getData().getTeams().getTeam_list().get(i));
        	  }
          }else{
        	  hasMore = false;
          }
          // While more pages remain, the adapter is refreshed with the grown list. Otherwise the
          // new items, if any, stay in the held list without a refresh, and pulling up is turned
          // off.
          if (hasMore) {
            refreshList.onRefreshComplete();
            showList();
            break;
          }
          refreshList.onRefreshComplete();
          refreshList.setMode(Mode.PULL_FROM_START);
          break;
        }
          // A non-load-more reply replaces the whole list, so a new sort or filter starts from its
          // own first page.
          lifeGroupInfoList = gson.fromJson(result, LifeGroupInfoList.class);
          Log.d(tag, "mLifeGroupInfoList = " + lifeGroupInfoList.getData());
        if ((lifeGroupInfoList.getData() != null) && (lifeGroupInfoList.getData().getTeams().getTeam_list().size() > 0))
        {
          noDataView.setVisibility(View.GONE);
          refreshList.onRefreshComplete();
          showList();
        }else if((lifeGroupInfoList.getData() != null) && (lifeGroupInfoList.getData().getTeams().getTeam_list().size() == 0)){
        	// An empty result removes the adapter so stale rows from an earlier query do not stay
        	// visible.
        	refreshList.setAdapter(null);
            refreshList.onRefreshComplete();
            noDataView.setVisibility(View.VISIBLE);       
        }
        break;
    }
  }
  
	public void resetFilters(){
		// Resets the filters to no flags and the default order, and the list to the layout's
		// pull mode, so paging works again. Every popup option calls this first, so options never
		// combine, and options 6 and 7 each keep order "default" and set one flag.
		isDai = 0;
		isMain = 0;
		sortOrder = "default";
		// Pulling up works again, because a new filter starts paging from page 1.
		refreshList.setMode(initialMode);
	}
  
  @SuppressWarnings("unchecked")
@Override
  public void onClick(View view) {
    // For the seven popup options, the order of steps is: grey out every option and mark the
    // chosen one red, close the popup, show progress, reset paging, clear the filters, then apply
    // the choice and send. The order or flag must be set after resetFilters, or resetFilters would
    // overwrite it.
    switch (view.getId()) {
      case R.id.title_bar_left:
        finish();
        break;
      
      case R.id.title_bar_right:
        showFilterPopup();
        break;
        
      case R.id.tuanlife_pop1://距离最近
    	resetOptionColors();
        distanceOption.setTextColor(Color.RED);
  	 	filterPopup.dismiss();
        showProgress();
      	page = 1;
        loadingMore = false;
        hasMore = true;
	  	resetFilters();
	  	sortOrder = "distance";
        sendRequest(handler, "app.teamlist", buildParams(keyword,isDai,isMain,sortOrder), 0);
        break;
      case R.id.tuanlife_pop2://人气最高
      	resetOptionColors();
          hotOption.setTextColor(Color.RED);
    	 filterPopup.dismiss();
          showProgress();
      	  page = 1;
          loadingMore = false;
          hasMore = true;
  	  resetFilters();
  	  sortOrder = "hot";
          sendRequest(handler, "app.teamlist", buildParams(keyword,isDai,isMain,sortOrder), 0);
          break;
        case R.id.tuanlife_pop3://即将开始
      	resetOptionColors();
          timeOption.setTextColor(Color.RED);
  	 	filterPopup.dismiss();
          showProgress();
      	  page = 1;
          loadingMore = false;
          hasMore = true;
  	  resetFilters();
  	  sortOrder = "btime";
          sendRequest(handler, "app.teamlist", buildParams(keyword,isDai,isMain,sortOrder), 0);
          break;
        case R.id.tuanlife_pop4://价格从低到高
      	resetOptionColors();
          priceAscOption.setTextColor(Color.RED);
  	 	filterPopup.dismiss();
          showProgress();
      	  page = 1;
          loadingMore = false;
          hasMore = true;
  	  resetFilters();
  	  sortOrder = "priceasc";
          sendRequest(handler, "app.teamlist", buildParams(keyword,isDai,isMain,sortOrder), 0);
          break;
        case R.id.tuanlife_pop5://价格从高到底
      	resetOptionColors();
          priceDescOption.setTextColor(Color.RED);
  	 	filterPopup.dismiss();
          showProgress();
      	  page = 1;
          loadingMore = false;
          hasMore = true;
  	  resetFilters();
  	  sortOrder = "pricedesc";
          sendRequest(handler, "app.teamlist", buildParams(keyword,isDai,isMain,sortOrder), 0);
          break;
        case R.id.tuanlife_pop6:
      	resetOptionColors();
          filterOption6.setTextColor(Color.RED);
          filterPopup.dismiss();
          showProgress();
          page = 1;
          loadingMore = false;
          hasMore = true;
          resetFilters();
          isMain = 1;
          // Sends isMain 1 with isDai 0 and order "default".
          sendRequest(handler, "app.teamlist", buildParams(keyword,isDai,isMain,sortOrder), 0);
          break;
        case R.id.tuanlife_pop7:
      	resetOptionColors();
          filterOption7.setTextColor(Color.RED);
          filterPopup.dismiss();
          showProgress();
          page = 1;
          loadingMore = false;
          hasMore = true;
          resetFilters();
          isDai = 1;
          // Sends isDai 1 with isMain 0 and order "default".
          sendRequest(handler, "app.teamlist", buildParams(keyword,isDai,isMain,sortOrder), 0);
          break;
      case R.id.searchresulttest_list_up:
        // Jumps the inner ListView to its first row.
        listView.setSelection(0);
        break;
    }
  }
  
  AdapterView.OnItemClickListener itemClickListener = new ResultItemClickListener(this);

  AbsListView.OnScrollListener scrollListener = new ResultScrollListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes this screen and consumes the key.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean flag;
		// While the popup is showing, the next touch only dismisses it. That touch is not passed
		// on, so it cannot also press a list row or a button.
		if (this.filterPopup != null && this.filterPopup.isShowing()) {
			this.filterPopup.dismiss();
			flag = false;
		} else {
			flag = super.dispatchTouchEvent(event);
		}
		return flag;
	}

public static String getTag() {
	return tag;
}

public static double getLastLatitude(TuanSearchResult result) {
	return result.lastLatitude;
}

public static void setLastLatitude(TuanSearchResult result,
		double latitude) {
	result.lastLatitude = latitude;
}

public static LifeGroupInfoList getLifeGroupInfoList(TuanSearchResult result) {
	return result.lifeGroupInfoList;
}

public static double getLastLongitude(TuanSearchResult result) {
	return result.lastLongitude;
}

public static void setLastLongitude(TuanSearchResult result,
		double longitude) {
	result.lastLongitude = longitude;
}

public static SquareImageView getBackToTopButton(TuanSearchResult result) {
	return result.backToTopButton;
}

public static void setCoordX(TuanSearchResult result, float x) {
	result.coordX = x;
}

public static PullToRefreshListView getRefreshList(TuanSearchResult result) {
	return result.refreshList;
}

public static ListView getListView(TuanSearchResult result) {
	return result.listView;
}

public static void setCoordY(TuanSearchResult result, float y) {
	result.coordY = y;
}

public static int getPage(TuanSearchResult result) {
	return result.page;
}

public static void setPage(TuanSearchResult result, int page) {
	result.page = page;
}

public static String getKeyword(TuanSearchResult result) {
	return result.keyword;
}

@SuppressWarnings("unchecked")
public static LinkedHashMap buildParams(TuanSearchResult result,
		String keyword,int isDai, int isMain,String sortOrder) {
	// Passes the given arguments through, not the activity's own fields. Page and coordinates are
	// still read from the activity.
	return result.buildParams(keyword,isDai,isMain,sortOrder);
}

public static void handleResponse(TuanSearchResult result,
		int requestCode, String response) {
	result.handleResponse(requestCode, response);
}

public static void setLoadingMore(TuanSearchResult result, boolean loadingMore) {
	// Decides whether the next handleResponse appends or replaces. Set it before the request goes
	// out.
	result.loadingMore = loadingMore;
}

public static void reloadResults(TuanSearchResult result) {
	// The only way results are fetched for the current keyword and filters. It uses whatever page
	// value is set at the time.
	result.loadSearchResults();
}

public static int getIsDai(TuanSearchResult result) {
	return result.isDai;
}

public static int getIsMain(TuanSearchResult result) {
	return result.isMain;
}

public static String getSortOrder(TuanSearchResult result) {
	return result.sortOrder;
}
}
