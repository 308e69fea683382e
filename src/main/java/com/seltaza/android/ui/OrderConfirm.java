/*
 * Runs the order checkout screen: it takes the cart goods passed in the launching intent, asks the
 * server to price them, and shows the result as an expandable list with an address header and an
 * options footer. Each footer row opens a side panel (the "dialog right" area) whose editors write
 * into this activity's fields: pay type, shipping, delivery time, phone confirmation, remark,
 * invoice, voucher, gift card and cloud card. Those fields are serialized by buildOrderJson,
 * encrypted and sent through sendRequest with a numeric tag. Every reply comes back through
 * handleResponse, which switches on that tag: 0 reprices the order, 1 creates it and opens the pay
 * dialog, 2 starts payment, 10 fills the address list and 11 reloads it. The static accessors at
 * the end let the separate listener and handler classes read and change this state.
 */
package com.seltaza.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.AddressInfo;
import com.seltaza.android.domain.AddressInfoList;
import com.seltaza.android.domain.B2BCartGoods;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.OrderCheckGoodsInfo;
import com.seltaza.android.domain.OrderCheckInfoList;
import com.seltaza.android.domain.OrderCheckVoucher;
import com.seltaza.android.domain.OrderDoneInfoList;
import com.seltaza.android.domain.SubOrder;
import com.seltaza.android.domain.YunEInfoList;
import com.seltaza.android.widget.FlowLayout;

import java.io.File;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AddressAdapter;
import unnamed.AddressItemClickListener;
import unnamed.CancelPayListener;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.ConfirmPayListener;
import unnamed.DeliverTimeChangeListener;
import unnamed.ErrorDialogListener;
import unnamed.FlowItemClickListener;
import unnamed.InvoiceChangeListener;
import unnamed.OrderAdapter;
import unnamed.OrderHandler;
import unnamed.PayManager;
import unnamed.PayResultHandler;
import unnamed.PayThread;
import unnamed.PaytypeChangeListener;
import unnamed.ShipChangeListener;
import unnamed.TelConfirmChangeListener;
import unnamed.VoucherChangeListener;
import unnamed.YunEAdapter;
import unnamed.YunECardClickListener;

/**
 * 订单确认
 *
 */
