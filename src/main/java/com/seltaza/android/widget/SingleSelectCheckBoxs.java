/*
 * Single-choice group of check boxes, built from a list of strings and laid out as a grid that
 * fits the screen width. setData stores the list and rebuilds it: each item is inflated, tagged
 * with its index and measured at natural size. The widest item fixes the column count, and
 * layoutRows fills rows of equal-width cells into the inflated root. setSelection checks the box
 * whose tag matches the position and clears all the others. The constructor must have set the
 * inflater and screen width before setData runs.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.seltaza.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.OnSelectListener;

/**
 * 单选项checkbox
 */
public class SingleSelectCheckBoxs extends LinearLayout
{
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout rootLayout;
	private List<String> data;
	/**
	 * -1 means nothing is selected. The static setter changes only this value, while setSelection
	 * also updates the boxes.
	 */
	private int selectPosition = -1;
	private List<View> itemViews = new ArrayList<View>();
	public OnSelectListener onSelectListener;
	private WindowManager windowManager;
	private int screenWidth;
	private int columns = -1;
	private int maxItemWidth;

	public SingleSelectCheckBoxs(Context context)
	{
		this(context, null);
	}

	/**
	 * Inflating with this as root attaches the layout to this view, so the views of an earlier
	 * call are removed first.
	 */
	private void buildItems()
	{
		removeAllViews();
		itemViews.clear();
		maxItemWidth = 0;
		// Inflating into this view makes single_select_root a descendant, and the rows are added
		// there.
		View vw = inflater.inflate(R.layout.view_single_select_chk, this);
		rootLayout = (LinearLayout) vw.findViewById(R.id.single_select_root);
		if (data == null || data.size() == 0)
		{
			return;
		}
		for (int i = 0; i < data.size(); i++)
		{
			View item = inflater.inflate(R.layout.item_single_select, null);
			CheckBox chk = (CheckBox) item.findViewById(R.id.single_select_chk);
			chk.setOnClickListener(new ItemClickListener(this, null));
			String s = data.get(i);
			chk.setText(s);
			// setSelection matches against this index tag.
			chk.setTag(i);
			itemViews.add(item);
			measureView(item);

			int itemWidth = item.getMeasuredWidth();
			if (itemWidth > maxItemWidth)
			{
				maxItemWidth = itemWidth;
			}
		}
		// The usable width is the screen width minus 40 dp. For example, 1080 px at density 3
		// leaves 960, and a widest item of 300 gives 3 columns.
		columns = (screenWidth - dpToPx(context, 40)) / maxItemWidth;
		// A single item wider than the usable width yields 0 columns, which would break the
		// division in layoutRows, so at least one column is kept.
		if (columns == 0)
		{
			columns = 1;
		}
		layoutRows();
	}

	private void setItemWidth(View item, int itemWidth)
	{
		LinearLayout root = (LinearLayout) item.findViewById(R.id.item_single_select_root);
		LayoutParams params = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
		root.setLayoutParams(params);
	}

	private void layoutRows()
	{
		// With 7 items in 3 columns, there are 2 full rows and a last row of 1, and every cell is
		// 960 / 3 = 320 px wide.
		int rows = itemViews.size() / columns;
		int mod = itemViews.size() % columns;
		int itemWidth = (screenWidth - dpToPx(context, 40)) / columns;
		for (int i = 0; i < rows; i++)
		{
			LinearLayout row = getNewRow();
			for (int j = 0; j < columns; j++)
			{
				View item = itemViews.get(i * columns + j);
				setItemWidth(item, itemWidth);
				row.addView(item);
			}
			rootLayout.addView(row);
		}
		if (mod != 0 && rows > 0)
		{
			LinearLayout row = getNewRow();
			for (int i = 0; i < mod; i++)
			{
				View item = itemViews.get(rows * columns + i);
				setItemWidth(item, itemWidth);
				row.addView(item);
			}
			rootLayout.addView(row);
		}
		else if (rows == 0)
		{
			// With fewer items than columns, one row shares the usable width equally; for example,
			// 2 items get 480 px each.
			LinearLayout row = getNewRow();
			for (int i = 0; i < data.size(); i++)
			{
				View item = itemViews.get(i);
				setItemWidth(item, (screenWidth - dpToPx(context, 40)) / data.size());
				row.addView(item);
			}
			rootLayout.addView(row);
		}
	}

	private LinearLayout getNewRow()
	{
		LinearLayout row = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(params);
		return row;
	}

	public int dpToPx(Context context, float dps)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; 10 dp at density 1.33 gives
		// 13.8, stored as 13.
		int px = (int) (dps * scale + 0.5f);
		return px;
	}

	/**
	 * Sets context, inflater and screenWidth, which building the items depends on.
	 */
	public SingleSelectCheckBoxs(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
	}

	public void setSelection(int position)
	{
		selectPosition = position;
		Log.d("View", "mSelectPosition = " + selectPosition);
		for (View view : itemViews)
		{
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.single_select_chk);
			int tag = (int) checkBox.getTag();
			if (tag != selectPosition)
			{
				checkBox.setChecked(false);
			}
			else
			{
				checkBox.setChecked(true);
			}
		}
	}

	public void measureView(View i)
	{
		if (i == null)
		{
			return;
		}
		// UNSPECIFIED in both directions lets the item report its natural size, which buildItems
		// uses to find the widest item.
		i.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	public void setData(List<String> data)
	{
		this.data = data;
		buildItems();
	}

	public void setOnSelectListener(OnSelectListener onSelectListener)
	{
		this.onSelectListener = onSelectListener;
	}

	public static void setSelectPosition(SingleSelectCheckBoxs mView, int position)
	{
		mView.selectPosition = position;
	}

	public static int getSelectPosition(SingleSelectCheckBoxs mView)
	{
		return mView.selectPosition;
	}

}
