/*
 * A paged, pull-to-refresh list of the user's messages that supports mark-as-read and delete. Each
 * request body is a small JSON string, encrypted with aesCrypt and URL-encoded, and is sent
 * together with the clientId. Encrypted replies come back into handleResponse, reached through
 * dispatchResponse, which decrypts them and switches on an op code. Op 0 loads or appends the
 * list, op 1 (status change) is ignored, and op 2 handles a delete result. The paging state (page,
 * firstLoad, loadMore, hasNextPage) and the positions are shared with the listener and handler
 * classes through static accessors.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.UserMessageList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CancelDeleteMessageListener;
import unnamed.ConfirmDeleteMessageListener;
import unnamed.ConfirmDialog;
import unnamed.MessageAdapter;
import unnamed.MessageHandler;
import unnamed.MessageItemClickListener;
import unnamed.MessageItemLongClickListener;
import unnamed.MessageRefreshListener;
import unnamed.MessageScrollListener;

/**
 * 我的消息
 * 
 */
public class MyMessage extends BaseActivity implements View.OnClickListener {
	private static final String logTag = MyMessage.class.getSimpleName();

	private PullToRefreshListView pullListView;
	private ListView listView;

	private UserMessageList messageList;
	private BaseMessage result;

	private MessageAdapter messageAdapter;

	private TextView emptyView;

	/**
	 * Page number placed in the list request. It starts at 1 and is changed only through setPage.
	 */
	private int page = 1;
	private boolean firstLoad = true;
	/**
	 * When true, an op 0 reply is appended to messageList instead of replacing it, and bindList
	 * reuses the existing adapter.
	 */
	private boolean loadMore = false;
	/**
	 * Set to false once a loaded page has fewer than 10 entries.
	 */
	private boolean hasNextPage = true;
	private int pendingPosition;
	/**
	 * Index removed from messageList when an op 2 reply reports success; it must still point at a
	 * valid entry then.
	 */
	private int deletePosition;

	private void showDeleteDialog() {
		ConfirmDialog dialog = new ConfirmDialog(MyMessage.this);
		dialog.setTitle("删除消息");
		dialog.setMessage("您确认删除该消息吗？");
		dialog.setPositiveButton(R.string.yes,
				new ConfirmDeleteMessageListener(MyMessage.this));
		dialog.setNegativeButton(R.string.no,
				new CancelDeleteMessageListener(MyMessage.this));
		dialog.show();
	}

	/**
	 * The local status is set to 3 and shown at once, without waiting for the reply; the op 1
	 * reply is ignored. position must index messageList.
	 */
	public void markAsRead(int position) {
		sendRequest(handler, "shop.user.message.status",
				buildStatusParams(messageList.getData().get(position).getId(),
						3), 1);
		messageList.getData().get(position).setStatus(3);
		messageAdapter.updateData(messageList);
	}

	public static LinkedHashMap getStatusParams(MyMessage activity, int id,
			int status) {
		return activity.buildStatusParams(id, status);
	}

