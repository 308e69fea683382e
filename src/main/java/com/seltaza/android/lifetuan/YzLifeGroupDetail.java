/*
 * Loads and shows one group-buy deal, then lets the user favorite it, pick a quantity, add it to
 * the cart, browse its stores and share it. Each request builder writes a small JSON object,
 * encrypts it with aesCrypt, URL-encodes it and pairs it with the client id. The last argument to
 * sendRequest is a request code (0 detail, 1 favorite add, 2 favorite delete), which
 * handleResponse switches on. detailFill copies the reply into fields such as teamId, canAdd,
 * favoriteId, quantity and perMaxCount, and later clicks read them, so most click paths need the
 * detail to have loaded first. The static methods at the end give other classes, which are handed
 * this activity, access to its private fields and methods.
 */
package com.seltaza.android.lifetuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.GroupDetailInfo;
import com.seltaza.android.domain.GroupDetailMes;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.widget.CircleFlowIndicator;
import com.seltaza.android.widget.SquareImageViewTuan;
import com.seltaza.android.widget.ViewFlow;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.NoticeImageGetter;
import unnamed.ConfirmDialog;
import unnamed.ToastUtils;
import unnamed.GoodsImageAdapter;
import unnamed.DetailHandler;
import unnamed.ImageHandler;
import unnamed.RefreshListener;
import unnamed.ClosedButtonListener;
import unnamed.StoreClickListener;
import unnamed.AddToCartConfirmListener;
import unnamed.AddToCartCancelListener;

public class YzLifeGroupDetail extends BaseNoTitleActivity implements View.OnClickListener{
	
	
	/**
	 * Used both as the log tag and as the key this activity is registered under with
	 * YinzuoBaseService.
	 */
	private String logTag = "YzLifeGroupDetail";
	private ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	private ImageButton backButton, collectButton, shareButton;
	private SquareImageViewTuan goodsImage;
	private TextView goodsNameText, groupPriceLabel, priceText, marketPriceText, discountText, savingText, buyCountText, buyNoteText, noDataText;
	private FrameLayout thumbLayout;
	private RelativeLayout positionLayout, buyNoteLayout, detailLayout, commentLayout, cartLayout;
	private LinearLayout storesContainer, layersLayout;
	private Button cartButton, moreStoresButton;
	private GroupDetailMes detailMes;
	private BaseMessage message;
	private PullToRefreshScrollView scrollView;
	
	private String notice, detailHtml;
	private Spanned noticeSpanned;
	/**
	 * canAdd 0 means the deal is already a favorite, so the next toggle deletes by favoriteId; any
	 * other value means the next toggle adds. perMaxCount 0 means no upper limit on quantity.
	 */
	private int teamId, favoriteId, canAdd, perMaxCount, perMinCount;
	private int isZheHide;//商品折扣参数。。。
	/**
	 * Reset by detailFill on every load; the minus button keeps it at 1 or more and the plus
	 * button caps it at perMaxCount when that is nonzero.
	 */
	private int quantity = 1;
	private PopupWindow sharePopup;
	private TextView goodsSumText, quantityEdit, totalText;
	private ImageButton addButton, subButton; 

	/**
	 * posX holds the saved latitude and posY the saved longitude; a 0 in either one hides store
	 * distances in addStoreView.
	 */
	private float posX = 0, posY = 0;
	
