/*
 * Builds a shop home screen from one server index: a pull-to-refresh list whose header holds a
 * banner carousel, four shortcut icons, a store ticker, promotions, topic tiles and category
 * tiles, and whose body is a two-column grid of liked goods. On create, the views are found, then
 * loadIndex either sends an encrypted index request with the shared handler or, when offline,
 * parses the JSON that cacheHomeIndex stored in preferences. Responses come back through
 * handleResponse, which decrypts them, caches a usable index and calls fillViews to populate every
 * header section from indexInfo. Later liked-goods pages are appended to the grid adapter. Public
 * static accessors let code outside the class read or set private state such as the list, page
 * index and index data. Two static flags and a Timer implement press-back-twice-to-exit.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.HomeIndexGoodsLikeInfo;
import com.seltaza.android.domain.HomeIndexInfoList;
import com.seltaza.android.lifetuan.YzLifeGroupActivity;
import com.seltaza.android.scan.YzScanActivity;
import com.seltaza.android.widget.CircleFlowIndicator;
import com.seltaza.android.widget.SquareImageView;
import com.seltaza.android.widget.SquareImageViewLong2;
import com.seltaza.android.widget.ViewFlow;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BannerAdapter;
import unnamed.CommonUtils;
import unnamed.ExitResetTask;
import unnamed.HomeHandler;
import unnamed.HomeItemListener;
import unnamed.HomeRefreshListener;
import unnamed.HomeScrollListener;
import unnamed.LikeGoodsAdapter;
import unnamed.PriceFormatter;
import unnamed.WrapperAdapter;

public class YzHomeBate extends BaseActivity {
	
    /**
     * Derived from the class name, so renaming the class changes both the log tag and the key this
     * activity is registered under in onCreate.
     */
    private static final String TAG = YzHomeBate.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and survives recreation within the process. It is
     * set on the first back press, and while it is true the next back press finishes all
     * registered activities. It changes only through onKeyDown, setBackPressed and onDestroy.
     */
    private static Boolean backPressed=false;
    /**
     * Static guard that keeps a second reset task from being scheduled while one is pending. It is
     * set in onKeyDown and cleared through setExitScheduled or onDestroy.
     */
    private static Boolean exitScheduled=false;
    private  ListView listView;
    private View footerView;
    private PullToRefreshListView refreshList;
    /**
     * This is the adapter the list actually receives. It wraps likeGoodsAdapter and lays its items
     * out in rows, with fillViews setting two columns.
     */
    private WrapperAdapter<LikeGoodsAdapter> wrapperAdapter;
    /**
     * Recreated on every fillViews, so type 1 responses that append to it depend on an index fill
     * having happened first.
     */
    private LikeGoodsAdapter likeGoodsAdapter;
    /**
     * Last parsed index, from the network or the cache. Every show method and most onClick
     * branches read it, so they assume it holds non-null data.
     */
    private HomeIndexInfoList indexInfo;
    /**
     * Page number written into the liked-goods request body by buildLikeParams. It is changed only
     * from outside through setPageIndex. Once it exceeds 3, a type 1 response adds the footer and
     * stops pull-from-end loading.
     */
    private int pageIndex=0;
    private LinearLayout recommendLayout;
    /**
     * Inflated header that holds every index section; all show methods look up their views here
     * rather than in the activity layout.
     */
    private View headerView;
    private BannerAdapter bannerAdapter;
    private FrameLayout bannerThumbLayout;
    private ViewFlow bannerFlow;
    private RelativeLayout storeLayout,orderLayout,collectLayout,tuanLifeLayout,tuanGoodsLayout;
    private RelativeLayout promotionLayout1,promotionLayout2,promotionLayout3;
    private ImageView promotionImage1,promotionImage2,promotionImage3,orderIcon,collectIcon,tuanIcon,tuanGoodsIcon;
    private SquareImageView appPromotionImage,newGoodsImage,topicImage1,topicImage2,topicImage3,topicImage4,topicImage7,topicImage8,topicImage9,scrollUpButton;
    private SquareImageViewLong2 topicImage5,topicImage6,groupImage,groupShImage,bestShopImage,marketImage;
	private RelativeLayout sortLayout1,sortLayout2,sortLayout3,sortLayout4,sortLayout5,sortLayout6;
	private SquareImageView sortImage1,sortImage2,sortImage3,sortImage4,sortImage5,sortImage6;
	private TextView promotionPrice1,promotionDiscount1,promotionPrice2,promotionDiscount2,promotionPrice3,promotionDiscount3,sortTitle1,sortTitle2,sortTitle3,sortTitle4,sortTitle5,sortTitle6,sortDesc1,sortDesc2,sortDesc3,sortDesc4,sortDesc5,sortDesc6;
	  
	/**
	 * Created during field initialisation with this activity, then attached to the list in
	 * initViews.
	 */
	private AbsListView.OnScrollListener scrollListener=new HomeScrollListener(this);

    /**
     * Public so it can be passed to sendRequest along with a request type; type 0 here matches
     * case 0 in handleResponse.
     */
    public Handler handler=new HomeHandler(this);
    
    /**
     * Pending delayed reset, kept so that scheduling a new one can cancel the old one first.
     */
    TimerTask exitTask;
    /**
     * One timer per instance, cancelled in onDestroy. A cancelled java.util.Timer throws
     * IllegalStateException on any later schedule call.
     */
    Timer timer=new Timer();

    /**
     * Raw JSON from the last offline load, kept for logging.
     */
    private String cachedIndexJson;
    
    
    /**
     * Returns the same tag this activity is registered under with YinzuoBaseService.
     */
    public static String getLogTag() {
		return TAG;
	}
	/**
	 * Sets up the title bar, search bar, list, scroll-up button and shortcut layouts. It must run
	 * after inflateContent and before loadIndex, because fillViews needs refreshList and
	 * headerView to exist.
	 */
	private void initViews(){
    	setLeftIcon(R.drawable.yz_icon_title_logo);
    	setRightIcon(R.drawable.yz_icon_title_qrc);
    	showSearchBar();
    	
    	// The title's right container and the search tip both route to onClick, which opens the
    	// scanner or the search tab.
    	getRightContainer().setOnClickListener(this);
    	getSearchEditTip().setOnClickListener(this);
    	
    	refreshList=(PullToRefreshListView)findViewById(R.id.home_listview);
    	scrollUpButton=(SquareImageView)findViewById(R.id.home_list_up);
    	scrollUpButton.setOnClickListener(this);
    	
    	// Header and footer are inflated once. The footer is only attached later, when a type 1
    	// response finds pageIndex above 3.
    	headerView=LayoutInflater.from(this).inflate(R.layout.yz_activity_home_bate_head, null);
    	footerView=LayoutInflater.from(this).inflate(R.layout.yz_activity_home_bate_foot, null);
  	
    	// Header and footer go on the inner ListView. The pull-to-refresh wrapper itself takes the
    	// adapter and the listeners.
    	listView=refreshList.getRefreshableView();
    	// Added before any adapter is set, which older ListView versions require for header views.
    	listView.addHeaderView(headerView);

    	// Refresh and scroll listeners both receive this activity, so they can reach it through
    	// the static accessors below.
    	refreshList.setOnRefreshListener(new HomeRefreshListener(this));
    	refreshList.setOnScrollListener(scrollListener);
    	
    	// The four shortcut rows are clickable from the start; their icons are only set later, by
    	// showTopIcons or showDefaultIcons.
    	orderLayout=(RelativeLayout)headerView.findViewById(R.id.top_user_item_order);
    	collectLayout=(RelativeLayout)headerView.findViewById(R.id.top_user_item_collect);
    	tuanLifeLayout=(RelativeLayout)headerView.findViewById(R.id.top_user_item_tuan_life);
    	tuanGoodsLayout=(RelativeLayout)headerView.findViewById(R.id.top_user_item_tuan_goods);

    	orderLayout.setOnClickListener(this);
    	collectLayout.setOnClickListener(this);
    	tuanLifeLayout.setOnClickListener(this);
    	tuanGoodsLayout.setOnClickListener(this);
    }
	
	 // Requests the home index online, otherwise falls back to the cached copy
	 private void loadIndex()
	 {
	    	// Online path: show progress and send the index request as type 0, so handleResponse
	    	// parses it as the home index.
	    	if(app.isNetworkAvailable()){
		    	showProgress();
		    	sendRequest(handler,"shop.index.index",buildIndexParams(),0);
	    	}else{
	    		showToast("您的网络不稳定，请稍后重试。",0);
	    		// Same preferences file and key that cacheHomeIndex writes, so only an earlier
	    		// successful online load can supply data here.
	    		SharedPreferences preference=getSharedPreferences("yzClientAndroid",MODE_PRIVATE);
	    	    // home_index is written by cacheHomeIndex after each successful online
	    	    // load. It defaults to an empty string when nothing has been cached yet.
	    	    cachedIndexJson=preference.getString("home_index","");
	    	    Log.d(TAG,"result-->"+cachedIndexJson);
	    		// Parses the cached text into the same model an online response produces.
	    		indexInfo=new Gson().fromJson(cachedIndexJson, HomeIndexInfoList.class);
	    		// If nothing parseable is cached, or the cache has no data, the page keeps only
	    		// what initViews set up.
	    		if(indexInfo==null||indexInfo.getData()==null) return;
	    		// An empty banner list marks the cache as not worth showing. If the network has
	    		// come back since the first check, the request is resent without the progress
	    		// indicator; otherwise the cached index is rendered.
	    		if(indexInfo.getData().getBanner().size()<1&&app.isNetworkAvailable()){
	    			sendRequest(handler,"shop.index.index",buildIndexParams(),0);
	    		}else{
	    			fillViews();
	    		}
	    	}
	 }
	 
	private void fillViews()
	{
			// Renders everything from indexInfo in a fixed order: the grid adapter first, then the
			// header sections. A new adapter is built on each call, so a re-fill drops any liked
			// goods appended from earlier pages.
			likeGoodsAdapter=new LikeGoodsAdapter(this, bitmapLoader, indexInfo.getData().getLike_goods());
	    	 
	   	    // The wrapper gets the screen width and a column count of two, and item clicks in the
	   	    // grid go to HomeItemListener.
	   	    wrapperAdapter=new WrapperAdapter<LikeGoodsAdapter>(this,CommonUtils.getScreenWidth(this.getApplicationContext()), likeGoodsAdapter);
	      	wrapperAdapter.setNumColumns(2);
	    	wrapperAdapter.setOnItemClickListener(new HomeItemListener(this));
	    	 
	        refreshList.setAdapter(wrapperAdapter);
	        // Stops the refresh indicator whether or not a pull started this load.
	        refreshList.onRefreshComplete();
	        
	        // Banner setup is skipped when the list is empty; setupBanner would otherwise compute
	        // padding and selection from a count of zero.
	        if(indexInfo.getData().getBanner().size()>0){
	        	setupBanner();
	        }
	        
	        // Server icons are used when the icon data carries an order image URL. Otherwise an
	        // alternate bundled set is shown only before a fixed cutoff checked by
	        // CommonUtils.isBeforeDate, and after that the layout's own icons stay.
	        if(indexInfo.getData().getIcons()!=null&&indexInfo.getData().getIcons().getOrder_image()!=null){
		        showTopIcons();
	        }else if(CommonUtils.isBeforeDate("2015-01-04 00:00:00")){
	        	showDefaultIcons();
	        }
	        
	        // The remaining sections each read their own list or object from indexInfo and show,
	        // hide or wire their own views independently. The exception is showTopics, which
	        // relies on views found in showBestShop.
	        setupStoreFlipper();

	        showPromotions();
	        showAppGroups();
	        showBestShop();
	        showTopics();
	        showSortItems();
	}
	
	
	/**
	 * Sets up the auto-advancing banner carousel with its dot indicator. fillViews calls it only
	 * when there is at least one banner.
	 */
	private void setupBanner()
	{
		 bannerFlow=(ViewFlow)headerView.findViewById(R.id.viewflow);
	        bannerThumbLayout=(FrameLayout)headerView.findViewById(R.id.banner_thumb_ly);
	        int bannerSize=indexInfo.getData().getBanner().size();
	        // left padding of the indicator, derived from screen width and banner count
	        int padding=(CommonUtils.getScreenWidth(this)-CommonUtils.dipToPx(this,28f)*bannerSize)>>4;
	        bannerThumbLayout.setPadding(padding, 0, 0, 0);
	        
	        bannerAdapter=new BannerAdapter(this, bitmapLoader, indexInfo.getData().getBanner());
	        bannerFlow.setAdapter(bannerAdapter);
	        bannerFlow.setmSideBuffer(bannerSize);
	        CircleFlowIndicator indicator=(CircleFlowIndicator) headerView.findViewById(R.id.viewflowindic);
	        bannerFlow.setFlowIndicator(indicator);
	        bannerFlow.setTimeSpan(5000);
	        // The initial position is bannerSize × 1000, an exact multiple of the count; for five
	        // banners it is 5000.
	        bannerFlow.setSelection(bannerSize*1000);
	        // Time span and selection are set before the timer starts, so the timer runs from
	        // them.
	        bannerFlow.startAutoFlowTimer();	
	}
	
	private void setupStoreFlipper()
	{
		// Shows each store topic as one line in a flipping ticker, or removes the store row
		// entirely when there are no stores.
		storeLayout=(RelativeLayout) headerView.findViewById(R.id.top_mendian_rl);
		 if(indexInfo.getData().getStore().size()>0){
		      ViewFlipper flipper= (ViewFlipper)headerView.findViewById(R.id.mendian_viewflipper);
		      // Cleared first so that a repeated fill does not add a second copy of every topic.
		      flipper.removeAllViews();
		        List<TextView> tempViewList=new ArrayList<TextView>();
		        int storeSize=indexInfo.getData().getStore().size();
		        // One TextView per store, in list order; for example, three stores give three
		        // flipper children shown in turn.
		        for(int i=0;i<storeSize;i++){
		            TextView tempTextView=new TextView(this);
		            tempTextView.setTextColor(getResources().getColor(R.color.menu_text_color_b));
		            tempTextView.setTextSize(14);
		            tempTextView.setText(indexInfo.getData().getStore().get(i).getTopic());
		            tempViewList.add(tempTextView);
		        }
		      
		        int textViewSize=tempViewList.size();
		        for(int i=0;i<textViewSize;i++){
		            flipper.addView(tempViewList.get(i));
		        }
		        // Push-bottom-in and push-top-out animations make each topic slide upward into
		        // place.
		        flipper.setInAnimation(this, R.anim.push_bottom_in);
		        flipper.setOutAnimation(this, R.anim.push_top_out);
		        flipper.startFlipping();
		        // The row opens the stores screen through onClick only when there is something to
		        // show.
		        storeLayout.setOnClickListener(this);
		    }else{
		        // GONE rather than INVISIBLE, so the empty row takes no header space.
		        storeLayout.setOnClickListener(null);
		        storeLayout.setVisibility(View.GONE);
		    }
	
	}
	
	/**
	 * Looks up the four shortcut icon views. Both icon methods call it first, because initViews
	 * does not set these fields.
	 */
	private void findTopIcons() {
		orderIcon=(ImageView)headerView.findViewById(R.id.top_user_item_order_img);
    	collectIcon=(ImageView)headerView.findViewById(R.id.top_user_item_collect_img);
    	tuanIcon=(ImageView)headerView.findViewById(R.id.top_user_item_tuan_img);
    	tuanGoodsIcon=(ImageView)headerView.findViewById(R.id.top_user_item_tuan_goods_img);
	}
    
    private void showTopIcons() 
    {
    	Log.d(TAG,"toTopIcons()");
    	findTopIcons();
    	// Each icon loads its own URL when that URL is non-null and non-empty, and otherwise falls
    	// back to its bundled drawable, so one missing URL does not affect the others. For
    	// example, an order URL with an empty collect URL shows a remote order icon and the
    	// bundled collect icon.
    	if(indexInfo.getData().getIcons().getOrder_image()!=null&&indexInfo.getData().getIcons().getOrder_image().length()>0){
    		bitmapLoader.display(orderIcon, indexInfo.getData().getIcons().getOrder_image());
    	}else{
    		orderIcon.setImageResource(R.drawable.yz_icon_home_index_1);
    	}
    	if(indexInfo.getData().getIcons().getCollect_image()!=null&&indexInfo.getData().getIcons().getCollect_image().length()>0){
    		bitmapLoader.display(collectIcon, indexInfo.getData().getIcons().getCollect_image());
    	}else{
    		collectIcon.setImageResource(R.drawable.yz_icon_home_index_2);
    	}
    	if(indexInfo.getData().getIcons().getTuan_image()!=null&&indexInfo.getData().getIcons().getTuan_image().length()>0){
    		bitmapLoader.display(tuanIcon, indexInfo.getData().getIcons().getTuan_image());
    	}else{
    		tuanIcon.setImageResource(R.drawable.yz_icon_home_index_3);
    	}
    	if(indexInfo.getData().getIcons().getTuan_goods_image()!=null&&indexInfo.getData().getIcons().getTuan_goods_image().length()>0){
    		bitmapLoader.display(tuanGoodsIcon, indexInfo.getData().getIcons().getTuan_goods_image());
    	}else{
    		tuanGoodsIcon.setImageResource(R.drawable.yz_icon_home_index_4);
    	}
    }
    
    private void showDefaultIcons() 
    {
    	Log.d(TAG,"toTopIcons2015()");
    	findTopIcons();
    	// Only bundled drawables are set, so no image loading happens on this path.
    	orderIcon.setImageResource(R.drawable.yz_icon_home_index_2015_1);
    	collectIcon.setImageResource(R.drawable.yz_icon_home_index_2015_2);
    	tuanIcon.setImageResource(R.drawable.yz_icon_home_index_2015_3);
    	tuanGoodsIcon.setImageResource(R.drawable.yz_icon_home_index_2015_4);
    }
    
 /**
  * Fills up to three promotion slots from the goods list in order. Slot n shows only when the list
  * has more than n-1 items, so two goods fill slots 1 and 2 and leave slot 3 invisible.
  */
 private void showPromotions(){
    	
		promotionLayout1=(RelativeLayout) headerView.findViewById(R.id.promotions_item_rl1);
		promotionImage1=(ImageView)headerView.findViewById(R.id.promotions_item_img1);
        promotionPrice1=(TextView) headerView.findViewById(R.id.promotions_item_price1);
        promotionDiscount1=(TextView) headerView.findViewById(R.id.promotions_item_zhekou1);
         
        promotionLayout2=(RelativeLayout) headerView.findViewById(R.id.promotions_item_rl2);
        promotionImage2=(ImageView)headerView.findViewById(R.id.promotions_item_img2);
        promotionPrice2=(TextView) headerView.findViewById(R.id.promotions_item_price2);
        promotionDiscount2=(TextView) headerView.findViewById(R.id.promotions_item_zhekou2);
        
        promotionLayout3=(RelativeLayout) headerView.findViewById(R.id.promotions_item_rl3);
		promotionImage3=(ImageView)headerView.findViewById(R.id.promotions_item_img3);
        promotionPrice3=(TextView) headerView.findViewById(R.id.promotions_item_price3);
        promotionDiscount3=(TextView) headerView.findViewById(R.id.promotions_item_zhekou3);
        
    	if(indexInfo.getData().getGoods().size()>0){
    		
	    // A shown slot gets the image, a price built by PriceFormatter from a fixed prefix
	    // character plus the price, and the discount template filled with the rate. Its click
	    // listener makes onClick read goods at the same index.
	    bitmapLoader.display(promotionImage1, indexInfo.getData().getGoods().get(0).getImage());
	    SpannableString strPrice =PriceFormatter.formatPrice("\uffe5"+indexInfo.getData().getGoods().get(0).getPrice());
	      promotionPrice1.setText(strPrice);
	      promotionDiscount1.setText(String.format(getResources().getString(R.string.str_group_item_zhekou),
	    		  indexInfo.getData().getGoods().get(0).getRate()));
	      promotionLayout1.setOnClickListener(this);
    	}else{
    		// INVISIBLE keeps the slot's space so the other promotions stay in place, and no click
    		// listener is set for it here.
    		promotionLayout1.setVisibility(View.INVISIBLE);
    	}
    	  if(indexInfo.getData().getGoods().size()>1){
    	      bitmapLoader.display(promotionImage2, indexInfo.getData().getGoods().get(1).getImage());
    	      SpannableString strPrice =PriceFormatter.formatPrice("\uffe5"+indexInfo.getData().getGoods().get(1).getPrice());
    	      promotionPrice2.setText(strPrice);
    	      promotionDiscount2.setText(String.format(getResources().getString(R.string.str_group_item_zhekou),
    	    		  indexInfo.getData().getGoods().get(1).getRate()));
    	      promotionLayout2.setOnClickListener(this);
    	  }else{
    		  promotionLayout2.setVisibility(View.INVISIBLE);
    	  }
    	  
    	  if(indexInfo.getData().getGoods().size()>2){
    	      bitmapLoader.display(promotionImage3, indexInfo.getData().getGoods().get(2).getImage());
    	      SpannableString strPrice =PriceFormatter.formatPrice("\uffe5"+indexInfo.getData().getGoods().get(2).getPrice());
    	      promotionPrice3.setText(strPrice);
    	      promotionDiscount3.setText(String.format(getResources().getString(R.string.str_group_item_zhekou),
    	    		  indexInfo.getData().getGoods().get(2).getRate()));
    	      promotionLayout3.setOnClickListener(this);
    	  }else{
    		  promotionLayout3.setVisibility(View.INVISIBLE);
    	  }
    }

