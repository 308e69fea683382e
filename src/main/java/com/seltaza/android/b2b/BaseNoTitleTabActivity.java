/*
 * Base TabActivity that prepares encryption, image loading, network requests, a loading overlay
 * and stored user settings. onCreate takes the client id and cert key from saved state or from
 * "yzClientAndroid" preferences. initBase copies them onto the application and builds AesCrypt
 * from the cert key. sendRequest stores the service name, params, type and handler in fields, then
 * starts a RequestTask with a ResultListener; the static getters expose those fields. Cart count
 * and push settings live in "YinzuoUser" preferences and are mirrored onto the application.
 * onResume and onPause register and unregister the media receiver and stop or resume push,
 * analytics and image loading.
 */
package com.seltaza.android.b2b;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.tendcloud.tenddata.TCAgent;
import com.seltaza.android.BaseApplication;
import com.seltaza.android.R;
import com.seltaza.android.YzTabMain;

import java.util.LinkedHashMap;

import net.tsz.afinal.FinalBitmap;

import org.ksoap2.serialization.SoapObject;

import unnamed.AesCrypt;
import unnamed.ConfirmDialog;
import unnamed.DataLoader;
import unnamed.DownloadHelper;
import unnamed.ErrorAlertListener;
import unnamed.ErrorDialogListener;
import unnamed.MediaReceiver;
import unnamed.OverlayTouchListener;
import unnamed.RequestListener;
import unnamed.RequestTask;
import unnamed.ResultListener;
import unnamed.ToastHelper;

/**
 * 
 * BaseNoTitleTabActivity - 基础无标题栏的TabActivity
 *
 */
public class BaseNoTitleTabActivity extends TabActivity
{
	/**
	 * The two keys name the clientId and certKey entries in the saved-instance bundle; all three
	 * are set in the static block.
	 */
	private static String logTag, clientIdKey, certKeyKey;
	
	/**
	 * These are read from the bundle or preferences before initBase runs; the preference defaults
	 * are empty strings.
	 */
	protected String clientId, certKey;
	
	public FinalBitmap imageLoader;
	
	protected AesCrypt aesCrypt;
	
	protected BaseApplication app;
	
	/**
	 * Static, so every instance shares one copy; this class only sets them to zero.
	 */
	protected static int mode, status;
	
	protected static float scale;
	//网络请求相关
	private SoapObject soapResult;
	
	private int requestType;
	
	private String serviceName, resultMessage;
	
	private Handler resultHandler;
	
	private LinkedHashMap<String, String> requestParams;
	
	protected DownloadHelper dialog = null;

	private RequestListener requestListener = new ResultListener(this);
	
	private RequestTask requestTask;
	
	/** 加载时的浮动层相关 */
	private int overlayImageRes = 0;

	private double lastX = 0, lastY = 0;
	
	private View loadingView;
	
	private DataLoader dataLoader;

	private FrameLayout loadingOverlay;

	private ViewGroup overlayParent;
	
	/**
	 * These static methods read or set the private request fields and dialogs of the given
	 * activity.
	 */
	public static DataLoader getDataLoader(BaseNoTitleTabActivity activity)
	{
		return activity.dataLoader;
	}
	
	public static void setSoapResult(BaseNoTitleTabActivity activity, SoapObject result)
	{
		activity.soapResult = result;
	}
	
	public static void showError(BaseNoTitleTabActivity activity, String message)
	{
		activity.showErrorDialog(message);
	}
	
	public static String getServiceName(BaseNoTitleTabActivity activity)
	{
		return activity.serviceName;
	}
	
	public static LinkedHashMap getRequestParams(BaseNoTitleTabActivity activity)
	{
		return activity.requestParams;
	}
	
	public static Handler getResultHandler(BaseNoTitleTabActivity activity)
	{
		return activity.resultHandler;
	}
	
	public static SoapObject getSoapResult(BaseNoTitleTabActivity activity)
	{
		return activity.soapResult;
	}
	
	public static String getLogTag()
	{
		return logTag;
	}
	
	static
	{
		logTag = BaseNoTitleTabActivity.class.getSimpleName();
		
		clientIdKey = "BaseNoTitleTabActivity_id";
		
		certKeyKey = "BaseNoTitleTabActivity_key";
		
		mode = 0;
		
		status = 0;
		
		scale = 0f;
	}
	
	/**
	 * 初始化基础参数
	 */
	private void initBase()
	{
		initImageLoader();
		
		app = (BaseApplication) getApplication();
		
		// The client id is kept on the application; B2BProductListActivity reads it back with
		// getClientId and sends it as clientId.
		app.setClientId(clientId);
		
		app.setCertKey(certKey);
		
		initClient();
	}
	
