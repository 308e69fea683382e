/*
 * Lists the user's saved group deals in a pull-to-refresh list and lets them delete one after
 * confirming a dialog. onCreate wires the views and sends the favourite-list request with tag 0
 * through handler. Responses return as a tag plus an encrypted string and reach handleResponse by
 * way of dispatchResponse. Tag 0 replaces collectInfo and rebuilds the adapter, and tag 1 carries
 * the outcome of a delete. A delete relies on position and collectId, set through the static
 * setters, naming the same row, and on the list having been loaded already. Request bodies are
 * small JSON strings, encrypted with aesCrypt and then URL-encoded.
 */
package com.seltaza.android.lifetuan;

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
import com.seltaza.android.domain.MyCollectInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CollectAdapter;
import unnamed.CollectHandler;
import unnamed.CollectItemClickListener;
import unnamed.CollectItemLongClickListener;
import unnamed.CollectRefreshListener;
import unnamed.CollectScrollListener;
import unnamed.ConfirmDialog;
import unnamed.ConfirmNoListener;
import unnamed.ConfirmYesListener;

/**
 * @description:用户收藏的团购信息
 */

public class TuanMyCollect extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView listView;
	private MyCollectInfoList collectInfo;
	private CollectAdapter adapter;
	private RelativeLayout emptyLayout;
	private BaseMessage baseMessage;
	private ListView innerListView;
	/**
	 * Index into collectInfo's data list of the row being deleted; that row is removed when a tag
	 * 1 response succeeds.
	 */
	private int position;
	/**
	 * Id sent as "fid" in the delete request.
	 */
	private int collectId;
	private SquareImageView backToTopButton;
	static final String TAG = TuanMyCollect.class.getSimpleName();
	/**
	 * Passed to sendRequest; each request's last argument becomes the tag that handleResponse
	 * switches on.
	 */
	public Handler handler = new CollectHandler(this);
	AbsListView.OnScrollListener scrollListener = new CollectScrollListener(this);


	private void initViews() {
		hideRightContainer();
		setTitleText("生活团收藏");
		setLeftIcon(R.drawable.yz_icon_title_back);
		listView = (PullToRefreshListView) findViewById(R.id.collect_list);
		// Item long-click is set on this inner ListView, and the back-to-top button also calls
		// setSelection on it.
		innerListView = listView.getRefreshableView();
		emptyLayout = (RelativeLayout) findViewById(R.id.collect_no_goods_ly);
		getLeftContainer().setOnClickListener(this);
		listView.setOnScrollListener(scrollListener);
		listView.setOnRefreshListener(new CollectRefreshListener(this));
		backToTopButton = (SquareImageView) findViewById(R.id.home_list_up);
		backToTopButton.setOnClickListener(this);
	}

	private void loadCollectList() {
		showProgress();
		// Tag 0 tells handleResponse to parse the reply as the favourites list.
		sendRequest(handler, "app.favoritelist", buildCollectParams(), 0);
	}

	private void bindList() {
		// A new adapter is created on each successful list load, so a refresh replaces the earlier
		// data rather than appending to it.
		adapter = new CollectAdapter(this, imageLoader, collectInfo);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		innerListView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
	}

	private void showDeleteDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setDialogTitle("删除团购");
		dialog.setDialogMessage("确认将此团购从收藏中删除吗？");
		dialog.setPositiveButton(R.string.yes, new ConfirmYesListener(this));
		dialog.setNegativeButton(R.string.no, new ConfirmNoListener(this));
		dialog.show();
	}

	private LinkedHashMap<String, String> buildCollectParams() {
		String aESCryptStr = null;
		LinkedHashMap<String, String> pm = new LinkedHashMap<String, String>();
		try {
			// The JSON is built by concatenation, so the user id goes in as-is; for example, user
			// 42 gives {"userid":"42"}.
			String requestMessage = "{\"userid\":\"" + this.app.getUserId() + "\"}";
			Log.d(TAG, "fields:" + requestMessage);
			aESCryptStr = aesCrypt.encrypt(requestMessage);
			// clientId is added only after encryption succeeds. If encryption throws, the map
			// comes back empty; if encoding throws, it holds only clientId.
			pm.put("clientId", this.app.getClientId());
			pm.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pm;
	}

	private LinkedHashMap<String, String> buildDeleteParams() {
		String aESCryptStr = null;
		LinkedHashMap<String, String> pm = new LinkedHashMap<String, String>();
		try {
			// For example, collectId 7 gives {"fid":"7"}.
			String requestMessage = "{\"fid\":\"" + collectId + "\"}";
			Log.d(TAG, "fields:" + requestMessage);
			aESCryptStr = aesCrypt.encrypt(requestMessage);
			pm.put("clientId", this.app.getClientId());
			pm.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pm;
	}

	public static SquareImageView getBackToTopButton(TuanMyCollect tuanMyCollect) {
		return tuanMyCollect.backToTopButton;
	}

	private void handleResponse(int tag, String resultStr) {
		Log.d(TAG, "result--------->" + resultStr);
		String aESCryptStr = null;
		try {
			// A response that cannot be decrypted is logged and dropped without touching the list
			// or views.
			aESCryptStr = aesCrypt.decrypt(resultStr);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (tag) {
		case 0:
			collectInfo = gson.fromJson(aESCryptStr, MyCollectInfoList.class);
			// A null or empty data list shows the empty-state layout instead of the list.
			if (collectInfo.getData() == null || collectInfo.getData().size() < 1) {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				bindList();
			}
			break;
		case 1:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			// errno above zero means the server refused; zero or less counts as success.
			if (baseMessage.getErrno() > 0) {
				showToast("操作失败：" + baseMessage.getError(), 2);
			} else {
				showToast("删除成功！", 1);
				// Removes by index, so position must still match the chosen row. The adapter then
				// redraws from the shorter list, unless the list is now empty.
				collectInfo.getData().remove(position);
				if (collectInfo.getData().size() < 1) {
					emptyLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	public static void setCollectId(TuanMyCollect tuanMyCollect, int i) {

		tuanMyCollect.collectId = i;
	}

	public static void dispatchResponse(TuanMyCollect tuanMyCollect, int what, String asciiString) {
		tuanMyCollect.handleResponse(what, asciiString);

	}

	public static PullToRefreshListView getListView(TuanMyCollect tuanMyCollect) {
		return tuanMyCollect.listView;
	}

	public static void setPosition(TuanMyCollect tuanMyCollect, int position) {
		tuanMyCollect.position = position;

	}

	public static LinkedHashMap getCollectParams(TuanMyCollect tuanMyCollect) {
		return tuanMyCollect.buildCollectParams();
	}

	public static MyCollectInfoList getCollectInfo(TuanMyCollect tuanMyCollect) {
		return tuanMyCollect.collectInfo;
	}

	public static void triggerDeleteDialog(TuanMyCollect tuanMyCollect) {
		tuanMyCollect.showDeleteDialog();

	}

	public static LinkedHashMap getDeleteParams(TuanMyCollect tuanMyCollect) {
		return tuanMyCollect.buildDeleteParams();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			this.finish();
			break;
		case R.id.home_list_up:
			// Jumps the inner list straight to its first row.
			innerListView.setSelection(0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_collect);
		YinzuoBaseService.registerActivity(this, TAG);
		initViews();
		// The first load starts as soon as the views exist, with the progress indicator shown
		// before the request goes out.
		loadCollectList();
	}

	
	
}
