package com.seltaza.android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.seltaza.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The scanner (S1): the camera starts on the preview surface; a scanned text goes where it belongs. */
@RunWith(RobolectricTestRunner.class)
public class YzScanActivityTest {

	/** The app may use the camera, and the beep sound plays. */
	@Before
	public void allowCameraAndSound() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private YzScanActivity open() {
		YzScanActivity activity = Robolectric.buildActivity(YzScanActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertNotNull(activity.getHandler());
		return activity;
	}

	@Test
	public void goodsCodeOpensTheGoodsAndUrlIsShown() {
		YzScanActivity activity = open();
		activity.handleDecode(new Result("6901234567890", null, null, BarcodeFormat.EAN_13), null);
		Intent goods = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", goods.getComponent().getClassName());
		assertEquals("6901234567890", goods.getStringExtra("goods_sn"));
		assertEquals("1", goods.getStringExtra("type"));
		assertTrue(activity.isFinishing());

		activity = open();
		activity.handleDecode(new Result("http://127.0.0.1/a", null, null, BarcodeFormat.QR_CODE), null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		activity.handleDecode(new Result("", null, null, BarcodeFormat.QR_CODE), null);
		assertEquals("扫描解析失败", ShadowToast.getTextOfLatestToast());
	}
}
