/*
 * Opens the promotion detail screen for one topic of a market's home tab, passing the topic and
 * the current shop as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltaza.android.b2b.B2BItemHome;
import com.seltaza.android.b2b.YzB2BCuxiaoDetail;
import com.seltaza.android.domain.B2BHomeInfoTopic;

/**
 * A tap on a topic image of a market's home tab opens the topic's goods.
 */
public class TopGoodsClickListener implements View.OnClickListener {

	private final B2BItemHome itemHome;
	private final B2BHomeInfoTopic topic;

	public TopGoodsClickListener(B2BItemHome itemHome, B2BHomeInfoTopic topic) {
		this.itemHome = itemHome;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		// The key names must match what the detail screen reads. Only the shop id comes from the
		// home tab at tap time rather than from the topic.
		Intent intent = new Intent(itemHome, YzB2BCuxiaoDetail.class);
		intent.putExtra("mc_id", topic.getId());
		intent.putExtra("class_id", topic.getClass_id());
		intent.putExtra("title", topic.getTopic());
		intent.putExtra("shop_id", B2BItemHome.getShopId(itemHome));
		itemHome.startActivity(intent);
	}
}
