/*
 * Shows one shop's home page inside a list that has a fixed header and footer. On create, and
 * again on each new intent, it reads the shop id from the intent and sends an encrypted home
 * request tagged 0. The handler passes the reply to dispatchResponse, which decrypts it, parses it
 * with Gson and fills the header (banner carousel, up to two vouchers, one promotion image, name,
 * follow state) and the footer (notice HTML), then sets a two-column recommend adapter. Title-bar
 * and header clicks send further requests tagged 1–3 (categories, follow toggle, voucher claim) or
 * open product, voucher and shop screens with shop id and keyword extras. setupTitleBar and
 * initViews must run before any reply arrives, because the reply handlers write into the views
 * they create.
 */
package com.seltaza.android.b2b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.B2BHomeCategory;
import com.seltaza.android.domain.B2BHomeCategoryList;
import com.seltaza.android.domain.B2BHomeInfoList;
import com.seltaza.android.domain.B2BHomeInfoRecommend;
import com.seltaza.android.domain.B2BHomeInfoVoucher;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.widget.B2BHomeListView;
import com.seltaza.android.widget.CircleFlowIndicator;
import com.seltaza.android.widget.ViewFlow;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.BannerAdapter;
import unnamed.CategoryAdapter;
import unnamed.ColumnListAdapter;
import unnamed.CommonUtils;
import unnamed.ItemHolder;
import unnamed.OnItemActionListener;
import unnamed.RecommendAdapter;
import unnamed.ToastUtil;


public class YzB2BHomeActivity_2  extends BaseActivity implements View.OnClickListener
{
	/**
	 * Used as the log tag and also as the name handed to registerActivityInPackage in onCreate.
	 */
	private String tag = "YzB2BHomeActivity_2";

	/**
	 * Holds the last trimmed search text, set by both the keyboard search action and the search
	 * icon click.
	 */
	private String searchKeyword;

	/**
	 * Replaced by each home reply (request 0). Voucher, promotion and "more voucher" clicks read
	 * it, so they depend on a home reply having been parsed first.
	 */
	private B2BHomeInfoList shopInfo;
	
	/**
	 * Replaced by each category reply. showCategoryDialog inserts an extra "all" entry at index 0
	 * of its data list, so the group and child positions used in click handlers count that entry.
	 */
	private B2BHomeCategoryList categoryInfo;
	
	private ExpandableListView categoryListView;

    private CategoryAdapter categoryAdapter;

    /**
     * Comes from the "shopId" intent extra and is 0 when the extra is missing. It goes into every
     * request body and into every SHOP_ID extra.
     */
    private int shopId;

    /**
     * Id of the voucher whose claim was sent most recently, taken from the voucher list by
     * claimVoucherAt.
     */
    private int selectedVoucherId;

    /**
     * Set true when the reply's shopcollect is 0. A follow click sends type 2 while it is true and
     * type 3 while it is false, and it flips only after a follow reply with errno 0.
     */
    private boolean isFollowed = true;
    private int followAction;

    /**
     * Last parsed reply for a follow or voucher request; only its errno and error text are used.
     */
    private BaseMessage response;

    private B2BHomeListView listView;

    private View headerView;

    private View footerView;

    private ImageView shopPictureView;
    private TextView recommendTextView; //推荐分隔

    private TextView shopNameView;

    private LinearLayout followLayout;

    private ImageView followIconView;

    private TextView followTextView;

    private ViewFlow bannerFlow;
    private BannerAdapter bannerAdapter; //banner

    private LinearLayout voucherContainer;

    private RelativeLayout voucherLayoutOne;
    private RelativeLayout voucherLayoutTwo;
    private TextView voucherNameOne;
    private TextView voucherTimeOne;
    private TextView voucherDescOne;
    private Button voucherButtonOne;
    private TextView voucherNameTwo;
    private TextView voucherTimeTwo;
    private TextView voucherDescTwo;
    private Button voucherButtonTwo;
    private TextView voucherMoreView;

    private LinearLayout promotionContainer;
    private LinearLayout promotionListLayout;

    private TextView thirdShopAllView;

    private LinearLayout noticeLayout;

