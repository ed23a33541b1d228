/*
 * Shows the user's cached name and avatar above a pull-to-refresh list of their daily records,
 * which getMyNotelist loads page by page from one endpoint. Opening a record's details and
 * creating a new record are both started with request code 200, and a returned result code of 200
 * reloads the list from page 1. page holds the last page requested; load-more advances it and a
 * failed load-more moves it back.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.DailyRecordAdapter;
import com.solrovan.solrovan.bean.DailyRecord;
import com.solrovan.solrovan.xlistview.XListView;
import com.alibaba.fastjson.JSON;
import com.example.duanxin.CircleImageView;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日记录
 *
 */


public class DailyRecordActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	
	private TextView mBack;
	private TextView mBackbg;
	private TextView mName;
	private CircleImageView mHeadImage;
    private Button mRecord;

	private String url;
	private ArrayList<DailyRecord> data;
	private DailyRecordAdapter adapter;
	private XListView mDailyRecordList;
	int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_record);
		data = new ArrayList<DailyRecord>();
		String MyName =CacheHelper.getAlias(DailyRecordActivity.this,"MyName");
		String MyPic =CacheHelper.getAlias(DailyRecordActivity.this,"MyPic");
		init();
		// Name and picture must both be cached for the header to fill in; otherwise a
		// not-logged-in toast is shown, but the list request below still runs.
		if (!TextUtils.isEmpty(MyName) && !TextUtils.isEmpty(MyPic)) {
			mName.setText(MyName);
			ImageLoader.getInstance().displayImage("http://www.kidsclub.example/Uploads/Headpic/"+MyPic, mHeadImage);
		}else {
			MyApplication.showToast("账号未登录!");
		}
		url = "http://www.kidsclub.example/index.php/Api/User/myNoteList/userid/";
		// The first load starts before the adapter is created; the clear step checks for a null
		// adapter, and the response arrives after onCreate has created it.
		getMyNotelist(url, page, "0");
		adapter=new DailyRecordAdapter(DailyRecordActivity.this, data);
		mDailyRecordList.setAdapter(adapter);
		mDailyRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(DailyRecordActivity.this, DailyRecordDetailsActivity.class);
				// The click position is reduced by one before indexing data, so position 1 opens
				// data[0]; that record's id, text, time and picture list go along as extras.
				intent.putExtra("id", data.get(arg2-1).getId());
				intent.putExtra("title", data.get(arg2-1).getText());
				intent.putExtra("time", data.get(arg2-1).getCreatetime());
				intent.putStringArrayListExtra("Pics",
						data.get(arg2-1).getPics());
				startActivityForResult(intent, 200);
			}
		});
		mDailyRecordList.setPullLoadEnable(true);
		mDailyRecordList.setPullRefreshEnable(true);
		mDailyRecordList.setXListViewListener(this);
		mBack.setOnClickListener(this);
        mRecord.setOnClickListener(this);
	}
	private void init(){
		mBack=(TextView) findViewById(R.id.back);
		mBackbg= (TextView) findViewById(R.id.backbg);
		mName=(TextView) findViewById(R.id.name);
		mHeadImage=(CircleImageView) findViewById(R.id.headImage);
		mRecord=(Button) findViewById(R.id.record);
		mDailyRecordList=(XListView) findViewById(R.id.dailyRecordList);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			mBackbg.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.record:
			Intent intent =new Intent();
			intent.setClass(DailyRecordActivity.this,RecordActivity.class);
			startActivityForResult(intent, 200);
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		
		page=1;
		getMyNotelist(url, page, "0");
	}
	@Override
	public void onLoadMore() {
		page++;
		getMyNotelist(url, page, "1");
	}
	private void onLoad() {//获取当前刷新的时间
		Date now=new Date();
		mDailyRecordList.stopRefresh();
		DateFormat d1=DateFormat.getDateTimeInstance();
		mDailyRecordList.stopLoadMore();
		mDailyRecordList.setRefreshTime(d1.format(now));
	}
	/**
	 * identifying "0" empties the list first so the fetched page replaces it, while "1" appends;
	 * the page parameter shadows the field, so the failure handler names
	 * DailyRecordActivity.this.page to move the field back.
	 */
	public void getMyNotelist(String url, int page, final String identifying) {

		if (identifying.equals("0")) {
			data.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		HttpUtils http = new HttpUtils();
		// Built from the base URL, the cached user id, the page after /p/ and a fixed type of 0,
		// e.g. user id 7 and page 2 give .../userid/7/p/2/type/0.
		String requestUrl = url+CacheHelper.getAlias(DailyRecordActivity.this, "userId")
				+"/p/"+page+"/type/"+"0";
		http.configCurrentHttpCacheExpiry(300L);
		http.send(HttpRequest.HttpMethod.GET, requestUrl, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("正在加载数据...",DailyRecordActivity.this );
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("----------" + arg1);
				MyApplication.dismissProgress();
				if (identifying.equals("1")) {
					DailyRecordActivity.this.page--;
				}
				onLoad();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info=responseInfo.result;
				try {
					JSONObject json=new JSONObject(info);
					int status=json.getInt("status");
					// Status 400 means no further records and leaves the list as it is; status 200
					// appends the records parsed from the data array; a body that is not JSON adds
					// nothing.
					if(status==400){
						MyApplication.showToast("没有更多的信息!!");
						adapter.notifyDataSetChanged();
					}else if(status==200){
						 String dataString = json.getString("data");
							List<DailyRecord> arrayinfo = JSON.parseArray(dataString, DailyRecord.class);
							data.addAll(arrayinfo);
							adapter.notifyDataSetChanged();
			
					}
				} catch (JSONException e) {
					e.printStackTrace();
                    MyApplication.dismissProgress();
				}
				System.out.println("=============="+info);
				MyApplication.dismissProgress();
				onLoad();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only a child that returns result code 200 for request 200 triggers a full reload; the
		// intent parameter shadows the data field and is not read.
		if (requestCode == 200 && resultCode == 200) {
			page = 1;
			 getMyNotelist(url, page, "0");
		}
	}
}
