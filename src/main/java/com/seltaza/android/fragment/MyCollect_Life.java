/*
 * Shows the user's collected life-service items in a pull-to-refresh list, opens one on tap and
 * removes one after a long press and confirmation. onCreate restores the cert key, client id and
 * numeric user id from saved state, or reads them from two preferences files, then builds the AES
 * cipher used for every request and reply. The list request (msg.what 0) sends the user id, and
 * the delete request (msg.what 1) sends the favourite id captured on long press. Both replies come
 * back through the shared handler into handleResponse, which decrypts, parses with Gson and
 * switches between the list and the empty layout. The first visible time triggers a delayed load;
 * later reloads come from pull-to-refresh.
 */
package com.seltaza.android.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseFragment;
import com.seltaza.android.R;
import com.seltaza.android.activity.LifeServiceDetail;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.MyCollectInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.AesCrypt;
import unnamed.ConfirmDialog;
import unnamed.LifeCollectAdapter;

public class MyCollect_Life extends BaseFragment implements View.OnClickListener {
    
    /**
     * Serves as the log tag and as the marker key that onCreate checks to tell a full saved state
     * from a fresh start.
     */
    static String logTag = MyCollect_Life.class.getSimpleName();
    /**
     * These key strings match the goods fragment's, but each fragment instance saves into its own
     * Bundle.
     */
    static String shareKeyName = "MyOrder_Goods_share";
    static String idKeyName = "MyOrder_Goods_id";
    static String certKeyKeyName = "MyOrder_Goods_key";
    /**
     * Saves the numeric user id, which is written with putInt and read with getInt, unlike the
     * string keys.
     */
    static String userIdKeyName = "MyOrder_Goods_user_id";

	/**
	 * Latest raw reply, kept even when decryption later fails, and saved with the fragment state.
	 */
	private String lastResponse;
	private BaseMessage message;
    private String certKey;
    private String clientId;
    /**
     * Keyed with certKey in onCreate; used by both request builders and by handleResponse.
     */
    private AesCrypt cipher;
    /**
     * Read from the second preferences file with default 0, so with no stored id the list body
     * carries "0".
     */
    private int userId;
    
    /**
     * Replaced by each list parse; on delete success its data list loses the pressed item in
     * place.
     */
    private MyCollectInfoList collectInfo;
    private LifeCollectAdapter mAdapter;
    
    private PullToRefreshListView mPullRefreshListView;
    private ListView listView;
    private RelativeLayout empty_ly;
    // 要删除的位置
    private int position;
    // 要删除的商品
    private int favoriteId;
    
    /**
     * Back-to-top button; its visibility is driven by the scroll listener below.
     */
    private SquareImageView up;
    String tag = "";
    /**
     * Set false after the first delayed load so that later visibility changes do not reload.
     */
    boolean needsRefresh = true;
    
