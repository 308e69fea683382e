package com.seltaza.android.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.seltaza.android.R;
import com.seltaza.android.Wait;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import unnamed.CameraManager;

/** Scan: a link is shown in a dialog, closing it scans again; an empty result scans again too. */
@RunWith(RobolectricTestRunner.class)
public class YzScanActivityTest {

	/** The scan screen, started with the camera allowed and its preview surface made, so the camera is open. */
	public static YzScanActivity start() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// The beep (raw/beep) plays like any sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		YzScanActivity scan = Robolectric.buildActivity(YzScanActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return scan;
	}

	/** The open camera, its preview the size of the code. */
	public static Camera camera(BitMatrix code) throws Exception {
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(CameraManager.get());
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(code.getWidth(), code.getHeight());
		camera.setParameters(parameters);
		return camera;
	}

	/** An NV21 preview frame of the matrix: black modules on white, grey colour plane. */
	public static byte[] frame(BitMatrix code) {
		int width = code.getWidth(), height = code.getHeight();
		byte[] nv21 = new byte[width * height * 3 / 2];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				nv21[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
		return nv21;
	}

	@Test
	public void linkIsShownAndScanningGoesOn() throws Exception {
		YzScanActivity scan = start();
		BitMatrix code = new QRCodeWriter().encode("http://127.0.0.1/b2b/58", BarcodeFormat.QR_CODE, 150, 150); // zxing finds a synthetic code of small modules
		Camera camera = camera(code);

		shadowOf(camera).invokePreviewCallback(frame(code));
		Wait.until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("http://127.0.0.1/b2b/58",
				((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString());
		dialog.findViewById(R.id.confirm_dialog_left).performClick();

		// Scanning again: the next frame is decoded and shown again.
		ShadowDialog.reset();
		shadowOf(camera).invokePreviewCallback(frame(code));
		Wait.until(() -> ShadowDialog.getLatestDialog() != null);

		scan.handleDecode(new Result("", null, null, BarcodeFormat.QR_CODE), null);
		assertEquals("扫描解析失败", ShadowToast.getTextOfLatestToast());
	}
}
