/*
 * Shows a dialog either as four share targets or as a QR code of the app's download address,
 * depending on kind. In target mode a tap dismisses the dialog and broadcasts the chosen target
 * with the address and summary text, and a ShareReceiver carries out the share. The close button
 * only dismisses. In QR mode ZXing renders the address into a bitmap on the device.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.seltaza.android.R;

/**
 * The share sheet. "app": WeChat friends, WeChat moments, QQ or Qzone; a choice is broadcast as
 * "com.seltaza.share.intent" (extras state, url, imageUrl, summary) to the screen's ShareReceiver,
 * which shares the app's download page there. "qr": the download page as a QR code to scan.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	public static final String ACTION_SHARE = "com.seltaza.share.intent";
	static final int QR_SIZE = 240;

	private final Activity activity;
	private final String url;

	public ShareDialog(Activity activity, String kind) {
		super(activity, R.style.tabs_share_dialog);
		this.activity = activity;
		this.url = activity.getString(R.string.tabs_app_download_url);
		// The layout must be set before the findViewById calls below, which return null until it
		// is.
		setContentView(R.layout.tabs_view_share_dialog);
		View choices = findViewById(R.id.share_choices);
		ImageView qr = (ImageView) findViewById(R.id.share_qr);
		if ("qr".equals(kind)) {
			choices.setVisibility(View.GONE);
			qr.setImageBitmap(qrCode(url));
		} else {
			qr.setVisibility(View.GONE);
			findViewById(R.id.share_wechat).setOnClickListener(this);
			findViewById(R.id.share_timeline).setOnClickListener(this);
			findViewById(R.id.share_qq).setOnClickListener(this);
			findViewById(R.id.share_qzone).setOnClickListener(this);
		}
		// Close is wired in both modes and is the only button that works in QR mode.
		findViewById(R.id.share_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Dismissal comes first, so every button closes the dialog, close included.
		dismiss();
		if (id == R.id.share_close) {
			return;
		}
		Intent intent = new Intent(ACTION_SHARE);
		// Any id other than the first three maps to STATE_QZONE; apart from close, only the four
		// share buttons are wired, so in practice this is the Qzone button.
		intent.putExtra("state", id == R.id.share_wechat ? ShareReceiver.STATE_WECHAT
				: id == R.id.share_timeline ? ShareReceiver.STATE_TIMELINE
						: id == R.id.share_qq ? ShareReceiver.STATE_QQ : ShareReceiver.STATE_QZONE);
		intent.putExtra("url", url);
		intent.putExtra("imageUrl", "");
		intent.putExtra("summary", activity.getString(R.string.tabs_share_summary));
		activity.sendBroadcast(intent);
	}

	static Bitmap qrCode(String text) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
			int[] pixels = new int[QR_SIZE * QR_SIZE];
			for (int y = 0; y < QR_SIZE; y++) {
				for (int x = 0; x < QR_SIZE; x++) {
					// Pixels are filled row by row: pixel (x=5, y=2) lands at index 2 * 240 + 5 =
					// 485. Set modules become opaque black and the rest opaque white.
					pixels[y * QR_SIZE + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			// A failed encoding returns no bitmap instead of throwing.
			return null;
		}
	}
}