    private RecommendAdapter recommendItemAdapter;
    private ColumnListAdapter<RecommendAdapter> recommendListAdapter;
    /**
     * Looked up in the activity layout, not in the inflated header or footer, so it stays the same
     * view across re-binds.
     */
    private WebView shopNoticeWebView;

	/*************************
	 * functions related with init UI
	 **************************/
	private void setupTitleBar()
	{
		setLeftIcon(R.drawable.yz_icon_title_back); //返回图标
		setRightIcon(R.drawable.yz_icon_categorys); //列表图标
		setSecRightIcon(R.drawable.yz_icon_title_search); //搜索图标

		// All three title-bar containers route to onClick, which tells them apart by view id.
		getSecRightContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
		getLeftContainer().setOnClickListener(this);

		showSearchBar();

		getSearchEditTip().setText(getString(R.string.b2b_search_tip));
		getSearchEditTip().setOnClickListener(this);
		
		getSearchEdit().setHint(getString(R.string.b2b_search_tip));
		getSearchEdit().setOnClickListener(this);
		getSearchEdit().setOnEditorActionListener(new OnEditorActionListener(){

			public boolean onEditorAction(TextView view, int keyCode,
					KeyEvent event)
			{
				// Only the search action is handled. Returning false leaves the event unconsumed,
				// so the editor still runs its own handling.
				if(keyCode == EditorInfo.IME_ACTION_SEARCH)
				{
					searchKeyword = getSearchEdit().getText().toString().trim();
					Log.d(tag, "onEditorAction keyword = " + searchKeyword);
					
					// Blank or whitespace-only input shows a toast and opens nothing.
					if(CommonUtils.isEmpty(searchKeyword))
					{
                        showToast("您总得写点什么吧！", 2);

					}
					else
					{
						hideSoftInput();
						
						// The field is cleared after the keyword is captured, so the next search
						// starts empty.
						getSearchEdit().setText("");
						
						// The keyword is used both as the search term and as the screen title, and
						// SHOP_ID limits the search to this shop.
						Intent intent = new Intent(YzB2BHomeActivity_2.this, B2BProductListActivity.class);
						intent.putExtra("SHOP_ID", shopId);
						intent.putExtra("B2B_KEYWORD", searchKeyword);
						intent.putExtra("TITLE", searchKeyword);
						startActivity(intent);
					}
				}
				return false;
			}
			
		});
	}
	
	private void initViews()
	{
		listView = (B2BHomeListView)findViewById(R.id.b2b_home_listview);
		shopNoticeWebView = (WebView)findViewById(R.id.shop_describe_id);

		// Header and footer are inflated with no parent and joined to the list below rather than
		// to the activity layout.
		headerView = LayoutInflater.from(this).inflate(R.layout.yz_activity_b2b_home_head_layout, null);
		shopPictureView = (ImageView)headerView.findViewById(R.id.mendian_picture_id);
		shopNameView = (TextView)headerView.findViewById(R.id.mendian_name_id);
		followLayout = (LinearLayout)headerView.findViewById(R.id.mendian_guanzhu_ly);
		followIconView = (ImageView)headerView.findViewById(R.id.mendian_guanzhu_id);
		followTextView = (TextView)headerView.findViewById(R.id.mendian_guanzhu_text);
		followLayout.setOnClickListener(this);
		
		voucherContainer = (LinearLayout)headerView.findViewById(R.id.youhui_layout);
		voucherLayoutOne = (RelativeLayout)headerView.findViewById(R.id.voucher_item_01);
		voucherLayoutTwo = (RelativeLayout)headerView.findViewById(R.id.voucher_item_02);
		promotionContainer = (LinearLayout)headerView.findViewById(R.id.huodong_layout);
		promotionListLayout = (LinearLayout)headerView.findViewById(R.id.third_shop_huodong1_list_id);

		recommendTextView = (TextView)headerView.findViewById(R.id.recommend_text);

		footerView = LayoutInflater.from(this).inflate(R.layout.yz_activity_b2b_home_footer_layout,null);
		noticeLayout = (LinearLayout)footerView.findViewById(R.id.notice_ll_id);
		thirdShopAllView = (TextView)footerView.findViewById(R.id.third_shop_all_id);
		thirdShopAllView.setOnClickListener(this);

		// Header and footer are added before any adapter is set. setAdapter(null) still lets
		// ListView wrap them, so they show even when no recommend adapter is set later.
		listView.addHeaderView(headerView);//添加到listView的头部
		listView.addFooterView(footerView);//添加到listView的底部
		listView.setAdapter(null);
	}

