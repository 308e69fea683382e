/*
 * Shows the list of browsed goods and lets entries be deleted after a confirmation. onCreate
 * inflates the layout, wires the views and then loads the history. loadHistory takes a JSON string
 * from HistoryRequester, parses it with Gson and shows either the list or the empty layout. Helper
 * classes reach the private state through static accessors that take the activity. setGoodsId and
 * setDeletePosition must run before removeSelectedItem, because removeHistoryItem reads both
 * fields.
 */
package com.seltaza.android.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.HistoryInfoList;

import unnamed.CancelDeleteHistoryListener;
import unnamed.ConfirmDeleteHistoryListener;
import unnamed.ConfirmDialog;
import unnamed.HistoryAdapter;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryItemLongClickListener;
import unnamed.HistoryMenuClickListener;
import unnamed.HistoryRequester;

/**
 * 商品浏览历史
 *
 */
public class MyHistory extends BaseActivity implements View.OnClickListener {
	private static final String logTag = MyHistory.class.getSimpleName();
	
	private RelativeLayout emptyLayout;
	
	/**
	 * Raw text of the most recent history response, kept for logging and parsing.
	 */
	private String resultJson;
	
	private ListView listView;
	private HistoryInfoList historyInfoList;
	private HistoryAdapter historyAdapter;
	
	private void initViews(){
		hideRightContainer();
		setTitle(R.string.history_text); 
		setLeftIcon(R.drawable.yz_icon_title_back);
		listView = ((PullToRefreshListView) findViewById(R.id.collect_list)).getRefreshableView();
		emptyLayout = (RelativeLayout)findViewById(R.id.collect_no_goods_ly);
		TextView emptyTextView = (TextView) findViewById(R.id.collect_no_goods_text);
		emptyTextView.setText(getString(R.string.history_empty_text));
		getLeftContainer().setOnClickListener(this);
	}
	
	private void loadHistory() {
		showProgress();
		// The request returns its text directly, so the progress indicator stays up until the call
		// has finished on this thread.
		resultJson = new HistoryRequester(this).request();
		hideProgress();
		
		Log.d(logTag, "result--------->" + resultJson);
		// A response with no '[' character at all is treated as having no list: it shows the empty
		// layout and Gson parsing is skipped.
		if (resultJson.indexOf("[") == -1) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			return;
		}
		
		 historyInfoList = new Gson().fromJson(resultJson,HistoryInfoList.class);
		 // A response that parses but has zero entries also gets the empty layout.
		 if(historyInfoList.getData().size() < 1){
			 emptyLayout.setVisibility(View.VISIBLE);
			 listView.setVisibility(View.GONE);
		 }else{
			 emptyLayout.setVisibility(View.GONE);
			 listView.setVisibility(View.VISIBLE);
			 bindList();
		 }
	}
	
	private void bindList(){
		// The adapter is built over historyInfoList itself. removeHistoryItem changes that same
		// list and then only needs to call notifyDataSetChanged.
		historyAdapter = new HistoryAdapter(this, bitmapLoader, historyInfoList);
		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(MyHistory.this));
	    listView.setOnItemLongClickListener(new HistoryItemLongClickListener(MyHistory.this));
	}
	
	/**
	 * goodsId and position describe the entry pending deletion. They keep their defaults (null and
	 * 0) until set through the static setters.
	 */
	private String goodsId;
	private int position;
	private void showDeleteDialog(){
		ConfirmDialog dialog = new ConfirmDialog(MyHistory.this);
		dialog.setTitle("删除商品");
		dialog.setMessage("您确认从浏览历史中删除吗?");
		dialog.setPositiveButton(R.string.yes, new ConfirmDeleteHistoryListener(MyHistory.this));
		dialog.setNegativeButton(R.string.no, new CancelDeleteHistoryListener(MyHistory.this));
		dialog.show();
	}
	
	private void removeHistoryItem(){
		// The delete call's result is not read; the local list is changed right after it either
		// way.
		new HistoryRequester(this).delete(goodsId);
		// position is an int, so this removes by index; it must lie within the list or an
		// IndexOutOfBoundsException is thrown.
		historyInfoList.getData().remove(position);
	    // When the last entry is gone, the list is swapped for the empty layout and the adapter is
	    // not refreshed.
	    if(historyInfoList.getData().size() < 1){
		 emptyLayout.setVisibility(View.VISIBLE);
		 listView.setVisibility(View.GONE);
	     }else{
		  historyAdapter.notifyDataSetChanged();
	     }
	}
	
	public static void openDeleteDialog(MyHistory activity){
		activity.showDeleteDialog();
	}
	
	public static void setGoodsId(MyHistory activity,String goodsId){
		activity.goodsId = goodsId;
	}
	
	public static String getGoodsId(MyHistory activity){
		return activity.goodsId;
	}
	
	public static void setDeletePosition(MyHistory activity,int position){
		activity.position = position;
	}
	
	public static HistoryInfoList getHistoryInfoList(MyHistory activity){
		return activity.historyInfoList;
	}
	
	public static void removeSelectedItem(MyHistory activity){
		activity.removeHistoryItem();
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		inflateContent(R.layout.yz_activity_collect);
		YinzuoBaseService.registerActivity(this,logTag);
		initViews();
		loadHistory();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 1 builds a menu from the collectMenu array, with item taps going to
		// menuClickListener. The Activity dialog mechanism caches the dialog per id, so it is
		// built once.
		case 1:
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setItems(R.array.collectMenu, menuClickListener);
			dialog = ab.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	/**
	 * Created during field initialization, before onCreate, so it exists whenever dialog 1 is
	 * first built.
	 */
	DialogInterface.OnClickListener menuClickListener = new HistoryMenuClickListener(MyHistory.this);

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.title_bar_left:
			finish();
			break;
		}
	}	
}
