/*
 * Shows the serve_item layout with no further logic. RegisterActivity opens it from its service
 * text.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;

import com.seltavex.apollo.R;

public class ServeItemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serve_item);
	}
}