	/**
	 * Passed to sendRequest for the detail and favorite requests, so their replies all come back
	 * through the same handler type.
	 */
	public Handler requestHandler = new DetailHandler(this);
	/**
	 * Given to each NoticeImageGetter built for the purchase notice.
	 */
	Handler imageHandler = new ImageHandler(this);
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, logTag);
		setContentView(R.layout.yz_activity_life_group_detail);
		// initViews must run before loadDetail: it reads the saved location that
		// buildLocationParams sends, and it binds the views that the detail reply fills.
		initViews();
		loadDetail();
	}
	
	private void initViews() {
		posX = (float)getSavedLatitude();
		posY = (float)getSavedLongitude();
		Log.d(logTag, "YzLifeGroupDetail, x = " + posX + ", y = " + posY);
		layersLayout = (LinearLayout)findViewById(R.id.layerslayout);
		noDataText = (TextView)findViewById(R.id.data_no_search);
		scrollView = (PullToRefreshScrollView)findViewById(R.id.tuan_scrollview);
		// A pull-to-refresh gesture is handled by RefreshListener, which gets this activity and
		// can call reload and getScrollView.
		scrollView.setOnRefreshListener(new RefreshListener(this));
		viewFlow = (ViewFlow)findViewById(R.id.viewflow);
		thumbLayout = (FrameLayout)findViewById(R.id.goods_info_thumb_ly);
		flowIndicator = (CircleFlowIndicator)findViewById(R.id.viewflowindic);
		goodsImage = (SquareImageViewTuan)findViewById(R.id.goods_image);
		goodsNameText = (TextView)findViewById(R.id.goods_info_name);
		groupPriceLabel = (TextView)findViewById(R.id.goods_info_price_t);
		priceText = (TextView)findViewById(R.id.goods_info_price);
		marketPriceText = (TextView)findViewById(R.id.goods_info_market);
		discountText = (TextView)findViewById(R.id.goods_info_zk);
		savingText = (TextView)findViewById(R.id.goods_info_save);
		buyCountText = (TextView)findViewById(R.id.buy_count);
		buyNoteText = (TextView)findViewById(R.id.goods_info_buy_note_content);
		backButton = (ImageButton)findViewById(R.id.title_bar_left);
		collectButton = (ImageButton)findViewById(R.id.goods_info_collect_btn);
		shareButton = (ImageButton)findViewById(R.id.share_goods_open);
		positionLayout = (RelativeLayout)findViewById(R.id.goods_info_position);
		buyNoteLayout = (RelativeLayout)findViewById(R.id.goods_info_buy_note);
		detailLayout = (RelativeLayout)findViewById(R.id.goods_info_detail_rl);
		commentLayout = (RelativeLayout)findViewById(R.id.goods_info_comment);
		cartLayout = (RelativeLayout)findViewById(R.id.goods_info_cat_rl);
		storesContainer = (LinearLayout)findViewById(R.id.goods_info_position_content);
		cartButton = (Button)findViewById(R.id.goods_info_cat_btn);
		moreStoresButton = (Button)findViewById(R.id.more_stores);
		goodsSumText = (TextView)findViewById(R.id.tuan_goods_sum);
		// moreStoresButton gets no listener here; detailFill attaches one only when there are
		// three or more stores.
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		buyNoteLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		cartButton.setOnClickListener(this);
		cartLayout.setOnClickListener(this);
	}
	
	private void loadDetail() {
		showProgress();
		Intent intent = getIntent();
		// A missing extra gives 0, and the request is still sent with teamid 0.
		teamId = intent.getIntExtra("life_group_item", 0);
		// Request code 0 selects the branch in handleResponse that parses a GroupDetailMes and
		// calls detailFill.
		sendRequest(requestHandler, "app.appshow", buildLocationParams(), 0);
	}
	
	private LinkedHashMap<String, String> buildLocationParams() {
		String fields;
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		try {
			// The "x" key carries posY (longitude) and "y" carries posX (latitude). Values are
			// quoted as strings, e.g. teamid 42 becomes "42".
			fields = "{\"teamid\":\"" + teamId + "\",\"x\":\"" + posY + 
					"\",\"y\":\"" + posX + "\"}";
			Log.d(logTag, "fields:" + fields);
			// If encryption or encoding throws, the exception is printed and the map comes back
			// without these two entries; since encrypt runs first, it comes back empty.
			String encFields = aesCrypt.encrypt(fields);
			param.put("clientId", app.getClientId());
			param.put("requestMessages", URLEncoder.encode(encFields, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param;
	}
	
	/**
	 * The teamId parameter shadows the field, so callers choose which id is sent.
	 */
	private LinkedHashMap<String, String> buildFavoriteParams(int userId, int teamId) {
		String fields;
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		try {
			fields = "{\"userid\":\"" + userId + "\",\"teamid\":\"" + teamId + "\"}";
			Log.d(logTag, "fields:" + fields);
			String encFields = aesCrypt.encrypt(fields);
			param.put("clientId", app.getClientId());
			param.put("requestMessages", URLEncoder.encode(encFields, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param;
	}
	
	private LinkedHashMap<String, String> buildDeleteFavoriteParams() {
		String fields;
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		try {
			// favoriteId comes from the fid in the detail reply, or from the data of the last
			// successful favorite-add reply.
			fields = "{\"fid\":\"" + favoriteId + "\"}";
			Log.d(logTag, "fields:" + fields);
			String encFields = aesCrypt.encrypt(fields);
			param.put("clientId", app.getClientId());
			param.put("requestMessages", URLEncoder.encode(encFields, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param;
	}
	
	private void handleResponse(int what, String result) {
		String aESCryptStr = null;
		try {
			// A failed decrypt leaves aESCryptStr null, and that case only shows the maintenance
			// toast, whatever the request code.
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "aESCryptStr-------name-->" + aESCryptStr);
		if(aESCryptStr == null) {
			Toast.makeText(this, "抱歉，服务器正在维护，请稍后再试。", Toast.LENGTH_SHORT).show();
		}else{
			Gson gson = new Gson();
			// 0: team detail, 1: favorite added, 2: favorite removed, 3: added to cart
			switch (what) {
			case 0:
				detailMes = gson.fromJson(aESCryptStr, GroupDetailMes.class);
				Log.d(logTag, "mGroupDetailMes = " + detailMes.toString());
				// A deal id of 0 in the reply means nothing was found, so the detail layers are
				// hidden and the no-data text is shown.
				if(detailMes.getData().getId() != 0) {
					layersLayout.setVisibility(View.VISIBLE);
					noDataText.setVisibility(View.GONE);
					detailFill();
				} else {
					layersLayout.setVisibility(View.GONE);
					noDataText.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				message = gson.fromJson(aESCryptStr, BaseMessage.class);
				if(message.getErrno() == 0) {
					// On success the reply data must be the new favorite id as an integer string;
					// it is kept so the next toggle can delete it.
					favoriteId = Integer.parseInt(message.getData());
					canAdd = 0;
					Log.d(logTag, "favoriteId = " + favoriteId);
					collectButton.setImageResource(R.drawable.yz_icon_title_collect_pressed);
					showToast("商品收藏成功", 1);
				} else {
					showToast(message.getError(), 2);
				}
				break;
			case 2:
				message = gson.fromJson(aESCryptStr, BaseMessage.class);
				if(message.getErrno() == 0) {
					// After a successful delete only canAdd flips back; favoriteId keeps its old
					// value until a later add replaces it.
					canAdd = 1;
					collectButton.setImageResource(R.drawable.yz_icon_title_collect_normal);
					showToast("取消商品收藏", 1);
				} else {
					showToast(message.getError(), 2);
				}
				break;
			case 3:
				message = gson.fromJson(aESCryptStr, BaseMessage.class);
				if(message.getErrno() == 0) {
					// A successful add-to-cart goes straight to TuanMyOrders; an error shows the
					// server's message instead.
					Intent intent = new Intent();
					intent.setClass(this, TuanMyOrders.class);
					startActivity(intent);
				} else {
					showToast(message.getError(), 2);
				}
				break;
			default:
				break;
			}
		}
	}
	
	private void detailFill() {
		// The id from the server overwrites the one read from the intent, so favorites, sharing
		// and the cart all use the server's id.
		teamId = detailMes.getData().getId();
		isZheHide = detailMes.getData().getIs_zhehide();
		Log.d(logTag, "isZheHide = " + isZheHide);
		goodsNameText.setText(detailMes.getData().getTitle());
		priceText.setText(detailMes.getData().getTeam_price() + "元");
		// With isZheHide 0, market price, discount and saving are shown; any other value hides all
		// three and shows the summary under a different price label.
		if(isZheHide == 0) {
			marketPriceText.setText(getString(R.string.market_price_des) + 
					detailMes.getData().getMarket_price() + "元");
			double marketPrice = CommonUtils.parseDouble(detailMes.getData().getMarket_price(), 0.0);
			if(marketPrice != 0) {
				// Discount on a ten-point scale: team 19.9 and market 39.8 give 19.9 × 10 / 39.8 =
				// 5.0, rounded to one decimal. A market price of 0 hides the discount, which keeps
				// the division safe.
				double discount = CommonUtils.parseDouble(detailMes.getData().getTeam_price(), 0.0) * 10 / marketPrice;
				discountText.setVisibility(View.VISIBLE);
				discountText.setText(getString(R.string.discount_des) + 
						CommonUtils.roundTo(discount, 1) );
			} else {
				discountText.setVisibility(View.GONE);
			}
			// Saving is market price minus team price; an unparsable price counts as 0.0, e.g.
			// market 39.8 and team 19.9 give 19.9.
			double save = CommonUtils.parseDouble(detailMes.getData().getMarket_price(), 0.0) - CommonUtils.parseDouble(detailMes.getData().getTeam_price(), 0.0);
			savingText.setText(getString(R.string.save_des) + 
					CommonUtils.formatDecimal(save) + "元");
		} else {
			marketPriceText.setVisibility(View.GONE);
			discountText.setVisibility(View.GONE);
			savingText.setVisibility(View.GONE);
			groupPriceLabel.setText(getString(R.string.group_price_order));
			goodsSumText.setVisibility(View.VISIBLE);
			goodsSumText.setText(detailMes.getData().getSummary());
		}
		
		// The buyer count shown is now_number plus pre_number.
		buyCountText.setText((detailMes.getData().getNow_number() + detailMes.getData().getPre_number()) + "人已购买");
		cartLayout.setVisibility(View.VISIBLE);
		// end_time is compared in seconds since the epoch, so the millisecond clock is divided by
		// 1000; a non-numeric end_time makes Long.parseLong throw.
		long currentTime = System.currentTimeMillis() / 1000;
		long endTime = Long.parseLong(detailMes.getData().getEnd_time()); 
		Log.d(logTag, "currentTime = " + currentTime + ", endTime = " + endTime);
		// Once the deal has ended, the cart button label changes and its click listener is
		// replaced by ClosedButtonListener.
		if(endTime < currentTime) {
			cartButton.setText("已结束");
			cartButton.setOnClickListener(new ClosedButtonListener(this));
		}
		
		notice = detailMes.getData().getNotice();
		Log.d(logTag, "购买须知  = " + notice);
		detailHtml = detailMes.getData().getDetail();
		// A null notice clears the text; otherwise the HTML is parsed with an image getter bound
		// to imageHandler, and refreshNotice can parse it again later.
		if(null == notice) {
			buyNoteText.setText("");
		} else {
			NoticeImageGetter noticeImgGetter = new NoticeImageGetter(this, buyNoteText, imageHandler);
			noticeSpanned = Html.fromHtml(notice, noticeImgGetter, null);
			buyNoteText.setText(noticeSpanned);
		}
		
		int imaSize = detailMes.getData().getImagearr().size();
		if(imaSize > 0) {
			GoodsImageAdapter adapter = new GoodsImageAdapter(this, bitmapLoader, detailMes.getData());
			viewFlow.setAdapter(adapter);
			viewFlow.setmSideBuffer(imaSize);
			// The thumbnail frame is padded on the left by the screen width minus 23 dip per
			// image; for example, if 23 dip is 69 px and there are 4 images, that is the screen
			// width minus 276 px.
			int paddingRight = (CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this, 23) * imaSize);
			thumbLayout.setPadding(paddingRight, 0, 0, 0);
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setTimeSpan(5000);
			// The starting selection is a multiple of the image count, e.g. 4 images give 4000.
			viewFlow.setSelection(imaSize * 1000);
			viewFlow.startAutoFlowTimer();
		} else {
			// With no images, the single goodsImage is shown and the flow and its thumbnails are
			// hidden.
			goodsImage.setVisibility(View.VISIBLE);
			viewFlow.setVisibility(View.GONE);
			thumbLayout.setVisibility(View.GONE);
		}
		
		// loginset 0 always shows the normal icon. loginset 1 shows the pressed icon when canadd
		// is 0 and the normal icon when it is 1. Any other combination leaves the icon as it was.
		canAdd = detailMes.getData().getCanadd();
		favoriteId = detailMes.getData().getFid();
		if(detailMes.getData().getLoginset() == 0) {
			Log.d(logTag, "canAdd1 = " + canAdd + "loginSet = " + detailMes.getData().getLoginset());
			collectButton.setImageResource(R.drawable.yz_icon_title_collect_normal);
		} else if (detailMes.getData().getLoginset() == 1 && detailMes.getData().getCanadd() == 0 ) {
			Log.d(logTag, "canAdd2 = " + canAdd + "loginSet = " + detailMes.getData().getLoginset());
			collectButton.setImageResource(R.drawable.yz_icon_title_collect_pressed);
		} else if (detailMes.getData().getLoginset() == 1 && detailMes.getData().getCanadd() == 1 ) {
			Log.d(logTag, "canAdd3 = " + canAdd + "loginSet = " + detailMes.getData().getLoginset());
			collectButton.setImageResource(R.drawable.yz_icon_title_collect_normal);
		}
		
		// Fewer than three stores are all listed with no "more" button. Three or more show the
		// first three, and the button lists the rest through onClick. The container is cleared
		// first so that reloads do not add duplicate rows.
		if(detailMes.getData().getStores().size() >= 0 && detailMes.getData().getStores().size() < 3) {
			storesContainer.removeAllViews();
			for (int i = 0; i < detailMes.getData().getStores().size(); i++) {
				addStoreView(i);
			}
			moreStoresButton.setVisibility(View.GONE);
		} else if (detailMes.getData().getStores().size() >= 3) {
			storesContainer.removeAllViews();
			for (int i = 0; i < 3; i++) {
				addStoreView(i);
			}
			moreStoresButton.setVisibility(View.VISIBLE);
			moreStoresButton.setOnClickListener(this);
		}
		
		perMaxCount = detailMes.getData().getPer_number();
		perMinCount = detailMes.getData().getPermin_number();
		Log.d(logTag, "perMaxCount = " + perMaxCount + ", perMinCount = " + perMinCount);
		// quantity starts at perMinCount only when both limits are nonzero; e.g. min 2 and max 5
		// give 2, while min 2 and max 0 give 1.
		if(perMaxCount == 0 && perMinCount == 0) {
			quantity = 1;
		} else {
			if((perMinCount == 0 || perMaxCount == 0)) {
				quantity = 1; 
			} else {
				quantity = perMinCount;
			}
		}
	}

	private void addStoreView(int position) {
		View detailsView = LayoutInflater.from(this)
				.inflate(R.layout.yz_stores_list_layout, null);
		TextView storeName = (TextView) detailsView
				.findViewById(R.id.stores_name_id);
		TextView storeAddress = (TextView) detailsView
				.findViewById(R.id.stores_address_id);
		TextView storeDist = (TextView) detailsView
				.findViewById(R.id.store_distance_id);
		storeName.setText(detailMes.getData().getStores().get(position)
				.getTitle());
		storeAddress.setText(detailMes.getData().getStores().get(position)
				.getAddress());
		// The distance is hidden when either saved coordinate is exactly 0.
		if(posX == 0 || posY == 0) {
			storeDist.setVisibility(View.GONE);
		}else {
			 // Under 1000 the distance is shown in metres; otherwise it is divided by 1000 and
			 // shown in km, e.g. 2500 becomes 2.5 before formatDecimal.
			 if(detailMes.getData().getStores().get(position).getDistance() < 1000){
				 storeDist.setText(CommonUtils.formatDistance(detailMes.getData().getStores().get(position).getDistance())+ "m");
			}else {
				double distance_km = detailMes.getData().getStores().get(position).getDistance() / 1000.0;
				String distToShow = CommonUtils.formatDecimal(distance_km);
				storeDist.setText(distToShow + "km");
			}
		}
		double x = detailMes.getData().getStores().get(position).getX();
		double y = detailMes.getData().getStores().get(position).getY();
		String address = detailMes.getData().getStores().get(position)
				.getAddress();
		// The row is tagged with its index, and its click listener carries that store's
		// coordinates and address.
		detailsView.setTag(position);
		detailsView.setOnClickListener(new StoreClickListener(this, x, y, address));
		storesContainer.addView(detailsView);
	}
	
	/**
	 * canAdd is flipped when a successful reply arrives, not when the request is sent. Delete uses
	 * request code 2 and add uses request code 1. getUserId() is passed as the user id.
	 */
	private void toggleFavorite() {
		if(canAdd == 0) {
			Log.d(logTag, "canadd = 0");
			sendRequest(requestHandler, "app.favoritedel", buildDeleteFavoriteParams(), 2);
		} else {
			Log.d(logTag, "canadd = 1");
			sendRequest(requestHandler, "app.appfavoriteadd", buildFavoriteParams(app.getUserId(), teamId), 1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.goods_info_collect_btn:
			// The favorite and cart actions need a login; without one, a toast is shown and the
			// login screen opens instead.
			if(app.isLogin()) {
				showProgress();
				toggleFavorite();
			} else {
				ToastUtils.show(this, "请先登录示例网", 2000, 0);
				Intent intent = new Intent(this, LoginYinzuo.class);
				startActivity(intent);
			}
			break;
		case R.id.goods_info_cat_btn:
			if(app.isLogin()) {
				showQuantityDialog();
			} else {
				ToastUtils.show(this, "请先登录示例网", 2000, 0);
				Intent intent = new Intent(this, LoginYinzuo.class);
				startActivity(intent);
			}
			break;
		case R.id.addtocart_sub:
			// Minus stops at 1 and still refreshes the total; these buttons exist only inside the
			// quantity dialog.
			if(quantity > 1 ) {
				quantity -- ;
			}
			refreshTotal();
			break;
		case R.id.addtocart_add:
			// perMaxCount 0 means no cap. With max 5, a press at 5 goes to 6, is clamped back to
			// 5, shows the disabled add icon and a toast.
			if(perMaxCount == 0) {
				quantity ++ ;
				refreshTotal();
			}else {
				quantity ++ ;
				if(quantity > perMaxCount) {
					quantity = perMaxCount;
					addButton.setImageResource(R.drawable.yz_button_add_disable);
					showToast("您的购买数量已达最高", 0);
				} 
				refreshTotal();
			}
			break;
		case R.id.share_goods_open:
			showSharePopup(v);
			break;
		case R.id.share_goods_title:
			// Copies the deal title and closes the share popup; sharePopup is set only by
			// showSharePopup, which opened the view that was clicked.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(detailMes.getData().getTitle());
			sharePopup.dismiss();
			showToast("成功复制到剪切板", 1);
			break;
		case R.id.share_goods_link:
			ClipboardManager cmbLink = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The copied link is built from teamId, the same page address that shareGoods puts in
			// its text.
			cmbLink.setText("http://tuan.shop.example/sh/item-" + teamId + ".html");
			sharePopup.dismiss();
			break;
		case R.id.share_goods_img:
			sharePopup.dismiss();
			shareGoods();
			break;
		case R.id.share_goods_close:
			sharePopup.dismiss();
			break;
		case R.id.more_stores:
			// Clears the container and lists every store, then hides the button so it cannot add
			// rows twice.
			storesContainer.removeAllViews();
			for (int i = 0; i < detailMes.getData().getStores().size(); i++) {
				addStoreView(i);
			}
			moreStoresButton.setVisibility(View.GONE);
			break;
		case R.id.goods_info_comment:
			Intent commentIntent = new Intent(this, YzGroupComment.class);
			commentIntent.putExtra("team_id", teamId);
			startActivity(commentIntent);
			break;
		case R.id.goods_info_detail_rl:
			Intent detailIntent = new Intent(this, YzOrderDetailActivity.class);
			detailIntent.putExtra("team_id", teamId);
			detailIntent.putExtra("title", "本单详情");
			// Passes the raw detail HTML kept by detailFill, with type 1, to the detail screen.
			detailIntent.putExtra("detail_str", detailHtml);
			detailIntent.putExtra("type", 1);
			startActivity(detailIntent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads quantityEdit and totalText, so it only works after showQuantityDialog has inflated the dialog
	 * view. For example, 3 × 19.9 gives 59.7 before formatting.
	 */
	private void refreshTotal() {
		// An unparsable team price counts as 0.0, so the total shows as zero.
		double total = (double)quantity * CommonUtils.parseDouble(detailMes.getData().getTeam_price(), 0.0);
		totalText.setText("￥" + CommonUtils.formatDecimal(total));
		quantityEdit.setText(quantity + "");
	}
	
	private LinkedHashMap<String, String> buildCartParams(int userId, int teamId) {
		String fields;
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		try {
			// The quantity field is read when this runs, so the cart request carries whatever the
			// dialog's buttons left it at.
			fields = "{\"user_id\":\"" + userId + "\",\"team_id\":\"" + teamId +
					"\",\"quantity\":\"" + quantity + "\"}";
			Log.d(logTag, "fields:" + fields);
			String encFields = aesCrypt.encrypt(fields);
			param.put("clientId", app.getClientId());
			param.put("requestMessages", URLEncoder.encode(encFields, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param;
	}
	
	public void showQuantityDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.yz_tuan_addtocart, null);
		quantityEdit = (TextView) view.findViewById(R.id.addtocart_edit);
		totalText = (TextView) view.findViewById(R.id.addtocart_text);
		// Runs right after quantityEdit and totalText are found, which is the earliest point
		// refreshTotal can write to them.
		refreshTotal();
		subButton = (ImageButton) view.findViewById(R.id.addtocart_sub);
		subButton.setOnClickListener(this);
		addButton = (ImageButton) view.findViewById(R.id.addtocart_add);
		addButton.setOnClickListener(this);
		quantityEdit.setText(quantity + "");
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("购买数量");
		dialog.setCustomView(view);
		// Both dialog listeners get this activity; the confirm path can reach buildCartParams
		// through getCartParams.
		dialog.setPositiveButton(R.string.yes, new AddToCartConfirmListener(this));
		dialog.setNegativeButton(R.string.no, new AddToCartCancelListener(this));
		dialog.show();
	}
	
	private void showSharePopup(View vParent) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.yz_view_goodsinfo_share, null);
		ImageButton closeButton = (ImageButton) view.findViewById(R.id.share_goods_close);
		closeButton.setOnClickListener(this);
		TextView shareTitle = (TextView) view.findViewById(R.id.share_goods_title);
		TextView shareLink = (TextView) view.findViewById(R.id.share_goods_link);
		TextView shareImg = (TextView) view.findViewById(R.id.share_goods_img);
		shareTitle.setOnClickListener(this);
		shareLink.setOnClickListener(this);
		shareImg.setOnClickListener(this);
		int w = CommonUtils.dip2px(this, 170);
		int h = CommonUtils.dip2px(this, 100);
		// A focusable 170 × 100 dip popup, so it takes input focus while it is shown.
		sharePopup = new PopupWindow(view, w, h);
		sharePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
		sharePopup.setFocusable(true);
		sharePopup.update();
		// The x offset puts the popup's right edge 20 px past the anchor's right edge; e.g. popup
		// 510 px and anchor 120 px give -510 + 120 + 20 = -370. The y offset of minus the anchor
		// height lifts the popup up by the anchor's height.
		int xpos = -sharePopup.getWidth() + vParent.getWidth() + 20;
		int ypos = -vParent.getHeight();
		sharePopup.showAsDropDown(vParent, xpos, ypos);
	}
	
	private void shareGoods() {
		// Builds the share message from the title and the item page link, then lets the user pick
		// a target app through a system chooser.
		StringBuilder str = new StringBuilder();
		str.append("示例网卖的");
		str.append("“");
		str.append(detailMes.getData().getTitle());
		str.append("”");
		str.append("不错哦，戳戳看：");
		str.append("http://tuan.shop.example/sh/item-");
		str.append(teamId);
		str.append(".html");
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "示例网");
        sendIntent.putExtra(Intent.EXTRA_TEXT, str.toString());
        startActivity(Intent.createChooser(sendIntent, "分享"));
	}

	/**
	 * Runs the private response handling for another class that holds this activity; code takes
	 * the same values as the request codes.
	 */
	public static void dispatchResponse(YzLifeGroupDetail a, int code, String str) {
		a.handleResponse(code, str);
	}

	/**
	 * Sends the detail request again, which resets quantity and rebuilds the store list when the
	 * reply arrives.
	 */
	public static void reload(YzLifeGroupDetail a) {
		a.loadDetail();
	}

	public static PullToRefreshScrollView getScrollView(YzLifeGroupDetail a) {
		return a.scrollView;
	}

	public static void refreshNotice(YzLifeGroupDetail a) {
		// Parses the stored notice again with a new image getter bound to the same imageHandler
		// and sets it as the text.
		a.buyNoteText.setText(Html.fromHtml(a.notice, new NoticeImageGetter(a, a.buyNoteText, a.imageHandler), null));
	}

	public static GroupDetailInfo getDetail(YzLifeGroupDetail a) {
		// detailMes is set only by a detail reply, so calling this earlier fails on a null
		// detailMes.
		return a.detailMes.getData();
	}

	public static int getTeamId(YzLifeGroupDetail a) {
		return a.teamId;
	}

	public static float getPosX(YzLifeGroupDetail a) {
		return a.posX;
	}

	public static float getPosY(YzLifeGroupDetail a) {
		return a.posY;
	}

	public static LinkedHashMap<String, String> getCartParams(YzLifeGroupDetail a) {
		// Builds the cart request for the logged-in user and the current teamId, using the
		// quantity at the time of the call.
		return a.buildCartParams(a.app.getUserId(), a.teamId);
	}

	public static void showProgressFor(YzLifeGroupDetail a) {
		a.showProgress();
	}
}
