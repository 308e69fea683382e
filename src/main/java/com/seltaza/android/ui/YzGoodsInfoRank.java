/*
 * Shows a product's review summary and a review list that can be filtered by four tabs. initData
 * reads the good, general and bad counts from the "comment" extra and turns them into percentage
 * texts and progress bars. It then requests page 1 of type "0". Each tab click moves a sliding
 * indicator under the tab and requests the list again with its own type, "0" to "3". Replies go
 * through dispatchResult to onResult, which decrypts them into resultJson. showRanks then parses
 * that JSON and either binds a fresh RankAdapter or shows the no-data text. The indicator's width
 * is finally set in onWindowFocusChanged, when the screen width is known.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.GoodsInfoComments;
import com.seltaza.android.domain.RankInfoList;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.IndicatorAnimator;
import unnamed.RankAdapter;
import unnamed.RankHandler;

public class YzGoodsInfoRank extends BaseActivity implements View.OnClickListener {

	private static final String TAG = YzGoodsInfoRank.class.getSimpleName();

	Handler handler = new RankHandler(this);
	/**
	 * Last decrypted reply body. It is shared between onResult and showRanks, so showRanks must
	 * run only after a successful decrypt.
	 */
	private String resultJson;

	private GoodsInfoComments commentInfo;
	private RankInfoList rankInfoList;
	private RankAdapter adapter;
	private ListView rankList;

	private RelativeLayout listLayout;
	private TextView noDataView;

	private String goodsId;

	private ProgressBar goodProgress;
	private ProgressBar midProgress;
	private ProgressBar badProgress;

	private TextView scaleText;
	private TextView goodText;
	private TextView midText;
	private TextView badText;

	private TextView orderComplexView;
	private TextView orderGoodView;
	private TextView orderMidView;
	private TextView orderWorseView;

	private ImageView indicatorView;
	/**
	 * X position of the tab slot the indicator was last moved to: 0, itemWidth, 2×itemWidth or
	 * 3×itemWidth. It is passed as the start value of the next translate.
	 */
	private int indicatorOffset;
	private RelativeLayout orderByLayout;
	private RelativeLayout.LayoutParams indicatorParams = null;
	private int totalCount = 0;
	/**
	 * Page number sent in each list request. Every tab click resets it to 1.
	 */
	private int page = 1;
	private int itemWidth = 0;

	private void initViews() {
		isDialogRightShown();
		setTitleText("商品评价");
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);

		listLayout = (RelativeLayout) findViewById(R.id.rank_list_ly);
		noDataView = (TextView) findViewById(R.id.data_no_search);
		rankList = (ListView) findViewById(R.id.rank_list);

		goodProgress = (ProgressBar) findViewById(R.id.rank_pro_good);
		midProgress = (ProgressBar) findViewById(R.id.rank_pro_mid);
		badProgress = (ProgressBar) findViewById(R.id.rank_pro_bad);

		scaleText = (TextView) findViewById(R.id.rank_pro_scale);
		goodText = (TextView) findViewById(R.id.rank_pro_good_text);
		midText = (TextView) findViewById(R.id.rank_pro_mid_text);
		badText = (TextView) findViewById(R.id.rank_pro_bad_text);

		orderComplexView = (TextView) findViewById(R.id.rank_orderby_complex);
		orderGoodView = (TextView) findViewById(R.id.rank_orderby_good);
		orderMidView = (TextView) findViewById(R.id.rank_orderby_mid);
		orderWorseView = (TextView) findViewById(R.id.rank_orderby_worse);
		orderByLayout = (RelativeLayout) findViewById(R.id.rank_orderby_rl);

		orderComplexView.setOnClickListener(this);
		orderGoodView.setOnClickListener(this);
		orderMidView.setOnClickListener(this);
		orderWorseView.setOnClickListener(this);

		// Views are not laid out yet during onCreate, so this width is normally 0.
		// onWindowFocusChanged replaces it with a quarter of the screen width.
		itemWidth = orderComplexView.getWidth();
		indicatorParams = new RelativeLayout.LayoutParams(itemWidth,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		indicatorView = new ImageView(this);
		indicatorView
				.setBackgroundResource(R.drawable.custom_tab_indicator_selected);
		orderByLayout.addView(indicatorView, indicatorParams);
	}

	/**
	 * The counts come from the serialized "comment" extra. totalCount is their sum (at least 1) and
	 * the divisor of every percentage below.
	 */
	private void initData() {

		goodsId = getIntent().getStringExtra("goodsId");

		commentInfo = (GoodsInfoComments) getIntent().getSerializableExtra(
				"comment");

		totalCount = Math.max(1, commentInfo.getGood() + commentInfo.getGeneral()
				+ commentInfo.getBad());
		double scaleValue = 1.0 * commentInfo.getGood() / totalCount * 100;

		Log.d(TAG, totalCount + " , " + commentInfo.getGood() + " , "
				+ scaleValue);
		// With no fraction digits, the format rounds (half-even), while the progress bars truncate
		// through the int cast. With good 2, general 1 and bad 0, totalCount is 3: the text shows
		// "67%" but goodProgress gets 66. With all counts 0, totalCount is 1 and every value is 0.
		DecimalFormat dFormat = new DecimalFormat("#######");
		dFormat.setMinimumFractionDigits(0);
		String scale = dFormat.format(scaleValue);
		scaleText.setText(scale + "%");
		goodProgress.setProgress((int) (1.0 * commentInfo.getGood()
				/ totalCount * 100));
		midProgress.setProgress((int) (1.0 * commentInfo.getGeneral()
				/ totalCount * 100));
		badProgress.setProgress((int) (1.0 * commentInfo.getBad() / totalCount * 100));

		goodText.setText(dFormat.format(1.0 * commentInfo.getGood()
				/ totalCount * 100)
				+ "%");
		midText.setText(dFormat.format(1.0 * commentInfo.getGeneral()
				/ totalCount * 100)
				+ "%");
		badText.setText(dFormat.format(1.0 * commentInfo.getBad() / totalCount * 100)
				+ "%");

		showProgress();
		// The first load always uses type "0", the tab the indicator starts under at offset 0.
		sendRequest(handler, "shop.goods.comment.list", buildRankParams("0"), 0);

	}

	private void showRanks() {

		// A new adapter is built for each reply, so switching tabs replaces the list instead of
		// appending to it.
		rankInfoList = new Gson().fromJson(resultJson, RankInfoList.class);
		if (rankInfoList.getData().size() < 1) {
			listLayout.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		} else {
			listLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			adapter = new RankAdapter(this, rankInfoList);
			rankList.setAdapter(adapter);
		}
	}

	/**
	 * resultJson keeps the last decrypted body. On a decrypt failure the reply is dropped.
	 */
	private void onResult(int msg, String result) {

		Log.d(TAG, "result--------->" + result);
		try {
			resultJson = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Log.d(TAG, "aESCryptStr--------->" + resultJson);

		// Only msg 0 (the list request) is handled; any other id is ignored once decryption
		// succeeds.
		switch (msg) {
		case 0:
			showRanks();
			break;
		default:
			break;
		}
	}

	public static void dispatchResult(YzGoodsInfoRank YzGoodsInfoRank, int msg, String result) {
		YzGoodsInfoRank.onResult(msg, result);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// There are four tabs in one row, so each slot is the screen width divided by 4. On a 1080
		// px screen that is 270, and the "worse" tab sits at 810.
		if (hasFocus) {
			itemWidth = CommonUtils.getScreenWidth(this) / 4;
			indicatorParams = new RelativeLayout.LayoutParams(itemWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			indicatorView.setLayoutParams(indicatorParams);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * sortValue selects the tab's filter ("0" complex, "1" good, "2" middle, "3" worse). The body
	 * is {"id","type","page"}, encrypted and URL-encoded. If encrypt throws, the map is empty.
	 */
	private LinkedHashMap<String, String> buildRankParams(String sortValue) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String goodsInfo = "{\"id\":\"" + goodsId + "\",\"type\":\""
					+ sortValue + "\",\"page\":\"" + page + "\"}";
			Log.d(TAG, goodsInfo);
			String cryptParam = aesCrypt.encrypt(goodsInfo);
			params.put("clientId", app.getClientId());
			params.put(
					"requestMessages",
					URLEncoder.encode(cryptParam,
							"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.rank_orderby_complex:
			// Each case translates the indicator from indicatorOffset to its slot, stores that
			// slot as the new offset, and reloads page 1 with the tab's type.
			IndicatorAnimator.translate(indicatorView, indicatorOffset, 0, 0, 0);
			indicatorOffset = 0;
			page = 1;
			showProgress();
			sendRequest(handler, "shop.goods.comment.list",
					buildRankParams("0"), 0);
			break;
		case R.id.rank_orderby_good:
			IndicatorAnimator.translate(indicatorView, indicatorOffset, itemWidth, 0, 0);
			indicatorOffset = itemWidth;
			page = 1;
			showProgress();
			sendRequest(handler, "shop.goods.comment.list",
					buildRankParams("1"), 0);
			break;
		case R.id.rank_orderby_mid:
			IndicatorAnimator.translate(indicatorView, indicatorOffset, itemWidth * 2, 0, 0);
			indicatorOffset = itemWidth * 2;
			page = 1;
			showProgress();
			sendRequest(handler, "shop.goods.comment.list",
					buildRankParams("2"), 0);
			break;
		case R.id.rank_orderby_worse:
			IndicatorAnimator.translate(indicatorView, indicatorOffset, itemWidth * 3, 0, 0);
			indicatorOffset = itemWidth * 3;
			page = 1;
			showProgress();
			sendRequest(handler, "shop.goods.comment.list",
					buildRankParams("3"), 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, TAG);

		inflateContent(R.layout.yz_view_goods_rank);

		initViews();

		initData();

	}

}