/**
 * Static accessors like this take the instance explicitly, because the fields they expose are
 * private.
 */
public static SquareImageView getScrollUpButton(YzHomeBate yzHomeBate) {
	return yzHomeBate.scrollUpButton;
}

// type 0: home index, type 1: next page of liked goods
private void handleResponse(int type,String response)
{
    // Logs the raw response, then decrypts it with aesCrypt. If decryption fails, it shows an
    // error and returns without touching the page.
    Log.d(TAG,"result--------->"+response);
	
    String aESCryptStr;
	try {
		aESCryptStr = aesCrypt.decrypt(response);
	} catch (Exception e) {
		e.printStackTrace();
		showError("对不起，系统出错了，请重启应用。");
		return;
	}
	
    Log.d(TAG,"aESCryptStr--------->"+aESCryptStr);
    // Both cases parse the decrypted text, not the raw response.
    Gson gson=new Gson();
    switch(type){
    case 0:
	    indexInfo=gson.fromJson(aESCryptStr, HomeIndexInfoList.class);

	    // Only an index with data is cached and rendered, so the stored copy is always one that
	    // parsed with data here.
	    if(indexInfo.getData()!=null){
	    	cacheHomeIndex(aESCryptStr);
	    	fillViews();	
	    }
	    
    	break;
    case 1:
    	// Ends the pull-to-refresh animation first, even when the page turns out to be empty.
    	refreshList.onRefreshComplete();
	    HomeIndexGoodsLikeInfo infoLike=gson.fromJson(aESCryptStr, HomeIndexGoodsLikeInfo.class);
	    // Past page 3 the list stops growing from the end: the footer is added and only
	    // pull-from-start stays enabled. For example, pageIndex 4 ends further pull-up loading
	    // while 3 does not.
	    if(pageIndex>3){
	    	listView.addFooterView(footerView);
	    	refreshList.setMode(Mode.PULL_FROM_START);
	    }
	    // A non-empty page is appended to the existing adapter, which keeps the earlier items; an
	    // empty page changes nothing.
	    if(infoLike.getData().size()>0){
	    	likeGoodsAdapter.addItems(infoLike.getData());
	    }
    	break;
    default:
    	break;
    }
}

