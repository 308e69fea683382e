// Stand-in for afinal's net.tsz.afinal.FinalBitmap: loads images from URLs into views. display()
// shows the loading image, fetches the URL on a small thread pool (disk cache first), decodes it
// with BitmapFactory and sets it on the main thread: an ImageView's image, any other view's
// background; the failure image on error. Bitmaps are kept in a small in-memory cache.
package net.tsz.afinal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

public class FinalBitmap {

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The URL each view waits for (main thread only), so a reused row shows only its latest URL. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();
	private String diskCachePath;
	private float memoryCachePercent = 0.1f;
	private int threadSize = 3;
	private int loadfailImage;
	private int loadingImage;
	private volatile boolean exitTasksEarly;
	private LruCache<String, Bitmap> memoryCache;
	private ExecutorService executor;

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void configDiskCachePath(String path) {
		diskCachePath = path;
	}

	public void configMemoryCachePercent(float percent) {
		memoryCachePercent = percent;
	}

	public void configBitmapLoadThreadSize(int size) {
		threadSize = size;
	}

	public void configLoadfailImage(int resId) {
		loadfailImage = resId;
	}

	public void configLoadingImage(int resId) {
		loadingImage = resId;
	}

	/** While true, loads under way drop their result. */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
	}

	public void clearMemoryCache() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	/** Empties the memory cache and deletes the images this loader saved in the disk cache. */
	public void clearCache() {
		clearMemoryCache();
		File[] files = diskCachePath == null ? null : new File(diskCachePath).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].getName().endsWith(".img")) {
				files[i].delete();
			}
		}
	}

	public void display(final View view, final String url) {
		if (memoryCache == null) {
			int bytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() * memoryCachePercent);
			memoryCache = new LruCache<String, Bitmap>(Math.max(bytes, 1)) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
			executor = Executors.newFixedThreadPool(Math.max(threadSize, 1), new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "FinalBitmap");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
		pending.put(view, url);
		Bitmap cached = url == null ? null : memoryCache.get(url);
		if (cached != null) {
			show(view, cached, 0);
			return;
		}
		if (url == null || url.length() == 0) {
			show(view, null, loadfailImage);
			return;
		}
		show(view, null, loadingImage);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = exitTasksEarly ? null : load(url);
				if (exitTasksEarly) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							memoryCache.put(url, bitmap);
						}
						if (url.equals(pending.get(view))) {
							show(view, bitmap, loadfailImage);
						}
					}
				});
			}
		});
	}

	/** Shows the bitmap, else the image resource (none for 0). */
	private void show(View view, Bitmap bitmap, int resId) {
		if (view instanceof ImageView) {
			if (bitmap != null) {
				((ImageView) view).setImageBitmap(bitmap);
			} else if (resId != 0) {
				((ImageView) view).setImageResource(resId);
			}
		} else if (bitmap != null) {
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		} else if (resId != 0) {
			view.setBackgroundResource(resId);
		}
	}

	/** The decoded image from the disk cache or the network; null on any failure. */
	private Bitmap load(String url) {
		try {
			File file = diskCachePath == null ? null : new File(diskCachePath, name(url));
			byte[] data = file != null && file.isFile() ? read(new FileInputStream(file)) : read(new URL(url).openStream());
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null && file != null && !file.isFile()) {
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}

	private static String name(String url) throws Exception {
		StringBuilder name = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
			name.append(String.format("%02x", b & 0xff));
		}
		return name.append(".img").toString();
	}
}