	private void bindShopData()
	{
		// Banner and vouchers are bound first. The promotion list is emptied so that re-binding
		// after a new intent does not stack a second promotion image.
		bindBanner();
		bindVouchers();
		promotionListLayout.removeAllViews();

		// Promotion shows only with two or more banners, and then one item for the last banner:
		// with 3 banners, addPromotionItem(3) shows banner index 2. With 0 or 1 banner the
		// container's visibility is left as it was.
		int bannerSize = shopInfo.getData().getBanner().size();
		if(bannerSize > 1)
		{
			promotionContainer.setVisibility(View.VISIBLE);
			addPromotionItem(bannerSize);
		}

		Log.d(tag, "shopcollect = " + shopInfo.getData().getShopcollect());

		shopNameView.setText(shopInfo.getData().getShop_name());
		// A shopcollect of 0 gives the follow icon and text with isFollowed true; any other value
		// gives the followed icon and text with isFollowed false.
		if(shopInfo.getData().getShopcollect() == 0)
		{
			isFollowed = true;
			followIconView.setImageResource(R.drawable.b2b_guanzhu_icon_w);
			followTextView.setText(R.string.b2b_guanzhu_string);
		}
		else
		{
			isFollowed = false;
			followIconView.setImageResource(R.drawable.b2b_guanzhu_icon);
			followTextView.setText(R.string.b2b_has_guanzhu_string);
		}

		// A null or empty recommend list hides the separator text and both footer lines. The list
		// then keeps the null adapter set in initViews.
		if(shopInfo.getData().getRecommend() != null && shopInfo.getData().getRecommend().size() != 0 )
		{
			recommendItemAdapter = new RecommendAdapter(this, imageLoader, shopInfo.getData().getRecommend(),false);
			// Columns are laid out across the full screen width, two per row, and taps go to
			// adapterListener.
			recommendListAdapter = new ColumnListAdapter<RecommendAdapter>(this, CommonUtils.getScreenWidth(getApplicationContext()),recommendItemAdapter);
			recommendListAdapter.setColumnCount(2);
            recommendListAdapter.setOnItemActionListener(adapterListener);
			listView.setAdapter(recommendListAdapter);
		}else{
			recommendTextView.setVisibility(View.GONE);
			footerView.findViewById(R.id.line_1_id).setVisibility(View.GONE);
			footerView.findViewById(R.id.line_2_id).setVisibility(View.GONE);
		}

		// An empty notice hides both the notice block and the second scroll view; otherwise the
		// notice is loaded as HTML with no base URL.
		String shop_notice = shopInfo.getData().getShop_notice();
		if( shop_notice.length() == 0){
			noticeLayout.setVisibility(View.GONE);
			ScrollView scrollView = (ScrollView)findViewById(R.id.second_scroll_id);
			scrollView.setVisibility(View.GONE);
		}else{
			shopNoticeWebView.loadDataWithBaseURL(null, shop_notice, "text/html", "utf-8", null);
		}
	}

