/*
 * Supplies drawables for Html.fromHtml while a notice renders. On a cache hit it returns the
 * scaled image; on a miss it returns a placeholder and starts a background download. A finished
 * download is scaled to the TextView width and cached by URL in a map shared by every instance. An
 * empty message then goes to the handler so the caller can render the HTML again, and that render
 * is answered from the cache.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import com.seltaza.android.R;

/**
 * Images of the notice HTML: a downloaded image from the cache, else the placeholder while the
 * image downloads; when it is in, the handler is told so that the notice is rendered again.
 */
public class NoticeImageGetter implements Html.ImageGetter {

	/**
	 * Static and guarded by synchronizing on the map itself, because download threads write to it
	 * while the rendering thread reads it.
	 */
	private static final Map<String, Drawable> CACHE = new HashMap<String, Drawable>();

	private final Activity activity;
	private final TextView textView;
	private final Handler handler;

	public NoticeImageGetter(Activity activity, TextView textView, Handler handler) {
		this.activity = activity;
		this.textView = textView;
		this.handler = handler;
	}

	@Override
	public Drawable getDrawable(final String source) {
		synchronized (CACHE) {
			Drawable cached = CACHE.get(source);
			if (cached != null) {
				return cached;
			}
		}
		// A new placeholder is made for each miss and given its intrinsic bounds; a drawable with
		// zero bounds would draw nothing.
		Drawable placeholder = activity.getResources().getDrawable(R.drawable.yz_pic_default);
		placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
		// Each miss starts its own thread, so a URL requested twice before its first download ends
		// is fetched twice.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = download(source);
				// A failed download leaves the placeholder in place and sends no message, so a
				// later render asks for the image again.
				if (bitmap == null) {
					return;
				}
				Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
				// The width is the bitmap width capped at the TextView width, with a floor of 1
				// for a view not yet laid out. The height keeps the aspect ratio: an 800×600
				// bitmap in a 400-wide view becomes 400×300.
				int width = Math.min(bitmap.getWidth(), Math.max(textView.getWidth(), 1));
				drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
				synchronized (CACHE) {
					CACHE.put(source, drawable);
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
		return placeholder;
	}

	/**
	 * Returns null on any exception, including the 10-second connect or read timeouts, and when
	 * BitmapFactory cannot decode the data.
	 */
	private static Bitmap download(String source) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