/**
 * Lets code outside the class set the page number that buildLikeParams sends next.
 */
public static void setPageIndex(YzHomeBate yzHomeBate, int pageIndex) {
	yzHomeBate.pageIndex=pageIndex;
}

/**
 * Lets code outside the class hand a response and its type (0 for the index, 1 for liked goods) to
 * handleResponse.
 */
public static void dispatchResponse(YzHomeBate yzHomeBate,int type, String result) {
	yzHomeBate.handleResponse(type, result);
}

/**
 * Writes the static flag shared by all instances.
 */
public static void setBackPressed(Boolean bool) {
	backPressed=bool;
}

/**
 * Shows the first item's image from each of three lists (app, groups, sh_groups) in its own tile.
 * An empty list hides the tile and clears its listener, so the matching onClick case cannot be
 * reached from it.
 */
private void showAppGroups(){
	
	appPromotionImage =(SquareImageView)headerView.findViewById(R.id.promotions_item_app);
    groupImage=(SquareImageViewLong2)headerView.findViewById(R.id.promotions_item_tuan);
    groupShImage=(SquareImageViewLong2)headerView.findViewById(R.id.promotions_item_tuan_sh);
	
	  if(indexInfo.getData().getApp().size()>0){
	      bitmapLoader.display(appPromotionImage, indexInfo.getData().getApp().get(0).getImage());
	      appPromotionImage.setOnClickListener(this);
	  }else{
		  appPromotionImage.setVisibility(View.INVISIBLE);
		  appPromotionImage.setOnClickListener(null);
	  }
	  if(indexInfo.getData().getGroups().size()>0){
	      bitmapLoader.display(groupImage, indexInfo.getData().getGroups().get(0).getImage());
	      groupImage.setOnClickListener(this);
	  }else{
		  groupImage.setVisibility(View.INVISIBLE);
		  groupImage.setOnClickListener(null);
	  }
	  
	  if(indexInfo.getData().getSh_groups().size()>0){
	      bitmapLoader.display(groupShImage, indexInfo.getData().getSh_groups().get(0).getImage());
	      groupShImage.setOnClickListener(this);
	  }else{
		  groupShImage.setVisibility(View.INVISIBLE);
		  groupShImage.setOnClickListener(null);
	  }
}

