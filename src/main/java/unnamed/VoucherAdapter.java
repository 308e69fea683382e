/*
 * Binds a shop's vouchers to reusable card views. One status value picks the background, the
 * amount colour and the state label, so the three always agree. A null list shows no cards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.b2b.B2BMoreVoucherActivity;
import com.seltaza.android.domain.B2BHomeInfoVoucher;

import java.util.List;

/**
 * A shop's vouchers as cards: amount, name, minimum spend, period and state (0/1 claimable on the
 * bright card, 2 claimed and 3 all taken on the grey one).
 */
public class VoucherAdapter extends BaseAdapter {

	private final B2BMoreVoucherActivity activity;
	private final List<B2BHomeInfoVoucher> vouchers;

	public VoucherAdapter(B2BMoreVoucherActivity activity, List<B2BHomeInfoVoucher> vouchers) {
		this.activity = activity;
		this.vouchers = vouchers;
	}

	@Override
	public int getCount() {
		return vouchers == null ? 0 : vouchers.size();
	}

	@Override
	public Object getItem(int position) {
		return vouchers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View card = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.b2b_item_voucher, parent, false);
		B2BHomeInfoVoucher voucher = vouchers.get(position);
		int status = voucher.getVoucher_user_status();
		// Statuses 0 and 1 both count as claimable. Any other value gets the grey card, and the
		// label says claimed only for 2, so 3 or an unknown value reads as all taken.
		boolean claimable = status == 0 || status == 1;
		// Every bound field is set on each call, so a recycled card never keeps the previous
		// voucher's look.
		card.setBackgroundResource(claimable ? R.drawable.b2b_quan_pre : R.drawable.b2b_quan_nor);
		TextView money = (TextView) card.findViewById(R.id.b2b_voucher_money);
		// The amount and the minimum spend are both formatted to two places through CommonUtils.
		money.setText("￥" + CommonUtils.formatDecimal(voucher.getMoney(), 2));
		money.setTextColor(activity.getResources().getColor(
				claimable ? R.color.b2b_shup_var_money : R.color.b2b_shup_var_money_gray));
		((TextView) card.findViewById(R.id.b2b_voucher_name)).setText(voucher.getName());
		((TextView) card.findViewById(R.id.b2b_voucher_need)).setText(
				"满" + CommonUtils.formatDecimal(voucher.getMin_price(), 2) + "元使用");
		((TextView) card.findViewById(R.id.b2b_voucher_time)).setText(voucher.getVoucher_time());
		((TextView) card.findViewById(R.id.b2b_voucher_state)).setText(
				claimable ? "立即领取" : status == 2 ? "已领取" : "已领完");
		return card;
	}
}
