/*
 * Logs a user in with a mobile number and password. onClick checks the two fields, then longin
 * posts them as a form to the login API. The callback parses the reply, sets the push alias,
 * stores the session values through CacheHelper and, if a chat token came back, calls connect to
 * open the RongIM session. The "identifying" extra read in onCreate decides where control goes
 * after a successful login. The landing button is made unclickable while a request is in flight
 * and clickable again when it ends.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.LandingInfo;
import com.solrovan.solrovan.tool.AppManager;
import com.alibaba.fastjson.JSON;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePhoneLoginActivity extends Activity implements View.OnClickListener {
    private TextView          mBack;
    private EditText          mMobilePhone;
    private EditText          mPassWord;
    private ImageView         mLanding;
    private TextView          mForgetThePassword;
    /**
     * Copied from the launching intent; only "1" and "0" lead anywhere after a successful login,
     * and any other value leaves the user on this screen.
     */
    private String            identifying;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 将该Activity加入集合，便于退出管理
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_mobile_phone_login);
        identifying = getIntent().getStringExtra("identifying");
        // init must run before the listeners are attached, because the view fields stay null until
        // findViewById fills them.
        init();
        mBack.setOnClickListener(this);
        mLanding.setOnClickListener(this);
        mForgetThePassword.setOnClickListener(this);
    }

    private void init() {
        mBack = (TextView) findViewById(R.id.back);
        mMobilePhone = (EditText) findViewById(R.id.mobilePhone);
        mPassWord = (EditText) findViewById(R.id.passWord);
        mLanding = (ImageView) findViewById(R.id.landing);
        mForgetThePassword = (TextView) findViewById(R.id.forgetThePassword);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.landing:
                String mPhone = mMobilePhone.getText().toString();
                String pw = mPassWord.getText().toString();
                // The checks stop at the first failure, so an empty phone is reported before its
                // format, and the password is checked only once the phone matches
                // MyApplication.pattern.
                if (TextUtils.isEmpty(mPhone)) {
                    MyApplication.showToast("手机号不能为空!!");
                } else if (!MyApplication.pattern.matcher(mPhone).matches()) {
                    MyApplication.showToast("手机号码格式不正确!!");
                } else if (TextUtils.isEmpty(pw)) {
                    MyApplication.showToast("密码不能为空!!");
                } else {
                   longin(mPhone, pw);
                }
                break;

            case R.id.forgetThePassword:
                Intent intent = new Intent();
                //忘记密码 0   设置密码
                intent.setClass(this, SetNewPasswordActivity.class);
                intent.putExtra("identifying","0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one POST per call and returns at once; the outcome arrives later through the callback
     * below.
     */
    public void longin(final String phone, final String pw) {
    	HttpUtils http = new HttpUtils();
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("mobile",phone);
    	params.addBodyParameter("pwd",pw);
    	params.addHeader("Content-Type", "application/x-www-form-urlencoded");
    	http.send(HttpRequest.HttpMethod.POST, "https://www.kidsapp.example/index.php/Api/Login/login", params, new RequestCallBack<String>() {
    	
			
			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("正在登录...",MobilePhoneLoginActivity.this);
				// Making the button unclickable in onStart blocks a second tap from sending a
				// duplicate request; onFailure and the end of onSuccess make it clickable again.
				mLanding.setClickable(false);
			}
			@Override
			public void onFailure(HttpException exception, String msg) {
				
				// A network failure is only logged, and no toast is shown to the user.
				System.out.println("----------" + msg);
				MyApplication.dismissProgress();
				mLanding.setClickable(true);
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				
				try {
					JSONObject json = new JSONObject(info);
					// getInt and getString throw JSONException if status or message is missing,
					// which jumps to the catch block and skips all status handling.
					int status = json.getInt("status");
					String message = json.getString("message");
					// Only 200 counts as success; 401, 402 and 403 each just show the server's
					// message, and any other status only closes the progress dialog.
					if(status==200){
						String data = json.getString("data");
						// fastjson maps the data object onto LandingInfo; its user id, API token
						// and chat token drive every step below.
						LandingInfo landingInfo = JSON.parseObject(data, LandingInfo.class);
						MyApplication.showToast(message);
						JPushInterface.setAlias(MobilePhoneLoginActivity.this,landingInfo.getUserid(),null);
						// Removes any cached "codeData" before the new session's values are
						// written.
						CacheHelper.delAlias(MobilePhoneLoginActivity.this,"codeData");
						 // The chat token is kept both in the static MyApplication.token and in
						 // the cache under "RongyunToken", and connect is called only when it is
						 // non-empty.
						 MyApplication.token = landingInfo.getRongyunToken();
						 if (!TextUtils.isEmpty(landingInfo.getRongyunToken())) {
				                connect(landingInfo.getRongyunToken());
				         }
						// Other screens read these keys back; MoreClassifiersActivity and
						// MyCredentialsActivity build their request URLs from "userId".
						CacheHelper.setAlias(MyApplication.getContext(),"userId", landingInfo.getUserid());
						CacheHelper.setAlias(MyApplication.getContext(),"userToken",landingInfo.getToken());
						CacheHelper.setAlias(MyApplication.getContext(),"mPhone",phone);
						CacheHelper.setAlias(MyApplication.getContext(),"RongyunToken",landingInfo.getRongyunToken());
						
						if(identifying.equals("1")){
							// For "1", AppManager is asked to finish its tracked activities, and
							// MainActivity is then sent a message with what = 99 through its
							// static handler, so that handler must already exist.
							AppManager.getAppManager().finishAllActivity();
							Message msg = new Message();
							msg.what = 99;
							MainActivity.handle.sendMessage(msg);
						}else if(identifying.equals("0")){
							Intent intent = new Intent();
							intent.setClass(MobilePhoneLoginActivity.this, MainActivity.class);
							// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front
							// and finishes the activities above it in the task, including this
							// one.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					}else if(status==402){
						MyApplication.showToast(message);
					}else if(status==401){
						MyApplication.showToast(message);
					}else if(status==403){
						MyApplication.showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				MyApplication.dismissProgress();
				}
				// These lines run after both the parsed and the failed-parse paths, so the dialog
				// is closed and the button restored either way.
				MyApplication.dismissProgress();
				mLanding.setClickable(true);
			}
		});
    }
   
    
    
    //连接融云服务器
    private void connect (String token){
            // Opens the chat connection only when the current process name equals the package
            // name, that is, only in the app's main process.
            if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
                     // Every callback outcome is only logged or ignored, so the login flow never
                     // waits on the chat connection.
                     RongIM.connect(token, new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                 
                                  Log.d("LoginActivity", "--onTokenIncorrect");
                          }
                 
                       @Override
                           public void onSuccess(String userid) {
                                }
                 
                                  @Override
                                  public void onError(RongIMClient.ErrorCode errorCode) {
                 
                                          Log.d("LoginActivity", "--onError" + errorCode);
                                 }
                          });
                }
         }
}
