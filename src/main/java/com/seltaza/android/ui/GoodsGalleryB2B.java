/*
 * Displays a B2B product's pictures in a swipeable gallery, falling back to one thumbnail when the
 * picture list is empty. It lets a two-finger pinch resize the selected picture and saves pictures
 * on demand. onCreate inflates the layout and hooks up listeners before initData reads the
 * GoodsInfomationB2B and description extras. Touch handling carries pinch state across events in
 * the pinching, previousDistance and scale fields. The download button records the public Pictures
 * path in savePath and starts a GoodsGalleryB2BDownloadTask on its own thread. Static accessors
 * read and write the private fields from outside the class.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.GoodsInfomationB2B;
import com.seltaza.android.widget.MyGallery;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.DownloadHelper;
import unnamed.GalleryAdapter;
import unnamed.GoodsGalleryB2BHandler;
import unnamed.GoodsGalleryB2BItemSelectedListener;
import unnamed.GoodsGalleryB2BDownloadTask;
import unnamed.GoodsGalleryB2BAnimationListener;

public class GoodsGalleryB2B extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {

	static final String TAG = GoodsGalleryB2B.class.getSimpleName();

	private MyGallery gallery;

	private GoodsInfomationB2B goodsInfo;
	private ImageView goodsThumbView;
	private List<String> pictures;

	private GalleryAdapter adapter;
	/**
	 * Handler constructed with this activity and left public so code outside the class can reach
	 * it.
	 */
	public Handler handler = new GoodsGalleryB2BHandler(this);
	private String currentUrl;

	/**
	 * True only between a second finger landing more than 5 px from the first and a non-last
	 * finger lifting.
	 */
	boolean pinching = false;

	/**
	 * Spacing at the most recently applied resize, used as the reference for the next move.
	 */
	float previousDistance = 0;
	float currentDistance = 0;
	/**
	 * Multiplier on the screen width that sets the selected picture's size; it starts at 1.
	 */
	float scale = 1f;

	String savePath = null;
	String desc = null;

	RelativeLayout detailLayout = null;

	private void initViews() {
		resetTitleBar();
		setLeftIcon(R.drawable.yz_icon_title_back);
		setRightIcon(R.drawable.yz_icon_goods_download);
		getLeftContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
		gallery = (MyGallery) findViewById(R.id.mygallery);
		gallery.setOnTouchListener(this);
		goodsThumbView = (ImageView) findViewById(R.id.goods_info_thumb);
		detailLayout = (RelativeLayout) findViewById(R.id.look_up_detail);
	}

	/**
	 * A non-empty picture list shows the gallery and fills it. An empty list hides the gallery and
	 * shows the goods thumbnail instead.
	 */
	private void initData() {
		goodsInfo = (GoodsInfomationB2B) getIntent().getSerializableExtra(
				"goodsinfo");
		desc = getIntent().getStringExtra("desc");
		pictures = goodsInfo.getPictures();
		if (pictures.size() > 0) {
			goodsThumbView.setVisibility(View.GONE);
			gallery.setVisibility(View.VISIBLE);
			setupGallery();
		} else {
			goodsThumbView.setVisibility(View.VISIBLE);
			gallery.setVisibility(View.GONE);
			loadThumb();
		}
	}

	private void loadThumb() {
		imageLoader.display(goodsThumbView, goodsInfo.getGoods_thumb());
	}

	/**
	 * Turns off both fading edges, binds the URL list through a GalleryAdapter that uses
	 * imageLoader, and then attaches the selection listener.
	 */
	private void setupGallery() {
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);

		adapter = new GalleryAdapter(this, imageLoader, pictures);
		gallery.setAdapter(adapter);
		listenItemSelection(gallery);
	}

	/**
	 * savePath is assigned in onClick before this runs, and starting the thread publishes that
	 * value to it.
	 */
	private void downloadPictures() {
		new Thread(new GoodsGalleryB2BDownloadTask(this)).start();
	}

	private void listenItemSelection(MyGallery gallery) {
		gallery.setOnItemSelectedListener(new GoodsGalleryB2BItemSelectedListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be inflated before initViews looks up its views. initViews must run
		// before initData, which uses them.
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_goods_gallery);
		YinzuoBaseService.registerActivity(GoodsGalleryB2B.this, TAG);

		initViews();
		initData();
	}

	/**
	 * Euclidean distance between the first two pointers. For example, (0,0) and (30,40) give 50.
	 * Both callers run only when at least two pointers are down.
	 */
	private float getFingerSpacing(MotionEvent event) {
		float var_x = event.getX(0) - event.getX(1);
		float var_y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(var_x * var_x + var_y * var_y);
	}

	public static DownloadHelper getDownloadHelper(GoodsGalleryB2B gallery) {
		return gallery.downloadHelper;
	}

	public static void setScale(GoodsGalleryB2B gallery, float scale) {
		gallery.scale = scale;
	}

	public static void setCurrentUrl(GoodsGalleryB2B gallery, String currentUrl) {
		gallery.currentUrl = currentUrl;
	}

	public static void showGalleryToast(GoodsGalleryB2B gallery,
			String message, int type) {
		gallery.showToast(message, type);
	}

	public static void setPinching(GoodsGalleryB2B gallery, boolean pinching) {
		gallery.pinching = pinching;
	}

	public static String getSavePath(GoodsGalleryB2B gallery) {
		return gallery.savePath;
	}

	public static void setPreviousDistance(GoodsGalleryB2B gallery,
			float previousDistance) {
		gallery.previousDistance = previousDistance;
	}

	public static GalleryAdapter getAdapter(GoodsGalleryB2B gallery) {
		return gallery.adapter;
	}

	public static void setCurrentDistance(GoodsGalleryB2B gallery,
			float currentDistance) {
		gallery.currentDistance = currentDistance;
	}

	public static GoodsInfomationB2B getGoodsInfo(GoodsGalleryB2B gallery) {
		return gallery.goodsInfo;
	}

	public static String getCurrentUrl(GoodsGalleryB2B gallery) {
		return gallery.currentUrl;
	}

	public static RelativeLayout getDetailLayout(GoodsGalleryB2B gallery) {
		return gallery.detailLayout;
	}

	public static String getDesc(GoodsGalleryB2B gallery) {
		return gallery.desc;
	}

	/**
	 * Reveals detailLayout and slides it in immediately with push_right_in, whose duration is
	 * forced to 2000 ms.
	 */
	public void showDetail() {
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.push_right_in);
		anim.setDuration(2000);
		detailLayout.setVisibility(View.VISIBLE);
		detailLayout.setAnimation(anim);
		anim.setAnimationListener(new GoodsGalleryB2BAnimationListener(this));
		anim.startNow();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK removes the pointer-index bits, so secondary finger events compare equal to
		// the POINTER_DOWN and POINTER_UP constants.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
			previousDistance = getFingerSpacing(event);
			// Fingers 5 px apart or closer do not begin a pinch.
			if (previousDistance > 5) {
				pinching = true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pinching = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// pinch zoom: resize the selected picture by the change in finger spacing
			if (pinching) {
				currentDistance = getFingerSpacing(event);
				if (currentDistance < 5) {
					// Returning false here passes the move on to the gallery's own handling.
					return false;
				}
				float diff = currentDistance - previousDistance;
				if (diff == 0) {
					return false;
				}
				// Moves of 5 px or less are swallowed without resizing, and the baseline is kept,
				// so small steps accumulate until they pass 5 px. Example: 300 → 214 gives diff
				// -86, s ≈ -0.1007, and scale goes from 1 to about 0.8993.
				if (Math.abs(diff) > 5) {
					float s = diff / 854;
					Animation anim = new ScaleAnimation(scale, scale + s,
							scale, scale + s, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(100);
					anim.setFillAfter(true);
					anim.setFillEnabled(true);
					scale += s;
					// Resizes the selected picture to a square of side screenWidth × scale. For
					// example, 1080 × 0.8993 ≈ 971 px after the int cast.
					gallery.getSelectedView().setLayoutParams(
							new Gallery.LayoutParams((int) (CommonUtils
									.getScreenWidth(this) * scale), (int) (CommonUtils
									.getScreenWidth(this) * scale)));
					// Resets the baseline so the next step measures only new movement.
					previousDistance = currentDistance;
				}
				// Consuming the move keeps the gallery from scrolling during a pinch.
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.title_bar_right:
			// Saving proceeds only when external storage is mounted; otherwise the user gets a
			// toast and no thread starts.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				savePath = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES).getAbsolutePath();
				showProgress();
				downloadPictures();
			} else {
				showToast("您的存储卡暂时不能使用。",
						2);
			}
			break;
		default:
			break;
		}
	}
}
