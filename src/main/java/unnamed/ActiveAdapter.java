package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.seltaza.android.R;
import com.seltaza.android.domain.B2BCartEditActive;

import java.util.ArrayList;

/**
 * The promotions a cart good can join, one choice: a tap marks that one (act_checked 1) and clears
 * the others.
 */
public class ActiveAdapter extends BaseAdapter {

	private final Context context;
	private ArrayList<B2BCartEditActive> actives = new ArrayList<B2BCartEditActive>();

	public ActiveAdapter(Context context) {
		this.context = context;
	}

	/** The good's promotions (recId is the good's cart row; the sheet sends it). */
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
		RadioButton row = (RadioButton) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.b2b_item_cart_active, parent, false));
		B2BCartEditActive active = actives.get(position);
		row.setText(active.getAct_name());
		row.setChecked(active.getAct_checked() == 1);
		row.setClickable(true);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < actives.size(); i++) {
					actives.get(i).setAct_checked(i == position ? 1 : 0);
				}
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
