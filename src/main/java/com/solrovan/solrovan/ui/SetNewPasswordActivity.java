/*
 * Lets a user set a new password with a phone number, a code and the new password. onClick
 * dispatches the three controls by view id. Acquire posts message 4 to MyApplication.handler and
 * requests a code through MyApplication.getCode. Confirm checks the number and compares the typed
 * code with the one cached under codeData, and only then calls setNewPassWord. That method POSTs
 * mobile, pwd and code as form fields and reports the server's message.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNewPasswordActivity extends Activity implements View.OnClickListener{

	private TextView mBack;

	private TextView mTitle;

	private EditText mMobilePhone;

	private EditText mAuthCode;

	private EditText mNewPassWord;

	private Button mAcquire;

	private ImageView mConfirm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_new_password);
		
		// An identifying value of "1" retitles the screen; any other value, or none at all, keeps
		// the layout's title.
		String identifying = getIntent().getStringExtra("identifying");
		
		init();
		
		if("1".equals(identifying)){
			mTitle.setText("修改密码");
		}
		
		mBack.setOnClickListener(this);
		mAcquire.setOnClickListener(this);
		mConfirm.setOnClickListener(this);
	}
	private void init(){
		mBack = (TextView) findViewById(R.id.back);
		mTitle = (TextView) findViewById(R.id.title);
		mMobilePhone = (EditText) findViewById(R.id.mobilePhone);
		mAuthCode = (EditText) findViewById(R.id.authCode);
		mAcquire = (Button) findViewById(R.id.acquire);
		mNewPassWord = (EditText) findViewById(R.id.newPassWord);
		mConfirm = (ImageView) findViewById(R.id.confirm);
		
	}
	@Override
	public void onClick(View v) {
		// The number is read once per click and serves both the code request and the confirmation
		// checks.
		String info = mMobilePhone.getText().toString();
		switch(v.getId()){
		case R.id.back:
			// finish only schedules the close, so message 3 below is still sent to
			// MyApplication.handler.
			SetNewPasswordActivity.this.finish();
			Message msg = new Message();
			msg.what = 3;
			MyApplication.handler.sendMessage(msg);
			break;
		case R.id.acquire:
			Message message = new Message();
			// Message 4 is posted before the code request; MyApplication.handler decides what it
			// does.
			message.what = 4;
			MyApplication.handler.sendMessage(message);
			
			MyApplication.getCode(mAcquire, info);
				
			break;
		case R.id.confirm:
			String authCode = mAuthCode.getText().toString();
			String code= CacheHelper.getAlias(SetNewPasswordActivity.this, "codeData");
			String pwd = mNewPassWord.getText().toString();
			// The checks stop at the first failure, in this order: empty number, then a mismatch
			// with MyApplication.pattern, then a mismatch with the cached code.
			if(TextUtils.isEmpty(info)){
				MyApplication.showToast("手机号不能为空！！");
				
			}else if(!MyApplication.pattern.matcher(info).matches()){
				
				MyApplication.showToast("手机号码格式不正确!!");
				
			}else if(!authCode.equals(code)){
					
				MyApplication.showToast("验证码错误!!");
			}else{
				setNewPassWord(info, authCode, pwd);
				
			}
			break;
			
		}
	}
	
	public void setNewPassWord(String phone,String code,String pwd){

	HttpUtils http=new HttpUtils();

	RequestParams params = new RequestParams();

	params.addBodyParameter("mobile",phone);

	params.addBodyParameter("pwd", pwd);

	params.addBodyParameter("code", code);

	// The header declares the body as form-urlencoded, which matches the body parameters added
	// above.
	params.addHeader("Content-Type", "application/x-www-form-urlencoded");

	http.send(HttpRequest.HttpMethod.POST,

		"https://www.family-app.example/index.php/Api/Login/updatePwd",params,

		new RequestCallBack<String>() {

		@Override
		public void onStart() {
		super.onStart();
		MyApplication.showProgress("密码修改中...", SetNewPasswordActivity.this);
		mConfirm.setClickable(false);
		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
		
		System.out.println("----------"+arg1);
		
		MyApplication.dismissProgress();
		mConfirm.setClickable(true);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
		
		String info=responseInfo.result;

		JSONObject mJason;
		try {
			mJason = new JSONObject(info);
			int status = mJason.getInt("status");
			// getString throws JSONException if message is absent, which skips the toasts and goes
			// straight to the catch.
			String message = mJason.getString("message");
			
			// Status 200 shows the server message and closes the screen. Statuses 400 and 403 show
			// the message and stay open. Any other status shows nothing.
			if(status == 200){
				
				MyApplication.showToast(message);
				SetNewPasswordActivity.this.finish();
			}else if(status == 400){
				
				MyApplication.showToast(message);
			}else if(status == 403){
				
				MyApplication.showToast(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyApplication.dismissProgress();
		}

		// This is reached after both parsed and unparsable responses, so every onSuccess outcome
		// hides progress and re-enables confirm.
		MyApplication.dismissProgress();
		mConfirm.setClickable(true);
		}
	});
	}
}
