/*
 * Gives each fragment a SOAP request pipeline, a loading dialog and an image loader.
 * startSoapRequest stores the method, parameters, type and result handler on the fragment. It then
 * runs a new SoapTask whose callback is built around this fragment. The static accessors expose
 * that stored state, and setSoapResult records the reply that getResultMessages reads. A
 * media-state receiver is registered only while the fragment is resumed.
 */
package com.seltaza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;

import java.util.LinkedHashMap;

import net.tsz.afinal.FinalBitmap;

import org.ksoap2.serialization.SoapObject;

import unnamed.DownloadHelper;
import unnamed.FragmentSoapCallback;
import unnamed.MediaStateReceiver;
import unnamed.RequestHelper;
import unnamed.SoapCallback;
import unnamed.SoapTask;
import unnamed.ToastUtil;

public class BaseFragment extends Fragment {

	static final String TAG = BaseFragment.class.getSimpleName();

	private SoapTask soapTask;
	
	private RequestHelper requestHelper;
	
	protected DownloadHelper loadingDialog = null;

	private String soapMethod;

	private LinkedHashMap<String, String> soapParams;

	private SoapObject soapResult;

	private int requestType;
	// Cache
	public FinalBitmap bitmapLoader;

	private Handler handler;
	
	private String resultMessages;

	protected BaseApplication app;

	private void initBitmapLoader() {
		app = (BaseApplication) getActivity().getApplication();
		bitmapLoader = FinalBitmap.create(getActivity());
		// When external storage is mounted, the disk cache goes to the app's external "CACHE"
		// files dir, otherwise to the internal cache; getActivity must be non-null, so this runs
		// from onCreate.
		if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
			bitmapLoader.configDiskCachePath(getActivity().getApplicationContext().getExternalFilesDir("CACHE").getAbsolutePath());
		}else{
			bitmapLoader.configDiskCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
		}
		
		// Half of the memory-cache budget, five load threads, and the same default picture both
		// while loading and on failure.
		bitmapLoader.configMemoryCachePercent(0.5f);
		bitmapLoader.configBitmapLoadThreadSize(5);
		bitmapLoader.configLoadfailImage(R.drawable.yz_pic_default);
		bitmapLoader.configLoadingImage(R.drawable.yz_pic_default);

	}
	// request callback
	SoapCallback callback = new FragmentSoapCallback(this);

	public static Handler getHandler(BaseFragment fragment) {
		return fragment.handler;
	}
	
	public static RequestHelper getRequestHelper(BaseFragment fragment) {
		return fragment.requestHelper;
	}

	public static String getSoapMethod(BaseFragment fragment) {
		return fragment.soapMethod;
	}

	public static LinkedHashMap getSoapParams(BaseFragment fragment) {
		return fragment.soapParams;
	}

	public static SoapObject getSoapResult(BaseFragment fragment) {
		return fragment.soapResult;
	}

	public static void setSoapResult(BaseFragment fragment, SoapObject soapResult) {
		fragment.soapResult = soapResult;
	}

	public static String getLogTag() {
		return TAG;
	}

	public String getResultMessages(){
		// Needs a finished request: soapResult must have been set and carry a resultMessages
		// property; the text is also kept in the resultMessages field.
		this.resultMessages = soapResult.getProperty("resultMessages").toString();
		return resultMessages;
	}
	
	// start soap request
	public void startSoapRequest(Handler handler, String method, LinkedHashMap<String, String> params, int type) {
		this.soapMethod = method;
		this.soapParams = params;
		this.requestType = type;
		this.handler = handler;
		// A new task is made on each call because an AsyncTask can run only once; the previous
		// task is not cancelled, and only the newest one is reachable by cancelLoading.
		soapTask = new SoapTask(callback);
		soapTask.execute();
	}
	
	protected void showToast(String str, int type){
		ToastUtil.show(getActivity(), str, 5000, type);
	}

	public int getRequestType() {
		return requestType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Helpers are created before super.onCreate; the fragment is already attached here, so
		// getActivity is usable.
		requestHelper = new RequestHelper();
		loadingDialog = new DownloadHelper(getActivity(), R.style.dialog);
		initBitmapLoader();
		super.onCreate(savedInstanceState);
	}

	// 加载时触发该方法
	protected void showLoading() {
		loadingDialog.show();
	}

	// 取消加载时触发该方法
	protected void cancelLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		if (soapTask != null) {
			// Only a RUNNING task is cancelled, and cancel(true) also interrupts its worker
			// thread; a PENDING or FINISHED task is left alone.
			if (soapTask.getStatus() == AsyncTask.Status.RUNNING) {
				soapTask.cancel(true);
			}
		}
	}

	// 判断网络是否可用
	protected boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) this.getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	@Override
	public void onPause() {
		// Paired with the registration in onResume, so the receiver is registered only while the
		// fragment is resumed.
		getActivity().unregisterReceiver(mediaReceiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		IntentFilter iFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		iFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry a file: URI, so without this data scheme the filter would match
		// none of them.
		iFilter.addDataScheme("file");
		getActivity().registerReceiver(mediaReceiver, iFilter);
		super.onResume();
	}

	/**
	 * Final, so the same receiver object is registered in onResume and unregistered in onPause.
	 */
	final BroadcastReceiver mediaReceiver = new MediaStateReceiver(this);
}
