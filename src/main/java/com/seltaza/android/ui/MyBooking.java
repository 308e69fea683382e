/*
 * Lists the user's out-of-stock registrations and lets one be deleted. onCreate requests the list
 * under request code 0 with an encrypted {"type":"1"} body. handleResponse decrypts the reply,
 * switches between the list and an empty-state view, and binds a BookAdapter over bookList.
 * Deletion depends on state set from outside through the static setters: setRecId picks the record
 * that buildDeleteParams sends, and setPosition picks the row that a successful delete reply (code
 * 1) removes from bookList. Both must therefore be set before that reply arrives.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.BookInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.ConfirmDialog;
import unnamed.BookAdapter;
import unnamed.BookHandler;
import unnamed.BookRefreshListener;
import unnamed.BookItemClickListener;
import unnamed.BookItemLongClickListener;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteCancelListener;

public class MyBooking extends BaseActivity implements View.OnClickListener{

	private final static String tag = MyBooking.class.getSimpleName();
	
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private BookInfoList bookList;
	private BaseMessage message;
	private BookAdapter bookAdapter;
	private TextView noGoodsView;
	/**
	 * recId and position describe the same pending deletion. recId is sent to the server, and
	 * position indexes bookList's data when the success reply comes back.
	 */
	private int recId;
	private int position;
	
	public Handler handler = new BookHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_book);
		YinzuoBaseService.registerActivity(this, tag);
		this.initViews();
		this.requestList();
	}

	
	private void initViews() {
		this.hideRightContainer();
		this.setTitleText("缺货登记");
		this.setLeftIcon(R.drawable.yz_icon_title_back);
		
		refreshListView = (PullToRefreshListView)this.findViewById(R.id.book_list);
		listView = refreshListView.getRefreshableView();
		noGoodsView = (TextView)this.findViewById(R.id.book_no_goods_ly);
		
		this.getLeftContainer().setOnClickListener(this);
		refreshListView.setOnRefreshListener(new BookRefreshListener(this));
	}


	private void requestList() {
		this.showProgress();
		this.sendRequest(handler, "shop.user.userBooking", buildListParams(), 0);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_bar_left:
			finish();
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
			// rec_id is built from the int recId, so 0 is sent if setRecId was never called. Type
			// 3 marks this body as the delete call, while type 1 fetches the list.
			String fields = "{\"type\":\"3\"," + "\"rec_id\":\"" + recId + "\"}";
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
	 * A failed decryption does not return at once; it leaves aESCryptStr null. The blank check
	 * below then stops processing, as it also does for an empty or whitespace-only reply.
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
		if (aESCryptStr == null || aESCryptStr.trim().length() == 0) {
			return;
		}
		Gson gson = new Gson();
		switch (requestCode) {
		case 0:
			bookList = gson.fromJson(aESCryptStr, BookInfoList.class);
			// A null or empty data list shows noGoodsView instead of the list. Otherwise a new
			// adapter is bound each time a list reply arrives.
			if (bookList.getData() == null || bookList.getData().size() < 1) {
				noGoodsView.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.GONE);
			} else {
				noGoodsView.setVisibility(View.GONE);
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
				// The row at the stored position is removed locally instead of reloading the list.
				// If that empties the list, the empty view replaces it; otherwise the adapter is
				// told to redraw.
				bookList.getData().remove(position);
				if (bookList.getData().size() < 1) {
					noGoodsView.setVisibility(View.VISIBLE);
					refreshListView.setVisibility(View.GONE);
				} else {
					bookAdapter.notifyDataSetChanged();
				}
			}
			break;
			
		default:
			break;
		}
	}
	
	
	/**
	 * Builds a new BookAdapter over the current bookList and attaches the listeners. The
	 * long-click listener goes on the inner ListView, while the item-click listener is set on the
	 * pull-to-refresh wrapper.
	 */
	private void bindList() {
		bookAdapter = new BookAdapter(this, imageLoader, bookList);
		refreshListView.setAdapter(bookAdapter);
		refreshListView.setOnItemClickListener(new BookItemClickListener(this));
		listView.setOnItemLongClickListener(new BookItemLongClickListener(this));
	}


	public static PullToRefreshListView getRefreshList(MyBooking activity) {
		return activity.refreshListView;
	}


	public static LinkedHashMap getListParams(MyBooking activity) {
		return activity.buildListParams();
	}


	public static void setRecId(MyBooking activity, int recId) {
		activity.recId = recId;
	}


	public static void dispatchResult(MyBooking myBooking, int requestCode,
			String result) {
		myBooking.handleResponse(requestCode, result);
		
	}


	public static BookInfoList getBookList(MyBooking activity) {
		return activity.bookList;
	}


	public static void setPosition(MyBooking activity, int position) {
		activity.position = position;
	}


	public static void triggerDeleteDialog(MyBooking activity) {
		activity.showDeleteDialog();
		
	}


	/**
	 * Only shows a yes/no confirmation and never sends the code-1 request itself. Both listeners
	 * receive this activity, and getDeleteParams is public so that request can be built from
	 * outside.
	 */
	private void showDeleteDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle("删除登记");
		dialog.setMessage("您确认删除吗?");
		dialog.setPositiveButton(R.string.yes, new DeleteConfirmListener(this));
		dialog.setNegativeButton(R.string.no, new DeleteCancelListener(this));
		dialog.show();
	}


	public static LinkedHashMap getDeleteParams(MyBooking activity) {
		return activity.buildDeleteParams();
	}
	
	

}
