/*
 * Shows the signed-in user's profile page. It has a header with the cached name and avatar, three
 * activity counters fetched from the server, and a set of entries that open other screens.
 * onCreateView inflates the layout and calls init, which binds every view and makes this fragment
 * their click listener. If a cached user id is present, it then fires three asynchronous count
 * requests through getSum. Each response is routed to one counter by a tag string, and onClick
 * later reads those counters to decide whether a list screen is worth opening.
 */
package com.solrovan.solrovan.framgment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.ui.AccountBalanceActivity;
import com.solrovan.solrovan.ui.ApplyActivity;
import com.solrovan.solrovan.ui.DailyRecordActivity;
import com.solrovan.solrovan.ui.DiscountCouponActivity;
import com.solrovan.solrovan.ui.DiscussMessagesActivity;
import com.solrovan.solrovan.ui.InterestActivity;
import com.solrovan.solrovan.ui.MenuListShowActivity;
import com.solrovan.solrovan.ui.MyCredentialsActivity;
import com.solrovan.solrovan.ui.OrderManagementActivity;
import com.solrovan.solrovan.ui.SheZhiActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every tappable view and dispatches on the view id.
 */
public class PersonalCenterFramgment extends Fragment implements View.OnClickListener {
	private View view;
	private CircleImageView mHendImage;//头像
	private TextView mHendName;//名字
	private View mPersonalData;
	private TextView mInterestNumber;
	private TextView mApplyNumber;
	private TextView mReleaseNumber;
	private TextView mSystemMessageDistribution;//系统消息分佈
	private TextView mSixinMessagesDistribution;//私信消息分佈
	private TextView mDiscussMessageDistribution;//讨论消息分佈
	private View mInterest;//我的感兴趣
	private View mApply;//我报名的
	private View mRelease;//我发布的
	private View mMyCredentials;//我的资质
	private View mSystemMessages;//系統消息
	private View mSixinMessages;//私信消息
	private View mDiscussMessages;//讨论消息
	private View mAccountBalance;//账户余额
	private View mOrderManagement;//订单管理
	private View mDailyRecord;//日常记录
	private Button mSetting;//设置
	private View mMyDiscountCoupon;//我的优惠劵
	/**
	 * Base count URLs that take the user id as their last path segment: url0 feeds the interest
	 * counter, url1 the apply counter and url2 the release counter.
	 */
	private String url0;
	private String url1;
	private String url2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so no layout params come from the container; init must run
		// after this because it looks up views in view.
		view = inflater.inflate(R.layout.framgment_personal_center, null, false);
		init();
		String userid = CacheHelper.getAlias(getActivity(), "userId");
		String MyName = CacheHelper.getAlias(getActivity(), "MyName");
		String MyPic = CacheHelper.getAlias(getActivity(), "MyPic");
		 url0 = "http://www.app.example/index.php/api/index/myFavoriteNum/userid/";
		 url1 = "http://www.app.example/index.php/Api/User/myJoinNum/userid/";
		 url2 = "http://www.app.example/index.php/Api/User/mySendActNum/userid/";
		// With no cached user id, no counters are requested and the header is not filled, so the
		// count texts keep whatever the layout gives them.
		if (!TextUtils.isEmpty(userid)){
			mHendName.setText(MyName);
			// An empty picture name falls back to the bundled default avatar; otherwise the cached
			// file name is appended to the upload folder URL and loaded asynchronously.
			if (TextUtils.isEmpty(MyPic)) {
				mHendImage.setImageResource(R.drawable.hend_pic);
			} else {
				ImageLoader.getInstance().displayImage(
						"http://www.app.example/Uploads/Headpic/" + MyPic,
						mHendImage);
			}
			// The three requests run concurrently and may complete in any order; the second
			// argument, not the call order, decides which counter a response updates.
			getSum(url2+userid,"2");
			getSum(url0+userid,"0");
			getSum(url1+userid,"1");
		}else{
			MyApplication.showToast("账号未登录!");
		}
		return view;
	}
	
	private void init(){
		mHendImage = (CircleImageView)view.findViewById(R.id.hend);
		mHendName = (TextView)view.findViewById(R.id.hendName);
		mPersonalData = view.findViewById(R.id.personalData);
		mInterestNumber = (TextView)view.findViewById(R.id.interestNumber);
		mApplyNumber = (TextView)view.findViewById(R.id.applyNumber);
		mReleaseNumber = (TextView)view.findViewById(R.id.releaseNumber);
		mSystemMessageDistribution = (TextView)view.findViewById(R.id.systemMessageDistribution);//系统消息分佈
		mSixinMessagesDistribution = (TextView)view.findViewById(R.id.sixinMessagesDistribution);//私信消息分佈
		mDiscussMessageDistribution = (TextView)view.findViewById(R.id.discussMessageDistribution);//讨论消息分佈
		mInterest = view.findViewById(R.id.interest);//我的感兴趣
		mApply = view.findViewById(R.id.apply);//我报名的
		mRelease = view.findViewById(R.id.release);//我发布的
		mMyCredentials = view.findViewById(R.id.myCredentials);//我的资质
		 mSystemMessages = view.findViewById(R.id.systemMessages);//系統消息
		 mSixinMessages = view.findViewById(R.id.sixinMessages);//私信消息
		 mDiscussMessages = view.findViewById(R.id.discussMessages);//讨论消息
		 mAccountBalance = view.findViewById(R.id.accountBalance);//账户余额
		 mOrderManagement = view.findViewById(R.id.orderManagement);//订单管理
		 mDailyRecord = view.findViewById(R.id.dailyRecord);//日常记录
		 mSetting =  (Button)view.findViewById(R.id.setting);//设置
		 mMyDiscountCoupon = view.findViewById(R.id.myDiscountCoupon);//我的优惠劵
		 // Each view registered here needs a matching case in onClick, or its tap reaches the
		 // default branch and does nothing.
		 mPersonalData.setOnClickListener(this);
		 mInterest.setOnClickListener(this);
		 mApply.setOnClickListener(this);
		 mRelease.setOnClickListener(this);
		 mSystemMessages.setOnClickListener(this);
		 mSixinMessages.setOnClickListener(this);
		 mDiscussMessages.setOnClickListener(this);
		 mAccountBalance.setOnClickListener(this);
		 mOrderManagement.setOnClickListener(this);
		 mHendImage.setOnClickListener(this);
		 mDailyRecord.setOnClickListener(this);
		 mSetting.setOnClickListener(this);
		 mMyCredentials.setOnClickListener(this);
		 mMyDiscountCoupon.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// The avatar and the personal-data row both open the same screen, passing the phone number
		// held statically by LoadingActivity.
		case R.id.hend:
			intent.setClass(getActivity(), ReplenishMessage.class);
			intent.putExtra("phone",LoadingActivity.mUserNamePhone);
			startActivity(intent);
			break;
		case R.id.personalData:
			intent.setClass(getActivity(), ReplenishMessage.class);
			intent.putExtra("phone",LoadingActivity.mUserNamePhone);
			startActivity(intent);
			break;
		case R.id.interest:
			// Uses the counter text as a gate: a "0" written by getSum, including after a status
			// 400 reply, shows a toast instead of opening the list. Until a response arrives, the
			// text is whatever the layout holds.
			if(mInterestNumber.getText().toString().equals("0")){
				MyApplication.showToast("你暂时没有感兴趣的活动!!");
				break;
			}
			intent.setClass(getActivity(), InterestActivity.class);
			startActivity(intent);
			break;
		case R.id.apply:
			if(mApplyNumber.getText().toString().equals("0")){
				MyApplication.showToast("你暂时没有已报名的活动!!");
				break;
			}
			intent.setClass(getActivity(), ApplyActivity.class);
			startActivity(intent);
			break;
		case R.id.release:
			if(mReleaseNumber.getText().toString().equals("0")){
				MyApplication.showToast("你暂时没有已发布的活动!!");
				break;
			}
			intent.setClass(getActivity(), MenuListShowActivity.class);
			intent.putExtra("Menu", "1");
			startActivity(intent);
			break;
		case R.id.sixinMessages:
			 // When the chat client instance is null, the tap is ignored without any message.
			 if (RongIM.getInstance() != null)
		            RongIM.getInstance().startConversationList(getActivity());
			break;
		case R.id.discussMessages:
			intent.setClass(getActivity(), DiscussMessagesActivity.class);
			startActivity(intent);
			break;
		case R.id.accountBalance:
			intent.setClass(getActivity(), AccountBalanceActivity.class);
			startActivity(intent);
			break;
		case R.id.orderManagement:
			intent.setClass(getActivity(), OrderManagementActivity.class);
			startActivity(intent);
			break;
		case R.id.dailyRecord:
			intent.setClass(getActivity(), DailyRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.setting:
			intent.setClass(getActivity(), SheZhiActivity.class);
			// Unlike the other screens, settings is opened for a result, with request code 110.
			startActivityForResult(intent, 110);
			break;
		case R.id.myCredentials:
			intent.setClass(getActivity(), MyCredentialsActivity.class);
			startActivity(intent);
			break;
		case R.id.myDiscountCoupon:
			intent.setClass(getActivity(),DiscountCouponActivity.class);
			startActivity(intent);
			break;
		// The system messages row is registered for clicks but has no case, so its taps end here
		// along with any other id.
		default:
			break;
		}
	}
	/**
	 * Fetches one count and writes it into the counter chosen by identifier: "0" for interest, "1"
	 * for apply, "2" for release; any other value updates nothing. The callbacks run after the
	 * request completes, so the counters change only after onCreateView has returned.
	 */
	public void getSum(String Url,final String identifier) {
		// A new HttpUtils is created per call, so the cache expiry set below applies only to this
		// request's client.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(300);
		http.send(HttpRequest.HttpMethod.GET, Url,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						System.out.println("----------"+msg);
						System.out.println("----------"+msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String info = responseInfo.result;
						try {
							JSONObject jsonInfo = new JSONObject(info);
							// Expects a JSON object with an int status. A body that is not JSON or
							// lacks status throws JSONException, which is caught and printed,
							// leaving the counter unchanged.
							int status = jsonInfo.getInt("status");
							if (status ==200) {
								// The data value is shown as it arrives; for example,
								// {"status":200,"data":"5"} with identifier "1" sets the apply
								// counter to 5.
								String data = jsonInfo.getString("data");
								if(identifier.equals("0")){
									mInterestNumber.setText(data);
								}else if(identifier.equals("1")){
									mApplyNumber.setText(data);
								}else if(identifier.equals("2")){
									mReleaseNumber.setText(data);
								}
							}
							 else if (status == 400) {
								 // Status 400 counts as zero items, which also makes onClick
								 // refuse to open the matching list; any status other than 200 or
								 // 400 leaves the counter as it is.
								 if(identifier.equals("0")){
										mInterestNumber.setText("0");
									}else if(identifier.equals("1")){
										mApplyNumber.setText("0");
									}else if(identifier.equals("2")){
										mReleaseNumber.setText("0");
									}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}
}
