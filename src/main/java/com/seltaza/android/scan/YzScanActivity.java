/*
 * Runs a camera barcode scanner and acts on what it decodes. onCreate sets up CameraManager and
 * the viewfinder; each onResume takes the preview SurfaceHolder and opens the camera at once if
 * the surface survived a pause, or waits for surfaceCreated to do it. initCamera opens the driver
 * and creates the CaptureHandler. onPause quits the handler and closes the driver, so every resume
 * must open both again. handleDecode receives a decoded Result and either restarts scanning, opens
 * the goods screen, or shows the text in a dialog.
 */
package com.seltaza.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.seltaza.android.R;
import com.seltaza.android.ui.YzGoodsInfoTest;
import com.seltaza.android.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import unnamed.BeepListener;
import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.InactivityTimer;
import unnamed.NegativeClickListener;

/**
 * 扫一扫activity <br>
 */
public class YzScanActivity extends Activity implements SurfaceHolder.Callback {

	String TAG = "YzScanActivity";

	/**
	 * Created only in initCamera after the driver opens, and set to null in onPause so the next
	 * initCamera builds a fresh one; getHandler returns null in between.
	 */
	private CaptureHandler handler;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to decide whether
	 * the camera can be opened immediately.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume before being passed to a new CaptureHandler, together with
	 * characterSet.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private SurfaceHolder surfaceHolder;
	private ViewfinderView viewfinderView;

	private boolean cameraShown;


	/**
	 * If opening the driver throws an IOException or RuntimeException, the method returns without
	 * creating a handler, so decoding never starts for that surface.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	public static void requestRestart(YzScanActivity activity) {
		activity.restartPreview();
	}

	/**
	 * Does nothing until onResume has stored a surfaceHolder; it reopens the driver before asking
	 * the handler to resume preview and decoding.
	 */
	private void restartPreview() {
		if (surfaceHolder != null) {
			initCamera(surfaceHolder);
			if (handler != null) {
				handler.restartPreviewAndDecode();
			}
		}
	}

	/**
	 * Builds the player at most once, and only when beeping is allowed; if loading the raw
	 * resource fails, the player is released and set to null, so playBeepAndVibrate stays silent.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Vibration length in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Called when the beep sound has finished playing.
	 */
	final MediaPlayer.OnCompletionListener beepListener = new BeepListener(this);

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * An empty decoded text shows a toast and restarts scanning. Non-URL text is treated as a
	 * goods code and opens YzGoodsInfoTest with shop_id "0" and type "1", then closes this screen.
	 * URL text is only shown in a confirm dialog.
	 */
	public void handleDecode(Result obj, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = obj.getText();
		if (resultString.equals("")) {
			Toast.makeText(YzScanActivity.this, "扫描解析失败", Toast.LENGTH_SHORT).show();
			restartPreview();
		} else {
			if (!CommonUtils.isUrl(resultString)) {
				Intent resultIntent = new Intent(this, YzGoodsInfoTest.class);
				resultIntent.putExtra("goods_sn", resultString);
				resultIntent.putExtra("shop_id", "0");
				resultIntent.putExtra("type", "1");
				startActivity(resultIntent);
				YzScanActivity.this.finish();
			} else {
				final ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.setTitle("扫描结果");
				dialog.setMessage(resultString);
				dialog.setNegativeButton(R.string.no, new NegativeClickListener(this));
				dialog.show();
			}
		}
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yz_activity_scan);
		// 初始化 CameraManager
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// The handler is stopped before the driver is closed below.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view))
				.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Scan options are recomputed on every resume; the beep is turned off when the ringer is
		// silent or in vibrate mode, while vibration is always enabled.
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Once the window has focus, the screen closes if the viewfinder reports that no camera is
		// available.
		if (hasFocus) {
			cameraShown = viewfinderView.isCameraAvailable();
			Log.d(TAG, "showCamera = " + cameraShown);
			if (!cameraShown) {
				YzScanActivity.this.finish();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera twice for one surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

}
