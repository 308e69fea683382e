/*
 * Shows a group deal's images full-screen in a swipeable gallery, with pinch-to-zoom on the
 * selected picture and a title-bar button that saves the images to external storage. onCreate
 * inflates the layout and wires the title bar in initViews. initData then reads the deal from the
 * launching intent and chooses between the gallery and a single thumbnail view. onTouch keeps its
 * pinch state in pinching, startDistance, distance and scale, which the public static setters also
 * let outside code overwrite. The download runs on a separate thread after onClick has set
 * saveDir.
 */
package com.seltaza.android.lifetuan;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Gallery;
import android.widget.ImageView;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.GroupDetailInfo;
import com.seltaza.android.widget.MyGallery;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.DownloadHelper;
import unnamed.GalleryAdapter;
import unnamed.GalleryHandler;
import unnamed.GalleryItemSelectedListener;
import unnamed.ImageDownloadTask;

public class GroupGoodsGallery extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private MyGallery gallery;
	private ImageView thumbImage;
	private GroupDetailInfo groupInfo;
	private GalleryAdapter adapter;
	private List<String> imageUrls;
	/**
	 * True only while a second finger landed more than 5 pixels from the first and no extra finger
	 * has lifted since; ACTION_MOVE resizes only in this state.
	 */
	boolean pinching = false;
	float startDistance = 0;
	float distance = 0;
	/**
	 * Current zoom factor for the selected view, where 1 means a square as wide as the screen.
	 */
	float scale = 1f;
	/**
	 * Absolute path of the public Pictures directory; null until the download button is tapped
	 * while storage is mounted.
	 */
	String saveDir = null;
	public Handler handler = new GalleryHandler(this);

	private void initViews() {
		setTitleText("图片浏览");
		setLeftIcon(R.drawable.yz_icon_title_back);
		setRightIcon(R.drawable.yz_menu_download);
		gallery = (MyGallery) findViewById(R.id.mygallery);
		thumbImage = (ImageView) findViewById(R.id.goods_info_thumb);
		getLeftContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
	}

	private void initData() {
		// The deal comes from the launching activity under the "group_info" extra, and its image
		// URL list decides which view is shown.
		groupInfo = (GroupDetailInfo) getIntent().getSerializableExtra("group_info");
		imageUrls = groupInfo.getImagearr();
		// Any URL at all shows the gallery and hides the thumbnail; an empty list does the
		// reverse.
		if (imageUrls.size() > 0) {
			thumbImage.setVisibility(View.GONE);
			gallery.setVisibility(View.VISIBLE);
			setupGallery();
		} else {
			thumbImage.setVisibility(View.VISIBLE);
			gallery.setVisibility(View.GONE);
			loadThumb();
		}
	}

	private void loadThumb() {

	}

	private void setupGallery() {
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		// imageLoader comes from the base activity and is handed to the adapter together with the
		// URL list.
		adapter = new GalleryAdapter(this, imageLoader, imageUrls);
		gallery.setAdapter(adapter);
		setGalleryListener(gallery);
	}

	private void downloadImages() {
		// Runs off the UI thread, and the task receives this activity.
		new Thread(new ImageDownloadTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			this.finish();
			break;
		case R.id.title_bar_right:
			// Saving requires mounted external storage; otherwise a toast is shown and saveDir
			// keeps whatever value it had.
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				// saveDir is assigned before the thread starts, so it is already set when the task
				// runs.
				saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
				showProgress();
				downloadImages();
			} else {
				showToast("您的存储卡暂时不能使用。", 2);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// inflateContent must come before initViews, because findViewById needs the layout, and
		// initViews must precede initData, which toggles the views it found.
		inflateContent(R.layout.yz_activity_goods_gallery);
		YinzuoBaseService.registerActivity(this, "GroupGoodsGallery");
		initViews();
		initData();

	}

	/**
	 * Euclidean distance between pointer indexes 0 and 1, so this may only be called while at
	 * least two pointers are down.
	 */
	private float getFingerDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/*
	 * 1.设置图片的伸缩
	 * 2.设置图片比例
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// The second finger landing sets the baseline; fingers 5 pixels or less apart do not
			// start a pinch.
			startDistance = getFingerDistance(event);
			if (startDistance > 5f) {
				pinching = true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any extra finger ends the pinch, so later one-finger moves fall through to
			// the gallery.
			pinching = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pinching) {
				distance = getFingerDistance(event);
				if (distance < 5f)
					break;
				// The gap is measured against the last applied distance, not the first one, so
				// scale changes step by step.
				float gap = distance - startDistance;
				float scaleChange = 0;
				if (gap != 0) {
					if (Math.abs(gap) > 5f) {
						// Worked example: fingers spreading from 200 to 285 pixels give a gap of
						// 85 and a scaleChange of 85/854 ≈ 0.0995. Scale goes from 1 to about
						// 1.0995, so on a 480-pixel-wide screen the selected view becomes about
						// 527 pixels square. Pinching inward gives a negative change.
						scaleChange = gap / 854;
						Animation animation = new ScaleAnimation(scale, scale + scaleChange, scale, scale + scaleChange,
								ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
						animation.setDuration(100);
						animation.setFillAfter(true);
						animation.setFillEnabled(true);
						scale += scaleChange;
						gallery.getSelectedView().setLayoutParams(
								new Gallery.LayoutParams((int) (CommonUtils.getScreenWidth(this) * scale), (int) (CommonUtils.getScreenWidth(this) * scale)));
						// Resetting the baseline makes the next move's gap relative to this one.
						startDistance = distance;
					}
					// Any nonzero gap consumes the event, even a gap of 5 pixels or less that
					// leaves scale unchanged.
					return true;
				}
			}
			break;

		}
		// Unhandled events return false, so the gallery still scrolls normally.
		return false;

	}

	/**
	 * These static methods read or write private fields and call private-state helpers for code
	 * outside the class that holds an instance.
	 */
	public static DownloadHelper getHelper(GroupGoodsGallery galleryActivity) {
		return galleryActivity.downloadHelper;
	}

	public static void setScale(GroupGoodsGallery galleryActivity, float f) {
		galleryActivity.scale = f;

	}

	public static void showMessage(GroupGoodsGallery galleryActivity, String msg, int messagetype) {
		galleryActivity.showToast(msg, messagetype);
	}

	public static void setPinching(GroupGoodsGallery galleryActivity, boolean b) {
		galleryActivity.pinching = b;
	}

	private void setGalleryListener(MyGallery ga) {
		ga.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
	}

	public static String getSaveDir(GroupGoodsGallery galleryActivity) {
		return galleryActivity.saveDir;
	}

	public static void setStartDistance(GroupGoodsGallery galleryActivity, float f) {
		galleryActivity.startDistance = f;	
	}

	public static void setDistance(GroupGoodsGallery galleryActivity, float f) {
		galleryActivity.distance = f;		
	}
}
