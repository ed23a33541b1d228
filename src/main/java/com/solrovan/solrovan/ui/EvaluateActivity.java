/*
 * Lets the user rate and review one order, then posts the review to the server. onCreate reads the
 * order ids, image URL and title from the launching Intent. It binds the views, loads the
 * thumbnail and attaches the length watcher and click handlers. Tapping publish sends the rating,
 * text and ids as a form POST. A status of 200 returns result code 123 to the caller and closes
 * the screen.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends Activity implements View.OnClickListener {


	private String pid;
	private String OrderId;
	private String OrderAvtoffid;
	/** 返回键 */
	private View mBack;
	/** 返回键背景 */
	private TextView mTextView1;
	/** 活动缩略图 */
	private ImageView mActivityImage;
	/** 活动标题 */
	private TextView mActivityTitle;
	/** 打分 */
	private RatingBar mRoundRatingBar;
	/** 宝宝评论心得 */
	private EditText mAppraise;
	/** 显示字数 */
	private TextView mTextNumber;
	/** 发布 */
	private ImageView mPublishAppraise;
	/** 用于显示图片 */
	BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView, so this call has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		bitmapUtils = new BitmapUtils(this);
		Intent intent = getIntent();
		String ImageUrl = intent.getStringExtra("ImageUrl");
		String Title = intent.getStringExtra("Title");
		pid = intent.getStringExtra("pid");
		OrderId = intent.getStringExtra("OrderId");
		OrderAvtoffid = intent.getStringExtra("OrderAvtoffid");
		// Binds the view fields, so it must run before the image, title and listeners below touch
		// them.
		init();
		bitmapUtils.display(mActivityImage, ImageUrl, new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView arg0, String arg1, Bitmap arg2, BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
				arg0.setImageBitmap(arg2);
			}

			@Override
			public void onLoadFailed(ImageView arg0, String arg1, Drawable arg2) {
				// Any failed load shows the bundled pic_1 placeholder instead of an empty image.
				arg0.setImageResource(R.drawable.pic_1);
			}

		});
		mActivityTitle.setText(Title);
		mAppraise.addTextChangedListener(mTextWatcher);
		mBack.setOnClickListener(this);
		mPublishAppraise.setOnClickListener(this);

	}

	private void init() {
		mBack = findViewById(R.id.back);
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mActivityImage = (ImageView) findViewById(R.id.activityImage);
		mActivityTitle = (TextView) findViewById(R.id.activityTitle);
		mRoundRatingBar = (RatingBar) findViewById(R.id.roundRatingBar);
		mAppraise = (EditText) findViewById(R.id.appraise);
		mTextNumber = (TextView) findViewById(R.id.textNumber);
		mPublishAppraise = (ImageView) findViewById(R.id.publishAppraise);
	}

	/** 评论字数的监听 */
	TextWatcher mTextWatcher = new TextWatcher() {

		// Holds the latest text from onTextChanged so afterTextChanged can measure its length.
		private CharSequence temp;

		private int editStart;

		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = mAppraise.getSelectionStart();
			editEnd = mAppraise.getSelectionEnd();
			// The counter is 100 minus the current length, so 98 characters shows 还剩2字.
			mTextNumber.setText("还剩" + (100 - temp.length()) + "字");
			if (temp.length() > 100) {
				MyApplication.showToast("字数已超出输入的最大限制");
				// Removes the character just before the caret, e.g. typing a 101st character at
				// the end gives editStart 101 and deletes index 100.
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				mAppraise.setText(s);
				mAppraise.setSelection(tempSelection);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Changes the back label's background before closing.
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.publishAppraise:
			String url = "http://www.kidsplay.example/index.php/Api/User/judgeOrder";
			publishAppraise(url);
			break;
		}
	}

	/** 发布评论信息 */
	public void publishAppraise(String url) {
		HttpUtils http = new HttpUtils();
		float rating = mRoundRatingBar.getRating();
		String comment = mAppraise.getText().toString();
		// The cast drops any fraction, so a 3.5-star rating is sent as 3.
		int ratings = (int) rating;
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", CacheHelper.getAlias(this, "userId"));
		params.addBodyParameter("content", comment);
		params.addBodyParameter("star", String.valueOf(ratings));
		// The actid field is taken from the OrderAvtoffid extra.
		params.addBodyParameter("actid", OrderAvtoffid);
		params.addBodyParameter("orderid", OrderId);
		params.addBodyParameter("pid", pid);
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				// Blocks double submission. A non-200 status or a failed request makes the
				// button clickable again.
				mPublishAppraise.setClickable(false);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("----------" + arg1);
				mPublishAppraise.setClickable(true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				try {
					JSONObject json = new JSONObject(info);
					int status = json.getInt("status");
					if (status == 200) {
						// Code 123 lets the launching screen tell that the review was accepted.
						setResult(123);
						finish();
						MyApplication.showToast("评论成功!!");
					} else {
						MyApplication.showToast("评论失败!!");
						mPublishAppraise.setClickable(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				System.out.println("==============" + info);
			}
		});
	}
}
