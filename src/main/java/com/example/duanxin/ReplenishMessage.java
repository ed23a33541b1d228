/*
 * Profile screen that shows and edits the user's nickname. onCreate reads the id stored under the
 * alias "userId" and GETs the user's info. On status 200 it caches userid, name and pic under
 * MyId, MyName and MyPic, then fills the name field and the round avatar. The submit button passes
 * the edited text to updateName, which POSTs it with the same id. Both requests are asynchronous,
 * so the views stay empty until the first reply arrives.
 */
package com.example.duanxin;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;

/**
 * 个人资料：显示头像和昵称，修改昵称
 */
public class ReplenishMessage extends Activity {
	EditText mEditUserName;
	CircleImageView mCircleImageView1;
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ziliao);
		mEditUserName = (EditText) findViewById(R.id.edit_user_name);
		mCircleImageView1 = (CircleImageView) findViewById(R.id.circleImageView1);
		// Read once here; updateName reuses this field rather than reading the alias again.
		userId = CacheHelper.getAlias(this, "userId");
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateName(mEditUserName.getText().toString());
			}
		});
		new HttpUtils().send(HttpRequest.HttpMethod.GET, "http://www.kidsapp.example/index.php/Api/index/userInfo/userid/" + userId,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							// Only status 200 updates the cache and the views; any other status
							// changes nothing, and a missing key throws JSONException, which is
							// only printed.
							if (json.getInt("status") == 200) {
								JSONObject data = json.getJSONObject("data");
								CacheHelper.setAlias(getApplicationContext(), "MyId", data.getString("userid"));
								CacheHelper.setAlias(getApplicationContext(), "MyName", data.getString("name"));
								CacheHelper.setAlias(getApplicationContext(), "MyPic", data.getString("pic"));
								mEditUserName.setText(data.getString("name"));
								ImageLoader.getInstance().displayImage("http://www.kidsapp.example/Uploads/Headpic/" + data.getString("pic"), mCircleImageView1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	// 修改昵称
	void updateName(final String name) {
		// name is final because the callback below writes it to the cache, and that write happens
		// only after a status 200 reply, so MyName never holds a nickname the server refused.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", userId);
		params.addBodyParameter("name", name);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://www.kidsapp.example/index.php/Api/Login/updateMember", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							// The server's message is shown before the status check, so the user
							// sees it on success and on refusal alike.
							Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
							if (json.getInt("status") == 200) {
								CacheHelper.setAlias(getApplicationContext(), "MyName", name);
								// Posts message 22 to MainActivity's static handler, after the
								// cache already holds the new name.
								MainActivity.handle.sendEmptyMessage(22);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
}