/**
 * Best shop and shop_fast are single objects, each checked for a null object and a null background
 * image; new_goods_sales is a list whose first image is used. Topic views 1 to 3 are only looked
 * up here and filled by showTopics, so showTopics must run after this method.
 */
private void showBestShop(){
	// marketImage uses the promotions_item_name id, whose click opens YzShop with the best shop
	// id. bestShopImage uses promotions_item_market, whose click opens YzMarket.
	marketImage=(SquareImageViewLong2)headerView.findViewById(R.id.promotions_item_name);
    bestShopImage=(SquareImageViewLong2)headerView.findViewById(R.id.promotions_item_market);
    newGoodsImage=(SquareImageView)headerView.findViewById(R.id.promotions_item_new);
    
    topicImage1=(SquareImageView)headerView.findViewById(R.id.topic_item_01);
    topicImage2=(SquareImageView)headerView.findViewById(R.id.topic_item_02);
    topicImage3=(SquareImageView)headerView.findViewById(R.id.topic_item_03);
	
	if(indexInfo.getData().getBest_shop()!=null&&indexInfo.getData().getBest_shop().getBgimg()!=null){
	      bitmapLoader.display(marketImage, indexInfo.getData().getBest_shop().getBgimg());
	      marketImage.setOnClickListener(this);
	  }else{
		    marketImage.setVisibility(View.INVISIBLE);
		    marketImage.setOnClickListener(null);
	  }
	  
	  if(indexInfo.getData().getNew_goods_sales().size()>0){
	      bitmapLoader.display(newGoodsImage, indexInfo.getData().getNew_goods_sales().get(0).getImage());
	      newGoodsImage.setOnClickListener(this);
	  }else{
		    newGoodsImage.setVisibility(View.INVISIBLE);
		    newGoodsImage.setOnClickListener(null);
	  }
	 if(indexInfo.getData().getShop_fast()!=null&&indexInfo.getData().getShop_fast().getBgimg()!=null){
	      bitmapLoader.display(bestShopImage, indexInfo.getData().getShop_fast().getBgimg());
	      bestShopImage.setOnClickListener(this);
	  }else{
		    bestShopImage.setVisibility(View.INVISIBLE);
		    bestShopImage.setOnClickListener(null);
	  }
}

/**
 * Lays out up to nine subject tiles in three rows (sub_123, sub_456, sub_789), choosing the layout
 * by list size. Sizes 6 to 8 hide row three and fill tiles 1 to 6. Sizes 4 and 5 hide the
 * recommend block and rows two and three, and fill tiles 1 to 3. Sizes under 3 hide all rows.
 * Exactly 3, or 9 and more, reaches the last branch.
 */
