/*
 * Shows a single daily record whose title, time in seconds, id and picture list arrive as intent
 * extras, next to the logged-in user's cached name and head image. onCreate binds the views
 * through init, fills the header and the picture list, and makes each picture tap open a
 * full-screen pager. The delete control sends the stored id to the server by POST. A status of 200
 * in the JSON reply sets result code 200 and closes the screen so the caller can react.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.ImagesAdapter;
import com.example.duanxin.CircleImageView;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyRecordDetailsActivity extends Activity implements OnClickListener {

	private TextView mTextView1;
	private TextView mBack;
	private CircleImageView mHeadImage;
	private TextView mName;
	private TextView mTime;
	private ImageView mEmpty;
	private TextView mTitle;
	private ListView mImageShow;
	/**
	 * Picture list from the "Pics" extra; it backs the adapter and is handed unchanged to the
	 * pager when a row is tapped.
	 */
	private ArrayList<String> Pics;
	private ImagesAdapter adapter;
	/**
	 * Record id from the "id" extra, later sent as the only body parameter of the delete request.
	 */
	private String id;
	/**
	 * Formats the record time as year, month and day, each followed by its Chinese unit character.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_record_details);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String time = intent.getStringExtra("time");
		id = intent.getStringExtra("id");
		Pics = intent.getStringArrayListExtra("Pics");
		// Long.parseLong throws NumberFormatException if the "time" extra is missing or not
		// numeric, so callers must always supply it. The value is in seconds: 1500 becomes
		// 1,500,000 milliseconds before formatting.
		long times = Long.parseLong(time);
		String date = sdf.format(new Date(times * 1000));

		init();
		String MyName = CacheHelper.getAlias(this, "MyName");
		String MyPic = CacheHelper.getAlias(this, "MyPic");
		init();
		// The header is filled only when both cached values are present; otherwise a not-logged-in
		// toast appears and the name and head image stay as laid out.
		if (TextUtils.isEmpty(MyName) || TextUtils.isEmpty(MyPic)) {
			MyApplication.showToast("账号未登录!");
		} else {
			mName.setText(MyName);
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The cached picture value is a file name appended to the head-picture upload folder.
			String url = "http://www.parenting-portal.example/Uploads/Headpic/" + MyPic;
			imageLoader.displayImage(url, mHeadImage);
		}
		adapter = new ImagesAdapter(this, Pics);
		// Two full-width spaces indent the title like the first line of a paragraph.
		mTitle.setText("　　" + title);
		mTime.setText(date);
		mImageShow.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		mImageShow.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intents = new Intent();
				intents.setClass(DailyRecordDetailsActivity.this, ShowViewPagerActivity.class);
				intents.putStringArrayListExtra("Pics", Pics);
				// The pager receives a 1-based index: tapping the first row sends 1.
				intents.putExtra("arg2", arg2 + 1);
				startActivity(intents);
			}
		});
	}

	/**
	 * Every view field is assigned here, so this must run before onCreate touches any of them.
	 */
	private void init() {
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mBack = (TextView) findViewById(R.id.back);
		mHeadImage = (CircleImageView) findViewById(R.id.headImage);
		mName = (TextView) findViewById(R.id.name);
		mTime = (TextView) findViewById(R.id.time);
		mEmpty = (ImageView) findViewById(R.id.empty);
		mTitle = (TextView) findViewById(R.id.title);
		mImageShow = (ListView) findViewById(R.id.imageShow);
		mBack.setOnClickListener(this);
		mEmpty.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.empty:
			String url = "http://www.parenting-portal.example/index.php/Api/User/delNote";
			deleteInfo(url);
			break;
		}
	}

	/**
	 * Posts the record id as a form field. The progress dialog opens in onStart and is dismissed
	 * on failure and after every success reply, including one that is not valid JSON.
	 */
	public void deleteInfo(String url) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		// 设置http的请求头
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						String info = "正在删除中...";
						MyApplication.showProgress(info,
								DailyRecordDetailsActivity.this);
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
								MyApplication.showToast("删除成功!!");
								// Result code 200 tells the launching activity that the record was
								// deleted.
								setResult(200);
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
