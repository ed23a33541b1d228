/*
 * A screen whose only behaviour is a back button that changes its label's background and closes
 * the activity.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrovan.solrovan.R;

public class JoinMomActivity extends Activity {

	private TextView mBack;
	private TextView mTextView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_mom);
		// Fills mBack, so it must run before the click listener is attached.
		init();
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mTextView1.setBackgroundResource(R.drawable.fanhui);
				finish();
			}
		});
		
	}

	
	/** 初始化界面 */
	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mTextView1 = (TextView) findViewById(R.id.textView1);
	}
}
