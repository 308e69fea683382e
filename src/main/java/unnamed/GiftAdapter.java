package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.GiftActive;
import com.seltaza.android.domain.GiftGood;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;

/**
 * The gift promotions of a cart shop (groups: name, spend, how many gifts, ticked when chosen; a
 * promotion that can't be chosen, kx not 1, is greyed) with their gifts (children: image, name,
 * price, ticked when picked). A tap on a promotion ticks it or clears it with its gifts.
 */
public class GiftAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private ArrayList<GiftActive> actives = new ArrayList<GiftActive>();
	private FinalBitmap bitmapLoader;

	public GiftAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<GiftActive> actives, FinalBitmap bitmapLoader) {
		this.actives = actives;
		this.bitmapLoader = bitmapLoader;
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
		return actives.get(groupPosition).getGoods() == null ? 0 : actives.get(groupPosition).getGoods().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return actives.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return actives.get(groupPosition).getGoods().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CheckBox row = (CheckBox) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.b2b_item_gift_active, parent, false));
		final GiftActive active = actives.get(groupPosition);
		row.setOnCheckedChangeListener(null);
		row.setText(active.getAct_name() + "  满" + active.getMoney() + "元，可选" + active.getMax_num() + "件");
		row.setChecked(active.getChecked() == 1);
		row.setEnabled(active.getKx() == 1);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				active.setChecked(active.getChecked() == 1 ? 0 : 1);
				if (active.getChecked() == 0 && active.getGoods() != null) {
					for (GiftGood good : active.getGoods()) {
						good.setChecked(0);
					}
				}
				notifyDataSetChanged();
			}
		});
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.b2b_item_gift, parent, false);
		GiftGood good = actives.get(groupPosition).getGoods().get(childPosition);
		((CheckBox) row.findViewById(R.id.b2b_gift_check)).setChecked(good.getChecked() == 1);
		((TextView) row.findViewById(R.id.b2b_gift_name)).setText(good.getGoods_name());
		((TextView) row.findViewById(R.id.b2b_gift_price)).setText("￥" + good.getPrice());
		bitmapLoader.display((ImageView) row.findViewById(R.id.b2b_gift_img), good.getImage());
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
