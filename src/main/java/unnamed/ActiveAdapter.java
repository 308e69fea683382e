package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.B2BCartEditActive;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotions a cart good can take part in; a tap marks that one (act_checked 1) and unmarks
 * the others.
 */
public class ActiveAdapter extends RowsAdapter {

	private final Context context;
	private ArrayList<B2BCartEditActive> actives = new ArrayList<B2BCartEditActive>();

	public ActiveAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<B2BCartEditActive> actives, String recId) {
		this.actives = actives;
	}

	@Override
	List<?> rows() {
		return actives;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = row(context, R.layout.tabsb_item_cart_active, convertView, parent);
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
