package com.seltaza.android.b2b;

import android.os.Bundle;

import com.seltaza.android.ui.YzWebView;

/**
 * A banner's page ("TITLE", HTML "CONTENT"): YzWebView in its HTML mode (type 1) shows it.
 */
public class B2BProductDisplayActivity extends YzWebView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("title", getIntent().getStringExtra("TITLE"));
		getIntent().putExtra("links", getIntent().getStringExtra("CONTENT"));
		getIntent().putExtra("type", 1);
		super.onCreate(savedInstanceState);
	}
}
