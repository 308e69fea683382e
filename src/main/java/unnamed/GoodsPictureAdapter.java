package unnamed;

import com.seltaza.android.domain.GoodsInfomation;
import com.seltaza.android.ui.GoodsGallery;
import com.seltaza.android.ui.YzGoodsInfoTest;

import net.tsz.afinal.FinalBitmap;

/** The pictures of self-operated goods in YzGoodsInfoTest; a tap opens them in GoodsGallery. */
public class GoodsPictureAdapter extends PictureFlowAdapter {

	public GoodsPictureAdapter(YzGoodsInfoTest activity, FinalBitmap bitmap, GoodsInfomation goods, String desc) {
		super(activity, bitmap, goods.getPictures(), GoodsGallery.class, goods, desc);
	}
}
