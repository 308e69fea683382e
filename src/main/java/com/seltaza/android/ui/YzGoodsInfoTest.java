/*
 * Shows the detail screen for one product, which is either a self-run goods record or a shop (B2B)
 * goods record, chosen by whether shopId parses to 0. readIntent or onNewIntent reads the ids,
 * then sendRequest posts an encrypted body built by one of the build*Params methods together with
 * a numeric tag. Each reply comes back through handleResponse, which decrypts it, parses it with
 * Gson and dispatches on the tag to fill views, flip follow state, bump the cart badge or open a
 * region dialog. Most clicks route through onClick. The static accessors give helper classes built
 * with this activity access to private fields such as the region ids, the popup and the web view.
 */
package com.seltaza.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.b2b.YzB2BHomeActivity;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.GoodsInfoAtrrsColorB2B;
import com.seltaza.android.domain.GoodsInfoAttrsStandardB2B;
import com.seltaza.android.domain.GoodsInfoGetArea;
import com.seltaza.android.domain.GoodsInfomationMain;
import com.seltaza.android.domain.GoodsInfomationMainB2B;
import com.seltaza.android.domain.HistoryInfo;
import com.seltaza.android.domain.RankInfo;
import com.seltaza.android.domain.RegionInfoList;
import com.seltaza.android.widget.CircleFlowIndicator;
import com.seltaza.android.widget.ProgressWebView;
import com.seltaza.android.widget.ScrollViewContainer;
import com.seltaza.android.widget.SingleSelectCheckBoxs;
import com.seltaza.android.widget.SquareImageView;
import com.seltaza.android.widget.SquareRelativeLayout;
import com.seltaza.android.widget.SquareTextView;
import com.seltaza.android.widget.ViewFlowIncrease;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AddressCancelListener;
import unnamed.AddressConfirmListener;
import unnamed.B2BGoodsPictureAdapter;
import unnamed.BrowserImageAndTextEndListener;
import unnamed.ColorSelectListener;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.DetailDownloadListener;
import unnamed.DetailWebViewClient;
import unnamed.DownloadHelper;
import unnamed.GoodsInfoRequestHandler;
import unnamed.GoodsInfoUiHandler;
import unnamed.GoodsPictureAdapter;
import unnamed.HistoryRequester;
import unnamed.LoadingViewHelper;
import unnamed.PictureEndListener;
import unnamed.QuantityClickListener;
import unnamed.RegionAdapter;
import unnamed.RegionChoiceListener;
import unnamed.ScrollContainerTouchListener;
import unnamed.SelectPopupDismissListener;
import unnamed.SizeSelectListener;
import unnamed.SuccessDialogOkListener;
import unnamed.ToastHelper;

/**
 * shopId decides the whole screen. readIntent replaces an empty shopId with "0". Everywhere below,
 * a parsed value of 0 selects goodsInfo and the self-run views, and any other value selects
 * b2bGoodsInfo and the shop views.
 */
