/*
 * Shows the goods of one order so the user can review them, and posts a review for a chosen item.
 * onCreate builds the views and asks for the order's goods with request id 0. Replies reach
 * onResult through the static dispatchResult; msg 0 fills commentInfoList and either binds the
 * list or shows the empty view. submitComment stores the chosen item's fields and sends request id
 * 1. A successful reply to that request marks the item as commented in the list that was already
 * loaded. Both requests encrypt a JSON body with aesCrypt and send it URL-encoded next to the
 * client id.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.GoodsCommentInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommentAdapter;
import unnamed.CommentHandler;
import unnamed.CommentItemClickListener;
import unnamed.CommonUtils;

public class YzGoodsComment extends BaseActivity implements View.OnClickListener {

	private static final String TAG = YzGoodsComment.class.getSimpleName();

	Handler handler = new CommentHandler(this);

	/**
	 * Position in commentInfoList of the item being reviewed. It is set by submitComment and read
	 * back when the msg 1 reply succeeds.
	 */
	private int commentIndex;
	private GoodsCommentInfoList commentInfoList;
	private CommentAdapter adapter;
	private BaseMessage baseMessage;
	private ListView commentList;
	private TextView emptyView;

	private String orderId;
	private String goodsId;
	private String content;
	private String title;
	private float rankValue = 5.0f;

	private void initViews() {
		isDialogRightShown();
		setTitleText("商品评价");
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);

		commentList = (ListView) findViewById(R.id.comm_list);
		emptyView = (TextView) findViewById(R.id.comm_no_ly);
	}

	/**
	 * The order number comes from the "orderId" intent extra. The 0 passed as the last argument is
	 * the msg value that onResult handles for the list reply.
	 */
	private void loadOrderComments() {
		orderId = getIntent().getStringExtra("orderId");

		showProgress();
		sendRequest(handler, "shop.order.comment", buildOrderParams(), 0);
	}

	/**
	 * The adapter is created anew on each successful list load. Later updates go through
	 * adapter.setData, so a submit reply needs this binding to exist already.
	 */
	private void bindList() {
		adapter = new CommentAdapter(this, bitmapLoader, commentInfoList);
		commentList.setAdapter(adapter);
		commentList.setOnItemClickListener(new CommentItemClickListener(this));
	}

	/**
	 * Wraps the order number as {"order_sn":...}, encrypts it and URL-encodes the result. If
	 * encrypt throws, the map comes back empty, because clientId is only put after encryption
	 * succeeds.
	 */
	private LinkedHashMap<String, String> buildOrderParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String orderData = "{\"order_sn\":\"" + orderId + "\"}";
			Log.d(TAG, "fields--->" + orderData);
			String cryptParam = aesCrypt.encrypt(orderData);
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

	private LinkedHashMap<String, String> buildCommentParams() {
		// An empty title is replaced with a fixed client caption. rankValue is written with Java
		// float formatting, so a rank of 4 is sent as "4.0".
		String commentTitle = title.equals("") ? "来自手机客户端" : title;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// title and content are user input, so they are written as escaped JSON strings
			Gson gson = new Gson();
			String commentData = "{\"goods_id\":\"" + goodsId + "\",\"rank\":\""
					+ rankValue + "\",\"defect\":\"" + "" + "\","
					+ "\"virtue\":\"" + "" + "\",\"title\":" + gson.toJson(commentTitle)
					+ ",\"content\":" + gson.toJson(content) + "}";
			Log.d(TAG, "fields--->" + commentData);
			String cryptParam = aesCrypt.encrypt(commentData);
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

	/**
	 * Static accessor that lets outside helpers read the loaded list.
	 */
	public static GoodsCommentInfoList getCommentInfo(YzGoodsComment YzGoodsComment) {
		return YzGoodsComment.commentInfoList;
	}

	/**
	 * If decrypt fails, aESCryptStr stays null. Gson returns null for null input, so both cases
	 * stop at their null check.
	 */
	private void onResult(int msg, String result) {

		Log.d(TAG, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gjson = new Gson();

		switch (msg) {
		case 0:
			commentInfoList = gjson.fromJson(aESCryptStr,
					GoodsCommentInfoList.class);
			if (commentInfoList == null) {
				break;
			}
			// An empty data list hides the ListView and shows the empty text instead of binding an
			// adapter.
			if (commentInfoList.getData().size() < 1) {
				commentList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				commentList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				bindList();
			}
			break;
		case 1:
			baseMessage = gjson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage == null) {
				break;
			}
			if (baseMessage.getErrno() > 0) {
				showToast("失败：" + baseMessage.getError(), 2);
			} else {
				// On success (errno 0 or below), only the stored index is updated in memory, with
				// comment_num set to 1. The list is not fetched again.
				commentInfoList.getData().get(commentIndex).setComment_num(1);
				adapter.setData(commentInfoList);
				showToast("评价成功。", 1);
				setDialogRightShown(false);
			}
			break;
		default:
			break;
		}
	}

	public static void dispatchResult(YzGoodsComment YzGoodsComment, int msg, String result) {
		YzGoodsComment.onResult(msg, result);
	}

	/**
	 * The fields are stored before validation, so a rejected attempt still overwrites them.
	 * Content shorter than 5 characters is refused: "good" (4 characters) shows the toast, and no
	 * request is sent.
	 */
	public void submitComment(int index, String commentId, String title,
			String content, float rank) {
		this.commentIndex = index;
		this.goodsId = commentId;
		this.content = content;
		this.title = title;
		this.rankValue = rank;
		if (CommonUtils.isEmpty(content) || content.length() < 5) {
			showToast("您评价的内容有点少哦！", 2);
		} else {
			showProgress();
			sendRequest(handler, "shop.goods.comment.add", buildCommentParams(), 1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.dialog_right_layout:
			hideSoftInput();
			setDialogRightShown(false);
			break;
		case R.id.dialog_right_top_icon:
			hideSoftInput();
			setDialogRightShown(false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, TAG);
		inflateContent(R.layout.yz_activity_goods_comm);

		initViews();
		loadOrderComments();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first closes the right-hand dialog if it is open. Only a second back press
			// finishes the activity.
			if (isDialogRightShown()) {
				setDialogRightShown(false);
				hideSoftInput();
			} else {
				finish();
			}
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

}
