/*
 * Lists shops of one class in a grid and opens a shop's business home screen. initViews reads the
 * class id, sends request type 0, and ShopHandler's replies return through dispatchResponse into
 * handleResponse, which fills the grid. Other classes set shopId with setShopId and build its
 * request with getShopParams; a type 101 reply then opens one of two screens for that shop.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.b2b.YzB2BHomeActivity;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.ShopItemList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.ShopHandler;
import unnamed.ShopItemAdapter;
import unnamed.ShopItemClickListener;

/**
 * <h3>Description</h3>描述:优选店铺
 */
public class YzShop extends BaseActivity implements View.OnClickListener {
    /**
     * Used as both the log tag and the key passed to YinzuoBaseService.registerActivity.
     */
    private static final String TAG = YzShop.class.getSimpleName();
    private ShopItemAdapter shopAdapter;
    private GridView gridView;
    private ShopItemList shopItems;
    /**
     * Stays 0 until setShopId is called; it is used both in the shop request and in the intents
     * opened for a type 101 reply.
     */
    private int shopId;
    private int classId = 0;

    public Handler handler = new ShopHandler(this);

    private void initViews() {
        // Only the left back button is used on this screen.
        hideRightContainer();
        setLeftIcon(R.drawable.yz_icon_title_back);
        getLeftContainer().setOnClickListener(this);
        setTitleText("优选店铺");
        // Without a "flag" extra the class id defaults to 34.
        classId = getIntent().getIntExtra("flag", 34);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new ShopItemClickListener(this));
        // The progress indicator is shown before the request is sent; nothing shown in this class
        // hides it again.
        showProgress();
        sendRequest(handler, "shop.util.allNew", buildClassParams(classId), 0);
    }

    /**
     * 构建店铺ID请求参数
     *
     * @return
     */
    private LinkedHashMap<String, String> buildShopIdParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            // The JSON is built by string concatenation, with the id quoted as a string; a shopId
            // of 12 gives {"shop_id":"12"}.
            String fields = "{" + "\"shop_id" + "\":\"" + shopId + "\"" + "}";
            Log.d(TAG, "fields:" + fields);
            fields = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(fields, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 构建分类店铺列表请求参数
     *
     * @return
     */
    private LinkedHashMap<String, String> buildClassParams(int class_id) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            // For class 34 the payload is {"class_id":"34","page":"0"}; the page is always 0, so
            // only one page is ever requested.
            String fields = "{" + "\"class_id" + "\":\"" + class_id + "\"" + "," + "\"page" + "\":\"" + "0" + "\""
                    + "}";
            Log.d(TAG, "fields:" + fields);
            fields = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(fields, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * If decryption fails, aESCryptStr is null, Gson returns null and the break leaves shopItems
     * and the grid unchanged.
     */
    private void handleResponse(int requestType, String result) {
        String aESCryptStr = null;
        try {
            aESCryptStr = aesCrypt.decrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
        Gson gson = new Gson();
        switch (requestType) {
            case 0:// 请求获取网络商铺列表信息成功
                ShopItemList parsedItems = gson.fromJson(aESCryptStr, ShopItemList.class);
                if (parsedItems == null) {
                    break;
                }
                shopItems = parsedItems;
                // With a null data list the grid is left as it was. An empty list hides it, and a
                // non-empty list gets a new adapter on every reply.
                if (shopItems.getData() != null) {
                    if (shopItems.getData().size() < 1) {
                        gridView.setVisibility(View.GONE);
                    } else {
                        gridView.setVisibility(View.VISIBLE);
                        shopAdapter = new ShopItemAdapter(YzShop.this, bitmapLoader, shopItems);
                        gridView.setAdapter(shopAdapter);
                    }
                }
                break;
            case 101:
                BaseMessage message = gson.fromJson(aESCryptStr, BaseMessage.class);
                if (message == null) {
                    break;
                }
                // The reply's data is turned into a number with 0 as the fallback argument. A
                // status of 0 opens YzB2BHomeActivity; any other value, for example 1, opens
                // YzB2BTabHome. Both receive shopId.
                int status = CommonUtils.toInt(message.getData(), 0);
                if (status == 0) {
                    Intent intent = new Intent(this, YzB2BHomeActivity.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, YzB2BTabHome.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }
                break;
        }
    }

    /* 点击响应 */
    @Override
    public void onClick(View v) {
        // Only the title-bar back button is handled; it hides the keyboard and closes the screen.
        switch (v.getId()) {
            case R.id.title_bar_left:
                hideSoftInput();
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把这个Activity注册到YinzuoBaseService里面
        YinzuoBaseService.registerActivity(this, TAG);
        inflateContent(R.layout.yz_activity_shop);//设置内容布局
        // initViews both binds the views and sends the first request, so it must run after the
        // layout is inflated.
        initViews();
    }

    /**
     * Returns a raw map so callers outside the class can send the shop request built from the
     * current shopId.
     */
    public static LinkedHashMap getShopParams(YzShop yzShop) {
        return yzShop.buildShopIdParams();
    }


    public static void reloadItems(YzShop yzShop) {
        // Only shows the progress indicator; it sends no request.
        yzShop.showProgress();
    }

    /**
     * 接收分发响应
     *
     * @param yzShop
     * @param requestType
     * @param result
     */
    public static void dispatchResponse(YzShop yzShop, int requestType, String result) {
        yzShop.handleResponse(requestType, result);
    }


    public static void setShopId(YzShop yzShop, int shop_id) {
        yzShop.shopId = shop_id;
    }


    public static ShopItemList getShopItems(YzShop yzShop) {
        return yzShop.shopItems;
    }
}
