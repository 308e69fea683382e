package unnamed;

import android.view.animation.Animation;

import com.seltaza.android.ui.GoodsGalleryB2B;

/** When the hint has slid in: hides it and opens the goods' detail HTML, as DetailAnimationListener. */
public class GoodsGalleryB2BAnimationListener extends AnimationEndListener {

	private final GoodsGalleryB2B gallery;

	public GoodsGalleryB2BAnimationListener(GoodsGalleryB2B gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		DetailAnimationListener.openDetail(gallery, GoodsGalleryB2B.getDetailLayout(gallery), GoodsGalleryB2B.getDesc(gallery));
	}
}
