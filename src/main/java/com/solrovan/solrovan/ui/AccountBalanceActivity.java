/*
 * Shows the user's account balance and lets them request a withdrawal to an Alipay account.
 * onCreate stores the cached user id and login phone in a WithdrawDeposit and fetches the balance
 * with a GET. The success callback fills money and sets identification, which decides what the
 * withdraw button does. Confirming the withdraw dialog adds the Alipay account and money to the
 * same WithdrawDeposit and posts it as a form; a 200 reply shows the success dialog, whose click
 * closes the screen.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.WithdrawDeposit;
import com.solrovan.solrovan.view.SolrovanDialog1;
import com.solrovan.solrovan.view.SolrovanDialog2;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBalanceActivity extends Activity implements OnClickListener{
	
	private TextView mBack;
	private TextView mTextView1;  //返回字体
	private TextView mMyBalance;  //我的余额
	private TextView mTouchBalance; //我的钱包
	private ImageView mNotSufficientFunds;//余额不足
	private SolrovanDialog1 dialog1;//申请提现的dialog
	private SolrovanDialog2 dialog2;//申请提现成功的dialog
	
	private WithdrawDeposit mWithdrawDeposit;
	private String money;
	/**
	 * Stays 0 until a balance reply with status 200 arrives, so a click before that, or after a
	 * failed load, only shows the not-latest-data toast.
	 */
	public int identification=0; //当identification==1  余额大于0  申请提现 ,当identification==2  为0 余额不足
	
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_balance);
		mWithdrawDeposit = new WithdrawDeposit();
		init();
		
		//我的余额
		String url ="http://www.kidmall.example/index.php/Api/User/myBalance/userid/";
		final String userid =CacheHelper.getAlias(getApplicationContext(),"userId");
		mWithdrawDeposit.setUserid(userid);
		mWithdrawDeposit.setPhone(LoadingActivity.mUserNamePhone);
		// The user id is appended as the last path segment of the balance URL.
		getMyBalanceInfo(url+userid);
	}

	
	//初始化UI控件
	private void init() {
		mBack=(TextView)findViewById(R.id.back);
		mTextView1=(TextView)findViewById(R.id.textView1);
		mMyBalance=(TextView)findViewById(R.id.myBalance);
		mTouchBalance=(TextView)findViewById(R.id.touchBalance);
		mNotSufficientFunds=(ImageView)findViewById(R.id.notSufficientFunds);
		
		
		mBack.setOnClickListener(this);
		mTouchBalance.setOnClickListener(this);
		mNotSufficientFunds.setOnClickListener(this);
		
		dialog1 = new SolrovanDialog1(this);
		dialog2 = new SolrovanDialog2(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back://返回
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.touchBalance: //去触我的钱包
			
			Intent intent=new Intent();
			intent.setClass(this, TouchBalanceActivity.class);
			// money is null until the balance has loaded, so the wallet screen can receive a null
			// extra.
			intent.putExtra("money", money);
			startActivity(intent);
			
			break;
		case R.id.notSufficientFunds:  //判断余额是否大于0
			//如果大于0可提现
			if(identification==1){
			dialog1.show(money+"元", new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.dialog_cancel1:
						dialog1.dismiss();
						break;
					case R.id.dialog_sure1:
						String mAlipay = dialog1.getAlipay();
					
						// An empty account keeps dialog1 open; otherwise the dialog is dismissed
						// right after the request is sent, before any reply arrives.
						if(TextUtils.isEmpty(mAlipay)){
							MyApplication.showToast("支付宝账号不能为空");
						}else{
						
						mWithdrawDeposit.setAlipay(mAlipay);
						mWithdrawDeposit.setMoney(money);
						//申请提现
						final String url = "https://www.kidmall.example/index.php/Api/User/myWithdraw";
						withdrawDeposit(url);
						dialog1.dismiss();
						}
						break;
					}
					
				}
			});
				}else if(identification==2){
					MyApplication.showToast("您的余额不足无法提现");
				}else{
					MyApplication.showToast("当前数据不是最新数据,无法提现");
				}
			break;
		}

	}

	
	public void getMyBalanceInfo(String url) {
	      HttpUtils http = new HttpUtils();
	      http.configCurrentHttpCacheExpiry(5*60);
	      http.send(HttpMethod.GET,url, new RequestCallBack<String>() {
	        @Override
	        public void onStart() {
	          super.onStart();
	          //开启进度条
	          MyApplication.showProgress("余额信息加载中...",AccountBalanceActivity.this);
	        }
	        
	        
	        @Override
	        public void onFailure(HttpException arg0, String arg1) {
	         MyApplication.showToast("网络有误获取信息失败");
	         //关闭进度条
	         MyApplication.dismissProgress();
	        }
	        
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	          String info=responseInfo.result;
	      	JSONObject json;
			try {
				json = new JSONObject(info);
				 int status=json.getInt("status");
		           // Any status other than 200 leaves identification and money unchanged.
		           if(status==200) {
		        	   //返回数据
		        	  double data = json.getDouble("data");
		        	  mMyBalance.setText("￥"+data+"元");
		        	  // money keeps Java's double text, e.g. 12.5 gives "12.5" and the label
		        	  // "￥12.5元"; this string is what the withdrawal posts as money.
		        	  money = String.valueOf(data);
		        	  // A balance of exactly 0 or below maps to state 2 (insufficient); only a
		        	  // positive balance enables withdrawing.
		        	  if(data>0){
		        		  identification=1;
		        		  mNotSufficientFunds.setImageResource(R.drawable.sqtx_btn);
		        	  }else{
		        		  identification=2;
		        		  mNotSufficientFunds.setImageResource(R.drawable.yuebuzu_btn);
		        	  }
		        	 
		           }else{
		        	   MyApplication.showToast("获取余额信息失败!!");
		           }
		           //关闭进度条
		           MyApplication.dismissProgress();
			} catch (JSONException e) {
				// A malformed body or a missing status or data key lands here: the progress is
				// closed, but no toast is shown and the state is not updated.
				e.printStackTrace();
				//关闭进度条
				MyApplication.dismissProgress();
			}
	        }
	         });
	  }
	
	//申请提现
		public void withdrawDeposit(String url) {
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			       // Fields come from two places: userid and phone were set in onCreate, while
			       // money and alipay were set just before this call from the confirmed dialog.
			       params.addBodyParameter("userid",mWithdrawDeposit.getUserid());
					params.addBodyParameter("phone",mWithdrawDeposit.getPhone());
					params.addBodyParameter("money",mWithdrawDeposit.getMoney());
					params.addBodyParameter("alipay",mWithdrawDeposit.getAlipay());
					 params.addHeader("Content-Type", "application/x-www-form-urlencoded");
			       http.send(HttpMethod.POST,url, params,new RequestCallBack<String>() {
					       @Override
					       public void onStart() {
						          super.onStart();
						          //开启进度条
						          MyApplication.showProgress("正在提交提现申请...",AccountBalanceActivity.this);
						        }
					           @Override
					           public void onFailure(HttpException arg0, String arg1) {
					                 	MyApplication.showToast("网络有误获取信息失败");
					                 	//关闭进度条
					                 	 MyApplication.dismissProgress();
					           }
					                 @Override
					                 public void onSuccess(ResponseInfo<String> responseInfo) {
									 String info=responseInfo.result;
					                  JSONObject json;
									try {
										json = new JSONObject(info);
									    int status=json.getInt("status");
										// message is read before status is checked, so a reply
										// without it goes to the catch block even when status is
										// 200.
										String message = json.getString("message");
							            if(status==200) {
							            	// The success dialog's click handler closes dialog1,
							            	// finishes this activity and toasts the server
							            	// message.
							            	dialog2.show(new OnClickListener() {
												
												@Override
												public void onClick(View v) {
													//关闭提现dialog
													dialog1.dismiss();
													//关闭提现界面
													finish();
													//弹出message
													MyApplication.showToast(message);
												}
											});
							            	
							            }else if(status==400){
							            	// Status 400 toasts the server message; any other
							            	// status only closes the progress.
							            	MyApplication.showToast(message);
							            }
							            //关闭进度条
										MyApplication.dismissProgress();
									} catch (JSONException e) {
										e.printStackTrace();
										//关闭进度条
										MyApplication.dismissProgress();
									}
					                 }
					                 });
		}

}
