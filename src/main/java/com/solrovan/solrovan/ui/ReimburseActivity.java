/*
 * Shows one order's settlement details from values passed in the launching intent. onCreate fills
 * in the order number, title, sponsor and amount, then highlights one progress step based on
 * BalanceStatus and sets an event badge from mJmj and mIsValid. Clicks go back, open the sponsor's
 * page in WebView1 with the sponsor id added to the URL, or start a phone call.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;

public class ReimburseActivity extends Activity implements View.OnClickListener {
	private TextView mBack, mTextView1, mTextView3, mTextView4, mTextView5, mTextView6; // 上一层页面
	private TextView mOrderNumber, mZbfTitle, mZbf, mZbfMoney; // 商品编号 标题 赞助方
	private ImageView mImageState, mImageState1, mImageState2; // 流程状态
	private View mZbfInfo; // 赞助商详情
	private ImageView mEvents; //是否过期
	private ImageView mConsult;
	/**
	 * Kept as a field because the sponsor click handler needs it after onCreate returns.
	 */
	private String zbfId;// 赞助商id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Has to come before setContentView for the no-title feature to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reimburse); // 订单结果详情

		Intent intent = getIntent(); // 获取传值
		String orderId = intent.getStringExtra("orderId"); // 订单编号
		String orderTitle = intent.getStringExtra("orderTitle"); // 订单标题
		String zbf = intent.getStringExtra("zbf"); // 赞助商名称
		String amounts = intent.getStringExtra("amounts"); // 金额
		zbfId = intent.getStringExtra("zbfId"); // 赞助商Id
		String BalanceStatus = intent.getStringExtra("BalanceStatus"); // 结算状态
		String mJmj = intent.getStringExtra("mJmj");
		String mIsValid = intent.getStringExtra("mIsValid");
		
		// Looks up the views and attaches the click listeners; it must run before the setText
		// calls below.
		init();

		mOrderNumber.setText(orderId);
		mZbfTitle.setText(orderTitle);
		mZbf.setText(zbf);
		// The amount is placed between a currency sign and a unit character with no formatting, so
		// "12.5" shows as ￥12.5元.
		mZbfMoney.setText("￥" + amounts + "元");
		// 结算状态
		if (BalanceStatus.equals("1")) {
			mTextView5.setTextColor(getResources().getColor(R.color.reimburse_textbg));
			mImageState1.setImageResource(R.drawable.queren);
			mTextView3.setText(getResources().getString(R.string.info_hint12));
		} else if (BalanceStatus.equals("2")) {
			mTextView6.setTextColor(getResources().getColor(R.color.reimburse_textbg));
			mImageState2.setImageResource(R.drawable.queren);
			mTextView3.setText(getResources().getString(R.string.info_hint14));
		} else {
			mTextView4.setTextColor(getResources().getColor(R.color.reimburse_textbg));
			mImageState.setImageResource(R.drawable.queren);
			mTextView3.setText(getResources().getString(R.string.info_hint15));
		} 
		//判断活动是否过期
		if (!TextUtils.isEmpty(mIsValid)) {
			if (mJmj.equals("0")) {
				if (mIsValid.equals("0")) {
					mEvents.setImageResource(R.drawable.huodongjingxing);
				}
			} else if (mJmj.equals("1")) {
				if (mIsValid.equals("0")) {
					mEvents.setImageResource(R.drawable.huodongjiehshu);
				} else if (mIsValid.equals("4")) {
					mEvents.setImageResource(R.drawable.huodongjiehshu);
				}
			}
		}
		
		
	}

	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mTextView3 = (TextView) findViewById(R.id.textView3);
		mTextView4 = (TextView) findViewById(R.id.textView4);
		mImageState = (ImageView) findViewById(R.id.imageState);
		mTextView5 = (TextView) findViewById(R.id.textView5);
		mImageState1 = (ImageView) findViewById(R.id.imageState1);
		mTextView6 = (TextView) findViewById(R.id.textView6);
		mImageState2 = (ImageView) findViewById(R.id.imageState2);
		mZbf = (TextView) findViewById(R.id.zbf);
		mZbfInfo = findViewById(R.id.zbfInfo);
		mZbfTitle = (TextView) findViewById(R.id.zbfTitle);
		mZbfMoney = (TextView) findViewById(R.id.zbfMoney);
		mEvents = (ImageView) findViewById(R.id.events);
		mOrderNumber = (TextView) findViewById(R.id.orderNumber);
		mConsult = (ImageView) findViewById(R.id.consult);
		// mTextView1 gets no listener, so only these three views reach onClick.
		mBack.setOnClickListener(this);
		mZbfInfo.setOnClickListener(this);
		mConsult.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The background change comes right before finish, so it shows at most briefly.
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.zbfInfo:
			Intent intent = new Intent();
			// The sponsor id is added to the path as given; a null id becomes the text "null".
			String url = "http://www.kidsapp.example/index.php/Home/Shop/merchant/id/"  + zbfId;
			intent.setClass(this, WebView1.class);
			intent.putExtra("url", url);
			// Passes "3" as the identifying extra for WebView1 to read.
			intent.putExtra("identifying", "3");
			startActivity(intent);
			break;
		case R.id.consult: // 电话咨询
			// ACTION_CALL dials straight away, without the dialer's confirmation step, and Android
			// requires the CALL_PHONE permission for it.
			Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:021-55501234"));
			startActivity(intent1);
			break;
		}
	}
}
