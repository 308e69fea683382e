/*
 * Shows a shop's home page from the B2BHomeInfoList passed in the "info" intent extra. The list
 * header holds top-goods banners, up to two voucher cards and a recommend label, the body is a
 * two-column recommend grid, and the footer is a view-all button. onCreate builds the views and
 * then binds the data; bindShopInfo fills top goods, then vouchers, then the recommend adapter.
 * Tapping a voucher card sends an AES-encrypted claim request tagged with request code 3, and
 * handleResult decrypts a reply for that code, parses it as a BaseMessage and shows its text as a
 * toast. The "more" link and the view-all button open other activities, passing the voucher list
 * or the shop id.
 */
package com.seltaza.android.b2b;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.B2BHomeInfoList;
import com.seltaza.android.domain.B2BHomeInfoTopic;
import com.seltaza.android.domain.B2BHomeInfoVoucher;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.widget.SquareImageViewLong3;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.RecommendAdapter;
import unnamed.WrapperAdapter;
import unnamed.ItemClickListener;
import unnamed.HomeHandler;
import unnamed.HomeScrollListener;
import unnamed.RecommendItemClickListener;
import unnamed.TopGoodsClickListener;

/**
 * 店铺首页
 */
public class B2BItemHome extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the log tag and as the name under which the activity is registered in the "b2b"
	 * package; getTag exposes it.
	 */
	private String tag = "B2BItemHome";

	private ListView listView;
	private View headView, footerView;
	private LinearLayout youhuiLayout, huodongLayout, topGoodsLayout;
	private TextView viewAllShopButton, recommendText;

	private RecommendAdapter recommendAdapter;
	private WrapperAdapter<RecommendAdapter> wrapperAdapter;

	/* 优惠劵控件 */
	private RelativeLayout vonRl, vonRl2;
	private TextView cutId, tiMoney, tvName, tvneed, tvTime, voucherData,
			cutId2, tiMoney2, tvName2, tvneed2, tvTime2, voucherData2,
			voucherMore;

	/**
	 * Read by every bind method and by onClick. When its data is null, nothing is bound and the
	 * header sections keep the visibility set in their layout.
	 */
	private B2BHomeInfoList infoList;

	private BaseMessage message;

	/**
	 * Set only when the info data is non-null; otherwise it stays 0, and the view-all button then
	 * passes 0 as SHOP_ID.
	 */
	private int shop_id;

	/**
	 * Id of the voucher most recently chosen in selectVoucher.
	 */
	private int id;
	
	/**
	 * The handler is passed to sendRequest in claimVoucher. The scroll listener is attached only
	 * when there are recommended items. The item listener is handed to the wrapper adapter.
	 */
	Handler handler = new HomeHandler(this);
	AbsListView.OnScrollListener scrollListener = new HomeScrollListener(this);
	ItemClickListener itemListener = new RecommendItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(tag, "onCreate");
		inflateContent(R.layout.yz_activity_b2b_home_layout2);
		hideTitleBar();
		swipeBack.setCanSwipe(false);
		YinzuoBaseService.registerActivityInPackage(this, "b2b",
				tag);
		// initViews must run first: initData binds data into headView, footerView and
		// listView, which are created there.
		initViews();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.b2b_home_listview);
		headView = LayoutInflater.from(this).inflate(
				R.layout.yz_activity_b2b_home_head_layout2, null);
		/** HeadView 优惠劵 **/
		youhuiLayout = (LinearLayout) headView.findViewById(R.id.youhui_layout);
		/** 第一个 优惠券 **/
		vonRl = (RelativeLayout) headView.findViewById(R.id.von_rl);

		/** 第二个 优惠劵 **/
		vonRl2 = (RelativeLayout) headView.findViewById(R.id.von_rl2);

		/** 顶部商品 **/
		huodongLayout = (LinearLayout) headView.findViewById(
				R.id.huodong_layout);
		topGoodsLayout = (LinearLayout) headView
				.findViewById(R.id.third_shop_huodong1_list_id);
		
		recommendText = (TextView) headView
				.findViewById(R.id.recommend_text);

		/** FooterView 查看全部 **/
		footerView = LayoutInflater.from(this).inflate(
				R.layout.yz_activity_b2b_home_footer_layout2, null);
		viewAllShopButton = (TextView) footerView
				.findViewById(R.id.third_shop_all_id);
		viewAllShopButton.setOnClickListener(this);
		// Header and footer are added before any adapter is set. setAdapter(null) still wraps the
		// list so that the header and footer show even when bindShopInfo never sets a recommend
		// adapter.
		listView.addHeaderView(headView);
		listView.addFooterView(footerView);
		listView.setAdapter(null);
	}

	private void initData() {
		// The starting intent must carry "info"; the result is dereferenced on the next line
		// without a null check.
		infoList = (B2BHomeInfoList) getIntent().getSerializableExtra("info");
		if (infoList.getData() != null) {
			shop_id = infoList.getData().getId();
			Log.e(tag, "shop_id : " + shop_id);
			bindShopInfo();
		}
	}

	/**
	 * Order: top goods first, then vouchers, then the recommend list.
	 */
	private void bindShopInfo() {
		bindTopGoods();
		/* 绑定优惠券 */
		bindVouchers();
		/* 商品列表 */
		if (infoList.getData().getRecommend() == null
				|| infoList.getData().getRecommend().size() == 0) {
			// With no recommended items, the label and the two footer divider lines are hidden and
			// the list keeps its null adapter, so only the header and footer are shown.
			recommendText.setVisibility(View.GONE);
			footerView.findViewById(R.id.line_1_id).setVisibility(View.GONE);
			footerView.findViewById(R.id.line_2_id).setVisibility(View.GONE);
		} else {
			recommendAdapter = new RecommendAdapter(this, bitmapLoader,
					infoList.getData().getRecommend(), true);
			// The recommend adapter is wrapped with the screen width and set to two columns, so
			// each list row shows two items.
			wrapperAdapter = new WrapperAdapter<RecommendAdapter>(this,
					CommonUtils.getScreenWidth(getApplicationContext()), recommendAdapter);
			wrapperAdapter.setNumColumns(2);

			wrapperAdapter.setItemClickListener(itemListener);

			listView.setAdapter(wrapperAdapter);
			listView.setOnScrollListener(scrollListener);
		}
	}

	/** 绑定优惠券 **/
	private void bindVouchers() {
		// The voucher views are looked up here rather than in initViews, so every bind re-finds
		// them inside headView.
		cutId = (TextView) headView.findViewById(R.id.cut_id);
		tiMoney = (TextView) headView.findViewById(R.id.cut_id_ti);
		tvName = (TextView) headView.findViewById(R.id.voucher_name);
		tvneed = (TextView) headView.findViewById(R.id.need_money);
		tvTime = (TextView) headView.findViewById(R.id.voucher_time_id);
		voucherData = (TextView) headView.findViewById(R.id.voucher_lingqu);
		cutId2 = (TextView) headView.findViewById(R.id.cut_id2);
		tiMoney2 = (TextView) headView.findViewById(R.id.cut_id_ti2);
		tvName2 = (TextView) headView.findViewById(R.id.voucher_name2);
		tvneed2 = (TextView) headView.findViewById(R.id.need_money2);
		tvTime2 = (TextView) headView.findViewById(R.id.voucher_time_id2);
		voucherData2 = (TextView) headView.findViewById(R.id.voucher_lingqu2);
		voucherMore = (TextView) headView.findViewById(R.id.voucher_more_id);
		List<B2BHomeInfoVoucher> voucher_List = infoList.getData().getVoucher();
		// A null voucher list is treated like an empty one.
		int voucher_size = voucher_List == null ? 0 : voucher_List.size();
		// The section is only ever made visible here; with zero vouchers it keeps its layout
		// default.
		if (voucher_size > 0) {
			youhuiLayout.setVisibility(View.VISIBLE);
		}
		// Example: one voucher shows the first card and hides the second; two show both cards;
		// three or more also show the "more" link. onClick maps the first card to position 0 and
		// the second to position 1.
		if (voucher_size == 1) {
			vonRl.setOnClickListener(this);
			vonRl.setVisibility(View.VISIBLE);
			bindFirstVoucher(voucher_List.get(0));
			vonRl2.setVisibility(View.GONE);
		} else if (voucher_size >= 2) {
			vonRl.setVisibility(View.VISIBLE);
			vonRl2.setVisibility(View.VISIBLE);
			vonRl.setOnClickListener(this);
			vonRl2.setOnClickListener(this);
			bindFirstVoucher(voucher_List.get(0));
			bindSecondVoucher(voucher_List.get(1));
			if (voucher_size > 2) {
				voucherMore.setVisibility(View.VISIBLE);
				voucherMore.setOnClickListener(this);
			}
		}

	}

	private void bindTopGoods() {
		// The container is cleared before the null check, so a rebind never duplicates banners,
		// and a null list leaves the container empty.
		topGoodsLayout.removeAllViews();
		if (infoList.getData().getTop_goods() == null)
			return;
		int top_goods_size = infoList.getData().getTop_goods().size();
		if (top_goods_size != 0) {
			huodongLayout.setVisibility(View.VISIBLE);
			// Each top item inflates its own view, loads its image through bitmapLoader and gets a
			// TopGoodsClickListener bound to that item.
			for (int i = 0; i < top_goods_size; i++) {
				final B2BHomeInfoTopic infoTopic = infoList.getData()
						.getTop_goods().get(i);
				Log.e(tag, infoTopic.getImage());
				View topGoodsView = LayoutInflater.from(this).inflate(
						R.layout.yz_activity_b2b_home_huodong2_adapter, null);
				SquareImageViewLong3 sivLong3 = (SquareImageViewLong3) topGoodsView
						.findViewById(R.id.huodong1_item);
				bitmapLoader.display(sivLong3, infoTopic.getImage());
				topGoodsView
						.setOnClickListener(new TopGoodsClickListener(this, infoTopic));
				topGoodsLayout.addView(topGoodsView);
			}
		}

	}

	/**
	 * 绑定第一张优惠券信息
	 * 
	 * @param first
	 */
	private void bindFirstVoucher(final B2BHomeInfoVoucher first) {
		// Status 0 or 1 gives the highlighted, claimable style. Statuses 2 and 3 grey out the card
		// and differ only in the label text. Any other status leaves the colours and label as they
		// were.
		if (first.getVoucher_user_status() == 1
				|| first.getVoucher_user_status() == 0) {
			vonRl.setBackgroundResource(R.drawable.b2b_quan_pre);
			tiMoney.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money));
			cutId.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money));
			tvneed.setBackgroundColor(getResources().getColor(
					R.color.b2b_shup_var_text));
			voucherData.setText("立即领取");
		} else if (first.getVoucher_user_status() == 2) {
			vonRl.setBackgroundResource(R.drawable.b2b_quan_nor);
			tiMoney.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			cutId.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			tvneed.setBackgroundColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			vonRl.setBackgroundResource(R.drawable.b2b_quan_nor);
			voucherData.setText("已领取");
		} else if (first.getVoucher_user_status() == 3) {
			vonRl.setBackgroundResource(R.drawable.b2b_quan_nor);
			tiMoney.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			cutId.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			tvneed.setBackgroundColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			vonRl.setBackgroundResource(R.drawable.b2b_quan_nor);
			voucherData.setText("已领完");
		}
		// Padding is set again after the background is changed, because setting a drawable
		// background can replace the view's padding with the drawable's own padding. The values
		// 10/5/12/5 dp are converted to pixels by dip2px.
		vonRl.setPadding(CommonUtils.dip2px(this, 10.0F),
				CommonUtils.dip2px(this, 5.0F), CommonUtils.dip2px(this, 12.0F),
				CommonUtils.dip2px(this, 5.0F));

		// The amount and the minimum price are formatted to two decimals. The minimum price is
		// embedded in the usage-condition sentence.
		cutId.setText(CommonUtils.formatDecimal(first.getMoney(), 2));
		tvName.setText(first.getName());
		tvneed.setText("满" + CommonUtils.formatDecimal(first.getMin_price(), 2) + "元使用");
		tvTime.setText(first.getVoucher_time());
	
	}

	/**
	 * 绑定第二张优惠券信息
	 * 
	 * @param second
	 */
	private void bindSecondVoucher(final B2BHomeInfoVoucher second) {
		// Mirrors bindFirstVoucher exactly, using the second card's views; the status branches of
		// the two methods must be kept in step.
		if (second.getVoucher_user_status() == 1
				|| second.getVoucher_user_status() == 0) {
			vonRl2.setBackgroundResource(R.drawable.b2b_quan_pre);
			tiMoney2.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money));
			cutId2.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money));
			tvneed2.setBackgroundColor(getResources().getColor(
					R.color.b2b_shup_var_text));
			voucherData2.setText("立即领取");
		} else if (second.getVoucher_user_status() == 2) {
			vonRl2.setBackgroundResource(R.drawable.b2b_quan_nor);
			tiMoney2.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			cutId2.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			tvneed2.setBackgroundColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			vonRl2.setBackgroundResource(R.drawable.b2b_quan_nor);
			voucherData2.setText("已领取");
		} else if (second.getVoucher_user_status() == 3) {
			vonRl2.setBackgroundResource(R.drawable.b2b_quan_nor);
			tiMoney2.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			cutId2.setTextColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			tvneed2.setBackgroundColor(getResources().getColor(
					R.color.b2b_shup_var_money_gray));
			vonRl2.setBackgroundResource(R.drawable.b2b_quan_nor);
			voucherData2.setText("已领完");
		}
		vonRl2.setPadding(CommonUtils.dip2px(this, 10.0F),
				CommonUtils.dip2px(this, 5.0F), CommonUtils.dip2px(this, 12.0F),
				CommonUtils.dip2px(this, 5.0F));
		cutId2.setText(CommonUtils.formatDecimal(second.getMoney(), 2));
		tvName2.setText(second.getName());
		tvneed2.setText("满" + CommonUtils.formatDecimal(second.getMin_price(), 2) + "元使用");
		tvTime2.setText(second.getVoucher_time());
	
	}

	/**
	 * 领取优惠券
	 *
	 */
	private void selectVoucher(int position) {
		/* 需要领取优惠券的ID */
		B2BHomeInfoVoucher b2bHomeInfoVoucher = infoList.getData().getVoucher().get(position);
		// position comes from onClick (0 or 1) and indexes the same list that bindVouchers drew
		// the cards from, so the card and the claimed id match.
		id = b2bHomeInfoVoucher.getId();
		claimVoucher(id);
	}

	/** 领取优惠卷 **/
	public void claimVoucher(int bvoucher_id) {
		// Logged in: shows progress and sends "shop.b2b.shopvoucher" with request code 3, the only
		// code handleResult acts on. Not logged in: shows a toast and opens the login screen
		// without sending anything.
		if (app.isLogin()) {
			showProgress();
			sendRequest(handler, "shop.b2b.shopvoucher",
					buildRequestParams(bvoucher_id, app.getUserId()), 3);
		} else {
			ToastUtils.show(this, "请先登录示例商城", 2000, 0);
			Intent i = new Intent(this, LoginYinzuo.class);
			startActivity(i);
		}
	}

	/** 参数 **/
	private LinkedHashMap<String, String> buildRequestParams(int bvoucher_id,
			int user_id) {
		LinkedHashMap<String, String> rawParams = new LinkedHashMap<String, String>();
		try {
			// Both ids are written as quoted strings; voucher 15 and user 7 give
			// {"voucherid":"15","user_id":"7"}. This JSON is encrypted, URL-encoded as UTF-8 under
			// "requestMessages", and sent next to "clientId".
			String fields = "{\"voucherid\":\"" + bvoucher_id
					+ "\",\"user_id\":\"" + user_id + "\"}";
			Log.d(tag, "fields:" + fields);
			String aesCryptStr = aesCrypt.encrypt(fields);
			rawParams.put("clientId", app.getClientId());
			rawParams.put("requestMessages",
					URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rawParams;
	}

	private void handleResult(int requestCode, String result) {
		Log.d(tag, "result--------->" + result);
		String aESCryptStr;
		try {
			// If decryption fails, an error message is shown and the method returns before any
			// parsing.
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage("对不起，系统出错了，请重启应用。");
			return;
		}
		Log.d(tag, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (requestCode) {
		// Errno 0 shows the server text with toast type 1; any other errno shows it with type 2.
		case 3:
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message.getErrno() == 0)
			{
				showToast(message.getError(), 1);
			} else {
				showToast(message.getError(), 2);
			}
			break;
		default:
			break;
		}

	}

	/* 供同组的监听器、Handler 访问 */
	public static String getTag(B2BItemHome home) {
		return home.tag;
	}

	public static B2BHomeInfoList getInfoList(B2BItemHome home) {
		return home.infoList;
	}

	public static int getShopId(B2BItemHome home) {
		return home.shop_id;
	}

	/**
	 * The static forwarders let classes outside this one read private state and deliver responses
	 * to the private handleResult.
	 */
	public static void handleResult(B2BItemHome home, int requestCode, String result) {
		home.handleResult(requestCode, result);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first, so the base activity still handles its own view ids.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.von_rl: // 优惠券第一张

			selectVoucher(0);

			break;
		case R.id.von_rl2: // 优惠券第二张

			selectVoucher(1);

			break;

		case R.id.third_shop_all_id:// 查看全部商品

			Intent intent = new Intent(this, B2BProductListActivity.class);
			// An empty keyword together with the all-category title lists every product of the
			// shop.
			intent.putExtra("SHOP_ID", shop_id);
			intent.putExtra("B2B_KEYWORD", "");
			intent.putExtra("TITLE", getString(R.string.b2b_category_all));
			startActivity(intent);

			break;
		case R.id.voucher_more_id: // 查看更多优惠券

			Intent intent2 = new Intent(this, B2BMoreVoucherActivity.class);
			// The list is passed as a Serializable extra; B2BMoreVoucherActivity reads it back
			// under "MORE_VOUCHER".
			intent2.putExtra("MORE_VOUCHER", (Serializable) infoList.getData()
					.getVoucher());
			startActivity(intent2);

			break;

		default:
			break;
		}
	}

}
