/*
 * Offers static helpers that keep no state apart from the last click time: display-metric
 * conversions, null-tolerant string checks, regex checks of user input, date handling, number
 * formatting and lenient parsing, PNG encoding, UTF-8 file writes and a launcher shortcut query.
 * Many public names are aliases of one implementation, so changing that implementation changes
 * every alias.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens and widgets: sizes, formatting, checks of user input,
 * small files. Times from the server are Unix seconds.
 */
public class CommonUtils {

	/**
	 * Epoch milliseconds of the last isFastDoubleClick call, shared across the process; it starts
	 * at 0, so the first call returns false.
	 */
	private static long lastClickTime;

	/** dp to whole pixels, rounded: 40 dp at density 2.75 gives 110. */
	public static int dipToPx(Context context, float dip) {
		// The int cast truncates toward zero, so adding 0.5 rounds only non-negative results to
		// the nearest pixel; -1.2 px becomes 0, not -1.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dip) {
		return dipToPx(context, dip);
	}

	public static int dpToPx(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	public static String toDisplayText(String text) {
		return text == null ? "" : text.trim();
	}

	/** Mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhoneNumber(String text) {
		// The second digit must be 3 to 9, so an 11-digit number starting with 12 fails while one
		// starting with 13 passes.
		return text != null && Pattern.matches("^1[3-9]\\d{9}$", text);
	}

	public static boolean isMobileNumber(String text) {
		return isPhoneNumber(text);
	}

	public static boolean isValidPhone(String text) {
		return isPhoneNumber(text) || (text != null && Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", text));
	}

	public static boolean isQqNumber(String text) {
		return text != null && Pattern.matches("^[1-9]\\d{4,11}$", text);
	}

	public static boolean isValidZipcode(String text) {
		return text != null && Pattern.matches("^\\d{6}$", text);
	}

	public static boolean isValidEmail(String text) {
		return text != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text);
	}

	public static boolean isUrl(String text) {
		return text != null && Pattern.matches("^(?i)(https?|ftp)://\\S+$", text);
	}

	public static boolean matchesDateFormat(String text, String format) {
		if (text == null) {
			return false;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		dateFormat.setLenient(false);
		try {
			// With lenient parsing off, the parsed date is formatted back and compared, so the
			// text must match the pattern exactly. Under yyyy-MM-dd, a month written without its
			// leading zero parses but formats back with the zero, and false is returned.
			return dateFormat.format(dateFormat.parse(text)).equals(text);
		} catch (ParseException e) {
			return false;
		}
	}

	private static long parseTime(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
		} catch (ParseException e) {
			// Unparseable text yields 0, the epoch, so isBeforeDate then returns false and
			// isExpired returns true.
			return 0;
		}
	}

	/** True while now is before the given "yyyy-MM-dd HH:mm:ss" time. */
	public static boolean isBeforeDate(String date) {
		return System.currentTimeMillis() < parseTime(date);
	}

	/** True once the given "yyyy-MM-dd HH:mm:ss" time has passed. */
	public static boolean isExpired(String date) {
		return System.currentTimeMillis() >= parseTime(date);
	}

	/** True for a second click within 800 ms of the last one. */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		// lastClickTime is updated on every call, fast or not, so taps 500 ms apart keep returning
		// true for as long as they continue.
		boolean fast = now - lastClickTime < 800;
		lastClickTime = now;
		return fast;
	}

	public static String getGreeting() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Each bound is exclusive: at 9:00 the hour is 9, so hour < 9 fails and 上午好 is returned.
		if (hour < 6) {
			return "凌晨好";
		} else if (hour < 9) {
			return "早上好";
		} else if (hour < 12) {
			return "上午好";
		} else if (hour < 14) {
			return "中午好";
		} else if (hour < 18) {
			return "下午好";
		}
		return "晚上好";
	}

	public static String formatTime(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
	}

	public static String formatDate(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}

	/** A shelf life given in days. */
	public static String formatShelfLife(long days) {
		return days + "天";
	}

	public static String formatDecimal(double value) {
		return formatDecimal(value, 2);
	}

	public static String formatDecimal(double value, int digits) {
		StringBuilder pattern = new StringBuilder("0");
		// The first pass appends ".0" and later passes append "0". So digits 2 gives "0.00", and
		// digits 0 leaves "0" with no decimal point. DecimalFormat rounds half-even here, unlike
		// roundTo.
		for (int i = 0; i < digits; i++) {
			pattern.append(i == 0 ? ".0" : "0");
		}
		return new DecimalFormat(pattern.toString()).format(value);
	}

	public static String formatDistance(double meters) {
		return new DecimalFormat("0").format(meters);
	}

	public static double roundTo(double value, int digits) {
		// valueOf starts from the double's shortest decimal string. So 2.675 with two digits
		// becomes 2.68 under HALF_UP, rather than the 2.67 its binary value would suggest.
		return BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double parseDouble(String text, double fallback) {
		try {
			// Null text throws from trim and is caught along with malformed numbers, so both
			// return fallback; surrounding spaces are accepted.
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	public static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	public static int toInt(String text, int fallback) {
		return parseInt(text, fallback);
	}

	public static int toInt(float value) {
		return Math.round(value);
	}

	public static int toInt(Object value) {
		// Parsing goes through toString, so an Integer 5 gives 5 but a Double 5.0 gives 0, since
		// "5.0" is not an int.
		return value == null ? 0 : parseInt(value.toString(), 0);
	}

	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so quality 100 has no effect. The bitmap is recycled only after
		// compressing, and the caller must not draw a recycled bitmap again.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
		return bitmapToBytes(bitmap, recycle);
	}

	private static void write(String path, CharSequence text, boolean append) {
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(file, append);
			try {
				out.write(text.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveToFile(String path, CharSequence text) {
		write(path, text, false);
	}

	public static void writeFile(String path, CharSequence text) {
		write(path, text, false);
	}

	public static void appendToFile(String path, CharSequence text) {
		write(path, text, true);
	}

	/** Asks the launcher whether a shortcut titled with the app's name exists; false when it can't tell. */
	public static boolean hasShortcut(Context context) {
		Cursor cursor = null;
		try {
			String title = context.getString(context.getApplicationInfo().labelRes);
			// Queries only the title column, for rows whose title equals the app's label; the
			// finally block closes the cursor on every path, including the early returns.
			cursor = context.getContentResolver().query(Uri.parse("content://com.android.launcher.settings/favorites?notify=true"),
					new String[] { "title" }, "title=?", new String[] { title }, null);
			return cursor != null && cursor.getCount() > 0;
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
