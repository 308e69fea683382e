package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.B2BCartEditActive;

import java.util.ArrayList;

/**
 * The promotions a cart good can take part in; a tap marks that one (act_checked 1) and unmarks
 * the others.
 */
public class ActiveAdapter extends BaseAdapter {

	private final Context context;
	private ArrayList<B2BCartEditActive> actives = new ArrayList<B2BCartEditActive>();

	public ActiveAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<B2BCartEditActive> actives, String recId) {
		this.actives = actives;
	}

	@Override
	public int getCount() {
		return actives.size();
	}

	@Override
	public Object getItem(int position) {
		return actives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.tabsb_item_cart_active, parent, false);
		B2BCartEditActive active = actives.get(position);
		((TextView) view.findViewById(R.id.tabsb_active_name)).setText(active.getAct_name());
		((CheckBox) view.findViewById(R.id.tabsb_active_check)).setChecked(active.getAct_checked() == 1);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < actives.size(); i++) {
					actives.get(i).setAct_checked(i == position ? 1 : 0);
				}
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