public class YzGoodsInfoTest extends BaseNoTitleActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private RelativeLayout specLayout;
	private RelativeLayout nameLayout;
	private LinearLayout activesLayout;
	private LinearLayout rankContent;
	private TextView noDataText;
	private RelativeLayout contentLayout;
	private TextView nameText;
	private TextView priceNowText;
	private TextView priceOldText;
	private TextView stockStatusText;
	private TextView b2bStockText;
	private TextView stockText;
	/**
	 * Besides tagging log lines, this simple class name is the key passed to
	 * YinzuoBaseService.registerActivity in onCreate.
	 */
	private static final String logTag = YzGoodsInfoTest.class.getSimpleName();
	/**
	 * For a given shopId only one of goodsInfo and b2bGoodsInfo is filled, by the tag 0 reply.
	 * Both stay null until that reply arrives, which is why click handlers test the matching one
	 * for null before using it.
	 */
	private GoodsInfomationMain goodsInfo;
	private GoodsInfomationMainB2B b2bGoodsInfo;
	/**
	 * goodsId and goodsSn start as "" so that request bodies carry an empty value instead of the
	 * text "null". goodsSn is only assigned when the intent type is not "0".
	 */
	private String goodsId = "";
	private String goodsSn = "";
	/**
	 * A type of "0" loads by goods_id alone. Any other type also reads goods_sn and makes goods_id
	 * optional. VIEW intents force "0".
	 */
	private String goodsType;
	private boolean unusedFlag = false;
	private FrameLayout thumbFrame;
	private SquareRelativeLayout thumbLayout;
	private ViewFlowIncrease pictureFlow;
	private CircleFlowIndicator flowIndicator;
	private RelativeLayout picLayout;
	private RelativeLayout addCartLayout;
	private TextView addCartText;
	private RelativeLayout commentLayout;
	private ImageView commentArrow;
	private ProgressWebView webView;
	private ImageButton homeButton;
	private ImageButton historyButton;
	private RelativeLayout parentLayout;
	private LinearLayout kefuLayout;
	private LinearLayout collectLayout;
	/**
	 * Mirrors whether the user follows this goods. The detail reply sets it, and the tag 1 reply
	 * flips it only when errno is 0. toggleCollect reads it to pick between type 3 and type 2.
	 */
	private boolean collected = false;
	private ImageView collectIcon;
	private RelativeLayout cartLayout;
	private SquareTextView cartBadge;
	/**
	 * Both the share popup and the select popup assign this one field, so it holds whichever was
	 * shown last. The close, copy and sure handlers dismiss what it currently holds.
	 */
	private PopupWindow popupWindow;
	private RelativeLayout selectLayout;
	private RelativeLayout addressLayout;
	private TextView addressText;
	/**
	 * goodsDesc is copied from the detail reply and passed to the picture adapters. detailHtml is
	 * set from outside through setDetailHtml and is what loadDetailWeb renders.
	 */
	private String goodsDesc = null;
	private String detailHtml;
	private RelativeLayout detailLayout = null;
	private RatingBar commentRatingBar;
	private ScrollViewContainer scrollContainer;
	private LinearLayout catLayout;
	private LinearLayout shareLayout;
	private TextView shippingText;
	private LoadingViewHelper loadingHelper;
	private SquareImageView goodsImage;
	private RelativeLayout selfSupportLayout;
	private RegionInfoList regionList;
	private RegionAdapter regionAdapter;
	private GoodsInfoGetArea areaInfo;
	/**
	 * Starts at 1. showAddressPicker then copies the confirmed ids into the selected* fields
	 * before opening the dialog.
	 */
	private int addressMode = 1;
	/**
	 * selectedProvince, selectedCity and selectedDistrict hold picks still in progress in the
	 * address dialog. They gate the city and district requests and serve as the zone for them.
	 * provinceId, cityId and districtId are the confirmed values sent in area stock requests.
	 */
	private int selectedProvince = 0;
	private TextView provinceText;
	private TextView cityText;
	private TextView districtText;
	/**
	 * These default ids and names stay in effect until the address dialog or the setters change
	 * them. fillB2BGoodsView overwrites only the three names from the reply and leaves the ids
	 * untouched.
	 */
	private int provinceId = 16;
	private int selectedCity = 0;
	private int cityId = 172;
	private int selectedDistrict = 0;
	private int districtId = 432;
	private String provinceName = "山东";
	private String cityName = "济南";
	private String districtName = "市中";
	private RelativeLayout b2bLayout;
	private RelativeLayout b2bStoreLayout;
	private ImageView popupImage;
	private TextView popupPrice;
	private ImageButton popupClose;
	private LinearLayout sizeLayout;
	private LinearLayout colorLayout;
	private SingleSelectCheckBoxs sizeSelector;
	private SingleSelectCheckBoxs colorSelector;
	private Button numAddButton;
	private Button numReduceButton;
	private TextView numText;
	private TextView sizeText;
	private TextView colorText;
	private Button sureButton;
	private BaseMessage message;
	private String shopId;
	private List<String> sizeNames;
	private List<String> colorNames;
	private List<GoodsInfoAttrsStandardB2B> standardAttrs;
	private TextView b2bGoText;
	private LinearLayout b2bStoreContainer;
	private TextView followStoreText;
	/**
	 * String.format replaces %s with a shop name, and Html.fromHtml then turns the font tag into a
	 * colored span around that name.
	 */
	private String storeTemplate = "下单后立即发货，此商品由<font color='#fb4202'>%s</font>负责发货并提供售后服务";
	private RelativeLayout selectLine;
	private TextView tipsText;
	private TextView b2bStoreName;
	private TextView buyLimitText;
	private List<GoodsInfoAtrrsColorB2B> colorAttrs;
	private TextView storeText;
	/**
	 * The count chosen in the select popup, written through setQuantity and read through
	 * getQuantity.
	 */
	private int quantity = 1;
	/**
	 * Records which list was last requested from the address dialog: 1 for provinces, 2 for
	 * cities, 3 for districts. It is readable through getRegionLevel.
	 */
	private int regionLevel = 1;
	/**
	 * False when the goods cannot be bought. The add-to-cart button then shows the back text, and
	 * onClick closes the screen instead of adding to the cart.
	 */
	private boolean canBuy = true;
	/**
	 * Flipped in onClick at the moment a follow or unfollow request is sent. The tag 4 reply only
	 * displays this already flipped value.
	 */
	private boolean storeCollected = false;
	/**
	 * Set from outside through setAreaPending. onResume checks it together with provinceId > 0 to
	 * decide whether to re-request area stock.
	 */
	private boolean areaPending = false;
	/**
	 * A single listener instance serves the province, city and district dialogs. Its
	 * getCheckedItem supplies the row that is checked when each dialog opens.
	 */
	private RegionChoiceListener choiceListener = new RegionChoiceListener(this, 0);
	Handler uiHandler = new GoodsInfoUiHandler(this);
	/**
	 * Every sendRequest call in this class passes requestHandler. handleResponseFor is the entry
	 * point that code outside the class can use to reach handleResponse.
	 */
	public Handler requestHandler = new GoodsInfoRequestHandler(this);
	/**
	 * The same listener instance goes to pictureFlow in both fillGoodsView and fillB2BGoodsView.
	 */
	private BrowserImageAndTextEndListener pictureEndListener = new PictureEndListener(this);

	/**
	 * From here on, each static accessor either reads or writes one private field, or calls one
	 * private method, on the given instance without any checks. They let the helper classes built
	 * with this activity reach its state.
	 */
	public static void reloadDetailWeb(YzGoodsInfoTest info) {
		info.loadDetailWeb();
	}

	public static ProgressWebView getWebView(YzGoodsInfoTest info) {
		return info.webView;
	}

	public static int getSelectedDistrict(YzGoodsInfoTest info) {
		return info.selectedDistrict;
	}

	public static TextView getAddressText(YzGoodsInfoTest info) {
		return info.addressText;
	}

	public static int getProvinceId(YzGoodsInfoTest info) {
		return info.provinceId;
	}

	public static int getCityId(YzGoodsInfoTest info) {
		return info.cityId;
	}

	public static int getDistrictId(YzGoodsInfoTest info) {
		return info.districtId;
	}

	public static LoadingViewHelper getLoadingHelper(YzGoodsInfoTest info) {
		return info.loadingHelper;
	}

	public static DownloadHelper getHelper(YzGoodsInfoTest info) {
		return info.progressDialog;
	}

	/**
	 * Request body builders all follow one pattern. Each writes a JSON object by string
	 * concatenation, encrypts it with aesCrypt, and stores the URL-encoded result as
	 * "requestMessages" next to "clientId". Values are inserted without JSON escaping, so they
	 * must not contain quotes or backslashes. If encryption throws, the exception is only printed
	 * and the returned map is empty.
	 */
	private LinkedHashMap<String, String> buildShopParams(int shopId) {
		// Body for the tag 101 shop type check. For shopId 25 the plaintext is {"shop_id":"25"}
		// before encryption.
		LinkedHashMap params = new LinkedHashMap();
		try {
			String fields = "{\"shop_id\":\"" + shopId + "\"" + "}";
			Log.d(logTag, "fields:" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * type is the action: 2 follows the shop and 3 unfollows it, the same codes the goods
	 * follow request uses.
	 */
	private LinkedHashMap<String, String> buildCollectShopParams(
			int userId, int type, int shopId) {
		// For user 7 following shop 25 the plaintext is {"user_id":"7","type":"2","shop_id":"25"}.
		// Type 3 sends the unfollow. onClick chooses the type from storeCollected.
		LinkedHashMap params = new LinkedHashMap();
		try {
			String fields = "{\"user_id\":\"" + userId + "\",\"type\":\""
					+ type + "\",\"shop_id\":\"" + shopId + "\"}";
			Log.d(logTag, "fields:" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Lets outside code build the same tag 5 area body that onResume and the sure button use. The
	 * body carries the current shopId and goodsId plus the three given ids.
	 */
	public static LinkedHashMap buildAreaParamsFor(
			YzGoodsInfoTest info, int provinceId, int cityId,
			int districtId) {
		return info.buildAreaParams(provinceId, cityId,
				districtId);
	}

	/**
	 * Must run after setContentView, because each findViewById searches the inflated layout and
	 * returns null before it exists. It must also run before readIntent, which calls showProgress
	 * and sends the detail request whose reply touches these views.
	 */
	private void initialize() {
		this.parentLayout = ((RelativeLayout) findViewById(R.id.layout_parent));
		this.goodsImage = ((SquareImageView) findViewById(R.id.goods_image));
		this.commentRatingBar = ((RatingBar) findViewById(R.id.goods_info_comment_ratingbar));
		this.backButton = ((ImageButton) findViewById(R.id.title_bar_left));
		this.shareLayout = ((LinearLayout) findViewById(R.id.goods_info_share_ll));
		this.catLayout = ((LinearLayout) findViewById(R.id.goods_info_cat_rl));
		this.selectLayout = ((RelativeLayout) findViewById(R.id.goods_info_select));
		this.selectLayout.setOnClickListener(this);
		this.addressLayout = ((RelativeLayout) findViewById(R.id.goods_info_address_ll));
		this.addressLayout.setOnClickListener(this);
		this.addressText = ((TextView) findViewById(R.id.goods_info_address));
		this.shippingText = ((TextView) findViewById(R.id.goods_info_yf));
		this.buyLimitText = ((TextView) findViewById(R.id.goods_info_buy_limit));
		this.storeText = ((TextView) findViewById(R.id.goods_info_store));
		this.selfSupportLayout = ((RelativeLayout) findViewById(R.id.goods_info_ziying_ll));
		this.b2bLayout = ((RelativeLayout) findViewById(R.id.goods_info_b2b_ll));
		this.b2bStoreLayout = ((RelativeLayout) findViewById(R.id.goods_info_b2bstore_ll));
		this.b2bGoText = ((TextView) findViewById(R.id.goods_info_b2bstore_gotext));
		this.b2bGoText.setOnClickListener(this);
		this.followStoreText = ((TextView) findViewById(R.id.goods_info_b2bstore_text));
		this.b2bStoreContainer = ((LinearLayout) findViewById(R.id.goods_info_b2bstore));
		this.b2bStoreContainer.setOnClickListener(this);
		this.selectLine = ((RelativeLayout) findViewById(R.id.goods_info_selectline));
		this.tipsText = ((TextView) findViewById(R.id.tips_noContent));
		this.b2bStoreName = ((TextView) findViewById(R.id.goods_info_b2bstore_name));
		this.b2bStoreName.setOnClickListener(this);
		this.specLayout = ((RelativeLayout) findViewById(R.id.goods_info_guige_rl));
		this.nameLayout = ((RelativeLayout) findViewById(R.id.goods_info_name_rl));
		this.activesLayout = ((LinearLayout) findViewById(R.id.goods_actives_ll));
		this.rankContent = ((LinearLayout) findViewById(R.id.goods_info_rank_content));
		this.noDataText = ((TextView) findViewById(R.id.goods_info_nodata));
		this.contentLayout = ((RelativeLayout) findViewById(R.id.goods_info_noll));
		this.nameText = ((TextView) findViewById(R.id.goods_info_name));
		this.priceNowText = ((TextView) findViewById(R.id.goods_info_price_n));
		this.priceOldText = ((TextView) findViewById(R.id.goods_info_price_o));
		this.stockStatusText = ((TextView) findViewById(R.id.goods_info_qhzt));
		this.stockStatusText.setOnClickListener(this);
		this.b2bStockText = ((TextView) findViewById(R.id.b2));
		this.stockText = ((TextView) findViewById(R.id.t2));
		this.thumbFrame = ((FrameLayout) findViewById(R.id.goods_info_thumb_ly));
		this.thumbLayout = ((SquareRelativeLayout) findViewById(R.id.goods_info_thumb_fl));
		this.pictureFlow = ((ViewFlowIncrease) findViewById(R.id.viewflow));
		this.flowIndicator = ((CircleFlowIndicator) findViewById(R.id.viewflowindic));
		this.addCartLayout = ((RelativeLayout) findViewById(R.id.goods_addtocart));
		this.addCartText = ((TextView) findViewById(R.id.goods_addtocart_t));
		this.commentLayout = ((RelativeLayout) findViewById(R.id.goods_info_comment));
		this.picLayout = ((RelativeLayout) findViewById(R.id.goods_info_pic));
		this.commentArrow = ((ImageView) findViewById(R.id.goods_info_comment_arrow));
		this.scrollContainer = ((ScrollViewContainer) findViewById(R.id.scrollViewContainer));
		this.webView = ((ProgressWebView) findViewById(R.id.goods_allprogress));
		this.homeButton = ((ImageButton) findViewById(R.id.goods_gohome));
		this.historyButton = ((ImageButton) findViewById(R.id.goods_history));
		this.kefuLayout = ((LinearLayout) findViewById(R.id.goods_kefu));
		this.kefuLayout.setOnClickListener(this);
		this.collectLayout = ((LinearLayout) findViewById(R.id.goods_collect));
		this.collectIcon = ((ImageView) this
				.findViewById(R.id.goods_collect_btn));
		this.cartLayout = ((RelativeLayout) findViewById(R.id.goods_cart));
		this.cartLayout.setOnClickListener(this);
		this.thumbLayout.setOnClickListener(this);
		this.addCartLayout.setOnClickListener(this);
		this.picLayout.setOnClickListener(this);
		this.commentLayout.setOnClickListener(this);
		// The back button starts hidden. onWindowFocusChanged slides it in once the window gains
		// focus.
		this.backButton.setVisibility(View.GONE);
		this.backButton.setOnClickListener(this);
		this.collectLayout.setOnClickListener(this);
		this.specLayout.setOnClickListener(this);
		this.nameLayout.setOnClickListener(this);
		this.shareLayout.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		this.historyButton.setOnClickListener(this);
		// Touches on the scroll container go to a helper built with this activity rather than to
		// onClick.
		this.scrollContainer.setOnTouchListener(new ScrollContainerTouchListener(this));
		this.detailLayout = ((RelativeLayout) findViewById(R.id.look_up_detail));
		this.cartBadge = ((SquareTextView) findViewById(R.id.market_num_tip));
		// Created last because it wraps contentLayout, which must already be found. handleResponse
		// hides it when the detail arrives, and showSelectPopup shows it.
		this.loadingHelper = new LoadingViewHelper(this.contentLayout);
	}

    /**
     * Handles one decrypted server reply. tag is the one given to sendRequest: 0 goods
     * detail, 1 goods follow toggle, 2 add to cart, 3 out-of-stock registration, 4 shop follow
     * toggle, 5 area stock and shipping, 10 to 12 region lists, 101 shop type. Unknown tags are
     * ignored. If decryption throws, the exception is only printed and aESCryptStr stays null.
     */
    private void handleResponse(int tag, String result) {

		Log.d(logTag, "result--------->" + result);

		String aESCryptStr = null;

		// If decryption throws, aESCryptStr stays null. Gson.fromJson on a null string returns
		// null, so each case's null check on its parsed object also covers a failed decryption.
		try {
			aESCryptStr = aesCrypt.decrypt(result);

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d(logTag, "aESCryptStr--------->" + aESCryptStr);

		// The switch lists default first, so any tag not named below returns before touching the
		// views.
		Gson gson = new Gson();

		switch (tag) {
		default:
			return;
		case 0: // 商品信息
            // Whatever the reply holds, the loader is hidden and the bottom bar slides in from
            // below before the shop type branch runs.
            loadingHelper.hide();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
            this.catLayout.startAnimation(animation);
            this.catLayout.setVisibility(View.VISIBLE);
            if (CommonUtils.parseInt(shopId, 0) == 0) {
                goodsInfo = gson.fromJson(aESCryptStr, GoodsInfomationMain.class);
                if (goodsInfo == null) {
                    return;
                }
                if (goodsInfo.getErrno() > 0) {
                    showToast(goodsInfo.getError(), 2);
                    finish();
                }
                // A reply with no data shows the no-data text on the main background and hides the
                // content.
                if (goodsInfo.getData() == null) {
                    this.parentLayout.setBackgroundColor(getResources().getColor(
                            R.color.yz_main_bg));
                    contentLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    // goodsDesc and goodsId are assigned before addGoodsToHistory and
                    // fillGoodsView because both read them. A missing or empty goods_id falls
                    // through to the same no-data layout as missing data.
                    if (goodsInfo.getData().getGoods_id() != null
                            && !goodsInfo.getData().getGoods_id().equals("")) {
                        this.parentLayout.setBackgroundColor(getResources().getColor(
                                R.color.black_color));
                        contentLayout.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);

                        updateCartBadge();

                        goodsDesc = goodsInfo.getData().getGoods_desc();
                        goodsId = goodsInfo.getData().getGoods_id();
                        addGoodsToHistory();
                        fillGoodsView();
                    } else {
                        this.parentLayout.setBackgroundColor(getResources().getColor(
                                R.color.yz_main_bg));
                        contentLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                b2bGoodsInfo = gson.fromJson(aESCryptStr,
                        GoodsInfomationMainB2B.class);
                if (b2bGoodsInfo == null) {
                    return;
                }
                if (b2bGoodsInfo.getErrno() > 0) {
                    showToast(b2bGoodsInfo.getError(), 2);
                    finish();
                }
                // In the shop branch an errno of exactly 1, missing data and an empty goods_id
                // each show the no-data layout and return early.
                if (b2bGoodsInfo.getErrno() == 1) {
                    this.parentLayout.setBackgroundColor(getResources().getColor(
                            R.color.yz_main_bg));
                    this.contentLayout.setVisibility(View.GONE);
                    this.noDataText.setVisibility(View.VISIBLE);
                    return;
                }
                if (b2bGoodsInfo.getData() == null) {
                    this.parentLayout.setBackgroundColor(getResources().getColor(
                            R.color.yz_main_bg));
                    this.contentLayout.setVisibility(View.GONE);
                    this.noDataText.setVisibility(View.VISIBLE);
                    return;
                }
                if ((b2bGoodsInfo.getData().getGoods_id() == null)
                        || (b2bGoodsInfo.getData().getGoods_id().equals(""))) {
                    this.parentLayout.setBackgroundColor(getResources().getColor(
                            R.color.yz_main_bg));
                    this.contentLayout.setVisibility(View.GONE);
                    this.noDataText.setVisibility(View.VISIBLE);
                    return;
                }
                this.parentLayout.setBackgroundColor(getResources().getColor(
                        R.color.black_color));
                this.contentLayout.setVisibility(View.VISIBLE);
                this.noDataText.setVisibility(View.GONE);

                updateCartBadge();

                // The order is the same as in the self-run branch: the fields are set first, then
                // the history entry is saved, then the views are filled from b2bGoodsInfo.
                this.goodsDesc = b2bGoodsInfo.getData().getGoods_desc();
                this.goodsId = b2bGoodsInfo.getData().getGoods_id();
                addB2BGoodsToHistory();
                fillB2BGoodsView();
            }
            return;

		case 1: // 收藏
			// The follow toggle reply. A failure leaves collected and the icon unchanged and shows
			// the server's error text.
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message == null) {
				break;
			}

			if (message.getErrno() == 0) {
				if (this.collected) {
					this.collected = false;
					showToast("取消关注成功。", 1);
					this.collectIcon
							.setBackgroundResource(R.drawable.yz_icon_title_collect_normal);
				} else {
					this.collected = true;
					showToast("添加关注成功。", 1);
					this.collectIcon
							.setBackgroundResource(R.drawable.yz_icon_title_collect_pressed);
				}
			} else {
				showToast("操作失败:" + message.getError(), 2);
			}
			break;

		case 2: // 添加到购物车
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message == null) {
				break;
			}
			// On success the stored cart count rises by exactly one per request, whatever number
			// the body sent, and the badge is redrawn from that stored count.
			if (message.getErrno() == 0) {
				saveCartNum(getCartNum() + 1);
				refreshCart();
			} else {
				showToast("加入购物车失败:" + message.getError(), 2);
			}
			break;

		case 3: // 缺货登记
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message == null) {
				break;
			}
			// Out-of-stock registration. Success opens the confirm dialog, and failure shows the
			// server's error text.
			if (message.getErrno() == 0) {
				this.showSuccessDialog("缺货登记成功。");
			} else {
				showToast("缺货登记失败:" + message.getError(), 2);
			}
			break;
		case 4:
			// Reads only storeCollected, which onClick already flipped when it sent the request.
			// The reply body is not parsed here.
			if (storeCollected) {
				followStoreText.setText("已关注");
			} else {
				followStoreText.setText("关注店铺");
			}
			break;
		case 5:
			// Area stock and shipping. A psStr of "1" means in stock. Any other value is shown as
			// the status text itself, and it also blocks buying.
			areaInfo = gson.fromJson(aESCryptStr, GoodsInfoGetArea.class);
			if (areaInfo == null) {
				break;
			}
			if (areaInfo.getData() != null) {
				try {
					if (CommonUtils.parseInt(areaInfo.getData().getPsStr(), 0) == 1) {
						stockStatusText.setText("有货");
						addCartText.setText(this.getResources().getString(
								R.string.add_cart_text));
						canBuy = true;
					} else {
						stockStatusText.setText(areaInfo.getData().getPsStr());
						addCartText.setText(this.getResources().getString(R.string.back));
						canBuy = false;
					}
				} catch (NumberFormatException e) {
					stockStatusText.setText(areaInfo.getData().getPsStr());
					addCartText.setText(this.getResources().getString(R.string.back));
					canBuy = false;
				}
				// For self-run goods a null shipping string returns early and keeps the previous
				// text. For shop goods the shipping text is written even when it is null.
				if (CommonUtils.parseInt(shopId, 0) == 0) {
					if (areaInfo.getData().getYfStr() == null) {
						return;
					}
				}
				shippingText.setText(areaInfo.getData().getYfStr());
			}
			break;

		case 10: // 省
			// Tags 10, 11 and 12 differ only in the dialog title. Each reply replaces
			// regionAdapter and opens a single-choice dialog whose picks go to choiceListener.
			regionList = gson.fromJson(aESCryptStr,
					RegionInfoList.class);

			if (regionList == null) {
				showToast("哎呀，请稍后再试一下吧", 0);
				return;
			}
			this.regionAdapter = new RegionAdapter(this, regionList);

			new AlertDialog.Builder(this).setTitle("选择省份")
					.setSingleChoiceItems(regionAdapter,
							this.choiceListener.getCheckedItem(), choiceListener)
					.create().show();
			break;
		case 11: //市
			regionList = gson.fromJson(aESCryptStr,
					RegionInfoList.class);
			if (regionList == null) {
				showToast("哎呀，请稍后再试一下吧", 0);
				return;
			}
			this.regionAdapter = new RegionAdapter(this, regionList);

			new AlertDialog.Builder(this).setTitle("选择城市")
					.setSingleChoiceItems(regionAdapter,
							this.choiceListener.getCheckedItem(), choiceListener)
					.create().show();
			break;
		case 12: // 区
			regionList = gson.fromJson(aESCryptStr,
					RegionInfoList.class);

			if (regionList == null) {
				showToast("哎呀，请稍后再试一下吧", 0);
				return;
			}
			this.regionAdapter = new RegionAdapter(this, regionList);

			new AlertDialog.Builder(this).setTitle("选择地区")
					.setSingleChoiceItems(regionAdapter,
							this.choiceListener.getCheckedItem(), choiceListener)
					.create().show();
			break;
		case 101: // 按店铺类型跳转到不同的店铺首页
			// The reply's data chooses which shop home to open. A value of 0 opens
			// YzB2BHomeActivity, and any other value opens YzB2BTabHome. Both get the parsed
			// shopId as an int extra.
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message == null) {
				break;
			}
			if (CommonUtils.parseInt(message.getData(), 0) == 0) {
				Intent intent = new Intent(this, YzB2BHomeActivity.class);
				intent.putExtra("shopId", CommonUtils.parseInt(shopId, 0));
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, YzB2BTabHome.class);
				intent.putExtra("shopId", CommonUtils.parseInt(shopId, 0));
				startActivity(intent);
			}
			break;
		}
	
	}

	/**
	 * Builds the 170 by 100 dp share menu whose three entries and close button report to onClick.
	 * Giving the popup a background and focus lets back presses and outside touches dismiss it.
	 */
	private void showSharePopup(View anchor) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View shareView = inflater.inflate(
				 R.layout.yz_view_goodsinfo_share, null);
		((ImageButton) shareView.findViewById(R.id.share_goods_close))
				.setOnClickListener(this);
		TextView shareTitleText = (TextView) shareView
				.findViewById(R.id.share_goods_title);
		TextView shareLinkText = (TextView) shareView
				.findViewById(R.id.share_goods_link);
		TextView shareImageText = (TextView) shareView
				.findViewById(R.id.share_goods_img);
		shareTitleText.setOnClickListener(this);
		shareLinkText.setOnClickListener(this);
		shareImageText.setOnClickListener(this);
		this.popupWindow = new PopupWindow(shareView,
				CommonUtils.dip2px(this, 170.0F),
				CommonUtils.dip2px(this, 100.0F));
		this.popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.transparent));
		this.popupWindow.setFocusable(true);
		this.popupWindow.update();
		// The x offset lines the popup's right edge up with the anchor's right edge and then
		// shifts it 20 px right. For a 340 px popup and a 100 px anchor it is -340 + 100 + 20 =
		// -220. A y offset of minus the anchor height raises the popup to the anchor's top.
		int i = -this.popupWindow.getWidth() + anchor.getWidth() + 20;
		this.popupWindow.showAsDropDown(anchor, i, -anchor.getHeight());
	}

	public static void setSelectedProvince(YzGoodsInfoTest info,
			int selectedProvince) {
		info.selectedProvince = selectedProvince;
	}

	public static void handleResponseFor(YzGoodsInfoTest info,
			int tag, String result) {
		info.handleResponse(tag, result);
	}

	public static void setDetailHtml(YzGoodsInfoTest info,
			String detailHtml) {
		info.detailHtml = detailHtml;
	}

	public static void setAreaPending(YzGoodsInfoTest info,
			boolean areaPending) {
		info.areaPending = areaPending;
	}

	/**
	 * The dialog's single OK button uses SuccessDialogOkListener. Only the tag 3 reply opens this
	 * dialog.
	 */
	private void showSuccessDialog(String text) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("成  功");
		dialog.setMessageText(text);
		dialog.setSingleButton(R.string.button_ok,
				new SuccessDialogOkListener(this));
		dialog.show();
	}

	public static String getShopId(YzGoodsInfoTest info) {
		return info.shopId;
	}

	/**
	 * Body for the region list requests. type is fixed at "2", and zone is the parent: 1 for
	 * provinces, the selected province for cities, the selected city for districts. For zone 16
	 * the plaintext is {"type":"2","zone":"16"}.
	 */
	private LinkedHashMap<String, String> buildZoneParams(int zone) {
		LinkedHashMap params = new LinkedHashMap();
		try {
			String fields = "{\"type\":\"2\",\"zone\":\"" + zone + "\"}";
			Log.d(logTag, "fields---->" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Combines the current shopId and goodsId with the given ids. For shop 25, goods 88 and ids
	 * 16, 172, 432 the plaintext is
	 * {"shop_id":"25","goods_id":"88","prov":"16","city":"172","region":"432"}.
	 */
	private LinkedHashMap<String, String> buildAreaParams(int provinceId,
			int cityId, int districtId) {
		LinkedHashMap params = new LinkedHashMap();
		try {
			String fields = "{\"shop_id\":\"" + shopId + "\",\"goods_id\":\""
					+ this.goodsId + "\",\"prov\":\"" + provinceId
					+ "\",\"city\":\"" + cityId + "\",\"region\":\""
					+ districtId + "\"}";
			Log.d(logTag, "fields:" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 在 WebView 中加载图文详情
	 */
	private void loadDetailWeb() {
		// Needs detailHtml to be set first, through setDetailHtml. Each call installs new client
		// and download listeners before loading.
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// The page opens at 40 percent. Wide viewport and overview mode then fit wide content to
		// the screen width.
		this.webView.setInitialScale(40);
		this.webView.getSettings().setUseWideViewPort(true);
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.setWebViewClient(new DetailWebViewClient(this));
		this.webView.setDownloadListener(new DetailDownloadListener(this));
		// With a null base URL the HTML loads as about:blank, so relative paths inside detailHtml
		// do not resolve against any server.
		this.webView.loadDataWithBaseURL(null, detailHtml, "text/html",
				"utf-8", null);
	}

	public static void setRegionLevel(YzGoodsInfoTest info,
			int regionLevel) {
		info.regionLevel = regionLevel;
	}

	public static void setProvinceName(YzGoodsInfoTest info,
			String provinceName) {
		info.provinceName = provinceName;
	}

	/**
	 * type 2 adds the goods to the user's follows and 3 removes it; see toggleCollect.
	 */
	private LinkedHashMap<String, String> buildCollectParams(int type) {
		LinkedHashMap params = new LinkedHashMap();
		try {
			String fields = "{\"type\":\"" + type + "\",\"goods_id\":\""
					+ this.goodsId + "\",\"shop_id\":\"" + shopId + "\"}";
			Log.d(logTag, "fields:" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public static LinkedHashMap buildZoneParamsFor(
			YzGoodsInfoTest info, int zone) {
		return info.buildZoneParams(zone);
	}

	private void readIntent() {
		Intent intent = getIntent();
		String str = intent.getAction();
		// A VIEW intent carries the id inside its data string. Adding 3 to the index of "id="
		// skips past that marker, so data ending in "?id=123" gives goodsId "123", and goodsType
		// becomes "0".
		if (!TextUtils.isEmpty(str) && str.equals("android.intent.action.VIEW")) {
			String url = intent.getDataString();
			int i = 3 + url.indexOf("id=");
			this.goodsType = "0";
			this.goodsId = url.substring(i, url.length());
		} else {
			// Other launches read the extras. A type other than "0" also reads goods_sn, and it
			// leaves goodsId empty when the goods_id extra is absent.
			this.goodsType = getIntent().getStringExtra("type");
			if (this.goodsType.equals("0")) {
				this.goodsId = getIntent().getStringExtra("goods_id");
				this.shopId = getIntent().getStringExtra("shop_id");
			} else {
				this.goodsSn = getIntent().getStringExtra("goods_sn");
				this.goodsId = getIntent().hasExtra("goods_id") ? getIntent().getStringExtra("goods_id") : "";
				this.shopId = getIntent().getStringExtra("shop_id");
			}
		}
		// After this line shopId is never empty. An empty value becomes "0", which routes every
		// later branch to the self-run path.
		if (TextUtils.isEmpty(shopId)) {
			shopId = "0";
		}
		showProgress();
		// The detail reply comes back as tag 0, and handleResponse then fills the screen.
		sendRequest(requestHandler, "shop.goods.detail", buildDetailParams(), 0);
	}

	public static void shareGoodsFor(YzGoodsInfoTest info) {
		info.shareGoods();
	}

	public static void setCityName(YzGoodsInfoTest info,
			String cityName) {
		info.cityName = cityName;
	}

	/**
	 * The history entry takes goodsId, which the detail reply has set.
	 */
	private void addGoodsToHistory() {
		HistoryInfo hi = new HistoryInfo();
		hi.setGoods_id(goodsId);
		hi.setGoods_name(goodsInfo.getData().getGoods_name());
		hi.setGoods_sn(goodsInfo.getData().getGoods_sn());
		hi.setGoods_thumb(goodsInfo.getData().getGoods_thumb());
		hi.setMarket_price(goodsInfo.getData().getMarket_price());
		hi.setPrice(goodsInfo.getData().getPrice());

		new HistoryRequester(this).saveHistory(hi);
	}

	public static void shareB2BGoodsFor(YzGoodsInfoTest info) {
		info.shareB2BGoods();
	}

	public static void setDistrictName(YzGoodsInfoTest info,
			String districtName) {
		info.districtName = districtName;
	}

	public static void setSelectedCity(YzGoodsInfoTest info,
			int selectedCity) {
		info.selectedCity = selectedCity;
	}

	public static void setSelectedDistrict(YzGoodsInfoTest info,
			int selectedDistrict) {
		info.selectedDistrict = selectedDistrict;
	}

	public static void setGoodsId(YzGoodsInfoTest info,
			String goodsId) {
		info.goodsId = goodsId;
	}

	public static GoodsInfomationMain getGoodsInfo(
			YzGoodsInfoTest info) {
		return info.goodsInfo;
	}

	/**
	 * Mirrors addGoodsToHistory but reads the shop record. It must run after the tag 0 reply has
	 * set both b2bGoodsInfo and goodsId.
	 */
	private void addB2BGoodsToHistory() {
		HistoryInfo hi = new HistoryInfo();
		hi.setGoods_id(goodsId);
		hi.setGoods_name(b2bGoodsInfo.getData().getGoods_name());
		hi.setGoods_sn(b2bGoodsInfo.getData().getGoods_sn());
		hi.setGoods_thumb(b2bGoodsInfo.getData().getGoods_thumb());
		hi.setMarket_price(b2bGoodsInfo.getData().getMarket_price());
		hi.setPrice(b2bGoodsInfo.getData().getPrice());
		new HistoryRequester(this).saveHistory(hi);
	}

	public static GoodsInfomationMainB2B getB2bGoodsInfo(
			YzGoodsInfoTest info) {
		return info.b2bGoodsInfo;
	}

	private void toggleCollect() {
		// Type 3 unfollows when the goods is already followed, and type 2 follows it. The reply
		// arrives as tag 1, which flips collected only on success.
		int type = this.collected ? 3 : 2;
		showProgress();
		sendRequest(requestHandler, "shop.user.userCollect", buildCollectParams(type),
				1);
	}

	public static void setQuantity(YzGoodsInfoTest info,
			int quantity) {
		info.quantity = quantity;
	}

	public static RelativeLayout getDetailLayout(
			YzGoodsInfoTest info) {
		return info.detailLayout;
	}

	/**
	 * Both shop types use the same method and tag 2. Only the body differs: the self-run body
	 * sends min_num as it is, while the shop body parses it.
	 */
	private void addToCart() {
		showProgress();
		if (CommonUtils.parseInt(this.shopId, 0) == 0) {
			sendRequest(requestHandler, "shop.cart.goods.add",
					buildCartParams(), 2);
		} else {
			sendRequest(requestHandler, "shop.cart.goods.add",
					buildB2BCartParams(), 2);
		}

	}

	public static void setProvinceId(YzGoodsInfoTest info,
			int provinceId) {
		info.provinceId = provinceId;
	}

	public static int getRegionLevel(YzGoodsInfoTest info) {
		return info.regionLevel;
	}

	/**
	 * Only redraws the badge from the stored count. The tag 2 reply calls it after saving the new
	 * count.
	 */
	private void refreshCart() {
		updateCartBadge();
	}

	public static void setCityId(YzGoodsInfoTest info, int cityId) {
		info.cityId = cityId;
	}

	public static RegionInfoList getRegionList(YzGoodsInfoTest info) {
		return info.regionList;
	}

	/**
	 * Reads goodsInfo, so it is only reached after the tag 0 reply. The text goes out as a
	 * plain-text ACTION_SEND through the system chooser, built from the goods name and a goods
	 * link.
	 */
	private void shareGoods() {
		String shareText = "示例商城卖的“"
				+ goodsInfo.getData().getGoods_name()
				+ "”不错哦，戳戳看：http://www.shop.example/goods.php?id=" + goodsId;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "示例商城");
		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(intent, "分享"));
	}

	public static void setDistrictId(YzGoodsInfoTest info,
			int districtId) {
		info.districtId = districtId;
	}

	public static TextView getProvinceText(YzGoodsInfoTest info) {
		return info.provinceText;
	}

	/**
	 * Same as shareGoods but takes the name from b2bGoodsInfo. The link still uses goodsId.
	 */
	private void shareB2BGoods() {
		String shareText = "示例商城卖的“"
				+ b2bGoodsInfo.getData().getGoods_name()
				+ "”不错哦，戳戳看：http://www.shop.example/goods.php?id=" + goodsId;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "示例商城");
		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(intent, "分享"));
	}

	public static String getProvinceName(YzGoodsInfoTest info) {
		return info.provinceName;
	}

	/**
	 * Counts above 99 are capped in the label, so 150 shows "99+" while 42 shows "42". A count of
	 * 0 or below hides the badge.
	 */
	private void updateCartBadge() {
		int num = getCartNum();
		if (num > 0) {
			this.cartBadge.setVisibility(View.VISIBLE);
			String str = "";
			if (num > 99) {
				str = "99+";
			} else {
				str = num + "";
			}
			this.cartBadge.setText(str);
		} else {
			this.cartBadge.setVisibility(View.GONE);
		}
	}

	public static TextView getCityText(YzGoodsInfoTest info) {
		return info.cityText;
	}

	/**
	 * Opens the region dialog. Its three labels report to onClick, which requests the matching
	 * list, and confirm or cancel go to the two address listeners.
	 */
	private void showAddressPicker() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pickerView = inflater.inflate(
				R.layout.yz_view_address_addr, null);
		this.provinceText = ((TextView) pickerView
				.findViewById(R.id.address_province));
		this.cityText = ((TextView) pickerView
				.findViewById(R.id.address_city));
		this.districtText = ((TextView) pickerView
				.findViewById(R.id.address_district));
		// Seeds the in-progress picks with the confirmed ids and shows the confirmed names. This
		// lets the user change only the city or district without picking the province again.
		if (this.addressMode == 1) {
			this.selectedProvince = provinceId;
			this.selectedCity = cityId;
			this.selectedDistrict = districtId;
			this.provinceText.setText(provinceName);
			this.cityText.setText(cityName);
			this.districtText.setText(districtName);
		}
		this.provinceText.setOnClickListener(this);
		this.cityText.setOnClickListener(this);
		this.districtText.setOnClickListener(this);
		pickerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("选择区域");
		dialog.setBodyView(pickerView);
		dialog.setPositiveButton(R.string.yes, new AddressConfirmListener(this));
		dialog.setNegativeButton(R.string.no, new AddressCancelListener(this));
		dialog.show();
	}

	public static TextView getDistrictText(YzGoodsInfoTest info) {
		return info.districtText;
	}

	/**
	 * goodsSn stays "" for type "0" launches. Goods 88 in a self-run shop therefore gives
	 * {"id":"88", "shop_id":"0","sn":""}.
	 */
	private LinkedHashMap<String, String> buildDetailParams() {
		LinkedHashMap params = new LinkedHashMap();
		try {
			String fields = "{\"id\":\"" + this.goodsId + "\", \"shop_id\":\""
					+ shopId + "\",\"sn\":\"" + this.goodsSn + "\"" + "}";
			Log.d(logTag, "fields:" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Fills the self-run view from goodsInfo after the tag 0 reply, and hides the shop-only rows.
	 * It ends by filling activities and comments.
	 */
	private void fillGoodsView() {
						this.tipsText.setText("继续拖动，查看图文详情");
						// nullToEmpty keeps a missing name from showing as the word null. The
						// assistant name is wrapped in a font tag so Html.fromHtml colors it.
						String str = CommonUtils.nullToEmpty(this.goodsInfo
								.getData().getGoods_name())
								+ "<font color='#ffa800'> "
								+
								
								CommonUtils.nullToEmpty(this.goodsInfo
										.getData().getGoods_assistantname()) + "</font>";
						this.nameText
								.setText(Html.fromHtml(str));
						this.priceNowText.setText("￥"
								+ this.goodsInfo.getData()
										.getPrice());
						// A buy limit of 0 or below hides the label. For example, a limit of 2
						// shows the per-person limit text with 2 in it.
						if (goodsInfo.getData().getBuy_limit() > 0) {
							buyLimitText.setVisibility(View.VISIBLE);
							buyLimitText.setText("每人限购"
									+ goodsInfo.getData().getBuy_limit()
									+ "件");
						} else {
							buyLimitText.setVisibility(View.GONE);
						}
						String oldPrice = "￥"
								+ this.goodsInfo.getData()
										.getMarket_price();
						SpannableString oldPriceSpan = new SpannableString(
								String.valueOf(oldPrice));
						// The strike covers the whole old price.
						oldPriceSpan
								.setSpan(
										new StrikethroughSpan(),
										0,
										oldPriceSpan.length(),
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						this.priceOldText
								.setText(oldPriceSpan);
						// For self-run goods the shipper in the template is always the fixed store
						// name, never a shop from the reply.
						this.storeText
						.setText(Html
								.fromHtml(String
										.format(Locale.CHINESE,
												storeTemplate,
												"示例商城")));
						// Hides the shop rows and the attribute select row, since self-run goods
						// have no color or size choice here.
						this.selfSupportLayout
								.setVisibility(View.VISIBLE);
						this.b2bLayout.setVisibility(View.GONE);
						this.selectLayout
								.setVisibility(View.GONE);
						this.selectLine
								.setVisibility(View.GONE);

						this.shippingText
								.setText(goodsInfo.getData()
										.getDistribution());
						// A collect value of 0 means not followed. Any other value means followed
						// and shows the pressed icon.
						if (goodsInfo.getData().getCollect() == 0) {
							collected = false;
							collectIcon
									.setBackgroundResource(R.drawable.yz_icon_title_collect_normal);
						} else {
							collected = true;
							collectIcon
									.setBackgroundResource(R.drawable.yz_icon_title_collect_pressed);
						}

						if (!app.isLogin()) {
							if (collected) {
								collectIcon
										.setBackgroundResource(R.drawable.yz_icon_title_collect_pressed);
							} else {
								collectIcon
										.setBackgroundResource(R.drawable.yz_icon_title_collect_normal);
							}
						}

						this.stockStatusText.setText(this
								.goodsInfo.getData()
								.getStatus_name());
						// When qtth is 0, the stock row's left icon becomes the disabled one.
						// setBounds is needed because setCompoundDrawables draws a drawable at its
						// bounds, which are empty until set.
						if (goodsInfo.getData().getQtth() == 0) {
							Drawable newImage2 = getResources()
									.getDrawable(
											R.drawable.yz_icon_goods_info_2_dis);
							newImage2.setBounds(0, 0,
									newImage2.getMinimumWidth(),
									newImage2.getMinimumHeight());
							stockText.setCompoundDrawables(newImage2,
									null, null, null);
						}
						// Only statuses 1 and 2 allow buying. Every other status switches the
						// button to the back text and sets canBuy to false.
						if (goodsInfo.getData().getStatus() == 1
								|| goodsInfo.getData().getStatus() == 2) {
							this.addCartText
									.setText(this
											.getResources()
											.getString(
													R.string.add_cart_text));
							canBuy = true;
						} else {
							canBuy = false;
							this.addCartText
									.setText(this
											.getResources()
											.getString(
													R.string.back));
						}
						// With at least one picture, the flow gets the adapter and indicator and
						// starts at the first picture. With none, the single goods image replaces
						// the flow and the thumbnail strip.
						int i = goodsInfo.getData()
								.getPictures().size();
						if (i > 0) {
							GoodsPictureAdapter pictureAdapter = new GoodsPictureAdapter(
									this,
									this.bitmapLoader,
									this.goodsInfo.getData(),
									this.goodsDesc);
							this.pictureFlow
									.setAdapter(pictureAdapter);
							this.pictureFlow
									.setmSideBuffer(i);
							// The strip is centered by a left padding of half the leftover width.
							// With a 1080 px screen, 3 pictures and 23 dp converted to 69 px, that
							// is (1080 - 207) / 2 = 436 px.
							int j = CommonUtils.getScreenWidth(this)
									- i
									* CommonUtils.dip2px(this, 23.0F);
							this.thumbFrame.setPadding(j / 2,
									0, 0, 0);
							this.pictureFlow
									.setBrowserImageAndTextEndListener(this.pictureEndListener);
							this.pictureFlow
									.setFlowIndicator(this.flowIndicator);
							this.pictureFlow.setTimeSpan(5000L);
							this.pictureFlow.setSelection(0);
						} else {
							this.goodsImage
									.setVisibility(View.VISIBLE);
							this.pictureFlow
									.setVisibility(View.GONE);
							this.thumbFrame
									.setVisibility(View.GONE);
						}
						// Self-run data goes straight to size(), without the null check that the
						// shop path makes before filling activities.
						if (goodsInfo.getData().getActives()
								.size() > 0) {
							this.activesLayout
									.setVisibility(View.VISIBLE);
							fillActivesNormal();
						} else {
							this.activesLayout
									.setVisibility(View.GONE);
						}
						// The share of good comments is scaled to five stars. With 8 good out of
						// 10 comments the rating is 8 * 5.0 / 10 = 4.0. When comm_num is 0,
						// fillCommentsNormal below replaces the result with 5.
						float f = (float) (goodsInfo
										.getData()
										.getComments()
										.getGood()
								* 5.0
								/ goodsInfo.getData()
										.getComm_num());
						this.commentRatingBar.setRating(f);
						fillCommentsNormal();

	}

	public static void showLoading(YzGoodsInfoTest info) {
		info.showProgress();
	}

	public static int getSelectedProvince(YzGoodsInfoTest info) {
		return info.selectedProvince;
	}

	/**
	 * Fills the shop view from b2bGoodsInfo after the tag 0 reply. It shows the store name, the
	 * store follow row and the attribute select row, and it copies the reply's region names into
	 * the address label.
	 */
	private void fillB2BGoodsView() {
					this.tipsText.setText("继续拖动，查看图文详情");
					this.b2bStoreName
							.setText(b2bGoodsInfo.getData()
									.getShop_name());
					String str = CommonUtils.nullToEmpty(this.b2bGoodsInfo
							.getData().getGoods_name())
							+ "<font color='#ffa800'> "
							+ CommonUtils.nullToEmpty(b2bGoodsInfo
									.getData().getGoods_assistantname())
							+ "</font>";
					this.nameText
							.setText(Html.fromHtml(str));
					String nowPrice = "￥"
							+ b2bGoodsInfo.getData().getPrice();
					this.priceNowText
							.setText(nowPrice);
					if (b2bGoodsInfo.getData().getBuy_limit() > 0) {
						buyLimitText
								.setVisibility(View.VISIBLE);
						buyLimitText.setText("每人限购"
								+ b2bGoodsInfo.getData()
										.getBuy_limit() + "件");
					} else {
						buyLimitText
								.setVisibility(View.GONE);
					}
					String oldPrice = "￥"
							+ this.b2bGoodsInfo.getData()
									.getMarket_price();
					SpannableString oldPriceSpan = new SpannableString(
							String.valueOf(oldPrice));
					oldPriceSpan.setSpan(
							new StrikethroughSpan(), 0,
							oldPriceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					this.priceOldText
							.setText(oldPriceSpan);
					this.storeText
							.setText(Html
									.fromHtml(String
											.format(Locale.CHINESE,
													this.storeTemplate,
													"其他渠道店铺")));

					selfSupportLayout.setVisibility(View.GONE);
					b2bLayout.setVisibility(View.VISIBLE);
					b2bStoreLayout.setVisibility(View.VISIBLE);
					// The select row appears when either the standard group or the color group is
					// present. It hides only when both are null.
					if (b2bGoodsInfo.getData().getAttr_name()
							.getStandard() == null
							&& b2bGoodsInfo.getData().getAttr_name()
									.getColor() == null) {
						this.selectLayout
								.setVisibility(View.GONE);
						this.selectLine
								.setVisibility(View.GONE);
					} else {
						this.selectLayout
								.setVisibility(View.VISIBLE);
						this.selectLine
								.setVisibility(View.VISIBLE);
					}
					this.shippingText
							.setText(b2bGoodsInfo.getData()
									.getDistribution());
					// This call fills the template with the shop name from the reply, and this is
					// the store text left on screen.
					this.storeText
							.setText(Html
									.fromHtml(String
											.format(Locale.CHINESE,
													storeTemplate,
													b2bGoodsInfo
															.getData()
															.getShop_name())));
					// The store follow label and storeCollected are only updated when the user is
					// logged in. Otherwise they keep their previous values.
					if (app.isLogin()) {
						if (b2bGoodsInfo.getData()
								.getShop_collect() == 1) {
							this.followStoreText
									.setText("已关注");
							storeCollected = true;
						} else {
							storeCollected = false;
							this.followStoreText
									.setText("关注店铺");
						}
					}
					if (CommonUtils
							.parseInt(b2bGoodsInfo.getData()
									.getCollect(), 0) == 0) {
						collected = false;
						collectIcon
								.setBackgroundResource(R.drawable.yz_icon_title_collect_normal);
					} else {
						collected = true;
						collectIcon
								.setBackgroundResource(R.drawable.yz_icon_title_collect_pressed);
					}
					// Shop stock comes straight from psStr, just as in the tag 5 reply. "1" shows
					// the in-stock label and allows buying, and any other value is shown as the
					// status text.
					if (CommonUtils
							.parseInt(b2bGoodsInfo.getData()
									.getPsStr(), 0) == 1) {
						stockStatusText.setText("有货");
						addCartText
								.setText(this
										.getResources()
										.getString(
												R.string.add_cart_text));
						canBuy = true;
					} else {
						canBuy = false;
						stockStatusText
								.setText(b2bGoodsInfo
										.getData()
										.getPsStr());
						addCartText
								.setText(this
										.getResources()
										.getString(
												R.string.back));
					}
					if (b2bGoodsInfo.getData().getQtth() == 0) {
						Drawable newImage2 = getResources()
								.getDrawable(
										R.drawable.yz_icon_goods_info_2_dis);
						newImage2.setBounds(0, 0,
								newImage2.getMinimumWidth(),
								newImage2.getMinimumHeight());
						b2bStockText.setCompoundDrawables(
								newImage2, null, null,
								null);
					}

					int i = b2bGoodsInfo.getData()
							.getPictures().size();
					if (i > 0) {
						B2BGoodsPictureAdapter pictureAdapter= new B2BGoodsPictureAdapter(
								this, this.bitmapLoader,
								this.b2bGoodsInfo
										.getData(),
								this.goodsDesc);
						this.pictureFlow
								.setAdapter(pictureAdapter);
						this.pictureFlow
								.setmSideBuffer(i);
						int j = CommonUtils.getScreenWidth(this)
								- i
								* CommonUtils.dip2px(this, 23.0F);
						this.thumbFrame.setPadding(j / 2,
								0, 0, 0);
						this.pictureFlow
								.setBrowserImageAndTextEndListener(this.pictureEndListener);
						this.pictureFlow
								.setFlowIndicator(this.flowIndicator);
						this.pictureFlow.setTimeSpan(5000L);
						this.pictureFlow.setSelection(0);
					} else {
						this.goodsImage
								.setVisibility(View.VISIBLE);
						this.pictureFlow
								.setVisibility(View.GONE);
						this.thumbFrame
								.setVisibility(View.GONE);
					}
					// Shop activities may be null. In that case the activity block is hidden,
					// exactly as it is for an empty list.
					if (b2bGoodsInfo.getData().getActives() == null) {
						this.activesLayout
								.setVisibility(View.GONE);
					} else if (b2bGoodsInfo.getData()
							.getActives().size() > 0) {
						activesLayout
								.setVisibility(View.VISIBLE);
						fillActivesB2B();
					} else {
						activesLayout
								.setVisibility(View.GONE);
					}
					// The shop path fixes the header rating at five stars instead of deriving it
					// from comments.
					this.commentRatingBar.setRating(5.0f);
					// The names come from the reply, but provinceId, cityId and districtId keep
					// their current values. If any name is null, the label falls back to the fixed
					// default text.
					provinceName = b2bGoodsInfo.getData()
							.getProv_name();
					cityName = b2bGoodsInfo.getData()
							.getCity_name();
					districtName = b2bGoodsInfo
							.getData().getDist_name();
					if (null != provinceName && null != cityName
							&& null != districtName) {
						addressText
								.setText(provinceName
										+ " "
										+ cityName
										+ " "
										+ districtName);
					} else {
						addressText.setText("山东 济南 市中");
					}
					fillCommentsB2B();
					// Only updates the price when the select popup has been opened before and its
					// views exist.
					if (this.popupPrice != null)
						popupPrice.setText("￥"
								+ b2bGoodsInfo.getData()
										.getPrice());
				}
	

	public static String getCityName(YzGoodsInfoTest info) {
		return info.cityName;
	}

	/**
	 * 填充评论
	 */
	private void fillCommentsNormal() {
		// Clearing first keeps a reload from stacking comment rows. Exactly one child is added in
		// every branch below.
		rankContent.removeAllViews();
		// With no comments, a placeholder replaces the list, the arrow is hidden and the header
		// rating is reset to five stars. Because fillGoodsView sets the rating just before this
		// call, this reset wins.
		if (goodsInfo.getData().getComm_num() == 0) {
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final TextView noCommentText = new TextView(this);
			noCommentText.setLayoutParams(params);
			noCommentText.setGravity(Gravity.CENTER_VERTICAL);
			noCommentText.setTextSize(12);
			noCommentText.setText("暂无评价");
			noCommentText.setTextColor(getResources().getColor(
					R.color.menu_text_color_g));
			commentArrow.setVisibility(View.GONE);
			rankContent.addView(noCommentText);
			commentRatingBar.setRating(5.0F);
		} else {
			commentArrow.setVisibility(View.VISIBLE);
			// Comments are counted but the latest one is missing, so a tap-to-view placeholder is
			// shown and the arrow stays visible.
			if (goodsInfo.getData().getComments().getLast() == null) {
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				final TextView noCommentText = new TextView(this);
				noCommentText.setLayoutParams(params);
				noCommentText.setGravity(Gravity.CENTER_VERTICAL);
				noCommentText.setTextSize(14);
				noCommentText.setText("点击查看评价");
				noCommentText.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				rankContent.addView(noCommentText);
			} else {
				LayoutInflater inflater = LayoutInflater
						.from(YzGoodsInfoTest.this);
				View itemView = inflater.inflate(
						R.layout.yz_view_goods_rank_item, null);

				TextView commentTitleText = (TextView) itemView
						.findViewById(R.id.rank_comment_title);
				TextView commentName = (TextView) itemView
						.findViewById(R.id.rank_name);
				TextView commentTime = (TextView) itemView
						.findViewById(R.id.rank_time);

				TextView commentDefect = (TextView) itemView
						.findViewById(R.id.rank_comment_defect);
				TextView commentVirtue = (TextView) itemView
						.findViewById(R.id.rank_comment_virtue);
				TextView contentText = (TextView) itemView
						.findViewById(R.id.rank_content);
				RatingBar commentReatingBar = (RatingBar) itemView
						.findViewById(R.id.rank_content_ratingbar);
				commentReatingBar.setVisibility(View.GONE);
				commentTitleText
						.setTextColor(getResources().getColor(R.color.menu_text_color_g));
				commentName.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				commentTime.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
			commentDefect.setTextColor(getResources().getColor(
					R.color.menu_text_color_g));
				commentVirtue.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				contentText
						.setTextColor(getResources().getColor(R.color.menu_text_color_g));

				// Empty or null virtue and defect texts get fixed fallback wording. add_time is
				// rendered through CommonUtils.formatTime.
				final RankInfo comment = goodsInfo.getData().getComments()
						.getLast();
				if (comment != null) {
					commentTitleText.setText(comment.getTitle());
					commentName.setText(comment.getUser_name());

					String timeStr = CommonUtils.formatTime(comment.getAdd_time());
					commentTime.setText(timeStr);
					commentReatingBar.setRating(comment.getRank());

					if (comment.getVirtue() == null
							|| comment.getVirtue().equals("")) {
						commentDefect.setText("优点：暂无");
					} else {
						commentDefect.setText("优点：" + comment.getVirtue());
					}
					if (comment.getDefect() == null
							|| comment.getDefect().equals("")) {
						commentVirtue.setText("不足：暂时还没发现缺点哦！");
					} else {
						commentVirtue.setText("不足：" + comment.getDefect());
					}
					contentText.setText("心得：" + comment.getContent());
				}
				rankContent.addView(itemView);

			}
		}

	}

	public static int getSelectedCity(YzGoodsInfoTest info) {
		return info.selectedCity;
	}

	/**
	 * 填充B2B评论
	 */
	private void fillCommentsB2B() {
		// Shop comment counts arrive as text and are parsed before the zero test. Apart from that,
		// the layout choices match fillCommentsNormal.
		rankContent.removeAllViews();
		if (CommonUtils.parseInt(b2bGoodsInfo.getData()
				.getComm_num(), 0) == 0) {
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final TextView noCommentText = new TextView(this);
			noCommentText.setLayoutParams(params);
			noCommentText.setGravity(Gravity.CENTER_VERTICAL);
			noCommentText.setTextSize(14);
			noCommentText.setText("暂无评价");
			noCommentText.setTextColor(getResources().getColor(
					R.color.menu_text_color_g));
			commentArrow.setVisibility(View.GONE);
			rankContent.addView(noCommentText);
			commentRatingBar.setRating(5.0f);
		} else {
			commentArrow.setVisibility(View.VISIBLE);
			if (b2bGoodsInfo.getData().getComments()
					.getLast() == null) {
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				final TextView noCommentText = new TextView(this);
				noCommentText.setLayoutParams(params);
				noCommentText.setGravity(Gravity.CENTER_VERTICAL);
				noCommentText.setTextSize(14);
				noCommentText.setText("点击查看评价");
				noCommentText.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				rankContent.addView(noCommentText);
			} else {
				LayoutInflater inflater = LayoutInflater
						.from(YzGoodsInfoTest.this);
				View itemView = inflater.inflate(
						R.layout.yz_view_goods_rank_item, null);

				TextView commentTitleText = (TextView) itemView
						.findViewById(R.id.rank_comment_title);
				TextView commentName = (TextView) itemView
						.findViewById(R.id.rank_name);
				TextView commentTime = (TextView) itemView
						.findViewById(R.id.rank_time);

				TextView commentDefect = (TextView) itemView
						.findViewById(R.id.rank_comment_defect);
				TextView commentVirtue = (TextView) itemView
						.findViewById(R.id.rank_comment_virtue);
				TextView contentText = (TextView) itemView
						.findViewById(R.id.rank_content);
				RatingBar commentReatingBar = (RatingBar) itemView
						.findViewById(R.id.rank_content_ratingbar);
				commentReatingBar.setVisibility(View.GONE);
				commentTitleText.setTextColor(getResources().getColor(R.color.menu_text_color_g));
				commentName.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				commentTime.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				commentDefect.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				commentVirtue.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				contentText
						.setTextColor(getResources().getColor(R.color.menu_text_color_g));

				final RankInfo comment = b2bGoodsInfo.getData().getComments()
						.getLast();
				if (comment != null) {
					commentTitleText.setText(comment.getTitle());
					commentName.setText(comment.getUser_name());

					String timeStr = CommonUtils.formatTime(comment.getAdd_time());
					commentTime.setText(timeStr);
					commentReatingBar.setRating(comment.getRank());

					if (comment.getVirtue() == null
							|| comment.getVirtue().equals("")) {
						commentDefect.setText("优点：暂无");
					} else {
						commentDefect.setText("优点：" + comment.getVirtue());
					}
					if (comment.getDefect() == null
							|| comment.getDefect().equals("")) {
						commentVirtue.setText("不足：暂时还没发现缺点哦！");
					} else {
						commentVirtue.setText("不足：" + comment.getDefect());
					}
					contentText.setText("心得：" + comment.getContent());
				}
				rankContent.addView(itemView);
			}
		}
	}

	public static String getDistrictName(YzGoodsInfoTest info) {
		return info.districtName;
	}

	/**
	 * 填充活动信息
	 */
	private void fillActivesNormal() {
		// Each activity gets a freshly inflated row. Clearing first keeps a reload from
		// duplicating rows.
		activesLayout.removeAllViews();
		for (int i = 0; i < goodsInfo.getData().getActives().size(); i++) {
			View itemView;
			LayoutInflater inflater = LayoutInflater
					.from(YzGoodsInfoTest.this);
			itemView = inflater.inflate(
					R.layout.yz_view_goods_actives_item, null);
			TextView textView = (TextView) itemView
					.findViewById(R.id.goods_actives_item_name);
			TextView activeTitleText = (TextView) itemView
					.findViewById(R.id.goods_actives_item_title);
			String actives_name = goodsInfo.getData()
					.getActives().get(i).getName();
			// An empty name shows a fixed label. A name shorter than 3 characters gets four spaces
			// inserted after its first character, so "AB" becomes "A    B".
			if (actives_name.equals("")) {
				textView.setText("活   动");
			} else if (actives_name.length() < 3) { // 标题不足3个字时在第一个字后补空格
				StringBuffer resultStr = new StringBuffer(actives_name);
				resultStr.insert(1, "    ");
				textView.setText(resultStr.toString());
			} else {
				textView.setText(actives_name);
			}
			activeTitleText.setText(goodsInfo.getData()
					.getActives().get(i).getTitle());
			activesLayout.addView(itemView);
		}
	}

	public static PopupWindow getPopupWindow(YzGoodsInfoTest info) {
		return info.popupWindow;
	}

	/**
	 * 填充B2B活动信息
	 */
	private void fillActivesB2B() {
		// Reads active_title for the label and act_name for the title. Unlike fillActivesNormal, a
		// short name is not padded.
		activesLayout.removeAllViews();
		for (int i = 0; i < b2bGoodsInfo.getData().getActives().size(); i++) {
			View itemView;
			LayoutInflater inflater = LayoutInflater
					.from(YzGoodsInfoTest.this);
			itemView = inflater.inflate(
					R.layout.yz_view_goods_actives_item, null);
			TextView textView = (TextView) itemView
					.findViewById(R.id.goods_actives_item_name);
			TextView activeTitleText = (TextView) itemView
					.findViewById(R.id.goods_actives_item_title);
			String actives_name = b2bGoodsInfo
					.getData().getActives().get(i).getActive_title();
			if (actives_name.equals("")) {
				textView.setText("活动");
			} else {
				textView.setText(actives_name);
			}
			activeTitleText.setText(b2bGoodsInfo
					.getData().getActives().get(i).getAct_name());
			activesLayout.addView(itemView);
		}
	}

	/**
	 * Produces "name:value" lines for YzGoodsInfo_Guige. An empty or null value becomes a fixed
	 * placeholder, and attributes with a null name are skipped, so "Weight" with "" yields the
	 * name, a colon and the placeholder.
	 */
	private ArrayList<String> buildSpecList() {
		ArrayList<String> specs = new ArrayList();
		for (int i = 0; i < this.goodsInfo.getData().getAttrs().size(); i++) {
			String str = this.goodsInfo.getData()
					.getAttrs().get(i).getAttr_value();
			if ((str == null) || (str.equals(""))) {
				str = "暂无";
			}
			if (this.goodsInfo.getData().getAttrs()
					.get(i).getAttr_name() != null) {
				specs.add(this.goodsInfo.getData()
						.getAttrs().get(i).getAttr_name()
						+ ":" + str);
			}
		}
		return specs;
	}

	public static List getStandardAttrs(
			YzGoodsInfoTest info) {
		return info.standardAttrs;
	}

	/**
	 * The shop path opens the spec screen with this empty list instead of building specs.
	 */
	private ArrayList<String> emptySpecList() {
		ArrayList specs = new ArrayList();
		return specs;
	}

	public static LinkedHashMap getDetailParams(YzGoodsInfoTest info) {
		return info.buildDetailParams();
	}

	public static List getColorAttrs(
			YzGoodsInfoTest info) {
		return info.colorAttrs;
	}

	/**
	 * Inflates the color, size and quantity sheet and finds its views. It fills them, shows the
	 * sheet at the bottom, and only then wires the buttons and the dismiss listener.
	 */
	private void showSelectPopup() {
		loadingHelper.show();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int popHeight = metrics.heightPixels;
		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.yz_activity_goods_info_select, null);
		this.popupImage = ((ImageView) contentView
				.findViewById(R.id.goods_info_select_pop_img));
		this.popupPrice = ((TextView) contentView
				.findViewById(R.id.goods_info_select_pop_price));
		this.popupClose = ((ImageButton) contentView
				.findViewById(R.id.goods_info_select_pop_close));
		this.sizeLayout = ((LinearLayout) contentView
				.findViewById(R.id.goods_info_select_pop_size_ll));
		this.sizeText = ((TextView) contentView
				.findViewById(R.id.goods_info_select_pop_size_text));
		this.colorText = ((TextView) contentView
				.findViewById(R.id.goods_info_select_pop_color_txt));
		this.colorLayout = ((LinearLayout) contentView
				.findViewById(R.id.goods_info_select_pop_color_ll));
		this.sizeSelector = ((SingleSelectCheckBoxs) contentView
				.findViewById(R.id.goods_info_select_pop_size_single));
		this.colorSelector = ((SingleSelectCheckBoxs) contentView
				.findViewById(R.id.goods_info_select_pop_color_single));
		this.numAddButton = ((Button) contentView
				.findViewById(R.id.goods_info_select_pop_num_add));
		this.numReduceButton = ((Button) contentView
				.findViewById(R.id.goods_info_select_pop_num_reduce));
		this.numText = ((TextView) contentView
				.findViewById(R.id.goods_info_select_pop_num_show));
		this.sureButton = ((Button) contentView
				.findViewById(R.id.goods_info_select_pop_sure));

		// Must follow the findViewById calls above, because fillSelectPopup writes into
		// popupImage, popupPrice and the selectors.
		fillSelectPopup();
		// A width of -1 is MATCH_PARENT. The height is half the screen, so 1920 px of screen gives
		// 960 px.
		this.popupWindow = new PopupWindow(contentView, -1, popHeight / 2);
		this.popupWindow.setAnimationStyle(R.style.AnimBottom);
		this.popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.transparent));
		this.popupWindow.setFocusable(true);
		this.popupWindow.update();
		this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.popupWindow.showAtLocation(this.selectLayout,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The sheet's close and sure buttons report to onClick. The dismiss listener is set on the
		// same popupWindow that was just shown.
		bindPopupListeners();
		this.popupWindow.setOnDismissListener(new SelectPopupDismissListener(this));
	}

	public static TextView getNumText(YzGoodsInfoTest info) {
		return info.numText;
	}

	/**
	 * Does nothing for self-run goods or before the shop reply arrives. A group whose num is 0 or
	 * below keeps its previous layout.
	 */
	private void fillSelectPopup() {
		if (CommonUtils.parseInt(this.shopId, 0) > 0 && b2bGoodsInfo != null) {
				bitmapLoader.display(this.popupImage, b2bGoodsInfo.getData().getGoods_img());
				this.popupPrice.setText("￥"
						+ b2bGoodsInfo.getData().getPrice());
				if (b2bGoodsInfo.getData().getAttr_name().getColor() == null) {
					this.colorLayout.setVisibility(View.GONE);
				} else if (b2bGoodsInfo.getData().getAttr_name().getColor()
						.getNum() > 0) {
					String colorNamesStrings = b2bGoodsInfo.getData()
							.getAttr_name().getColor().getName();
					this.colorText.setText(colorNamesStrings);

					// The selector starts on the last entry whose checked flag is 1, or on index 0
					// when none is flagged. Flags of 0, 1, 1 give index 2.
					int checked = 0;
					colorAttrs = b2bGoodsInfo.getData().getAttrs()
							.getColor();
					if (colorAttrs.size() > 0) {
						colorNames = new ArrayList<String>();
						for (int i = 0; i < colorAttrs.size(); i++) {
							colorNames.add(colorAttrs.get(i).getAttr_name());
							if (colorAttrs.get(i).getChecked() == 1) {
								checked = i;
							}
						}
					}
					this.colorLayout.setVisibility(View.VISIBLE);
					this.colorSelector.setData(colorNames);
					this.colorSelector.setOnSelectListener(new ColorSelectListener(this, null));
					this.colorSelector.setSelection(checked);
				}
				if (b2bGoodsInfo.getData().getAttr_name().getStandard() == null) {
					this.sizeLayout.setVisibility(View.GONE);
				} else if (b2bGoodsInfo.getData().getAttr_name().getStandard()
						.getNum() > 0) {
					String sizeNameString = b2bGoodsInfo.getData()
							.getAttr_name().getStandard().getName();
					this.sizeText.setText(sizeNameString);
					if (b2bGoodsInfo.getData().getAttr_name().getStandard()
							.getNum() > 0) {
						// The size group follows the color rules: the names fill the selector, and
						// the last checked entry, or index 0, is selected.
						int checked = 0;
						standardAttrs = b2bGoodsInfo.getData().getAttrs()
								.getStandard();
						if (standardAttrs.size() > 0) {
							sizeNames = new ArrayList<String>();
							for (int i = 0; i < standardAttrs.size(); i++) {
								sizeNames
										.add(standardAttrs.get(i).getAttr_name());
								if (standardAttrs.get(i).getChecked() == 1) {
									checked = i;
								}
							}
						}
						this.sizeSelector.setData(sizeNames);
						this.sizeSelector
								.setOnSelectListener(new SizeSelectListener(this, null));
						this.sizeSelector.setSelection(checked);
					}
				}
		}
	}

	public static int getQuantity(YzGoodsInfoTest info) {
		return info.quantity;
	}

	/**
	 * Each quantity button gets its own QuantityClickListener built with this activity. The sure
	 * and close buttons go to onClick.
	 */
	private void bindPopupListeners() {
		this.numAddButton.setOnClickListener(new QuantityClickListener(this));
		this.numReduceButton.setOnClickListener(new QuantityClickListener(this));
		this.sureButton.setOnClickListener(this);
		this.popupClose.setOnClickListener(this);
	}

	public static ScrollViewContainer getScrollContainer(
			YzGoodsInfoTest info) {
		return info.scrollContainer;
	}

	/**
	 * The cart body sends min_num as the number, with space and type empty and parrent "0". For
	 * goods 88 with min_num 1 the plaintext is
	 * {"goods_id":"88","number":"1","space":"","parrent":"0","type":""}.
	 */
	private LinkedHashMap<String, String> buildCartParams() {
		LinkedHashMap params = new LinkedHashMap();
		try {
			String fields = "{\"goods_id\":\"" + this.goodsId + "\",\"number\":\""
					+ this.goodsInfo.getData().getMin_num() + "\""
					+ ",\"space\":\"\"" + ",\"parrent\":\"0\"" + ",\"type\":\""
					+ "\"}";
			Log.d(logTag, "fields---->" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public static String getDetailHtml(YzGoodsInfoTest info) {
		return info.detailHtml;
	}

	/**
	 * An empty min_num sends 1. Any other value is passed through CommonUtils.parseInt with 0 as
	 * its second argument. The body shape is the same as in buildCartParams.
	 */
	private LinkedHashMap<String, String> buildB2BCartParams() {
		LinkedHashMap params = new LinkedHashMap();
		int num = 1;
		if ("".equals(this.b2bGoodsInfo.getData().getMin_num())) {
			num = 1;
		} else {
			num = CommonUtils.parseInt(
					this.b2bGoodsInfo.getData().getMin_num(), 0);
		}
		try {
			String fields = "{\"goods_id\":\"" + this.goodsId + "\",\"number\":\""
					+ num + "\"" + ",\"space\":\"\""
					+ ",\"parrent\":\"0\"" + ",\"type\":\"" + "\"}";
			Log.d(logTag, "fields---->" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Dispatches on the clicked view's id. Unknown ids return at once. Most cases branch on shopId
	 * to pick goodsInfo or b2bGoodsInfo, and they return without action when that one is still
	 * null.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		String telUri;
		String link;
		switch (v.getId()) {
		default:
			return;
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.goods_info_thumb_fl:
			// The gallery opens only when the detail has at least one picture. It receives the
			// matching data object as the goodsinfo extra.
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				if ((this.goodsInfo == null)
						|| (this.goodsInfo.getData().getPictures().size() == 0)) {
					return;
				}
				intent = new Intent(this, GoodsGallery.class);
				intent.putExtra("goodsinfo", goodsInfo.getData());
				startActivity(intent);
			} else {
				if ((this.b2bGoodsInfo == null)
						|| (this.b2bGoodsInfo.getData().getPictures().size() == 0)) {
					return;
				}
				intent = new Intent(this, GoodsGalleryB2B.class);
				intent.putExtra("goodsinfo", b2bGoodsInfo.getData());
				startActivity(intent);
			}
			break;
		// The province list needs no earlier pick. Zone 1 requests it, and the reply arrives as
		// tag 10.
		case R.id.address_province:
			regionLevel = 1;
			showProgress();
			sendRequest(requestHandler, "shop.user.userAddress",
					buildZoneParams(1), 10);
			break;
		case R.id.address_city:
			// City and district need a confirmed earlier level: an index of at least 1 and a
			// non-empty name. Otherwise a toast asks for the missing level first.
			if (this.selectedProvince >= 1 && !provinceName.equals("")) {
				regionLevel = 2;
				showProgress();
				sendRequest(requestHandler, "shop.user.userAddress",
						buildZoneParams(this.selectedProvince), 11);
			} else {
				showToast("请先选择省份。", 2);
			}
			break;
		case R.id.address_district:
			if (this.selectedProvince >= 1 && !provinceName.equals("")) {
				if (this.selectedCity >= 1 && !cityName.equals("")) {
					regionLevel = 3;

					showProgress();
					sendRequest(requestHandler, "shop.user.userAddress",
							buildZoneParams(this.selectedCity), 12);
				} else {
					showToast("请先选择城市。", 2);
				}
			} else {
				showToast("请先选择省份。", 2);
			}
			break;
		// Opens YzWebView with the goods description as the links extra and type 1, instead of
		// loading it into the in-page web view.
		case R.id.goods_info_pic:
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				if (goodsInfo == null) {
					return;
				}
				intent = new Intent(this, YzWebView.class);
				intent.putExtra("links",
						this.goodsInfo.getData().getGoods_desc());
				intent.putExtra("title", "图文详情");
				intent.putExtra("type", 1);
				startActivity(intent);
			} else {
				if (b2bGoodsInfo == null) {
					return;
				}
				intent = new Intent(this, YzWebView.class);
				intent.putExtra("links",
						this.b2bGoodsInfo.getData().getGoods_desc());
				intent.putExtra("title", "图文详情");
				intent.putExtra("type", 1);
				startActivity(intent);
			}
			break;
		// Self-run goods pass their attribute lines, while shop goods open the same screen with an
		// empty list.
		case R.id.goods_info_guige_rl:
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				if (this.goodsInfo == null) {
					Toast.makeText(getApplicationContext(), "规格参数为空", Toast.LENGTH_LONG).show();
					return;
				}
				intent = new Intent(this, YzGoodsInfo_Guige.class);
				intent.putStringArrayListExtra("guige", buildSpecList());
				startActivity(intent);
			} else {
				if (b2bGoodsInfo == null) {
					Toast.makeText(getApplicationContext(), "规格参数为空", Toast.LENGTH_LONG).show();
					return;
				}
				intent = new Intent(this, YzGoodsInfo_Guige.class);
				intent.putStringArrayListExtra("guige", emptySpecList());
				startActivity(intent);
			}
			break;
		// Opens the comment list only when the count is above 0. The shop path sends goodsId and
		// the parsed count, while the self-run path sends the id and count from the reply.
		case R.id.goods_info_comment:
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				if ((goodsInfo == null)
						|| (goodsInfo.getData().getComm_num() == 0)) {
					return;
				}
				intent = new Intent(this, YzGoodsInfoRank.class);
				intent.putExtra("goodsId", goodsInfo.getData().getGoods_id());
				intent.putExtra("total", goodsInfo.getData().getComm_num());
				intent.putExtra("comment", goodsInfo.getData().getComments());
				startActivity(intent);
			} else {
				if (b2bGoodsInfo == null) {
					return;
				}
				int b2bTotalComments = CommonUtils.parseInt(
						b2bGoodsInfo.getData().getComm_num(), 0);
				if (b2bTotalComments == 0) {
					return;
				}
				intent = new Intent(this, YzGoodsInfoRank.class);
				intent.putExtra("goodsId", goodsId);
				intent.putExtra("total", b2bTotalComments);
				intent.putExtra("comment", b2bGoodsInfo.getData().getComments());
				startActivity(intent);
			}
			break;
		case R.id.goods_info_select_pop_close:
			this.popupWindow.dismiss();
			break;
		// Closes the sheet and re-requests stock and shipping for the confirmed ids as tag 5.
		// Unlike most requests here, it shows no progress first.
		case R.id.goods_info_select_pop_sure:
			this.popupWindow.dismiss();
			sendRequest(requestHandler, "shop.b2b.getarea",
					buildAreaParams(this.provinceId, this.cityId, this.districtId),
					5);
			break;
		case R.id.goods_info_share_ll:
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				if (goodsInfo == null) {
					return;
				}
				showSharePopup(v);
			} else {
				if (b2bGoodsInfo == null) {
					return;
				}
				showSharePopup(v);
			}
			break;
		case R.id.goods_info_address_ll:
			showAddressPicker();
			break;
		case R.id.goods_info_select:
			showSelectPopup();
			break;
		// Both the store name and its go text ask the server for the shop type. The tag 101 reply
		// then opens one of the two shop homes.
		case R.id.goods_info_b2bstore_name:
		case R.id.goods_info_b2bstore_gotext:
			showProgress();
			sendRequest(requestHandler, "shop.b2b.check",
					buildShopParams(CommonUtils.parseInt(shopId, 0)), 101);
			break;
		// Requires login. storeCollected flips as soon as the request is sent, using 3 to unfollow
		// and 2 to follow, and the tag 4 reply only relabels the button from it.
		case R.id.goods_info_b2bstore:
			if (app.isLogin()) {
				if (storeCollected) {
					showProgress();
					sendRequest(requestHandler, "shop.user.userCollectShop",
							buildCollectShopParams(app.getUserId(), 3,
									CommonUtils.parseInt(shopId, 0)), 4);
					storeCollected = false;
				} else {
					showProgress();
					sendRequest(requestHandler, "shop.user.userCollectShop",
							buildCollectShopParams(app.getUserId(), 2,
									CommonUtils.parseInt(shopId, 0)), 4);
					storeCollected = true;
				}
			} else {
				ToastHelper.show(this,
						"请先登录示例商城", 2000, 0);
				Intent loginIntent = new Intent(this, LoginYinzuo.class);
				startActivity(loginIntent);
			}
			break;
		// ACTION_DIAL only opens the dialer with the number filled in. Self-run goods and shop
		// goods use different numbers.
		case R.id.goods_kefu:
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				telUri = "tel:4000000000";
				intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(telUri));
				startActivity(intent);
			} else {
				telUri = "tel:1234567";
				intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(telUri));
				startActivity(intent);
			}
			break;
		// Following goods requires login for both shop types. Without login the screen shows a
		// toast and opens the login screen.
		case R.id.goods_collect:
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				if (goodsInfo == null) {
					return;
				}
				if (app.isLogin()) {
					showProgress();
					toggleCollect();
				} else {
					ToastHelper.show(this,
							"请先登录示例商城", 2000, 0);
					Intent loginIntent = new Intent(this, LoginYinzuo.class);
					startActivity(loginIntent);
				}
			} else {
				if (b2bGoodsInfo == null) {
					return;
				}
				if (app.isLogin()) {
					showProgress();
					toggleCollect();
				} else {
					ToastHelper.show(this,
							"请先登录示例商城", 2000, 0);
					Intent loginIntent = new Intent(this, LoginYinzuo.class);
					startActivity(loginIntent);
				}
			}
			break;
		// Sets the app's show-cart flag before starting YzTabMain, then leaves this screen open.
		case R.id.goods_cart:
			intent = new Intent(this, YzTabMain.class);
			app.setShowCart(true);
			startActivity(intent);
			break;
		// When canBuy is false the button shows the back text and closes the screen. Self-run
		// goods add to the cart without login, while shop goods require it.
		case R.id.goods_addtocart:

			if (!canBuy) {
				finish();
				break;
			}
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				if (goodsInfo == null) {
					return;
				}
				addToCart();
			} else {
				if (b2bGoodsInfo == null) {
					return;
				}
				if (app.isLogin()) {
					addToCart();
				} else {
					showToast("请先登录。", 0);
					Intent loginIntent = new Intent(this, LoginYinzuo.class);
					startActivity(loginIntent);
				}
			}
			break;
		// Sets the show-home flag, starts YzTabMain, and closes this screen.
		case R.id.goods_gohome:
			intent = new Intent(this, YzTabMain.class);
			app.setShowHome(true);
			startActivity(intent);
			finish();
			break;
		case R.id.goods_history:
			Toast.makeText(getApplicationContext(), "预留商品浏览历史",
					Toast.LENGTH_SHORT).show();
			break;
		// The copy, link and image entries all come from the share popup. Each dismisses it
		// through popupWindow, which holds that popup while it is showing.
		case R.id.share_goods_title:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				clipboard.setText(goodsInfo.getData()
						.getGoods_name());
				this.popupWindow.dismiss();
				showToast("成功复制到剪切板", 1);
			} else {
				clipboard.setText(b2bGoodsInfo.getData()
						.getGoods_name());
				this.popupWindow.dismiss();
				showToast("成功复制到剪切板", 1);
			}
			break;
		// The copied link is built from goodsId alone, so it is the same for both shop types.
		case R.id.share_goods_link:
			ClipboardManager clipboard2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			link = "http://www.shop.example/goods.php?id=" + goodsId;
			clipboard2.setText(link);
			this.popupWindow.dismiss();
			showToast("成功复制到剪切板", 1);
			break;
		// Dismisses first, then hands the text to the system share chooser for the current shop
		// type.
		case R.id.share_goods_img:
			this.popupWindow.dismiss();
			if (CommonUtils.parseInt(shopId, 0) == 0) {
				shareGoods();
			} else {
				shareB2BGoods();
			}
			break;
		case R.id.share_goods_close:
			this.popupWindow.dismiss();
			break;
		}
	}

	/**
	 * The order matters: the layout is set, then initialize finds views in it, then readIntent
	 * sends the first detail request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, logTag);
		setContentView(R.layout.yz_activity_goods_infotest);
		initialize();
		readIntent();
	}

	/**
	 * Only back is handled. Each back press deletes the two WebView database files, then either
	 * steps back in web history or closes. Other keys return false without calling
	 * super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		switch (keyCode) {
		// The WebView databases are deleted on every back press, then web
		// history is walked back before the screen closes.
		case KeyEvent.KEYCODE_BACK:
			if (this.webView.canGoBack()) {
				deleteDatabase("webview.db");
				deleteDatabase("webviewCache.db");
				this.webView.goBack();
			} else {
				deleteDatabase("webview.db");
				deleteDatabase("webviewCache.db");
				finish();
			}
			return true;
		}

		b = false;
		return b;
	}

	/**
	 * Reuses the extras in the same way as readIntent's non-VIEW branch, but it does not replace
	 * an empty shopId with "0". It scrolls to the top and re-requests the detail as tag 0.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			this.goodsType = intent.getStringExtra("type");

			if (this.goodsType.equals("0")) {
				this.goodsId = intent.getStringExtra("goods_id");
				this.shopId = intent.getStringExtra("shop_id");
			} else {
				this.goodsSn = intent.getStringExtra("goods_sn");
				this.goodsId = intent.hasExtra("goods_id") ? intent.getStringExtra("goods_id") : "";
				this.shopId = intent.getStringExtra("shop_id");
			}
			// The scroll view jumps to the top before the new detail loads.
			showProgress();
			((ScrollView) findViewById(R.id.goods_info_scroll)).fullScroll(View.FOCUS_UP);
			sendRequest(requestHandler, "shop.goods.detail", buildDetailParams(),
					0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * When an area request is pending and a province is set, stock and shipping for the current
	 * ids are fetched again as tag 5 before super.onResume.
	 */
	@Override
	protected void onResume() {
		if(areaPending&&provinceId>0){
			showProgress();
			sendRequest(requestHandler, "shop.b2b.getarea",
					buildAreaParams(provinceId, cityId, districtId),
					5);
		}
		
		super.onResume();
	}

	/**
	 * Each time the window gains focus, the back button slides in from the left and becomes
	 * visible. The null test covers focus events that arrive before initialize has found the
	 * button.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if ((hasFocus) && (this.backButton != null)) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.push_left_in);
			this.backButton.startAnimation(animation);
			this.backButton.setVisibility(View.VISIBLE);
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
