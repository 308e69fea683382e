package unnamed;

import com.seltaza.android.domain.GoodsInfomationB2B;
import com.seltaza.android.ui.GoodsGalleryB2B;
import com.seltaza.android.ui.YzGoodsInfoTest;

import net.tsz.afinal.FinalBitmap;

/** The pictures of B2B goods in YzGoodsInfoTest; a tap opens them in GoodsGalleryB2B. */
public class B2BGoodsPictureAdapter extends PictureFlowAdapter {

	public B2BGoodsPictureAdapter(YzGoodsInfoTest activity, FinalBitmap bitmap, GoodsInfomationB2B goods, String desc) {
		super(activity, bitmap, goods.getPictures(), GoodsGalleryB2B.class, goods, desc);
	}
}
