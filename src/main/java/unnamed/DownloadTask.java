/*
 * Reads the gallery's picture URLs and save directory and hands them, with the gallery's handler,
 * to save. save fetches each URL in turn and reports the overall result as one message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.GoodsGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Saves the gallery's pictures into its save directory, then tells its handler how it went. */
public class DownloadTask implements Runnable {

	private final GoodsGallery gallery;

	public DownloadTask(GoodsGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		save(GoodsGallery.getGoodsInfo(gallery).getPictures(), GoodsGallery.getSavePath(gallery), gallery.handler);
	}

	/** Fetches each URL into dir; the handler gets obj = the text to show, arg1 = toast type. */
	static void save(List<String> urls, String dir, Handler handler) {
		int saved = 0;
		// The directory is created before any file opens; its result is not checked.
		new File(dir).mkdirs();
		for (String url : urls) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				// The file name is the text after the last slash, so …/img/b.jpg gives b.jpg. A
				// URL ending in a slash falls back to goods_<saved count>.jpg.
				String name = url.substring(url.lastIndexOf('/') + 1);
				InputStream in = connection.getInputStream();
				OutputStream out;
				try {
					out = new FileOutputStream(new File(dir, name.length() == 0 ? "goods_" + saved + ".jpg" : name));
				} catch (Exception e) {
					// The input is closed before rethrowing so it is not left open. The outer
					// catch then counts this URL as unsaved.
					in.close();
					throw e;
				}
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
				saved++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Message message = handler.obtainMessage(0);
		// With 5 URLs and 3 saved, the text says 2 pictures failed and arg1 is 2. An empty list
		// counts as all saved, giving arg1 1.
		message.obj = saved == urls.size() ? "图片已保存到" + dir : "保存失败：" + (urls.size() - saved) + "张图片未能保存。";
		message.arg1 = saved == urls.size() ? 1 : 2;
		handler.sendMessage(message);
	}
}