	private void initClient()
	{
		Log.d(logTag, "initClient");
		
		try
		{
			// If construction throws, the error is only logged and aesCrypt stays null.
			aesCrypt = new AesCrypt(certKey);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initImageLoader()
	{
		imageLoader = FinalBitmap.create(this);
		
		// Disk cache goes to the external "CACHE" files directory when storage is mounted,
		// otherwise to internal cache.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			imageLoader.configDiskCachePath(getExternalFilesDir("CACHE").getAbsolutePath());
		}
		else
		{
			imageLoader.configDiskCachePath(getCacheDir().getAbsolutePath());
		}
		
		// Uses half the memory share, five load threads, and the default picture while loading and
		// on failure.
		imageLoader.configMemoryCachePercent(0.5f);
		
		imageLoader.configBitmapLoadThreadSize(5);
		
		imageLoader.configLoadfailImage(R.drawable.yz_pic_default);
		
		imageLoader.configLoadingImage(R.drawable.yz_pic_default);
	}
	
	/**
	 * 取消当前的请求
	 */
	public void cancelRequest()
	{
		// Cancels a pending or running task, passing true so a running task may be interrupted.
		if(requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			requestTask.cancel(true);
		}
	}
	
	/**
	 * 记录购物车的商品数量
	 * 
	 * @param cartNum
	 */
	public void setCartNum(int cartNum)
	{
		// commit writes synchronously, so updateCartBadge reads the new count back from the same
		// preferences.
		SharedPreferences.Editor editor = getSharedPreferences("YinzuoUser", MODE_PRIVATE).edit();
		
		editor.putInt("cartNum", cartNum);
		
		editor.commit();
		
		updateCartBadge();
	}
	
	/**
	 * 发送异步请求
	 * 
	 * @param handler 请求处理
	 * @param name 请求的接口名称
	 * @param params 请求的参数
	 * @param what 请求类型
	 */
	public void sendRequest(Handler handler, String name, LinkedHashMap<String, String> params, int what)
	{
		// Adds "version" to the caller's map, so the map is changed in place.
		params.put("version", app.getPackageInfo().versionName);
		
		/** 判断是否有运行中的请求任务 */
		if(requestTask != null && requestTask.getStatus() == AsyncTask.Status.RUNNING)
        {
			requestTask.cancel(true);
        }
		
		serviceName = name;
		
		requestParams = params;
		
		requestType = what;
		
		resultHandler = handler;
		
		requestTask = new RequestTask(requestListener);
		
		// The task gets no arguments; the request details exist only in the fields set just above.
		requestTask.execute(new Void[0]);
	}
	
	protected void setOverlayView(View view)
	{
		loadingView = view;
	}
	
	/**
	 * Nothing happens without a parent and either an image or a view, and the image wins when both
	 * are set. The content is centred over a black backing at alpha 200 of 255 that fills the
	 * parent.
	 */
	protected void showOverlay(ViewGroup parent)
	{
		overlayParent = parent;
		
		if (overlayParent != null && (overlayImageRes != 0 || loadingView != null))
		{
			loadingOverlay = new FrameLayout(this);

			// The content is centred; the overlay itself fills the parent.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			
			params.gravity = Gravity.CENTER;
			
			if (overlayImageRes != 0)
			{
				ImageView imageView = new ImageView(this);
				
				imageView.setImageResource(overlayImageRes);
				
				loadingOverlay.addView(imageView, params);
			}
			else
			{
				// loadingView must have no parent here, or addView throws; removeOverlay detaches
				// it with removeAllViews so it can be shown again.
				loadingOverlay.addView(loadingView, params);
			}
			
			loadingOverlay.setBackgroundColor(getResources().getColor(R.color.black_color));
			
			loadingOverlay.getBackground().setAlpha(200);
			
			loadingOverlay.setOnTouchListener(new OverlayTouchListener(this));
			
			overlayParent.addView(loadingOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			overlayParent.invalidate();
		}
	}
	
	/**
	 * 显示错误提示的弹窗
	 * 
	 * @param errorMessage 弹窗通知信息
	 */
	public void showErrorAlert(String errorMessage)
	{
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		
		confirmDialog.setTitleText("发生了点小意外");

		confirmDialog.setMessageText(errorMessage);

		confirmDialog.setOkButton(R.string.button_ok, new ErrorAlertListener(this));
		
		confirmDialog.show();
	}
	
	/**
	 * 显示吐司提示框
	 * 
	 * @param str 提示的信息
	 */
	public void showToast(String str, int type)
	{
		// A null message is shown as an empty string.
		if (str == null)
		{
			str = "";
		}
		
		ToastHelper.show(this, str, 5000, type);
	}
	
	/**
	 * 设置是否启用推送
	 * 
	 * @param isPush 推送标识
	 */
	public void setPushEnabled(boolean isPush)
	{
		app.setPushEnabled(isPush);
		
		SharedPreferences.Editor editor = getSharedPreferences("YinzuoUser", MODE_PRIVATE).edit();
		
		editor.putBoolean("isPush", isPush);
		
		editor.commit();
	}
	
	/**
	 * Reads "resultMessages" from the last stored SOAP result, which must be set first.
	 */
	public String getResultMessage()
	{
		resultMessage = soapResult.getProperty("resultMessages").toString();
		
		return resultMessage;
	}
	
	public int getRequestType()
	{
		return requestType;
	}
	
	/**
	 * Defaults: logged out, push on, list mode 0, empty user name. setPushEnabled also writes the
	 * push flag back to preferences.
	 */
	public void restoreSettings()
	{
		SharedPreferences userPreferences = getSharedPreferences("YinzuoUser", MODE_PRIVATE);
		
		boolean isLogin = userPreferences.getBoolean("isLogin", false);
		
		boolean isPush = userPreferences.getBoolean("isPush", true);
		
		int listGird = userPreferences.getInt("listGird", 0);
		
		String userName = userPreferences.getString("user_name", "");
		
		if (isLogin)
		{
			int userId = userPreferences.getInt("user_id", 0);
			
			app.setLoggedIn(userName, userId);
		}
		else
		{
			// When logged out, the stored user name goes to setUserName and the login is
			// cleared.
			app.setUserName(userName);
			
			app.setLoggedOut();
		}
		
		app.setListGridMode(listGird);
		
		app.setPushEnabled(isPush);
		
		setPushEnabled(isPush);
	}
	
	public void updateCartBadge()
	{
		SharedPreferences userPreferences = getSharedPreferences("YinzuoUser", MODE_PRIVATE);
		
		int cartNum  = userPreferences.getInt("cartNum", 0);
		
		app.setCartCount(cartNum);
		
		// Counts above zero show the badge; zero or less hides it.
		if (app.getCartCount() > 0)
		{
			YzTabMain.updateCartBadge(cartNum);
		}
		else
		{
			YzTabMain.hideCartBadge();
		}
	}
	
	public int getCartNum()
	{
		SharedPreferences userPreferences = getSharedPreferences("YinzuoUser", MODE_PRIVATE);

        return userPreferences.getInt("cartNum", 0);
	}
	
	protected void showProgressDialog()
	{
		// dialog is created in onCreate, so this is only usable after onCreate.
		dialog.show();
	}
	
	public void stopLoading()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		
		if(requestTask != null && requestTask.getStatus() == AsyncTask.Status.RUNNING)
        {
			requestTask.cancel(true);
        }
	}
	
	public boolean removeOverlay()
	{
		// The overlay is removed and its content detached whenever it is attached. The result is
		// true either way.
		if (loadingOverlay != null && overlayParent != null)
		{
			overlayParent.removeView(loadingOverlay);
			
			loadingOverlay.removeAllViews();
			
			overlayParent = null;
			
			loadingOverlay = null;
		}
		
		return true;
	}
	
	private final BroadcastReceiver mediaReceiver = new MediaReceiver(this);
	
	@Override
	public void onBackPressed()
	{
		// stopLoading cancels only a running task; cancelRequest then also cancels a pending one.
		stopLoading();
		
		cancelRequest();
		
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		dataLoader = new DataLoader();
		
		dialog = new DownloadHelper(this, R.style.dialog);
		
		// Saved state wins over preferences; getString gives null for a missing key.
		if (savedInstanceState != null)
		{
			clientId = savedInstanceState.getString(clientIdKey);
			
			certKey = savedInstanceState.getString(certKeyKey);
		}
		else
		{
			SharedPreferences preferences = getSharedPreferences("yzClientAndroid", MODE_PRIVATE);
			
			clientId = preferences.getString("clientId", "");
			
			certKey = preferences.getString("certkey", "");
		}
		
		initBase();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		stopLoading();
	}
	
	@Override
	protected void onPause()
	{
		stopLoading();
		
		cancelRequest();
		
		// This must pair with the registration in onResume, since unregistering a receiver that is
		// not registered throws.
		unregisterReceiver(mediaReceiver);
		
		JPushInterface.onPause(this);
		
		TCAgent.onPause(this);
		
		// Image tasks are told to end early while paused; onResume switches this off.
		imageLoader.setExitTasksEarly(true);

		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Settings are restored before the badge update so the cart count read is current.
		restoreSettings();
		
		updateCartBadge();
		
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        
        // Media intents carry a file URI, so the filter needs the file scheme to match them.
        filter.addDataScheme("file");
        
        registerReceiver(mediaReceiver, filter);
        
		JPushInterface.onResume(this);
		
		TCAgent.onResume(this);
		
		imageLoader.setExitTasksEarly(false);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		Log.d(logTag, "onSaveInstanceState");
		
		// These let a recreated activity take its keys from the bundle instead of preferences.
		outState.putString(clientIdKey, clientId);
		
		outState.putString(certKeyKey, certKey);
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	/**
	 * 显示通用错误弹窗
	 * 
	 * @param errorMessage
	 */
	private void showErrorDialog(String errorMessage)
	{
		// Same dialog as showErrorAlert but with ErrorDialogListener; it is reached through the
		// static showError.
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		
		confirmDialog.setTitleText("发生了点小意外");

		confirmDialog.setMessageText(errorMessage);

		confirmDialog.setOkButton(R.string.button_ok, new ErrorDialogListener(this));
		
		confirmDialog.show();
	}
}