    // 接收请求结果，msg.what 为请求类型
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Indicators are stopped before the payload is checked; a non-String obj is shown as a
			// network failure.
			cancelLoading();
			mPullRefreshListView.onRefreshComplete();
			if (msg.obj instanceof String) {
				handleResponse(msg.what, (String) msg.obj);
			} else {
				showToast("网络异常，请检查网络后重试", 2);
			}
		}
    };

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // Visibility follows the list's reported row count: 10 rows or more show the button,
            // fewer hide it.
            if (totalItemCount > 9) {
                up.setVisibility(View.VISIBLE);
            } else {
                up.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The context parameter is unused; tag is set so it is saved and restored with the other
     * state.
     */
    public static MyCollect_Life newInstance(Context context) {
        MyCollect_Life fragment = new MyCollect_Life();
        fragment.tag = logTag;
        return fragment;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The logTag key is written on every save, so its absence means a fresh start, and the ids
		// come from preferences instead.
		if (savedInstanceState != null && savedInstanceState.containsKey(logTag)) {
            tag = savedInstanceState.getString(logTag);
            lastResponse = savedInstanceState.getString(shareKeyName);
            certKey = savedInstanceState.getString(certKeyKeyName);
            clientId = savedInstanceState.getString(idKeyName);
            userId = savedInstanceState.getInt(userIdKeyName);
        } else {
            SharedPreferences sp = this.getActivity().getSharedPreferences(
                    "yzClientAndroid", Context.MODE_PRIVATE);
            lastResponse = null;
            certKey = sp.getString("certkey", "");
            clientId = sp.getString("clientId", "");
            userId = this.getActivity().getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE).getInt("user_id", 0);
        }

        // Placed after both branches because the key must already be set.
        try {
			cipher = new AesCrypt(certKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        Log.d(logTag, "str-->" + lastResponse);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(shareKeyName, lastResponse);
		outState.putInt(userIdKeyName, userId);
		outState.putString(idKeyName, clientId);
        outState.putString(certKeyKeyName, certKey);
        outState.putString(logTag, tag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yz_activity_collect, null);
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.collect_list);
        listView = mPullRefreshListView.getRefreshableView();
		empty_ly = (RelativeLayout) view.findViewById(R.id.collect_no_goods_ly);
		up = (SquareImageView) view.findViewById(R.id.home_list_up);
		
        // Attached here, before any adapter exists, so the button is also hidden or shown while
        // the list is empty.
        mPullRefreshListView.setOnScrollListener(scrollListener);
        
		// Repeats the list request with type 0 but without showLoading; the handler's
		// onRefreshComplete ends the pull animation.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 刷新的时候回调此方法
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME  | DateUtils.FORMAT_ABBREV_ALL);
				// The current time, formatted short, becomes the header's last-updated text.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// 调用接口加载数据
				startSoapRequest(handler, "app.favoritelist", buildListParams(), 0);
			}
		});
        up.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads 300 ms later via a Handler on the calling thread; the flag is cleared inside the
        // runnable, so two visible calls inside that window each queue a load.
        if (isVisibleToUser && needsRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCollects();
                    needsRefresh = false;
                }
            }, 300L);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
	
	/**
	 * The showLoading here is paired with cancelLoading in the handler.
	 */
	private void loadCollects() {
	    showLoading();
        startSoapRequest(handler, "app.favoritelist", buildListParams(), 0);
	}
	
	/**
	 * Called after each non-empty list reply to build a fresh adapter over the current collectInfo
	 * and to register the listeners again against it.
	 */
	private void setupList() {
        mAdapter = new LifeCollectAdapter(this.getActivity(), bitmapLoader, collectInfo);
        mPullRefreshListView.setAdapter(mAdapter);
	    
	    mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent goodsDetailIntent = new Intent(getActivity(), LifeServiceDetail.class);
                // Row 0 is the pull header, so row 1 maps to data item 0.
                goodsDetailIntent.putExtra("life_id", collectInfo.getData().get(position - 1).getTid());
                // The two count extras are fixed strings and do not depend on the tapped item.
                goodsDetailIntent.putExtra("product_num", "1");
                goodsDetailIntent.putExtra("store_min_count", "99");
                getActivity().startActivity(goodsDetailIntent);
            }
        });
        // Set on the inner ListView; index minus one skips the header row, e.g. row 1 is item 0.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int index,
                    long id) {
                // Saved before the dialog so the success branch removes the row that was pressed,
                // not a later one.
                position = index - 1;
                favoriteId = collectInfo.getData().get(index - 1).getFid();
                showDeleteConfirm();
                // Consuming the long press keeps the item click from firing as well.
                return true;
            }
        });
    }
    
    /**
     * Only the favourite id is sent, e.g. fid 7 gives {"fid":"7"}, encrypted and URL-encoded; if
     * any step throws, the map holds only the entries put before it.
     */
    private LinkedHashMap<String, String> buildDeleteParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields = "{\"fid\":\"" + favoriteId + "\"}";
            Log.d(logTag, "fields:" + fields);
            String aESCryptStr = cipher.encrypt(fields);
            params.put("clientId", clientId);
            params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    /**
     * Confirming sends the delete request as type 1 with loading shown; cancelling only dismisses
     * the dialog.
     */
    private void showDeleteConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitleText("删除商品");
        confirmDialog.setMessageText("确认将此团购从收藏中删除吗？");
        confirmDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                startSoapRequest(handler, "app.del_favoritelist_new", buildDeleteParams(), 1);
                dialog.dismiss();
            }

        });
        confirmDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        confirmDialog.show();
    }
    
    /**
     * Type 0 refills the list and type 1 applies a confirmed delete; any other type only stores
     * the reply.
     */
    private void handleResponse(int reqType, String response) {
	    lastResponse = response;
	    String aESCryptStr = null;
        try {
			// If decryption throws, the reply is reported as a network error and not parsed.
			aESCryptStr = cipher.decrypt(response);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("网络异常，请检查网络后重试", 2);
			return;
		}
        Log.d(logTag, "aESCryptStr-------pro-->" + aESCryptStr);
        Gson gson = new Gson();
        switch (reqType) {
            case 0:
                // Each list reply replaces collectInfo entirely, and the empty check that follows
                // decides which layout is shown.
                collectInfo = gson.fromJson(aESCryptStr, MyCollectInfoList.class);
                // 收藏为空
                if (collectInfo.getData() == null || collectInfo.getData().size() < 1) {
                    empty_ly.setVisibility(View.VISIBLE);
                    mPullRefreshListView.setVisibility(View.GONE);
                } else {
                    empty_ly.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                    setupList();
                }
                break;
            case 1:
                message = gson.fromJson(aESCryptStr, BaseMessage.class);
                // An errno above zero is a server failure with its message shown; zero or below is
                // success.
                if (message.getErrno() > 0) {
                    showToast("操作失败：" + message.getError(), 2);
                } else {
                    // 服务器数据变动
                    this.showToast("删除成功！", 1);
                    
                    // Local removal follows server success and uses the index saved on long press.
                    collectInfo.getData().remove(position);
                    
                    // 界面数据变动
                    if (collectInfo.getData().size() < 1) {
                        // If that removal empties the list, the empty layout replaces it instead
                        // of redrawing the adapter.
                        empty_ly.setVisibility(View.VISIBLE);
                        mPullRefreshListView.setVisibility(View.GONE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
	
	/**
	 * Builds {"userid":"<id>"} from the numeric user id, e.g. 42 gives {"userid":"42"}, then
	 * encrypts and URL-encodes it under the client id.
	 */
	private LinkedHashMap<String, String> buildListParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"userid\":\"" + userId + "\"}";
			Log.d(logTag, "fields:" + fields);
			String aESCryptStr = cipher.encrypt(fields);
			params.put("clientId", clientId);
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

    /**
     * The back-to-top button scrolls the inner list to row 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        case R.id.home_list_up:
            listView.setSelection(0);
            break;
        
        default:
            break;
        }
    }

}
