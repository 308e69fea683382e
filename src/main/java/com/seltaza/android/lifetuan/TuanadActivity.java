/*
 * Shows a list of ad entries for one location, fetched from the server and rendered through a
 * TuanAdAdapter. onCreate inflates the layout, initViews wires the list and title bar, and
 * initData reads the intent extras and sends request type 0 with AES-encrypted parameters through
 * handler. Responses come back through dispatchResponse into handleResponse, which decrypts and
 * parses them with Gson. A first load replaces mTuanAdInfoList, adding an ad banner header when
 * location is above zero; a load-more response appends its teams to the existing list. Static
 * accessors taking the activity expose its private fields to code outside the class.
 */
package com.seltaza.android.lifetuan;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.domain.TuanAdInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.TuanAdAdapter;
import unnamed.TuanadHandler;
import unnamed.TuanadItemClickListener;
import unnamed.TuanadScrollListener;

public class TuanadActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = TuanadActivity.class.getSimpleName();

	private ListView listView;  
	
    private ImageView adHeadImage;
    private TextView noDataView;
	
	private SquareImageView listUpButton;
	
	/**
	 * Taken from the "location" extra, default 2; it is sent as the request field and any value
	 * above zero adds the banner header.
	 */
	private int location;
	
    /**
     * Only a placeholder; initData overwrites it with the "texttitle" extra, which is null when
     * that extra is absent.
     */
    String title = "广告活动名称";
    
    boolean isClock = false;
	
	/**
	 * Holds the whole parsed first response; later pages append their teams into this object's
	 * list, so it always reflects every loaded page.
	 */
	private TuanAdInfoList mTuanAdInfoList;
	
	/**
	 * When true, the next type-0 response is appended instead of replacing the list; updateAdapter
	 * clears it once the adapter has the new data.
	 */
	boolean loadingMore = false;
	private TuanAdAdapter adapter;

	private View headerView;
	
	AbsListView.OnScrollListener scrollListener = new TuanadScrollListener(this);

	AdapterView.OnItemClickListener itemClickListener = new TuanadItemClickListener(this);

	/**
	 * This handler is passed to sendRequest, and responses for this screen are dispatched through
	 * it.
	 */
	Handler handler = new TuanadHandler(this);

	public static String getTag() {
		return TAG;
	}
	
	// Ad banner shown as the list header
	private void initAdHead() {
		// Inflated with no parent; the same headerView is later added to the list with
		// addHeaderView.
		headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.yz_tuanlife_adhead, null);
		adHeadImage = (ImageView) headerView.findViewById(R.id.tuanlife_adhead);
		// Reads the banner picture from the parsed response, so it runs only after mTuanAdInfoList
		// has been filled.
		loader.display(
				adHeadImage,
				mTuanAdInfoList.getData().getAdv().getPic());
		
	}
	
	private void initViews() {
		setLeftIcon(R.drawable.yz_icon_title_back);
		setTitleText(title);
		
		noDataView = (TextView) findViewById(R.id.lifetuanad_nodata);
		
		listView = (ListView) findViewById(R.id.tuanad_list); 
		
		listUpButton = (SquareImageView) findViewById(R.id.tuanad_list_up);
		listUpButton.setOnClickListener(this);
		
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
		
		
		getLeftContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
	}

	private void initData() {
		
		showProgress();

		isClock = getIntent().getBooleanExtra("isclock", false);
		
		// Request type 0 is sent with this value; with no extra the default of 2 is used and the
		// header is shown.
		location = getIntent().getIntExtra("location", 2);
		
		title = getIntent().getStringExtra("texttitle");
		
		Log.d(TAG, "isclock = " + isClock + ", location = " + location + ", texttitle = " + title);

		setTitleText(title);
		
		// Request type 0 is the only case handleResponse handles.
		sendRequest(handler, "app.appgetadvteamlist", buildParams(location), 0);
	}
	
	private void updateAdapter() {
		// The load-more path reuses the existing adapter, so it needs an adapter created by an
		// earlier first load.
		if(loadingMore) {
			adapter.updateData(mTuanAdInfoList);
			loadingMore = false;
		} else {
			adapter = new TuanAdAdapter(getApplicationContext(), loader, mTuanAdInfoList, isClock);
			listView.setAdapter(adapter);
            // A new adapter is created for every first load, and the scroll and item-click
            // listeners are set again on the list.
            listView.setOnScrollListener(scrollListener);  
            listView.setOnItemClickListener(itemClickListener);
		}
	}

	public static SquareImageView getListUpButton(TuanadActivity activity) {
		return activity.listUpButton;
	}

	public static void dispatchResponse(TuanadActivity activity, int requestType, String responseStr) {
		activity.handleResponse(requestType, responseStr);
	}

	public static int getLocation(TuanadActivity activity) {
		return activity.location;
	}

	public static TuanAdInfoList getTuanAdInfoList(TuanadActivity activity) {
		return activity.mTuanAdInfoList;
	}

	private void handleResponse(int requestType, String responseStr) {

		String aESCryptStr = null;
		try {
			// Any decrypt exception is printed and swallowed, leaving aESCryptStr null for the
			// check below.
			aESCryptStr = aesCrypt.decrypt(responseStr);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

        // A decrypt failure leaves the text null and shows the empty view.
        if (aESCryptStr == null) {
            noDataView.setVisibility(View.VISIBLE);
            return;
        }

        System.out.println(aESCryptStr);

		Gson gson = new Gson();

		switch (requestType) {
		case 0:

			if(loadingMore) {
				// Append the next page to the current list
				TuanAdInfoList moreTuanAdInfoList = gson.fromJson(aESCryptStr, TuanAdInfoList.class);
				// An empty or missing page skips updateAdapter, so loadingMore stays set and the
				// current list is left unchanged.
				if (moreTuanAdInfoList.getData() != null && moreTuanAdInfoList.getData().getTeams() != null && moreTuanAdInfoList.getData().getTeams().size() > 0) {
					Log.d(TAG, "moreTuanAdInfoList = " + moreTuanAdInfoList.getData().toString());

					// The teams are copied one at a time into the existing list; for example, 10
					// loaded plus 5 new gives 15 rows.
					int teamAdSize = moreTuanAdInfoList.getData().getTeams().size();
					for (int i = 0; i < teamAdSize; i++) {
						mTuanAdInfoList.getData().getTeams().add(moreTuanAdInfoList.getData().getTeams().get(i));
					}

					updateAdapter();
				}
			} else {
				mTuanAdInfoList = gson.fromJson(aESCryptStr, TuanAdInfoList.class);

				if (mTuanAdInfoList.getData() != null && mTuanAdInfoList.getData().getTeams() != null && mTuanAdInfoList.getData().getTeams().size() > 0) {
					Log.d(TAG, "mTuanAdInfoList = " + mTuanAdInfoList.getData().toString());

					// With the default location of 2, the banner is inflated and added above the
					// rows.
					if (location > 0) {
						initAdHead();
						listView.addHeaderView(headerView);


						// The adapter is cleared after the header is added; updateAdapter below
						// then sets a new one.
						listView.setAdapter(null);

					}


					

					updateAdapter();
				} else {
					Log.d(TAG, "mTuanAdInfoList = 获取数据为空");
					// No teams in the response leaves the list with no adapter, so it shows no
					// rows.
					listView.setAdapter(null);
				}
			}
			
			break;
		}
	}
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_left:
            finish();
            break;

        case R.id.tuanad_list_up:
        	// Jumps the list straight back to its first row.
        	listView.setSelection(0);
        	break;
        }
    }
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		inflateContent(R.layout.yz_tuanlife_ad);

		initViews();
		// initViews has to run first because initData and the response path both use the views it
		// looks up.
		initData();
	}
	
	private LinkedHashMap<String, String> buildParams(int position) {
		
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		
		try {
			// The JSON is built by string concatenation; location 2 gives {"location":"2"}.
			String m = "{\"location\":\"" + position + "\"}";
			
			Log.d(TAG, "fields = " + m);
			
			Log.d(TAG, "clientId = " + app.getClientId());
			
			String r = aesCrypt.encrypt(m);
			linkedHashMap.put("clientId", app.getClientId());
			// The encrypted text is URL-encoded before it is sent; if encryption throws, the map
			// is returned without these entries.
			linkedHashMap.put("requestMessages", URLEncoder.encode(r, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return linkedHashMap;
	}
	
}