private void showTopics(){

    topicImage4=(SquareImageView)headerView.findViewById(R.id.topic_item_04);
    topicImage5=(SquareImageViewLong2)headerView.findViewById(R.id.topic_item_05);
    topicImage6=(SquareImageViewLong2)headerView.findViewById(R.id.topic_item_06);
    
    topicImage7=(SquareImageView)headerView.findViewById(R.id.topic_item_07);
    topicImage8=(SquareImageView)headerView.findViewById(R.id.topic_item_08);
    topicImage9=(SquareImageView)headerView.findViewById(R.id.topic_item_09);
    recommendLayout= (LinearLayout) headerView.findViewById(R.id.yz_activity_home_bate_tuijian_ll);
    
    
    // Example with 7 subjects: row three is hidden, tiles 1 to 6 show subjects 0 to 5, and the
    // seventh subject is not displayed.
    if(indexInfo.getData().getSbuject().size()>5&&indexInfo.getData().getSbuject().size()<9){
    	  ((LinearLayout) headerView.findViewById(R.id.sub_789)).setVisibility(View.GONE);
    	  bitmapLoader.display(topicImage1, indexInfo.getData().getSbuject().get(0).getAdver());
    	  topicImage1.setOnClickListener(this);
    	  if(indexInfo.getData().getSbuject().size()>1){
    	      bitmapLoader.display(topicImage2, indexInfo.getData().getSbuject().get(1).getAdver());
    	      topicImage2.setOnClickListener(this);
    	  }else{
	    	  // GONE lets the remaining tiles in row one take the freed space, unlike the
	    	  // INVISIBLE used from tile 4 onward.
	    	  topicImage2.setVisibility(View.GONE);
	    	  topicImage2.setOnClickListener(null);
    	  }
    	  if(indexInfo.getData().getSbuject().size()>2){
    	      bitmapLoader.display(topicImage3, indexInfo.getData().getSbuject().get(2).getAdver());
    	      topicImage3.setOnClickListener(this);
    	  }else{
	    	  topicImage3.setVisibility(View.GONE);
	    	  topicImage3.setOnClickListener(null);
    	  }
    	  if(indexInfo.getData().getSbuject().size()>3){
        	  bitmapLoader.display(topicImage4, indexInfo.getData().getSbuject().get(3).getAdver());
        	  topicImage4.setOnClickListener(this);
        	  }else{
    	    	  topicImage4.setVisibility(View.INVISIBLE);
    	    	  topicImage4.setOnClickListener(null);
      	  }
    	  if(indexInfo.getData().getSbuject().size()>4){
            	  bitmapLoader.display(topicImage5, indexInfo.getData().getSbuject().get(4).getAdver());
            	  topicImage5.setOnClickListener(this);
            	  }else{
            		  topicImage5.setVisibility(View.INVISIBLE);
            		  topicImage5.setOnClickListener(null);
            	 }
    	  if(indexInfo.getData().getSbuject().size()>5){
            	  bitmapLoader.display(topicImage6, indexInfo.getData().getSbuject().get(5).getAdver());
            	  topicImage6.setOnClickListener(this);
            	  }else{
            		  topicImage6.setVisibility(View.INVISIBLE);
            		  topicImage6.setOnClickListener(null);
            	 }
    }else if(indexInfo.getData().getSbuject().size()>3&&indexInfo.getData().getSbuject().size()<6){
      	  // Example with 4 or 5 subjects: only row one remains, showing subjects 0 to 2; the rest
      	  // are not displayed.
      	  recommendLayout.setVisibility(View.GONE);
      	  ((LinearLayout) headerView.findViewById(R.id.sub_456)).setVisibility(View.GONE);
      	  ((LinearLayout) headerView.findViewById(R.id.sub_789)).setVisibility(View.GONE);
    	  bitmapLoader.display(topicImage1, indexInfo.getData().getSbuject().get(0).getAdver());
    	  topicImage1.setOnClickListener(this);
    	  if(indexInfo.getData().getSbuject().size()>1){
    	      bitmapLoader.display(topicImage2, indexInfo.getData().getSbuject().get(1).getAdver());
    	      topicImage2.setOnClickListener(this);
    	  }else{
	    	  topicImage2.setVisibility(View.GONE);
	    	  topicImage2.setOnClickListener(null);
    	  }
    	  if(indexInfo.getData().getSbuject().size()>2){
    	      bitmapLoader.display(topicImage3, indexInfo.getData().getSbuject().get(2).getAdver());
    	      topicImage3.setOnClickListener(this);
    	  }else{
	    	  topicImage3.setVisibility(View.GONE);
	    	  topicImage3.setOnClickListener(null);
    	  }
    } else if(indexInfo.getData().getSbuject().size()<3) {
    	  ((LinearLayout) headerView.findViewById(R.id.sub_123)).setVisibility(View.GONE);
    	  ((LinearLayout) headerView.findViewById(R.id.sub_456)).setVisibility(View.GONE);
    	  ((LinearLayout) headerView.findViewById(R.id.sub_789)).setVisibility(View.GONE);
    }else{
    	  // Reached with exactly 3 subjects or at least 9. With 3, tiles 4 to 9 become INVISIBLE
    	  // and rows two and three stay as blank space. With 12, tiles show subjects 0 to 8 and
    	  // the last three are not displayed.
    	  bitmapLoader.display(topicImage1, indexInfo.getData().getSbuject().get(0).getAdver());
    	  topicImage1.setOnClickListener(this);
    	  if(indexInfo.getData().getSbuject().size()>1){
    	      bitmapLoader.display(topicImage2, indexInfo.getData().getSbuject().get(1).getAdver());
    	      topicImage2.setOnClickListener(this);
    	  }else{
	    	  topicImage2.setVisibility(View.GONE);
	    	  topicImage2.setOnClickListener(null);
    	  }
    	  if(indexInfo.getData().getSbuject().size()>2){
    	      bitmapLoader.display(topicImage3, indexInfo.getData().getSbuject().get(2).getAdver());
    	      topicImage3.setOnClickListener(this);
    	  }else{
	    	  topicImage3.setVisibility(View.GONE);
	    	  topicImage3.setOnClickListener(null);
    	  }
    	  if(indexInfo.getData().getSbuject().size()>3){
        	  bitmapLoader.display(topicImage4, indexInfo.getData().getSbuject().get(3).getAdver());
        	  topicImage4.setOnClickListener(this);
        	  }else{
    	    	  topicImage4.setVisibility(View.INVISIBLE);
    	    	  topicImage4.setOnClickListener(null);
      	  }
    	  
    	  if(indexInfo.getData().getSbuject().size()>4){
        	  bitmapLoader.display(topicImage5, indexInfo.getData().getSbuject().get(4).getAdver());
        	  topicImage5.setOnClickListener(this);
        	  }else{
        		  topicImage5.setVisibility(View.INVISIBLE);
        		  topicImage5.setOnClickListener(null);
      			  }
    	  if(indexInfo.getData().getSbuject().size()>5){
        	  bitmapLoader.display(topicImage6, indexInfo.getData().getSbuject().get(5).getAdver());
        	  topicImage6.setOnClickListener(this);
        	  }else{
        		  topicImage6.setVisibility(View.INVISIBLE);
        		  topicImage6.setOnClickListener(null);
      	  }
    	  if(indexInfo.getData().getSbuject().size()>6){
        	  bitmapLoader.display(topicImage7, indexInfo.getData().getSbuject().get(6).getAdver());
        	  topicImage7.setOnClickListener(this);
        	  }else{
        		  topicImage7.setVisibility(View.INVISIBLE);
        		  topicImage7.setOnClickListener(null);
      	  }
    	  if(indexInfo.getData().getSbuject().size()>7){
        	  bitmapLoader.display(topicImage8, indexInfo.getData().getSbuject().get(7).getAdver());
        	  topicImage8.setOnClickListener(this);
        	  }else{
        		  topicImage8.setVisibility(View.INVISIBLE);
        		  topicImage8.setOnClickListener(null);
      	  }
    	  if(indexInfo.getData().getSbuject().size()>8){
        	  bitmapLoader.display(topicImage9, indexInfo.getData().getSbuject().get(8).getAdver());
        	  topicImage9.setOnClickListener(this);
        	  }else{
        		  topicImage9.setVisibility(View.INVISIBLE);
        		  topicImage9.setOnClickListener(null);
      	  }
    }
	  
}

