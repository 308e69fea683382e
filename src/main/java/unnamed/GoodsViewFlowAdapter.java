package unnamed;

import com.seltaza.android.domain.GoodsInfomation;
import com.seltaza.android.ui.GoodsGallery;
import com.seltaza.android.ui.YzGoodsInfo;

import net.tsz.afinal.FinalBitmap;

/** The pictures of YzGoodsInfo's goods; a tap opens them in GoodsGallery. */
public class GoodsViewFlowAdapter extends GoodsPictureAdapter {

	public GoodsViewFlowAdapter(YzGoodsInfo activity, FinalBitmap bitmap, GoodsInfomation goods, String desc) {
		super(activity, bitmap, goods.getPictures(), goods, GoodsGallery.class, desc);
	}
}
