/*
 * Three-page guide pager shown on first launch and when replayed from the about screen. onCreate
 * decodes a downsampled background, inflates the three pages into an adapter, attaches the
 * page-change and transform helpers, and starts WelcomeDelayThread. Helper classes reach the
 * private image views and the exit animation through the static methods. startbutton records that
 * the first boot is done and opens YzTabMain only when the intent marked a first launch; in every
 * case it finishes the activity.
 */
package com.seltaza.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.seltaza.android.R;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.widget.GuideViewPager;

import java.util.ArrayList;

import unnamed.ExitAnimationListener;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.PageTransformer;
import unnamed.WelcomeDelayThread;

public class Welcome extends Activity {
	private static final String TAG = Welcome.class.getSimpleName();
	private GuideViewPager guideViewPager;
	private ImageView page0Image;
	private ImageView page1Image;
	private ImageView page2Image;
	private ImageView animatedImage;
	/**
	 * Read from the is_first extra and defaults to true when the extra is missing. YzAboutUs
	 * passes false, so a replay only closes.
	 */
	private boolean isFirstLaunch;


	public static ImageView getPage0Image(Welcome activity) {
		return activity.page0Image;
	}

	public static ImageView getPage1Image(Welcome activity) {
		return activity.page1Image;
	}

	public static ImageView getPage2Image(Welcome activity) {
		return activity.page2Image;
	}

	public static ImageView getAnimatedImage(Welcome activity) {
		return activity.animatedImage;
	}

	/**
	 * Static entry point so helper classes can start the private exit animation.
	 */
	public static void triggerExitAnimation(Welcome activity) {

		activity.startExitAnimation();

	}

	private void startExitAnimation() {
		AnimationSet animationSet = new AnimationSet(true);

		// Scales from 100% to 110% on both axes, pivoting at half width and half height, which is
		// the view's center.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f,
				1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		// Fades from full opacity to 40%, running together with the scale.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.4f);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		// The duration set on the group applies to both children, giving 200 ms. The set was built
		// with shareInterpolator true, so the accelerate curve drives both. fillAfter keeps the
		// enlarged, faded final frame.
		animationSet.setDuration(200);
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(new ExitAnimationListener(Welcome.this));

		animatedImage.startAnimation(animationSet);
	}

	// 初始化引导页视图列表
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome_viewpager);

		guideViewPager = (GuideViewPager) findViewById(R.id.whatsnew_viewpager);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 4 decodes each dimension at a quarter. A 1080x1920 image becomes 270x480,
		// which is 1/16 of the pixels.
		options.inSampleSize = 4;
		guideViewPager.setBackGroud(BitmapFactory.decodeResource(
				getResources(), R.drawable.welcome_bg, options));
		guideViewPager
				.setOnPageChangeListener(new GuidePageChangeListener(this));
		guideViewPager.setPageTransformer(true, new PageTransformer());

		isFirstLaunch = getIntent().getBooleanExtra("is_first", true);

		// These come from the activity layout, not from the three inflated pages below.
		page0Image = (ImageView) findViewById(R.id.page0);
		page1Image = (ImageView) findViewById(R.id.page1);
		page2Image = (ImageView) findViewById(R.id.page2);

		LayoutInflater inflater = LayoutInflater.from(this);
		View page0 = inflater.inflate(R.layout.whats1, null);
		View page1 = inflater.inflate(R.layout.whats2, null);
		View page2 = inflater.inflate(R.layout.whats3, null);

		// Taken from the third page; it is the view startExitAnimation animates.
		animatedImage = (ImageView) page2.findViewById(R.id.w_img_1);

		// 实例化三个页面的List
		final ArrayList<View> whatsNews = new ArrayList<View>();
		whatsNews.add(page0);
		whatsNews.add(page1);
		whatsNews.add(page2);

		// 为ViewPager指定Adapter
		GuidePagerAdapter adapter = new GuidePagerAdapter(this, whatsNews);
		guideViewPager.setAdapter(adapter);

		// Started last, after the adapter and listeners are in place.
		new WelcomeDelayThread(Welcome.this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Public and takes a View, the shape of a layout click handler.
	 */
	public void startbutton(View v) {
		if (isFirstLaunch) {

			SharedPreferences preferences = getSharedPreferences(
					"FirstPreferences", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("FirstBoot", false);
			// commit writes synchronously, so the flag is stored before the main screen starts.
			editor.commit();

			Intent intent = new Intent();
			intent.setClass(Welcome.this, YzTabMain.class);
			startActivity(intent);
		}
		// Runs on both paths, so a replay with is_first false simply returns to the previous
		// screen.
		finish();
	}

}
