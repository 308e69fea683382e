/*
 * Backs an expandable list of gift promotions: each GiftActive is a group and its GiftGood list
 * gives the children. The group checkbox writes its state straight into the GiftActive. Marks live
 * in the data objects (1 marked, 0 not), and notifyDataSetChanged redraws the rows from them after
 * a change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.GiftActive;
import com.seltaza.android.domain.GiftGood;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * The gift picker: one group per promotion (name, "满money元 可选max_num件", its mark; a
 * promotion with kx 1 can be marked, unmarking it unmarks its gifts), its gifts as children.
 */
public class GiftAdapter extends ExpandableAdapter {

	private final Context context;
	/**
	 * Starts empty, so the counts are 0 before setData; setData then uses the caller's list
	 * itself.
	 */
	private ArrayList<GiftActive> actives = new ArrayList<GiftActive>();
	/**
	 * Stays null until setData; child rows skip the image then.
	 */
	private FinalBitmap bitmap;

	public GiftAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<GiftActive> actives, FinalBitmap bitmap) {
		this.actives = actives;
		this.bitmap = bitmap;
	}

	public ArrayList<GiftActive> getData() {
		return actives;
	}

	@Override
	public int getGroupCount() {
		return actives.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A promotion without a goods list has no children instead of failing.
		ArrayList<GiftGood> goods = actives.get(groupPosition).getGoods();
		return goods == null ? 0 : goods.size();
	}

	@Override
	public GiftActive getGroup(int groupPosition) {
		return actives.get(groupPosition);
	}

	@Override
	public GiftGood getChild(int groupPosition, int childPosition) {
		// Only called for positions below getChildrenCount, so the goods list is non-null here.
		return actives.get(groupPosition).getGoods().get(childPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.tabsb_item_gift_group, parent, false);
		final GiftActive active = actives.get(groupPosition);
		((TextView) view.findViewById(R.id.tabsb_gift_group_name)).setText(active.getAct_name());
		((TextView) view.findViewById(R.id.tabsb_gift_group_rule)).setText("满" + active.getMoney() + "元 可选"
				+ active.getMax_num() + "件");
		CheckBox check = (CheckBox) view.findViewById(R.id.tabsb_gift_group_check);
		check.setOnClickListener(null);
		check.setChecked(active.getChecked() == 1);
		// Only promotions with kx 1 can be toggled by the user; the others show their mark
		// disabled.
		check.setEnabled(active.getKx() == 1);
		// A new listener is bound on each call, so it acts on this row's promotion even when the
		// row was recycled from another one.
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				active.setChecked(((CheckBox) v).isChecked() ? 1 : 0);
				// Unmarking a promotion clears every gift under it; marking it leaves the gifts as
				// they are.
				if (active.getChecked() == 0 && active.getGoods() != null) {
					for (GiftGood good : active.getGoods()) {
						good.setChecked(0);
					}
				}
				// Redraws both groups and children, so the cleared gift marks show.
				notifyDataSetChanged();
			}
		});
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.tabsb_item_gift_good, parent, false);
		GiftGood good = getChild(groupPosition, childPosition);
		((CheckBox) view.findViewById(R.id.tabsb_gift_check)).setChecked(good.getChecked() == 1);
		((TextView) view.findViewById(R.id.tabsb_gift_name)).setText(good.getGoods_name());
		((TextView) view.findViewById(R.id.tabsb_gift_price)).setText("￥" + good.getPrice());
		// Without a FinalBitmap the image view keeps its current picture, which on a recycled row
		// belongs to another gift.
		if (bitmap != null) {
			bitmap.display((ImageView) view.findViewById(R.id.tabsb_gift_image), good.getImage());
		}
		return view;
	}
}
