/*
 * Clock view for a limited-time countdown. Construction picks a 12- or 24-hour format and
 * registers a content observer on system settings. That observer is unregistered on detach and
 * registered again on the next attach. Each attach creates and runs a ClockAttachTask,
 * startTicking creates and runs a ClockTickTask, and stopTicking removes the current ticker from
 * the shared handler. Static accessors hand the listener, handler, ticker, end time and detached
 * flag to code outside the instance, and formatDuration turns a count of seconds into a countdown
 * string.
 */
package com.seltaza.android.utils;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

import unnamed.ClockAttachTask;
import unnamed.ClockTickTask;
import unnamed.ClockUpdateListener;
import unnamed.TimeFormatObserver;

/**
 * 自定义限时购时钟 <br/>
 * 
 */
public class CustomDigitalClockOther extends DigitalClock {
	/**
	 * 系统设置的内容观察者
	 */
	private TimeFormatObserver observer;
	/**
	 * Holds the Runnable most recently created by onAttachedToWindow or startTicking; stopTicking
	 * can cancel only this one.
	 */
	private Runnable ticker;
	Calendar calendar;
	private String format;//格式
	private ClockUpdateListener clockListener;
	
	private Handler handler = new Handler();
	/**
	 * Set on detach and cleared on attach, so an attach re-registers the observer only if a detach
	 * came first.
	 */
	private boolean detached = false;
	/** 结束时间 */
	private long endTime;

	public CustomDigitalClockOther(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomDigitalClockOther(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 将秒数时长转成 天数 小时 分钟 秒 格式
	 */
	public static String formatDuration(long s) {
		// Splits s into days, hours under 24, minutes and seconds. For example, 90061 gives 1, 1,
		// 1 and 1, printed as the day count, the day-marker escape, then 01, 01 and 01 joined by
		// the separator escape, with spaces around each part. A zero day count drops the day part.
		// Negative input gives negative parts; for example, -5 prints its seconds as "-5".
		StringBuffer sb = new StringBuffer();
		long day = s / (24 * 3600);
		long h = s % (24 * 3600) / 3600;
		long m = s % (24 * 3600) % 3600 / 60;
		long l = s % (24 * 3600) % 3600 % 60;
		String hd = String.valueOf(h), minuteS = String.valueOf(m), secondS = String.valueOf(l), dayS = String
				.valueOf(day);
		hd = padTwoDigits(hd);
		minuteS = padTwoDigits(minuteS);
		secondS = padTwoDigits(secondS);
		if (dayS.equals("0")) {
			sb.append(" ").append(hd).append(" \uff1a ").append(minuteS).append(" \uff1a ").append(secondS)
					.append(" ");
		} else {
			sb.append(" ").append(dayS).append(" \u5929 ").append(hd).append(" \uff1a ").append(minuteS).append(" \uff1a ")
					.append(secondS).append(" ");
		}
		return sb.toString();
	}

	/**
	 * 如果是个位数字，则在前面补全零
	 */
	private static String padTwoDigits(String value) {
		// Only one-character values get a leading zero; two-character values such as 59 or -5 pass
		// through unchanged.
		switch (value.length()) {
		case 1:
			value = "0" + value;
			break;

		default:
			break;
		}
		return value;
	}

	private void init(Context context) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		//注册观察者，这样当系统设置改变时，就会通知该观察者。
		observer = new TimeFormatObserver(this);
		// notifyForDescendants is true, so a change under any System settings URI reaches the
		// observer.
		getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
				observer);
		chooseFormat();
	}
	
	//格式化
	public static void updateFormat(CustomDigitalClockOther customDigitalClockOther) {
		customDigitalClockOther.chooseFormat();
	}

	public static boolean isDetached(CustomDigitalClockOther customDigitalClockOther) {
		return customDigitalClockOther.detached;
	}

	public static long getEndTime(CustomDigitalClockOther customDigitalClockOther) {
		return customDigitalClockOther.endTime;
	}

	/**
	 * 根据当前设备的时钟模式（12小时或24小时）选择时间格式 <br/>
	 */
	private void chooseFormat() {
		// Reads the device setting on every call, so updateFormat can refresh the format after the
		// setting changes.
		boolean format24 = get24HourMode();
		if (format24) {
			format = "k:mm";
		} else {
			format = "h:mm aa";
		}
	}

	public static ClockUpdateListener getClockListener(CustomDigitalClockOther customDigitalClockOther) {
		return customDigitalClockOther.clockListener;
	}
	
	public static Handler getHandler(CustomDigitalClockOther customDigitalClockOther) {
		return customDigitalClockOther.handler;
	}

	public static Runnable getTicker(CustomDigitalClockOther customDigitalClockOther) {
		return customDigitalClockOther.ticker;
	}


	/**
	 * 获取当前设备的时钟模式：12小时或24小时
	 */
	private boolean get24HourMode() {
		return DateFormat.is24HourFormat(getContext());
	}

	public void stopTicking() {
		// Before any ticker exists there is nothing to remove.
		if (ticker != null) {
			handler.removeCallbacks(ticker);
		}
	}

	public void startTicking() {
		ticker = new ClockTickTask(this);
		ticker.run();
	}

	@Override
	protected void onAttachedToWindow() {
		// On the first attach this is skipped, because init has already registered the observer.
		if (detached) {
			getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
					observer);
		}
		detached = false;
		super.onAttachedToWindow();
		ticker = new ClockAttachTask(this);
		ticker.run();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		getContext().getContentResolver().unregisterContentObserver(observer);
	}

	/**
	 * 数据修改的回调 <br/>
	 */
	public void setClockListener(ClockUpdateListener listener) {
		this.clockListener = listener;
	}

	/**
	 * 倒计时结束时间 <br/>
	 */
	public void setEndTime(long millis) {
		this.endTime = millis;
	}

}