/**
 * Fills six category tiles from top_sort in order, using each entry's topic, content and image.
 * Tile n shows when top_sort has more than n-1 entries, so four entries leave tiles 5 and 6
 * invisible.
 */
private void showSortItems(){
	
		sortLayout1=(RelativeLayout) headerView.findViewById(R.id.sort_item_01);
        sortTitle1=(TextView) headerView.findViewById(R.id.sort_item_01_sort);
        sortDesc1=(TextView) headerView.findViewById(R.id.sort_item_01_desc);
        sortImage1=(SquareImageView) headerView.findViewById(R.id.sort_item_01_img);
        
        sortLayout2=(RelativeLayout) headerView.findViewById(R.id.sort_item_02);
        sortTitle2=(TextView) headerView.findViewById(R.id.sort_item_02_sort);
        sortDesc2=(TextView) headerView.findViewById(R.id.sort_item_02_desc);
        sortImage2=(SquareImageView) headerView.findViewById(R.id.sort_item_02_img);
        
        sortLayout3=(RelativeLayout) headerView.findViewById(R.id.sort_item_03);
        sortTitle3=(TextView) headerView.findViewById(R.id.sort_item_03_sort);
        sortDesc3=(TextView) headerView.findViewById(R.id.sort_item_03_desc);
        sortImage3=(SquareImageView) headerView.findViewById(R.id.sort_item_03_img);
        
        sortLayout4=(RelativeLayout) headerView.findViewById(R.id.sort_item_04);
        sortTitle4=(TextView) headerView.findViewById(R.id.sort_item_04_sort);
        sortDesc4=(TextView) headerView.findViewById(R.id.sort_item_04_desc);
        sortImage4=(SquareImageView) headerView.findViewById(R.id.sort_item_04_img);
        
        sortLayout5=(RelativeLayout) headerView.findViewById(R.id.sort_item_05);
        sortTitle5=(TextView) headerView.findViewById(R.id.sort_item_05_sort);
        sortDesc5=(TextView) headerView.findViewById(R.id.sort_item_05_desc);
        sortImage5=(SquareImageView) headerView.findViewById(R.id.sort_item_05_img);
        
        sortLayout6=(RelativeLayout) headerView.findViewById(R.id.sort_item_06);
        sortTitle6=(TextView) headerView.findViewById(R.id.sort_item_06_sort);
        sortDesc6=(TextView) headerView.findViewById(R.id.sort_item_06_desc);
        sortImage6=(SquareImageView) headerView.findViewById(R.id.sort_item_06_img);

        
        
	  // Only tile 1's click uses top_sort data; tiles 2 to 6 open fixed categories in onClick,
	  // whatever their entry holds.
	  if(indexInfo.getData().getTop_sort().size()>0){
		  sortTitle1.setText(indexInfo.getData().getTop_sort().get(0).getTopic());
		  sortDesc1.setText(indexInfo.getData().getTop_sort().get(0).getContent());
	      bitmapLoader.display(sortImage1, indexInfo.getData().getTop_sort().get(0).getImage());
	      sortLayout1.setOnClickListener(this);
	  }else{
	      sortLayout1.setVisibility(View.INVISIBLE);
    	  sortLayout1.setOnClickListener(null);
	  }
	  
	  if(indexInfo.getData().getTop_sort().size()>1){
		  sortTitle2.setText(indexInfo.getData().getTop_sort().get(1).getTopic());
		  sortDesc2.setText(indexInfo.getData().getTop_sort().get(1).getContent());
	      bitmapLoader.display(sortImage2, indexInfo.getData().getTop_sort().get(1).getImage());
	      sortLayout2.setOnClickListener(this);
	  }else{
	      sortLayout2.setVisibility(View.INVISIBLE);
    	  sortLayout2.setOnClickListener(null);
	  }
	  
	  if(indexInfo.getData().getTop_sort().size()>2){
		  sortTitle3.setText(indexInfo.getData().getTop_sort().get(2).getTopic());
		  sortDesc3.setText(indexInfo.getData().getTop_sort().get(2).getContent());
	      bitmapLoader.display(sortImage3, indexInfo.getData().getTop_sort().get(2).getImage());
	      sortLayout3.setOnClickListener(this);
	  }else{
	      sortLayout3.setVisibility(View.INVISIBLE);
    	  sortLayout3.setOnClickListener(null);
	  }
	  
	  if(indexInfo.getData().getTop_sort().size()>3){
		  sortTitle4.setText(indexInfo.getData().getTop_sort().get(3).getTopic());
		  sortDesc4.setText(indexInfo.getData().getTop_sort().get(3).getContent());
	      bitmapLoader.display(sortImage4, indexInfo.getData().getTop_sort().get(3).getImage());
	      sortLayout4.setOnClickListener(this);
	  }else{
	      sortLayout4.setVisibility(View.INVISIBLE);
    	  sortLayout4.setOnClickListener(null);
	  }
	  
	  if(indexInfo.getData().getTop_sort().size()>4){
		  sortTitle5.setText(indexInfo.getData().getTop_sort().get(4).getTopic());
		  sortDesc5.setText(indexInfo.getData().getTop_sort().get(4).getContent());
	      bitmapLoader.display(sortImage5, indexInfo.getData().getTop_sort().get(4).getImage());
	      sortLayout5.setOnClickListener(this);
	  }else{
	      sortLayout5.setVisibility(View.INVISIBLE);
    	  sortLayout5.setOnClickListener(null);
	  }
	  
	  if(indexInfo.getData().getTop_sort().size()>5){
		  sortTitle6.setText(indexInfo.getData().getTop_sort().get(5).getTopic());
		  sortDesc6.setText(indexInfo.getData().getTop_sort().get(5).getContent());
	      bitmapLoader.display(sortImage6, indexInfo.getData().getTop_sort().get(5).getImage());
	      sortLayout6.setOnClickListener(this);
	  }else{
	      sortLayout6.setVisibility(View.INVISIBLE);
    	  sortLayout6.setOnClickListener(null);
	  }

}
	  
     /**
      * Builds the index request body: an empty JSON object is encrypted, URL-encoded as UTF-8 and
      * stored under requestMessages beside clientId. LinkedHashMap keeps clientId first. If
      * encryption or encoding throws, the trace is printed and the returned map may be missing
      * entries.
      */
     private LinkedHashMap<String, String> buildIndexParams() {
    	 LinkedHashMap<String,String> tempParams=new LinkedHashMap<String,String>();
    	 try {

    		    String jsonParams=aesCrypt.encrypt("{}");
				tempParams.put("clientId",app.getClientId());
				tempParams.put("requestMessages", URLEncoder.encode(jsonParams,"UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempParams;
	}
    
    private LinkedHashMap<String, String> buildLikeParams() {
    	 LinkedHashMap<String,String> tempParams=new LinkedHashMap<String,String>();
    	 try {

    		    // Example: pageIndex 2 gives {"page":2} before encryption. The result is then
    		    // encoded the same way as the index request.
    		    String jsonParams="{\"page\":"+pageIndex+"}";
    		    
    		    String aESCryptStr=aesCrypt.encrypt(jsonParams);
				tempParams.put("clientId",app.getClientId());
				tempParams.put("requestMessages", URLEncoder.encode(aESCryptStr,"UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempParams;
	}

@Override
protected void onCreate(Bundle savedInstanceState) {
	// Content must be inflated before initViews looks up views, and initViews must come before
	// loadIndex.
	super.onCreate(savedInstanceState);
	inflateContent(R.layout.yz_activity_home_bate);
	
	// Registered under TAG with the shared service whose finishAll is called on the second back
	// press.
	YinzuoBaseService.registerActivity(this,TAG);
	
	swipeBack.setCanSwipe(false);
	
	initViews();

	loadIndex();
}

@Override
protected void onResume() {
	super.onResume();
}

@Override
protected void onDestroy() {
	// Cancelling the timer also drops any pending reset task.
	timer.cancel();
	// The cancelled reset would have cleared the shared exit flags.
	setBackPressed(false);
	setExitScheduled(false);
	super.onDestroy();
}

private void scheduleExitReset(){
	if(exitTask!=null){
		exitTask.cancel();
	}
	exitTask=new ExitResetTask(this);
	// The new task runs once, 2000 ms later, on the timer's own background thread rather than the
	// UI thread.
	timer.schedule(exitTask, 2000);
}



@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    
    // the first back press only shows a hint and schedules a reset; the next one exits
    if(keyCode == KeyEvent.KEYCODE_BACK) {
   	 // On the first press, set the flag, show the hint, and schedule a reset unless one is already
   	 // pending.
   	 if(!backPressed){
          	backPressed=true;
  			showToast("再按一次退出示例商城", 0);
          	if(!exitScheduled){
          		exitScheduled=true;
          		scheduleExitReset();
          	}
   	 }else{
   		// A second press while the flag is still set finishes every registered activity and then
   		// this one.
   		YinzuoBaseService.finishAll(this);
   		finish();
   	 }
    	// Back is consumed in both branches, so the default back handling never runs for this key.
    	return true;
    } else {
        return super.onKeyDown(keyCode, event);
    }
}

public static PullToRefreshListView getRefreshList(YzHomeBate yzHomeBate) {
	return yzHomeBate.refreshList;
}

public static void setExitScheduled(Boolean bool) {
	exitScheduled=bool;
}

public static ListView getListView(YzHomeBate yzHomeBate) {
	return yzHomeBate.listView;
}

public static View getFooterView(YzHomeBate yzHomeBate) {
	return yzHomeBate.footerView;
}

public static void reloadIndex(YzHomeBate yzHomeBate) {
	// Reruns the whole online-or-cache load, including a full re-fill on success.
	yzHomeBate.loadIndex();
}

public static int getPageIndex(YzHomeBate yzHomeBate) {
	return yzHomeBate.pageIndex;
}

// caches the decrypted home index for offline use
private void cacheHomeIndex(String response)
 {
	// Same file and key that loadIndex reads offline. commit writes synchronously, and its boolean
	// result is not checked.
	SharedPreferences preference=getSharedPreferences("yzClientAndroid",MODE_PRIVATE);
    SharedPreferences.Editor preferenceEditor=preference.edit();
	preferenceEditor.putString("home_index", response);
	preferenceEditor.commit();
 }
 
/**
 * Returns the raw map from buildLikeParams, built with the current pageIndex.
 */
public static LinkedHashMap getLikeParams(YzHomeBate yzHomeBate) {
	return yzHomeBate.buildLikeParams();
}

public static HomeIndexInfoList getIndexInfo(YzHomeBate yzHomeBate) {
	// Null until the first successful online or cached parse.
	return yzHomeBate.indexInfo;
}
    
     
         /**
          * Routes every registered click by view id. Cases that index into the index lists rely on
          * their listener being set only when that item exists. For example, topic_item_05 reads
          * subject 4 and is clickable only when showTopics found more than four subjects.
          */
         @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.title_bar_right:
                Intent scanIntent=new Intent(YzHomeBate.this,YzScanActivity.class);
                startActivity(scanIntent);
                break;
            case R.id.search_edit_tip:
            	// Sets the app-wide flag, then switches YzTabMain to its search tab.
            	app.setNeedEnterSearch(true);
    			YzTabMain.selectSearchTab();
                break;
            case R.id.home_list_up:
            	// Position 0 is the header view, so this scrolls to the very top.
            	listView.setSelection(0);
            	break;
            case R.id.promotions_item_app:
            	Intent mobileIntent=new Intent(this,YzHome_Mobile.class);
            	startActivity(mobileIntent);
            	break;
            case R.id.promotions_item_tuan:
            case R.id.top_user_item_tuan_goods:
            	Intent groupIntent=new Intent(this,YzHome_Group.class);
            	startActivity(groupIntent);
            	break;
            case R.id.promotions_item_tuan_sh:
            case R.id.top_user_item_tuan_life:
            	Intent groupLifeIntent=new Intent(this,YzLifeGroupActivity.class);
            	startActivity(groupLifeIntent);
            	break;
            	case R.id.top_mendian_rl:
            	Intent storeIntent=new Intent(this,YzStores.class);
            	startActivity(storeIntent);
            	break;
            case R.id.top_user_item_order:
                Intent orderIntent=new Intent(this,YzShop.class);
                // Sends the best shop id when the index has one above zero; otherwise it sends the
                // fixed value 34 as flag.
                if(indexInfo!=null&&indexInfo.getData()!=null&&indexInfo.getData().getBest_shop()!=null&&indexInfo.getData().getBest_shop().getId()>0){
                	orderIntent.putExtra("flag", indexInfo.getData().getBest_shop().getId());
                }else{
                	orderIntent.putExtra("flag", 34);
                }
                startActivity(orderIntent);
	        	break;
            case R.id.top_user_item_collect:
            	Intent collectIntent=new Intent(this,YzMarketNew.class);
            	startActivity(collectIntent);
            	break;
            case R.id.promotions_item_name:
                Intent marketIntent=new Intent(this,YzShop.class);
                // The best shop id is read without checks. showBestShop makes this view clickable
                // only when best shop and its background image are both present.
                marketIntent.putExtra("flag", indexInfo.getData().getBest_shop().getId());
                startActivity(marketIntent);
            	break;
            case R.id.promotions_item_market:
                Intent markIntent=new Intent(this,YzMarket.class);
                startActivity(markIntent);
            	break;
            case R.id.promotions_item_new:
            	Intent newGoodsIntent=new Intent(this,YzHome_NewGoods.class);
            	startActivity(newGoodsIntent);
            	break;
            	case R.id.topic_item_01:
                       // Topic tile n passes subject n-1's id as mc_id and its topic as title.
                       Intent topicIntent1=new Intent(this,YzCuxiaoDetail.class);
            	topicIntent1.putExtra("mc_id",indexInfo.getData().getSbuject().get(0).getId());
            	topicIntent1.putExtra("title",indexInfo.getData().getSbuject().get(0).getTopic());
            	startActivity(topicIntent1);
            	break;
            	case R.id.topic_item_02:
                   Intent topicIntent2=new Intent(this,YzCuxiaoDetail.class);
        	topicIntent2.putExtra("mc_id",indexInfo.getData().getSbuject().get(1).getId());
        	topicIntent2.putExtra("title",indexInfo.getData().getSbuject().get(1).getTopic());
        	startActivity(topicIntent2);
        	break;
        	case R.id.topic_item_03:
                   Intent topicIntent3=new Intent(this,YzCuxiaoDetail.class);
        	topicIntent3.putExtra("mc_id",indexInfo.getData().getSbuject().get(2).getId());
        	topicIntent3.putExtra("title",indexInfo.getData().getSbuject().get(2).getTopic());
        	startActivity(topicIntent3);
        	break;
        	case R.id.sort_item_01:
        // Only category tile 1 uses server data: entry 0's id, with a fixed title. Tiles 2 to 6
        // pass fixed names and ids, with the same id as both sort_id and sort_id_item.
        Intent saleIntent1=new Intent(this,YzHome_SaleGoods.class);
        saleIntent1.putExtra("mc_id",indexInfo.getData().getTop_sort().get(0).getId());
        saleIntent1.putExtra("title","特价促销");
        startActivity(saleIntent1);
            
            break;
            case R.id.sort_item_02:
            	Intent commodityIntent1 = new Intent(this, CommodityList.class);
 				commodityIntent1.putExtra("sort_name", "饕餮美食");
 				commodityIntent1.putExtra("sort_id", "3223");
 				commodityIntent1.putExtra("sort_id_item", "3223");
 				startActivity(commodityIntent1);
 				break;
            case R.id.sort_item_03:
             	Intent commodityIntent2 = new Intent(this, CommodityList.class);
  				commodityIntent2.putExtra("sort_name", "母婴之家");
  				commodityIntent2.putExtra("sort_id", "3169");
  				commodityIntent2.putExtra("sort_id_item", "3169");
  				startActivity(commodityIntent2);
  				break;
            case R.id.sort_item_04:
             	Intent commodityIntent3 = new Intent(this, CommodityList.class);
  				commodityIntent3.putExtra("sort_name", "个护彩妆");
  				commodityIntent3.putExtra("sort_id", "3785");
  				commodityIntent3.putExtra("sort_id_item", "3785");
  				startActivity(commodityIntent3);
  				break;
            case R.id.sort_item_05:
             	Intent commodityIntent4 = new Intent(this, CommodityList.class);
  				commodityIntent4.putExtra("sort_name", "电脑数码");
  				commodityIntent4.putExtra("sort_id", "2824");
  				commodityIntent4.putExtra("sort_id_item", "2824");
  				startActivity(commodityIntent4);
  				break;
            case R.id.sort_item_06:
             	Intent commodityIntent5 = new Intent(this, CommodityList.class);
  				commodityIntent5.putExtra("sort_name", "家居百货");
  				commodityIntent5.putExtra("sort_id", "3731");
  				commodityIntent5.putExtra("sort_id_item", "3731");
  				startActivity(commodityIntent5);
  				break;
            case R.id.promotions_item_rl1:
            	// Promotion slot n opens goods entry n-1 with its goods id, shop id and name, and
            	// type "0".
            	Intent goodsIntent1=new Intent(this,YzGoodsInfoTest.class);
            	goodsIntent1.putExtra("goods_id",indexInfo.getData().getGoods().get(0).getGoods_id());
            	goodsIntent1.putExtra("shop_id",indexInfo.getData().getGoods().get(0).getShop_id());
                goodsIntent1.putExtra("goods_name", indexInfo.getData().getGoods().get(0).getGoods_name());
                goodsIntent1.putExtra("type", "0");
            	startActivity(goodsIntent1);
            	break;
            case R.id.promotions_item_rl2:
            	Intent goodsIntent2=new Intent(this,YzGoodsInfoTest.class);
            	goodsIntent2.putExtra("goods_id",indexInfo.getData().getGoods().get(1).getGoods_id());
            	goodsIntent2.putExtra("shop_id",indexInfo.getData().getGoods().get(1).getShop_id());
                goodsIntent2.putExtra("goods_name", indexInfo.getData().getGoods().get(1).getGoods_name());
                goodsIntent2.putExtra("type", "0");
            	startActivity(goodsIntent2);
            	break;
            case R.id.promotions_item_rl3:
            	Intent goodsIntent3=new Intent(this,YzGoodsInfoTest.class);
            	goodsIntent3.putExtra("goods_id",indexInfo.getData().getGoods().get(2).getGoods_id());
            	goodsIntent3.putExtra("shop_id",indexInfo.getData().getGoods().get(2).getShop_id());
                goodsIntent3.putExtra("goods_name", indexInfo.getData().getGoods().get(2).getGoods_name());
                goodsIntent3.putExtra("type", "0");
            	startActivity(goodsIntent3);
            	break;
            	case R.id.topic_item_04:
                Intent topicIntent4=new Intent(this,YzCuxiaoDetail.class);
         	topicIntent4.putExtra("mc_id",indexInfo.getData().getSbuject().get(3).getId());
         	topicIntent4.putExtra("title",indexInfo.getData().getSbuject().get(3).getTopic());
         	startActivity(topicIntent4);
         	break;
         	case R.id.topic_item_05:
                Intent topicIntent5=new Intent(this,YzCuxiaoDetail.class);
         	topicIntent5.putExtra("mc_id",indexInfo.getData().getSbuject().get(4).getId());
         	topicIntent5.putExtra("title",indexInfo.getData().getSbuject().get(4).getTopic());
         	startActivity(topicIntent5);
         	break;
         	case R.id.topic_item_06:
                Intent topicIntent6=new Intent(this,YzCuxiaoDetail.class);
         	topicIntent6.putExtra("mc_id",indexInfo.getData().getSbuject().get(5).getId());
         	topicIntent6.putExtra("title",indexInfo.getData().getSbuject().get(5).getTopic());
         	startActivity(topicIntent6);
         	break;
         	case R.id.topic_item_07:
                Intent topicIntent7=new Intent(this,YzCuxiaoDetail.class);
         	topicIntent7.putExtra("mc_id",indexInfo.getData().getSbuject().get(6).getId());
         	topicIntent7.putExtra("title",indexInfo.getData().getSbuject().get(6).getTopic());
         	startActivity(topicIntent7);
         	break;
         	case R.id.topic_item_08:
                Intent topicIntent8=new Intent(this,YzCuxiaoDetail.class);
         	topicIntent8.putExtra("mc_id",indexInfo.getData().getSbuject().get(7).getId());
         	topicIntent8.putExtra("title",indexInfo.getData().getSbuject().get(7).getTopic());
         	startActivity(topicIntent8);
         	break;
         	case R.id.topic_item_09:
                Intent topicIntent9=new Intent(this,YzCuxiaoDetail.class);
         	topicIntent9.putExtra("mc_id",indexInfo.getData().getSbuject().get(8).getId());
         	topicIntent9.putExtra("title",indexInfo.getData().getSbuject().get(8).getTopic());
         	startActivity(topicIntent9);
         	break;
            default:
                break;
            }
        }
        
}
