package unnamed;

import android.view.View;

import com.seltaza.android.widget.SingleSelectCheckBoxs;

/**
 * Item clicks. Partial: a tap on a SingleSelectCheckBoxs box checks only that box and tells the
 * box group's OnSelectListener its index (the box's tag).
 */
public class ItemClickListener implements View.OnClickListener {
	private SingleSelectCheckBoxs checkBoxs;

	public ItemClickListener(SingleSelectCheckBoxs checkBoxs, Object unused) {
		this.checkBoxs = checkBoxs;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		SingleSelectCheckBoxs.setSelectPosition(checkBoxs, position);
		checkBoxs.setSelection(position);
		if (checkBoxs.onSelectListener != null) {
			checkBoxs.onSelectListener.onSelect(position);
		}
	}
}
