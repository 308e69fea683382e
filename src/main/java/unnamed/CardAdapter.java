package unnamed;

import android.view.View;

import com.seltaza.android.R;
import com.seltaza.android.domain.CardInfo;
import com.seltaza.android.domain.CardInfoList;
import com.seltaza.android.ui.MyCardDetail;

/**
 * The gift-card record rows: card number, amount (recharge records, type 1, with a plus sign),
 * what it was for (with the order number of a consumption) and when.
 */
public class CardAdapter extends RowAdapter<CardInfo> {

	private final int cardType;

	public CardAdapter(MyCardDetail activity, CardInfoList cards, int cardType) {
		super(activity, R.layout.yz_item_card, cards.getData());
		this.cardType = cardType;
	}

	@Override
	void bind(View row, CardInfo card) {
		setText(row, R.id.card_item_no, "卡号：" + card.getCardno1());
		setText(row, R.id.card_item_money, (cardType == 1 ? "+" : "") + CommonUtils.formatDecimal(card.getUser_money()));
		String desc = card.getChange_desc();
		if (card.getOrder_sn() != null && card.getOrder_sn().length() > 0) {
			desc += "（订单 " + card.getOrder_sn() + "）";
		}
		setText(row, R.id.card_item_desc, desc);
		setText(row, R.id.card_item_time, CommonUtils.formatTime(card.getChange_time()));
	}
}
