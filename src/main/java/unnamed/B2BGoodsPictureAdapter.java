package unnamed;

import com.seltaza.android.domain.GoodsInfomationB2B;
import com.seltaza.android.ui.GoodsGalleryB2B;
import com.seltaza.android.ui.YzGoodsInfoTest;

import net.tsz.afinal.FinalBitmap;

/**
 * The B2B goods' pictures in the detail's picture flow; a tap opens GoodsGalleryB2B.
 */
public class B2BGoodsPictureAdapter extends GoodsPictureAdapter {

	public B2BGoodsPictureAdapter(YzGoodsInfoTest activity, FinalBitmap bitmap, GoodsInfomationB2B goods, String desc) {
		super(activity, bitmap, goods.getPictures(), goods, GoodsGalleryB2B.class, desc);
	}
}