public class OrderConfirm extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Used as the log tag and as the key under which onCreate registers this activity with
	 * YinzuoBaseService.
	 */
	private final static String TAG = OrderConfirm.class.getSimpleName();
	
	/**
	 * Footer rows. initViews makes each one open its side panel on click. refreshSummary detaches
	 * the voucher, cloud card and gift card listeners when nothing is available to choose.
	 */
	private RelativeLayout yunELayout,paytypeLayout,shipLayout,remarkLayout,invoiceLayout,
	voucherLayout,cardLayout,addrLayout,clearingLayout;
	
	private TextView addrText,paytypeText,shipText,timeText,telText,remarkText,invoiceText,couponText,
	cardText,addrDetail,addrName,clearingText,addrBtn,yunECheckText;
	
	private ImageView yunEImage,voucherImage,
	cardImage;
		
	private AddressAdapter addressAdapter;
	
	private EditText remarkEdit,invoiceEdit,cardEdit;
	
	private Button remarkBtn,invoiceBtn,cardBtn,clearingBtn;
	
	private OrderAdapter orderAdapter;
	
	private PullToRefreshExpandableListView pullRefreshList;
	
	private ExpandableListView expandableList;
	
	private View headView,footView;

	private View parentView;
	
	private ListView yunEListView;
	
	private TextView yunEEmptyText;
	
	private RelativeLayout yunEBottomLayout;
	
	/**
	 * Built in onCreate as "#######.##" with at least two decimals, so 12.5 prints as "12.50" and
	 * 3 prints as "3.00".
	 */
	private DecimalFormat priceFormat;
	
	/**
	 * shippingType stays 0 until the first checkout reply that has a consignee sets the defaults.
	 * deliverTimeIndex and telConfirmIndex index deliverTimeOptions and telConfirmOptions.
	 * invoiceType 1 or 2 matches the tags on the invoice radio buttons.
	 */
	private int shippingType, payType, deliverTimeIndex, telConfirmIndex, invoiceType;
	
	private YunEAdapter yunEAdapter;
	
	private LinearLayout addrInfosLayout,timeLayout,telLayout,
	contentLayout;
	
	/**
	 * Taken from the deliver block of the checkout reply. The pay type panel checks paymentList
	 * for "货到付款", and the summary and ship panels check shippingList for the courier names.
	 */
	private List<String> paymentList, shippingList;
	
	/**
	 * Set only when the checkout reply lists goods in both groups. Once true they are never reset
	 * to false here.
	 */
	private boolean hasHdfk,hasZxzf;
	
	/**
	 * payment holds one of the payOptions strings. It decides which radio is checked in the pay
	 * dialog, which pay_id buildPayRequest sends and which pay path handleResponse tag 2 takes.
	 */
	private String payment = "支付宝", remark = "", voucherId = "", voucherNo = "",invoiceTitle = "";
	
	/**
	 * cardMoney is sent as "cardmoney" in the order JSON, userMoney prefills the gift card editor,
	 * and voucherMoney decides which voucher text refreshSummary shows. All three are reloaded
	 * from each successful checkout reply.
	 */
	private double cardMoney = 0.0, userMoney = 0.0, voucherMoney = 0.0;
	
	private String[] payOptions = { "支付宝", "微信支付" }, deliverTimeOptions = { "工作日、节假日、双休日均可", "只工作日送货", "只节假日、双休日送货" },
					telConfirmOptions = { "否", "是" };
	
	/**
	 * Filled from a successful submit reply (tag 1). orderSn is then used by buildPayRequest and
	 * startPayment.
	 */
	private String orderId = "", orderSn = "";

	/**
	 * Id of the chosen cloud card, sent as "order_yekid". It is reset to "" when a new address
	 * comes back from the address editor.
	 */
	private String yunEId = "";

	/**
	 * Set by startPayment before handing off to the payment flow. onResume consumes it once to
	 * navigate away when the user returns.
	 */
	private boolean pendingPayResult = false;

	/**
	 * Snapshots of the usable and unusable voucher lists, taken from checkInfo when the voucher
	 * row is clicked and then rendered by showVoucherPanel.
	 */
	private List<OrderCheckVoucher> useVouchers;

	private List<OrderCheckVoucher> noUseVouchers;
	
	private List<B2BCartGoods> goodsList;
	
	/**
	 * Raw result of the latest checkout reply, even when it carries an error. checkInfo is the
	 * copy that the screen renders from.
	 */
	private OrderCheckInfoList orderCheckInfo;
	
	/**
	 * Last checkout reply that the screen renders from. An error reply replaces it only when there
	 * is no earlier one, so a failed reprice keeps the previous figures on screen.
	 */
	private OrderCheckInfoList checkInfo;
	
	private BaseMessage baseMessage;
	
	/**
	 * Result of the submit reply. showPayDialog and startPayment read its amounts.
	 */
	private OrderDoneInfoList orderDoneInfo;

	/**
	 * 当前地址索引
	 */
	private int addressIndex = 0;
	
	/**
	 * 地址信息列表view
	 */
	private ListView addressListView;
	
	/**
	 * 地址信息查询为空View
	 */
	private TextView addressEmptyText;
	
	/**
	 * 添加地址底部提示按钮
	 */
	private RelativeLayout addressBottomLayout;
	
	/**
	 * 地址数据信息类
	 */
	private AddressInfoList addressInfoList;
	
	/**
	 * 当前地址
	 */
	private AddressInfo selectedAddress;

	/**
	 * 订单消息处理
	 */
	public Handler handler = new OrderHandler(this);
	
	/**
	 * 支付处理
	 */
	public Handler payHandler = new PayResultHandler(this);
		
	/**
	 * Exposes the class tag so other code can refer to this activity by the same key it was
	 * registered under.
	 */
	public static String getTag() {
		return TAG;
	}

	/**
	 * Wires the title bar, the clearing bar at the bottom, the address header and the options
	 * footer. It also reads the goods list that every order request is built from.
	 */
	private void initViews() {
		hideRightContainer();
		setTitle(R.string.orderconfirm_btn_text);
		setLeftIcon(R.drawable.yz_icon_title_back);
		LayoutInflater inflater = LayoutInflater.from(this);
		// parentView holds contentLayout, into which the option panels inflate their editors. It
		// is put back as the side panel view each time one of those rows is clicked, because the
		// address and cloud card panels replace it.
		parentView = inflater.inflate(R.layout.yz_view_order_confirm_parent, null);
		contentLayout = (LinearLayout) parentView.findViewById(R.id.myinfo_view_ll);
		setDialogRightView(parentView);
		// 初始化ViewId
		pullRefreshList = (PullToRefreshExpandableListView) findViewById(R.id.orderconfirm_list);
		expandableList = pullRefreshList.getRefreshableView();
		clearingLayout = (RelativeLayout) findViewById(R.id.cart_clearing_ly);
		clearingBtn = (Button) findViewById(R.id.cart_clearing_btn);
		clearingBtn.setText(R.string.orderconfirm_btn_text);
		clearingText = (TextView) findViewById(R.id.cart_clearing_text);
		// 返回按钮
		getLeftContainer().setOnClickListener(this);
		// The submit button stays hidden until the first checkout reply arrives and handleResponse
		// shows it.
		clearingBtn.setVisibility(View.INVISIBLE);
		clearingLayout.setOnClickListener(this);
		clearingBtn.setOnClickListener(this);
		LayoutInflater footInflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		headView = footInflater.inflate(R.layout.yz_view_orderconfirm_head_addr,
				null);
		addrLayout = (RelativeLayout) headView
				.findViewById(R.id.orderconfirm_addr_ly);
		addrLayout.setOnClickListener(this);
		addrInfosLayout = (LinearLayout) headView
				.findViewById(R.id.orderconfirm_addr_infos);
		addrBtn = (TextView) headView.findViewById(R.id.orderconfirm_addr_btn);
		addrText = (TextView) headView.findViewById(R.id.orderconfirm_addr_addr);
		addrDetail = (TextView) headView
				.findViewById(R.id.orderconfirm_addr_detail);
		addrName = (TextView) headView.findViewById(R.id.orderconfirm_addr_name);

		footView = footInflater.inflate(R.layout.yz_view_orderconfirm_footer,
				null);
		yunELayout = (RelativeLayout) footView
				.findViewById(R.id.orderconfirm_yun_e_ly);
		paytypeLayout = (RelativeLayout) footView
				.findViewById(R.id.orderconfirm_paytype_ly);
		shipLayout = (RelativeLayout) footView
				.findViewById(R.id.orderconfirm_ship_ly);
		timeLayout = (LinearLayout) footView
				.findViewById(R.id.orderconfirm_time_ly);
		telLayout = (LinearLayout) footView.findViewById(R.id.orderconfirm_tel_ly);
		remarkLayout = (RelativeLayout) footView
				.findViewById(R.id.orderconfirm_remark_ly);
		invoiceLayout = (RelativeLayout) footView
				.findViewById(R.id.orderconfirm_invoice_ly);
		voucherLayout = (RelativeLayout) footView
				.findViewById(R.id.orderconfirm_voncher_ly);
		cardLayout = (RelativeLayout) footView
				.findViewById(R.id.orderconfirm_card_ly);
		yunEImage = (ImageView) footView
				.findViewById(R.id.orderconfirm_yun_e_img);
		voucherImage = (ImageView) footView
				.findViewById(R.id.orderconfirm_voncher_img);
		cardImage = (ImageView) footView.findViewById(R.id.orderconfirm_card_img);
		yunELayout.setOnClickListener(this);
		paytypeLayout.setOnClickListener(this);
		shipLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		remarkLayout.setOnClickListener(this);
		invoiceLayout.setOnClickListener(this);
		voucherLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		yunECheckText = (TextView) footView
				.findViewById(R.id.orderconfirm_yun_e_check);
		paytypeText = (TextView) footView
				.findViewById(R.id.orderconfirm_method_paytype);
		shipText = (TextView) footView.findViewById(R.id.orderconfirm_method_ship);
		timeText = (TextView) footView.findViewById(R.id.orderconfirm_method_time);
		telText = (TextView) footView.findViewById(R.id.orderconfirm_method_tel);
		remarkText = (TextView) footView.findViewById(R.id.orderconfirm_remark);
		invoiceText = (TextView) footView.findViewById(R.id.orderconfirm_invoice);
		couponText = (TextView) footView
				.findViewById(R.id.orderconfirm_coupon_check);
		cardText = (TextView) footView.findViewById(R.id.orderconfirm_card_check);

		// Header and footer are added here, before setupOrderAdapter later sets the list adapter.
		expandableList.addHeaderView(headView);
		expandableList.addFooterView(footView);
		// The intent extra "goodsList" must be present: buildOrderJson reads its size for every
		// request.
		goodsList = (List<B2BCartGoods>) getIntent().getSerializableExtra(
				"goodsList");
		// Pull-to-refresh is turned off, so the widget only serves as an expandable list.
		pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		
	}

	/**
	 * 刷新优惠券、云E卡、礼品卡及配送等信息的显示
	 */
	private void refreshSummary() {
		// A nonzero voucher amount from the server means a voucher is already applied. Otherwise
		// the row offers the usable list, or shows that none exist and stops reacting to clicks.
		if (voucherMoney != 0.0) {
			couponText.setText("使用优惠券：您已使用优惠券优惠" + voucherMoney + "元");
		} else if (voucherMoney == 0.0) {
			if (checkInfo.getData().getUsevoucher() != null
					&& checkInfo.getData().getUsevoucher().size() > 0) {
				voucherLayout.setOnClickListener(this);
				couponText.setText("使用优惠券：您有可用优惠券...");
				// Clears the chosen voucher id and number when no voucher is applied, so the next
				// request sends an empty "voucher".
				voucherId = "";
				voucherNo = "";
				voucherImage.setVisibility(View.VISIBLE);
			} else {
				voucherImage.setVisibility(View.GONE);
				voucherLayout.setOnClickListener(null);
				couponText.setText("使用优惠券：暂无可用优惠券");
			}
		}
		// An amount already taken from cloud cards wins over the count of available cards. For
		// example, a total of 50.0 shows the amount used, not how many cards exist.
		if (checkInfo.getData().getOrderInfo().getTotalyek() > 0.0) {
			yunECheckText.setText("星海云E卡：使用金额 ￥"
					+ checkInfo.getData().getOrderInfo().getTotalyek());
		} else if (checkInfo.getData().getYekcard() != null
				&& checkInfo.getData().getYekcard().size() > 0) {
			yunECheckText.setText("星海云E卡：可用" + checkInfo.getData().getYekcard().size() + "张");
			yunELayout.setOnClickListener(this);
			yunEImage.setVisibility(View.VISIBLE);
		} else {
			yunEImage.setVisibility(View.GONE);
			yunECheckText.setText("星海云E卡：暂无可用云E卡");
			yunELayout.setOnClickListener(null);
		}
		// user_money arrives as a string and is parsed here. The row is clickable only when the
		// balance is above zero, and it shows the chosen amount once cardMoney is nonzero.
		if (Double.valueOf(checkInfo.getData().getOrderInfo().getUser_money()) > 0.0) {
			cardLayout.setOnClickListener(this);
			if (cardMoney == 0.0) {
				cardText.setText("使用礼品卡：余额 ￥"
						+ checkInfo.getData().getOrderInfo().getUser_money());
			} else {
				cardText.setText("使用礼品卡：￥" + cardMoney);
			}
			cardImage.setVisibility(View.VISIBLE);
		} else {
			cardImage.setVisibility(View.GONE);
			cardText.setText("使用礼品卡：暂无可用礼品卡");
			cardLayout.setOnClickListener(null);
		}
		// Delivery time and phone confirmation rows apply only to shipping type 2, and only when
		// "银座网快递" is among the offered couriers.
		if (shippingType == 2) {
			if (shippingList.contains("银座网快递")) {
				timeLayout.setVisibility(View.VISIBLE);
				telLayout.setVisibility(View.VISIBLE);
				timeText.setText(String.format(
						getResources().getString(R.string.orderconfirm_method_time_text),
						deliverTimeOptions[deliverTimeIndex]));
				telText.setText(String.format(
						getResources().getString(R.string.orderconfirm_method_tel_text),
						telConfirmOptions[telConfirmIndex]));
			} else {
				timeLayout.setVisibility(View.GONE);
				telLayout.setVisibility(View.GONE);
			}
		}
		// payType 1 displays as "货到付款"; every other value displays as "在线支付".
		paytypeText.setText(String.format(
				getResources().getString(R.string.orderconfirm_method_pay_text),
				payType == 1 ? "货到付款" : "在线支付"));
		shipText.setText(String.format(
				getResources().getString(R.string.orderconfirm_method_ship_text), "快递"));
		remarkText.setText(String.format(
				getResources().getString(R.string.orderconfirm_method_remark_text), remark));
		invoiceText.setText(String.format(
				getResources().getString(R.string.orderconfirm_method_invoice_text),
				invoiceTitle.length() > 0 ? invoiceTitle : "个人（普通发票）"));
		// Redraws the goods list so it reflects the latest checkInfo and address.
		orderAdapter.notifyDataSetChanged();
	}

	/**
	 * A new adapter is built on every checkout reply, so the list always reflects the latest
	 * checkInfo.
	 */
	private void setupOrderAdapter() {
		orderAdapter = new OrderAdapter(this, bitmapLoader, checkInfo);
		expandableList.setAdapter(orderAdapter);
	}

	/**
	 * Replaces the side panel with a fresh address list view and then requests the addresses. The
	 * tag 10 reply fills the list or shows the empty text.
	 */
	private void showAddressPanel() {
		setDialogRightShown(true);
		setDialogRightTitle("收货地址");
		View view = LayoutInflater.from(this).inflate(
				R.layout.yz_view_addressmanager, null);
		addressListView = (ListView) view.findViewById(R.id.address_list);
		addressEmptyText = (TextView) view.findViewById(R.id.address_empty_ly);
		addressBottomLayout = (RelativeLayout) view
				.findViewById(R.id.address_bottom_rl);
		addressBottomLayout.setOnClickListener(this);
		setDialogRightView(view);
		loadAddress();
	}

	private void showYunEPanel() {
		setDialogRightShown(true);
		setDialogRightTitle("星海云E卡");
		View view = LayoutInflater.from(this).inflate(
				R.layout.yz_view_yuneka_list, null);
		yunEListView = (ListView) view.findViewById(R.id.yune_list);
		yunEEmptyText = (TextView) view.findViewById(R.id.yune_empty_ly);
		yunEBottomLayout = (RelativeLayout) view.findViewById(R.id.yune_bottom_rl);
		yunEBottomLayout.setOnClickListener(this);
		setDialogRightView(view);
		loadYunECards();
	}

	/**
	 * Reads cards straight from checkInfo, so it must run after a checkout reply. The current
	 * yunEId is passed to the adapter so the chosen card appears selected.
	 */
	public void loadYunECards() {
		if(checkInfo.getData().getYekcard()==null||checkInfo.getData().getYekcard().size()==0){
			yunEEmptyText.setVisibility(View.VISIBLE);
			yunEListView.setVisibility(View.GONE);
		}else{
			YunEInfoList data = new YunEInfoList();
			data.setData(checkInfo.getData().getYekcard());
			yunEAdapter = new YunEAdapter(this, data, yunEId);
			yunEListView.setAdapter(yunEAdapter);
			yunEListView.setOnItemClickListener(new YunECardClickListener(this));
		}
	}

	/**
	 * Each text panel clears contentLayout first, so only one editor is shown at a time. A remark
	 * equal to "暂无" is not copied into the edit box.
	 */
	private void showRemarkPanel() {
		contentLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.yz_view_order_confirm_remarks,
				null);
		remarkEdit = (EditText) view.findViewById(R.id.remark_edit);
		remarkBtn = (Button) view.findViewById(R.id.remarks_btn);
		remarkBtn.setOnClickListener(this);
		if (!remark.equals("暂无")) {
			remarkEdit.setText(remark);
		}
		contentLayout.addView(view);
	}

	/**
	 * The two radio tags, 1 and 2, are the invoiceType values. Only type 2 shows the title field,
	 * prefilled with the saved invoiceTitle.
	 */
	private void showInvoicePanel() {
		contentLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.yz_view_order_confirm_invoice,
				null);
		invoiceBtn = (Button) view.findViewById(R.id.invoice_btn);
		invoiceEdit = (EditText) view.findViewById(R.id.invoice_edit);
		invoiceBtn.setOnClickListener(this);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		RadioButton rb0 = (RadioButton) radioGroup
				.findViewById(R.id.invoice_radio0);
		rb0.setBackgroundResource(R.drawable.transparent);
		rb0.setButtonDrawable(R.drawable.transparent);
		rb0.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.yz_view_checkbox_selector, 0, 0, 0);
		rb0.setCompoundDrawablePadding(CommonUtils.dpToPx(this, 15));
		rb0.setTag(1);
		RadioButton rb1 = (RadioButton) radioGroup
				.findViewById(R.id.invoice_radio1);
		rb1.setBackgroundResource(R.drawable.transparent);
		rb1.setButtonDrawable(R.drawable.transparent);
		rb1.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.yz_view_checkbox_selector, 0, 0, 0);
		rb1.setCompoundDrawablePadding(CommonUtils.dpToPx(this, 15));
		rb1.setTag(2);
		if (invoiceType == 1) {
			rb0.setChecked(true);
		} else if (invoiceType == 2) {
			rb1.setChecked(true);
			invoiceEdit.setVisibility(View.VISIBLE);
			invoiceEdit.setText(invoiceTitle);
		}
		radioGroup.setOnCheckedChangeListener(new InvoiceChangeListener(this));
		contentLayout.addView(view);
	}

	/**
	 * Shows the gift card balance from checkInfo and prefills the amount box only when the stored
	 * balance is positive.
	 */
	private void showCardPanel() {
		contentLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.yz_view_order_confirm_card, null);
		TextView cardText = (TextView) view.findViewById(R.id.card_user_money);
		cardText.setText("您的剩余金额为：￥"
				+ checkInfo.getData().getOrderInfo().getUser_money() + "元");
		cardEdit = (EditText) view.findViewById(R.id.card_edit);
		if (userMoney > 0d) {
			cardEdit.setText(userMoney + "");
		}
		cardBtn = (Button) view.findViewById(R.id.card_btn);
		cardBtn.setOnClickListener(this);
		contentLayout.addView(view);
	}

	/**
	 * Builds one radio per voucher at run time. A usable voucher's tag is its index in
	 * useVouchers, and it starts checked when its id equals voucherId.
	 */
	private void showVoucherPanel() {
		contentLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater
				.inflate(R.layout.yz_view_order_confirm_voucher, null);
		LinearLayout useVoucherLayout = (LinearLayout) view
				.findViewById(R.id.ll_container_usevoucher);
		LinearLayout noUseVoucherLayout = (LinearLayout) view
				.findViewById(R.id.ll_container_nousevoucher);
		RadioGroup useVoucherGroup = (RadioGroup) view
				.findViewById(R.id.rg_usevoucher);
		RadioGroup noUseVoucherGroup = (RadioGroup) view
				.findViewById(R.id.rg_nousevoucher);
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, CommonUtils.dpToPx(this, 10), 0,
				CommonUtils.dpToPx(this, 10));
		if (useVouchers == null || useVouchers.size() <= 0) {
			useVoucherLayout.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < useVouchers.size(); i++) {
				RadioButton rButton = new RadioButton(this);
				rButton.setBackgroundResource(R.drawable.transparent);
				rButton.setButtonDrawable(R.drawable.transparent);
				rButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.yz_view_checkbox_selector, 0, 0, 0);
				rButton.setCompoundDrawablePadding(CommonUtils.dpToPx(this, 8));
				rButton.setText(useVouchers.get(i).getName());
				if (useVouchers.get(i).getId().equals(voucherId)) {
					rButton.setChecked(true);
				} else {
					rButton.setChecked(false);
				}
				rButton.setTag(i);
				rButton.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				useVoucherGroup.addView(rButton, layoutParams);
			}
		}
		if (noUseVouchers == null || noUseVouchers.size() <= 0) {
			noUseVoucherLayout.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < noUseVouchers.size(); i++) {
				RadioButton rButton = new RadioButton(this);
				rButton.setBackgroundResource(R.drawable.transparent);
				rButton.setButtonDrawable(R.drawable.transparent);
				rButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.yz_view_checkbox_selector, 0, 0, 0);
				rButton.setCompoundDrawablePadding(CommonUtils.dpToPx(this, 15));
				rButton.setText(noUseVouchers.get(i).getName());
				rButton.setTag(i);
				// Unusable vouchers are listed for information only: they cannot be clicked, and
				// no change listener is set on their group.
				rButton.setClickable(false);
				rButton.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				noUseVoucherGroup.addView(rButton, layoutParams);
			}
		}
		useVoucherGroup.setOnCheckedChangeListener(new VoucherChangeListener(this, view));
		contentLayout.addView(view);
	}

	/**
	 * Starts with the radio that matches payType: 1 checks cash on delivery, any other value
	 * checks online payment.
	 */
	private void showPayTypePanel() {
		contentLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.yz_view_order_confirm_paytype,
				null);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		RadioButton hdfkRadio = (RadioButton) view.findViewById(R.id.radio_hdfk);
		RadioButton zxzfRadio = (RadioButton) view.findViewById(R.id.radio_zxzf);
		TextView hdfkNumText = (TextView) view.findViewById(R.id.tv_hdfk_num);// 货到付款商品数量描述
		TextView zxzfNumText = (TextView) view.findViewById(R.id.tv_zxzf_num);// 在线支付商品数量描述
		LinearLayout hdfkContainer = (LinearLayout) view
				.findViewById(R.id.ll_hdfk_container);// 货到付款view
		LinearLayout zxzfContainer = (LinearLayout) view
				.findViewById(R.id.ll_zxzf_container);// 在线支付view
		LinearLayout hdfkLayout = (LinearLayout) view
				.findViewById(R.id.imgcontainer_hdfk_ly);// 货到付款图片布局
		LinearLayout zxzfLayout = (LinearLayout) view
				.findViewById(R.id.imgcontainer_zxzf_ly);// 在线支付图片布局
		FlowLayout hdfkFlowLayout = (FlowLayout) view
				.findViewById(R.id.fl_goodsimg_hdfk);
		FlowLayout zxzfFlowLayout = (FlowLayout) view
				.findViewById(R.id.fl_goodsimg_zxzf);
		if (payType == 1) {
			hdfkRadio.setChecked(true);
		} else {
			zxzfRadio.setChecked(true);
		}
		// The cash on delivery option appears only when the server lists "货到付款". In that case the
		// goods are split into the two groups, each shown as a strip of 60dp thumbnails.
		if (paymentList.contains("货到付款")) {

			List<OrderCheckGoodsInfo> hdfkGoods = checkInfo.getData()
					.getDeliver().getGoods().getHdfk();
			List<OrderCheckGoodsInfo> zxzfGoods = checkInfo.getData()
					.getDeliver().getGoods().getZxzf();

			if (hdfkGoods != null) {
				List<ImageView> hdfkImgViews = new ArrayList<ImageView>();
				hdfkNumText.setText("以下" + hdfkGoods.size() + "件商品支持货到付款");
				String goodsImg = "";
				LinearLayout.LayoutParams params;
				ImageView imgView;
				for (OrderCheckGoodsInfo hdfkGoodsInfo : hdfkGoods) {
					goodsImg = hdfkGoodsInfo.getGoods_img();
					params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(this, 60), CommonUtils.dpToPx(this, 60));
					params.setMargins(4, 0, 4, 0);
					imgView = new ImageView(this);
					imgView.setLayoutParams(params);
					imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imgView.setPadding(2, 2, 2, 2);
					imgView.setBackgroundResource(R.drawable.yz_shopping_list_number_bg);
					bitmapLoader.display(imgView, goodsImg);
					hdfkImgViews.add(imgView);
				}
				// Starts collapsed. With more than four goods, only three thumbnails plus a "更多"
				// tile are shown; see fillImageFlow.
				fillImageFlow(hdfkFlowLayout, hdfkImgViews, false);
			} else {
				hdfkLayout.setVisibility(View.GONE);
			}
			if (zxzfGoods != null) {
				List<ImageView> zxzfImgViews = new ArrayList<ImageView>();
				zxzfNumText.setText("以下" + zxzfGoods.size()
						+ "件商品仅支持在线支付，您仍需在线支付以下商品");
				String goodsImg = "";
				LinearLayout.LayoutParams params;
				ImageView imgView;
				for (OrderCheckGoodsInfo zxzfGoodsInfo : zxzfGoods) {
					goodsImg = zxzfGoodsInfo.getGoods_img();
					params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(this , 60), CommonUtils.dpToPx(this , 60));
					imgView = new ImageView(this);
					imgView.setLayoutParams(params);
					imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imgView.setPadding(2, 2, 2, 2);
					imgView.setBackgroundResource(R.drawable.yz_shopping_list_number_bg);
					bitmapLoader.display(imgView, goodsImg);
					zxzfImgViews.add(imgView);
				}
				fillImageFlow(zxzfFlowLayout, zxzfImgViews, false);
			} else {
				zxzfLayout.setVisibility(View.GONE);
			}
		} else {
			hdfkRadio.setVisibility(View.GONE);
			hdfkContainer.setVisibility(View.GONE);
		}
		radioGroup.setOnCheckedChangeListener(new PaytypeChangeListener(this,view));
		contentLayout.addView(view);
	}

	/**
	 * Offers a single "快递" option whenever either courier name is in shippingList, and it is
	 * always checked. The text under it gives how many goods each courier carries, taken from
	 * yz_num and sf_num.
	 */
	private void showShipTypePanel() {
		contentLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.yz_view_order_confirm_radio, null);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		RadioButton shipDef;
		TextView shipText;
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, CommonUtils.dpToPx(this, 10), 0,
				CommonUtils.dpToPx(this, 10));

		int yz_num = checkInfo.getData().getDeliver().getYz_num();
		int sf_num = checkInfo.getData().getDeliver().getSf_num();
		List<String> shipTypeOptions = new ArrayList<String>();
		if (shippingList.contains("银座网快递") || shippingList.contains("第三方快递")) {
			shipTypeOptions.add("快递");
		}

		for (int i = 0; i < shipTypeOptions.size(); i++) {
			shipDef = new RadioButton(this);
			shipDef.setBackgroundResource(R.drawable.transparent);
			shipDef.setButtonDrawable(R.drawable.transparent);
			shipDef.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yz_view_checkbox_selector, 0, 0, 0);
			shipDef.setCompoundDrawablePadding(CommonUtils.dpToPx(this, 15));
			shipDef.setTextColor(getResources().getColor(R.color.menu_text_color_b));
			shipDef.setText(shipTypeOptions.get(i));
			radioGroup.addView(shipDef, layoutParams);
			if (shipTypeOptions.get(i).equals("快递")) {
				StringBuffer shipTextBuffer = new StringBuffer();
				shipDef.setChecked(true);
				// Each count line is added only when its count is positive. For example, yz_num 3
				// and sf_num 0 produce only the first line and the fixed note.
				if (yz_num > 0) {
					shipTextBuffer.append(yz_num + "件商品由：星海网快递配送；");
				}
				if (sf_num > 0) {
					shipTextBuffer.append("\n" + sf_num + "件商品由：合作快递配送。");
				}
				shipTextBuffer.append("\n\n");
				shipTextBuffer.append("星海网自有快递配送（二环以内），速度很快，还接受上门刷卡付款服务。");
				shipText = new TextView(this);
				shipText.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				shipText.setText(shipTextBuffer);
				RadioGroup.LayoutParams shipTextParams = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.WRAP_CONTENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				shipTextParams.setMargins(CommonUtils.dpToPx(this, 36), CommonUtils.dpToPx(this, 10), 0,
						CommonUtils.dpToPx(this, 10));
				shipText.setLayoutParams(shipTextParams);
				radioGroup.addView(shipText);
			}
		}
		radioGroup.setOnCheckedChangeListener(new ShipChangeListener(this,view));
		contentLayout.addView(view);
	}

	/**
	 * One radio per entry of deliverTimeOptions. Its tag is the index, so a listener can store
	 * that index as deliverTimeIndex.
	 */
	private void showDeliveryTimePanel() {

		contentLayout.removeAllViews();
		RadioButton rButton;
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.yz_view_order_confirm_radio, null);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, CommonUtils.dpToPx(this, 10), 0,
				CommonUtils.dpToPx(this, 10));
		for (int i = 0; i < deliverTimeOptions.length; i++) {
			rButton = new RadioButton(this);
			rButton.setBackgroundResource(R.drawable.transparent);
			rButton.setButtonDrawable(R.drawable.transparent);
			rButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.yz_view_checkbox_selector, 0, 0, 0);
			rButton.setCompoundDrawablePadding(CommonUtils.dpToPx(this, 15));
			if (i == deliverTimeIndex) {
				rButton.setChecked(true);
			} else {
				rButton.setChecked(false);
			}
			rButton.setText(deliverTimeOptions[i]);
			rButton.setTextColor(getResources().getColor(
					R.color.menu_text_color_b));
			rButton.setTag(i);
			radioGroup.addView(rButton, layoutParams);
		}
		radioGroup.setOnCheckedChangeListener(new DeliverTimeChangeListener(this,view));
		contentLayout.addView(view);
	}

	/**
	 * Same layout as the delivery time panel. Index 0 is "否" and index 1 is "是".
	 */
	private void showTelConfirmPanel() {

		contentLayout.removeAllViews();
		RadioButton rButton;
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.yz_view_order_confirm_radio, null);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, CommonUtils.dpToPx(this, 10), 0,
				CommonUtils.dpToPx(this, 10));
		for (int i = 0; i < telConfirmOptions.length; i++) {
			rButton = new RadioButton(this);
			rButton.setBackgroundResource(R.drawable.transparent);
			rButton.setButtonDrawable(R.drawable.transparent);
			rButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.yz_view_checkbox_selector, 0, 0, 0);
			rButton.setCompoundDrawablePadding(CommonUtils.dpToPx(this, 15));
			if (telConfirmIndex == i) {
				rButton.setChecked(true);
			} else {
				rButton.setChecked(false);
			}
			rButton.setText(telConfirmOptions[i]);
			rButton.setTextColor(getResources().getColor(
					R.color.menu_text_color_b));
			rButton.setTag(i);
			radioGroup.addView(rButton, layoutParams);
		}
		radioGroup.setOnCheckedChangeListener(new TelConfirmChangeListener(this, view));
		contentLayout.addView(view);

	}

	/**
	 * 更新收货地址显示信息
	 *
	 * @param addressInfo
	 */
	private void showAddress(AddressInfo addressInfo) {
		// Keeps the shown address as selectedAddress, since the submit and reprice requests read
		// their consignee from it, then fills the header and hides the "add address" button.
		this.selectedAddress = addressInfo;
		Log.d(TAG, addressInfo.toString());
		addrInfosLayout.setVisibility(View.VISIBLE);
		addrBtn.setVisibility(View.GONE);
		
		Log.i("-------------", addressInfo.getProvincename()+"  "+addressInfo.getCityname()+"  "+addressInfo.getDistrictname());
		
		String address = new String(addressInfo.getProvincename()+"  "+addressInfo.getCityname()+"  "+addressInfo.getDistrictname());
		addrText.setText(address);
		addrDetail.setText(addressInfo.getAddress());
		addrName.setText(addressInfo.getConsignee() + "  "
				+ addressInfo.getMobile());
		orderAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with data is acted on. The three cases are checked in order: an address
		// editor return that reloads the list, a new address that forces a full reprice, and
		// otherwise a payment result.
		switch (resultCode) {
		case RESULT_OK:
			if (data != null) {
				// A "type" extra of "0" or "1" (add or edit, the values openAddressEdit passes)
				// only reloads the address list.
				if (data.getExtras().getString("type") != null
						&& (data.getExtras().getString("type").equals("1") || data.getExtras().getString("type").equals("0"))) {
					loadAddress();
					return;
				}
				if(data.getExtras().getSerializable("addr_info")!=null){
					// A new address invalidates the discounts chosen so far, so voucher, gift card
					// and cloud card state is cleared before repricing with that address.
					voucherMoney = 0.0;
					voucherId = "";
					cardMoney = 0.0;
					yunEId = "";
					selectedAddress = ((AddressInfo) data.getExtras()
							.getSerializable("addr_info"));
					submitOrder(true, true);
					return;
				}
				String msg = "";
				String payResult = data.getExtras().getString("pay_result");
				// Success leads to the order list with frag 2; failure and cancel lead to frag 1.
				// Both paths finish this activity.
				if (payResult.equalsIgnoreCase("success")) {
					msg = "订单支付成功！";
					openUnshippedOrders();
				} else if (payResult.equalsIgnoreCase("fail")) {
					msg = "订单支付失败！";
					openUnpaidOrders();
				} else if (payResult.equalsIgnoreCase("cancel")) {
					msg = "您取消了支付！";
					openUnpaidOrders();
				}
				showToast(msg, 0);
				break;
			}
			return;
		default:
			break;
		}
		// Reached when resultCode is not RESULT_OK. It shows the address detail again, since
		// setupAddressList hides it while the address list panel is open.
		if (addrDetail != null && addrDetail.getVisibility() == View.GONE) {
			addrDetail.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 设置地址信息列表数据
	 */
	private void setupAddressList() {
		// The header detail stays hidden while the list panel is open. The closing paths in
		// onClick and onActivityResult show it again.
		addrDetail.setVisibility(View.GONE);
		// Picks the list entry whose id matches the checkout consignee. If nothing matches,
		// addressIndex keeps its previous value.
		for (int i = 0; i < addressInfoList.getData().size(); i++) {
			if (checkInfo.getData().getConsignee()!=null&&checkInfo.getData().getConsignee().getAddress_id()
					.equals(addressInfoList.getData().get(i).getAddress_id())) {
				addressIndex = i;
			}
		}
		addressAdapter = new AddressAdapter(this, addressInfoList, 1,
				addressIndex);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
	}
	
	/**
	 * 初始化地址信息
	 */
	public void loadAddress() {
		// Sends tag 10. handleResponse fills addressListView, so the address panel must already be
		// inflated when the reply arrives.
		showProgress();
		sendRequest(handler, "shop.user.userAddress", buildAddressRequest(), 10);
	}

	/**
	 * 跳转到我的订单（frag=2）
	 */
	public void openUnshippedOrders() {
		// Opens the order list on tab 2 and closes checkout, so back does not return to an already
		// placed order.
		Intent intent = new Intent(OrderConfirm.this,MyOrder.class);
		intent.putExtra("frag", 2);
		startActivity(intent);
		finish();
	}

	/**
	 * 跳转到我的订单（frag=1）
	 */
	public void openUnpaidOrders() {
		// Same as openUnshippedOrders but opens tab 1.
		Intent intent = new Intent(OrderConfirm.this, MyOrder.class);
		intent.putExtra("frag", 1);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View view) {
		// Handles taps from the title bar, the side panel chrome, the header, the footer rows and
		// the editors inflated into the panel, dispatching on view id.
		switch (view.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.dialog_right_layout_left:
			if (addrDetail != null && addrDetail.getVisibility() == View.GONE) {
				addrDetail.setVisibility(View.VISIBLE);
			}
			setDialogRightShown(false);
			break;
		case R.id.dialog_right_top_icon:
			setDialogRightShown(false);
			hideSoftInput();
			if (addrDetail != null && addrDetail.getVisibility() == View.GONE) {
				addrDetail.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.address_bottom_rl:
			openAddressEdit(0);
			break;

		case R.id.orderconfirm_addr_ly:
			showAddressPanel();
			break;

		case R.id.cart_clearing_btn:
			// An order cannot be submitted without an address. Otherwise the order is sent with
			// the full JSON as tag 1, and the reply opens the pay dialog or the order list.
			if (selectedAddress == null) {
				showToast("您还没有选择收货地址。", 2);
				break;
			}
			showProgress();
			sendRequest(handler, "shop.cart.zhdone", buildSubmitRequest(true, false), 1);
			break;
		case R.id.orderconfirm_paytype_ly:
			setDialogRightTitle("支付方式");
			setDialogRightShown(true);
			// The text option rows put parentView back first, because the address and cloud card
			// panels replace the side panel view.
			setDialogRightView(parentView);
			showPayTypePanel();
			break;
		case R.id.orderconfirm_ship_ly:
			setDialogRightTitle("配送方式");
			setDialogRightShown(true);
			setDialogRightView(parentView);
			showShipTypePanel();
			break;
		case R.id.orderconfirm_time_ly:
			setDialogRightTitle("送货时间");
			setDialogRightShown(true);
			setDialogRightView(parentView);
			showDeliveryTimePanel();
			break;
		case R.id.orderconfirm_tel_ly:
			setDialogRightTitle("是否电话确认");
			setDialogRightShown(true);
			setDialogRightView(parentView);
			showTelConfirmPanel();
			break;
		case R.id.orderconfirm_remark_ly:
			setDialogRightTitle("订单备注");
			setDialogRightShown(true);
			setDialogRightView(parentView);
			showRemarkPanel();
			break;
		case R.id.remarks_btn:
			String text = remarkEdit.getText().toString();
			remark = text.length() == 0 ? "" : text;
			remarkText.setText(String.format(
					getResources().getString(
							R.string.orderconfirm_method_remark_text), remark));

			hideSoftInput();
			setDialogRightShown(false);
			break;

		case R.id.orderconfirm_invoice_ly:
			setDialogRightTitle("发票信息");
			setDialogRightShown(true);
			setDialogRightView(parentView);
			showInvoicePanel();
			break;
		case R.id.orderconfirm_voncher_ly:
			// Snapshots the voucher lists at click time, so showVoucherPanel renders the vouchers
			// from the latest checkout reply.
			useVouchers = checkInfo.getData().getUsevoucher();
			noUseVouchers = checkInfo.getData().getNousevoucher();
			setDialogRightTitle("使用优惠券");
			setDialogRightShown(true);
			setDialogRightView(parentView);
			showVoucherPanel();
			break;
		case R.id.orderconfirm_yun_e_ly:
			showYunEPanel();
			break;
		case R.id.orderconfirm_card_ly:
			setDialogRightTitle("使用礼品卡");
			setDialogRightShown(true);
			setDialogRightView(parentView);
			showCardPanel();
			break;
		case R.id.card_btn:
			// Unparsable input falls back to 0 and is rejected the same way as 0. An amount above
			// the balance is also rejected; for example, 120 against a balance of "100" is
			// refused.
			double useMoney = CommonUtils.parseDouble(cardEdit.getText().toString(), 0d);
			if (useMoney == 0d) {
				showToast("您填写的金额不正确", 2);
				break;
			} else if (useMoney > Double.valueOf(checkInfo.getData().getOrderInfo()
					.getUser_money())) {
				showToast("您填写的金额大于可使用金额", 2);
				break;
			}
			cardMoney = useMoney;
			cardText.setText("使用礼品卡：￥" + cardMoney);
			hideSoftInput();
			setDialogRightShown(false);
			// A valid card amount triggers a full reprice so the totals and discounts are
			// recomputed on the server.
			submitOrder(true, false);
			break;
		case R.id.invoice_btn:
			// Type 1 clears any company title and shows the personal invoice label. Type 2
			// requires a non-empty company name before the panel closes.
			if (invoiceType == 1) {
				invoiceTitle = "";
				invoiceText
						.setText(String
								.format(getResources().getString(
										R.string.orderconfirm_method_invoice_text),
										"个人（普通发票）"));
			} else {
				String tt = invoiceEdit.getText().toString();
				if (tt.length() == 0) {
					showToast("公司名不能为空", 0);
					break;
				} else {
					invoiceTitle = tt;
					invoiceText
					.setText(String
							.format(getResources()
									.getString(
											R.string.orderconfirm_method_invoice_text),
											tt));
				}
			}
			hideSoftInput();
			setDialogRightShown(false);
			break;

		case R.id.yune_bottom_rl:

			// With no cards the button only closes the panel. Otherwise it takes the adapter's
			// selection, drops the gift card amount, and reprices.
			if(checkInfo.getData().getYekcard()==null||checkInfo.getData().getYekcard().size()==0){
				setDialogRightShown(false);
			}else{
				yunEId = yunEAdapter.getSelectedId();
				cardMoney = 0.0;
				setDialogRightShown(false);
				submitOrder(true, true);
			}

			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("OrderConfirm OnCreate","OrderConfirm OnCreate");
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews looks up its views. The first checkout is
		// sent last, because handleResponse needs the views and priceFormat to be ready.
		inflateContent(R.layout.yz_activity_orderconfirm);
		YinzuoBaseService.registerActivity(this, TAG);
		initViews();
		priceFormat = new DecimalFormat("#######.##");
		priceFormat.setMinimumFractionDigits(2);
		// The first request sends only the goods, with no address or options, so the server can
		// return a default consignee and the option lists.
		submitOrder(false, false);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("--------","---configurationchanged---");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open side panel first and only leaves the screen when no panel is shown.
		// Other keys go to the default handling.
		boolean eventOccurred = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isDialogRightShown()) {
				hideSoftInput();
				setDialogRightShown(false);
			} else {
				finish();
			}
		} else {
			eventOccurred = super.onKeyDown(keyCode, event);
		}
		return eventOccurred;
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Runs once after startPayment: the flag is cleared before navigating so that a later
		// resume does not navigate again.
		if (pendingPayResult) {
			pendingPayResult = false;
			if (app.isLogin()) {
				openUnshippedOrders();
			} else {
				openUnpaidOrders();
			}
		}
	}
/**
 * 显示支付信息
 * @param orderDoneInfo
 */
private void showPayDialog(final OrderDoneInfoList orderDoneInfo) {
	// Builds the pay dialog from the submit reply: one row per suborder, total, discount, amount
	// due, and a cash on delivery note when any suborder is paid on delivery.
	final ConfirmDialog confirmDialog = new ConfirmDialog(this);
	LayoutInflater inflater = getLayoutInflater();
	View view = inflater.inflate(R.layout.yz_view_pay_dialog, null);
	ScrollView sv_suborders = (ScrollView) view
			.findViewById(R.id.sv_suborder);
	LinearLayout llt_pay_orders = (LinearLayout) view
			.findViewById(R.id.pay_orders_container);
	LinearLayout llt_suborders = (LinearLayout) view
			.findViewById(R.id.suborders_ll);
	TextView totalMoneyText = (TextView) view
			.findViewById(R.id.total_money);
	TextView discountMoneyText = (TextView) view
			.findViewById(R.id.discount_money);
	TextView payMoneyText = (TextView) view
			.findViewById(R.id.pay_money);
	TextView hdfkText = (TextView) view.findViewById(R.id.tv_hdfkhint);
	RadioGroup payRadioGroup = (RadioGroup) view
			.findViewById(R.id.pay_group);
	RadioButton payByZfb = (RadioButton) payRadioGroup
			.findViewById(R.id.pay_id_5);
	RadioButton payByWX = (RadioButton) payRadioGroup
			.findViewById(R.id.pay_id_6);
	// With more than three suborders the list is capped at 50dp high inside its scroll view.
	if (orderDoneInfo.getData().getSuborder_info().size() > 3) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				CommonUtils.dpToPx(this, 50));
		sv_suborders.setLayoutParams(params);
	}
	llt_pay_orders.setVisibility(View.VISIBLE);
	double codMoney = 0;
	for (int i = 0; i < orderDoneInfo.getData().getSuborder_info()
			.size(); i++) {
		View subView = getLayoutInflater().inflate(
				R.layout.item_suborder, null);
		SubOrder subOrder = orderDoneInfo.getData().getSuborder_info()
				.get(i);
		((TextView) subView.findViewById(R.id.tv_suborder_sn))
				.setText(subOrder.getSuborder_sn() + "");
		((TextView) subView.findViewById(R.id.tv_suborder_payid))
				.setText(subOrder.getPay_id() == 2 ? "在线支付" : "货到付款");
		((TextView) subView.findViewById(R.id.tv_suborder_price))
				.setText("￥" + priceFormat.format(subOrder.getSuborder_money()));
		llt_suborders.addView(subView);
		// Sums suborders with pay_id 1. For example, suborders of 30 (pay_id 1) and 20 (pay_id 2)
		// give codMoney 30, shown in the note text.
		if (subOrder.getPay_id() == 1) {
			codMoney += subOrder.getSuborder_money();
		}
	}
	totalMoneyText.setText("￥" + priceFormat.format(orderDoneInfo.getData().getTotal_price()));
	// The discount is yh_price plus surplus. When it is exactly 0, the whole discount row is
	// hidden.
	double discountMoney = orderDoneInfo.getData().getYh_price()
			+ orderDoneInfo.getData().getSurplus();
	if (discountMoney == 0) {
		view.findViewById(R.id.ll_discount_money)
				.setVisibility(View.GONE);
	} else {
		discountMoneyText.setText("￥"
				+ priceFormat.format(discountMoney));
	}
	payMoneyText.setText("￥"
			+ priceFormat.format(orderDoneInfo.getData().getOrder_amount()));
	if (codMoney > 0) {
		hdfkText.setVisibility(View.VISIBLE);
		hdfkText.setText(String.format(getResources().getString(
				R.string.b2b_hdfk_price_hint), priceFormat.format(codMoney)));
	}
	// Preselects the radio matching the stored payment string; the confirm listener receives both
	// radios.
	if (payment.equals("支付宝")) {
		payByZfb.setChecked(true);
	} else if (payment.equals("微信支付")) {
		payByWX.setChecked(true);
	}
	confirmDialog.setTitleText("支付订单");
	confirmDialog.setBodyView(view);
	confirmDialog.setNegativeButton("取消", new CancelPayListener(this));
	confirmDialog.setPositiveButton("立即支付", new ConfirmPayListener(this, payByZfb, payByWX));
	Dialog d = confirmDialog.build();
	// The dialog cannot be dismissed with back or outside taps, so it is left only through the
	// cancel or pay buttons.
	d.setCancelable(false);
	d.show();
}

	/**
	 * Sends a checkout (tag 0) whose reply reprices and redraws the screen. The two flags are
	 * passed straight on as buildOrderJson's selected and isUsePayMethod. Progress is shown in
	 * every case.
	 */
	private void submitOrder(final boolean isShowProgress, boolean finish) {
		showProgress();
		sendRequest(handler, "shop.cart.zhcheckout",
				buildSubmitRequest(isShowProgress, finish), 0);
	}

	/**
	 * 地址信息查询
	 *
	 * @return
	 */
	private LinkedHashMap<String, String> buildAddressRequest() {
		// Asks for page 1 of addresses with type 1. The JSON is encrypted and then URL-encoded as
		// "requestMessages", alongside the client id.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"type\":\"1\",\"page\":\"1\"}";
			Log.d(TAG, "fields:" + fields);
			String aesCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 初始化支付信息
	 *
	 * @return
	 */
	private LinkedHashMap<String, String> buildPayRequest() {
		// This local payType shadows the field. It maps the payment string to a pay_id and stays 0
		// when payment matches neither option.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			int payType = 0;
			if (payment.equals("支付宝")) {
				payType = 5;
			} else if (payment.equals("微信支付")) {
				payType = 49;
			}
			String fields = "{\"order_sn\":\"" + orderSn + "\",\"pay_id\":\""
					+ payType + "\"}";
			Log.d(TAG, "fields:" + fields);
			String aesCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Wraps buildOrderJson in the same encrypt and URL-encode envelope that the address and pay
	 * requests use.
	 */
	private LinkedHashMap<String, String> buildSubmitRequest(boolean selected,
			boolean isUsePayMethod) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = buildOrderJson(selected, isUsePayMethod);
			Log.d(TAG, "fields---->" + fields);
			String aesCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 转义用户输入文本中的 JSON 特殊字符
	 */
	private static String escapeJson(String value) {
		// Backslashes are escaped first, so the backslashes added for quotes and line breaks are
		// not doubled. For example, a"b becomes a\"b, and a line break becomes \n.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\r", "\\r").replace("\n", "\\n");
	}

	private String buildOrderJson(boolean selected, boolean isUsePayMethod) {

		// Three shapes are possible. When selected is false, only goods are sent. When selected is
		// true without isUsePayMethod, consignee plus every option is sent. When both are true,
		// consignee plus voucher, card money and cloud card is sent. Both selected shapes need a
		// non-null selectedAddress.
		String cd = "";
		if (selected) {
			if (!isUsePayMethod) {
				cd = "\"consignee\":{\"address_id\":\""
						+ selectedAddress.getAddress_id() + "\","
						+ "\"address_name\":\"\","
						+ "\"consignee\":\"" + escapeJson(selectedAddress.getConsignee())
						+ "\","
						+ "\"province\":"
						+ selectedAddress.getProvince()
						+ ","
						+ "\"city\":" + selectedAddress.getCity() + ","
						+ "\"district\":" + selectedAddress.getDistrict()
						+ "," + "\"country\":" + 0 + ","
						+ "\"address\":\"" + escapeJson(selectedAddress.getAddress())
						+ "\"," + "\"email\":\""
						+ escapeJson(selectedAddress.getEmail()) + "\","
						+ "\"mobile\":\"" + escapeJson(selectedAddress.getMobile())
						+ "\"," + "\"tel\":\"" + escapeJson(selectedAddress.getTel())
						+ "\"," + "\"zipcode\":\""
						+ escapeJson(selectedAddress.getZipcode()) + "\"},";
				// Option values are sent as quoted strings, while cardmoney, like province, city
				// and district above, is written as a bare number.
				cd=cd+"\"paytype\":\""+payType+"\","+
						"\"shippingtype\":\""+shippingType+"\","+
						"\"shippingext\":\"0\","+
						"\"shipping_exte_id\":\"\","+
						"\"deliver_time\":\""+deliverTimeIndex + "\","+
						"\"is_tel_confirm\":\""+ telConfirmIndex + "\","+
						"\"remark\":\"" + escapeJson(remark) + "\","+
						"\"invoice_title\":\""+escapeJson(invoiceTitle)+"\","+
						"\"inv_type\":\"1\","+
						"\"remark\":\""+escapeJson(remark)+"\","+
						"\"voucher\":\"" + voucherId + "\","
						+ "\"cardmoney\":" + cardMoney + ","+
						"\"order_yekid\":\""+yunEId+"\",";
			} else {
				cd = "\"consignee\":{"+
						"\"address_id\":\""+ selectedAddress.getAddress_id() + "\","  +
						"\"address_name\":\"\","+
						"\"consignee\":\"" + escapeJson(selectedAddress.getConsignee())+ "\"," +
						"\"province\":"+selectedAddress.getProvince()+"," +
						"\"city\":" + selectedAddress.getCity() + ","+ 
						"\"district\":" + selectedAddress.getDistrict()+ "," +
						"\"country\":" + 0 + ","+
						"\"address\":\"" + escapeJson(selectedAddress.getAddress()) + "\"," +
						"\"email\":\"" + escapeJson(selectedAddress.getEmail())+ "\"," + 
						"\"mobile\":\"" + escapeJson(selectedAddress.getMobile())+ "\","+
						"\"tel\":\"" + escapeJson(selectedAddress.getTel()) + "\"," +
						"\"zipcode\":\"" + escapeJson(selectedAddress.getZipcode()) + "\"},"  
						+ "\"voucher\":\"" + voucherId + "\","
						+ "\"cardmoney\":" + cardMoney + ","
						+ "\"order_yekid\":\"" + yunEId + "\",";
			}
		}
	
		new StringBuffer();
	        List<B2BCartGoods> goods = null;
	        goods=this.goodsList;
	        int size=goods.size();
	        StringBuffer sb = new StringBuffer();
	        B2BCartGoods vo = null;
	        sb.append("{");
	         //询问是否使用配送方式  ，使用时间，是否电话确认
	         sb.append(cd);
	         sb.append("\"");
	         sb.append("goods");
	         sb.append("\"");
	         sb.append(":");
	         sb.append("[");
	            // Each goods entry is followed by a comma. The comma after the last one is removed
	            // when the result is returned.
	            for (int l = 0; l < size; l++) {
	                vo = goods.get(l);

	                // Group id 0 marks a single item, sent by rec_id and goods_sn. A nonzero id
	                // sends the group id instead. Both send num.
	                if (vo.getGoods_group_id() == 0){
	                    sb.append("{");
	                    sb.append("\"");
	                    sb.append("rec_id");
	                    sb.append("\"");
	                    sb.append(":");
	                    sb.append("\"");
	                    sb.append(vo.getRec_id());
	                    sb.append("\",");

	                    sb.append("\"");
	                    sb.append("goods_sn");
	                    sb.append("\"");
	                    sb.append(":");
	                    sb.append("\"");
	                    sb.append(vo.getGoods_sn());
	                    sb.append("\",");

	                    sb.append("\"");
	                    sb.append("num");
	                    sb.append("\"");
	                    sb.append(":");
	                    sb.append("\"");
	                    sb.append(vo.getNum());
	                    sb.append("\"");
	                    //当前项没有结束
	                    sb.append("},");
	                }
	                else{
	                    sb.append("{");
	                    sb.append("\"");
	                    sb.append("goods_group_id");
	                    sb.append("\"");
	                    sb.append(":");
	                    sb.append("\"");
	                    sb.append(vo.getGoods_group_id());
	                    sb.append("\",");

	                    sb.append("\"");
	                    sb.append("num");
	                    sb.append("\"");
	                    sb.append(":");
	                    sb.append("\"");
	                    sb.append(vo.getNum());
	                    sb.append("\"");
	                    //当前项没有结束
	                    sb.append("},");
	                }
	            }

	        sb.append("]}");
	        // Removes the comma after the last goods entry. For example, [{a},{b},] becomes
	        // [{a},{b}]. An empty goods list gives [] and needs no change.
	        return  sb.toString().replace(",]", "]");
	}
	
	/**
	 * The flag is set before the payment starts, so onResume can route the user once control comes
	 * back to this screen.
	 */
	private void startPayment(String payInfo) {
		pendingPayResult = true;
		PayManager wechatPay = new PayManager(this);
		wechatPay.startPay(orderSn, orderDoneInfo.getData().getOrder_amount());
	}

	/**
	 * Runs the payment on its own thread with the payInfo string from the tag 2 reply.
	 */
	private void startPayThread(String payInfo) {
		Log.i(TAG, "start pay");
		Log.i(TAG, "info = " + payInfo);
		PayThread payThread = new PayThread(this, payInfo);
		payThread.start();
	}
	/**
	 * 显示错误信息框    
	 * @param message
	 * @param finish
	 * @param errno
	 */
	private void showErrorDialog(String message, final boolean finish, int errno) {
		// The finish flag is handed to the button listener. handleResponse passes true only when
		// the checkout reply has no data to show.
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitleText("抱  歉");
		confirmDialog.setMessageText(message);
		confirmDialog.setConfirmButton(R.string.button_ok, new ErrorDialogListener(this, finish));
			confirmDialog.show();
	}
	
	/**
	 * @param position
	 */
	public void selectAddressIndex(int position) {
		// Records the tapped address so openAddressEdit with type 1 edits that entry.
		addressIndex = position;
	}
	
	/**
	 * 地址列表跳转到编辑页面
	 *
	 * @param type
	 *            0:新增地址 1:修改地址
	 */
	public void openAddressEdit(int type) {
		// The type doubles as the request code. Editing (1) passes the entry at addressIndex and
		// makes it selectedAddress. The returned "type" extra makes onActivityResult reload the
		// list.
		setDialogRightShown(false);
		Intent intent = new Intent(this, AddressModify.class);
		intent.putExtra("type", type);
		if (type == 1) {
			selectedAddress = addressInfoList.getData().get(addressIndex);
			intent.putExtra("addr_info", selectedAddress);
		}
		this.startActivityForResult(intent, type);
	}

	/**
	 * 商品图片排列，超过4张时只显示3张并追加“更多”
	 *
	 * @param flowLayout
	 * @param goodsImgViews
	 * @param isExpand
	 */
	public void fillImageFlow(final FlowLayout flowLayout,
			final List<ImageView> goodsImgViews, final boolean isExpand) {
		// Collapsed mode shows at most four images: for example, 4 images show all 4, and 5 images
		// show the first 3 plus a "更多" tile. Expanded mode shows every image plus a "收起" tile.
		flowLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				CommonUtils.dpToPx(this, 60), CommonUtils.dpToPx(this, 60));
		if (isExpand) {
			for (int i = 0; i < goodsImgViews.size(); i++) {
				flowLayout.addView(goodsImgViews.get(i));
			}
			//添加收起框
			TextView expandHint = new TextView(this);
			expandHint.setLayoutParams(params);
			expandHint.setText("收起");
			expandHint.setGravity(Gravity.CENTER);
			flowLayout.addView(expandHint);
		} else {
			if (goodsImgViews.size() > 4) {
				Log.d("大于4", "大于4");
				for (int i = 0; i < 3; i++) {
					flowLayout.addView(goodsImgViews.get(i));
				}
				TextView expandHint = new TextView(this);
				expandHint.setLayoutParams(params);
				expandHint.setText("更多");
				expandHint.setGravity(Gravity.CENTER);
				flowLayout.addView(expandHint);
			} else {
				for (int i = 0; i < goodsImgViews.size(); i++) {
					flowLayout.addView(goodsImgViews.get(i));
				}
			}
		}
		// The listener gets the full image list, so it can redraw the strip in the other mode.
		flowLayout.setOnItemClickListener(new FlowItemClickListener(this, flowLayout, goodsImgViews));
	}
	
	/**
	 * Decrypts the reply and dispatches on the tag given when the request was sent. A reply that
	 * fails to decrypt is dropped without any message.
	 */
	private void handleResponse(int tag, String result) {
		Log.d(TAG, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (tag) {
		case 0:
			Log.d(TAG, "INIT_ORDER--------->");
			StringBuilder data = new StringBuilder(aESCryptStr);
			CommonUtils.appendToFile(getFilesDir().getAbsolutePath() + File.separator + "zz/log.txt", data);
			orderCheckInfo = gson.fromJson(aESCryptStr,
					OrderCheckInfoList.class);
			// A reply that is null or has no data shows an error that finishes the screen. A reply
			// that has an error but carries data shows a non-finishing error, and the screen still
			// renders from checkInfo.
			if (orderCheckInfo == null || orderCheckInfo.getErrno() > 0) {
				if (orderCheckInfo == null || orderCheckInfo.getData() == null) {
					showErrorDialog(orderCheckInfo == null ? "" : orderCheckInfo.getError(), true,
							orderCheckInfo == null ? 0 : orderCheckInfo.getErrno());
					break;
				}
				showErrorDialog(orderCheckInfo.getError(), false,
						orderCheckInfo.getErrno());
				if (checkInfo == null) checkInfo = orderCheckInfo;

			} else {
				checkInfo = orderCheckInfo;
			}
			// The total is formatted from the string order_amount, and the submit button becomes
			// visible.
			clearingText.setText(String.format(
					getResources().getString(R.string.cart_total_text),
					priceFormat.format(Double.valueOf(checkInfo.getData()
							.getOrderInfo().getOrder_amount()))));
			setupOrderAdapter();
			clearingBtn.setVisibility(View.VISIBLE);
			// The options footer and pay settings appear only when the server returns a consignee;
			// without one the footer stays hidden.
			if (checkInfo.getData().getConsignee() != null) {
				footView.setVisibility(View.VISIBLE);
				showAddress(checkInfo.getData().getConsignee());
				paymentList = checkInfo.getData().getDeliver().getPaymentlist();
				shippingList = checkInfo.getData().getDeliver()
						.getShippinglist();
				payType = checkInfo.getData().getDeliver().getPaytype();
				if (checkInfo.getData().getDeliver().getGoods() != null
						&& checkInfo.getData().getDeliver().getGoods().getHdfk() != null
						&& checkInfo.getData().getDeliver().getGoods().getHdfk().size() > 0) {
					hasHdfk = true;
				}
				if (checkInfo.getData().getDeliver().getGoods() != null
						&& checkInfo.getData().getDeliver().getGoods().getZxzf() != null
						&& checkInfo.getData().getDeliver().getGoods().getZxzf().size() > 0) {
					hasZxzf = true;
				}
				// Chooses the online payment method from the reply. payType 2 always selects
				// "支付宝". payType 1 selects it only when goods need both cash on delivery and
				// online payment.
				if (payType == 1) {
					if (hasHdfk && hasZxzf) {
						payment = "支付宝";
					}
				} else if (payType == 2) {
					payment = "支付宝";
				}
				// Defaults apply only on the first reply, while shippingType is still 0. Later
				// reprices keep the user's delivery time, phone confirmation and invoice choices.
				if (shippingType == 0) {
					shippingType = 2;
					deliverTimeIndex = 0;
					telConfirmIndex = 1;
					invoiceType = 1;
				}
				// These amounts arrive as strings and are parsed before refreshSummary reads them.
				voucherMoney = Double.valueOf(checkInfo.getData()
						.getOrderInfo().getVoucher());
				cardMoney = Double.valueOf(checkInfo.getData().getOrderInfo()
						.getSurplus());
				userMoney = Double.valueOf(checkInfo.getData().getOrderInfo()
						.getUser_money());
				refreshSummary();
			} else {
				footView.setVisibility(View.GONE);
			}
			break;
		case 1:
			Log.d(TAG, "SAVE_ORDER--------->");
			orderDoneInfo = gson.fromJson(aESCryptStr,
					OrderDoneInfoList.class);
			// A nonzero errno shows the server error. Success clears the stored cart count and
			// keeps the order id and number for payment.
			if (orderDoneInfo.getErrno() != 0) {
				showToast("失败：" + orderDoneInfo.getError(), 2);
			} else {
				saveCartNum(0);
				showToast("订单提交成功！", 1);
				orderId = orderDoneInfo.getData().getOrder_id();
				orderSn = orderDoneInfo.getData().getOrder_sn();
				// An order with nothing to pay goes straight to the order list (tab 1); otherwise
				// the pay dialog opens.
				if (orderDoneInfo.getData().getOrder_amount() == 0) {
					Intent intent = new Intent(this,
							MyOrder.class);
					intent.putExtra("frag", 1);
					startActivity(intent);
					finish();
				} else {
					showPayDialog(orderDoneInfo);
				}
			}
			break;
		case 2:
			// The data of a successful tag 2 reply is the payment payload. The stored payment
			// string chooses which of the two pay paths receives it.
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() != 0) {
				showToast("失败：" + baseMessage.getError(), 2);
			} else {
				if (payment.equals("支付宝")) {
					startPayThread(baseMessage.getData());
				} else if (payment.equals("微信支付")) {
					startPayment(baseMessage.getData());
				}
			}
			break;
		case 10:
			// An empty or missing list shows the empty text; otherwise the list is built and the
			// checkout consignee is preselected.
			addressInfoList = gson.fromJson(aESCryptStr,AddressInfoList.class);
			if (addressInfoList.getData()==null||addressInfoList.getData().size() < 1) {
				addressEmptyText.setVisibility(View.VISIBLE);
				addressListView.setVisibility(View.GONE);
			} else {
				addressEmptyText.setVisibility(View.GONE);
				addressListView.setVisibility(View.VISIBLE);
				setupAddressList();
			}
			break;
		case 11:
			// A successful tag 11 reply only reloads the address list.
			baseMessage = gson.fromJson(aESCryptStr,
					BaseMessage.class);
			if (baseMessage.getErrno() != 0) {
				showToast("失败：" + baseMessage.getError(), 2);
			} else {
				loadAddress();
			}
			break;
		default:
			break;
		}
	}

	// 以下静态方法供外部的监听器与消息处理类访问本页面状态

	public static RelativeLayout getPaytypeLayout(OrderConfirm confirm) {
		// Lets the outside listeners reach this activity's private state. Each accessor only reads
		// or writes a single field or forwards a single call.
		return confirm.paytypeLayout;
	}

	public static void setCardMoney(OrderConfirm confirm, double cardMoney) {
		confirm.cardMoney = cardMoney;
	}

	public static void setPayType(OrderConfirm confirm, int payType) {
		confirm.payType = payType;
	}

	/**
	 * Entry point used to feed a tagged server reply into handleResponse.
	 */
	public static void dispatchResponse(OrderConfirm confirm, int tag, String result) {
		confirm.handleResponse(tag, result);
	}

	public static void setSelectedAddress(OrderConfirm confirm, AddressInfo selectedAddress) {
		confirm.selectedAddress = selectedAddress;
	}

	public static void setPayment(OrderConfirm confirm, String payment) {
		confirm.payment = payment;
	}

	public static void toast(OrderConfirm confirm, String message, int type) {
		confirm.showToast(message, type);
	}

	/**
	 * Starts a reprice from outside, with the same flags as submitOrder.
	 */
	public static void requestCheckout(OrderConfirm confirm, boolean selected, boolean isUsePayMethod) {
		confirm.submitOrder(selected, isUsePayMethod);
	}

	public static TextView getTimeText(OrderConfirm confirm) {
		return confirm.timeText;
	}

	public static void setVoucherMoney(OrderConfirm confirm, double voucherMoney) {
		confirm.voucherMoney = voucherMoney;
	}

	public static void setShippingType(OrderConfirm confirm, int shippingType) {
		confirm.shippingType = shippingType;
	}

	public static void updateAddress(OrderConfirm confirm, AddressInfo addressInfo) {
		confirm.showAddress(addressInfo);
	}

	public static void setVoucherId(OrderConfirm confirm, String voucherId) {
		confirm.voucherId = voucherId;
	}

	public static void setDeliverTimeIndex(OrderConfirm confirm, int deliverTimeIndex) {
		confirm.deliverTimeIndex = deliverTimeIndex;
	}

	public static void setVoucherNo(OrderConfirm confirm, String voucherNo) {
		confirm.voucherNo = voucherNo;
	}

	public static String[] getDeliverTimeOptions(OrderConfirm confirm) {
		return confirm.deliverTimeOptions;
	}

	public static int getDeliverTimeIndex(OrderConfirm confirm) {
		return confirm.deliverTimeIndex;
	}

	public static void setTelConfirmIndex(OrderConfirm confirm, int telConfirmIndex) {
		confirm.telConfirmIndex = telConfirmIndex;
	}

	public static void setYunEId(OrderConfirm confirm, String yunEId) {
		confirm.yunEId = yunEId;
	}

	public static TextView getTelText(OrderConfirm confirm) {
		return confirm.telText;
	}

	public static void setInvoiceType(OrderConfirm confirm, int invoiceType) {
		confirm.invoiceType = invoiceType;
	}

	public static void setAddressIndex(OrderConfirm confirm, int addressIndex) {
		confirm.addressIndex = addressIndex;
	}

	public static String[] getTelConfirmOptions(OrderConfirm confirm) {
		return confirm.telConfirmOptions;
	}

	public static int getTelConfirmIndex(OrderConfirm confirm) {
		return confirm.telConfirmIndex;
	}

	public static EditText getInvoiceEdit(OrderConfirm confirm) {
		return confirm.invoiceEdit;
	}

	public static Button getInvoiceBtn(OrderConfirm confirm) {
		return confirm.invoiceBtn;
	}

	public static List getUseVouchers(OrderConfirm confirm) {
		return confirm.useVouchers;
	}

	public static TextView getCouponText(OrderConfirm confirm) {
		return confirm.couponText;
	}

	public static String getVoucherId(OrderConfirm confirm) {
		return confirm.voucherId;
	}

	/**
	 * Builds the encrypted pay request from the current orderSn and payment.
	 */
	public static LinkedHashMap getPayRequest(OrderConfirm confirm) {
		return confirm.buildPayRequest();
	}

	public static AddressInfoList getAddressInfoList(OrderConfirm confirm) {
		return confirm.addressInfoList;
	}

	public static AddressInfo getSelectedAddress(OrderConfirm confirm) {
		return confirm.selectedAddress;
	}

	public static TextView getAddrDetail(OrderConfirm confirm) {
		return confirm.addrDetail;
	}

	/**
	 * Null until the cloud card panel has loaded a non-empty card list.
	 */
	public static YunEAdapter getYunEAdapter(OrderConfirm confirm) {
		return confirm.yunEAdapter;
	}
}
