/*
 * Shows the layout returned by layout() without a title bar; the back view finishes the activity.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solrovan.solrovan.R;

/**
 * 关于我们：一段说明和返回
 */
public class GuanYuMe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout());
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Package-private, so a subclass in this package can override it to show another layout, which
	 * must still contain a back view.
	 */
	int layout() {
		return R.layout.guanyu_me;
	}
}
