/*
 * Shows the tracking timeline of one order, taken as a serialized OrdersInfo from the launching
 * intent. onCreate reads the extras and inflates the layout, then initViews sets up the title bar
 * and reaches showFlow through loadFlow. showFlow rebuilds the container with one inflated row per
 * flow entry. The last entry in the list gets the "present" style and the others the "preterite"
 * style. Tapping the title bar's left container closes the screen.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.OrdersInfo;

import unnamed.CommonUtils;

public class OrderLogisticDetail extends BaseActivity implements View.OnClickListener {

	private static final String TAG = OrderLogisticDetail.class
			.getSimpleName();
	/**
	 * Set once in onCreate and read on every showFlow pass; it must be non-null with a non-null
	 * flow list, or showFlow throws.
	 */
	private OrdersInfo order;
	/**
	 * Holds one row per flow entry; it is cleared and refilled by each showFlow call.
	 */
	private LinearLayout flowContainer;
	private String orderId;

	private void initViews() {
		hideRightContainer();

		setTitleText("订单跟踪");

		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		flowContainer = (LinearLayout) findViewById(R.id.order_info_genzong_ll);

		loadFlow();

	}

	/**
	 * Only calls showFlow: the data already arrived with the intent, so nothing is fetched here.
	 */
	private void loadFlow() {

		showFlow();

	}

	private void showFlow() {
		// Clearing first means a repeated call replaces the rows instead of appending a second
		// copy.
		flowContainer.removeAllViews();
		for (int i = 0; i < order.getFlow().size(); i++) {
			View logic = LayoutInflater.from(this).inflate(
					R.layout.yz_view_order_genzong_item, null);
			TextView view = (TextView) logic
					.findViewById(R.id.order_info_genzong_view);
			TextView time = (TextView) logic
					.findViewById(R.id.order_info_genzong_time);
			TextView dec = (TextView) logic
					.findViewById(R.id.order_info_genzong_dec);

			// With three entries, only i == 2 gets the present drawable and colours. Because rows
			// are inserted at index 0, the display order is entry 2, entry 1, entry 0.
			if (i == order.getFlow().size() - 1) {

				view.setBackgroundResource(R.drawable.yz_log_timeline_present);

				time.setTextColor(getResources().getColor(
						R.color.color_log_text_pre));
				dec.setTextColor(getResources().getColor(
						R.color.color_log_text_pre));
			} else {
				time.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				dec.setTextColor(getResources().getColor(
						R.color.menu_text_color_g));
				view.setBackgroundResource(R.drawable.yz_log_timeline_preterite);
			}
			// A time of zero or less is not formatted; the row shows a fixed label instead.
			if (order.getFlow().get(i).getTime() > 0) {
				time.setText(CommonUtils.formatTime(order.getFlow().get(i)
						.getTime()));
			} else
				time.setText("完成");

			dec.setText(order.getFlow().get(i).getDec());

			// each entry is inserted at the top, so the latest one ends up first
			flowContainer.addView(logic, 0);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's left container is handled; any other id falls through to the empty
		// default.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, TAG);
		// The order comes from the "orderInfo" extra and must be set before initViews runs,
		// because that path reads its flow. orderId is only logged.
		order = (OrdersInfo) getIntent().getSerializableExtra("orderInfo");
		orderId = getIntent().getStringExtra("order_id");
		// The layout must be inflated before initViews, whose findViewById calls look inside
		// it.
		inflateContent(R.layout.yz_activity_order_genzong);
      
		Log.d(TAG, "order_id:"+orderId);
		initViews();


	}

}
