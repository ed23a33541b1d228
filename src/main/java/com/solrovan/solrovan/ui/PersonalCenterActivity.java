/*
 * Runs the user's personal center. It reads the cached user id, name and picture name. When all
 * three are present it shows the name and avatar and fires three GET requests for counts, each
 * tagged with an identifier that picks which label its reply fills. Clicks route to other screens.
 * Settings is started with request code 119, and a 110 result from it resets the avatar and closes
 * this screen.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.example.duanxin.CircleImageView;
import com.example.duanxin.ReplenishMessage;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity extends Activity implements View.OnClickListener {
	private TextView mBack,mBackbg,mHendName,mPersonalData,mInterestNumber,mApplyNumber,mReleaseNumber;
	private TextView mSystemMessageDistribution,mSixinMessagesDistribution,mDiscussMessageDistribution;
	private View mInterest,mApply,mRelease,mSystemMessages,mSixinMessages,mDiscussMessages,mAccountBalance,mOrderManagement,mDailyRecord;
	/**
	 * Static, so a single reference is shared by every instance of this activity; onActivityResult
	 * writes to it.
	 */
	private static CircleImageView mHendImage;
	private Button mSetting;

	/**
	 * Endpoint prefixes; onCreate appends the user id to each.
	 */
	private String url0,url1,url2;
	private static ProgressDialog ProgressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_center);
		// Runs before the cache is read so that the name and avatar views exist for the branch
		// below.
		init();
		String userid = CacheHelper.getAlias(this, "MyId");
		String MyName = CacheHelper.getAlias(this, "MyName");
		String MyPic = CacheHelper.getAlias(this, "MyPic");
		
		url0 = "http://www.appserver.example/index.php/api/index/myFavoriteNum/userid/";
		url1 = "http://www.appserver.example/index.php/Api/User/myJoinNum/userid/";
		url2 = "http://www.appserver.example/index.php/Api/User/mySendActNum/userid/";
		
		// All three cached values must be non-empty; if any is missing, no avatar, name or counts
		// are loaded.
		if(!TextUtils.isEmpty(userid)&&!TextUtils.isEmpty(MyName)&&!TextUtils.isEmpty(MyPic)){
			mHendName.setText(MyName);
			ImageLoader.getInstance().displayImage("http://www.appserver.example/Uploads/Headpic/"+MyPic, mHendImage);
			// The three requests finish in any order, and each reply writes only its own label, so
			// their order does not matter.
			getSum(url2 + userid, "2");
			getSum(url0 + userid, "0");
			getSum(url1 + userid, "1");
		}else{
			MyApplication.showToast("账号未登录!");
		}

	}

	/**
	 * Binds the view fields and registers this activity as the click listener for the rows, the
	 * avatar and the settings button; it must follow setContentView.
	 */
	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mBackbg= (TextView) findViewById(R.id.backbg);
		
		mHendImage= (CircleImageView) findViewById(R.id.hend);
		mHendName = (TextView) findViewById(R.id.hendName);
		mPersonalData = (TextView) findViewById(R.id.personalData);

		mInterestNumber = (TextView) findViewById(R.id.interestNumber);
		mApplyNumber = (TextView) findViewById(R.id.applyNumber);
		mReleaseNumber= (TextView) findViewById(R.id.releaseNumber);
		
		mSystemMessageDistribution= (TextView) findViewById(R.id.systemMessageDistribution);
		mSixinMessagesDistribution= (TextView) findViewById(R.id.sixinMessagesDistribution);
		mDiscussMessageDistribution= (TextView) findViewById(R.id.discussMessageDistribution);
		
		mInterest = findViewById(R.id.interest);//我的关注
		mApply = findViewById(R.id.apply);//申请参与
		mRelease = findViewById(R.id.release);//我的发布
		
		mSystemMessages = findViewById(R.id.systemMessages);//系统消息
		mSixinMessages = findViewById(R.id.sixinMessages);//私信消息
		mDiscussMessages= findViewById(R.id.discussMessages);//讨论消息
	
		mAccountBalance = findViewById(R.id.accountBalance);//帐户余额
		mOrderManagement = findViewById(R.id.orderManagement);//订单管理
		mDailyRecord= findViewById(R.id.dailyRecord);//每日签到
		
		mSetting = (Button) findViewById(R.id.setting);

		mBack.setOnClickListener(this);
		mPersonalData.setOnClickListener(this);
		
		mInterest.setOnClickListener(this);
		mApply.setOnClickListener(this);
		mRelease.setOnClickListener(this);
		
		mSystemMessages.setOnClickListener(this);
		mSixinMessages.setOnClickListener(this);
		mDiscussMessages.setOnClickListener(this);
		
		mAccountBalance.setOnClickListener(this);
		mOrderManagement.setOnClickListener(this);
		
		mSetting.setOnClickListener(this);
		mHendImage.setOnClickListener(this);
		mDailyRecord.setOnClickListener(this);
	}

	public void onClick(View v) {
		// One Intent serves every case; only the branches that set a class and start it actually
		// use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back://返回
			mBackbg.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		// The avatar and the personal-data row both open ReplenishMessage with the phone value
		// held statically by LoadingActivity.
		case R.id.hend://更换头像
			intent.setClass(getApplicationContext(), ReplenishMessage.class);
			intent.putExtra("phone", LoadingActivity.mUserNamePhone);
			startActivity(intent);
			break;
		case R.id.personalData://个人详细资料
			intent.setClass(getApplicationContext(), ReplenishMessage.class);
			intent.putExtra("phone", LoadingActivity.mUserNamePhone);
			startActivity(intent);
			break;
		case R.id.interest://我的关注
			intent.setClass(this, InterestActivity.class);
			startActivity(intent);
			break;
		case R.id.apply://申请参与
			intent.setClass(this, ApplyActivity.class);
			startActivity(intent);
			break;
		case R.id.release://我的发布
			intent.setClass(this, MenuListShowActivity.class);
			// The "Menu" extra "1" is what MenuListShowActivity receives for this row.
			intent.putExtra("Menu","1");
			startActivity(intent);
			break;
		case R.id.sixinMessages://聊天
			// The conversation list opens only when RongIM has an instance; otherwise the click
			// does nothing.
			if(RongIM.getInstance() != null){
				RongIM.getInstance().startConversationList(PersonalCenterActivity.this);
			}
			
			
			
			break;
		case R.id.discussMessages://讨论
			intent.setClass(this,DiscussMessagesActivity.class);
			startActivity(intent);
			break;
		case  R.id.accountBalance://账户余额
			intent.setClass(this, AccountBalanceActivity.class);
			startActivity(intent);
			break;
		case R.id.orderManagement: //订单管理
			intent.setClass(this, OrderManagementActivity.class);
			startActivity(intent);
			break;
		case R.id.dailyRecord://每日签到
			intent.setClass(this, DailyRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.setting://设置
			intent.setClass(getApplicationContext(), SheZhiActivity.class);
			// Request code 119 is the one onActivityResult checks for.
			startActivityForResult(intent, 119);
			break;
		// Views registered without a case of their own, such as the system messages row, end up
		// here and do nothing.
		default:
			break;
		}
	}

	/******************************************* 数值联网 *************************************************/
	public void getSum(String Url, final String identifier) {// 接口访问
		// Builds a new HttpUtils for each call, so the cache expiry set next applies only to this
		// request.
		HttpUtils http = new HttpUtils();
		System.out.println("============="+Url);
		http.configCurrentHttpCacheExpiry(300);
		http.send(HttpRequest.HttpMethod.GET, Url, new RequestCallBack<String>() {
			// A failure only logs, so the count label keeps its layout text.
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("----------" + arg1);
				System.out.println("----------" + arg1);
			}
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				String interestNum, registeredNum, publishedNum;
				try {
					JSONObject jsonInfo = new JSONObject(info);
					String code=jsonInfo.getString("code");
					String message=jsonInfo.getString("message");
					// Both the code "200" and this exact message text are required; any other
					// reply leaves the labels unchanged.
					if (code.equals("200")&&message.equals("获取成功")) {
						JSONArray data = jsonInfo.getJSONArray("data");
                        // Identifier "0" reads interestNum into the interest label, "1" reads
                        // registeredNum into the apply label, and "2" reads publishedNum into the
                        // release label; any other identifier is ignored.
                        if (identifier.equals("0")) {
							interestNum = data.getJSONObject(0).getString("interestNum");
							mInterestNumber.setText(interestNum);
                        } else if (identifier.equals("1")) {
                        	registeredNum=data.getJSONObject(0).getString("registeredNum");
                        	mApplyNumber.setText(registeredNum);
						} else if(identifier.equals("2")){
							publishedNum=data.getJSONObject(0).getString("publishedNum");
							mReleaseNumber.setText(publishedNum);
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only settings returning 110 resets the avatar to the default picture and closes this
		// screen; other request or result codes are ignored.
		if (requestCode == 119) {
			if (resultCode == 110) {
				mHendImage.setImageResource(R.drawable.main_hend);
				finish();
			}
		}
	}
	
}
