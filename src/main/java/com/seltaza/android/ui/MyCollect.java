/*
 * Lists favourite goods with pull-to-refresh, a back-to-top button and long-press deletion.
 * onCreate sends the list request under code 0. handleResponse decrypts each reply, switches
 * between the list and an empty layout, and binds a CollectAdapter over collectList. Deletion is
 * driven from outside through the static setters: setGoodsId chooses what buildDeleteParams sends,
 * and setPosition chooses the row that a successful code-1 reply removes locally. Both must be set
 * before that reply arrives.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.CollectInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.ConfirmDialog;
import unnamed.CollectAdapter;
import unnamed.CollectScrollListener;
import unnamed.CollectHandler;
import unnamed.CollectRefreshListener;
import unnamed.CollectItemClickListener;
import unnamed.CollectItemLongClickListener;
import unnamed.CollectDeleteConfirmListener;
import unnamed.CollectDeleteCancelListener;

public class MyCollect extends BaseActivity implements View.OnClickListener{

	private final static String tag = MyCollect.class.getSimpleName();
	
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private SquareImageView backToTopButton;
	private RelativeLayout emptyLayout;
	private CollectInfoList collectList;
	private CollectAdapter collectAdapter;
	/**
	 * goodsId is a String joined into the delete body, so if it was never set the goods_id field
	 * carries the text null.
	 */
	private String goodsId;
	private int position;
	
	private BaseMessage message;
	
	/**
	 * Created from this activity when the object is constructed, before onCreate runs; initViews
	 * attaches it to the refresh list.
	 */
	AbsListView.OnScrollListener scrollListener = new CollectScrollListener(this);
	
	public Handler handler = new CollectHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_collect);
		YinzuoBaseService.registerActivity(this, tag);
		this.initViews();
		this.requestCollects();
	}


	private void initViews() {
		this.hideRightContainer();
		this.setTitleText("商品收藏");
		this.setLeftIcon(R.drawable.yz_icon_title_back);
		
		refreshListView = (PullToRefreshListView)this.findViewById(R.id.collect_list);
		listView = refreshListView.getRefreshableView();
		emptyLayout = (RelativeLayout)this.findViewById(R.id.collect_no_goods_ly);
		
		this.getLeftContainer().setOnClickListener(this);
		
		refreshListView.setOnRefreshListener(new CollectRefreshListener(this));
		backToTopButton = (SquareImageView)this.findViewById(R.id.home_list_up);
		backToTopButton.setOnClickListener(this);
		refreshListView.setOnScrollListener(scrollListener);
	}


	private void requestCollects() {
		this.showProgress();
		this.sendRequest(handler, "shop.user.userCollect", buildListParams(), 0);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_bar_left:
			finish();
			break;
		
		// Jumps the inner ListView to its first row. Outside code can reach the button through
		// getBackToTopButton.
		case R.id.home_list_up:
			listView.setSelection(0);
			break;
		
		default:
			break;
		}
	}
	
	
	private LinkedHashMap<String, String> buildListParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"type\":\"1\"}";
			Log.d(tag, "fields:" + fields);
			String encryptString = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(encryptString, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	
	private LinkedHashMap<String, String> buildDeleteParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"type\":\"3\"," + "\"goods_id\":\"" + goodsId + "\"}";
			Log.d(tag, "fields:" + fields);
			String encryptString = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(encryptString, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	
	/**
	 * Only a null result, as left by a failed decryption, stops processing here. MyBooking also
	 * stops on blank text, but this method does not.
	 */
	private void handleResponse(int requestCode, String result) {
		Log.d(tag, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Log.d(tag, "aESCryptStr--------->" + aESCryptStr);
		if (aESCryptStr == null) {
			return;
		}
		Gson gson = new Gson();
		switch (requestCode) {
		case 0:
			collectList = gson.fromJson(aESCryptStr, CollectInfoList.class);
			// A null or empty data list hides the list behind emptyLayout; otherwise a new adapter
			// is bound over collectList.
			if (collectList.getData() == null || collectList.getData().size() < 1) {
				emptyLayout.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
				this.bindList();
			}
			break;
			
		case 1:
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message.getErrno() > 0) {
				this.showToast("操作失败：" + message.getError(), 2);
			} else {
				this.showToast("删除成功！", 1);
				// The row at the stored position is removed locally instead of re-requesting the
				// list. If none remain, the empty layout is shown; otherwise the existing adapter
				// redraws from the same collectList.
				collectList.getData().remove(position);
				if (collectList.getData().size() < 1) {
					emptyLayout.setVisibility(View.VISIBLE);
					refreshListView.setVisibility(View.GONE);
				} else {
					collectAdapter.notifyDataSetChanged();
				}
			}
			break;
		
		default:
			break;
		}
	}
	
	
	/**
	 * Long clicks are attached to the inner ListView and item clicks to the pull-to-refresh
	 * wrapper. Both listeners receive this activity.
	 */
	private void bindList() {
		collectAdapter = new CollectAdapter(this, imageLoader, collectList);
		refreshListView.setAdapter(collectAdapter);
		refreshListView.setOnItemClickListener(new CollectItemClickListener(this));
		listView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
	}


	public static SquareImageView getBackToTopButton(MyCollect activity) {
		return activity.backToTopButton;
	}


	public static void setPosition(MyCollect activity, int position) {
		activity.position = position;
	}


	public static void dispatchResult(MyCollect activity, int requestCode,
			String result) {
		activity.handleResponse(requestCode, result);
	}


	public static void setGoodsId(MyCollect activity, String goodsId) {
		activity.goodsId = goodsId;
	}


	public static PullToRefreshListView getRefreshList(MyCollect activity) {
		return activity.refreshListView;
	}


	public static LinkedHashMap getListParams(MyCollect activity) {
		return activity.buildListParams();
	}


	public static CollectInfoList getCollectList(MyCollect activity) {
		return activity.collectList;
	}


	public static void triggerDeleteDialog(MyCollect activity) {
		activity.showDeleteDialog();
		
	}


	/**
	 * Only shows the confirmation; this class never sends the code-1 delete request itself.
	 * getDeleteParams exists so outside callers can build that request.
	 */
	private void showDeleteDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle("删除商品");
		dialog.setMessage("确认将此商品从收藏中删除吗？");
		dialog.setPositiveButton(R.string.yes, new CollectDeleteConfirmListener(this));
		dialog.setNegativeButton(R.string.no, new CollectDeleteCancelListener(this));
		dialog.show();
	}


	public static LinkedHashMap getDeleteParams(MyCollect activity) {
		return activity.buildDeleteParams();
	}
}
