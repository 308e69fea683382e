/*
 * When the slide-in animation ends, the gallery's hint view is hidden. If the goods have a
 * description, it opens in the web view screen titled 图文详情 with type 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.seltaza.android.ui.GoodsGallery;
import com.seltaza.android.ui.YzWebView;

/** When the hint has slid in: hides it and opens the goods' detail HTML, if there is any. */
public class DetailAnimationListener extends AnimationEndListener {

	private final GoodsGallery gallery;

	public DetailAnimationListener(GoodsGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		openDetail(gallery, GoodsGallery.getDetailLayout(gallery), GoodsGallery.getDesc(gallery));
	}

	/**
	 * Shared helper: the hint is hidden even when desc is empty, and then no screen opens. A
	 * non-empty desc travels as the links extra.
	 */
	static void openDetail(Activity activity, View hint, String desc) {
		hint.setVisibility(View.GONE);
		if (!CommonUtils.isEmpty(desc)) {
			Intent intent = new Intent(activity, YzWebView.class);
			intent.putExtra("links", desc);
			intent.putExtra("title", "图文详情");
			intent.putExtra("type", 1);
			activity.startActivity(intent);
		}
	}
}
