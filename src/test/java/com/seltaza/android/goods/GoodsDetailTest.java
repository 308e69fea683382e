package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.GoodsInfoComments;
import com.seltaza.android.domain.HistoryInfoList;
import com.seltaza.android.ui.YzGoodsInfoRank;
import com.seltaza.android.ui.YzGoodsInfoTest;
import com.seltaza.android.widget.SingleSelectCheckBoxs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import unnamed.HistoryRequester;

/**
 * The goods detail the lists open (type "0", goods_id, shop_id): self-operated goods 1, and the
 * B2B T-shirt of shop 5 (goods 15 白色 M, 16 白色 L out of stock, 17 黑色 M; delivered in 山东 only).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	static YzGoodsInfoTest open(String goodsId, String shopId) {
		YzGoodsInfoTest detail = Robolectric.buildActivity(YzGoodsInfoTest.class, GoodsTests.intent(YzGoodsInfoTest.class)
				.putExtra("type", "0").putExtra("goods_id", goodsId).putExtra("shop_id", shopId)).setup().get();
		Wait.until(() -> YzGoodsInfoTest.getGoodsInfo(detail) != null || YzGoodsInfoTest.getB2bGoodsInfo(detail) != null);
		return detail;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(YzGoodsInfoTest detail, int id) {
		return text(detail.getWindow().getDecorView(), id);
	}

	@Test
	public void selfOperatedGoodsShownAndKeptInHistory() throws Exception {
		TestClient.register();
		YzGoodsInfoTest detail = open("1", "0");
		assertEquals("华为 Mate 手机 麒麟芯片 超长续航", text(detail, R.id.goods_info_name));
		assertEquals("￥3999.0", text(detail, R.id.goods_info_price_n));
		assertEquals("每人限购2件", text(detail, R.id.goods_info_buy_limit));
		assertEquals("有货", text(detail, R.id.goods_info_qhzt));
		assertEquals("加入购物车", text(detail, R.id.goods_addtocart_t));
		HistoryInfoList history = new Gson().fromJson(new HistoryRequester(detail).request(), HistoryInfoList.class);
		assertEquals("1", history.getData().get(0).getGoods_id());

		detail.findViewById(R.id.goods_addtocart).performClick();
		Wait.until(() -> detail.findViewById(R.id.market_num_tip).getVisibility() == View.VISIBLE);
		assertEquals("1", text(detail, R.id.market_num_tip));
	}

	@Test
	public void scannedBySerialNumberTakesTheGoodsIdOfTheReply() throws Exception {
		TestClient.register();
		YzGoodsInfoTest detail = Robolectric.buildActivity(YzGoodsInfoTest.class, GoodsTests.intent(YzGoodsInfoTest.class)
				.putExtra("type", "1").putExtra("goods_sn", "SZ00002").putExtra("shop_id", "0")).setup().get();
		Wait.until(() -> YzGoodsInfoTest.getGoodsInfo(detail) != null);
		HistoryInfoList history = new Gson().fromJson(new HistoryRequester(detail).request(), HistoryInfoList.class);
		assertEquals("2", history.getData().get(0).getGoods_id());
		detail.findViewById(R.id.goods_addtocart).performClick();
		Wait.until(() -> detail.findViewById(R.id.market_num_tip).getVisibility() == View.VISIBLE);
	}

	@Test
	public void b2bCommentsOpenTheRankWithTheirRatios() throws Exception {
		TestClient.register();
		YzGoodsInfoTest detail = open("15", "5");
		detail.findViewById(R.id.goods_info_comment).performClick();
		Intent rank = GoodsTests.started(detail);
		assertEquals(YzGoodsInfoRank.class.getName(), rank.getComponent().getClassName());
		assertEquals(1, ((GoodsInfoComments) rank.getSerializableExtra("comment")).getGood());
	}

	@Test
	public void unknownGoodsToastsAndCloses() throws Exception {
		TestClient.register();
		YzGoodsInfoTest detail = Robolectric.buildActivity(YzGoodsInfoTest.class, GoodsTests.intent(YzGoodsInfoTest.class)
				.putExtra("type", "0").putExtra("goods_id", "999").putExtra("shop_id", "0")).setup().get();
		Wait.until(detail::isFinishing);
		assertEquals("该商品不存在或已下架。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void b2bAreaStockAndFollow() throws Exception {
		GoodsTests.logIn("zhangwei", "123456");
		YzGoodsInfoTest detail = open("15", "5");
		assertEquals("齐鲁衣坊旗舰店", text(detail, R.id.goods_info_b2bstore_name));
		assertEquals("山东 济南 市中", text(detail, R.id.goods_info_address));
		assertEquals("有货", text(detail, R.id.goods_info_qhzt));

		// another province: 北京 北京市 东城, where the shop does not deliver
		detail.findViewById(R.id.goods_info_address_ll).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.address_province).performClick();
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("北京", text(picker.getWindow().getDecorView(), R.id.address_province));
		picker.findViewById(R.id.address_district).performClick();
		assertEquals("请先选择城市。", ShadowToast.getTextOfLatestToast());
		picker.findViewById(R.id.address_city).performClick();
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		picker.findViewById(R.id.address_district).performClick();
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		picker.findViewById(R.id.confirm_dialog_right).performClick();
		Wait.until(() -> text(detail, R.id.goods_info_qhzt).equals("该地区暂不支持配送"));
		assertEquals("北京 北京市 东城", text(detail, R.id.goods_info_address));
		assertEquals("返回", text(detail, R.id.goods_addtocart_t));

		detail.findViewById(R.id.goods_info_b2bstore).performClick();
		Wait.until(() -> text(detail, R.id.goods_info_b2bstore_text).equals("已关注"));
		detail.findViewById(R.id.goods_collect).performClick();
		Wait.until(() -> "添加关注成功。".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void colourSizeAndQuantityChosen() throws Exception {
		GoodsTests.logIn("zhangwei", "123456");
		YzGoodsInfoTest detail = open("15", "5");
		detail.findViewById(R.id.goods_info_select).performClick();
		View popup = YzGoodsInfoTest.getPopupWindow(detail).getContentView();
		assertEquals("尺码", text(popup, R.id.goods_info_select_pop_size_text));
		assertEquals(2, YzGoodsInfoTest.getColorAttrs(detail).size());
		popup.findViewById(R.id.goods_info_select_pop_num_add).performClick();
		popup.findViewById(R.id.goods_info_select_pop_num_add).performClick();
		popup.findViewById(R.id.goods_info_select_pop_num_reduce).performClick();
		assertEquals("2", text(popup, R.id.goods_info_select_pop_num_show));

		// size L of white: goods 16, out of stock
		SingleSelectCheckBoxs sizes = (SingleSelectCheckBoxs) popup.findViewById(R.id.goods_info_select_pop_size_single);
		sizes.findViewWithTag(1).performClick();
		Wait.until(() -> YzGoodsInfoTest.getB2bGoodsInfo(detail).getData().getGoods_id().equals("16"));
		assertEquals("暂时缺货", text(detail, R.id.goods_info_qhzt));
		popup.findViewById(R.id.goods_info_select_pop_close).performClick();
		assertTrue(!YzGoodsInfoTest.getPopupWindow(detail).isShowing());
	}
}
