/*
 * Lets the user type a note and posts it as a form, together with the cached user id, to the note
 * endpoint. The save button drives addNote. The request callback shows a progress dialog when it
 * starts and dismisses it on both success and failure. Only a JSON reply whose status is 200 gives
 * the caller result code 200 and closes the screen. A network failure, another status or an
 * unparsable reply each leave the screen open with a failure toast.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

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

/**
 * 写每日记录
 */
public class RecordActivity extends Activity implements View.OnClickListener {
	private EditText mRecordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content, or Android
		// rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		mRecordText = (EditText) findViewById(R.id.recordText);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save:
			// The text is sent exactly as typed, so an empty note is posted as an empty "text"
			// field.
			addNote(mRecordText.getText().toString());
			break;
		}
	}

	public void addNote(String text) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", CacheHelper.getAlias(this, "userId"));
		params.addBodyParameter("text", text);
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		http.send(HttpRequest.HttpMethod.POST, "http://www.kidsclub.example/index.php/Api/User/addNoteAndroid", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						MyApplication.showProgress("正在保存...", RecordActivity.this);
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyApplication.dismissProgress();
						MyApplication.showToast("保存失败!");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						MyApplication.dismissProgress();
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							// getInt throws JSONException when "status" is missing or not numeric,
							// which lands in the catch below and gives the same failure toast.
							if (json.getInt("status") == 200) {
								MyApplication.showToast("保存成功!");
								// Result code 200 tells the starting screen that a note was saved,
								// so it can reload.
								setResult(200);
								finish();
							} else {
								MyApplication.showToast("保存失败!");
							}
						} catch (JSONException e) {
							// Reached when the body is not JSON at all or has no usable status.
							MyApplication.showToast("保存失败!");
						}
					}
				});
	}
}