	/**
	 * bind banner
	 */
	private void bindBanner(){
		bannerFlow = (ViewFlow)headerView.findViewById(R.id.viewflow);
		FrameLayout bannerFrameLayout = (FrameLayout)headerView.findViewById(R.id.banner_thumb_ly);
		int bannerSize = shopInfo.getData().getBanner().size();
		// Left padding is (screen width − 28dp in pixels × banner count) shifted right by 4, i.e.
		// divided by 16. Example: width 1080 and 28dp = 84px with 3 banners gives (1080 − 252) >>
		// 4 = 51.
		int dx = (CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this,28.0F)*bannerSize)>>4;
		bannerFrameLayout.setPadding(dx, 0, 0, 0);
		bannerAdapter = new BannerAdapter(this, imageLoader, shopInfo.getData().getBanner());
		bannerFlow.setAdapter(bannerAdapter);
		// The side buffer is set to the real number of images, as the note says.
		bannerFlow.setmSideBuffer(bannerSize); //实际图片张数
		CircleFlowIndicator indic = (CircleFlowIndicator)headerView.findViewById(R.id.viewflowindic);
		bannerFlow.setFlowIndicator(indic);
		bannerFlow.setTimeSpan(5000);
		// The start position is a multiple of the banner count, e.g. 3 banners start at 3000.
		// Auto-flow begins only after adapter, indicator and time span are set.
		bannerFlow.setSelection(bannerSize*1000); //设置初始位置
		bannerFlow.startAutoFlow();
	}

	/**
	 * bind the vouchers of the shop
	 */
	private void bindVouchers(){
		//Show vouchers
		voucherNameOne = (TextView)headerView.findViewById(R.id.voucher_name_01);
		voucherTimeOne = (TextView)headerView.findViewById(R.id.voucher_time_id_01);
		voucherDescOne = (TextView)headerView.findViewById(R.id.voucher_des_id_01);
		voucherButtonOne = (Button)headerView.findViewById(R.id.voucher_get_id_01);
		voucherNameTwo = (TextView)headerView.findViewById(R.id.voucher_name_02);
		voucherTimeTwo = (TextView)headerView.findViewById(R.id.voucher_time_id_02);
		voucherDescTwo = (TextView)headerView.findViewById(R.id.voucher_des_id_02);
		voucherButtonTwo = (Button)headerView.findViewById(R.id.voucher_get_id_02);
		voucherMoreView = (TextView)headerView.findViewById(R.id.voucher_more_id);
		List<B2BHomeInfoVoucher> voucherList= shopInfo.getData().getVoucher();
		// A null voucher list is treated like an empty one.
		int voucherCount = voucherList == null ? 0 : voucherList.size();
		// Everything is hidden first so a re-bind clears state left from a previous shop; the
		// blocks below then show only what the count allows.
		voucherContainer.setVisibility(View.GONE);
		voucherLayoutOne.setVisibility(View.GONE);
		voucherLayoutTwo.setVisibility(View.GONE);
		voucherMoreView.setVisibility(View.GONE);
		if(voucherCount > 0)
		{
			voucherContainer.setVisibility(View.VISIBLE);
		}
		// 1 voucher fills slot one; 2 fill both slots; more than 2 also show "more". Click
		// listeners are set only on the buttons that become visible.
		if(voucherCount == 1)
		{
			voucherLayoutOne.setVisibility(View.VISIBLE);
			voucherNameOne.setText(voucherList.get(0).getName());
			voucherTimeOne.setText(voucherList.get(0).getVoucher_time());
			// The description joins the minimum price and the discount, e.g. min_price 100 and
			// money 10 give "满100减10".
			voucherDescOne.setText("满" + voucherList.get(0).getMin_price() + "减" + voucherList.get(0).getMoney());
			voucherButtonOne.setOnClickListener(this);
		}
		else if(voucherCount >= 2)
		{
			voucherLayoutOne.setVisibility(View.VISIBLE);
			voucherLayoutTwo.setVisibility(View.VISIBLE);
			voucherNameOne.setText(voucherList.get(0).getName());
			voucherTimeOne.setText(voucherList.get(0).getVoucher_time());
			voucherDescOne.setText("满" + voucherList.get(0).getMin_price() + "减" + voucherList.get(0).getMoney());
			voucherButtonOne.setOnClickListener(this);
			voucherNameTwo.setText(voucherList.get(1).getName());
			voucherTimeTwo.setText(voucherList.get(1).getVoucher_time());
			voucherDescTwo.setText("满" + voucherList.get(1).getMin_price() + "减" + voucherList.get(1).getMoney());
			voucherButtonTwo.setOnClickListener(this);
			if(voucherCount > 2)
			{
				voucherMoreView.setVisibility(View.VISIBLE);
				voucherMoreView.setOnClickListener(this);
			}
		}
	}

	/**
	 * add a promotion item view
	 * @param promotionCount
	 */
	private void addPromotionItem(int promotionCount){
		// Inflated with no parent and appended to promotionListLayout, which bindShopData empties
		// before calling this.
		View promotionView = LayoutInflater.from(this).inflate(R.layout.yz_activity_b2b_home_huodong1_adapter,null);
		ImageView huodong1Image = (ImageView)promotionView.findViewById(R.id.huodong1_item);
		// promotionCount is a 1-based count, so promotionCount − 1 is the last banner's index; the
		// listener gets the same 1-based value.
		imageLoader.display(huodong1Image, shopInfo.getData().getBanner().get(promotionCount-1).getPic());
		promotionView.setOnClickListener(new promotionListener(promotionCount));
		promotionListLayout.addView(promotionView);
	}

	// First click the voucher button on the page
	private void claimVoucherAt(int index){
		// index is 0 or 1, from the two voucher buttons, so it relies on the list still having
		// that many entries.
		selectedVoucherId = shopInfo.getData().getVoucher().get(index).getId();
		claimVoucher(selectedVoucherId);
	}

	/**
	 * Opens the display screen with the title and content of the banner at the 1-based position
	 * given to the constructor.
	 */
	class promotionListener implements View.OnClickListener{

		private int index = 0;

		// index is the 1-based position of the banner
		public promotionListener(int index){

			this.index = index;
		}
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(YzB2BHomeActivity_2.this, B2BProductDisplayActivity.class);
			// Converts the 1-based position back to a list index, e.g. 3 reads banner 2.
			intent.putExtra("TITLE", shopInfo.getData().getBanner().get(index - 1).getTitle());
			intent.putExtra("CONTENT", shopInfo.getData().getBanner().get(index - 1).getContent());
			startActivity(intent);
		}
	}

	private void showCategoryDialog()
	{
		// The side dialog is shown before its content view is built; setDialogRightView at the end
		// fills it.
		setDialogRightShown(true);
		setDialogRightTitle(getString(R.string.b2b_category_title));

		View categoryView = LayoutInflater.from(this).inflate(R.layout.yz_activity_b2b_home_category_layout, null);
		categoryListView = (ExpandableListView)categoryView.findViewById(R.id.category_list);
		
		// This entry has id 0 and the "all" label, and it is added in place to the parsed list
		// each time a category reply is shown.
		B2BHomeCategory category = new B2BHomeCategory();
		category.setId(0);
		category.setSort_name(getString(R.string.b2b_category_all));
		categoryInfo.getData().add(0, category);
		
		categoryAdapter = new CategoryAdapter(this, categoryInfo.getData());
		categoryListView.setAdapter((android.widget.ExpandableListAdapter) categoryAdapter);
		categoryListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){

			public boolean onGroupClick(ExpandableListView listView, View view,
					int groupPosition, long id)
			{
				// A group with children returns false so the list expands or collapses it. A
				// childless group opens its products instead, with an empty keyword and the
				// category name as title.
				if(categoryInfo.getData().get(groupPosition).getChilds().size() != 0)
				{
					return false;
				}
				else
				{
					Intent intent = new Intent(YzB2BHomeActivity_2.this, B2BProductListActivity.class);
					intent.putExtra("SHOP_ID", shopId);
					intent.putExtra("B2B_CATEGORY", categoryInfo.getData().get(groupPosition).getId());
					intent.putExtra("B2B_KEYWORD", "");
					intent.putExtra("TITLE", categoryInfo.getData().get(groupPosition).getSort_name());
					startActivity(intent);
				}
				// False is returned on both paths, so the list's default group-click handling runs
				// in every case.
				return false;
			}
			
		});
		categoryListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){

			public boolean onChildClick(ExpandableListView listView, View view,
					int groupPosition, int childPosition, long id)
			{
				// A child tap opens products for that child category's id, titled with its name.
				Intent intent = new Intent(YzB2BHomeActivity_2.this, B2BProductListActivity.class);
				intent.putExtra("SHOP_ID", shopId);
				intent.putExtra("B2B_CATEGORY", categoryInfo.getData().get(groupPosition).getChilds().get(childPosition).getId());
				intent.putExtra("B2B_KEYWORD", "");
				intent.putExtra("TITLE", categoryInfo.getData().get(groupPosition).getChilds().get(childPosition).getSort_name());
				startActivity(intent);
				return false;
			}
			
		});
		setDialogRightView(categoryView);
	}

    /**********************
     * functions related with the service
     *********************/
    private void loadShopHome()
    {
        // Read on every call, so after onNewIntent it sees the new intent's value.
        shopId = getIntent().getIntExtra("shopId", 0);

        Log.d(tag, "shop_id = " + shopId);

        showProgress();
        // The progress dialog shown here is closed by the handler when the reply arrives; tag 0
        // makes dispatchResponse parse shop info.
        sendRequest(handler, "shop.b2b.index", buildHomeParams(app.getUserId()), 0);
    }

    /**
     * what selects the request: 0 home info, 1 categories, 2 follow toggle, 3 voucher claim. It
     * matches the last argument of each sendRequest call.
     */
    private void dispatchResponse(int what, String result)
    {
        Log.d(tag, "result--------->" + result);

        String aESCryptStr;
        try
        {
            // If decryption fails, an error is shown and nothing is parsed, so the earlier
            // shopInfo, categoryInfo and follow state stay as they were.
            aESCryptStr = aesCrypt.decrypt(result);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            showError("对不起，系统出错了，请重启应用。");
            return;
        }
        Log.d(tag, "aESCryptStr--------->" + aESCryptStr);

        Gson json = new Gson();

        switch(what)
        {
            case 0: //获取店铺信息
                shopInfo = json.fromJson(aESCryptStr, B2BHomeInfoList.class);
                // Null data leaves the page unbound, with the fields from any earlier home reply
                // unchanged.
                if(shopInfo.getData() != null)
                {
                	bindShopData();
                }
                break;
                
            case 1: //获取分类列表
                categoryInfo = json.fromJson(aESCryptStr, B2BHomeCategoryList.class);
                if(categoryInfo.getData() != null)
                {
                	showCategoryDialog();
                }
                break;

            case 2: // result of following or unfollowing the shop

                response = json.fromJson(aESCryptStr, BaseMessage.class);
                // The follow icon, text and isFollowed change only when errno is 0. Both outcomes
                // show the server's error text as a toast, with a different toast type.
                if(response.getErrno() == 0)
                {
                    if(isFollowed)
					{
						isFollowed = false;
						followIconView.setImageResource(R.drawable.b2b_guanzhu_icon);
                        followTextView.setText(R.string.b2b_has_guanzhu_string);
					}
					else
					{
						isFollowed = true;
						followIconView.setImageResource(R.drawable.b2b_guanzhu_icon_w);
                        followTextView.setText(R.string.b2b_guanzhu_string);
					}

                    showToast(response.getError(), 1);
                }
                else
                {
                    showToast(response.getError(), 2);
                }
                break;

            case 3: // result of claiming a voucher

                response = json.fromJson(aESCryptStr, BaseMessage.class);
                if(response.getErrno() == 0)
                {
                    showToast(response.getError(), 1);
                }
                else
                {
                    showToast(response.getError(), 2);
                }
                break;
        }
    }

    public void claimVoucher(int voucherId)
    {
        // A logged-out user is sent to the login screen instead, and nothing is requested.
        if(app.isLogin())
        {
            showProgress();
            sendRequest(handler, "shop.b2b.shopvoucher", buildVoucherParams(voucherId, app.getUserId()), 3);
        }
        else
        {
            ToastUtil.show(this, "请先登录示例网", 2000, 0);

            Intent intent = new Intent(this, LoginYinzuo.class);
            startActivity(intent);
        }
    }


	/*************************
	 * functions related with the actions of the UI
	 **************************/

	@Override
	public void onClick(View view)
	{
		// BaseActivity's onClick runs first for every click, then the id switch below.
		super.onClick(view);
		
		switch(view.getId())
		{
			case R.id.title_bar_left: //返回
			{
				finish();
				break;
			}
			case R.id.title_bar_right: //列表
			{
                // Tag 1 makes the reply open the category dialog once it is parsed.
                showProgress();
                sendRequest(handler, "shop.b2b.shopsorts", buildShopParams(), 1);
				break;
			}
			case R.id.search_edit_tip:
			{
				// Swaps the hint view for the edit field, focuses it and toggles the soft keyboard
				// so the user can type at once.
				getSearchEditTip().setVisibility(View.GONE);
				getSearchEdit().setVisibility(View.VISIBLE);
				getSearchEdit().requestFocus();
				
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			}
			case R.id.title_bar_sec_right:
			{
				// Same flow as the keyboard search action: blank text shows a toast, otherwise the
				// field is cleared and the shop-scoped product list opens.
				searchKeyword = getSearchEdit().getText().toString().trim();
				Log.d(tag, "onClick keyword = " + searchKeyword);
				
				if(CommonUtils.isEmpty(searchKeyword))
				{
                    showToast("您总得写点什么吧！", 2);
				}
				else
				{
					hideSoftInput();
					
					getSearchEdit().setText("");
					
					Intent intent = new Intent(this, B2BProductListActivity.class);
					intent.putExtra("SHOP_ID", shopId);
					intent.putExtra("B2B_KEYWORD", searchKeyword);
					intent.putExtra("TITLE", searchKeyword);
					startActivity(intent);
				}
				break;
			}
			case R.id.third_shop_all_id:
			{
				Intent intent = new Intent(this, B2BProductListActivity.class);
				intent.putExtra("SHOP_ID", shopId);
				intent.putExtra("B2B_KEYWORD", "");
				intent.putExtra("TITLE", getString(R.string.b2b_category_all));
				startActivity(intent);
				break;
			}
			case R.id.mendian_guanzhu_ly:
			{
				// Type 2 is sent while isFollowed is true and type 3 otherwise. The state itself
				// changes only in dispatchResponse, case 2.
				if(app.isLogin())
				{
					if(isFollowed) //允许收藏
					{
						followAction = 2;
					}
					else //不允许收藏
					{
						followAction = 3;
					}
					
					showProgress();
                    sendRequest(handler,"shop.user.userCollectShop", buildFollowParams(app.getUserId(), followAction), 2);
				}
				else
				{
                    ToastUtil.show(this, "请先登录示例网", 2000, 0);

					Intent intent = new Intent(this, LoginYinzuo.class);
					startActivity(intent);
				}
				break;
			}
			case R.id.voucher_get_id_01:
			{
                claimVoucherAt(0);
				break;
			}
			case R.id.voucher_get_id_02:
			{
                claimVoucherAt(1);
				break;
			}
			case R.id.voucher_more_id:
			{
				Intent intent = new Intent(this, B2BMoreVoucherActivity.class);
				// The whole voucher list is passed as one extra; the cast needs the parsed list to
				// be Serializable at runtime.
				intent.putExtra("MORE_VOUCHER", (Serializable)shopInfo.getData().getVoucher());
				startActivity(intent);
				break;
			}
			case R.id.dialog_right_top_icon:
			{
				setDialogRightShown(false);
				break;
			}
		}
	}

    /**
     * opens the product or shop of a tapped recommend item
     */
    OnItemActionListener adapterListener = new OnItemActionListener() {

        @Override
        public void onItemClick(ItemHolder holder, boolean state) {
            Intent intent;
            // holder.data must be a B2BHomeInfoRecommend, the item type given to RecommendAdapter
            // in bindShopData.
            B2BHomeInfoRecommend bean = (B2BHomeInfoRecommend) holder.data;
            // A shop_id of 0 means a product, opened by goods id. Any other value opens that
            // shop's home screen under the same "shopId" key that loadShopHome reads.
            if(bean.getShop_id() == 0)
            {
                intent = new Intent(YzB2BHomeActivity_2.this,B2BProductDetailActivity.class);
                intent.putExtra("GOODS_ID", ((B2BHomeInfoRecommend) holder.data).getGoods_id());
            }
            else
            {
                intent = new Intent(YzB2BHomeActivity_2.this, B2BShopHomeActiviy.class);
                intent.putExtra("shopId", ((B2BHomeInfoRecommend) holder.data).getShop_id());
            }
            startActivity(intent);
        }

        @Override
        public void onItemLongClick(ItemHolder holder, boolean state) {

        }
    };


    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // The progress dialog is closed for every message, whatever its what value.
            if(getLoadingDialog() != null)
            {
                hideProgress();
            }
            // Only what == 0 is dispatched, with arg1 as the request tag and obj as the encrypted
            // reply text; any other what closes progress and shows nothing.
            if (msg.what == 0) dispatchResponse(msg.arg1, (String)msg.obj);
        }
    };
    
	/*************************
	 * 获取店铺分类的参数
	 **************************/
    private LinkedHashMap<String, String> buildShopParams()
	{
		// LinkedHashMap keeps insertion order, so clientId comes before requestMessages.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String jsonStr ;
		try
		{
			// Values are written as JSON strings, e.g. shopId 12 gives {"shop_id":"12"}.
			jsonStr = "{\"shop_id\":\"" + shopId + "\"}";
			Log.d(tag, "fields:" + jsonStr);
			// If encryption throws, the stack trace is printed and an empty map is still returned
			// and sent.
			String RSAJsonStr = aesCrypt.encrypt(jsonStr);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(RSAJsonStr, "UTF-8"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return params;
	}

    /*************************
	 * 获取店铺收藏的参数
	 **************************/
    private LinkedHashMap<String, String> buildFollowParams(int userId, int followAction)
    {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        String jsonStr;
        try
        {
            // Example: user 34, type 2, shop 12 gives {"user_id":"34","type":"2","shop_id":"12"}.
            jsonStr = "{" + "\"user_id\":\"" + userId + "\"," + "\"type\":\"" + followAction + "\"," + "\"shop_id\":\"" + shopId+ "\"}";
            Log.d(tag, "fields:" + jsonStr);
            String RSAJsonStr = aesCrypt.encrypt(jsonStr);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(RSAJsonStr, "UTF-8"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

    /*************************
	 * 领取优惠券参数
	 **************************/
    private LinkedHashMap<String, String> buildVoucherParams(int voucherId, int userId)
    {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        String jsonStr;
        try
        {
            // The parameter order is voucher id first, then user id, as claimVoucher passes them;
            // e.g. {"voucherid":"7","user_id":"34"}.
            jsonStr = "{\"voucherid\":\"" + voucherId + "\","+"\"user_id\":\"" + userId + "\"}";
            Log.d(tag, "fields:" + jsonStr);
            String RSAJsonStr = aesCrypt.encrypt(jsonStr);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(RSAJsonStr, "UTF-8"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

    /*************************
	 * 获取首页信息参数
	 **************************/
    private LinkedHashMap<String, String> buildHomeParams(int userId)
    {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        String jsonStr;
        try
        {
            // Example: shop 12, user 34 gives {"shop_id":"12","user_id":"34"}. This is the body of
            // the home request tagged 0.
            jsonStr = "{" + "\"shop_id\":\"" + shopId+ "\"," + "\"user_id\":\"" + userId + "\"}";
            Log.d(tag, "fields:" + jsonStr);
            String RSAJsonStr = aesCrypt.encrypt(jsonStr);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(RSAJsonStr, "UTF-8"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

	/*************************
	 * 运行环境处理
	 **************************/
	@Override
	protected void onCreate(Bundle savedinstancestate)
	{
		super.onCreate(savedinstancestate);
		
		Log.d(tag, "onCreate");

        // 初始化页面参数
        inflateContent(R.layout.yz_activity_b2b_home_layout);
        YinzuoBaseService.registerActivityInPackage(this, "b2b", tag);

		// The order matters: the content layout is inflated first so the views exist, the title
		// bar and list views are set up next, and only then is the home request sent.
		setupTitleBar();

        initViews();

        loadShopHome();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes the right-hand dialog if it is open and consumes the key; otherwise, like
		// every other key, it gets the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(isDialogRightShown() == true)
			{
				setDialogRightShown(false);
			}
			else
			{
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		Log.d(tag, "onNewIntent");

        // The page is scrolled to the top before it is reloaded for the new shop.
        ScrollView wrapScrollView = (ScrollView)findViewById(R.id.first_scroll_id);
        wrapScrollView.fullScroll(ScrollView.FOCUS_UP);

		// Must come before loadShopHome, which reads shopId from getIntent().
		setIntent(intent);
        loadShopHome();
	}
}
