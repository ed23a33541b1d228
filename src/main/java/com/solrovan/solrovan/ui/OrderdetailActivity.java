/*
 * Shows one order's details from values passed in the launching intent, then completes the screen
 * from the server. onCreate copies the extras into labels and sends a GET whose callback fills the
 * creation, payment, turnover and completion time labels. The orderId and zbfId fields, set once
 * in onCreate, are read later by the click handler and by the cancel request. The cancel request
 * is a POST; on success it sets result 100 and closes the screen.
 */
package com.solrovan.solrovan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderdetailActivity extends Activity  implements View.OnClickListener{
	/**
	 * One formatter shared by both timestamp branches of the GET callback; the output is in the
	 * device's default time zone.
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private TextView mBack,mZbf,mZbfTitle;
	private ImageView mEvents,mDeleteOrder;
	private TextView mZbfMoney,mCreationTime,mPaymentTime,mTurnoverTime,mTextView1,mOrderId,mOrderCompleteTime;
	private View mContactTheMerchant,mZbfInfo;
	/**
	 * Kept as fields because onClick and deleteOrder read them after onCreate has returned.
	 */
	private String zbfId,amounts,orderId;
	private String orderTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or Android refuses it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		Intent intent=getIntent();
		/*订单id*/
		orderId=intent.getStringExtra("orderId");
		String orderNumber=intent.getStringExtra("orderNumber");
		/*订单标题*/
		orderTitle=intent.getStringExtra("orderTitle");
		/*子宝方标题*/
		String zbf=intent.getStringExtra("zbf");
		
		amounts=intent.getStringExtra("amounts");
		zbfId=intent.getStringExtra("zbfId");
		
		String mJmj=intent.getStringExtra("mJmj");
		String mIsValid = intent.getStringExtra("mIsValid");
		// Views are looked up here, so this must precede every setText below or the fields would
		// still be null.
		init();
		String url1="http://www.appserver.example/index.php/Api/index/myOrderDetail/orderid/"+orderId;
		// Asynchronous: the labels set on the next lines show before the response arrives.
		getTime(url1);
		mOrderId.setText(orderNumber);
		mZbfTitle.setText(orderTitle);
		mZbf.setText(zbf);
		mZbfMoney.setText("￥"+amounts+"元");
		//活动状态图标 (活动0开启1关闭, 4报名结束)
		if(mJmj .equals("0")){
			// Combinations not matched here, such as mJmj "0" with mIsValid "4", leave whatever
			// icon the layout declares.
			if(mIsValid.equals("0")){
				mEvents.setImageResource(R.drawable.huodongjingxing);
			}
		}else if(mJmj.equals("1")){
			if(mIsValid.equals("0")){
				mEvents.setImageResource(R.drawable.huodongjiehshu);
			}else if(mIsValid.equals("4")){//报名结束
				mEvents.setImageResource(R.drawable.huodongjiehshu);
			}
		} 
	}

	/**
	 * Binds the view fields and registers this activity as the click listener for back, merchant
	 * info, contact and delete; callers must run it after setContentView.
	 */
	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mTextView1= (TextView) findViewById(R.id.textView1);
		mOrderCompleteTime= (TextView) findViewById(R.id.orderCompleteTime);
		mZbf = (TextView) findViewById(R.id.zbf);
		mZbfTitle = (TextView) findViewById(R.id.zbfTitle);
		
		mEvents = (ImageView) findViewById(R.id.events);
		mZbfMoney = (TextView) findViewById(R.id.zbfMoney);
		
		mOrderId = (TextView) findViewById(R.id.orderId);
		mCreationTime = (TextView) findViewById(R.id.creationTime);
		mPaymentTime = (TextView) findViewById(R.id.paymentTime);
		
		mTurnoverTime = (TextView) findViewById(R.id.turnoverTime);
		mContactTheMerchant = findViewById(R.id.contactTheMerchant);//联络商家
		mZbfInfo = findViewById(R.id.zbfInfo);//子宝方
		mDeleteOrder= (ImageView) findViewById(R.id.deleteOrder);
		
		mBack.setOnClickListener(this);
		mZbfInfo.setOnClickListener(this);
		mContactTheMerchant.setOnClickListener(this);
		mDeleteOrder.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Changes the back background just before the activity closes.
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.zbfInfo://子宝方
			Intent intent1 = new Intent();
			// WebView1 receives the merchant page URL built from zbfId plus the marker "3".
			String url = "http://www.appserver.example/index.php/Home/Solrovan/merchant/id/"+zbfId;
			intent1.setClass(this, WebView1.class);
			intent1.putExtra("url", url);
			intent1.putExtra("identifying","3");
			startActivity(intent1);
			break;
		case R.id.contactTheMerchant:
			// ACTION_CALL dials immediately instead of opening the dialer, which needs the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-55501234"));
			startActivity(intent);
			break;
		case R.id.deleteOrder:
			String url2 = "http://www.appserver.example/index.php/Api/User/cancelOrder";
			deleteOrder(url2);
			break;

		default:
			break;
		}
		
	}
	/**订单时间**/
	public void getTime(String url1){
		// The response must carry integer status 200 and a data array whose first element holds
		// create_time and confirm_time as seconds since the epoch in string form.
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url1,	new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("正在加载信息...", OrderdetailActivity.this);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("----------" + arg1);
				MyApplication.dismissProgress();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				try {
					JSONObject json = new JSONObject(info);
					int status = json.getInt("status");
					if (status == 200) {
						JSONArray data = json.getJSONArray("data");
						JSONObject dataInfo=data.getJSONObject(0);
						
						String created=dataInfo.getString("create_time");
						String confirm_time=dataInfo.getString("confirm_time");
						
						// An empty value leaves the label unchanged, while the literal text "null"
						// clears it.
						if (!TextUtils.isEmpty(created)) {
							if (!created.equals("null")) {
								// Seconds become milliseconds through a long multiplication, so
								// large values cannot overflow int; for example "60" gives 60000
								// ms, one minute past the epoch.
								long times = Long.parseLong(created);
								String date = sdf.format(new Date(times * 1000L));
								mCreationTime.setText(date);
							}else{
								
								mCreationTime.setText("");
							}
						} 
						if (!TextUtils.isEmpty(confirm_time)) {
							if (!confirm_time.equals("null")) {
								long time = Long.parseLong(confirm_time);
								String dates = sdf.format(new Date(time * 1000L));
								mPaymentTime.setText(dates);
								// The single confirm time fills three labels: payment, completion
								// and turnover.
								mOrderCompleteTime.setText(dates);
								mTurnoverTime.setText(dates);
							}else{
								mPaymentTime.setText("");
								mOrderCompleteTime.setText("");
								mTurnoverTime.setText("");
							}
						}
					} else {
						// Any status other than 200 shows a toast and blanks all four time labels.
						MyApplication.showToast("信息获取失败!");
						mPaymentTime.setText("");
						mOrderCompleteTime.setText("");
						mTurnoverTime.setText("");
						mCreationTime.setText("");
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					MyApplication.dismissProgress();
				}
				System.out.println("==============" + info);
				// Reached after both status branches and after a JSON error, so the loading dialog
				// closes in each of those paths.
				MyApplication.dismissProgress();
			}
		});
	}
	/**删除订单**/
	public void deleteOrder(String url2){
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
	   	// The order id goes as a form-encoded body field, matching the header added next.
	   	params.addBodyParameter("orderid", orderId);
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		http.send(HttpRequest.HttpMethod.POST, url2, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("正在删除中...", OrderdetailActivity.this);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("----------" + arg1);
				MyApplication.dismissProgress();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				try {
					JSONObject json = new JSONObject(info);
					String code=json.getString("code");
					// Here the success check reads "code" as a string, unlike the integer "status"
					// that getTime checks.
					if (code.equals("200")) {
						MyApplication.showToast("删除成功!!");
						// Result code 100 is what the launching activity receives in its
						// onActivityResult after the order is removed.
						setResult(100);
						finish();
					} else {
						MyApplication.showToast("删除失败!!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					MyApplication.dismissProgress();
				}
				System.out.println("==============" + info);
				MyApplication.dismissProgress();
			}
		});
	}
	
	
}
