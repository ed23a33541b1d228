/*
 * Hub screen whose heading comes from the launching intent's title extra and whose three image
 * buttons open other screens: the find-play web view with the current coordinates, the coupon list
 * and the daily record list. The back button swaps its background and closes the screen.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.R;

/**
 * 社区活动
 */

public class CommunityActivitiesActivity extends Activity implements View.OnClickListener {

    private ImageView mZrw;
    private ImageView mZyh;
	private TextView mBack;
	private ImageView mMrjl;
    private TextView mTitle;
    private TextView mTextView1;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_activities);
        String title=getIntent().getStringExtra("title");
        init();
		mTitle.setText(title);
		mZrw.setOnClickListener(this);
		mZyh.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mMrjl.setOnClickListener(this);
	}

	private void init() {
        mTitle= (TextView) findViewById(R.id.title);
		mBack = (TextView) findViewById(R.id.back);
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mZrw = (ImageView) findViewById(R.id.zrw);
		mZyh = (ImageView) findViewById(R.id.zyh);
		mMrjl = (ImageView) findViewById(R.id.mrjl);
        
	}






	@Override
	public void onClick(View v) {
	     // One intent is built per click and is only started by the branches that give it a target
	     // class.
	     Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.zrw:
			intent.setClass(this, ZhaorenwanActivityWebView.class);
			// Longitude and latitude are read from LoadingActivity's static fields at click time
			// and appended as the lng and lat path segments.
			intent.putExtra("Url", "http://www.kidsclub.example/index.php/Home/Solrovan/findPlay/"+"lng/" + LoadingActivity.jingdu + "/lat/"
					+ LoadingActivity.weidu);
			intent.putExtra("asd", "1");
			startActivity(intent);
			break;
		case R.id.zyh:
			intent.setClass(this, DiscountCouponActivity.class);
			startActivity(intent);
			break;
		case R.id.mrjl:
			intent.setClass(this, DailyRecordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
