/*
 * Registers this app with WeChat on each broadcast it receives, using a fresh IWXAPI created from
 * the receiving context.
 */
package com.seltaza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
    	IWXAPI api = WXAPIFactory.createWXAPI(context, null);
    	
    	
		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		

	}
}
