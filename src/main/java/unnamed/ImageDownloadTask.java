/*
 * Downloads the deal's images one by one on whatever thread runs it, writes each to a numbered
 * file in the gallery's save directory, and then posts one message to the gallery's handler. run()
 * drives the loop and counts successes, while save() does one HTTP fetch and reports whether the
 * file was fully written. The message reports success (arg1 1, with the directory path) only when
 * every image was saved; any failed image gives arg1 2.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import android.os.Message;

import com.seltaza.android.domain.GroupDetailInfo;
import com.seltaza.android.lifetuan.GroupGoodsGallery;

/**
 * Saves every image of the deal ("group_info" of the gallery's intent) into the gallery's save
 * directory, then tells the gallery's handler how it went (obj = text, arg1 = toast type).
 */
public class ImageDownloadTask implements Runnable {

	private final GroupGoodsGallery activity;

	public ImageDownloadTask(GroupGoodsGallery activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GroupDetailInfo info = (GroupDetailInfo) activity.getIntent().getSerializableExtra("group_info");
		List<String> urls = info.getImagearr();
		File dir = new File(GroupGoodsGallery.getSaveDir(activity));
		dir.mkdirs();
		int saved = 0;
		for (int i = 0; i < urls.size(); i++) {
			// Files are named tuan_<deal id>_<1-based index>.jpg, so the first image of deal 42
			// becomes tuan_42_1.jpg; a file of that name already there is overwritten.
			if (save(urls.get(i), new File(dir, "tuan_" + info.getId() + "_" + (i + 1) + ".jpg"))) {
				saved++;
			}
		}
		Message msg = activity.handler.obtainMessage();
		// An empty image list counts as all saved: 0 equals 0, so it gives the success text.
		msg.obj = saved == urls.size() ? "图片已保存到" + dir.getAbsolutePath() : "图片保存失败，请稍后再试。";
		msg.arg1 = saved == urls.size() ? 1 : 2;
		activity.handler.sendMessage(msg);
	}

	private static boolean save(String url, File file) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200 fails this image before a file is created.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				if (out != null) {
					out.close();
				}
				in.close();
			}
			return true;
		} catch (Exception e) {
			// On a failure in the fetch or the copy, the partly written file is removed, so only
			// complete images remain in the directory.
			file.delete();
			return false;
		}
	}
}
