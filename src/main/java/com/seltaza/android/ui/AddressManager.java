/*
 * Lists the user's shipping addresses and lets them be chosen, added or edited. Every onResume
 * sends a list request with code 0; dispatchResponse passes a response type and encrypted text to
 * handleResponse. Type 0 fills addressInfoList and shows either the empty view or the list, and
 * type 1 (set default) marks one entry as the default. addFlag decides whether a tapped item is
 * selected or edited. openAddressEditor starts AddressModify, and onActivityResult merges the
 * address it returns. The public static helpers expose private fields and parameter builders to
 * other classes. addressInfoList and checkedPosition are shared by all of these paths.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.AddressInfo;
import com.seltaza.android.domain.AddressInfoList;
import com.seltaza.android.domain.BaseMessage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AddressAdapter;
import unnamed.AddressEditListener;
import unnamed.AddressHandler;
import unnamed.AddressSelectListener;
import unnamed.PullRefreshListener;

/**
 * Description:管理用户收货地址 <br>
 */
public class AddressManager extends BaseActivity implements View.OnClickListener {

    /**
     * Used both as the log tag and as the key when the activity is registered with
     * YinzuoBaseService.
     */
    static final String TAG = AddressManager.class.getSimpleName();

    /** 地址列表 控件 */
    private PullToRefreshListView addresslist;

    /** list为空时的提示布局 */
    private TextView emptyView;
    /** 收货地址集合对象 */
    private AddressInfoList addressInfoList;

    /** 收货地址单个对象 */
    private AddressInfo addressInfo;

    /** 返回消息对象 */
    private BaseMessage baseMessage;

    /**
     * Stays null until the list first has an entry, because only initAddressList creates it.
     */
    private AddressAdapter addressAdapter;
    /** 添加地址的标识 */
    String addFlag = "0";

    /** 选中item的当前位置 */
    private int checkedPosition;

    /** 用于删除和修改地址 地址ID */
    private String addressId;

