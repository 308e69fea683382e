/*
 * Tests the goods detail screen against the stub server. open starts YzGoodsInfo with a type and a
 * lookup extra and waits until the goods info has loaded. The tests cover the shown fields and the
 * screens started from the detail, adding to the cart up to the per-person limit and a sold-out
 * goods, and collecting as a guest and then as a logged-in user.
 */
package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.GoodsInfoComments;
import com.seltaza.android.domain.GoodsInfomation;
import com.seltaza.android.ui.GoodsGallery;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.ui.YzGoodsInfo;
import com.seltaza.android.ui.YzGoodsInfoRank;
import com.seltaza.android.widget.ViewFlowIncrease;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods detail opened from the home promotions: goods 1 (华为 Mate, limit 2), 2, 14 (缺货). */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoDetailTest {

	/**
	 * The tests use type "0" with a goods_id and type "1" with a goods_sn. The wait means every
	 * caller gets a screen whose goods info is already present.
	 */
	static YzGoodsInfo open(String type, String key, String value) {
		YzGoodsInfo info = Robolectric.buildActivity(YzGoodsInfo.class,
				GoodsTests.intent(YzGoodsInfo.class).putExtra("type", type).putExtra(key, value)).setup().get();
		Wait.until(() -> YzGoodsInfo.getGoodsInfo(info) != null);
		return info;
	}

	static String text(YzGoodsInfo info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsPricePicturesAndComments() throws Exception {
		TestClient.register();
		YzGoodsInfo info = open("0", "goods_id", "1");
		assertEquals("华为 Mate 手机 麒麟芯片 超长续航", text(info, R.id.goods_info_name));
		assertEquals("手机专享价：", text(info, R.id.goods_info_price_t));
		assertEquals("￥3999.0", text(info, R.id.goods_info_price));
		assertEquals("库存状态：有货", text(info, R.id.goods_info_qhzt));
		// The view flow has one page per picture, and the same 3 pictures are handed to the
		// gallery below.
		assertEquals(3, ((ViewFlowIncrease) info.findViewById(R.id.viewflow)).getAdapter().getCount());

		info.findViewById(R.id.goods_info_thumb_fl).performClick();
		Intent gallery = GoodsTests.started(info);
		assertEquals(GoodsGallery.class.getName(), gallery.getComponent().getClassName());
		assertEquals(3, ((GoodsInfomation) gallery.getSerializableExtra("goodsinfo")).getPictures().size());

		info.findViewById(R.id.goods_info_comment).performClick();
		Intent rank = GoodsTests.started(info);
		assertEquals(YzGoodsInfoRank.class.getName(), rank.getComponent().getClassName());
		assertEquals("1", rank.getStringExtra("goodsId"));
		// The comment counts are passed along to the ranking screen, here 2 good comments for
		// goods 1.
		assertEquals(2, ((GoodsInfoComments) rank.getSerializableExtra("comment")).getGood());
	}

	@Test
	public void openedBySerialNumber() throws Exception {
		TestClient.register();
		// Looking up by serial number reaches goods 2, and this type shows a different price label
		// from type "0".
		YzGoodsInfo info = open("1", "goods_sn", "SZ00002");
		assertEquals("商城价：", text(info, R.id.goods_info_price_t));
		info.findViewById(R.id.goods_info_comment).performClick();
		assertEquals("2", GoodsTests.started(info).getStringExtra("goodsId"));
	}

	@Test
	public void addToCartUpToTheLimit() throws Exception {
		TestClient.register();
		YzGoodsInfo info = open("0", "goods_id", "1");
		// The count is read first because the cart may already hold goods, so later checks are
		// relative to it.
		int before = info.getCartNum();
		info.findViewById(R.id.goods_info_cat_btn).performClick();
		Wait.until(() -> info.getCartNum() == before + 1);
		Dialog success = ShadowDialog.getLatestDialog();
		assertEquals("恭喜！商品成功加入购物车！", ((TextView) success.findViewById(R.id.confirm_dialog_message)).getText().toString());
		// The left button dismisses the success dialog before the next add.
		success.findViewById(R.id.confirm_dialog_left).performClick();

		info.findViewById(R.id.goods_info_cat_btn).performClick();
		Wait.until(() -> info.getCartNum() == before + 2);
		info.findViewById(R.id.goods_info_cat_btn).performClick();
		// A third add breaks the limit of 2 per person: it shows the server's error and leaves the
		// count at before + 2.
		Wait.until(() -> "加入购物车失败:该商品每人限购2件。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 2, info.getCartNum());

		YzGoodsInfo soldOut = open("0", "goods_id", "14");
		soldOut.findViewById(R.id.goods_info_cat_btn).performClick();
		// For out-of-stock goods 14, pressing add finishes the detail screen.
		assertTrue(soldOut.isFinishing());
	}

	@Test
	public void collectNeedsLoginThenToggles() throws Exception {
		TestClient.register();
		YzGoodsInfo guest = open("0", "goods_id", "3");
		// As a guest, collecting toasts a request to log in and starts the login screen.
		guest.findViewById(R.id.goods_info_collect_btn).performClick();
		assertEquals("请先登录示例商城", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginYinzuo.class.getName(), GoodsTests.started(guest).getComponent().getClassName());

		GoodsTests.logIn("wangfang", "wf888888");
		YzGoodsInfo info = open("0", "goods_id", "3");
		ImageButton collect = (ImageButton) info.findViewById(R.id.goods_info_collect_btn);
		collect.performClick();
		Wait.until(() -> "收藏商品成功。".equals(ShadowToast.getTextOfLatestToast()));
		// A successful collect swaps the button to the pressed drawable, and a second tap removes
		// the goods from the collection again.
		assertEquals(R.drawable.yz_icon_title_collect_pressed, shadowOf(collect.getDrawable()).getCreatedFromResId());
		collect.performClick();
		Wait.until(() -> "取消收藏成功。".equals(ShadowToast.getTextOfLatestToast()));
	}
}