	/**
	 * Builds the body by concatenation; id and status are ints, so nothing needs escaping. For
	 * example, id 42 and status 3 give {"id":"42","status":"3"}. If encryption throws, the map
	 * comes back empty; if encoding throws, it holds only clientId.
	 */
	private LinkedHashMap<String, String> buildStatusParams(int id, int status) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String aESCryptStr = null;
		try {
			String fields = "{\"id\":\"" + id + "\",\"status\":\"" + status
					+ "\"}";
			Log.d(logTag, "fields:" + fields);
			aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	private void initViews() {
		hideRightContainer();
		setTitleText("我的消息");
		setLeftIcon(R.drawable.yz_icon_title_back);
		pullListView = (PullToRefreshListView) findViewById(R.id.message_list);
		listView = pullListView.getRefreshableView();
		pullListView.setOnScrollListener(scrollListener);
		emptyView = (TextView) findViewById(R.id.message_no_ly);
		getLeftContainer().setOnClickListener(this);
		pullListView.setOnRefreshListener(new MessageRefreshListener(MyMessage.this));
	}

	private void loadMessages() {
		// Only shows the progress indicator; the reply arrives later through the handler, so
		// nothing here waits for it.
		showProgress();
		sendRequest(handler, "shop.user.message.list",
				buildMessageListParams(), 0);
	}

	public static int getPage(MyMessage activity) {
		return activity.page;
	}

	public static void setPage(MyMessage activity, int page) {
		activity.page = page;
	}

	public static void dispatchResponse(MyMessage activity, int op, String result) {
		activity.handleResponse(op, result);
	}

	public static void setFirstLoad(MyMessage activity, boolean b) {
		activity.firstLoad = b;
	}

	public static boolean hasNextPage(MyMessage activity) {
		return activity.hasNextPage;
	}

	public static void setHasNextPage(MyMessage activity, boolean hasNextPage) {
		activity.hasNextPage = hasNextPage;
	}

	public static void setLoadMore(MyMessage activity, boolean b) {
		activity.loadMore = b;
	}

	public static boolean isFirstLoad(MyMessage activity) {
		return activity.firstLoad;
	}

	public static PullToRefreshListView getPullListView(MyMessage activity) {
		return activity.pullListView;
	}

	public static UserMessageList getMessageList(MyMessage activity) {
		return activity.messageList;
	}

	public static void showDeleteDialog(MyMessage activity) {
		activity.showDeleteDialog();
	}

	public static LinkedHashMap buildMessageListParams(MyMessage activity) {
		return activity.buildMessageListParams();
	}

	public static void setPendingPosition(MyMessage activity, int i) {
		activity.pendingPosition = i;
	}

	public static void setDeletePosition(MyMessage activity, int i) {
		activity.deletePosition = i;
	}

	public static int getPendingPosition(MyMessage activity) {
		return activity.pendingPosition;
	}

	private void handleResponse(int op, String value) {
		Log.d(logTag, "result--------->" + value);
		String aESCryptStr = null;
		try {
			// A failed decryption leaves aESCryptStr null, and ops 0 and 2 then stop without
			// touching the list.
			aESCryptStr = aesCrypt.decrypt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "aESCryptStr--------->" + aESCryptStr);

		Gson gson = new Gson();

		switch (op) {
		case 0:
			// Cleared on every op 0 reply, even one that could not be decrypted.
			firstLoad = false;
			if (aESCryptStr == null) {
				break;
			}
			if (loadMore) {
				UserMessageList _messageList = gson.fromJson(aESCryptStr,
						UserMessageList.class);
				// If the page has no data, nothing is appended and hasNextPage keeps its value.
				if (_messageList.getData() != null) {
					for (int i = 0; i < _messageList.getData().size(); i++) {
						messageList.getData().add(_messageList.getData().get(i));
					}
					// A page holding fewer than 10 entries is taken as the last. For example, 7
					// entries set hasNextPage to false, while exactly 10 leave it true for another
					// request.
					if (_messageList.getData().size() < 10) {
						hasNextPage = false;
					}
				}
				bindList();
			} else {
				messageList = gson.fromJson(aESCryptStr, UserMessageList.class);
				// An empty first page hides the pull list and shows the empty view.
				if (messageList.getData().size() < 1) {
					emptyView.setVisibility(View.VISIBLE);
					pullListView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.GONE);
					pullListView.setVisibility(View.VISIBLE);
					bindList();
				}
			}
			break;
		case 1:
			break;
		case 2:
			if (aESCryptStr == null) {
				break;
			}
			result = gson.fromJson(aESCryptStr, BaseMessage.class);
			// An errno above 0 means failure, and the server's error text is shown. Otherwise the
			// entry at deletePosition is removed locally.
			if (result.getErrno() > 0) {
				showToast("操作失败：" + result.getError(), 2);
			} else {
				showToast("删除成功！", 1);
				messageList.getData().remove(deletePosition);
				// Deleting the last message switches to the empty view instead of refreshing the
				// adapter.
				if (messageList.getData().size() < 1) {
					emptyView.setVisibility(View.VISIBLE);
					pullListView.setVisibility(View.GONE);
				} else {
					messageAdapter.notifyDataSetChanged();
				}
			}
			break;

		}
	}

	private void bindList() {
		// This branch depends on an adapter made by an earlier non-append bind; updateData
		// refreshes it with the grown list.
		if (loadMore) {
			messageAdapter.updateData(messageList);
		} else {
			messageAdapter = new MessageAdapter(this, messageList);
			pullListView.setAdapter(messageAdapter);
			// The click listener goes on the pull-to-refresh wrapper, but the long-click listener
			// goes on the inner ListView.
			pullListView
					.setOnItemClickListener(new MessageItemClickListener(MyMessage.this));
			listView.setOnItemLongClickListener(new MessageItemLongClickListener(MyMessage.this));  
		}
	}

	private LinkedHashMap<String, String> buildMessageListParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String aESCryptStr = null;
		try {
			// For example, page 2 gives {"page":"2"} before encryption.
			String fields = "{\"page\":\"" + page + "\"}";
			Log.d(logTag, "fields:" + fields);
			aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Both are built at field initialization, before onCreate, so initViews can attach
	 * scrollListener and requests can use handler.
	 */
	AbsListView.OnScrollListener scrollListener = new MessageScrollListener(MyMessage.this);
	public Handler handler = new MessageHandler(MyMessage.this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		inflateContent(R.layout.yz_activity_message);
		YinzuoBaseService.registerActivity(this, logTag);
		this.initViews();
		// Runs after initViews because handleResponse uses emptyView, pullListView and listView,
		// which initViews assigns.
		this.loadMessages();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.title_bar_left:
			this.finish();
			break;
		}
	}
	
}
