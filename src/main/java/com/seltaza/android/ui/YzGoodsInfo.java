/*
 * Runs a product detail screen. On creation it reads the intent's type and either an id or a
 * serial number, sends one encrypted detail request, and fills the views from the decrypted JSON
 * reply. Every request body here is a hand-built JSON string, encrypted with aesCrypt, URL-encoded
 * and put into an ordered map next to clientId. Replies come back through callHandleResult, whose
 * code selects how the decrypted text is parsed: detail, collect toggle, cart add or out-of-stock
 * registration. goodsInfo stays null until a detail reply with data arrives, and several click
 * branches return early while it is null. The static accessors at the end let separate handler and
 * listener classes reach private state, including htmlContent, which must be set before
 * callInitWebView.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseApplication;
import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.GoodsInfomationMain;
import com.seltaza.android.domain.HistoryInfo;
import com.seltaza.android.domain.RankInfo;
import com.seltaza.android.widget.CircleFlowIndicator;
import com.seltaza.android.widget.ProgressWebView;
import com.seltaza.android.widget.ScrollViewContainer;
import com.seltaza.android.widget.SquareImageView;
import com.seltaza.android.widget.SquareRelativeLayout;
import com.seltaza.android.widget.ViewFlowIncrease;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.GoodsInfoResponseHandler;
import unnamed.GoodsInfoRequestHandler;
import unnamed.GoodsInfoBrowserEndListener;
import unnamed.GoodsInfoWebViewClient;
import unnamed.GoodsInfoDownloadListener;
import unnamed.CheckoutClickListener;
import unnamed.ContinueShoppingClickListener;
import unnamed.SuccessOkClickListener;
import unnamed.GoodsInfoTouchListener;
import unnamed.CommonUtils;
import unnamed.DownloadHelper;
import unnamed.BrowserEndListener;
import unnamed.ConfirmDialog;
import unnamed.ToastHelper;
import unnamed.GoodsViewFlowAdapter;
import unnamed.HistoryRequester;

public class YzGoodsInfo extends BaseNoTitleActivity implements
		View.OnClickListener {

	/**
	 * Its icon follows the collected flag: the pressed image when collected, the normal image
	 * otherwise.
	 */
	private ImageButton collectButton;

	/**
	 * bindComment clears this and puts exactly one child into it: a placeholder text or one
	 * inflated comment row.
	 */
	private LinearLayout rankContent;
	// 商品属性
	private LinearLayout guigeContent;
	/**
	 * Filled by bindActives with one inflated row per entry of getActives(), and hidden when that
	 * list is empty.
	 */
	private LinearLayout activesLayout;

	private ImageButton shareButton;
	private ImageButton leftButton;
	private Button catButton;
	private PopupWindow sharePopup;
	private TextView nameView;// 商品名称
	private TextView priceLabelView;// 价格标题
	private TextView priceView;// 商品价格
	private TextView marketPriceView;// 商品市场价

	/**
	 * Starts empty. It is set from the intent only when type is "0", then replaced by the server's
	 * id in bindGoodsInfo.
	 */
	private String goodsId = "";
	/**
	 * Only set when type is not "0"; otherwise the detail request sends it as an empty string.
	 */
	private String goodsSn = "";// 商品序列号
	/**
	 * Read from the intent extra "type"; the value "0" means the page was opened by id, and any
	 * other value means by serial number.
	 */
	private String type;
	/**
	 * Written only through setHtmlContent and read by initWebView, so it is null until an outside
	 * caller sets it.
	 */
	private String htmlContent;// 图文详情的超文本代码

	private TextView stockStatusView;// 商品的库存状态
	private TextView distributionView;// 商品配送信息
	private TextView shotDetailView;// 商品简单描述
	private TextView noDataView;

	private FrameLayout thumbContainer;

	private SquareRelativeLayout thumbFrame;
	private CircleFlowIndicator flowIndicator;
	private ViewFlowIncrease viewFlow;

	private RelativeLayout nameLayout;
	private RelativeLayout catLayout;
	private RelativeLayout guigeLayout;
	private RelativeLayout picLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout layersLayout;// 商品内容层
	private ImageView guigeArrow;
	private ImageView commentArrow;
	private ScrollViewContainer scrollContainer;
	private RatingBar commentRatingBar;

	private SquareImageView goodsImage;
	/**
	 * Null until a detail reply with non-null data is parsed; a reply without data resets it to
	 * null.
	 */
	private GoodsInfomationMain goodsInfo;

	/**
	 * True while every attribute is listed. It only changes when there are more than four
	 * attributes.
	 */
	private boolean guigeExpanded = false;
	/**
	 * Mirrors the server's collect flag after a detail reply and flips on each successful collect
	 * reply; it also picks type 3 or 2 in toggleCollect.
	 */
	private boolean collected = false;
	private static final String TAG = YzGoodsInfo.class.getSimpleName();

	/**
	 * Copied from goods_desc just before bindGoodsInfo runs, then handed to the picture adapter.
	 */
	private String goodsDescription = null;

	private ProgressWebView webView;
	/**
	 * Holds the last parsed reply for codes 1 to 3; only errno and error are read from it.
	 */
	private BaseMessage baseMessage;
	// 查看详情的浮层布局
	private RelativeLayout lookUpDetailLayout = null;
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Must run after setContentView and before loadGoodsDetail, because handleResult and
	 * bindGoodsInfo write into every view found here.
	 */
	private void initialize() {
		goodsImage = (SquareImageView) findViewById(R.id.goods_image);
		commentRatingBar = (RatingBar) findViewById(R.id.goods_info_comment_ratingbar);
		leftButton = (ImageButton) findViewById(R.id.title_bar_left);
		collectButton = (ImageButton) findViewById(R.id.goods_info_collect_btn);
		shareButton = (ImageButton) findViewById(R.id.share_goods_open);
		catLayout = (RelativeLayout) findViewById(R.id.goods_info_cat_rl);
		guigeLayout = (RelativeLayout) findViewById(R.id.goods_info_guige_rl);
		nameLayout = (RelativeLayout) findViewById(R.id.goods_info_name_rl);
		activesLayout = (LinearLayout) findViewById(R.id.goods_actives_ll);
		rankContent = (LinearLayout) findViewById(R.id.goods_info_rank_content);
		guigeContent = (LinearLayout) findViewById(R.id.goods_info_guige_content);
		noDataView = (TextView) findViewById(R.id.data_no_search);

		layersLayout = (RelativeLayout) findViewById(R.id.layerslayout);
		nameView = (TextView) findViewById(R.id.goods_info_name);
		priceLabelView = (TextView) findViewById(R.id.goods_info_price_t);
		priceView = (TextView) findViewById(R.id.goods_info_price);
		marketPriceView = (TextView) findViewById(R.id.goods_info_market);
		stockStatusView = (TextView) findViewById(R.id.goods_info_qhzt);
		distributionView = (TextView) findViewById(R.id.goods_info_peisong_content);
		shotDetailView = (TextView) findViewById(R.id.goods_info_shot_detail);
		thumbContainer = (FrameLayout) findViewById(R.id.goods_info_thumb_ly);
		thumbFrame = (SquareRelativeLayout) findViewById(R.id.goods_info_thumb_fl);
		viewFlow = (ViewFlowIncrease) findViewById(R.id.viewflow);
		flowIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);

		catButton = (Button) findViewById(R.id.goods_info_cat_btn);
		commentLayout = (RelativeLayout) findViewById(R.id.goods_info_comment);
		picLayout = (RelativeLayout) findViewById(R.id.goods_info_pic);
		guigeArrow = (ImageView) findViewById(R.id.goods_info_guige_img);
		commentArrow = (ImageView) findViewById(R.id.goods_info_comment_arrow);

		scrollContainer = (ScrollViewContainer) findViewById(R.id.scrollViewContainer);
		webView = (ProgressWebView) findViewById(R.id.goods_allprogress);

		thumbFrame.setOnClickListener(this);
		catButton.setOnClickListener(this);
		picLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		// Hidden at first; onWindowFocusChanged animates it in once the window has focus.
		leftButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		guigeLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		catLayout.setOnClickListener(this);
		// Stays hidden until a detail reply reaches case 0 of handleResult, so the cart button
		// cannot be pressed before any reply.
		catLayout.setVisibility(View.GONE);

		// The listener receives this activity, so it can reach private state through the static
		// accessors below.
		scrollContainer.setOnTouchListener(new GoodsInfoTouchListener(this));
		lookUpDetailLayout = (RelativeLayout) findViewById(R.id.look_up_detail);
	}

	/**
	 * Rebuilds guigeContent from the first size attributes, so size must not exceed the attribute
	 * count. With 6 attributes, the collapsed view calls this with 4 and a tap calls it with 6.
	 */
	private void fillAttributes(int size) {
		guigeContent.removeAllViews();
		for (int i = 0; i < size; i++) {
			LinearLayout.LayoutParams LParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LParams.setMargins(0, 3, 0, 0);
			TextView tV = new TextView(YzGoodsInfo.this);
			tV.setLayoutParams(LParams);
			tV.setGravity(Gravity.CENTER_VERTICAL);
			tV.setTextSize(14);
			tV.setMaxLines(1);
			tV.setTextColor(getResources().getColor(
					R.color.menu_text_color_g));
			String content = goodsInfo.getData().getAttrs().get(i)
					.getAttr_value();
			// A null or empty value is replaced by a placeholder, so every row still reads as
			// name:value.
			if (content == null || content.equals(""))
				content = "暂无";
			// When the name is null the TextView is still added, with no text, so the row count
			// always equals size.
			if (goodsInfo.getData().getAttrs().get(i).getAttr_name() != null)
				tV.setText(goodsInfo.getData().getAttrs().get(i)
						.getAttr_name()
						+ ":" + content);
			guigeContent.addView(tV);
		}
	}

	/**
	 * Both handlers are built during field initialization, before onCreate, and each holds this
	 * activity; only requestHandler is passed to sendRequest in this class.
	 */
	Handler responseHandler = new GoodsInfoResponseHandler(this);
	Handler requestHandler = new GoodsInfoRequestHandler(this);

	/**
	 * The code selects the reply type. Codes 0, 1 and 2 match the last argument of the detail,
	 * collect and cart sendRequest calls in this class.
	 */
	private void handleResult(int responseCode, String response) {
		Log.d(TAG, "result--------->" + response);
		String aESCryptStr = null;
		// If decryption throws, the trace is printed and the response is dropped.
		try {
			aESCryptStr = aesCrypt.decrypt(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		// Returning here leaves every view and field untouched, so a failed reply changes nothing
		// on screen.
		if (aESCryptStr == null)
			return;
		Gson gson = new Gson();
		switch (responseCode) {
		case 0:
			// The cart bar slides in before the reply is parsed, so it also appears when the reply
			// turns out to have no goods.
			Animation animation = AnimationUtils.loadAnimation(
					YzGoodsInfo.this, R.anim.push_bottom_in);
			catLayout.startAnimation(animation);
			catLayout.setVisibility(View.VISIBLE);

			goodsInfo = gson.fromJson(aESCryptStr, GoodsInfomationMain.class);
			// A reply without data is treated like a failed parse. Nothing else is shown, and the
			// goodsInfo null checks in onClick then block further actions.
			if (goodsInfo != null && goodsInfo.getData() == null)
				goodsInfo = null;
			if (goodsInfo != null) {
				// An empty or null goods_id means the product was not found: the content layer is
				// hidden and the no-data text is shown.
				if (goodsInfo.getData().getGoods_id() != null
						&& !goodsInfo.getData().getGoods_id().equals("")) {
					layersLayout.setVisibility(View.VISIBLE);
					noDataView.setVisibility(View.GONE);
					goodsDescription = goodsInfo.getData()
							.getGoods_desc();
					// saveHistory reads goodsInfo directly, so it only needs the parsed reply, not
					// the bound views.
					saveHistory();
					bindGoodsInfo();

				} else {
					layersLayout.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 1:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			// The reply carries no collect state, so the local flag is flipped. Example: with
			// collected false, toggleCollect sends type 2; errno 0 sets collected to true and
			// shows the pressed icon.
			if (baseMessage.getErrno() == 0) {
				collected = !collected;
				if (collected) {
					showToast("收藏商品成功。", 1);
					collectButton
							.setImageResource(R.drawable.yz_icon_title_collect_pressed);
				} else {
					showToast("取消收藏成功。", 1);
					collectButton
							.setImageResource(R.drawable.yz_icon_title_collect_normal);
				}
			} else {
				showToast("操作失败:" + baseMessage.getError(), 2);
			}
			break;
		case 2:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				// The stored cart count grows by one per successful add, whatever quantity min_num
				// sent.
				saveCartNum(getCartNum() + 1);
				showAddCartSuccess();
			} else {
				showToast("加入购物车失败:" + baseMessage.getError(), 2);
			}
			break;
		case 3:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				showSuccessDialog("缺货登记成功。");
			} else {
				showToast("缺货登记失败:" + baseMessage.getError(), 2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a 170 by 100 dp popup whose four clickable views all route to onClick. The offsets
	 * shift it left and up from the anchor's bottom-left corner. Example: popup 340 px wide and
	 * button 96 px wide gives xPos = -340 + 96 + 20 = -224, so the popup's right edge sits 20 px
	 * past the button's right edge, and yPos = -height lifts its top to the button's top.
	 */
	private void showSharePopup(View parent) {
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.yz_view_goodsinfo_share,
				null);
		ImageButton closeLayout = (ImageButton) view
				.findViewById(R.id.share_goods_close);
		closeLayout.setOnClickListener(this);
		TextView titleView = (TextView) view
				.findViewById(R.id.share_goods_title);
		TextView linkView = (TextView) view.findViewById(R.id.share_goods_link);
		TextView imgView = (TextView) view.findViewById(R.id.share_goods_img);
		titleView.setOnClickListener(this);
		linkView.setOnClickListener(this);
		imgView.setOnClickListener(this);
		sharePopup = new PopupWindow(view, CommonUtils.dip2px(YzGoodsInfo.this,
				170), CommonUtils.dip2px(YzGoodsInfo.this, 100));
		// A background drawable together with setFocusable lets PopupWindow close on an outside
		// touch or Back.
		sharePopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.transparent));
		sharePopup.setFocusable(true);
		sharePopup.update();
		int xPos = -sharePopup.getWidth() + parent.getWidth() + 20;
		int yPos = -parent.getHeight();
		sharePopup.showAsDropDown(parent, xPos, yPos);
	}

	/**
	 * Shows a one-button dialog. The OK button's behavior lives in SuccessOkClickListener, which
	 * receives this activity.
	 */
	private void showSuccessDialog(String strContent) {
		ConfirmDialog confirmDialog = new ConfirmDialog(YzGoodsInfo.this);
		confirmDialog.setTitle("成  功");
		confirmDialog.setMessage(strContent);
		confirmDialog.setSingleButton(R.string.button_ok, new SuccessOkClickListener(this));
		confirmDialog.show();
	}

	/**
	 * Every value is sent as a JSON string. Example: userId 42, type 2, goodsId "1001" gives
	 * {"user_id":"42","type":"2","goods_id":"1001"}. If encryption throws, the map comes back
	 * empty; if encoding throws, it holds only clientId. The caller sends it either way.
	 */
	private LinkedHashMap<String, String> buildCollectParams(int userId,
			int type) {
		// 参数
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		try {
			// user_id receives whatever toggleCollect passes, which is app.getUserId().
			String fields = "{\"user_id\":\"" + userId + "\"," + "\"type\":\""
					+ type + "\"," + "\"goods_id\":\"" + goodsId + "\"}";
			
			Log.d(TAG, "fields:" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			map.put("clientId", app.getClientId());
			map.put("requestMessages",
					URLEncoder.encode(requestMessages, "UTF-8"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Scale 40 with a wide viewport and overview mode shrinks the detail page to fit the screen
	 * width.
	 */
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setInitialScale(40);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new GoodsInfoWebViewClient(this));
		webView.setDownloadListener(new GoodsInfoDownloadListener(this));
		// A null base URL means relative links in the detail HTML are not resolved. htmlContent
		// must be set through setHtmlContent before callInitWebView.
		webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8",
				null);
	}

	/**
	 * Needs goodsInfo to be non-null. From onClick it is reached only through the share popup,
	 * which opens only after goodsInfo is set; callShareToSystem reaches it from outside.
	 */
	private void shareToSystem() {
		String ShareContent = "示例商城卖的“" + goodsInfo.getData().getGoods_name()
				+ "”不错哦，戳戳看：" + "http://www.shop.example/goods.php?id="
				+ goodsId;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "示例商城");
		intent.putExtra(Intent.EXTRA_TEXT, ShareContent);
		startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * Expects a "type" extra in the intent. Exactly one of goodsId or goodsSn is read from the
	 * intent; the other keeps its empty default, and the server resolves the product from
	 * whichever is filled.
	 */
	private void loadGoodsDetail() {
		type = getIntent().getStringExtra("type");
		if (type.equals("0")) {
			goodsId = getIntent().getStringExtra("goods_id");
		} else {
			goodsSn = getIntent().getStringExtra("goods_sn");
		}
		showProgress();
		
		sendRequest(requestHandler, "shop.goods.detail",
				buildGoodsDetailParams(), 0);
				
	}

	/**
	 * Example: type "0" with goods_id "1001" gives {"id":"1001", "sn":""}. On failure it behaves
	 * like buildCollectParams: an empty map, or one holding only clientId.
	 */
	private LinkedHashMap<String, String> buildGoodsDetailParams() {
		// 参数
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"id\":\"" + goodsId + "\", " + "\"sn\":\""
					+ goodsSn + "\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			map.put("clientId", app.getClientId());
			map.put("requestMessages",
					URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Copies six display fields from the reply into a HistoryInfo and hands it to
	 * HistoryRequester, which receives this activity.
	 */
	private void saveHistory() {
		HistoryRequester historyRequester = new HistoryRequester(this);
		HistoryInfo historyInfo = new HistoryInfo();
		historyInfo.setGoods_id(goodsInfo.getData().getGoods_id());
		historyInfo.setGoods_name(goodsInfo.getData().getGoods_name());
		historyInfo.setGoods_sn(goodsInfo.getData().getGoods_sn());
		historyInfo.setGoods_thumb(goodsInfo.getData().getGoods_thumb());
		historyInfo.setMarket_price(goodsInfo.getData().getMarket_price());
		historyInfo.setPrice(goodsInfo.getData().getPrice());
		historyRequester.saveHistory(historyInfo);
	}

	private void bindGoodsInfo() {
		// The id is replaced with the server's value, which fills it when the page was opened by
		// serial number. Collect, cart, share link and comment requests all read goodsId
		// afterwards. saveHistory runs before this line, so it takes the id from the response
		// data.
		goodsId = goodsInfo.getData().getGoods_id();

		// The assistant name is appended in orange through Html.fromHtml, so both parts share one
		// TextView.
		String nameValue = CommonUtils.toDisplayText(goodsInfo.getData().getGoods_name())
				+ "<font color='#ffa800'> "
				+ CommonUtils.toDisplayText((goodsInfo.getData().getGoods_assistantname()))
				+ "</font>";
		nameView.setText(Html.fromHtml(nameValue));
		// Any positive is_phone value selects the mobile-price label.
		if (goodsInfo.getData().getIs_phone() > 0) {
			priceLabelView.setText(getString(R.string.shop_price_mobile_text));
		} else {
			priceLabelView.setText(getString(R.string.shop_price_text));
		}
		String priceVal = "￥" + goodsInfo.getData().getPrice();
		priceView.setText(priceVal);
		String marketPriceVa = "￥" + goodsInfo.getData().getMarket_price();
		// The strikethrough spans the whole string, currency sign included.
		SpannableString spanString = new SpannableString(marketPriceVa);
		StrikethroughSpan span = new StrikethroughSpan();
		spanString.setSpan(span, 0, spanString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		marketPriceView.setText(spanString);
		String distribution = goodsInfo.getData().getDistribution();
		distributionView.setText(distribution);
		// A collect value of 0 means not collected; any other value counts as collected.
		if (goodsInfo.getData().getCollect() == 0) {
			collected = false;
			collectButton
					.setImageResource(R.drawable.yz_icon_title_collect_normal);
		} else {
			collected = true;
			collectButton
					.setImageResource(R.drawable.yz_icon_title_collect_pressed);
		}
		String stockValue = "库存状态：" + goodsInfo.getData().getStatus_name();
		stockStatusView.setText(stockValue);

		String goods_spec = goodsInfo.getData().getGoods_spec();

		// An empty or null spec hides the summary line instead of showing an empty label.
		if (goods_spec != null && !goods_spec.equals("")) {
			shotDetailView.setText("商品简介：" + goods_spec);
		} else {
			shotDetailView.setVisibility(View.GONE);
		}
		// Statuses 1 and 2 are the only ones that offer add-to-cart. onClick repeats the same
		// check, so the label and the action always agree.
		if (goodsInfo.getData().getStatus() == 1
				|| goodsInfo.getData().getStatus() == 2)
			catButton.setText(getResources().getString(R.string.add_cart_text));
		else
			catButton.setText(getResources().getString(R.string.back));
		catLayout.setVisibility(View.VISIBLE);
		// The side buffer equals the picture count, and the indicator is pushed right by the
		// screen width minus 23 dp per picture. Example: a 1080 px screen at density 3 with 4
		// pictures gives 1080 - 4 * 69 = 804 px of left padding.
		int size = goodsInfo.getData().getPictures().size();
		if (size > 0) {
			GoodsViewFlowAdapter viewFlowAdapter = new GoodsViewFlowAdapter(
					YzGoodsInfo.this, bitmapLoader, goodsInfo.getData(),
					goodsDescription);
			viewFlow.setAdapter(viewFlowAdapter);
			viewFlow.setmSideBuffer(size);
			int left = CommonUtils.getScreenWidth(YzGoodsInfo.this)
					- size * CommonUtils.dip2px(YzGoodsInfo.this, 23);
			thumbContainer.setPadding(left, 0, 0, 0);
			viewFlow.setBrowserImageAndTextEndListener(browserEndListener);
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setTimeSpan(5000);
			viewFlow.setSelection(0); // 设置初始位置
		} else {
			goodsImage.setVisibility(View.VISIBLE);
			viewFlow.setVisibility(View.GONE);
			thumbContainer.setVisibility(View.GONE);
		}
		if (goodsInfo.getData().getActives().size() > 0) {
			activesLayout.setVisibility(View.VISIBLE);
			bindActives();
		} else
			activesLayout.setVisibility(View.GONE);
		// At most four attributes are shown at first, and the arrow appears only at five or more,
		// matching onClick's check for more than four. Example: 3 attributes show 3 rows with no
		// arrow; 7 show 4 rows with the arrow, and a tap lists all 7.
		if (goodsInfo.getData().getAttrs().size() > 0) {
			int lenth = goodsInfo.getData().getAttrs().size();
			int num = Math.min(4, lenth);
			fillAttributes(num);
			if (lenth < 5) {
				guigeArrow.setVisibility(View.GONE);
			} else {
				guigeArrow.setVisibility(View.VISIBLE);
			}
		} else {
			guigeArrow.setVisibility(View.GONE);
		}
		// The rating is the good-comment share scaled to five stars. Example: 8 good out of 10
		// comments gives 8 * 5.0 / 10 = 4.0.
		float star = (float) (goodsInfo.getData().getComments().getGood() * 5.0 / goodsInfo
				.getData().getComm_num());
		commentRatingBar.setRating(star);
		bindComment();
	}

	/**
	 * Created at construction with this activity and attached to the carousel in bindGoodsInfo.
	 */
	private BrowserEndListener browserEndListener = new GoodsInfoBrowserEndListener(this);

	/**
	 * Covers three cases. With zero comments it shows a placeholder and hides the arrow. With
	 * comments but no latest entry it shows a tap-to-view prompt. Otherwise it inflates one row
	 * for the latest comment.
	 */
	private void bindComment() {
		rankContent.removeAllViews();
		if (goodsInfo.getData().getComm_num() == 0) {
			LinearLayout.LayoutParams LParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView tV = new TextView(YzGoodsInfo.this);
			tV.setLayoutParams(LParams);
			tV.setGravity(Gravity.CENTER_VERTICAL);
			tV.setTextSize(14);
			tV.setText("暂无评价");
			tV.setTextColor(getResources().getColor(
					R.color.menu_text_color_g));
			commentArrow.setVisibility(View.GONE);
			rankContent.addView(tV);
		} else {
			commentArrow.setVisibility(View.VISIBLE);

			if (goodsInfo.getData().getComments().getLast() == null) {
				LinearLayout.LayoutParams LParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView tV = new TextView(YzGoodsInfo.this);
				tV.setLayoutParams(LParams);
				tV.setGravity(Gravity.CENTER_VERTICAL);
				tV.setTextSize(14);
				tV.setText("点击查看评价");
				tV.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				rankContent.addView(tV);

			} else {
				View view = LayoutInflater.from(YzGoodsInfo.this).inflate(
						R.layout.yz_view_goods_rank_item, null);

				TextView commentTitle = (TextView) view
						.findViewById(R.id.rank_comment_title);

				TextView rankName = (TextView) view.findViewById(R.id.rank_name);

				TextView rankTime = (TextView) view.findViewById(R.id.rank_time);

				TextView commentDefect = (TextView) view
						.findViewById(R.id.rank_comment_defect);

				TextView commentVirtue = (TextView) view
						.findViewById(R.id.rank_comment_virtue);

				TextView rankContentText = (TextView) view
						.findViewById(R.id.rank_content);

				RatingBar ratingBar = (RatingBar) view
						.findViewById(R.id.rank_content_ratingbar);

				// The row's rating bar stays hidden even though its rating is set below.
				ratingBar.setVisibility(View.GONE);

				commentTitle.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				rankName.setTextColor(getResources()
						.getColor(R.color.menu_text_color_g));
				rankTime.setTextColor(getResources()
						.getColor(R.color.menu_text_color_g));
				commentDefect.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				commentVirtue.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				rankContentText.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				RankInfo data = goodsInfo.getData().getComments().getLast();
				if (data != null) {
					commentTitle.setText(data.getTitle());
					rankName.setText(data.getUser_name());
					rankTime.setText(CommonUtils.formatTime(data
							.getAdd_time()));
					ratingBar.setRating((float) data.getRank());
					// The view found as rank_comment_defect receives the virtue line, and
					// rank_comment_virtue receives the defect line. Each falls back to a fixed
					// text when its value is null or empty.
					if (data.getVirtue() != null
							&& !data.getVirtue().equals(""))
						commentDefect.setText("优点：" + data.getVirtue());
					else
						commentDefect.setText("优点：" + "暂无");
					if (data.getDefect() != null
							&& !data.getDefect().equals(""))
						commentVirtue.setText("不足：" + data.getDefect());
					else
						commentVirtue.setText("不足：暂时还没发现缺点哦！");
					rankContentText.setText("心得：" + data.getContent());
				}
				rankContent.addView(view);
			}
		}
	}

	/**
	 * Clears and rebuilds the rows, so repeated binding never duplicates them. An empty name gets
	 * a generic label.
	 */
	private void bindActives() {
		activesLayout.removeAllViews();
		for (int i = 0; i < goodsInfo.getData().getActives().size(); i++) {
			View v = LayoutInflater.from(this).inflate(
					R.layout.yz_view_goods_actives_item, null);
			TextView name = (TextView) v
					.findViewById(R.id.goods_actives_item_name);
			TextView title = (TextView) v
					.findViewById(R.id.goods_actives_item_title);
			String nameVal = goodsInfo.getData().getActives().get(i).getName();
			if (nameVal.equals(""))
				name.setText("活动");
			else
				name.setText(nameVal);
			title.setText(goodsInfo.getData().getActives().get(i).getTitle());
			activesLayout.addView(v);
		}
	}

	private void toggleCollect() {
		// 已收藏时取消收藏(3)，否则添加收藏(2)
		int action = collected ? 3 : 2;
		showProgress();
		// Reply code 1 routes the answer to the collect branch of handleResult, which flips
		// collected on success.
		sendRequest(requestHandler, "shop.user.userCollect",
				buildCollectParams(app.getUserId(), action), 1);
	}

	private void addToCart() {
		showProgress();
		// Reply code 2 routes the answer to the cart branch, which bumps the stored cart count and
		// opens the success dialog.
		sendRequest(requestHandler, "shop.cart.goods.add",
				buildCartParams(), 2);
	}

	private void showAddCartSuccess() {
		// Both buttons' behavior lives in listener classes that receive this activity.
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitle(R.string.str_success);
		confirmDialog.setMessage("恭喜！商品成功加入购物车！");
		confirmDialog.setPositiveButton("去结算", new CheckoutClickListener(this));
		confirmDialog.setNegativeButton("再逛逛", new ContinueShoppingClickListener(this));
		confirmDialog.show();
	}

	/**
	 * The quantity sent is the product's min_num; space and type are empty strings and parrent is
	 * "0". Example: goodsId "1001" with min_num 1 gives
	 * {"goods_id":"1001","number":"1","space":"","parrent":"0","type":""}.
	 */
	private LinkedHashMap<String, String> buildCartParams() {
		// 参数
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"goods_id\":\"" + goodsId + "\"," +
					"\"number\":\""	+ goodsInfo.getData().getMin_num() + "\"," +
							"\"space\":\"\",\"parrent\":\"0\",\"type\":\"\"}";
			Log.d(TAG, "fields---->" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			map.put("clientId", app.getClientId());
			map.put("requestMessages",
					URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	@Override
	public void onClick(View v) {
		// The four share ids belong to the popup, which only exists after share_goods_open passed
		// its goodsInfo check, so their branches skip that check.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.goods_info_thumb_fl:
			if (goodsInfo == null
					|| goodsInfo.getData().getPictures().size() == 0)
				return;
			Intent intent = new Intent(YzGoodsInfo.this,
					GoodsGallery.class);
			intent.putExtra("goodsinfo", goodsInfo.getData());
			startActivity(intent);
			break;
		case R.id.goods_info_collect_btn:
			if (goodsInfo == null)
				return;
			// Without a login no request is sent; the user gets a toast and the login screen
			// instead.
			if (app.isLogin()) {
				showProgress();
				toggleCollect();
			} else {
				ToastHelper.show(YzGoodsInfo.this, "请先登录示例商城", 2000, 0);
				startActivity(new Intent(this, LoginYinzuo.class));
			}
			break;
		case R.id.goods_info_cat_btn:
			if (goodsInfo == null)
				return;
			// Any status other than 1 or 2 turns the button into a back action, matching the label
			// set in bindGoodsInfo.
			if (goodsInfo.getData().getStatus() == 1
					|| goodsInfo.getData().getStatus() == 2)
				addToCart();
			else
				finish();
			break;
		case R.id.share_goods_open:
			if (goodsInfo == null)
				return;
			showSharePopup(v);
			break;
		case R.id.goods_info_pic:
			if (goodsInfo == null)
				return;
			Intent in = new Intent(this, YzWebView.class);
			// The description from the reply is passed as the "links" extra together with type 1.
			in.putExtra("links", goodsInfo.getData().getGoods_desc());
			in.putExtra("title", "图文详情");
			in.putExtra("type", 1);
			startActivity(in);
			break;
		case R.id.goods_info_guige_rl:
			if (goodsInfo == null)
				return;
			int lenth1 = goodsInfo.getData().getAttrs().size();
			// With four or fewer attributes all are already shown, so the tap does nothing.
			if (lenth1 > 4) {
				if (guigeExpanded) {
					fillAttributes(4);
					guigeExpanded = false;
				} else {
					fillAttributes(lenth1);
					guigeExpanded = true;
				}
			}
			break;
		case R.id.goods_info_comment:
			if (goodsInfo == null)
				return;
			// With zero comments the tap does nothing, matching the arrow hidden in bindComment.
			if (goodsInfo.getData().getComm_num() == 0)
				return;
			Intent intent1 = new Intent(YzGoodsInfo.this,
					YzGoodsInfoRank.class);
			// goodsId holds the server's id here, because bindGoodsInfo has replaced it.
			intent1.putExtra("goodsId", goodsId);
			intent1.putExtra("total", goodsInfo.getData().getComm_num());
			intent1.putExtra("comment", goodsInfo.getData().getComments());
			startActivity(intent1);
			break;
		case R.id.share_goods_title:
			ClipboardManager clipboard_goodsname = (ClipboardManager) this
					.getSystemService(CLIPBOARD_SERVICE);
			clipboard_goodsname.setText(goodsInfo.getData().getGoods_name());
			sharePopup.dismiss();
			showToast("成功复制到剪切板", 1);
			break;
		case R.id.share_goods_link:
			ClipboardManager clipboard_goodslink = (ClipboardManager) this
					.getSystemService(CLIPBOARD_SERVICE);
			clipboard_goodslink
					.setText("http://www.shop.example/goods.php?id=" + goodsId);
			sharePopup.dismiss();
			showToast("成功复制到剪切板", 1);
			break;
		case R.id.share_goods_img:
			sharePopup.dismiss();
			shareToSystem();
			break;
		case R.id.share_goods_close:
			sharePopup.dismiss();
			break;
		default:
			break;

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus gain, so the back button animates in again each time the screen
		// regains focus, for example after a dialog closes.
		if (hasFocus && leftButton != null) {
			Animation biggerAnimation = AnimationUtils.loadAnimation(this,
					R.anim.push_left_in);
			leftButton.startAnimation(biggerAnimation);
			leftButton.setVisibility(View.VISIBLE);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must exist before initialize finds the views, and the views
		// must exist before loadGoodsDetail starts the request whose reply fills them.
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, TAG);
		setContentView(R.layout.yz_activity_goods_info);
		initialize();
		loadGoodsDetail();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the web view's history and only finishes the screen when there
		// is none. Both branches delete the two named databases through Context.deleteDatabase.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				deleteDatabase("webview.db");
				deleteDatabase("webviewCache.db");
				webView.goBack();
			} else {
				deleteDatabase("webview.db");
				deleteDatabase("webviewCache.db");
				finish();
			}
			return true;
		}
		// Keys other than Back return false without reaching the superclass handler.
		return false;
	}

	// 供外部的处理器与监听器访问本页面的状态
	public static DownloadHelper getDownloadHelper(YzGoodsInfo info) {
		return info.downloadHelper;
	}

	public static void callShareToSystem(YzGoodsInfo info) {
		info.shareToSystem();
	}

	public static GoodsInfomationMain getGoodsInfo(YzGoodsInfo info) {
		return info.goodsInfo;
	}

	public static RelativeLayout getLookUpDetailLayout(YzGoodsInfo info) {
		return info.lookUpDetailLayout;
	}

	public static ScrollViewContainer getScrollContainer(YzGoodsInfo info) {
		return info.scrollContainer;
	}

	public static String getHtmlContent(YzGoodsInfo info) {
		return info.htmlContent;
	}

	public static void setHtmlContent(YzGoodsInfo info, String html) {
		// Must be called before callInitWebView, which loads whatever this field holds at that
		// moment.
		info.htmlContent = html;
	}

	public static void callInitWebView(YzGoodsInfo info) {
		info.initWebView();
	}

	public static ProgressWebView getWebView(YzGoodsInfo info) {
		return info.webView;
	}

	public static BaseApplication getApp(YzGoodsInfo info) {
		return info.app;
	}

	public static void callHandleResult(YzGoodsInfo info, int responseCode,
			String response) {
		// Entry point for replies. Whatever code is passed here selects the branch in
		// handleResult.
		info.handleResult(responseCode, response);
	}

}