    /** 处理请求结果的 handler */
    public Handler handler = new AddressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.yz_activity_addressmanager);

        YinzuoBaseService.registerActivity(this, TAG);
        initView();

    }

    private void initView() {

        setTitleText("管理收货地址");
        setLeftIcon(R.drawable.yz_icon_title_back);
        setRightText("新增");

        addresslist = (PullToRefreshListView) findViewById(R.id.address_list);
        // List为空时的显示空数据布局
        emptyView = (TextView) findViewById(R.id.address_empty_ly);
        // 返回按钮
        getLeftContainer().setOnClickListener(this);
        // 新增按钮
        getRightContainer().setOnClickListener(this);

        // 给listView绑定刷新事件
        addresslist.setOnRefreshListener(new PullRefreshListener(this));
    }

    /** 获取地址 */
    private void getAddressInfos() {

        // addFlag is read again from the intent on each fetch; request code 0 sends the reply to
        // the list branch of handleResponse.
        showProgress();

        addFlag = getIntent().getStringExtra("addflag");

        sendRequest(handler, "shop.user.userAddress", buildListParams(), 0);
    }

    /** 展示列表 */
    private void initAddressList() {

        // 初始化adapter
        addressAdapter = new AddressAdapter(this, clientId, aesCrypt, addressInfoList, 0, 0);

        addresslist.setAdapter(addressAdapter);

        // When the caller passed addflag "1", tapping an item selects it; otherwise tapping opens
        // it for editing.
        if ("1".equals(addFlag)) {

            addresslist.setOnItemClickListener(new AddressSelectListener(this));

        } else {

            addresslist.setOnItemClickListener(new AddressEditListener(this));
        }
    }

    /** 构建获取列表的参数 */
    private LinkedHashMap<String, String> buildListParams() {
        // The request always asks for page 1 of type 1. If encryption throws, the map comes back
        // empty, because encryption runs before either put.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String fields;

            fields = "{\"type\":\"1\",\"page\":\"1\"}";
            Log.d(TAG, "fields:" + fields);

            String srcString = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(srcString, "UTF-8"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return params;
    }

    /** 构建设置默认地址请求参数 */
    private LinkedHashMap<String, String> buildAddressParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        String fields;
        try {

            // addressId must be set through setAddressId first; otherwise string concatenation
            // writes the text null into the JSON.
            fields = "{\"address_id\":\"" + addressId + "\"}";

            Log.d(TAG, "fields:" + fields);

            String srcString = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(srcString, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    private void handleResponse(int type, String result) {

        Log.d(TAG, "result--------->" + result);

        // If decryption fails, aESCryptStr stays null and Gson returns null for it. The list
        // branch then falls back to an empty list and shows the empty view, and the type 1 branch
        // stops.
        String aESCryptStr = null;
        try {
            aESCryptStr = aesCrypt.decrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);

        Gson gson = new Gson();

        switch (type) {
            case 0:
                addressInfoList = gson.fromJson(aESCryptStr, AddressInfoList.class);
                if (addressInfoList == null) {
                    addressInfoList = new AddressInfoList();
                }

                // A missing data list and a list with zero entries are treated the same way.
                if (addressInfoList.getData() == null || addressInfoList.getData().size() < 1) {

                    emptyView.setVisibility(View.VISIBLE);

                    addresslist.setVisibility(View.GONE);

                } else {
                    emptyView.setVisibility(View.GONE);

                    addresslist.setVisibility(View.VISIBLE);

                    initAddressList();
                }

                break;

            case 1:

                baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
                if (baseMessage == null) {
                    break;
                }

                // A positive errno means failure. Otherwise exactly the entry at checkedPosition
                // becomes the default: with three entries and checkedPosition 1, the often flags
                // become 0, 1, 0.
                if (baseMessage.getErrno() > 0) {
                    showErrorMessage(baseMessage.getError());
                } else {
                    for (int i = 0; i < addressInfoList.getData().size(); i++) {

                        if (i != checkedPosition) {
                            addressInfoList.getData().get(i).setOften(0);
                        } else {
                            addressInfoList.getData().get(i).setOften(1);
                        }
                    }
                    addressAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /** 处理返回resultCode==RESULT_OK时的数据 */
    private void handleResultData(Bundle extras, int requestCode) {

        // requestCode matches the value passed to openAddressEditor: 0 means add and 1 means edit.
        switch (requestCode) {
            case 0:

                AddressInfo addressInfoItem = (AddressInfo) extras.getSerializable("addr_info");
                Log.d(TAG, "addressInfoItem---->" + addressInfoItem);
                if (addressInfoItem != null) {
                    // With no existing entries, there may be no adapter yet, so a new list is
                    // built and initAddressList creates one.
                    if (addressInfoList.getData() == null || addressInfoList.getData().isEmpty()) {

                        List<AddressInfo> addressInfos = new ArrayList<AddressInfo>();

                        addressInfos.add(addressInfoItem);

                        addressInfoList = new AddressInfoList();

                        addressInfoList.setData(addressInfos);

                        emptyView.setVisibility(View.GONE);

                        addresslist.setVisibility(View.VISIBLE);

                        initAddressList();

                    } else {
                        addressInfoList.getData().add(addressInfoItem);
                        addressAdapter.setAddressInfoList(addressInfoList);
                        addressAdapter.notifyDataSetChanged();
                    }
                }

                break;

            case 1:
                AddressInfo addressInfoSet = (AddressInfo) extras.getSerializable("addr_info");
                Log.d(TAG, "addressInfoSet---->" + addressInfoSet);
                // The returned address replaces the entry at checkedPosition only if it carries an
                // address id.
                if (addressInfoSet.getAddress_id() != null) {
                    addressInfoList.getData().set(checkedPosition, addressInfoSet);
                    addressAdapter.setAddressInfoList(addressInfoList);
                }
                break;
        }
    }

    public static PullToRefreshListView getListView(AddressManager addressManager) {
        return addressManager.addresslist;
    }

    public static void applyCheckedPosition(AddressManager addressManager, int checkedPosition2) {
        addressManager.setCheckedPosition(checkedPosition2);
    }

    public static void dispatchResponse(AddressManager addressManager, int what, String result) {
        addressManager.handleResponse(what, result);
    }

    public static void setAddressId(AddressManager addressManager, String addressId) {
        addressManager.addressId = addressId;
    }

    public static LinkedHashMap getListParams(AddressManager addressManager) {
        return addressManager.buildListParams();
    }

    public static AddressInfoList getAddressInfoList(AddressManager addressManager) {
        return addressManager.addressInfoList;
    }

    /**
     * Only shows the progress indicator; the caller must send the request itself.
     */
    public static void refreshAddresses(AddressManager addressManager) {
        addressManager.showProgress();
    }

    public static LinkedHashMap getAddressParams(AddressManager addressManager) {
        return addressManager.buildAddressParams();
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    /**
     * 
     * @param requestCode
     *            0代表新增信息，1代表修改信息
     */

    public void openAddressEditor(int requestCode) {

        // requestCode is used both as the "type" extra and as the activity request code, so the
        // result comes back to the matching case of handleResultData. Only an edit sends the
        // currently checked address along.
        Intent intent = new Intent(this, AddressModify.class);

        intent.putExtra("type", requestCode);

        if (requestCode == 1) {

            addressInfo = addressInfoList.getData().get(checkedPosition);

            intent.putExtra("addr_info", addressInfo);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK, such as a cancelled edit, leave the list unchanged.
        switch (resultCode) {
            case RESULT_OK:

                Bundle extras = data.getExtras();
                handleResultData(extras, requestCode);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.title_bar_left:
                this.finish();
                break;

            case R.id.title_bar_right:
                openAddressEditor(0);
                break;

        }
    }

    @Override
    protected void onResume() {

        // Android delivers onActivityResult before onResume, so a locally merged address is soon
        // replaced by this fresh list request.
        getAddressInfos();

        super.onResume();
    }

}
