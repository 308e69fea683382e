/*
 * Follows a bar code from a camera frame to the goods screen. A CODE_128 matrix is made into a
 * preview frame with the YzScanActivityTest helpers and fed through the shadow camera's preview
 * callback; the scan screen must then finish and start a screen carrying the goods number, and
 * that screen must load the matching goods name.
 */
package com.seltaza.android.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.scan.YzScanActivity;
import com.seltaza.android.scan.YzScanActivityTest;
import com.seltaza.android.ui.YzGoodsInfoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scan: a camera frame showing a goods number's bar code opens that goods. */
@RunWith(RobolectricTestRunner.class)
public class ScanFrameTest {

	@Test
	public void barCodeInAFrameOpensItsGoods() throws Exception {
		// Registered first because the goods screen opened at the end sends its own request.
		TestClient.register();
		YzScanActivity scan = YzScanActivityTest.start();
		// A 320 by 80 matrix; camera sets the preview to this same size so the frame's byte count
		// matches what the preview expects.
		BitMatrix code = new Code128Writer().encode("SZ00001", BarcodeFormat.CODE_128, 320, 80);
		Camera camera = YzScanActivityTest.camera(code);

		// Checked first so the later wait shows that the decode is what finished the screen.
		assertFalse(scan.isFinishing());
		shadowOf(camera).invokePreviewCallback(YzScanActivityTest.frame(code));
		Wait.until(scan::isFinishing);
		Intent goods = shadowOf(scan).getNextStartedActivity();
		assertEquals("SZ00001", goods.getStringExtra("goods_sn"));

		YzGoodsInfoTest detail = Robolectric.buildActivity(YzGoodsInfoTest.class, goods).setup().get();
		TextView name = (TextView) detail.findViewById(R.id.goods_info_name);
		// The goods name arrives with a later reply, so it is waited for rather than read at once.
		Wait.until(() -> name.getText().toString().contains("华为 Mate 手机"));
	}
}
