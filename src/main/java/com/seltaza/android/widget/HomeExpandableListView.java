/*
 * An ExpandableListView that, when built from XML attributes, inflates a home list layout and adds
 * it as a header; the one-argument constructor adds none.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.R;

public class HomeExpandableListView extends ExpandableListView {
	View			headerView;

	public HomeExpandableListView(Context context) {
		super(context);
	}

	public HomeExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = LayoutInflater.from(context).inflate(R.layout.yz_view_home_list_inner_view, null);
		addHeaderView(headerView);

	}
}
