/*
 * Screen for composing and posting an activity. onCreate reads the "Type" extra and picks one of
 * two modes: a fixed learning category with a typed-in address, or a spinner of categories. In the
 * spinner mode, Types sets mType from the chosen label and decides which address widget is
 * visible; a business can then be picked from BusinessListActivity, which fills mShowPlace and
 * spId. The publish click turns the radio buttons into obj and cost codes, checks the fields, and
 * posts a form on a worker thread. The handler shows the outcome on the main thread, and on
 * success it notifies MainActivity and closes.
 */
package com.solrovan.solrovan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.utils.DateTimePickDialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class PublishActivity extends Activity implements View.OnClickListener {
	// 发布活动界面
	EditText mActivityTheme, mActivityContent, mImportPlace;// 手动输入地址
	TextView mPublishActivity, mShowPlace, mShowClickText;// 发布按钮，类型，查询后的地址
	RadioButton mYingYouEr, mTongNianQi, mShaoNianQi, mBuXian, mWoQingKe,
			mQiuQingKe, mAAZhi;
	Spinner mShowClickSpinner;
	TextView mShowTime;
	String dizhi;
	/**
	 * mType first holds the incoming menu number, then a category code such as "ten" or "seven",
	 * which is sent as the "type" parameter; spId is the business id returned by the business
	 * list.
	 */
	String mType, spId;
	/**
	 * Becomes true once a real spinner item is chosen and is never reset; it gates opening the
	 * business list.
	 */
	boolean mTypes = false;
	/**
	 * Recomputed on every publish click from the radio buttons, then read by the posting thread.
	 */
	int obj, cost;

	private TextView return_d;

	/**
	 * Index 0 is a prompt that the selection listener ignores; the other labels are matched by
	 * exact text in Types, so renaming one here needs the same change there.
	 */
	private static final String[] mCountries = { "点击选择类型", "周边游", "景点公园",
			"生活健康", "儿童乐园", "亲子摄影", "育儿早教", "演出展览", "亲子游泳", "自定义" };

	/**
	 * Passed as the starting value each time the time picker dialog is opened.
	 */
	private String initEndDateTime = "2014年8月23日 17:44"; // 初始化结束时间

	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu_publish);

		intn();

		// 获取传来的菜单编号；
		Intent it = getIntent();
		// Expected to be "1" or "2"; any other value leaves the widgets at their layout defaults
		// and keeps the raw number in mType.
		mType = it.getStringExtra("Type");

		// 菜单判断，根据编号来确定界面上显示的名称：；
		if (mType.equals("1")) {
			mShowClickText.setText("学习");
			// "ten" is one of the two codes that publish treats as a typed-in address rather than
			// a business id.
			mType = "ten";
			mShowClickText.setVisibility(View.VISIBLE);
			mShowClickSpinner.setVisibility(View.GONE);
			mShowPlace.setVisibility(View.GONE);
			mImportPlace.setVisibility(View.VISIBLE);
		} else if (mType.equals("2")) {
			// 类型选择列表
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, mCountries);

			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mShowClickSpinner.setAdapter(adapter1);

			mShowClickText.setVisibility(View.GONE);
			mShowClickSpinner.setVisibility(View.VISIBLE);
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		}

		// 当选择界面发生改变时
		mShowClickSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				System.out.println(arg2 + "");

				// Spinners report position 0 when first laid out, so skipping it keeps the prompt
				// from counting as a chosen type.
				if (arg2 != 0) {
					String s = arg0.getItemAtPosition(arg2).toString();
					Types(s);
					mTypes = true;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// 当显示地址界面的TextView被点击时
		mShowPlace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The business list receives mType as "leixing", so it needs a category code
				// first.
				if (mTypes) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							BusinessListActivity.class);
					intent.putExtra("leixing", mType);
					intent.putExtra("Menu", "2");
					
					// Request code 2 is matched in onActivityResult together with result code 2.
					startActivityForResult(intent, 2);
				
				} else {
					Toast.makeText(getApplicationContext(), "请先选择类型",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// 当显示时间的TextView被点击时
		mShowTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						PublishActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(mShowTime);
			}
		});

		mPublishActivity.setOnClickListener(this);

		return_d.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	// 获取商家选择界面数据；
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 2; if the list closes without that result, the previous place and
		// spId stay as they were.
		if (resultCode == 2 && requestCode == 2) {
			mShowPlace.setText(data.getStringExtra("dizhi"));
			spId = data.getStringExtra("spId");
		}

	}

	// 界面控件初始化
	private void intn() {
		mImportPlace = (EditText) findViewById(R.id.import_place);

		return_d = (TextView) findViewById(R.id.return_d);
		mShowPlace = (TextView) findViewById(R.id.show_place);
		mShowClickText = (TextView) findViewById(R.id.show_click_text);
		mShowClickSpinner = (Spinner) findViewById(R.id.show_click_spinner);
		mActivityTheme = (EditText) findViewById(R.id.activity_theme);
		mYingYouEr = (RadioButton) findViewById(R.id.yingyouer);
		mTongNianQi = (RadioButton) findViewById(R.id.tongnianqi);
		mShaoNianQi = (RadioButton) findViewById(R.id.shaonianqi);
		mBuXian = (RadioButton) findViewById(R.id.buxian);
		mWoQingKe = (RadioButton) findViewById(R.id.woqingke);
		mQiuQingKe = (RadioButton) findViewById(R.id.qiuqingke);
		mAAZhi = (RadioButton) findViewById(R.id.aazhi);
		mShowTime = (TextView) findViewById(R.id.show_time);
		mActivityContent = (EditText) findViewById(R.id.activity_content);
		mPublishActivity = (TextView) findViewById(R.id.publish_activity);
	}

	// 当发布类型Spinner中数据被选中，获取该类型，返回该类型编号；
	public String Types(String types) {
		if (types.equals("周边游")) {
			mType = "seven";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		} else if (types.equals("景点公园")) {
			mType = "eight";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		} else if (types.equals("生活健康")) {
			mType = "second";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		} else if (types.equals("儿童乐园")) {
			mType = "one";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		} else if (types.equals("亲子摄影")) {
			mType = "five";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		} else if (types.equals("育儿早教")) {
			mType = "three";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		} else if (types.equals("演出展览")) {
			mType = "sixs";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		} else if (types.equals("亲子游泳")) {
			mType = "nine";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		} else if (types.equals("自定义")) {
			mType = "four";
			mShowPlace.setVisibility(View.GONE);
			mImportPlace.setVisibility(View.VISIBLE);
		} else {
			mType = "";
			mShowPlace.setVisibility(View.VISIBLE);
			mImportPlace.setVisibility(View.GONE);
		}
		return mType;
	}

	// 发布按钮监听
	@Override
	public void onClick(View e) {
		switch (e.getId()) {
		case R.id.publish_activity:
			
			// The first checked age button gives 1, 2 or 3; anything else, including mBuXian,
			// gives 4. Cost follows the same pattern: 1, 2, or 3 as the fallback.
			if (mYingYouEr.isChecked()) {
				obj = 1;
			} else {
				if (mTongNianQi.isChecked()) {
					obj = 2;
				} else {
					if (mShaoNianQi.isChecked()) {
						obj = 3;
					} else {
						// 不设限
						obj = 4;
					}
				}
			}

			if (mWoQingKe.isChecked()) {
				cost = 1;
			} else {
				if (mQiuQingKe.isChecked()) {
					cost = 2;
				} else {
					// AA制
					cost = 3;
				}
			}

			// Uses the same code test as the parameter choice in the worker: "four" and "ten" take
			// the EditText address, and other codes take the business name shown.
			if (mType.equals("four") || mType.equals("ten")) {
				dizhi = mImportPlace.getText().toString();
			} else {
				dizhi = mShowPlace.getText().toString();
			}
			System.out.println(dizhi + ">>>>>>>>>>>>>>>>>>>");
			// An empty login phone means no user is signed in.
			if (!LoadingActivity.mUserNamePhone.equals("")) {
				// The placeholder texts are compared literally, so they must match the initial
				// text the layout gives these views.
				if (!"".equals(dizhi) && !"请选择地点".equals(dizhi)
						&& !"".equals(spId)
						&& !mActivityTheme.getText().toString().equals("")
						&& !mShowTime.getText().toString().equals("请选择活动时间")
						&& !mShowTime.getText().toString().equals("")
						&& !mActivityContent.getText().toString().equals("")) {
					// Runs the HTTP POST off the main thread; the only way back to the UI is the
					// handler message, with 20 for success and 21 for failure.
					new Thread(new Runnable() {
						public void run() {
							HttpPost httpPost = new HttpPost(
									"http://publish.example/api/API_avtivity/index.php");
							ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
							parameters.add(new BasicNameValuePair("moblie",
									LoadingActivity.mUserNamePhone));
							parameters.add(new BasicNameValuePair("theme",
									mActivityTheme.getText().toString()));
							parameters.add(new BasicNameValuePair("type",
									mType));
							parameters
									.add(new BasicNameValuePair("content",
											mActivityContent.getText()
													.toString()));
							parameters.add(new BasicNameValuePair("obj",
									obj + ""));
							parameters.add(new BasicNameValuePair("cost", cost
									+ ""));
							parameters.add(new BasicNameValuePair(
									"activityTime", mShowTime.getText()
											.toString()));
							// 自定义和学习类型提交手动输入的地址，其余提交商家编号
							if (mType.equals("four") || mType.equals("ten")) {
								parameters.add(new BasicNameValuePair("addres",
										dizhi));
							} else {
								parameters.add(new BasicNameValuePair("spid",
										spId));
							}

							try {
								// The form is URL-encoded as UTF-8 so that Chinese text in the
								// fields reaches the server intact.
								httpPost.setEntity(new UrlEncodedFormEntity(
										parameters, HTTP.UTF_8));
								HttpResponse response = new DefaultHttpClient()
										.execute(httpPost);
								// A non-200 status, a body without a "code" key (getString throws
								// JSONException), and any other exception all end as message 21.
								if (response.getStatusLine().getStatusCode() == 200) {
									String result = EntityUtils
											.toString(response.getEntity());
									JSONObject jsonObject;
									try {
										jsonObject = new JSONObject(result);
										String items = jsonObject
												.getString("code");
										// The server's "code" is compared as a string, so a body
										// such as {"code":"200"} counts as success.
										if (items.equals("200")) {
											Message msg = new Message();
											msg.what = 20;
											handler.sendMessage(msg);
										} else {
											Message msg = new Message();
											msg.what = 21;
											handler.sendMessage(msg);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										handler.sendEmptyMessage(21);
									}
								} else {
									handler.sendEmptyMessage(21);
								}
							} catch (Exception e) {
								e.printStackTrace();
								handler.sendEmptyMessage(21);
							}
						}
					}).start();

				} else {

					Toast.makeText(this, "请完善信息再发布", Toast.LENGTH_LONG).show();

				}

			} else {
				Toast.makeText(this, "请先登录再发布活动", Toast.LENGTH_LONG).show();
			}
		}

	}

	// 20：发布成功，21：发布失败
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 20:
				Toast.makeText(getApplicationContext(), "发布活动成功",
						Toast.LENGTH_LONG).show();
				Message msgg = new Message();
				msgg.what = 1239;
				// Tells MainActivity through its static handler that a post succeeded, before this
				// screen closes.
				MainActivity.handle.sendMessage(msgg);
				finish();
				break;
			case 21:
				Toast.makeText(getApplicationContext(), "发布活动失败",
						Toast.LENGTH_LONG).show();
			}
		};
	};
}
