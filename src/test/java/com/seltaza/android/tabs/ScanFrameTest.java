package com.seltaza.android.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.scan.YzScanActivity;
import com.seltaza.android.ui.YzGoodsInfoTest;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.CameraManager;

/** Scan (b2b.md S1): a camera frame showing a goods number's bar code opens that goods. */
@RunWith(RobolectricTestRunner.class)
public class ScanFrameTest {

	/** An NV21 preview frame of the matrix: black bars on white, grey colour plane. */
	private static byte[] frame(BitMatrix code) {
		int width = code.getWidth(), height = code.getHeight();
		byte[] nv21 = new byte[width * height * 3 / 2];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				nv21[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
		return nv21;
	}

	@Test
	public void barCodeInAFrameOpensItsGoods() throws Exception {
		TestClient.register();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// The beep (raw/beep) plays like any sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		YzScanActivity scan = Robolectric.buildActivity(YzScanActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(CameraManager.get());
		BitMatrix code = new Code128Writer().encode("SZ00001", BarcodeFormat.CODE_128, 320, 80);
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(code.getWidth(), code.getHeight());
		camera.setParameters(parameters);

		assertFalse(scan.isFinishing());
		shadowOf(camera).invokePreviewCallback(frame(code));
		Wait.until(scan::isFinishing);
		Intent goods = shadowOf(scan).getNextStartedActivity();
		assertEquals("SZ00001", goods.getStringExtra("goods_sn"));

		YzGoodsInfoTest detail = Robolectric.buildActivity(YzGoodsInfoTest.class, goods).setup().get();
		TextView name = (TextView) detail.findViewById(R.id.goods_info_name);
		Wait.until(() -> name.getText().toString().contains("华为 Mate 手机"));
	}
}
